/*
 * Signs a user in with a mobile number and password, saves the returned session and profile, and
 * then routes onward based on which screen opened it. onCreate applies the saved language, binds
 * views through init, reads the "cart_detail" extra to set goToMainMenu and the guest link's
 * visibility, and builds a swipeable message carousel with dot indicators. A valid login tap calls
 * login(), whose success enters handleResponse with the login endpoint; that branch saves the
 * token and calls getUserDetails, whose reply returns through handleResponse to store profile
 * fields and then close, open another screen, or call getDCPData. The endpoint string passed with
 * each reply is the key handleResponse uses to pick a branch, so the strings at each call site
 * must match the ones it compares.
 */
package zalberen.com.zalberen.UserAuthentication.Controler.Ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;
import base.util.Utility;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.AccountDetail.MyAccountActivity;
import zalberen.com.zalberen.DCP.Activities.DashboardActivity;
import zalberen.com.zalberen.DCP.Activities.MyCareActivity;
import zalberen.com.zalberen.DCP.Controller.RequestController;
import zalberen.com.zalberen.Fitness.CalorieTracker.Activities.CalorieTrackerActivity;
import zalberen.com.zalberen.Main.MainActivity;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.UserAuthentication.Controler.Adapter.ViewPagerAdapter;
import zalberen.com.zalberen.UserAuthentication.Controler.Model.LoginModel;
import zalberen.com.zalberen.UserAuthentication.Controler.Model.LoginRequestModel;

