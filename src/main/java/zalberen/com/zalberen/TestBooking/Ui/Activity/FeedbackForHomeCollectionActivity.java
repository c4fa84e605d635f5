/*
 * Collects home-collection feedback: a city from a spinner, a date from a date picker, name and
 * mobile, and two yes/no questions that each reveal a free-text box when answered No.
 * initializeView wires the views, and the radio, spinner and date callbacks fill string fields
 * that validate checks in a fixed order. When every check passes, callHomeFeedbackApi posts those
 * fields as JSON. A successful response shows a toast and finishes the activity, while a failure
 * toasts the error and leaves the form as it was.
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
import base.ui.CustomSpinnerView;
import base.ui.ProgressHUD;
import base.ui.SpinAdapter;
import base.util.DeviceInfoUtil;
import base.util.GoogleAnalytics;
import base.util.PreferenceUtil;
import base.util.StringUtil;
import base.util.ToastUtil;
import base.util.Utility;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.util.ArrayList;

import org.json.JSONObject;

import zalberen.com.zalberen.R;

public class FeedbackForHomeCollectionActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, CustomSpinnerView.ICustomSpinnerItemSelected, View.OnClickListener, DateTimeListeners {

    ImageView btnBack;
    TextView titleTxtView;
    RelativeLayout btnSubmitFeedback;
    CustomSpinnerView<String> custSpinCity;
    ArrayList<String> cityStringList;
    /**
     * Set by onCustomSpinnerSelection and sent as the city field; it stays empty until the spinner
     * reports a selection.
     */
    String selectedCity = "";
    EditText edtName, edtMobile, edtKnowledgeFeedback, edtTimeFeedback;
    TextView tvCollectionDate, tvFeedBackType;
    RelativeLayout relayCollectionDate, relayMobile, relayName;
    /**
     * Holds the label of the checked radio button for each question; an empty string means
     * unanswered, which validate rejects.
     */
    String knowledgeFeedback = "";
    String personOnTimeFeedback = "";
    /**
     * Formatted text produced by setDate; it stays empty until a date is picked, and validate
     * checks for that.
     */
    String collectionDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_home_collection);
        btnBack = (ImageView) findViewById(R.id.btn_back);
        titleTxtView = (TextView) findViewById(R.id.title_txt_view);
        titleTxtView.setText("Feedback");

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run after setContentView, because initializeView looks up every view by id in the
        // inflated layout.
        initializeView();
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Feedback");
    }


    private void initializeView() {
        RadioGroup rgPersonOnTime = (RadioGroup) findViewById(R.id.rg_person_time_qns);
        RadioGroup rgKnowledge = (RadioGroup) findViewById(R.id.rg_knowledge);
        rgPersonOnTime.setOnCheckedChangeListener(this);
        rgKnowledge.setOnCheckedChangeListener(this);
        edtMobile = (EditText) findViewById(R.id.edt_mobile);
        edtName = (EditText) findViewById(R.id.edt_name);
        relayMobile = (RelativeLayout) findViewById(R.id.relay_mobile);
        relayName = (RelativeLayout) findViewById(R.id.relay_name);
        relayCollectionDate = (RelativeLayout) findViewById(R.id.relay_collection_date);
        edtTimeFeedback = (EditText) findViewById(R.id.edt_time_feedback);
        edtKnowledgeFeedback = (EditText) findViewById(R.id.edt_knowledge_feedback);
        tvCollectionDate = (TextView) findViewById(R.id.tv_preferd_date);
        tvFeedBackType = (TextView) findViewById(R.id.tv_feedback_type);
        View spincity = findViewById(R.id.spin_city);
        custSpinCity = new CustomSpinnerView(this, spincity, this);
        btnSubmitFeedback = (RelativeLayout) findViewById(R.id.btn_submitFeedback);
        btnSubmitFeedback.setOnClickListener(this);
        cityStringList = Utility.getCityInStringList(this);
        // A placeholder goes in at index 0, so a spinner index of 0 means no city was chosen,
        // which validate checks.
        cityStringList.add(0, "Select City");
        SpinAdapter cityAdapter = new SpinAdapter<String>(this, R.layout.spinner_item_view, cityStringList);
        custSpinCity.setAdapter(cityAdapter);
        btnSubmitFeedback = (RelativeLayout) findViewById(R.id.btn_submitFeedback);
        // For logged-in users the name and mobile rows are hidden but still filled from
        // preferences, so validate's emptiness checks pass and the request body still carries both
        // values.
        if (PreferenceUtil.getLoginStatus(this)) {
            relayMobile.setVisibility(View.GONE);
            relayName.setVisibility(View.GONE);
            edtName.setText(PreferenceUtil.getUserName(this));
            edtMobile.setText(PreferenceUtil.getMobileNumber(this));
        }
        relayCollectionDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog(relayCollectionDate);
            }
        });
        // Both free-text boxes start hidden; onCheckedChanged shows one only when its question is
        // answered No.
        edtKnowledgeFeedback.setVisibility(View.GONE);
        edtTimeFeedback.setVisibility(View.GONE);


    }

    @Override
    public void init() {

    }

    @Override
    public void setDateToView() {

    }

    @Override
    public void onCustomSpinnerSelection(int position, View view) {
        // Reacts only to the city spinner. The lookup uses position + 1 into cityStringList, whose
        // index 0 is the placeholder; for example, a callback position of 0 stores the item at
        // list index 1.
        if (view == custSpinCity.my_spinner) {
            selectedCity = cityStringList.get(position + 1);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submitFeedback:
                // The request is sent only after every check in validate passes.
                if (validate()) {
                    callHomeFeedbackApi();
                }
                break;

        }
    }

    /**
     * Checks run in order and stop at the first failure, each with one toast: city, date, name,
     * mobile, then each question followed by its text box. A text box is required only when its
     * answer equals "No", ignoring case, so answering Yes to both questions with a city, date,
     * name and mobile filled in passes with no free text.
     */
    private boolean validate() {
        if (custSpinCity.selectedIndex == 0) {
            ToastUtil.showToastShort(this, "Please select city");
            return false;
        } else if (collectionDate.isEmpty()) {
            ToastUtil.showToastShort(this, "Please select home collection date");
            return false;
        } else if (edtName.getText().toString().isEmpty()) {
            ToastUtil.showToastShort(this, "Please enter your name");
            return false;
        } else if (edtMobile.getText().toString().isEmpty()) {
            ToastUtil.showToastShort(this, "Please enter your mobile no.");
            return false;
        } else if (personOnTimeFeedback.isEmpty()) {
            ToastUtil.showToastShort(this, "Please select one option for first qns");
            return false;
        } else if (personOnTimeFeedback.equalsIgnoreCase("No") && edtTimeFeedback.getText().toString().isEmpty()) {
            ToastUtil.showToastShort(this, "Please enter feedback for first qns");
            return false;
        } else if (knowledgeFeedback.isEmpty()) {
            ToastUtil.showToastShort(this, "Please select one option for Second qns");
            return false;
        } else if (knowledgeFeedback.equalsIgnoreCase("No") && edtKnowledgeFeedback.getText().toString().isEmpty()) {
            ToastUtil.showToastShort(this, "Please enter feedback for Second qns");
            return false;
        }


        return true;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both radio groups share this listener, so the case is chosen by button id alone. Each
        // case stores the button's label as the answer and clears the matching text box, showing
        // it only for No, so text typed under an earlier No is dropped when the answer changes.
        switch (checkedId) {
            case R.id.rd_yes:
                RadioButton rdYes = (RadioButton) findViewById(R.id.rd_yes);
                personOnTimeFeedback = rdYes.getText().toString();
                edtTimeFeedback.setVisibility(View.GONE);
                edtTimeFeedback.setText("");
                break;
            case R.id.rd_no:
                RadioButton rdNo = (RadioButton) findViewById(R.id.rd_no);
                personOnTimeFeedback = rdNo.getText().toString();
                edtTimeFeedback.setVisibility(View.VISIBLE);
                edtTimeFeedback.setText("");
                break;

            case R.id.knowledge_no:
                RadioButton rdKnowledgeNo = (RadioButton) findViewById(R.id.knowledge_no);
                knowledgeFeedback = rdKnowledgeNo.getText().toString();
                edtKnowledgeFeedback.setVisibility(View.VISIBLE);
                edtKnowledgeFeedback.setText("");
                break;
            case R.id.knowledge_yes:
                RadioButton rdKnowledgeYes = (RadioButton) findViewById(R.id.knowledge_yes);
                knowledgeFeedback = rdKnowledgeYes.getText().toString();
                edtKnowledgeFeedback.setVisibility(View.GONE);
                edtKnowledgeFeedback.setText("");
                break;
        }
    }

    /**
     * Opens the date picker with this activity as listener, and the tapped view is handed back to
     * setDate so the result can be routed. For the collection-date row the maximum-date flag is
     * also set.
     */
    public void showDatePickerDialog(View date) {
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.setDateTimeListeners(this, date);
        if (date.getId() == R.id.relay_collection_date) {
            newFragment.setMaximumDateInDatePicker(true);
        }
        newFragment.show(getFragmentManager(), "timePicker");
    }

    @Override
    public void setTime(int hrs, int min) {

    }

    @Override
    public void setDate(int date, int month, int year, View view) {

        // Only the collection-date row updates state; the formatted string is both displayed and
        // sent as the date field, and its non-emptiness is what validate checks.
        if (view.getId() == R.id.relay_collection_date) {
            collectionDate = StringUtil.getPastCollectionDateWithMmDdYy(this, date, month, year, "");
            tvCollectionDate.setText(collectionDate);
        }
    }

    private void callHomeFeedbackApi() {
        try {
            // The progress dialog is shown first, and every exit below dismisses it: success,
            // failure, or an exception while building the request.
            ProgressHUD.showDialog(this, "", false);
            AsyncHttpClient client = new AsyncHttpClient();
            String requestUrl = "https://www.labservice.example/api/publish/feedbackhome";
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", edtName.getText().toString());
            // Email is read from preferences only when logged in; otherwise an empty string is
            // sent.
            jsonObject.put("email", PreferenceUtil.getLoginStatus(this) ? PreferenceUtil.getEmail(this) : "");
            jsonObject.put("mobile", edtMobile.getText().toString());
            jsonObject.put("city", selectedCity);
            jsonObject.put("date", collectionDate);
            jsonObject.put("knowledge", knowledgeFeedback);
            // The query texts are sent even when their boxes are hidden; they are empty then,
            // because onCheckedChanged clears them whenever Yes is chosen.
            jsonObject.put("Proper_Knowledge_Query", edtKnowledgeFeedback.getText().toString());
            jsonObject.put("sample", personOnTimeFeedback);
            jsonObject.put("Sample_Collection_Query", edtTimeFeedback.getText().toString());
            jsonObject.put("APP_OS_VERSION", DeviceInfoUtil.getMobileOs(this));
            jsonObject.put("APP_VERSION", DeviceInfoUtil.getAppVersion(this));

            Log.e("json_request", jsonObject.toString());
            // The body is encoded as UTF-8 JSON and also carries a JSON content-type header on the
            // entity.
            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
            // The callbacks run asynchronously after this method has returned.
            client.post(this, requestUrl, entity, "application/json", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    ProgressHUD.dismissDialog();
                    String result = new String(responseBody);
                    ToastUtil.showToastShort(FeedbackForHomeCollectionActivity.this, getString(R.string.feedback_submitted));
                    // Finishing on success returns the user to the previous screen.
                    FeedbackForHomeCollectionActivity.this.finish();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Log.e("fail", String.valueOf(error.getMessage()));
                    // On failure the error's localized message is toasted and the form stays
                    // filled, so the user can submit again.
                    ToastUtil.showToastShort(FeedbackForHomeCollectionActivity.this, error.getLocalizedMessage());
                    ProgressHUD.dismissDialog();
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building the JSON or the entity; the dialog is
            // dismissed and no message is shown.
            ProgressHUD.dismissDialog();
        }
    }
}
