/*
 * Shows the signed-in user's profile and lets them change one field at a time: name, email, gender
 * or date of birth. init binds the views, fills them from PreferenceUtil and wires the listeners.
 * An edit icon sets flag, and setViews opens the matching part of the rl_edit panel. Save goes
 * through validate and then updateProfile, which posts the whole profile with only the flagged
 * field taken from input; on a "successful" reply, setPreferences stores that field and refreshes
 * its label. The same screen also links to other areas of the app, handles logout, and shows or
 * hides the blog-preference row from a server lookup.
 */
package zalberen.com.zalberen.AccountDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;
import base.fragment.CustomAlertDialog;
import base.fragment.DatePickerFragment;
import base.listeners.DateTimeListeners;
import base.ui.ProgressHUD;
import base.util.DateAndTimeUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.StringUtil;
import base.util.ToastUtil;
import base.util.Utility;
import base.util.Validator;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.util.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.DigiLocker.DigiLockerActivity;
import zalberen.com.zalberen.Main.MainActivity;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Activity.AddressActivity;
import zalberen.com.zalberen.TestBooking.Ui.Activity.BookATestActivity;
import zalberen.com.zalberen.TestBooking.Ui.Activity.MyBookingsActivity;
import zalberen.com.zalberen.TestReports.Activity.TestReportActivity;
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity;

/**
 * This activity is created to show user's information and to update the details
 */
