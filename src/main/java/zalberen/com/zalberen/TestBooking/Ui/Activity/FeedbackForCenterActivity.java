/*
 * Collects feedback about a visit to a collection centre and posts it as JSON to the
 * centre-feedback endpoint. The form holds a centre address, a visit date chosen through
 * DatePickerFragment, a name, a mobile number and two radio questions. Logged-in users get the
 * name and mobile rows hidden and prefilled from preferences. Both radio groups share
 * onCheckedChanged, which stores the chosen button's label and shows or clears the matching
 * follow-up text box. The submit click runs validate and then callCenterFeedbackApi, which
 * finishes the screen after any successful HTTP reply.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.fragment.DatePickerFragment;
import base.listeners.DateTimeListeners;
import base.ui.ProgressHUD;
import base.util.DeviceInfoUtil;
import base.util.GoogleAnalytics;
import base.util.PreferenceUtil;
import base.util.StringUtil;
import base.util.ToastUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import org.json.JSONObject;

import zalberen.com.zalberen.R;

public class FeedbackForCenterActivity extends BaseActivity  implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, DateTimeListeners {

    ImageView btnBack;
    TextView titleTxtView, tvVisitDate;
    RelativeLayout relayName, relayMobile, relayVisitDate;
    EditText edtName, edtMobile, edtCenterAddress, edtwaitingTimeFeedback, edtCollectionProcessFeedback;
    RelativeLayout btnSubmitFeedback;

    /**
     * Each holds the visible text of the selected radio button, not its id; empty means that
     * question is still unanswered.
     */
    String registrationWaitingTime = "", collectionProcessFeedback = "";
    /**
     * Set only by setDate, so it stays empty until a date is picked from the dialog.
     */
    String selectedVisitDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_center);
        btnBack = (ImageView) findViewById(R.id.btn_back);
        titleTxtView = (TextView) findViewById(R.id.title_txt_view);
        titleTxtView.setText(R.string.feedback);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initializeView();
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Feedback");
    }

    private void initializeView() {
        RadioGroup rgRegiterTime = (RadioGroup) findViewById(R.id.rg_regiter_time);
        RadioGroup rgCollectionProce = (RadioGroup) findViewById(R.id.rg_collection_procedure);
        // One listener serves both groups; onCheckedChanged tells the questions apart by the
        // checked button id alone, so those ids must differ across the two groups.
        rgRegiterTime.setOnCheckedChangeListener(this);
        rgCollectionProce.setOnCheckedChangeListener(this);

        edtMobile = (EditText) findViewById(R.id.edt_mobile);
        edtName = (EditText) findViewById(R.id.edt_name);
        tvVisitDate = (TextView) findViewById(R.id.tv_visit_date);
        edtCenterAddress = (EditText) findViewById(R.id.edt_center_address);

        relayVisitDate = (RelativeLayout) findViewById(R.id.relay_center_visit_date);
        relayVisitDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDatePickerDialog(relayVisitDate);
            }
        });

        edtCenterAddress = (EditText) findViewById(R.id.edt_center_address);
        relayMobile = (RelativeLayout) findViewById(R.id.relay_mobile);
        relayName = (RelativeLayout) findViewById(R.id.relay_name);
        btnSubmitFeedback = (RelativeLayout)findViewById(R.id.btn_submitFeedback);
        btnSubmitFeedback.setOnClickListener(this);
        edtCollectionProcessFeedback = (EditText)findViewById(R.id.edt_collection_process_feedback);
        edtwaitingTimeFeedback = (EditText)findViewById(R.id.edt_waitingtime_feedback);
        // Both follow-up boxes start hidden, and a radio choice is what decides whether one is
        // shown.
        edtwaitingTimeFeedback.setVisibility(View.GONE);
        edtCollectionProcessFeedback.setVisibility(View.GONE);
        // Filling these hidden fields lets a logged-in user pass the name and mobile checks in
        // validate without typing them.
        if(PreferenceUtil.getLoginStatus(this)){
            relayMobile.setVisibility(View.GONE);
            relayName.setVisibility(View.GONE);
            edtMobile.setText(PreferenceUtil.getMobileNumber(this));
            edtName.setText(PreferenceUtil.getUserName(this));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btn_submitFeedback:
                if(validate()) {
                    callCenterFeedbackApi();
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rd_option1:
                registrationWaitingTime = ((RadioButton) findViewById(R.id.rd_option1)).getText().toString();
                edtwaitingTimeFeedback.setVisibility(View.GONE);
                // The box is cleared on every switch, so text typed for an earlier answer is not
                // sent with a new one.
                edtwaitingTimeFeedback.setText("");
                break;
            case R.id.rd_option2:
                registrationWaitingTime = ((RadioButton) findViewById(R.id.rd_option2)).getText().toString();
                edtwaitingTimeFeedback.setVisibility(View.GONE);
                edtwaitingTimeFeedback.setText("");
                break;
            case R.id.rd_option3:
                registrationWaitingTime = ((RadioButton) findViewById(R.id.rd_option3)).getText().toString();
                edtwaitingTimeFeedback.setVisibility(View.GONE);
                edtwaitingTimeFeedback.setText("");
                break;
            case R.id.rd_option4:
                registrationWaitingTime = ((RadioButton) findViewById(R.id.rd_option4)).getText().toString();
                edtwaitingTimeFeedback.setVisibility(View.GONE);
                edtwaitingTimeFeedback.setText("");
                break;

            case R.id.rd_cp_yes:
                collectionProcessFeedback = ((RadioButton) findViewById(R.id.rd_cp_yes)).getText().toString();
                edtCollectionProcessFeedback.setVisibility(View.GONE);
                edtCollectionProcessFeedback.setText("");
                break;
            case R.id.rd_cp_no:
                collectionProcessFeedback = ((RadioButton) findViewById(R.id.rd_cp_no)).getText().toString();
                // Answering no on the collection process is the only choice shown here that
                // reveals a follow-up box.
                edtCollectionProcessFeedback.setVisibility(View.VISIBLE);
                edtCollectionProcessFeedback.setText("");
                break;
        }
    }

    private boolean validate(){
        // The checks run in form order and stop at the first gap, so the user sees one toast for
        // the earliest missing field.
        if(edtCenterAddress.getText().toString().isEmpty()){
            ToastUtil.showToastShort(this, getString(R.string.pleaseentercenteraddress));
            return false;
        }
        if(selectedVisitDate.isEmpty()){
            ToastUtil.showToastShort(this, getString(R.string.pleaseselectcentervisitdate));
            return false;
        }
        if(edtName.getText().toString().isEmpty()){
            ToastUtil.showToastShort(this, getString(R.string.pleaseenteryourname));
            return false;
        }
        if(edtMobile.getText().toString().isEmpty()){
            ToastUtil.showToastShort(this, getString(R.string.pleaseenteryourmobileno));
            return false;
        }
        if(registrationWaitingTime.isEmpty()){
            ToastUtil.showToastShort(this, getString(R.string.pleaseselectoneoptionforfirstqns));
            return false;
        }
        // The follow-up text is only required when the chosen label equals "Poor", ignoring case,
        // so this depends on the button text in the layout.
        if(registrationWaitingTime.equalsIgnoreCase("Poor")){
            if(edtwaitingTimeFeedback.getText().toString().isEmpty()) {
                ToastUtil.showToastShort(this, getString(R.string.pleaseenterfeedbackforfirstqns));
                return false;
            }
        }
        if(collectionProcessFeedback.isEmpty()){
            ToastUtil.showToastShort(this, getString(R.string.pleaseselectoneoptionforSecondqns));
            return false;
        }
        if(collectionProcessFeedback.equalsIgnoreCase("Poor")) {
            if (edtCollectionProcessFeedback.getText().toString().isEmpty()) {
                ToastUtil.showToastShort(this, getString(R.string.pleaseenterfeedbackforsecondqns));
                return false;
            }
        }
        return true;
    }

    public void showDatePickerDialog(View v) {
        DatePickerFragment timePickerFragment = new DatePickerFragment();
        // The view is passed along so that setDate can later tell which row opened the picker.
        timePickerFragment.setDateTimeListeners(this,v);
        if(v.getId() == R.id.relay_center_visit_date){
            // Only the visit-date row turns on setMaximumDateInDatePicker; any other view opens
            // the picker without it.
            timePickerFragment.setMaximumDateInDatePicker(true);
        }
        timePickerFragment.show(getFragmentManager(), "timePicker");
    }

    @Override
    public void init() {

    }

    @Override
    public void setDateToView() {

    }

    @Override
    public void setDate(int year, int month,int date,View view) {
        // Calls for any other view are ignored, so only the visit-date row updates
        // selectedVisitDate.
        if(view.getId() == R.id.relay_center_visit_date){
            // The formatted string is both shown on screen and sent as the "date" field, so its
            // format is what the server receives.
            selectedVisitDate = StringUtil.getPastCollectionDateWithMmDdYy(this,year,month,date,"");
            tvVisitDate.setText(selectedVisitDate);
        }
    }

    @Override
    public void setTime(int hour, int min) {

    }


    private void callCenterFeedbackApi() {
        try {
            ProgressHUD.showDialog(this,"",false);
            AsyncHttpClient client = new AsyncHttpClient();

            JSONObject jRequestField = new JSONObject();
            jRequestField.put("name", edtName.getText().toString());
            // Email comes only from the logged-in profile; guests send an empty string because the
            // form has no email field.
            jRequestField.put("email", PreferenceUtil.getLoginStatus(this) ? PreferenceUtil.getEmail(this) : "");
            jRequestField.put("mobile", edtMobile.getText().toString());
            jRequestField.put("address", edtCenterAddress.getText().toString());
            jRequestField.put("date", selectedVisitDate);
            jRequestField.put("RegistrationWaitingtime", registrationWaitingTime);
            // Sent even when empty, so the server always gets both follow-up keys.
            jRequestField.put("RegistrationWaitingtime_Query", edtwaitingTimeFeedback.getText().toString() );
            jRequestField.put("Technicalskills", collectionProcessFeedback);
            jRequestField.put("Technicalskills_Query", edtCollectionProcessFeedback.getText().toString());
            // The OS and app versions from DeviceInfoUtil are added to every submission.
            jRequestField.put("APP_OS_VERSION", DeviceInfoUtil.getMobileOs(this));
            jRequestField.put("APP_VERSION", DeviceInfoUtil.getAppVersion(this));
            Log.e("json_request", jRequestField.toString());
            StringEntity entity = new StringEntity(jRequestField.toString(), "UTF-8");
            entity.setContentType(new BasicHeader("Content-Type",
                    "application/json"));
            client.post(this, "https://www.labservice.example/api/publish/feedbackcenter", entity, "application/json",
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            ProgressHUD.dismissDialog();
                            String data = new String(responseBody);
                            // The response body is not inspected; any success status from the
                            // client counts as submitted and closes the screen.
                            ToastUtil.showToastShort(FeedbackForCenterActivity.this,getString(R.string.feedback_submitted));
                            finish();
                        }
                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            Log.e("linking fail",String.valueOf(error.getMessage()));
                            // The server's failure text is not read; the user sees the throwable's
                            // localized message.
                            ToastUtil.showToastShort(FeedbackForCenterActivity.this,error.getLocalizedMessage());
                            ProgressHUD.dismissDialog();
                        }
                    });
        } catch ( Exception e) {
            // Catches errors while building the JSON or the entity, so the progress dialog shown
            // above does not stay open.
            ProgressHUD.dismissDialog();
        }
    }

}
