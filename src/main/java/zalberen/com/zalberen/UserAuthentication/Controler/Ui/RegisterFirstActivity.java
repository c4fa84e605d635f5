/*
 * Runs the first sign-up step: the user types a mobile number, the app asks the server whether an
 * account already uses it, and then either requests a one-time password or sends the user to
 * password recovery. A click on the send button starts a search request through RequestController.
 * That request's reply comes back to handleResponse, which either starts the OTP request or opens
 * ForgotPasswordActivity. The OTP reply also comes back to handleResponse, which stores the number
 * and opens RegisterSecondActivity. Each request shows a progress dialog, and the dialog is
 * dismissed in handleResponse or handleErrorMessage.
 */
package zalberen.com.zalberen.UserAuthentication.Controler.Ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.UserAuthentication.Controler.Controler.RequestController;
import zalberen.com.zalberen.UserAuthentication.Controler.Model.GenerateOtpModel;
import zalberen.com.zalberen.UserAuthentication.Controler.Model.GetRegisteredMobileModel;

public class RegisterFirstActivity extends BaseActivity implements View.OnClickListener, IScreen {

    /**
     * Views are looked up in onCreate and init, so setCustomFont and the click and text handlers
     * depend on those two having run first.
     */
    Button btnSentOtp;
    EditText edtMobileNo;
    TextView titleTxtView, tv_text1, tv_text2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Strings fetched after this, such as the layout's texts, the title and toasts, resolve in
        // the saved language, so the locale is applied before setContentView.
        String language = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext()
                .getResources().getDisplayMetrics());
        setContentView(R.layout.register_screen_layout_first);
        Toolbar  toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        titleTxtView = (TextView) findViewById(R.id.title_txt_view);
        tv_text1 = (TextView) findViewById(R.id.tv_text1);
        tv_text2 = (TextView) findViewById(R.id.tv_text2);

        // Set custom title
        setTitle("");
        titleTxtView.setText(R.string.register_title);
        titleTxtView.setVisibility(View.VISIBLE);

        // Set up the toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init must come before setCustomFont, because setCustomFont uses edtMobileNo and
        // btnSentOtp, which are only assigned in init.
        this.init();
        setCustomFont();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen on every resume, not just on first creation, so returning to this screen
        // counts again.
        GoogleAnalytics.logScreen("Mobile Number");
    }

    @Override
    public void init() {
        btnSentOtp = (Button) findViewById(R.id.btn_sentOtp);
        edtMobileNo = (EditText) findViewById(R.id.edt_mobileNo);
        // The send button is only shown once a full 10-digit number is entered
        TextWatcher mTextEditorWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Compares the raw character count: at 9 characters the button is hidden, at 10 it
                // appears, and any edit that moves away from 10 hides it again.
                if (s.length() == 10) {
                    btnSentOtp.setVisibility(View.VISIBLE);
                } else {
                    btnSentOtp.setVisibility(View.INVISIBLE);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        };
        edtMobileNo.addTextChangedListener(mTextEditorWatcher);
        btnSentOtp.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only btnSentOtp registers this listener, so the switch has a single case.
        switch (view.getId()) {
            case R.id.btn_sentOtp:
                if(TextUtils.isEmpty(edtMobileNo.getText().toString())) {
                    ToastUtil.showToastShort(this, getString(R.string.password_validation_msg));
                    return;
                }
                // The dialog stays up until handleResponse or handleErrorMessage dismisses it.
                ProgressHUD.showDialog(this, "", false);
                Gson gson = new Gson();
                GetRegisteredMobileModel mGetRegisteredMobileModel = new GetRegisteredMobileModel();
                mGetRegisteredMobileModel.setPhoneNo(edtMobileNo.getText().toString());
                RequestController generate = new RequestController();
                // The reply is delivered to handleResponse with this path as its tag, which is how
                // the two requests are told apart.
                generate.checkMobileNumber(this,
                        this, mGetRegisteredMobileModel,
                        "/minerva/user/search", false);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Home goes back, and the item is still passed to super afterwards.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void handleResponse(String element, String tag) {
        ProgressHUD.dismissDialog();
        // The tags compared here are the same path strings this class passes to RequestController,
        // matched without regard to case.
        if (tag.equalsIgnoreCase("/minerva/signUp/generateOneTimePassword")) {
            // Both the stored preference and the extra take the number from the field at reply
            // time, and finish removes this step from the back stack.
            PreferenceUtil.setMobileNumber(this, edtMobileNo.getText().toString());
            Intent registerSecondActivity = new Intent(this, RegisterSecondActivity.class);
            registerSecondActivity.putExtra("mobile_number", edtMobileNo.getText().toString());
            startActivity(registerSecondActivity);
            finish();
        } else if (tag.equalsIgnoreCase("/minerva/user/search")) {
            JSONObject jsonObject;
            JSONArray resultArray;
            JSONObject resultObject;
            String loginId;
            // Stays true when no existing account uses the entered number
            boolean flag = true;
            try {
                jsonObject = new JSONObject(element);
                resultArray = jsonObject.getJSONArray("resultList");
                // Stops at the first entry whose username equals the typed number; for example,
                // typing 9876543210 when resultList holds an entry with username 9876543210 sets
                // flag to false and goes to password recovery.
                for (int i = 0; i < resultArray.length(); i++) {
                    resultObject = resultArray.getJSONObject(i);
                    loginId = resultObject.optString("username");
                    if (edtMobileNo.getText().toString().equalsIgnoreCase(loginId)) {
                        flag = false;
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (flag) {
                // The dialog is shown again because handleResponse dismissed it on entry, and this
                // second request also reports back to handleResponse.
                ProgressHUD.showDialog(this, "", false);
                Gson gson = new Gson();
                GenerateOtpModel mGenerate = new GenerateOtpModel(edtMobileNo.getText().toString());
                RequestController generate = new RequestController();
                generate.generatePassword(this,
                        this, mGenerate,
                        "/minerva/signUp/generateOneTimePassword", false);
            } else {
                ToastUtil.showToastLong(this, getString(R.string.account_exists));
                GoogleAnalytics.logEvent("My Account - Login", "Forgot Password", "click");
                // The number is passed under the key mobile_no here, while RegisterSecondActivity
                // receives it under mobile_number.
                Intent mHomeActivity = new Intent(this, ForgotPasswordActivity.class);
                mHomeActivity.putExtra("mobile_no", edtMobileNo.getText().toString());
                startActivity(mHomeActivity);
                finish();
            }
        }
    }

    @Override
    public void handleErrorMessage(Object str) {
        // Used for failures of both requests, so the user sees the same generic error message
        // whichever step failed.
        ProgressHUD.dismissDialog();
        ToastUtil.showToastShort(this, getString(R.string.error_msg));
    }

    /**
     * Uses the bold face for the toolbar title and the normal face for every other text view and
     * the button.
     */
    public void setCustomFont() {

        Typeface normalTypeface = FontUtil.getFontStyle(this);
        Typeface boldTypeface = FontUtil.getBoldFontStyle(this);


        titleTxtView.setTypeface(boldTypeface);
        edtMobileNo.setTypeface(normalTypeface);
        tv_text1.setTypeface(normalTypeface);
        tv_text2.setTypeface(normalTypeface);
        btnSentOtp.setTypeface(normalTypeface);
    }

    @Override
    public void setDateToView() {

    }

}