public class MyAccount extends BaseActivity implements View.OnClickListener,
        CustomAlertDialog.AlertDialogListener, DateTimeListeners {

    TextView tv_username, tv_email, tv_gender, tv_mobile, tv_dob;
    Button btn_logout;
    LinearLayout layout_home, layout_account, layout_cart, layout_blogpref, layout_locker, layout_language, layout_editgender;
    ImageView btnBack;
    TextView tv_orders, tv_reports, tv_addresses, tv_blogpref, tv_locker, tv_cancel, tv_save;
    RelativeLayout rl_edit;
    TextView tv_updatetitle, tv_male, tv_female;
    EditText et_editfirstname, et_editlastname, et_editemail;
    ImageView iv_editname, iv_editemail, iv_editgender, iv_editdob;
    /**
     * gender holds the choice from the male/female toggles and is sent only when flag is 2; dob
     * holds the converted date from setDate and is sent only when flag is 3.
     */
    String gender, dob;
    /**
     * Selects which field is being edited: -1 none, 0 name, 1 email, 2 gender, 3 date of birth.
     * validate, setViews, updateProfile and setPreferences all branch on it. setPreferences reads
     * it when the server replies, so it must not change between sending a request and getting the
     * reply, or the wrong field would be stored.
     */
    int flag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language is applied to the default locale and the base resources before
        // setContentView, so the layout inflates with strings in that language.
        String languageToLoad = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_myaccount);
        // init must run after setContentView, because every findViewById in it looks up views in
        // this layout.
        init();
        // sending mobile no to get blog category id and name
        getCategory();
    }

    /**
     * Method to initialise the variables to the views
     */
    @Override
    public void init() {
        // Looks up every view once per layout inflation. onResume inflates the layout again, so
        // these references and listeners are rebound each time.
        btnBack = (ImageView) findViewById(R.id.btn_back);
        layout_home = (LinearLayout) findViewById(R.id.layout_home);
        layout_account = (LinearLayout) findViewById(R.id.layout_myaccount);
        layout_cart = (LinearLayout) findViewById(R.id.layout_mycart);
        layout_blogpref = (LinearLayout) findViewById(R.id.linlay_blogpref);
        layout_locker = (LinearLayout) findViewById(R.id.linlay_locker);
        layout_language = (LinearLayout) findViewById(R.id.linlay_langpref);
        tv_username = (TextView) findViewById(R.id.tv_name);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        tv_dob = (TextView) findViewById(R.id.tv_dob);
        tv_orders = (TextView) findViewById(R.id.tv_orders);
        tv_reports = (TextView) findViewById(R.id.tv_reports);
        tv_addresses = (TextView) findViewById(R.id.tv_addresses);
        tv_blogpref = (TextView) findViewById(R.id.tv_blogpref);
        tv_locker = (TextView) findViewById(R.id.tv_locker);
        btn_logout = (Button) findViewById(R.id.btn_logout);
        rl_edit = (RelativeLayout) findViewById(R.id.rl_edit);
        layout_editgender = (LinearLayout) findViewById(R.id.layout_editgender);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_updatetitle = (TextView) findViewById(R.id.tv_updatetitle);
        et_editfirstname = (EditText) findViewById(R.id.et_firstname);
        et_editlastname = (EditText) findViewById(R.id.et_lastname);
        et_editemail = (EditText) findViewById(R.id.et_email);
        tv_male = (TextView) findViewById(R.id.tv_editmale);
        tv_female = (TextView) findViewById(R.id.tv_editfemale);
        iv_editname = (ImageView) findViewById(R.id.iv_editname);
        iv_editemail = (ImageView) findViewById(R.id.iv_editemail);
        iv_editgender = (ImageView) findViewById(R.id.iv_editgender);
        iv_editdob = (ImageView) findViewById(R.id.iv_editdob);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_save = (TextView) findViewById(R.id.tv_save);
        // Picking a date has no save step: setDate receives the chosen date and calls
        // updateProfile directly, without going through validate.
        iv_editdob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting flag to 3 first makes updateProfile send the picked date and
                // setPreferences store it.
                flag = 3;
                DatePickerFragment date = new DatePickerFragment();
                date.setDateTimeListeners(MyAccount.this, iv_editdob);
                // The stored DOB must start with yyyy-MM-dd and be at least 10 characters long;
                // otherwise the picker opens without a default. For example, "1990-05-21" gives
                // year 1990, month 5 and day 21. The month is passed on as written in the string,
                // counting from 1.
                try {
                    int year = Integer.parseInt(PreferenceUtil.getUserDOB(MyAccount.this).substring(0, 4));
                    int month = Integer.parseInt(PreferenceUtil.getUserDOB(MyAccount.this).substring(5, 7));
                    int day = Integer.parseInt(PreferenceUtil.getUserDOB(MyAccount.this).substring(8, 10));
                    Log.e("year", "" + year);
                    Log.e("month", "" + month);
                    Log.e("date", "" + day);
                    // Only reached when all three substrings parse. A missing, short or
                    // non-numeric stored value throws, and the catch below lets the picker open
                    // without a default date.
                    date.setDefaultDate(year, month, day, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                date.setMaximumDateInDatePicker(true);
                date.setMinimumForDob(true);
                date.setMinimumDateInDatePicker(118, true);
                date.show(MyAccount.this.getFragmentManager(), "timePicker");
            }
        });
        iv_editname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clearData puts the stored values back into the edit fields, and setViews then
                // shows only the inputs for the chosen field.
                flag = 0;
                clearData();
                setViews();
            }
        });
        iv_editemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 1;
                clearData();
                setViews();
            }
        });
        iv_editgender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 2;
                // Clearing gender means validate rejects Save until the user taps Male or Female.
                // The highlight that clearData restores only changes how the buttons look and does
                // not set this field.
                gender = "";
                clearData();
                setViews();
            }
        });
        tv_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped option gets the gray background and the active icon, and the other
                // option is reset. The string stored here is what updateProfile sends as "gender".
                tv_male.setBackgroundColor(getResources().getColor(R.color.gray10));
                tv_female.setBackgroundColor(getResources().getColor(R.color.white));
                tv_male.setCompoundDrawablesWithIntrinsicBounds(R.drawable.male_active, 0, 0, 0);
                tv_female.setCompoundDrawablesWithIntrinsicBounds(R.drawable.female_inactive, 0, 0, 0);
                gender = "Male";
            }
        });
        tv_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_male.setBackgroundColor(getResources().getColor(R.color.white));
                tv_female.setBackgroundColor(getResources().getColor(R.color.gray10));
                tv_male.setCompoundDrawablesWithIntrinsicBounds(R.drawable.male_inactive, 0, 0, 0);
                tv_female.setCompoundDrawablesWithIntrinsicBounds(R.drawable.female_active, 0, 0, 0);
                gender = "Female";
            }
        });


        tv_locker = (TextView) findViewById(R.id.tv_locker);

        // The profile labels show the values cached in preferences, not fresh server data. They
        // change only through setPreferences after a successful update.
        tv_username.setText(PreferenceUtil.getUserName(getApplicationContext()));
        tv_email.setText(PreferenceUtil.getEmail(getApplicationContext()));
        tv_mobile.setText(PreferenceUtil.getMobileNumber(getApplicationContext()));
        tv_gender.setText(PreferenceUtil.getUserGender(getApplicationContext()));
        try {
            // Only the first ten characters, the yyyy-MM-dd part, are converted for display. If
            // the stored value is shorter than that, substring throws, the catch skips it, and the
            // label keeps its layout text.
            tv_dob.setText(DateAndTimeUtil.changeyyyymmddtoddmmyyyy(PreferenceUtil.getUserDOB(getApplicationContext()).substring(0, 10)));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // One shared handler, onClick below, serves all of these views and tells them apart by
        // view id.
        btnBack.setOnClickListener(this);
        layout_home.setOnClickListener(this);
        layout_account.setOnClickListener(this);
        layout_language.setOnClickListener(this);
        layout_cart.setOnClickListener(this);
        tv_orders.setOnClickListener(this);
        tv_reports.setOnClickListener(this);
        tv_addresses.setOnClickListener(this);
        tv_blogpref.setOnClickListener(this);
        tv_locker.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_save.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        // Routes a tap by view id. The navigation cases start another screen, and some also close
        // this one.
        Intent i = null;
        switch (view.getId()) {

            case R.id.layout_home:
                finish();
                break;

            case R.id.btn_back:
                finish();
                break;
            // The cart opens the booking screen with a "cart_detail" extra set to the cart_detail
            // string resource.
            case R.id.layout_mycart:
                i = new Intent(MyAccount.this, BookATestActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cart_detail", getString(R.string.cart_detail));
                i.putExtras(bundle);

                startActivity(i);
                break;
            case R.id.linlay_langpref:
                startActivity(new Intent(MyAccount.this, LanguageActivity.class));
                break;
            case R.id.tv_orders:
                startActivity(new Intent(MyAccount.this, MyBookingsActivity.class));
                break;
            case R.id.tv_addresses:
                // The address list is opened only for a logged-in user. Otherwise the login screen
                // opens and this screen is finished.
                if (PreferenceUtil.getLoginStatus(MyAccount.this))
                    startActivity(new Intent(MyAccount.this, AddressActivity.class));
                else {
                    startActivity(new Intent(MyAccount.this, LoginActivity.class));
                    finish();
                }
                break;
            case R.id.tv_reports:
                startActivity(new Intent(MyAccount.this, TestReportActivity.class));
                break;
            case R.id.tv_blogpref:
                startActivity(new Intent(MyAccount.this, BlogUpdatePref.class));
                break;
            case R.id.tv_locker:
                startActivity(new Intent(MyAccount.this, DigiLockerActivity.class));
                break;
            case R.id.btn_logout:

                // When no one is logged in, the button just opens login. When someone is, a
                // confirmation dialog is shown, and its positive answer arrives in
                // onPositiveClick.
                if (!PreferenceUtil.getLoginStatus(this)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {

                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = manager
                            .beginTransaction();

                    // Any dialog still attached under the same tag is removed in the same
                    // transaction that shows the new one, so repeated taps leave only one logout
                    // dialog.
                    Fragment prev = manager.findFragmentByTag("yourTag");
                    if (prev != null) {

                        fragmentTransaction.remove(prev);
                    }

                    CustomAlertDialog alert = new CustomAlertDialog();
                    alert.newInstance(this, getString(R.string.log_out), getString(R.string.log_out),
                            getString(R.string.dialog_title_logout)).show(fragmentTransaction, "yourTag");
                }
                break;

            case R.id.tv_cancel:
                // Cancel hides the keyboard and the edit panel, empties the inputs, resets both
                // gender buttons to inactive, and sets flag back to -1 so no field is marked as
                // being edited.
                hideSoftKeyboard(MyAccount.this);
                rl_edit.setVisibility(View.GONE);
                et_editemail.setText("");
                et_editfirstname.setText("");
                et_editlastname.setText("");
                tv_male.setBackgroundColor(getResources().getColor(R.color.white));
                tv_female.setBackgroundColor(getResources().getColor(R.color.white));
                tv_male.setCompoundDrawablesWithIntrinsicBounds(R.drawable.male_inactive, 0, 0, 0);
                tv_female.setCompoundDrawablesWithIntrinsicBounds(R.drawable.female_inactive, 0, 0, 0);
                flag = -1;
                break;

            case R.id.tv_save:
                // Nothing is sent unless validate passes. With flag at -1, validate returns true
                // and updateProfile resends every stored value unchanged.
                if (validate()) {
                    updateProfile();
                }
                break;
            case R.id.tv_male:
                tv_male.setBackgroundColor(getResources().getColor(R.color.gray10));
                tv_female.setBackgroundColor(getResources().getColor(R.color.white));
                gender = "Male";
                break;
            case R.id.tv_female:
                tv_male.setBackgroundColor(getResources().getColor(R.color.white));
                tv_female.setBackgroundColor(getResources().getColor(R.color.gray10));
                gender = "Female";
                break;
        }
    }

    /**
     * Checks only the inputs for the field that flag selects. On the first failure it shows a
     * short toast naming the problem and returns false. For any other flag value, including 3 and
     * -1, it returns true without checking anything.
     */
    public boolean validate() {
        if (flag == 0) {
            if (TextUtils.isEmpty(et_editfirstname.getText().toString())) {
                ToastUtil.showToastShort(MyAccount.this, getString(R.string.first_name));
                return false;
            }
            if (TextUtils.isEmpty(et_editlastname.getText().toString())) {
                ToastUtil.showToastShort(MyAccount.this, getString(R.string.last_name));
                return false;
            }
        } else if (flag == 1) {
            if (TextUtils.isEmpty(et_editemail.getText().toString())) {
                ToastUtil.showToastShort(MyAccount.this, getString(R.string.email));
                return false;
            }
            // Emptiness is checked first so a blank entry gets the "email" prompt; only a
            // non-empty value is passed to Validator.validateMail.
            if (!Validator.validateMail(et_editemail.getText().toString())) {
                ToastUtil.showToastShort(MyAccount.this, getString(R.string.validemail));
                return false;
            }
        } else if (flag == 2) {
            if (TextUtils.isEmpty(gender)) {
                ToastUtil.showToastShort(MyAccount.this, getString(R.string.selectgender));
                return false;
            }
        }
        return true;
    }

    @Override
    public void onPositiveClick(String title) {
        // The local session is cleared only inside logoutSuccess, once Utility.notificationLogout
        // reports success. If it never calls back, the user stays logged in.
        Utility.notificationLogout(this, new Utility.LogoutListener() {
            @Override
            public void logoutSuccess() {
                // Resets the login flag, identity fields, blog categories, fitness links and
                // counters, and location state. Then MainActivity opens and this screen finishes,
                // so Back cannot return to a profile with no session.
                PreferenceUtil.setFlagForTokenUpdatedOnSertver(getApplicationContext(), false);
                PreferenceUtil.setLoginStatus(getApplicationContext(), false);
                PreferenceUtil.setUserName(getApplicationContext(), "");
                PreferenceUtil.setMobileNumber(getApplicationContext(), "");
                PreferenceUtil.setEmail(getApplicationContext(), "");
                PreferenceUtil.setUserId(MyAccount.this.getApplicationContext(), "");
                PreferenceUtil.setString(MyAccount.this.getApplicationContext(), "SELECTED_BLOG_CATEGORIES", "");
                PreferenceUtil.setPrefFitbit(MyAccount.this.getApplicationContext(), false);
                PreferenceUtil.setPrefGooglefit(MyAccount.this.getApplicationContext(), false);
                PreferenceUtil.setCaloriesBurnt(MyAccount.this.getApplicationContext(), 0);
                PreferenceUtil.setPrefStepstaken(MyAccount.this.getApplicationContext(), "");
                PreferenceUtil.setLocationUpdate(MyAccount.this.getApplicationContext(), true);
                PreferenceUtil.setLocationDate(MyAccount.this.getApplicationContext(), "");
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Cancelling the logout dialog leaves every preference unchanged.
     */
    @Override
    public void onNagetiveClick(String title) {

    }

    // Method to get blog user categories to set the blog layout
    public void getCategory() {
        // With no connection nothing is requested, and the blog-preference row keeps the
        // visibility set in the layout.
        if (NetworkUtil.checkInternetConnection(this)) {
            try {
                final JSONObject jsonObject = new JSONObject();
                // The mobile number is what the request sends as "userName".
                jsonObject.put("userName", PreferenceUtil.getMobileNumber(this));

                StringEntity stringEntity = new StringEntity(jsonObject.toString());
                Log.e("request", jsonObject.toString());
                stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
                AsyncHttpClient client = new AsyncHttpClient();

                client.post(MyAccount.this, "https://www.diagnostics.example/api/publish/getBlogUser", stringEntity, "application/json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        String result = new String(response);
                        Log.e("cat_response", result);
                        try {
                            JSONObject object = new JSONObject(result);
                            // Reading categoryIdList makes a reply without that array throw a
                            // JSONException. The catch then skips the visibility change.
                            object.getJSONArray("categoryIdList");
                            // org.json returns the text "null" for a JSON null, so a user with no
                            // blog record gets the row hidden. Any other name shows it.
                            if (object.getString("userName").equals("null")) {
                                layout_blogpref.setVisibility(View.GONE);
                            } else
                                layout_blogpref.setVisibility(View.VISIBLE);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        ProgressHUD.dismissDialog();
                        Toast.makeText(MyAccount.this.getApplicationContext(), "" + error, Toast.LENGTH_LONG).show();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setTime(int hour, int minutes) {

    }

    @Override
    public void setDate(int year, int monthOfYear, int dayOnMonth, View view) {
        switch (view.getId()) {
            case R.id.iv_editdob:
                // Builds the date in StringUtil's MM/dd/yyyy form, which changeddmmyyyytoYYYYMMdd
                // converts.
                dob = StringUtil.getDateWithMmDdYy(getApplicationContext(), year, monthOfYear, dayOnMonth, "skip");
                String storedDob = PreferenceUtil.getUserDOB(this);
                // Anything stored after the first ten characters is kept and appended to the new
                // date. For example, a stored "1990-05-21T00:00:00" with a new pick of 1991-06-02
                // gives "1991-06-02T00:00:00". A stored value of ten characters or fewer gets
                // nothing appended.
                dob = DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(dob) + (storedDob.length() > 10 ? storedDob.substring(10) : "");
                // Because this case calls updateProfile directly, a picked date is sent at once,
                // without Save.
                updateProfile();
                break;

        }
    }

    @Override
    public void setDateToView() {

    }

    /**
     * Shows the edit panel with its title and only the inputs for the current flag. For flag 3 or
     * -1 the panel appears with whatever inputs were last visible.
     */
    public void setViews() {
        rl_edit.setVisibility(View.VISIBLE);
        if (flag == 0) {
            tv_updatetitle.setText(getString(R.string.updatename));
            et_editfirstname.setVisibility(View.VISIBLE);
            et_editlastname.setVisibility(View.VISIBLE);
            et_editemail.setVisibility(View.GONE);
            layout_editgender.setVisibility(View.GONE);
        } else if (flag == 1) {
            tv_updatetitle.setText(getString(R.string.updateemail));
            et_editfirstname.setVisibility(View.GONE);
            et_editlastname.setVisibility(View.GONE);
            et_editemail.setVisibility(View.VISIBLE);
            layout_editgender.setVisibility(View.GONE);
        } else if (flag == 2) {
            tv_updatetitle.setText(getString(R.string.updategender));
            et_editfirstname.setVisibility(View.GONE);
            et_editlastname.setVisibility(View.GONE);
            et_editemail.setVisibility(View.GONE);
            layout_editgender.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the edit inputs to the stored name and email and highlights the stored gender. Any
     * stored gender other than "male", ignoring case and including an empty one, shows Female as
     * active.
     */
    public void clearData() {
        et_editemail.setText(PreferenceUtil.getEmail(this));
        et_editfirstname.setText(PreferenceUtil.getFirstName(this));
        et_editlastname.setText(PreferenceUtil.getLastName(this));
        if (PreferenceUtil.getUserGender(this).equalsIgnoreCase("male")) {
            tv_male.setBackgroundColor(getResources().getColor(R.color.gray10));
            tv_female.setBackgroundColor(getResources().getColor(R.color.white));
            tv_male.setCompoundDrawablesWithIntrinsicBounds(R.drawable.male_active, 0, 0, 0);
            tv_female.setCompoundDrawablesWithIntrinsicBounds(R.drawable.female_inactive, 0, 0, 0);
        } else {
            tv_male.setBackgroundColor(getResources().getColor(R.color.white));
            tv_female.setBackgroundColor(getResources().getColor(R.color.gray10));
            tv_male.setCompoundDrawablesWithIntrinsicBounds(R.drawable.male_inactive, 0, 0, 0);
            tv_female.setCompoundDrawablesWithIntrinsicBounds(R.drawable.female_active, 0, 0, 0);
        }
    }

    // Method for updating profile
    public void updateProfile() {
        // With no connection the method returns quietly: the edit panel stays open and no toast
        // appears.
        if (NetworkUtil.checkInternetConnection(MyAccount.this)) {
            try {
                // The progress dialog is shown and the edit panel hidden before the request. Both
                // reply paths dismiss the dialog.
                ProgressHUD.showDialog(MyAccount.this, "", false);
                rl_edit.setVisibility(View.GONE);
                AsyncHttpClient client = new AsyncHttpClient();
                client.addHeader("x-auth-token", PreferenceUtil.getToken(getApplicationContext()));
                // A timeout of 100000 ms, which is 100 seconds.
                client.setTimeout(100000);
                final JSONObject object = new JSONObject();
                // The server gets the full profile every time. Only the field chosen by flag comes
                // from the inputs or the picked date; every other field is copied from
                // preferences. For example, with flag 1 the body has the stored names, phone,
                // gender and date of birth, plus the typed email.
                object.put("id", PreferenceUtil.getUserId(this));
                if (flag == 0) {
                    object.put("firstName", et_editfirstname.getText().toString());
                    object.put("lastName", et_editlastname.getText().toString());
                } else {
                    object.put("firstName", PreferenceUtil.getFirstName(MyAccount.this));
                    object.put("lastName", PreferenceUtil.getLastName(MyAccount.this));
                }
                object.put("phoneNo", PreferenceUtil.getMobileNumber(this));
                if (flag == 1)
                    object.put("email", et_editemail.getText().toString());
                else
                    object.put("email", PreferenceUtil.getEmail(this));

                if (flag == 2)
                    object.put("gender", gender);
                else
                    object.put("gender", PreferenceUtil.getUserGender(this));

                if (flag == 3)
                    object.put("dob", dob);
                else
                    object.put("dob", PreferenceUtil.getUserDOB(this));
                final JSONObject jsonObject = new JSONObject();
                // The profile is nested under a "user" key, giving {"user":{...}}, and is encoded
                // as UTF-8 so non-ASCII names survive.
                jsonObject.put("user", object);
                StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
                Log.e("request", jsonObject.toString());
                stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
                client.post(MyAccount.this, "https://myaccount.diagnostics.example/minerva/user/updateUserProfile", stringEntity, "application/json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        String result = new String(response);
                        Log.e("updateaccount_response", result);
                        ProgressHUD.dismissDialog();
                        try {
                            JSONObject jsonObject1 = new JSONObject(result);
                            // Only a "msg" of "successful", ignoring case, saves locally. Any
                            // other msg shows the failure toast. A reply that is not JSON or has
                            // no "msg" throws, and the catch shows nothing.
                            if (jsonObject1.getString("msg").equalsIgnoreCase("successful")) {
                                ToastUtil.showToastShort(MyAccount.this, getString(R.string.updatesuccess));
                                // Preferences and labels are updated only after the server
                                // confirms, so a failed request leaves the displayed values as
                                // they were.
                                setPreferences();
                            } else
                                ToastUtil.showToastShort(MyAccount.this, getString(R.string.updatefail));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        ProgressHUD.dismissDialog();
                        Toast.makeText(MyAccount.this.getApplicationContext(), "" + error, Toast.LENGTH_LONG).show();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // sets the preferences after updating the user profile
    public void setPreferences() {
        if (flag == 0) {
            PreferenceUtil.setFirstName(this, et_editfirstname.getText().toString());
            PreferenceUtil.setLastName(this, et_editlastname.getText().toString());
            PreferenceUtil.setUserName(MyAccount.this, et_editfirstname.getText().toString() + " " + et_editlastname.getText().toString());
            tv_username.setText(PreferenceUtil.getUserName(getApplicationContext()));
        }
        if (flag == 1) {
            PreferenceUtil.setEmail(MyAccount.this, et_editemail.getText().toString());
            tv_email.setText(PreferenceUtil.getEmail(getApplicationContext()));
        }
        if (flag == 2) {
            PreferenceUtil.setUserGender(MyAccount.this, gender);
            tv_gender.setText(PreferenceUtil.getUserGender(getApplicationContext()));
        }
        if (flag == 3) {
            PreferenceUtil.setUserDOB(MyAccount.this, dob);
            // The display again uses only the first ten characters of the saved value, the same
            // way init shows it.
            tv_dob.setText(DateAndTimeUtil.changeyyyymmddtoddmmyyyy(PreferenceUtil.getUserDOB(getApplicationContext()).substring(0, 10)));
        }
    }

    /**
     * If no view has focus, getCurrentFocus returns null, and the exception is swallowed, so the
     * call does nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            // Ignore
        }
    }

    @Override
    public void onResume() {
        String languageToLoad = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_myaccount);
        init();

        // The blog-row lookup is repeated with every resume, so its visibility follows the
        // server's current answer.
        getCategory();

        super.onResume();
    }
}
