/*
 * Runs the second sign-up step: it collects name, email, date of birth, gender, password and a
 * one-time code typed into four boxes, then verifies the code and registers the user. onCreate
 * applies the saved language, inflates the layout and calls init, which looks up every view and
 * attaches the listeners. A register tap validates the fields in a fixed order, builds the
 * registration model into a field and sends only the code check; handleResponse then chains the
 * save request on a valid code and finishes the screen on success. The chosen gender and date of
 * birth are kept in the gender field and the tvAge text, and both are read when the request is
 * built.
 */
package zalberen.com.zalberen.UserAuthentication.Controler.Ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.DatePickerFragment;
import base.listeners.DateTimeListeners;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.PreferenceUtil;
import base.util.StringUtil;
import base.util.ToastUtil;
import base.util.Validator;

import com.google.gson.Gson;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.UserAuthentication.Controler.Controler.RequestController;
import zalberen.com.zalberen.UserAuthentication.Controler.Model.GenerateOtpModel;
import zalberen.com.zalberen.UserAuthentication.Controler.Model.RegisterUserRequestModel;
import zalberen.com.zalberen.UserAuthentication.Controler.Model.VarifyOtpModel;
import zalberen.com.zalberen.UserAuthentication.Controler.Model.VarifyOtpRequestModel;

