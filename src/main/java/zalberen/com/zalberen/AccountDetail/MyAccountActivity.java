/*
 * Shows the signed-in user's profile from stored preferences and lets the user change one field at
 * a time: name, email, gender or date of birth. The `flag` field ties the edit flow together. Each
 * edit icon sets it, `setViews` shows the matching inputs, `validate` checks them, and
 * `updateProfile` takes that one field from the inputs and every other field from preferences. On
 * a successful reply, `setPreferences` stores only the edited field. A date edit skips the
 * overlay: the picker calls `setDate`, which builds `dob` and posts at once. Card taps open other
 * screens, and a confirmed logout resets session preferences and restarts at `MainActivity`.
 */
package zalberen.com.zalberen.AccountDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.cardview.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import base.util.FontUtil;
import base.util.GoogleAnalytics;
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

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.DigiLocker.DigiLockerActivity;
import zalberen.com.zalberen.Fitness.CalorieTracker.Activities.CalorieTrackerActivity;
import zalberen.com.zalberen.Main.MainActivity;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Activity.AddressActivity;
import zalberen.com.zalberen.TestBooking.Ui.Activity.BookATestActivity;
import zalberen.com.zalberen.TestBooking.Ui.Activity.RecentOrderActivity;
import zalberen.com.zalberen.TestReports.Activity.TestReportActivity;
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity;
import zalberen.com.zalberen.ui.activities.WalletActivity;