/**
 * Acts as its own click listener and as the IScreen callback target, so replies from its own
 * requests and from the RequestController call in getDCPData come back through handleResponse or
 * handleErrorMessage.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, IScreen {


    TextView tvRegister;
    TextView tv_dontreg, tv_noacc, tv_guestcheckout;
    Button btnLogin;
    EditText edtMobileNo, edtPassword;
    TextView tvForgotPassword, tv_whylogin;
    /**
     * Stays true unless onCreate matched a caller-specific "cart_detail" value; the profile branch
     * of handleResponse reads it to choose between opening MainActivity and the caller-specific
     * route.
     */
    boolean goToMainMenu = true;
    TextView titleTxt;
    /**
     * True while the password is shown as plain text; each eye-icon tap flips it.
     */
    boolean isChecked = false;
    ImageView iv_showpsd;
    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static Activity login;
    LinearLayout layout_guest;
    ViewPager viewPager;
    LinearLayout ll_dots;

    /**
     * Carousel messages; their count fixes both the number of pages and the number of dots.
     */
    ArrayList<String> list = new ArrayList<>();
    /**
     * One indicator per message, at the same index as its page, so onPageSelected can index it by
     * page position.
     */
    ArrayList<ImageView> dots_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The saved language is applied before setContentView so the layout and string lookups
        // resolve in that locale.
        String languageToLoad = PreferenceUtil.getLANGUAGE(LoginActivity.this);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.login_activity_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTxt = (TextView) findViewById(R.id.title_txt_view);
        setSupportActionBar(toolbar);
        setTitle("");
        titleTxt.setText(R.string.myaccount_login);
        titleTxt.setVisibility(View.VISIBLE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        login = LoginActivity.this;
        init();

        // Must be filled before setViewPager runs at the end of onCreate; these four entries give
        // four pages and four dots.
        list.add("You will be able to get all your Test Reports\n at one place");
        list.add("You will be able to see your health status\n over a period of time");
        list.add("You will also get notifications\n when your Report is ready");
        list.add("Will be able to cancel your Order and get instant refunds\n  in case you change your mind about Home Sample Collection");

        // Runs after init because it uses the views found there.
        setCustomFont();
        try {
            if (getIntent() != null) {
                // Case-insensitive matches: report_list, My Orders, MY Account, my_wellness and
                // Diabetes Care Program hide the guest link and clear goToMainMenu;
                // booking_preview shows the guest link and clears it; dashboard hides the link but
                // keeps the main-menu route. If the extra is absent, equalsIgnoreCase on null
                // throws, the catch below absorbs it, and the defaults stay.
                if (getIntent().getStringExtra("cart_detail").equalsIgnoreCase("report_list")) {
                    goToMainMenu = false;
                    layout_guest.setVisibility(View.GONE);
                } else if (getIntent().getStringExtra("cart_detail").equalsIgnoreCase("booking_preview")) {
                    layout_guest.setVisibility(View.VISIBLE);
                    goToMainMenu = false;
                } else if (getIntent().getStringExtra("cart_detail").equalsIgnoreCase("My Orders")) {
                    goToMainMenu = false;
                    layout_guest.setVisibility(View.GONE);
                } else if (getIntent().getStringExtra("cart_detail").equalsIgnoreCase("MY Account")) {
                    goToMainMenu = false;
                    layout_guest.setVisibility(View.GONE);
                } else if (getIntent().getStringExtra("cart_detail").equalsIgnoreCase("my_wellness")) {
                    goToMainMenu = false;
                    layout_guest.setVisibility(View.GONE);
                } else if (getIntent().getStringExtra("cart_detail").equalsIgnoreCase("Diabetes Care Program")) {
                    goToMainMenu = false;
                    layout_guest.setVisibility(View.GONE);
                } else if (getIntent().getStringExtra("cart_detail").equalsIgnoreCase("dashboard")) {
                    layout_guest.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Placed after the try so the carousel is built whichever branch ran or failed.
        setViewPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("My Account-Login");
    }

    public void setViewPager() {
        // Builds one dot per message; LayoutParams sizes are pixels, so each dot is 25 by 25 px
        // with 10 px on each side.
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(LoginActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(25, 25);
            layoutParams.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The pager opens on page 0, so the first dot starts selected.
            if (i == 0)
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
            else {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
            }
            dots_list.add(imageView);
            ll_dots.addView(imageView);
        }

        // The adapter gets the same list as the dot loop, keeping page count equal to dot count.
        ViewPagerAdapter adapter = new ViewPagerAdapter(LoginActivity.this, list);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears every dot, then marks the selected one; moving to page 2 leaves dots 0, 1
                // and 3 unselected and highlights dot 2.
                for (int i = 0; i < dots_list.size(); i++) {
                    dots_list.get(i).setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                }
                dots_list.get(position).setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void init() {

        tvRegister = (TextView) findViewById(R.id.tv_register);
        tvForgotPassword = (TextView) findViewById(R.id.tv_forgot_password);
        // OR-ing the underline flag into the existing paint flags keeps any flags already set.
        tvForgotPassword.setPaintFlags(tvForgotPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnLogin = (Button) findViewById(R.id.btn_login);
        edtMobileNo = (EditText) findViewById(R.id.edt_mobileNo);
        edtPassword = (EditText) findViewById(R.id.edt_password);
        tv_guestcheckout = (TextView) findViewById(R.id.tv_guestcheckout);
        iv_showpsd = (ImageView) findViewById(R.id.iv_showpsd);
        tv_dontreg = (TextView) findViewById(R.id.tv_dontreg);
        tv_noacc = (TextView) findViewById(R.id.tv_noacc);
        tv_whylogin = (TextView) findViewById(R.id.tv_whylogin);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        ll_dots = (LinearLayout) findViewById(R.id.ll_dots);
        tv_guestcheckout.setPaintFlags(tv_guestcheckout.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Shows the eye icon only while the password field holds text; clearing the field hides it
        // again.
        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    iv_showpsd.setVisibility(View.VISIBLE);
                } else {
                    iv_showpsd.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Found here so onCreate can change its visibility once init returns.
        layout_guest = (LinearLayout) findViewById(R.id.layout_guest);

        // Every tappable view routes to onClick, which switches on the view id.
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);
        tv_guestcheckout.setOnClickListener(this);
        iv_showpsd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_register:
                GoogleAnalytics.logEvent("My Account - Login", "Sign Up Now", "click");

                Intent intenetRegister = new Intent(this, RegisterFirstActivity.class);
                startActivity(intenetRegister);
                break;
            case R.id.tv_forgot_password:
                GoogleAnalytics.logEvent("My Account - Login", "Forgot Password", "click");
                Intent intenetForgotPassword = new Intent(this, ForgotPasswordActivity.class);
                startActivity(intenetForgotPassword);

                break;
            case R.id.btn_login:
                // Checks run in order: empty mobile number, fewer than 10 characters, empty
                // password; the first failure shows its toast and stops, so "98765" gives the
                // invalid-mobile message without checking the password.
                if (TextUtils.isEmpty(edtMobileNo.getText().toString())) {
                    ToastUtil.showToastShort(LoginActivity.this, getString(R.string.mobile_validation_msg));
                } else if (edtMobileNo.getText().toString().length() < 10) {
                    ToastUtil.showToastShort(LoginActivity.this, getString(R.string.invalid_mobile));
                } else if (TextUtils.isEmpty(edtPassword.getText().toString())) {
                    ToastUtil.showToastShort(LoginActivity.this, getString(R.string.password_validation_msg));
                } else {
                    // Connectivity is checked before the progress dialog appears, and login()
                    // checks it again.
                    if (NetworkUtil.checkInternetConnection(LoginActivity.this)) {
                        GoogleAnalytics.logEvent("My Account - Login", "Log In", "click");
                        ProgressHUD.showDialog(LoginActivity.this, "", false);
                        // login() returns at once; the dialog stays up until a failure path or the
                        // profile branch of handleResponse dismisses it.
                        login();

                        Gson gson = new Gson();
                        LoginRequestModel loginRequestModel = new LoginRequestModel(edtMobileNo.getText().toString(), edtPassword.getText().toString());
                    } else {
                        ToastUtil.showToastShort(LoginActivity.this, getString(R.string.no_internet_connection));
                    }
                }
                break;
            case R.id.tv_guestcheckout:
                // Marks guest checkout and closes the screen without signing in, returning to the
                // previous screen.
                PreferenceUtil.setGuestCheckout(this, true);
                finish();
                break;
            case R.id.iv_showpsd:

                // When the password is visible, restores the password input type and show icon;
                // otherwise switches to the visible-password variation and the hide icon.
                // setSelection keeps the cursor at the end after each input-type change.
                if (isChecked) {
                    iv_showpsd.setBackground(getResources().getDrawable(R.drawable.icon_show));
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edtPassword.setSelection(edtPassword.getText().toString().length());
                    isChecked = false;
                } else {
                    edtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edtPassword.setSelection(edtPassword.getText().toString().length());
                    iv_showpsd.setBackground(getResources().getDrawable(R.drawable.icon_hide_eye));
                    isChecked = true;
                }

                break;

        }
    }

    public void login() {
        // Does nothing when offline; the click handler has already shown the offline toast in that
        // case.
        if (NetworkUtil.checkInternetConnection(this)) {


            try {
                String url = "https://myaccount.diagnostics.example/minerva/api/login";
                AsyncHttpClient client = new AsyncHttpClient();
                // The timeout is in milliseconds, so 2,000,000 ms is about 33 minutes.
                client.setTimeout(2000000);

                ProgressHUD.showDialog(this, "", false);

                // The request body is a JSON object whose username field carries the mobile
                // number.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("username", edtMobileNo.getText().toString());
                jsonObject.put("password", edtPassword.getText().toString());

                StringEntity entity = new StringEntity(jsonObject.toString());
                entity.setContentType(new BasicHeader("Content-Type",
                        "application/json"));

                // On success the raw body goes to handleResponse tagged with the login endpoint;
                // on failure the dialog is dismissed and handleErrorMessage shows the login error.
                client.post(this, url, entity,
                        "application/json", new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                // Decodes the reply bytes with the platform default charset.
                                String response = new String(responseBody);
                                handleResponse(response, "/minerva/api/login");
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                ProgressHUD.dismissDialog();
                                error.printStackTrace();
                                LoginActivity.this.handleErrorMessage(error);
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getUserDetails() {
        if (NetworkUtil.checkInternetConnection(this)) {


            try {
                String url = "https://myaccount.diagnostics.example/minerva/user/getUserDetails";
                AsyncHttpClient client = new AsyncHttpClient();
                client.setTimeout(2000000);

                // Sends the token that the login branch of handleResponse saved, which is why this
                // request is only issued after that save.
                client.addHeader("x-auth-token", PreferenceUtil.getToken(LoginActivity.this));
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("", "");

                StringEntity entity = new StringEntity(jsonObject.toString());
                Log.e("request", jsonObject.toString());
                entity.setContentType(new BasicHeader("Content-Type",
                        "application/json"));

                client.post(this, url, entity,
                        "application/json", new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                String response = new String(responseBody);
                                Log.e("response", response);
                                // The endpoint tag routes this reply to the profile branch of
                                // handleResponse.
                                handleResponse(response, "/minerva/user/getUserDetails");
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                ProgressHUD.dismissDialog();
                                LoginActivity.this.handleErrorMessage(error);
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setDateToView() {

    }

    @Override
    public void handleResponse(String response, String endPoint) {
        // Dispatches on the endpoint tag; a reply with any other tag is ignored.
        if (endPoint.equalsIgnoreCase("/minerva/api/login")) {

            try {
                Gson gson = new Gson();
                Calendar cal = Calendar.getInstance();
                Date currentDate = cal.getTime();
                // The token update date is stored as a four-digit year, two-digit month and
                // two-digit day joined by dashes.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // Any exception in this block, such as a body Gson cannot map, goes to
                // handleErrorMessage, which dismisses the dialog and shows the login error.
                LoginModel loginModel = gson.fromJson(response.toString(), LoginModel.class);
                PreferenceUtil.setToken(LoginActivity.this, loginModel.getToken());
                PreferenceUtil.setTokenUpdateDate(LoginActivity.this, format.format(currentDate));
                PreferenceUtil.setBoolean(LoginActivity.this, "IS_FIRST_VIEW_AFTER_LOGIN", true);
                PreferenceUtil.setMobileNumber(LoginActivity.this, edtMobileNo.getText().toString());
                PreferenceUtil.setUserPassword(LoginActivity.this, edtPassword.getText().toString());
                // Called here after the token is saved and again in the profile branch after login
                // status is set.
                Utility.updateTokenAfterLogin(LoginActivity.this);
                // Chains the profile request; the progress dialog shown before login stays visible
                // through it.
                getUserDetails();
            } catch (Exception e) {
                e.printStackTrace();
                handleErrorMessage(e);
            }

        } else if (endPoint.equalsIgnoreCase("/minerva/user/getUserDetails")) {
            try {
                // optString gives an empty string for a missing key, so absent fields are stored
                // as empty strings and only a body that is not a JSON object fails; a first name
                // with no last name is saved as the first name followed by a space.
                JSONObject jsonObject = new JSONObject(response);
                String firstName = jsonObject.optString("firstName");
                String lastName = jsonObject.optString("lastName");
                String phoneNo = jsonObject.optString("phoneNo");
                String email = jsonObject.optString("email");
                String id = jsonObject.optString("id");
                String dob = jsonObject.optString("dob");
                String gender = jsonObject.optString("gender");

                PreferenceUtil.setUserDetailJSON(LoginActivity.this, response);
                PreferenceUtil.setUserId(LoginActivity.this, id);
                PreferenceUtil.setUserName(LoginActivity.this, firstName + " " + lastName);
                PreferenceUtil.setFirstName(LoginActivity.this, firstName);
                PreferenceUtil.setLastName(LoginActivity.this, lastName);
                // Replaces the number typed at login with the server's phoneNo; getDCPData later
                // reads this stored value.
                PreferenceUtil.setMobileNumber(LoginActivity.this, phoneNo);
                PreferenceUtil.setEmail(LoginActivity.this, email);
                PreferenceUtil.setUserDOB(LoginActivity.this, dob);
                PreferenceUtil.setUserGender(LoginActivity.this, gender);
                ProgressHUD.dismissDialog();
            } catch (JSONException e) {
                e.printStackTrace();
                handleErrorMessage(e);
                // Returning here skips setting login status, so a profile that cannot be parsed
                // leaves the user logged out.
                return;
            }

            // Reached only after every profile field has been stored.
            PreferenceUtil.setLoginStatus(LoginActivity.this, true);
            PreferenceUtil.setGuestCheckout(LoginActivity.this, false);
            Utility.updateTokenAfterLogin(LoginActivity.this);

            if (goToMainMenu) {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                // booking_preview and My Orders simply close back to the caller; report_list first
                // sets Utility.shouldOpenReportList; MY Account and my_wellness open
                // MyAccountActivity or CalorieTrackerActivity and close; Diabetes Care Program
                // keeps this screen open for one more request.
                if (getIntent().getStringExtra("cart_detail").equalsIgnoreCase("booking_preview")) {
                    finish();
                } else if (getIntent().getStringExtra("cart_detail").equalsIgnoreCase("report_list")) {
                    Utility.shouldOpenReportList = true;
                    finish();
                } else if (getIntent().getStringExtra("cart_detail").equalsIgnoreCase("My Orders")) {
                    finish();
                } else if (getIntent().getStringExtra("cart_detail").equalsIgnoreCase("MY Account")) {
                    Intent intent = new Intent(LoginActivity.this, MyAccountActivity.class);
                    startActivity(intent);
                    finish();
                } else if (getIntent().getStringExtra("cart_detail").equalsIgnoreCase("my_wellness")) {
                    Intent intent = new Intent(LoginActivity.this, CalorieTrackerActivity.class);
                    startActivity(intent);
                    finish();
                } else if (getIntent().getStringExtra("cart_detail").equalsIgnoreCase("Diabetes Care Program")) {
                    // This screen stays open until the /dcpReportCounselling reply arrives in
                    // handleResponse.
                    getDCPData();
                }
            }
        } else if (endPoint.equalsIgnoreCase("/dcpReportCounselling")) {
            try {
                ProgressHUD.dismissDialog();
                JSONObject jsonObject = new JSONObject(response);
                // optBoolean gives false when the key is missing, so such a reply takes the
                // non-member path.
                Boolean isDCPCustomer = jsonObject.optBoolean("isDCPCustomer");

                // A non-member just closes; a member gets DashboardActivity.isDCP set and opens
                // MyCareActivity.
                if (!isDCPCustomer) {
                    finish();
                    DashboardActivity.isDCP = false;
                } else {
                    DashboardActivity.isDCP = true;
                    Intent intent = new Intent(LoginActivity.this, MyCareActivity.class);
                    // Forwards the TIP_OF_WEEK extra this screen received to MyCareActivity.
                    intent.putExtra("TIP_OF_WEEK", getIntent().getStringExtra("TIP_OF_WEEK"));
                    startActivity(intent);
                    finish();
                }
            } catch (Exception e) {
                // The dialog was already dismissed at the top of the try, so a parse failure here
                // only prints the trace and leaves the screen open.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void handleErrorMessage(Object message) {
        try {
            // The message argument is not used; every failure shows the same login error toast
            // after the dialog is dismissed.
            ProgressHUD.dismissDialog();
            ToastUtil.showToastShort(LoginActivity.this, getString(R.string.login_error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens RegisterSecondActivity and closes this screen so back navigation skips the login form.
     */
    public void openRegisterToTest() {
        Intent intent = new Intent(LoginActivity.this, RegisterSecondActivity.class);
        startActivity(intent);
        finish();
    }

    public void getDCPData() {

        if (NetworkUtil.checkInternetConnection(this)) {

            // Passes this screen as the callback and /dcpReportCounselling as the tag, so the
            // reply lands in the DCP branch of handleResponse; the mobile number comes from
            // preferences, which the profile branch has just set.
            ProgressHUD.showDialog(LoginActivity.this, "", false);
            RequestController requestController = new RequestController();
            requestController.validatePatient_Report(LoginActivity.this, PreferenceUtil.getMobileNumber(LoginActivity.this), this, "/dcpReportCounselling");
        } else {
            ToastUtil.showToastLong(LoginActivity.this, getString(R.string.no_internet_connection));
        }
    }

    public void setCustomFont() {
        // Regular and bold typefaces; only the toolbar title gets the bold one.
        Typeface typeface = FontUtil.getFontStyle(LoginActivity.this);
        Typeface typefaceBold = FontUtil.getBoldFontStyle(LoginActivity.this);
        edtPassword.setTypeface(typeface);
        edtMobileNo.setTypeface(typeface);
        tv_guestcheckout.setTypeface(typeface);
        tvForgotPassword.setTypeface(typeface);
        tvRegister.setTypeface(typeface);
        btnLogin.setTypeface(typeface);
        titleTxt.setTypeface(typefaceBold);
        tv_dontreg.setTypeface(typeface);
        tv_noacc.setTypeface(typeface);
        tv_whylogin.setTypeface(typeface);
    }
}