public class RegisterSecondActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener,
        IScreen,DateTimeListeners {

    Button btnRegister;
    View genderView;
    EditText edtName,edtLastName, edtMobile,edtEmail, edtOtpOne, edtOtpSecond,
    edtOtpThrid, edtOtpForth;
    ShowHidePasswordEditText edtPassword,edtCnfPassword;
    /**
     * Built on a register tap that passes validation, and read later by handleResponse once the
     * code check answers; the save request sends this same object.
     */
    RegisterUserRequestModel registerUserRequestModel;
    /**
     * Concatenation of the four code boxes from the last register tap.
     */
    String otpStr;
    TextView tv_alreadyaccount, tv_signin, tv_trouble, tvSendOtp, tvResendOtp,
            tvAge,titleTxtView;
    LinearLayout ll_date;
    /**
     * Empty until a gender option is tapped; while empty, the register checks stop with the gender
     * message.
     */
    String gender ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied to the base context before setContentView, so strings in
        // the inflated layout resolve in that language; moving this below the inflation would show
        // the layout in the device language.
        String language = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.register_layout);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Order matters: setCustomFont and setDateToView use views that init assigns, and would
        // throw a NullPointerException if called first.
        init();
        setCustomFont();
        setDateToView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen on every resume, not just on first creation.
        GoogleAnalytics.logScreen("Signup");
    }

    @Override
    public void init() {
        // Mobile number saved in preferences; it is shown in the sent-code message and, through
        // setDateToView, in the disabled mobile field.
        String mobile = PreferenceUtil.getMobileNumber(this);
        btnRegister = (Button) findViewById(R.id.btn_register);
        tvResendOtp = (TextView) findViewById(R.id.tv_resendOtp);
        edtName = (EditText) findViewById(R.id.edt_name);
        edtLastName = (EditText) findViewById(R.id.edt_lastName);
        tvAge = (TextView) findViewById(R.id.tv_age);
        genderView = findViewById(R.id.gender_view);
        edtMobile = (EditText) findViewById(R.id.edt_mobile);
        edtEmail = (EditText) findViewById(R.id.edt_email);
        edtOtpOne = (EditText) findViewById(R.id.edt_otpOne);
        edtOtpSecond = (EditText) findViewById(R.id.edt_otpSecond);
        edtOtpThrid = (EditText) findViewById(R.id.edt_otpThrid);
        edtOtpForth = (EditText) findViewById(R.id.edt_otpForth);
        tvSendOtp = (TextView) findViewById(R.id.tv_sendOtp);
        ll_date = (LinearLayout) findViewById(R.id.ll_date);
        tvSendOtp.setText("The OTP has been sent to " + mobile + ", Please enter here to proceed ");
        edtPassword = (ShowHidePasswordEditText) findViewById(R.id.edt_pswrd);
        edtCnfPassword = (ShowHidePasswordEditText)findViewById(R.id.edt_cnf_pswrd);
        tv_alreadyaccount = (TextView) findViewById(R.id.tv_alreadyaccount);
        tv_signin = (TextView) findViewById(R.id.tv_signin);
        tv_trouble = (TextView) findViewById(R.id.tv_trouble);

        titleTxtView = (TextView) findViewById(R.id.title_txt_view);
        // Clears the toolbar's own title so only the custom centred title view shows text.
        setTitle("");
        titleTxtView.setText(R.string.signup);
        titleTxtView.setVisibility(View.VISIBLE);

        btnRegister.setOnClickListener(this);
        tvResendOtp.setOnClickListener(this);
        ll_date.setOnClickListener(this);
        tv_signin.setOnClickListener(this);
        // The field is read-only, so the number sent is always the one stored in preferences.
        edtMobile.setEnabled(false);
        addTextChangeChangeListener();
        setClickLisnerForGenderView(genderView);
        // Both name fields reject any input that contains whitespace; see filter below.
        edtName.setFilters(new InputFilter[] { filter });
        edtLastName.setFilters(new InputFilter[] { filter });

        // OR keeps the existing paint flags and only adds the underline.
        tv_signin.setPaintFlags(tv_signin.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    public void setDate(int year, int month, int day, View view) {
        // Called back by DatePickerFragment; if validateDOB rejects the date, tvAge keeps its
        // previous text.
        boolean isValid = StringUtil.validateDOB(this,year,month,day,"patient_dob_validation");
        if(isValid) {
            // The picker month is zero-based, hence the +1. Example: year 1990, month 0, day 5
            // gives "1990/1/5", which parses with yyyy/MM/dd and is written as "1990-01-05".
            String dateStr = year + "/" + (month + 1) + "/" + day;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {

                tvAge.setText(outputFormat.format(sdf.parse(dateStr)));
            } catch (ParseException e) {
                // On a parse failure the error is only logged and tvAge is left unchanged.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setTime(int hour, int minute) {

    }

    @Override
    public void setDateToView() {
        edtMobile.setText(PreferenceUtil.getMobileNumber(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Treats the toolbar up arrow as back, then still passes the item to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
    }


    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id for every click listener set to this activity in init.
        switch (view.getId()) {
            case R.id.btn_register:
                // Checks run in a fixed order and only the first failure shows a toast; emptiness
                // is tested on raw text, and the email format is checked only after all the
                // required fields are present.
                if (TextUtils.isEmpty(edtName.getText().toString())) {
                   ToastUtil.showToastShort(RegisterSecondActivity.this,getString(R.string.first_name_validation));
                } else if(TextUtils.isEmpty(edtLastName.getText().toString())){
                    ToastUtil.showToastShort(RegisterSecondActivity.this,getString(R.string.last_name_validation));
                }
                else if(TextUtils.isEmpty(edtEmail.getText().toString())){
                    ToastUtil.showToastShort(RegisterSecondActivity.this,getString(R.string.email_validation_msg));
                }
                else if(TextUtils.isEmpty(tvAge.getText().toString())){
                    ToastUtil.showToastShort(RegisterSecondActivity.this,getString(R.string.dob_validation));
                } else if (TextUtils.isEmpty(edtMobile.getText().toString())) {
                    ToastUtil.showToastShort(RegisterSecondActivity.this,getString(R.string.mobile_validation_msg));
                } else if(TextUtils.isEmpty(gender)) {
                    ToastUtil.showToastShort(RegisterSecondActivity.this,getString(R.string.gender_validation_msg));
                }
                else if(!Validator.isEmailValid(edtEmail)){
                    ToastUtil.showToastShort(RegisterSecondActivity.this,getString(R.string.email_invalid_msg));
                }
                else if(TextUtils.isEmpty(edtPassword.getText().toString())){
                    ToastUtil.showToastShort(RegisterSecondActivity.this,getString(R.string.password_validation_msg));
                }
                else if(TextUtils.isEmpty(edtCnfPassword.getText().toString())){
                    ToastUtil.showToastShort(RegisterSecondActivity.this,getString(R.string.cnf_password_validation_msg));
                }
                else if(!edtPassword.getText().toString().contentEquals(edtCnfPassword.getText().toString())){

                    ToastUtil.showToastShort(RegisterSecondActivity.this,getString(R.string.password_not_msg));

                } else if (TextUtils.isEmpty(edtOtpOne.getText().toString()) || TextUtils.isEmpty(edtOtpSecond.getText().toString())
                        || TextUtils.isEmpty(edtOtpThrid.getText().toString()) || TextUtils.isEmpty(edtOtpForth.getText().toString())) {
                    ToastUtil.showToastShort(RegisterSecondActivity.this,getString(R.string.otp_validation_msg));
                }
                else {
                    // A blocking progress dialog is shown here and dismissed in handleResponse or
                    // handleErrorMessage.
                    ProgressHUD.showDialog(RegisterSecondActivity.this,"",false);
                    registerUserRequestModel = new RegisterUserRequestModel();
                    registerUserRequestModel.setUsername(edtMobile.getText().toString());
                    // Joins the boxes in order; "1", "2", "3", "4" gives "1234".
                    otpStr = edtOtpOne.getText().toString() + edtOtpSecond.getText().toString() + edtOtpThrid.getText().toString()
                            + edtOtpForth.getText().toString();
                    registerUserRequestModel.setPassword(edtPassword.getText().toString());
                    registerUserRequestModel.setFirstName(edtName.getText().toString());
                    registerUserRequestModel.setLastName(edtLastName.getText().toString());
                    registerUserRequestModel.setPhoneNo(edtMobile.getText().toString());
                    registerUserRequestModel.setGender(gender);
                    registerUserRequestModel.setEmail(edtEmail.getText().toString());
                    // Example: "1990-01-05" is sent as "1990-01-05T00:00:00.000+0530", with a
                    // fixed time and offset appended whatever the device zone.
                    registerUserRequestModel.setDob(tvAge.getText().toString()+ "T00:00:00.000+0530");
                    registerUserRequestModel.setOtp(otpStr);

                    // Only the code check is sent here; the built registration model is sent from
                    // handleResponse once the code is confirmed valid.
                    VarifyOtpRequestModel varifyOtpRequestModel = new VarifyOtpRequestModel(PreferenceUtil.getMobileNumber(this), otpStr);
                    RequestController requestController = new RequestController();
                    requestController.varifyPassword(this, this, varifyOtpRequestModel, "/minerva/signUp/verifyOneTimePassword", false);

                }
                break;
            case R.id.tv_resendOtp:
                // Requests a new code for the number in the mobile field; the reply arrives in
                // handleResponse under the generate URL.
                ProgressHUD.showDialog(RegisterSecondActivity.this,"",false);
                Gson gson = new Gson();
                GenerateOtpModel generateOtpModel = new GenerateOtpModel(edtMobile.getText().toString());
                RequestController requestController = new RequestController();
                requestController.generatePassword(this, this, generateOtpModel, "/minerva/signUp/generateOneTimePassword", false);
                break;
            case R.id.ll_date:
                showDatePickerDialog(tvAge);
                break;
            case R.id.tv_signin:
                // Finishes any running LoginActivity through its static reference before starting
                // a fresh one, so only one login screen stays in the stack.
                if (LoginActivity.login != null) {
                    LoginActivity.login.finish();
                }
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;

        }
    }

    /**
     * Routes each reply by comparing the request URL, ignoring case, with the same path strings
     * used when sending; the dialog is dismissed first in every case.
     */
    @Override
    public void handleResponse(String response, String url) {
        ProgressHUD.dismissDialog();
        if (url.equalsIgnoreCase("/minerva/signUp/verifyOneTimePassword")) {
            Gson gson = new Gson();
            // getIsValidOTP is a string, compared as "true" ignoring case; any other value is
            // treated as a wrong code.
            VarifyOtpModel model = gson.fromJson(response, VarifyOtpModel.class);

            if (model.getIsValidOTP().equalsIgnoreCase("true")) {
                // A second dialog is shown for the chained save request, using the model stored at
                // the register tap.
                ProgressHUD.showDialog(RegisterSecondActivity.this,"",false);
                RequestController requestController = new RequestController();
                requestController.registerService(this, this, registerUserRequestModel, "/minerva/signUp/saveNewUser", false);
            } else
            {
                ToastUtil.showToastShort(RegisterSecondActivity.this,getString(R.string.otp_invalid));
            }
        } else if (url.equalsIgnoreCase("/minerva/signUp/saveNewUser")) {

            // The save reply is checked by substring instead of being parsed; either token is
            // reported as an already registered user, and anything else counts as success.
            if (response.contains("USERNAME_NOT_UNIQUE") || response.contains("VALIDATION_ERROR")) {
                ToastUtil.showToastShort(RegisterSecondActivity.this,getString(R.string.user_already_registered));
            } else {
                ToastUtil.showToastShort(RegisterSecondActivity.this,getString(R.string.register_success_msg));
                // On success the screen closes and the previous one in the stack shows.
                RegisterSecondActivity.this.finish();
            }
        } else if (url.equalsIgnoreCase("/minerva/signUp/generateOneTimePassword")) {
            // The confirmation toast appends the number from the mobile field.
            ToastUtil.showToastShort(RegisterSecondActivity.this,getString(R.string.otp_sent) +edtMobile.getText().toString());

        }

    }

    @Override
    public void handleErrorMessage(Object error) {
        // Any failed request only dismisses the dialog and shows a generic message; the user can
        // tap again, which rebuilds the model.
        ProgressHUD.dismissDialog();
        ToastUtil.showToastShort(RegisterSecondActivity.this,getString(R.string.error_msg));

    }
    /**
     * Date-of-birth limits are configured only when the target is tvAge; the chosen date comes
     * back through setDate with this view.
     */
    public void showDatePickerDialog(View view) {
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.setDateTimeListeners(this, view);
        switch (view.getId()) {
            case R.id.tv_age:
                newFragment.setDefaultYear(10, false);
                newFragment.setMaximumDateInDatePicker(true);
                newFragment.setMinimumDateInDatePicker(118, true);
                newFragment.setMinimumForDob(true);
                break;
        }
        newFragment.show(RegisterSecondActivity.this.getFragmentManager(), "timePicker");
    }
    /**
     * Removes any fragment already found under the given tag and adds the transaction to the back
     * stack, then shows the new dialog under its own fixed tag; the result is always aimed at
     * tvAge whatever dialog is passed.
     */
    public void showDialogFragment(DatePickerFragment newFragment, String tag,
                                   DateTimeListeners dateTimeListeners) {
        // DialogFragment.show() will take care of adding the fragment
        // in a transaction. We also want to remove any currently showing
        // dialog, so make our own transaction and take care of that here.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog.
        newFragment.setDateTimeListeners(dateTimeListeners, tvAge);
        newFragment.show(ft, "status_update_dialog");
    }

    /**
     * If any character in the inserted range is whitespace, the whole insertion is dropped, not
     * just that character; returning null keeps the input as typed. Example: pasting "Ann Marie"
     * inserts nothing.
     */
    InputFilter filter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; ++i) {
                if (Character.isWhitespace(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };

    void addTextChangeChangeListener() {
        // Focus starts on the first code box so the code can be typed straight away.
        edtOtpOne.requestFocus();

        edtOtpOne.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Focus advances only when the box holds exactly one character; clearing a box
                // does not move focus back.
                if (s.toString().length() == 1) {
                    edtOtpSecond.requestFocus();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        edtOtpSecond.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 1) {
                    edtOtpThrid.requestFocus();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        edtOtpThrid.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 1) {
                    edtOtpForth.requestFocus();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        edtOtpForth.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                try {
                    if (s.toString().length() == 1) {

                        // After the last code box, focus jumps to the first-name field.
                        edtName.requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

    }

    /**
     * Tapping male passes 1 and tapping female passes 2 to handleClickForGender.
     */
    void setClickLisnerForGenderView(final View viewGender) {
        LinearLayout layoutFemale = (LinearLayout) viewGender.findViewById(R.id.layout_female);
        LinearLayout layoutMale = (LinearLayout) viewGender
                .findViewById(R.id.layout_male);
        layoutMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClickForGender(viewGender, 1);
            }
        });
        layoutFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClickForGender(viewGender, 2);

            }
        });
    }

    /**
     * Looks up the views on each call, resets both fonts, then gives the chosen option the blue
     * background and white text and stores the string later sent as the gender. Any other type
     * value changes only the fonts.
     */
    void handleClickForGender(View viewGender, int type) {
        LinearLayout layoutMale = (LinearLayout) viewGender.findViewById(R.id.layout_male);
        LinearLayout layoutFemale = (LinearLayout) viewGender.findViewById(R.id.layout_female);
        TextView tvMale = (TextView) viewGender.findViewById(R.id.tv_male);
        TextView tvFemale = (TextView) viewGender.findViewById(R.id.tv_female);
        Typeface typeFace = FontUtil.getFontStyle(this);
        tvMale.setTypeface(typeFace);
        tvFemale.setTypeface(typeFace);
        if (type == 1) {
            layoutMale.setBackgroundResource(R.drawable.blue_bg1);
            layoutFemale.setBackgroundResource(R.drawable.white_bg1);
            tvMale.setTextColor(getResources().getColor(R.color.white));
            tvFemale.setTextColor(getResources().getColor(R.color.text_grey_new));
            gender = "Male";
        } else if (type == 2) {
            layoutMale.setBackgroundResource(R.drawable.white_bg1);
            layoutFemale.setBackgroundResource(R.drawable.blue_bg1);
            tvMale.setTextColor(getResources().getColor(R.color.text_grey_new));
            tvFemale.setTextColor(getResources().getColor(R.color.white));
            gender = "Female";
        }
    }
    /**
     * Must run after init, since every view it styles is assigned there.
     */
    public void setCustomFont() {
        Typeface tf = FontUtil.getFontStyle(this);
        Typeface bolfTf = FontUtil.getBoldFontStyle(this);
        tv_alreadyaccount.setTypeface(tf);
        titleTxtView.setTypeface(bolfTf);
        tv_signin.setTypeface(tf);
        tvAge.setTypeface(tf);
        tv_signin.setTypeface(tf);
        tvResendOtp.setTypeface(tf);
        tvSendOtp.setTypeface(tf);
        edtOtpThrid.setTypeface(tf);
        edtOtpOne.setTypeface(tf);
        edtOtpSecond.setTypeface(tf);
        edtOtpForth.setTypeface(tf);
        edtCnfPassword.setTypeface(tf);
        edtEmail.setTypeface(tf);
        edtLastName.setTypeface(tf);
        edtName.setTypeface(tf);
        edtPassword.setTypeface(tf);
        btnRegister.setTypeface(tf);
        tv_trouble.setTypeface(tf);
    }
}