/**
 * Listens for view clicks, for date picker results through `DateTimeListeners`, and for the logout
 * confirmation buttons through `CustomAlertDialog.AlertDialogListener`.
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener, DateTimeListeners, CustomAlertDialog.AlertDialogListener {
    TextView tv_title, tv_name, tv_gender, tv_mobileno, tv_email, tv_dob, tv_cart, tv_account, tv_home, tv_myorders, tv_addressbook, tv_myreports, tv_mydocs, tv_blogprefs, tv_wellness,
            tv_logout, tv_languagepref, tv_male, tv_female, tv_updatetitle;
    CardView cv_myreport, cv_myorder, cv_addressbooking, cv_mydocument, cv_mywellness, cv_blogpref, cv_languagepref, cv_logout, cv_rewards;
    LinearLayout layout_home, layout_account, layout_cart, layout_editgender;
    ImageView btn_back, iv_editname, iv_editemail, iv_editdob, iv_editgender;
    /**
     * `gender` holds the choice made in the gender editor. `dob` holds a newly picked date in the
     * stored yyyy-MM-dd form, plus any tail copied from the stored value.
     */
    String gender, dob;
    /**
     * Records which field is being edited: -1 means none, 0 name, 1 email, 2 gender, 3 date of
     * birth. Only the edit icons and the cancel button change it, and `validate`, `updateProfile`
     * and `setPreferences` all branch on it.
     */
    int flag = -1;

    EditText et_editfirstname, et_editlastname, et_editemail;
    TextView tv_save, tv_cancel;
    RelativeLayout rl_edit;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied before the layout is inflated, so `getString` and the
        // inflated views use it; `Locale.setDefault` changes the default for the whole process.
        final String localeName = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(localeName);
        Locale.setDefault(locale);
        final Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources()
                .updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_my_account);
        init();
        setCustomFont();
    }

    @Override
    public void onResume() {
        super.onResume();
        final String localeName = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(localeName);
        Locale.setDefault(locale);
        final Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources()
                .updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        // `onResume` repeats the whole setup, so each return to this screen builds a fresh layout,
        // rebinds every field and rereads the profile from preferences. This picks up a language
        // changed in `LanguageActivity`, but any text typed into the edit overlay is discarded
        // along with the old views.
        setContentView(R.layout.activity_my_account);
        init();
        setCustomFont();

        // Logs this screen to analytics each time it becomes visible.
        GoogleAnalytics.logScreen("MY Account");
    }

    /**
     * Must run after `setContentView`, because every `findViewById` here reads from the current
     * layout. It fills the profile texts from preferences and then registers all click handlers.
     */
    @Override
    public void init() {

        tv_title = (TextView) findViewById(R.id.title_txt_view);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_mobileno = (TextView) findViewById(R.id.tv_mobileno);

        btn_back = (ImageView) findViewById(R.id.btn_back);
        cv_myreport = (CardView) findViewById(R.id.cv_myreport);
        cv_myorder = (CardView) findViewById(R.id.cv_myorder);
        cv_addressbooking = (CardView) findViewById(R.id.cv_addressbooking);
        cv_mydocument = (CardView) findViewById(R.id.cv_mydocument);
        cv_mywellness = (CardView) findViewById(R.id.cv_mywellness);
        cv_blogpref = (CardView) findViewById(R.id.cv_blogpref);
        cv_languagepref = (CardView) findViewById(R.id.cv_languagepref);
        cv_logout = (CardView) findViewById(R.id.cv_logout);
        cv_rewards = (CardView) findViewById(R.id.cv_myrewards);


        layout_home = (LinearLayout) findViewById(R.id.layout_home);
        layout_account = (LinearLayout) findViewById(R.id.layout_myaccount);
        layout_cart = (LinearLayout) findViewById(R.id.layout_mycart);

        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_dob = (TextView) findViewById(R.id.tv_dob);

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

        tv_home = (TextView) findViewById(R.id.tv_home);
        tv_account = (TextView) findViewById(R.id.tv_account);
        tv_cart = (TextView) findViewById(R.id.tv_cart);
        tv_myorders = (TextView) findViewById(R.id.tv_myorders);
        tv_myreports = (TextView) findViewById(R.id.tv_myreports);
        tv_mydocs = (TextView) findViewById(R.id.tv_mydocs);
        tv_addressbook = (TextView) findViewById(R.id.tv_addressbook);
        tv_blogprefs = (TextView) findViewById(R.id.tv_blogprefs);
        tv_wellness = (TextView) findViewById(R.id.tv_wellness);
        tv_languagepref = (TextView) findViewById(R.id.tv_languagepref);
        tv_logout = (TextView) findViewById(R.id.tv_logout);

        tv_title.setText(getString(R.string.myaccount));

        // The setters run in order, and a throw skips the ones after it. The date line comes last,
        // so a stored DOB shorter than ten characters (`substring` throws) loses only the date
        // text. For example, a stored "1990-05-12T00:00:00" is cut to "1990-05-12" before
        // conversion for display.
        try {
            tv_name.setText(PreferenceUtil.getUserName(getApplicationContext()));
            tv_mobileno.setText(PreferenceUtil.getMobileNumber(getApplicationContext()));
            tv_gender.setText(PreferenceUtil.getUserGender(getApplicationContext()));
            tv_email.setText(PreferenceUtil.getEmail(getApplicationContext()));
            tv_gender.setText(PreferenceUtil.getUserGender(getApplicationContext()));
            tv_dob.setText(DateAndTimeUtil.changeyyyymmddtoddmmyyyy(PreferenceUtil.getUserDOB(getApplicationContext()).substring(0, 10)));
        } catch (Exception e) {
            e.printStackTrace();
        }


        iv_editdob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the picker opens, so that the `updateProfile` call triggered from
                // `setDate` sends the picked `dob` instead of the stored one.
                flag = 3;
                DatePickerFragment datePicker = new DatePickerFragment();
                // The picker reports back to this activity and passes `iv_editdob` as the view;
                // `setDate` switches on that view's id.
                datePicker.setDateTimeListeners(MyAccountActivity.this, iv_editdob);
                // These parses need the stored DOB to have digits at positions 0-3, 5-6 and 8-9,
                // which is the yyyy-MM-dd prefix. Otherwise the picker opens without a default.
                try {
                    int year = Integer.parseInt(PreferenceUtil.getUserDOB(MyAccountActivity.this).substring(0, 4));
                    int month = Integer.parseInt(PreferenceUtil.getUserDOB(MyAccountActivity.this).substring(5, 7));
                    int date = Integer.parseInt(PreferenceUtil.getUserDOB(MyAccountActivity.this).substring(8, 10));
                    Log.e("year", "" + year);
                    Log.e("month", "" + month);
                    Log.e("date", "" + date);
                    datePicker.setDefaultDate(year, month, date, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The picker's upper and lower date limits are configured before `show`, so they
                // are in place when the dialog is built.
                datePicker.setMaximumDateInDatePicker(true);
                datePicker.setMinimumForDob(true);
                datePicker.setMinimumDateInDatePicker(118, true);
                datePicker.show(getFragmentManager(), "timePicker");

            }
        });

        // Each edit icon follows the same sequence: set `flag`, load the stored values into the
        // inputs with `clearData`, then reveal only the matching inputs with `setViews`.
        iv_editname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 0;
                clearData();
                setViews();
            }
        });
        iv_editemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                clearData();
                setViews();
            }
        });
        iv_editgender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 2;
                // Seeds `gender` from the stored value, so pressing save without tapping male or
                // female sends the stored gender back unchanged.
                gender = PreferenceUtil.getUserGender(getApplicationContext());
                clearData();
                setViews();
            }
        });


        // Tapping male or female only changes the highlight and the `gender` field. The value
        // reaches the server only when save is pressed while `flag` is 2.
        tv_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_male.setBackgroundColor(getResources().getColor(R.color.gray10));
                tv_female.setBackgroundColor(getResources().getColor(R.color.white));
                tv_male.setCompoundDrawablesWithIntrinsicBounds(R.drawable.male_active, 0, 0, 0);
                tv_female.setCompoundDrawablesWithIntrinsicBounds(R.drawable.female_inactive, 0, 0, 0);
                gender = "Male";
            }
        });

        tv_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_male.setBackgroundColor(getResources().getColor(R.color.white));
                tv_female.setBackgroundColor(getResources().getColor(R.color.gray10));
                tv_male.setCompoundDrawablesWithIntrinsicBounds(R.drawable.male_inactive, 0, 0, 0);
                tv_female.setCompoundDrawablesWithIntrinsicBounds(R.drawable.female_active, 0, 0, 0);
                gender = "Female";
            }
        });
        // These views all share this activity's `onClick`, which tells them apart by view id.
        cv_myreport.setOnClickListener(this);
        cv_myorder.setOnClickListener(this);
        cv_addressbooking.setOnClickListener(this);
        cv_mydocument.setOnClickListener(this);
        cv_mywellness.setOnClickListener(this);
        cv_blogpref.setOnClickListener(this);
        cv_languagepref.setOnClickListener(this);
        cv_logout.setOnClickListener(this);
        cv_rewards.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        layout_home.setOnClickListener(this);
        layout_account.setOnClickListener(this);
        layout_cart.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id with no matching case falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;

            case R.id.cv_myreport:
                startActivity(new Intent(this, TestReportActivity.class).putExtra("report_list", "report_list"));
                break;

            case R.id.cv_myorder:
                startActivity(new Intent(this, RecentOrderActivity.class));
                break;

            case R.id.cv_addressbooking:
                // The address book requires a logged-in user. Otherwise the login screen opens and
                // this screen finishes.
                if (PreferenceUtil.getLoginStatus(this)){
                    startActivity(new Intent(this, AddressActivity.class));
                }else {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
                break;

            case R.id.cv_mydocument:
                startActivity(new Intent(this, DigiLockerActivity.class));
                break;

            case R.id.cv_mywellness:
                startActivity(new Intent(this, CalorieTrackerActivity.class));
                break;

            case R.id.cv_blogpref:
                startActivity(new Intent(this, BlogUpdatePref.class));
                break;

            case R.id.cv_languagepref:
                startActivity(new Intent(this, LanguageActivity.class));
                break;

            case R.id.cv_logout:
                // When logged in, a confirmation dialog is shown and its answer comes back through
                // `onPositiveClick` or `onNagetiveClick`. When logged out, the login screen opens
                // and this screen stays in the back stack.
                if (PreferenceUtil.getLoginStatus(this)) {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    // Any earlier dialog with the same tag is removed in the same transaction that
                    // shows the new one, so repeated taps do not stack two confirmation dialogs.
                    Fragment prev = fm.findFragmentByTag("yourTag");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    CustomAlertDialog dialogFragment = new CustomAlertDialog().newInstance(
                            MyAccountActivity.this, getString(R.string.log_out),
                            getString(R.string.log_out),
                            getString(R.string.dialog_title_logout));

                    dialogFragment.show(ft, "yourTag");
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;

            case R.id.cv_myrewards:
                startActivity(new Intent(this, WalletActivity.class));
                break;

            // Home only finishes this activity, returning to whichever activity lies beneath it.
            case R.id.layout_home:
                finish();
                break;

            case R.id.layout_mycart:
                // Opens the booking screen with a "cart_detail" extra set to a localized string.
                final Intent intent = new Intent(this, BookATestActivity.class);
                Bundle bun = new Bundle();
                bun.putString("cart_detail", getString(R.string.cart_detail));
                intent.putExtras(bun);
                startActivity(intent);
                break;
            case R.id.tv_female:
                tv_male.setBackgroundColor(getResources().getColor(R.color.white));
                tv_female.setBackgroundColor(getResources().getColor(R.color.gray10));
                gender = "Female";
                break;

            case R.id.tv_male:
                tv_male.setBackgroundColor(getResources().getColor(R.color.gray10));
                tv_female.setBackgroundColor(getResources().getColor(R.color.white));
                gender = "Male";
                break;

            case R.id.tv_save:
                // The save button posts only when the inputs for the current `flag` pass
                // `validate`; `updateProfile` then hides the overlay itself.
                if (validate()) {
                    updateProfile();
                }

                break;

            case R.id.tv_cancel:
                // Cancel hides the keyboard first, while an input may still hold focus. It then
                // closes the overlay, empties the inputs, unhighlights both genders and resets
                // `flag` to -1, so `validate` passes and `updateProfile` would send only stored
                // values until an edit icon is tapped again.
                hideSoftKeyboard(MyAccountActivity.this);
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

        }

    }

    /**
     * `getCurrentFocus` returns null when no view has focus, and the resulting exception is caught
     * and ignored, so the call then has no effect.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (final Exception e) {

        }
    }

    @Override
    public void setDate(int year, int monthOfYear, int dayOfMonth, View vg) {
        switch (vg.getId()) {
            case R.id.iv_editdob:

                dob = StringUtil.getDateWithMmDdYy(getApplicationContext(), year, monthOfYear, dayOfMonth, "skip");
                String storedDob = PreferenceUtil.getUserDOB(MyAccountActivity.this);
                dob = (DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(dob)) + (storedDob.length() > 10 ? storedDob.substring(10) : "");
                // A date change has no save or cancel step and is posted as soon as it is picked,
                // with `flag` already set to 3 by the DOB icon.
                updateProfile();
                break;

        }
    }

    /**
     * Required by `DateTimeListeners`; this screen does not use it, so the body is empty.
     */
    @Override
    public void setDateToView() {

    }

    /**
     * Also required by the interface; this screen has no time input.
     */
    @Override
    public void setTime(int hour, int minute) {

    }


    /**
     * Checks only the inputs for the current `flag`; with -1 or 3 it always returns true. Checks
     * run in order, and the first failure shows its toast and returns false. `TextUtils.isEmpty`
     * treats null or zero length as empty, so text made only of spaces still passes the name and
     * email checks.
     */
    public boolean validate() {
        if (flag == 0) {
            if (TextUtils.isEmpty(et_editfirstname.getText().toString())) {
                ToastUtil.showToastShort(this, getString(R.string.first_name));
                return false;
            } else if (TextUtils.isEmpty(et_editlastname.getText().toString())) {
                ToastUtil.showToastShort(this, getString(R.string.last_name));
                return false;
            }
        } else if (flag == 1) {
            if (TextUtils.isEmpty(et_editemail.getText().toString())) {
                ToastUtil.showToastShort(this, getString(R.string.email));
                return false;
            } else if (!Validator.validateMail(et_editemail.getText().toString())) {
                ToastUtil.showToastShort(this, getString(R.string.validemail));
                return false;
            }
        } else if (flag == 2) {
            // `gender` is seeded from the stored value when the editor opens, so this check fails
            // only when nothing is stored and neither option is tapped.
            if (TextUtils.isEmpty(gender)) {
                ToastUtil.showToastShort(this, getString(R.string.selectgender));
                return false;
            }
        }
        return true;
    }

    @Override
    public void onPositiveClick(String tag) {
        Utility.notificationLogout(MyAccountActivity.this, new Utility.LogoutListener() {
            @Override
            public void logoutSuccess() {
                final Context context = getApplicationContext();
                PreferenceUtil.setFlagForTokenUpdatedOnSertver(context, false);
                PreferenceUtil.setLoginStatus(getApplicationContext(), false);
                PreferenceUtil.setUserName(getApplicationContext(), "");
                PreferenceUtil.setMobileNumber(getApplicationContext(), "");
                PreferenceUtil.setString(getApplicationContext(), "SELECTED_BLOG_CATEGORIES", "");
                PreferenceUtil.setPrefFitbit(getApplicationContext(), false);
                PreferenceUtil.setPrefGooglefit(getApplicationContext(), false);
                PreferenceUtil.setCaloriesBurnt(getApplicationContext(), 0);
                PreferenceUtil.setPrefStepstaken(getApplicationContext(), "");
                PreferenceUtil.setLocationUpdate(getApplicationContext(), true);
                PreferenceUtil.setLocationDate(getApplicationContext(), "");
                final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // `FLAG_ACTIVITY_CLEAR_TASK` together with `FLAG_ACTIVITY_NEW_TASK` removes every
                // activity in the task, so back cannot return to the account screens after logout.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public void onNagetiveClick(String tag) {

    }

    /**
     * Despite its name, this loads the stored email, first name and last name into the inputs and
     * highlights the stored gender. Any stored gender other than "male" (ignoring case), including
     * an empty one, highlights female.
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

    /**
     * Called only after `flag` is set to 0, 1 or 2. It shows the overlay, sets its title, and
     * hides every input except the ones for that field.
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
     * Always sends the complete profile wrapped as {"user": {...}}. Only the field picked by
     * `flag` comes from the inputs, `gender` or `dob`; `id`, `phoneNo` and every other field come
     * from preferences. For example, with `flag` 1 the email comes from the input and the names,
     * gender and DOB from storage.
     */
    public void updateProfile() {
        // Without a connection, nothing is sent and no message is shown; the overlay stays open.
        if (NetworkUtil.checkInternetConnection(this)) {
            try {
                // The progress dialog is shown and the overlay hidden before the request starts,
                // and both response callbacks dismiss the progress dialog.
                ProgressHUD.showDialog(this, "", false);
                rl_edit.setVisibility(View.GONE);
                AsyncHttpClient client = new AsyncHttpClient();
                // The stored token authenticates the request; loopj takes the timeout in
                // milliseconds, so 100000 is 100 seconds.
                client.addHeader("x-auth-token", PreferenceUtil.getToken(getApplicationContext()));
                client.setTimeout(100000);

                JSONObject object = new JSONObject();
                object.put("id", PreferenceUtil.getUserId(this));
                if (flag == 0) {
                    object.put("firstName", et_editfirstname.getText().toString());
                    object.put("lastName", et_editlastname.getText().toString());
                } else {
                    object.put("firstName", PreferenceUtil.getFirstName(this));
                    object.put("lastName", PreferenceUtil.getLastName(this));
                }

                object.put("phoneNo", PreferenceUtil.getMobileNumber(this));
                if (flag == 1) {
                    object.put("email", et_editemail.getText().toString());
                } else {
                    object.put("email", PreferenceUtil.getEmail(this));
                }
                if (flag == 2) {
                    object.put("gender", gender);
                } else {
                    object.put("gender", PreferenceUtil.getUserGender(this));
                }
                if (flag == 3) {
                    object.put("dob", dob);
                } else {
                    object.put("dob", PreferenceUtil.getUserDOB(this));
                }
                JSONObject json = new JSONObject();
                json.put("user", object);
                // The body is encoded as UTF-8, so names with non-ASCII characters reach the
                // server intact.
                StringEntity entity = new StringEntity(json.toString(), "UTF-8");
                Log.e("request", json.toString());

                entity.setContentType(new BasicHeader("Content-Type", "application/json"));

                // The post is asynchronous, and `setPreferences` reads `flag` and the inputs when
                // the reply arrives. They must therefore not change between sending and the
                // response, or another field would be stored.
                client.post(this, "https://account.example/minerva/user/updateUserProfile", entity, "application/json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        String response1 = new String(response);
                        Log.e("updateaccount_response", response1);
                        ProgressHUD.dismissDialog();
                        try {
                            JSONObject response2 = new JSONObject(response1);
                            // Only a "msg" equal to "successful", ignoring case, counts as
                            // success. A body that is not JSON, or has no "msg", throws inside the
                            // try, so no toast is shown and preferences are not changed.
                            if (response2.getString("msg").equalsIgnoreCase("successful")) {
                                ToastUtil.showToastShort(MyAccountActivity.this, MyAccountActivity.this.getString(R.string.updatesuccess));
                                setPreferences();
                            } else {
                                ToastUtil.showToastShort(MyAccountActivity.this, MyAccountActivity.this.getString(R.string.updatefail));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable
                            error) {
                        ProgressHUD.dismissDialog();
                        // The status code is not checked; the user sees the throwable's text.
                        Toast.makeText(getApplicationContext(), "" + error, Toast.LENGTH_LONG).show();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Stores only the field for the current `flag` and refreshes its text on screen. For a name
     * edit, the display name is built from the first and last inputs joined by one space.
     */
    public void setPreferences() {
        if (flag == 0) {
            PreferenceUtil.setFirstName(MyAccountActivity.this, et_editfirstname.getText().toString());
            PreferenceUtil.setLastName(MyAccountActivity.this, et_editlastname.getText().toString());
            PreferenceUtil.setUserName(MyAccountActivity.this, et_editfirstname.getText().toString() + " " + et_editlastname.getText().toString());
            tv_name.setText(PreferenceUtil.getUserName(getApplicationContext()));
        }
        if (flag == 1) {
            PreferenceUtil.setEmail(MyAccountActivity.this, et_editemail.getText().toString());
            tv_email.setText(PreferenceUtil.getEmail(getApplicationContext()));
        }
        if (flag == 2) {
            PreferenceUtil.setUserGender(MyAccountActivity.this, gender);
            tv_gender.setText(PreferenceUtil.getUserGender(getApplicationContext()));
        }
        if (flag == 3) {
            PreferenceUtil.setUserDOB(MyAccountActivity.this, dob);
            // Shows the date the same way `init` does, from the first ten characters of the newly
            // stored value.
            tv_dob.setText(DateAndTimeUtil.changeyyyymmddtoddmmyyyy(PreferenceUtil.getUserDOB(getApplicationContext()).substring(0, 10)));
        }
    }

    /**
     * Must run after `init`, because it styles the views just bound. `onResume` calls it again
     * because the views are recreated there. Headings and navigation labels get the bold face, and
     * profile values and inputs get the regular one.
     */
    public void setCustomFont() {
        Typeface typeface = FontUtil.getFontStyle(MyAccountActivity.this);
        Typeface typeface_bold = FontUtil.getBoldFontStyle(MyAccountActivity.this);
        tv_male.setTypeface(typeface);
        tv_female.setTypeface(typeface);
        tv_title.setTypeface(typeface_bold);
        tv_gender.setTypeface(typeface);
        tv_male.setTypeface(typeface);
        tv_name.setTypeface(typeface_bold);
        tv_mobileno.setTypeface(typeface);
        tv_email.setTypeface(typeface);
        tv_dob.setTypeface(typeface);
        tv_updatetitle.setTypeface(typeface);
        tv_cancel.setTypeface(typeface);
        tv_save.setTypeface(typeface);
        tv_cart.setTypeface(typeface_bold);
        tv_account.setTypeface(typeface_bold);
        tv_home.setTypeface(typeface_bold);
        tv_myorders.setTypeface(typeface_bold);
        tv_addressbook.setTypeface(typeface_bold);
        tv_myreports.setTypeface(typeface_bold);
        tv_mydocs.setTypeface(typeface_bold);
        tv_blogprefs.setTypeface(typeface_bold);
        tv_wellness.setTypeface(typeface_bold);
        tv_logout.setTypeface(typeface_bold);
        tv_languagepref.setTypeface(typeface_bold);
        et_editemail.setTypeface(typeface);
        et_editfirstname.setTypeface(typeface);
        et_editlastname.setTypeface(typeface);


    }
}
