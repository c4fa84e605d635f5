/*
 * Runs the first step of a password reset: the user enters a 10-character mobile number and the
 * screen posts it to the server's send-reset-PIN endpoint. onCreate applies the saved language,
 * inflates the layout, then calls init and setCustomFont in that order, because the font code
 * reads the view fields that init assigns. The text watcher, the click handler and the HTTP
 * callbacks all share edtMobileNo and btnSend. A tap validates the number, checks connectivity and
 * calls callResendPasswordPinApi, whose success response opens ForgotPasswordStep2Activity for a
 * result; a result code of 1 then closes this screen too.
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
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseActivity;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.util.Locale;

import org.json.JSONObject;

import zalberen.com.zalberen.R;

@SuppressWarnings("all")
public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener{
    TextView titleTxtView,tv_title1,tv_title2;
    Button btnSend;
    EditText edtMobileNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved language is applied before setContentView so that strings inflated from the
        // layout and resources resolve in that locale.
        String isLanguage = PreferenceUtil.getLANGUAGE(ForgotPasswordActivity.this);
        Locale myLocale = new Locale(isLanguage);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // The layout must be set before any findViewById call, or those lookups return null.
        setContentView(R.layout.forgot_password_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        titleTxtView = (TextView) findViewById(R.id.title_txt_view);
        // Blanking the default title leaves the custom title TextView as the only visible heading.
        setTitle("");
        titleTxtView.setText(R.string.forgot_psd);
        titleTxtView.setVisibility(View.VISIBLE);
        // Shows the up arrow, which onOptionsItemSelected handles as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
        setCustomFont();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the next reset step logs the screen again.
        GoogleAnalytics.logScreen("Forgot Password");
    }

    @Override
    public void init() {
        btnSend = (Button) findViewById(R.id.btn_send);
        edtMobileNo = (EditText)findViewById(R.id.edt_mobileNo);
        tv_title1 = (TextView)findViewById(R.id.tv_title1);
        tv_title2 = (TextView)findViewById(R.id.tv_title2);

        TextWatcher edtMobileNoWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole field text, so the button appears only at exactly 10 characters;
                // typing a ninth or an eleventh character hides it again, and INVISIBLE keeps its
                // layout space.
                if (s.length() == 10) {
                    btnSend.setVisibility(View.VISIBLE);
                } else {
                    btnSend.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        // The watcher is attached only after this prefill, so setText does not trigger it; that is
        // why visibility is set here by hand, and it is set regardless of the prefilled length.
        if (getIntent().hasExtra("mobile_no")) {
            edtMobileNo.setText(getIntent().getStringExtra("mobile_no"));
            // Moves the cursor to the end of the prefilled number.
            edtMobileNo.setSelection(edtMobileNo.getText().toString().length());
            btnSend.setVisibility(View.VISIBLE);
        }
        edtMobileNo.addTextChangedListener(edtMobileNoWatcher);
        btnSend.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                // The length is checked again because a prefilled number can leave the button
                // visible at any length; anything other than exactly 10 characters, including
                // empty, only shows a toast.
                if (TextUtils.isEmpty(edtMobileNo.getText().toString()) || edtMobileNo.getText().toString().length() != 10) {
                    ToastUtil.showToastShort(ForgotPasswordActivity.this, getString(R.string.mobile_validation_msg));
                    return;
                }

                // The request is sent only when a connection is available.
                if (NetworkUtil.checkInternetConnection(ForgotPasswordActivity.this)) {
                    callResendPasswordPinApi();
                } else {
                    ToastUtil.showToastShort(ForgotPasswordActivity.this, getString(R.string.no_internet_connection));
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void setDateToView() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void callResendPasswordPinApi() {
        try {
            // The blocking progress dialog shown here is dismissed in both callbacks and in the
            // catch block, so every path closes it.
            ProgressHUD.showDialog(this, "", false);
            AsyncHttpClient client = new AsyncHttpClient();
            // The timeout is in milliseconds, so 500000 allows 500 seconds.
            client.setTimeout(500000);
            JSONObject jsonObject = new JSONObject();
            // The body is a single field, for example {"username":"0123456789"} for that entered
            // number.
            jsonObject.put("username", edtMobileNo.getText().toString());

            StringEntity entity = new StringEntity(jsonObject.toString());
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));

            client.post(this, "https://account.labservice.example/minerva/user/sendResetPasswordPin", entity, "application/json",
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            ProgressHUD.dismissDialog();
                            if (responseBody != null) {
                                String response = new String(responseBody);
                                Log.e("forgotpassword success",response);
                                // Success is detected by substring on the raw body rather than by
                                // parsing JSON; any other body only closes the dialog.
                                if (response.contains("SUCCESSFUL")) {
                                    ToastUtil.showToastLong(ForgotPasswordActivity.this,getResources().getString(R.string.forgotpassword_success_msg));
                                    Intent intent = new Intent(ForgotPasswordActivity.this,ForgotPasswordStep2Activity.class);
                                    // The number is passed under the key mobile_number, not the
                                    // mobile_no key this screen reads; request code 1 ties the
                                    // result back to onActivityResult.
                                    intent.putExtra("mobile_number",edtMobileNo.getText().toString());
                                    startActivityForResult(intent,1);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {
                            ProgressHUD.dismissDialog();
                            // With a null body the failure is silent apart from closing the
                            // dialog.
                            if (responseBody != null) {
                                String response = new String(responseBody);
                                // The USER_NOT_FOUND substring selects the localized message; any
                                // other body shows the raw error text.
                                if (response.contains("USER_NOT_FOUND")) {
                                    Log.e("forgotpassword failed",response);
                                    ToastUtil.showToastLong(ForgotPasswordActivity.this,getResources().getString(R.string.forgotpassword_failure_msg));
                                } else {
                                    // String.valueOf keeps a null error message from breaking the
                                    // log call.
                                    Log.e("forgotpassword reason",String.valueOf(error.getMessage()));
                                    ToastUtil.showToastLong(ForgotPasswordActivity.this,error.toString());
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // JSON building or entity creation can throw before the request starts, so the dialog
            // is closed here to avoid leaving it on screen.
            ProgressHUD.dismissDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The next reset step reports completion with result code 1
        if(resultCode == 1){
            // Finishing here means backing out of the completed reset does not land on this
            // request screen again.
            finish();
        }
    }

    public void setCustomFont(){
        // Bold is used for the title and button, and regular for the input and the two descriptive
        // texts.
        Typeface regularFont = FontUtil.getFontStyle(ForgotPasswordActivity.this);
        Typeface boldFont = FontUtil.getBoldFontStyle(ForgotPasswordActivity.this);

        titleTxtView.setTypeface(boldFont);
        btnSend.setTypeface(boldFont);
        edtMobileNo.setTypeface(regularFont);
        tv_title1.setTypeface(regularFont);
        tv_title2.setTypeface(regularFont);
    }
}
