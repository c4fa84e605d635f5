/*
 * Lets the user describe a problem and sends it as a "/reportbug" request, with device and account
 * details appended. The screen shows a prefilled info text listing the email, device name, app
 * version and OS version. Tapping the report button checks that the text box is non-empty, checks
 * connectivity and starts the request. A successful reply shows a confirmation toast and closes
 * the screen. An error shows the returned message and keeps the typed text in place.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.ui.ProgressHUD;
import base.util.DeviceInfoUtil;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import java.util.Locale;

import zalberen.com.zalberen.Main.Controler.RequestController;
import zalberen.com.zalberen.R;

public class ReportAnIssueActivity extends BaseActivity implements View.OnClickListener, IScreen {
    ImageView btnBack;
    TextView titleTxtView, tv_issuetext;
    EditText edtContent;
    TextView tvDefaultText, tvClickReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String language = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_report_an_issue_layout);
        btnBack = findViewById(R.id.btn_back);
        titleTxtView = findViewById(R.id.title_txt_view);
        initializeView();
        titleTxtView.setText(R.string.reportissue);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Report an Issue");
    }

    private void initializeView() {
        edtContent = findViewById(R.id.edt_content);
        tvDefaultText = findViewById(R.id.tv_defaultText);
        tv_issuetext = findViewById(R.id.issue_text);
        // The info text is built once, at creation. A changed email preference only appears the
        // next time the screen opens.
        tvDefaultText.setText(getString(R.string.report_issue_msg2) + "\n\n" +
                getString(R.string.report_issue_msg3) + "\n" + PreferenceUtil.getEmail(this) + "\n\n" +
                getString(R.string.device) + " " + DeviceInfoUtil.getMobileName(this) + "\n\n" +
                getString(R.string.appversion) + " " + DeviceInfoUtil.getAppVersion(this) + "\n\n" +
                getString(R.string.androidversion) + " " + DeviceInfoUtil.getMobileOs(this));
        tvClickReport = findViewById(R.id.tv_clickReport);
        tvClickReport.setOnClickListener(this);
        Typeface face = FontUtil.getFontStyle(this);
        // titleface comes from the same getFontStyle call as face, so the title uses the regular
        // face rather than a bold one.
        Typeface titleface = FontUtil.getFontStyle(this);
        tv_issuetext.setTypeface(face);
        edtContent.setTypeface(face);
        tvClickReport.setTypeface(face);
        titleTxtView.setTypeface(titleface);
    }

    @Override
    public void init() {

    }

    @Override
    public void setDateToView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clickReport:
                if (validate()) {
                    if (NetworkUtil.checkInternetConnection(this)) {
                        ProgressHUD.showDialog(this, "", false);
                        // The body is the typed text followed by labelled lines for device, app
                        // version and OS version, with email and mobile number added below. String
                        // concatenation turns the Editable into text.
                        String emailBody = edtContent.getText() + "" + "\nDevice: " + (DeviceInfoUtil
                                .getMobileName(this) + "\nApp Version: " + DeviceInfoUtil.getAppVersion(this)
                                + "\nAndroid Version: " + DeviceInfoUtil.getMobileOs(this));
                        emailBody = emailBody + "\nEmail Id: " + PreferenceUtil.getEmail(this);
                        emailBody = emailBody + "\nMobile Number: " + PreferenceUtil.getMobileNumber(this);
                        Log.e("body", "" + emailBody);
                        RequestController controller = new RequestController();
                        // Besides the recipient, the call passes two empty strings, a fixed
                        // subject, the built body and the stored token. "/reportbug" is the tag
                        // that handleResponse matches.
                        controller.reportAnIssue("issue.reports@lab.example", "",
                                "", "Report an Issue", emailBody, PreferenceUtil.getToken(this), this,
                                "/reportbug");
                    } else {
                        ToastUtil.showToastShort(this, getString(R.string.no_internet_connection));
                    }
                }
                break;
        }
    }

    private boolean validate() {
        // Only zero-length text fails. Whitespace-only text passes, because TextUtils.isEmpty does
        // not trim.
        if (TextUtils.isEmpty(edtContent.getText().toString())) {
            ToastUtil.showToastShort(this, getString(R.string.email_content_validation));
            return false;
        }
        return true;
    }

    @Override
    public void handleResponse(String responseData, String url) {
        ProgressHUD.dismissDialog();
        if (url.equalsIgnoreCase("/reportbug")) {
            ToastUtil.showToastLong(this, getString(R.string.reported_success));
            // The screen closes only after the server reply, so a failed send leaves the user on
            // the form.
            finish();
        }
    }

    @Override
    public void handleErrorMessage(Object result) {
        ProgressHUD.dismissDialog();
        // result must be a String for this cast to succeed.
        ToastUtil.showToastShort(this, (String) result);
    }
}
