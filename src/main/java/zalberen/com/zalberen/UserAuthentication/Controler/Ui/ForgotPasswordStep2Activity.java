/*
 * Runs the second step of password recovery. The user types a six-character one-time PIN into six
 * single-character boxes. The PIN is posted, with the username taken from the launching intent's
 * "mobile_number" extra, to a validation endpoint. Watchers on the boxes rebuild the shared otp
 * field on every change and show the validate button only when it reaches six characters. A
 * successful check opens ForgotPasswordStep3Activity with the username and PIN; when that activity
 * returns result code 2, this one returns result 1 and finishes. A resend link posts the username
 * to a second endpoint and, on success, clears the boxes for new input.
 */
package zalberen.com.zalberen.UserAuthentication.Controler.Ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;
import base.ui.ProgressHUD;
import base.util.FontUtil;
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

public class ForgotPasswordStep2Activity extends BaseActivity {
    TextView tv_message,tvResendOTP,tv_trouble,tv1,tv_error;
    EditText edtOtp;
    Button btnValidate;
    TextView titleTxtView,tv_enterotp;
    ImageView btnBack;
    /**
     * The six single-character PIN boxes, in entry order. Focus moves along this order, and
     * validateOtp concatenates them in this order to form otp.
     */
    EditText edtOtpOne,edtOtpSecond,edtOtpThrid,edtOtpForth,edtOtpfifth,edtOtpsixth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied to the base context's resources before setContentView, so
        // the layout and string lookups below use that language.
        String languageToLoad  = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.forgot_password_step2_activity);
        btnBack = (ImageView)findViewById(R.id.btn_back);
        titleTxtView=(TextView)findViewById(R.id.title_txt_view);
        tv_message =(TextView)findViewById(R.id.tv2);
        tv_trouble =(TextView)findViewById(R.id.tv_trouble);
        tv_enterotp =(TextView)findViewById(R.id.tv_enterotp);
        tv1 =(TextView)findViewById(R.id.tv1);
        titleTxtView.setText(R.string.forgot_psd);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // initializeView must run before setCustomFont, because it assigns tv_error, tvResendOTP,
        // edtOtp, btnValidate and the six boxes that setCustomFont styles.
        initializeView();
        setCustomFont();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void init() {

    }

    @Override
    public void setDateToView() {

    }

    private void initializeView() {
       edtOtp=(EditText)findViewById(R.id.edt_otp);
        tvResendOTP=(TextView)findViewById(R.id.tv_resendOtp);
        tv_error=(TextView)findViewById(R.id.tv_error);
        tvResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callResendPasswordPinApi();
            }
        });
        btnValidate=(Button)findViewById(R.id.btn_validate);
        //for validate otp edittext changes
        edtOtpOne=(EditText)findViewById(R.id.edt_otpOne);
        edtOtpSecond=(EditText)findViewById(R.id.edt_otpSecond);
        edtOtpThrid=(EditText)findViewById(R.id.edt_otpThrid);
        edtOtpForth=(EditText)findViewById(R.id.edt_otpForth);
        edtOtpfifth=(EditText)findViewById(R.id.edt_otpfifth);
        edtOtpsixth=(EditText)findViewById(R.id.edt_otpsixth);

        getIntent().getExtras().getString("mobile_number");
        tv_message.setText(Html.fromHtml("The OTP has been successfully sent on the <b>Registered Email</b> which is linked to your Example Diagnostics Account. Please check the same for details.<br>Note: OTP has been sent only to your email ID and not your mobile number"));
        // Watches the separate single edtOtp field and toggles the same validate button. It uses
        // INVISIBLE where validateOtp uses GONE. Whichever watcher fired last decides the button's
        // visibility.
        TextWatcher mobileWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence edt, int start, int before, int count) {
                if(edt.length()==6){
                    btnValidate.setVisibility(View.VISIBLE);
                }else{
                    btnValidate.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        edtOtp.addTextChangedListener(mobileWatcher);
        // The click only checks connectivity; the PIN sent is the otp field built from the six
        // boxes, not the text of edtOtp.
        btnValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtil.checkInternetConnection(getApplicationContext())) {
                    callValidateApi(ForgotPasswordStep2Activity.this);
                } else {
                    ToastUtil.showToastLong(getApplicationContext(), getString(R.string.no_internet_connection));
                }
            }
        });
        // Registered after btnValidate and tv_error are assigned, because each box watcher calls
        // validateOtp, which touches both. It also puts initial focus on the first box.
        addTextChangeChangeListener();
        setDataToView();
    }

    private boolean validate(){
        if (TextUtils.isEmpty(edtOtp.getText().toString())) {
            ToastUtil.showToastShort(this,getResources().getString(R.string.enter_valid_pin));
            return false;
        }
        return true;
    }
    /**
     * The concatenated PIN shared by validateOtp (writer), callValidateApi (request body) and the
     * intent extra passed to step 3. It starts empty, so it is empty until a box changes.
     */
    String otp="";

    /**
     * Posts {"username": mobile_number extra, "pin": otp} as JSON. The outcome is decided by
     * searching the response body for status words rather than by parsing it. A progress dialog
     * stays up until a callback or the catch block dismisses it.
     */
    public void callValidateApi(final Context context){

        try {
            ProgressHUD.showDialog(this,"",false);
            final String mobile=getIntent().getExtras().getString("mobile_number");
            AsyncHttpClient client=new AsyncHttpClient();
            // AsyncHttpClient timeouts are in milliseconds, so this allows up to 500 seconds.
            client.setTimeout(500000);
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("username", mobile);
            jsonParams.put("pin", otp);
            StringEntity entity = new StringEntity(jsonParams.toString());
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
         client.post(context, "https://accounts.diagnostics.example/minerva/user/validateResetPasswordPin", entity, "application/json", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    ProgressHUD.dismissDialog();
                    // On a 2xx reply with a body, a body containing "SUCCESSFUL" moves on to step
                    // 3 and one containing "OTP_PIN_EXPIRED" only shows a toast. Any other body,
                    // or a null one, just leaves the dialog dismissed.
                    if(bytes!=null) {
                        String res=new String(bytes);
                        Log.e("success",res);
                        if(res.contains("SUCCESSFUL")){
                            tv_error.setVisibility(View.GONE);
                            tv_error.setText("");
                            // The intent is built before all six boxes are cleared, so "pin"
                            // carries the entered OTP. Clearing fires the watchers with
                            // length 0, which recompute otp.
                            Intent intent = new Intent(ForgotPasswordStep2Activity.this,ForgotPasswordStep3Activity.class);
                            intent.putExtra("mobile_number",mobile);
                            intent.putExtra("pin",otp);
                            setBackground(1);
                            startActivityForResult(intent,2);
                       }else if(res.contains("OTP_PIN_EXPIRED")){
                            ToastUtil.showToastLong(ForgotPasswordStep2Activity.this,getResources().getString(R.string.otp_expired));
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    ProgressHUD.dismissDialog();
                    // Error replies are matched the same way. The two known codes show an inline
                    // message and red borders via setBackground(0), which keeps the typed digits.
                    // Any other body shows the throwable's text as a toast. With a null body, only
                    // the dialog is dismissed.
                    if(bytes!=null){
                        String res=new String(bytes);
                        if(res.contains("USER_NOT_FOUND")){
                            Log.e("failed",res);
                            tv_error.setText(""+getResources().getString(R.string.forgotpassword_failure_msg));
                            tv_error.setVisibility(View.VISIBLE);
                            // Red borders stay until a later setBackground(1) call. validateOtp
                            // clears the error text when otp drops below six characters, but it
                            // does not reset the borders.
                            setBackground(0);
                        } else if(res.contains("OTP_NOT_FOUND")){
                            Log.e("failed",res);
                            tv_error.setText(""+getResources().getString(R.string.otp_not_match));
                            tv_error.setVisibility(View.VISIBLE);
                            setBackground(0);
                        }else {
                          Log.e("failed reason",String.valueOf(throwable.getMessage()));
                            ToastUtil.showToastLong(ForgotPasswordStep2Activity.this,throwable.toString());
                        }
                    }
                }
            });
        } catch (Exception e) {
            ProgressHUD.dismissDialog();
        }
    }

    /**
     * Step 3 is started with request code 2, but only the result code is checked. Result 2 from
     * step 3 is passed back to this activity's caller as result 1, and this screen closes,
     * unwinding the flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==2){
            setResult(1,new Intent());
            finish();
        }

    }

    /**
     * Asks the server to send a new PIN for the same username. Unlike validation, this request
     * uses the client's default timeout and has no connectivity check before it.
     */
    public void callResendPasswordPinApi(){
        try {
            ProgressHUD.showDialog(this,"",false);
            String mobile=getIntent().getExtras().getString("mobile_number");
            AsyncHttpClient client = new AsyncHttpClient();
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("username", mobile);
            StringEntity entity = new StringEntity(jsonParams.toString());
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
            client.post(this, "https://accounts.diagnostics.example/minerva/user/sendResetPasswordPin", entity, "application/json", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    ProgressHUD.dismissDialog();
                    if(bytes!=null) {
                        String res=new String(bytes);
                        Log.e("forgotpassword success",res);
                        // setBackground(1) clears all six boxes. Each clear fires its watcher, so
                        // otp is rebuilt as empty and the validate button is hidden until a full
                        // new PIN is typed.
                        if(res.contains("SUCCESSFUL")){
                            setBackground(1);
                            tv_error.setVisibility(View.GONE);
                            tv_error.setText("");
                            ToastUtil.showToastLong(ForgotPasswordStep2Activity.this,getResources().getString(R.string.otp_sent_success));
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    ProgressHUD.dismissDialog();
                    if(bytes!=null){
                        String res=new String(bytes);
                        if(res.contains("USER_NOT_FOUND")){
                            Log.e("forgotpassword failed",res);
                            ToastUtil.showToastLong(ForgotPasswordStep2Activity.this,getResources().getString(R.string.forgotpassword_failure_msg));
                        }else {
                            Log.e("forgotpassword reason",String.valueOf(throwable.getMessage()));
                            ToastUtil.showToastLong(ForgotPasswordStep2Activity.this,throwable.toString());
                        }
                    }
                }
            });
        }catch (Exception e){
            ProgressHUD.dismissDialog();
        }

    }

    /**
     * Adds one watcher per box. Reaching exactly one character moves focus to the next box.
     * Deleting a character does not move focus back.
     */
    void addTextChangeChangeListener(){
        edtOtpOne.requestFocus();
        edtOtpOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only the step to length 1 moves focus. Every change, clearing a box (length 0)
                // included, re-runs validateOtp.
                if (charSequence.toString().length() == 1) {
                    edtOtpSecond.requestFocus();
                }
                validateOtp();
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        edtOtpSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().length() == 1) {
                    edtOtpThrid.requestFocus();
                }
                validateOtp();


            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        edtOtpThrid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().length() == 1) {
                    edtOtpForth.requestFocus();
                }
                validateOtp();


            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        edtOtpForth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().length() == 1) {
                    edtOtpfifth.requestFocus();
                }
                validateOtp();


            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        edtOtpfifth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().length() == 1) {
                    edtOtpsixth.requestFocus();
                }
                validateOtp();

            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        edtOtpsixth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The sixth box has no next box to focus, so it only recomputes the PIN.
                validateOtp();

            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });

    }

    /**
     * Rebuilds otp from all six boxes on every call. For example, boxes "4","8","1","5","9",""
     * give "48159" (length 5), so the button is hidden and any error text is cleared. Filling the
     * last box with "2" gives "481592" and shows the button. Only the total length is checked, not
     * the characters or how they are spread across the boxes.
     */
    public void validateOtp(){
        otp=edtOtpOne.getText().toString()+edtOtpSecond.getText().toString()+edtOtpThrid.getText().toString()+edtOtpForth.getText().toString()+edtOtpfifth.getText().toString()+edtOtpsixth.getText().toString();

        // Hiding the error here means an inline failure message disappears as soon as the user
        // edits a box of a complete PIN.
        if(otp.length()<6){
            btnValidate.setVisibility(View.GONE);
            tv_error.setText("");
            tv_error.setVisibility(View.GONE);
        }else {
            btnValidate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 0 marks all six boxes with a red-stroke background and keeps their contents. Any other value
     * restores the normal stroke, empties every box and puts focus back on the first one.
     */
    public void setBackground(int val){
        if(val==0){
            edtOtpOne.setBackgroundResource(R.drawable.whitebg_with_redstroke);
            edtOtpSecond.setBackgroundResource(R.drawable.whitebg_with_redstroke);
            edtOtpThrid.setBackgroundResource(R.drawable.whitebg_with_redstroke);
            edtOtpForth.setBackgroundResource(R.drawable.whitebg_with_redstroke);
            edtOtpfifth.setBackgroundResource(R.drawable.whitebg_with_redstroke);
            edtOtpsixth.setBackgroundResource(R.drawable.whitebg_with_redstroke);
          }else{
            edtOtpOne.setBackgroundResource(R.drawable.white_background_with_stroke);
            edtOtpSecond.setBackgroundResource(R.drawable.white_background_with_stroke);
            edtOtpThrid.setBackgroundResource(R.drawable.white_background_with_stroke);
            edtOtpForth.setBackgroundResource(R.drawable.white_background_with_stroke);
            edtOtpfifth.setBackgroundResource(R.drawable.white_background_with_stroke);
            edtOtpsixth.setBackgroundResource(R.drawable.white_background_with_stroke);
            // Each setText("") triggers that box's watcher, so validateOtp runs six times and ends
            // with otp empty and the validate button gone.
            edtOtpOne.setText("");
            edtOtpSecond.setText("");
            edtOtpThrid.setText("");
            edtOtpForth.setText("");
            edtOtpfifth.setText("");
            edtOtpsixth.setText("");
            edtOtpOne.requestFocus();
        }
    }

    /**
     * Applies the regular typeface to the body text, the PIN fields and the button, and the bold
     * typeface only to the title.
     */
    public void setCustomFont(){
        Typeface typeface= FontUtil.getFontStyle(this);
        tv_error.setTypeface(typeface);
        tv_message.setTypeface(typeface);
        tvResendOTP.setTypeface(typeface);
        Typeface bold = FontUtil.getBoldFontStyle(this);
        titleTxtView.setTypeface(bold);
        edtOtpThrid.setTypeface(typeface);
        edtOtpfifth.setTypeface(typeface);
        edtOtpForth.setTypeface(typeface);
        edtOtpOne.setTypeface(typeface);
        edtOtpSecond.setTypeface(typeface);
        edtOtpsixth.setTypeface(typeface);
        edtOtp.setTypeface(typeface);
        tv1.setTypeface(typeface);
        btnValidate.setTypeface(typeface);
        tv_trouble.setTypeface(typeface);
        tv_enterotp.setTypeface(typeface);
    }

    private void setDataToView() {

    }
}
