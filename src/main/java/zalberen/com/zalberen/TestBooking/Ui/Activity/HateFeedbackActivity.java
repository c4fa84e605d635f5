/*
 * Shows a "rate us" feedback form, checks it, and posts it as JSON to a feedback endpoint.
 * onCreate applies the stored language before inflating the layout. initializeView then finds the
 * views and picks one of two layouts: stored profile details for a logged-in user, or email and
 * mobile inputs for a logged-out one. setCustomFont must run after that, because it styles the
 * fields initializeView fills. The radio group listener stores the chosen option's label in
 * feedbackType, which validate and the request builder both read. A submit tap runs validate and
 * then callRateUsFeedbackApi, which shows a progress dialog that the success, failure and
 * exception paths each dismiss.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.ui.ProgressHUD;
import base.util.DeviceInfoUtil;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.util.TextUtils;

import java.util.Locale;

import org.json.JSONObject;

import zalberen.com.zalberen.Models.FeedBackModel;
import zalberen.com.zalberen.R;

/**
 * The activity is both the submit button's click listener and the radio group's change listener,
 * so both callbacks share the view fields and feedbackType below.
 */
public class HateFeedbackActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{

    FeedBackModel[] feedBackModel;
    TextView tv_submit,tv_userinfo,tvEmail,tvMobile,tvAppVersion,tvAndroidVersion,tvCity,tv_heading,tv_feedbacktext;
    ImageView btnBack;
    EditText edtFeedback,et_mobileno,et_email;
    RelativeLayout btnSubmitFeedback;
    TextView titleTxtView;
    /**
     * The empty string means no option is chosen yet, and validate rejects it. Only
     * onCheckedChanged sets it, to the button's visible label, so the server receives the
     * localized text rather than an id.
     */
    String feedbackType="";
    RadioGroup rg_feedback;
    RadioButton rd_option1,rd_option2,rd_option3,rd_option4,rd_option5;
    LinearLayout layout_userdetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //SET LANGUAGE OVERRIDE
        String languageToLoad = PreferenceUtil.getLANGUAGE(this);
        // The override has to happen before setContentView so that strings inflated from the
        // layout, and later getString calls, resolve in the stored language.
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_hate_feedback);

        btnBack = (ImageView) findViewById(R.id.btn_back);
        titleTxtView = (TextView) findViewById(R.id.title_txt_view);
        titleTxtView.setText(R.string.rate_us);
        // Leaving by the back button finishes the screen without sending anything.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initializeView();
        setCustomFont();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the foreground, not only on first creation, so one visit
        // can log the screen more than once.
        GoogleAnalytics.logScreen("Rate Us Feedback");
    }

    private void initializeView() {
        findViewById(R.id.spin_feedback_type);
        edtFeedback = (EditText) findViewById(R.id.edt_feedback);
        tvEmail = (TextView) findViewById(R.id.tv_email);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_heading = (TextView) findViewById(R.id.tv_heading);
        tv_feedbacktext = (TextView) findViewById(R.id.tv_feedbacktext);
        tvMobile = (TextView) findViewById(R.id.tv_mobile);
        tvCity = (TextView) findViewById(R.id.tv_city);
        tvAppVersion = (TextView) findViewById(R.id.tv_lpl_app_version);
        tvAndroidVersion = (TextView) findViewById(R.id.tv_android_version);
        tv_userinfo = (TextView) findViewById(R.id.tv_userinfo);
        btnSubmitFeedback = (RelativeLayout) findViewById(R.id.relay_submit);

        rg_feedback = (RadioGroup) findViewById(R.id.rg_feedback);
        et_email = (EditText)findViewById(R.id.edt_email);
        et_mobileno = (EditText)findViewById(R.id.edt_mobile);
        layout_userdetails = (LinearLayout)findViewById(R.id.layout_userdetails);

        rd_option1 = (RadioButton)findViewById(R.id.rd_option1);
        rd_option2 = (RadioButton)findViewById(R.id.rd_option2);
        rd_option3 = (RadioButton)findViewById(R.id.rd_option3);
        rd_option4 = (RadioButton)findViewById(R.id.rd_option4);
        rd_option5 = (RadioButton)findViewById(R.id.rd_option5);

        rg_feedback.setOnCheckedChangeListener(this);

        // When logged in, each info row shows a localized caption plus the stored value, and the
        // manual entry block is hidden. When logged out, the info rows are hidden and the email
        // and mobile inputs are shown. This same login check decides which checks validate applies
        // and where the request takes its contact details from.
        if (PreferenceUtil.getLoginStatus(this)) {
            tvEmail.setText(getString(R.string.emailaddress) + " " + PreferenceUtil.getEmail(this));
            tvCity.setText(getString(R.string.city) + " " + PreferenceUtil.getSelectedCity(this).getCityName());
            tvMobile.setText(getString(R.string.mobileno) + " " + PreferenceUtil.getMobileNumber(this));
            tvAppVersion.setText(getString(R.string.lplpppversion) + " " + DeviceInfoUtil.getAppVersion(this));
            tvAndroidVersion.setText(getString(R.string.androidversion) + " " + DeviceInfoUtil.getMobileOs(this));
            layout_userdetails.setVisibility(View.GONE);
        }else{
            tvEmail.setVisibility(View.GONE);
            tvCity.setVisibility(View.GONE);
            tvMobile.setVisibility(View.GONE);
            tv_userinfo.setVisibility(View.GONE);
            tvAppVersion.setVisibility(View.GONE);
            tvAndroidVersion.setVisibility(View.GONE);
            layout_userdetails.setVisibility(View.VISIBLE);
        }
        btnSubmitFeedback.setOnClickListener(this);
    }

    @Override
    public void init() {

    }

    @Override
    public void setDateToView() {

    }

    /**
     * Only the submit layout is handled here, because the back button has its own listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.relay_submit:
                if (validate()) {

                    callRateUsFeedbackApi();
                }
                break;

            default:
                break;
        }
    }

    /**
     * The checks run in a fixed order, and the first one that fails shows its toast and returns
     * false. Example: a logged-out user who fills in the email but leaves both the mobile and the
     * feedback empty sees only the enter_mobile message. Email and mobile are required only when
     * logged out, and they are checked for emptiness, not format. The feedback text is not
     * trimmed, so spaces alone pass.
     */
    private boolean validate() {

        if (!PreferenceUtil.getLoginStatus(this) && TextUtils.isEmpty(et_email.getText().toString())) {
            ToastUtil.showToastShort(this, getString(R.string.enter_email));
            return false;
        }

        if (!PreferenceUtil.getLoginStatus(this) && TextUtils.isEmpty(et_mobileno.getText().toString())) {
            ToastUtil.showToastShort(this, getString(R.string.enter_mobile));
            return false;
        }

        if (feedbackType.equalsIgnoreCase("")) {
            ToastUtil.showToastShort(this, getString(R.string.select_feedback_type));
            return false;
        }

        if (edtFeedback.getText().toString().equalsIgnoreCase("")) {
            ToastUtil.showToastShort(this, getString(R.string.enter_feedback));
            return false;
        }
        return true;
    }

    /**
     * Contact fields come from stored preferences when logged in and from the inputs when logged
     * out. City always comes from the stored selected city, even for a logged-out user.
     */
    public void callRateUsFeedbackApi(){

        try{
            // The dialog opens before the body is built, which is why the catch block also has to
            // dismiss it.
            ProgressHUD.showDialog(this,"",false);
            AsyncHttpClient client = new AsyncHttpClient();

            JSONObject jObject = new JSONObject();
            jObject.put("Feedback_Type",feedbackType);
            jObject.put("Feedback", edtFeedback.getText().toString());

            if (PreferenceUtil.getLoginStatus(this)) {
                jObject.put("Email",PreferenceUtil.getEmail(this));
                jObject.put("Mobile",PreferenceUtil.getMobileNumber(this));
            }else{
                jObject.put("Email",et_email.getText().toString());
                jObject.put("Mobile",et_mobileno.getText().toString());
            }

            jObject.put("City",PreferenceUtil.getSelectedCity(this).getCityName());
            jObject.put("APP_OS_VERSION",DeviceInfoUtil.getMobileOs(this));
            jObject.put("APP_VERSION",DeviceInfoUtil.getAppVersion(this));

            // The body is encoded as UTF-8 and labelled as JSON, so localized feedback text
            // reaches the server intact.
            final StringEntity jsonObjectEntity = new StringEntity(jObject.toString(), "UTF-8");
            jsonObjectEntity.setContentType(new BasicHeader("Content-Type", "application/json"));

            // The post is asynchronous, so this method returns at once and the dialog stays up
            // until one of the handler callbacks runs.
            client.post(this, "https://www.clinic-feedback.example/api/publish/feedbackrateus", jsonObjectEntity, "application/json", new AsyncHttpResponseHandler(){

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {


                    ProgressHUD.dismissDialog();
                    // The success toast and closing the screen happen only when a body came back.
                    // A successful response with no body just dismisses the dialog and leaves the
                    // form open.
                    if (responseBytes != null) {
                        Log.e("feeback_success", new String(responseBytes));
                        ToastUtil.showToastLong(HateFeedbackActivity.this,HateFeedbackActivity.this.getResources().getString(R.string.rateus_feedback_success));
                        HateFeedbackActivity.this.finish();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {


                    ProgressHUD.dismissDialog();
                    // With no body (no network, a timeout) the error is shown here; with one, it
                    // is logged and shown below.
                    if (responseBytes == null) ToastUtil.showToastLong(HateFeedbackActivity.this, error.toString());
                    if(responseBytes != null) {
                        new String(responseBytes);
                        Log.e("feeback_failure", String.valueOf(error.getMessage()));
                        ToastUtil.showToastLong(HateFeedbackActivity.this,error.toString());
                    }

                }
            });

        }catch (Exception e){
            ProgressHUD.dismissDialog();
        }



    }

    /**
     * The label is read from the checked button itself, so changing a button's text in the layout
     * changes the value sent. An id matching no case, such as the one reported when the group is
     * cleared, leaves the previous feedbackType in place.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {

            case R.id.rd_option1:
                RadioButton radioButton1 = (RadioButton)findViewById(R.id.rd_option1);
                feedbackType = radioButton1.getText().toString();
                break;
            case R.id.rd_option2:
                RadioButton radioButton2 = (RadioButton)findViewById(R.id.rd_option2);
                feedbackType = radioButton2.getText().toString();
                break;
            case R.id.rd_option3:
                RadioButton radioButton3 = (RadioButton)findViewById(R.id.rd_option3);
                feedbackType = radioButton3.getText().toString();
                break;
            case R.id.rd_option4:
                RadioButton radioButton4 = (RadioButton)findViewById(R.id.rd_option4);
                feedbackType = radioButton4.getText().toString();
                break;
            case R.id.rd_option5:
                RadioButton radioButton5 = (RadioButton)findViewById(R.id.rd_option5);
                feedbackType = radioButton5.getText().toString();
                break;
            default:
                break;
        }

    }

    /**
     * Every field styled here is set by initializeView, so calling this earlier would hit unset
     * views. Only the title gets the bold face, and the rest use the regular one.
     */
    public void setCustomFont() {
        Typeface typeface, boldFace;
        typeface = FontUtil.getFontStyle(this);
        boldFace = FontUtil.getBoldFontStyle(this);
        tv_submit.setTypeface(typeface);
        tv_userinfo.setTypeface(typeface);
        tvAndroidVersion.setTypeface(typeface);
        tvAppVersion.setTypeface(typeface);
        tvCity.setTypeface(typeface);
        tvMobile.setTypeface(typeface);
        titleTxtView.setTypeface(boldFace);
        et_email.setTypeface(typeface);
        et_mobileno.setTypeface(typeface);
        edtFeedback.setTypeface(typeface);
        tv_heading.setTypeface(typeface);
        tv_feedbacktext.setTypeface(typeface);

        rd_option1.setTypeface(typeface);
        rd_option2.setTypeface(typeface);
        rd_option3.setTypeface(typeface);
        rd_option5.setTypeface(typeface);
        rd_option4.setTypeface(typeface);
    }
}
