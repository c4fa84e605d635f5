/*
 * Final step of a password reset: the user types a new password twice, the two entries are checked
 * on the device, and then a JSON body is posted to a remote update endpoint. The body holds the
 * username and pin taken from the launching Intent, plus the new password. onCreate wires the back
 * button and calls initializeView, which links the submit button to validate and then
 * callUpdatePasswordApi. Replies are sorted by plain substring matches. A reply containing
 * SUCCESSFUL ends the activity with result code 2, while the other recognised codes only show a
 * toast and leave the screen open.
 */
package zalberen.com.zalberen.UserAuthentication.Controler.Ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.ToastUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import org.json.JSONObject;

import zalberen.com.zalberen.R;

/**
 * Expects the extras "mobile_number" and "pin" in its launching Intent; they are read only when
 * the request is built, not at creation.
 */
public class ForgotPasswordStep3Activity extends BaseActivity {

    ImageView btnBack;
    TextView tv_error;
    Button btnSubmit;
    ShowHidePasswordEditText edtPassword;
    ShowHidePasswordEditText edtCnfPassword;
    TextView titleTxtView;
    LinearLayout ll_etpassword;
    LinearLayout ll_cnf_password;

    /**
     * setCustomFont has to run after initializeView, because it styles views that initializeView
     * looks up; called earlier, those fields would still be null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_step3_activity);

        btnBack = findViewById(R.id.btn_back);
        titleTxtView = findViewById(R.id.title_txt_view);
        titleTxtView.setText(R.string.forgot_psd);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initializeView();
        setCustomFont();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Empty BaseActivity hook; all setup for this screen happens in onCreate instead.
     */
    @Override
    public void init() {
    }

    @Override
    public void setDateToView() {

    }

    private void initializeView() {
        edtPassword = findViewById(R.id.edt_password);
        edtCnfPassword = findViewById(R.id.edt_cnf_pswrd);
        ll_etpassword = findViewById(R.id.linlay1);
        ll_cnf_password = findViewById(R.id.linlay2);
        tv_error = findViewById(R.id.tv_error);
        btnSubmit = findViewById(R.id.btn_submit);

        btnSubmit = findViewById(R.id.btn_submit);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()) {
                    callUpdatePasswordApi(ForgotPasswordStep3Activity.this);
                }
            }
        });
        setDataToView();
    }

    /**
     * Checks run in order: empty password, empty confirmation, mismatch, and the first failure
     * shows its message and returns false. For example, "abc" and "abd" both pass the emptiness
     * checks and reach the mismatch branch. The comparison is exact and case-sensitive, and no
     * length or strength rule is applied.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(edtPassword.getText().toString())) {
            tv_error.setVisibility(View.VISIBLE);
            tv_error.setText(getResources().getString(R.string.enter_valid_password));
            return false;
        } else if (TextUtils.isEmpty(edtCnfPassword.getText().toString())) {
            tv_error.setVisibility(View.VISIBLE);
            tv_error.setText(getResources().getString(R.string.confirm_password_unmatch));
            return false;
        } else if (!edtCnfPassword.getText().toString().equals(edtPassword.getText().toString())) {
            tv_error.setVisibility(View.VISIBLE);
            tv_error.setText(getResources().getString(R.string.passwordsnotmatch));
            return false;
        } else if (edtCnfPassword.getText().toString().equals(edtPassword.getText().toString())) {
            // On a match, any earlier error message is cleared, so a corrected entry hides the old
            // text.
            tv_error.setVisibility(View.GONE);
            tv_error.setText("");
        }
        return true;
    }

    /**
     * The progress dialog is shown first and is dismissed on every path: in both response
     * callbacks and in the catch block.
     */
    public void callUpdatePasswordApi(final Context context) {
        try {
            ProgressHUD.showDialog(this, "", false);
            // If the Intent carries no extras, getExtras() returns null and the resulting
            // exception lands in the catch below, so no request is sent.
            String mobileNumner = getIntent().getExtras().getString("mobile_number");
            String pin = getIntent().getExtras().getString("pin");
            AsyncHttpClient client = new AsyncHttpClient();
            // AsyncHttpClient takes this value in milliseconds, so a stalled request can keep the
            // dialog up for about 500 seconds.
            client.setTimeout(500000);
            JSONObject object = new JSONObject();
            object.put("username", mobileNumner);
            object.put("pin", pin);
            object.put("newPassword", edtPassword.getText().toString());
            StringEntity entity = new StringEntity(object.toString());
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
            client.post(context, "https://myaccount.labservice.example/minerva/user/updatePassword",
                    entity, "application/json", new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            ProgressHUD.dismissDialog();
                            if (responseBody != null) {
                                String result = new String(responseBody);
                                Log.e("success", result);
                                // SUCCESSFUL is tested before OTP_PIN_EXPIRED, so a body
                                // containing both counts as success. A body with neither token, or
                                // a null body, only dismisses the dialog.
                                if (result.contains("SUCCESSFUL")) {
                                    ToastUtil.showToastLong(ForgotPasswordStep3Activity.this, getResources().getString(R.string.password_reset_success));
                                    Intent intent = new Intent();
                                    // Result code 2 lets the launching screen tell a completed
                                    // reset apart from a back-press, which finishes without
                                    // setting a result.
                                    setResult(2, intent);
                                    finish();
                                } else if (result.contains("OTP_PIN_EXPIRED")) {
                                    ToastUtil.showToastLong(ForgotPasswordStep3Activity.this, getResources().getString(R.string.otp_expired));
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            ProgressHUD.dismissDialog();
                            if (responseBody != null) {
                                String result = new String(responseBody);
                                if (result.contains("USER_NOT_FOUND")) {
                                    Log.e("failed", result);
                                    ToastUtil.showToastLong(ForgotPasswordStep3Activity.this, getResources().getString(R.string.forgotpassword_failure_msg));
                                } else if (result.contains("OTP_NOT_FOUND")) {
                                    Log.e("failed", result);
                                    ToastUtil.showToastLong(ForgotPasswordStep3Activity.this, getResources().getString(R.string.otp_not_match));
                                } else {
                                    Log.e("failed reason", String.valueOf(error.getMessage()));
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            ProgressHUD.dismissDialog();
        }
    }

    /**
     * The title gets the bold face, and the error text, both password fields and the button get
     * the regular face.
     */
    public void setCustomFont() {
        Typeface typeFace = FontUtil.getFontStyle(this);
        tv_error.setTypeface(typeFace);
        Typeface boldTypeFace = FontUtil.getBoldFontStyle(this);
        titleTxtView.setTypeface(boldTypeFace);
        edtCnfPassword.setTypeface(typeFace);
        edtPassword.setTypeface(typeFace);
        btnSubmit.setTypeface(typeFace);
        btnSubmit.setTypeface(typeFace);
    }

    /**
     * Empty; it is still called at the end of initializeView.
     */
    private void setDataToView() {
    }
}
