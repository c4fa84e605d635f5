/*
 * Lets the user record a new sleep session or edit an existing one, then posts it as JSON to an
 * add or update endpoint and closes the screen when the server reports success. The sleep and wake
 * rows both open one DatePickerFragment. The static onComplete writes the chosen Date into the
 * static views and into sleep_Date or wake_Date, using viewFlag as set by the last onClick to pick
 * the side. In update mode, init fills every field from intent extras and rebuilds the missing
 * calendar day from the net sleep text through getSleepDate. handleResponse and handleErrorMessage
 * end the request that addSleepSession starts, by dismissing its progress dialog.
 */
package zalberen.com.zalberen.Fitness.SleepTracker.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.AsyncTask;
import base.controller.AsyncTaskResponseInterface;
import base.ui.ProgressHUD;
import base.util.DateAndTimeUtil;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.StringUtil;
import base.util.ToastUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.Fitness.StepTracker.Activities.FitnessAppsActivity;
import zalberen.com.zalberen.R;

public class AddSleepSesionActivity extends BaseActivity implements View.OnClickListener, AsyncTaskResponseInterface {

    /**
     * handleResponse also compares each callback's url against these two constants, so a request's
     * url must stay identical to the one compared there.
     */
    private static final String SLEEP_ADD_URL = "https://sleep-api.example/prod/sleep/add/";
    private static final String SLEEP_UPDATE_URL = "https://sleep-api.example/prod/sleep/update/";

    RelativeLayout rl_sleepdate, rl_sleeptime, rl_wakeupdate, rl_wakeuptime, rl_fitbit;
    /**
     * Static so the static onComplete, checkDate and compareDates can reach them without an
     * instance; onDestroy nulls them.
     */
    static TextView tv_sleptdate, tv_bedtime, tv_getupdate, tv_wakeuptime, tv_title, tv_submit, tv_duration;
    static String sleep_date, wake_date, sleepdate1, sleeptime, waketime, wakedate1, sleepDate, wakeupDate;
    /**
     * The instants currently chosen for going to bed and waking; picker seeding, ordering checks
     * and the submitted yyyyMMdd dates all read these.
     */
    static Date sleep_Date, wake_Date;
    ImageView btn_back;
    Switch sw_fitbit;
    String id;
    int timeFlag = 0;
    /**
     * 1 means the sleep side and 2 the wake side; onComplete ignores any other value, including
     * the initial 0.
     */
    static int viewFlag;
    /**
     * Set only in update mode; addSleepSession then posts to the update endpoint with the original
     * extras plus the *_update fields.
     */
    boolean updateFlag = false;
/**
 * Context for toasts raised by the static checks; it is assigned after init, so those toasts need
 * the screen to be fully created.
 */
public static Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved language is applied before setContentView so the layout and getString resolve
        // in that language.
        super.onCreate(savedInstanceState);
        String language = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_add_sleep_session);
        init();
        activity=this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the statics only if no newer instance has already replaced them, so a second
        // screen keeps its views.
        if (activity == this) {
            activity = null;
            tv_sleptdate = tv_bedtime = tv_getupdate = tv_wakeuptime = tv_title = tv_submit = tv_duration = null;
        }
    }

    public void setCustomFont() {
        Typeface font = FontUtil.getFontStyle(this);
        Typeface boldFont = FontUtil.getBoldFontStyle(this);
        tv_title.setTypeface(boldFont);
        tv_submit.setTypeface(font);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so a preference change made elsewhere shows up. The init
        // listener is already attached here, so a state change fires it, and a switch to checked
        // starts FitnessAppsActivity.
        if (PreferenceUtil.getPrefFitbit(AddSleepSesionActivity.this)) {
            sw_fitbit.setChecked(true);
            rl_fitbit.setVisibility(View.GONE);
        } else {
            sw_fitbit.setChecked(false);
            rl_fitbit.setVisibility(View.VISIBLE);
        }
        GoogleAnalytics.logScreen("Add Sleep");
    }

    private int hr, min;
    @Override
    public void init() {

        final Calendar c = Calendar.getInstance();
        hr = c.get(Calendar.HOUR_OF_DAY);
        min = c.get(Calendar.MINUTE);
        tv_sleptdate = (TextView) findViewById(R.id.tv_sleptdate);
        tv_bedtime = (TextView) findViewById(R.id.tv_bedtime);
        tv_getupdate = (TextView) findViewById(R.id.tv_getupdate);
        tv_wakeuptime = (TextView) findViewById(R.id.tv_wakeuptime);
        tv_title = (TextView) findViewById(R.id.title_txt_view);

        btn_back = (ImageView) findViewById(R.id.btn_back);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_duration = (TextView) findViewById(R.id.tv_duration);
        rl_sleepdate = (RelativeLayout) findViewById(R.id.rl_sleepdate);
        rl_sleeptime = (RelativeLayout) findViewById(R.id.rl_sleeptime);
        rl_wakeupdate = (RelativeLayout) findViewById(R.id.rl_wakeupdate);
        rl_wakeuptime = (RelativeLayout) findViewById(R.id.rl_wakeuptime);
        sw_fitbit = (Switch) findViewById(R.id.sw_fitbit);
        rl_fitbit = (RelativeLayout) findViewById(R.id.rl_fitbit);
        tv_title.setText(getString(R.string.addsleepsession));
        setCustomFont();

        // A launch without a request_page extra throws NullPointerException here, because
        // getStringExtra returns null.
        if (getIntent().getStringExtra("request_page").equalsIgnoreCase("sleep_update")) {
            boolean dateFlag = false;
            updateFlag = true;
            // The time extra is two hh:mma values joined by " - ", bedtime first; for example
            // "11:30PM - 07:00AM" gives time[0] "11:30PM" and time[1] "07:00AM".
            String[] time = getIntent().getStringExtra("time").split(" - ");

            // dateFlag is true only when bedtime is strictly later than 20:00; exactly 20:00 stays
            // false. A true value means the date extra is the wake day, and the sleep day is found
            // by shifting back.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            try {
                Date startDate = sdf.parse("20:00");
                Date endDate = sdf.parse(convert12to24hrs(time[0]));
                if (endDate.after(startDate)) {
                    dateFlag = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            LogUtil.showErrorLog("dateFlag", dateFlag + "");
            // Turns net_sleep into readable text; for example "7h 30min" becomes "7 hours 30
            // minutes", and "1 day, 2h 5min" becomes "1 day 2 hours 5 minutes".
            tv_duration.setText("You Sleep for " + getIntent().getStringExtra("net_sleep").replace(",", "").replace("h", " hours").replace("min", " minutes"));
            tv_duration.setVisibility(View.VISIBLE);
            // Evening bedtime: the sleep day is found by subtracting net sleep from the wake day
            // plus wake time. For example, 07:00 minus 7h 30min lands at 23:30 on the previous
            // day.
            if (dateFlag) {
                tv_getupdate.setText(DateAndTimeUtil.changeDatetoSmallDayFormat(getIntent().getStringExtra("date")));
                wakedate1 = DateAndTimeUtil.changeDatetoSmallFormat(getIntent().getStringExtra("date"));
                sleepDate = sleepdate1 = DateAndTimeUtil.changedMytoyMd(getSleepDate(getIntent().getStringExtra("date") + " " + convert12to24hrs(time[1]), getIntent().getStringExtra("time"), getIntent().getStringExtra("net_sleep"), true));
                wakeupDate = wakedate1;
                tv_sleptdate.setText(DateAndTimeUtil.changeDatetoSmallDayFormat1(getSleepDate(getIntent().getStringExtra("date") + " " + convert12to24hrs(time[1]), getIntent().getStringExtra("time"), getIntent().getStringExtra("net_sleep"), true)));
            } else {
                tv_sleptdate.setText(DateAndTimeUtil.changeDatetoSmallDayFormat(getIntent().getStringExtra("date")));
                sleepdate1 = DateAndTimeUtil.changeDatetoSmallFormat(getIntent().getStringExtra("date"));
                wakeupDate = wakedate1 = DateAndTimeUtil.changedMytoyMd(getSleepDate(getIntent().getStringExtra("date") + " " + convert12to24hrs(time[0]), getIntent().getStringExtra("time"), getIntent().getStringExtra("net_sleep"), false));
                sleepDate = sleepdate1;
                tv_getupdate.setText(DateAndTimeUtil.changeDatetoSmallDayFormat1(getSleepDate(getIntent().getStringExtra("date") + " " + convert12to24hrs(time[0]), getIntent().getStringExtra("time"), getIntent().getStringExtra("net_sleep"), false)));
            }
            sleeptime = convert12to24hrs(time[0]);
            waketime = convert12to24hrs(time[1]);
            tv_bedtime.setText(convert12to24hrs(time[0]));
            tv_wakeuptime.setText(convert12to24hrs(time[1]));
            LogUtil.showErrorLog("sdate", sleepDate + " " + sleeptime);
            LogUtil.showErrorLog("wdate", wakeupDate + " " + waketime);
            // The Date objects are built from the day strings above and the 24-hour times, so
            // pickers and submit see the same values as the text views.
            wake_Date = DateAndTimeUtil.changedMytoyMdy(wakeupDate + " " + waketime);
            sleep_Date = DateAndTimeUtil.changedMytoyMdy(sleepDate + " " + sleeptime);
            id = getIntent().getStringExtra("id");


        }

        // The listener is attached after this initial setChecked, so setting the starting state
        // does not launch FitnessAppsActivity.
        if (PreferenceUtil.getPrefFitbit(AddSleepSesionActivity.this)) {
            sw_fitbit.setChecked(true);
            rl_fitbit.setVisibility(View.GONE);
        } else {
            sw_fitbit.setChecked(false);
            rl_fitbit.setVisibility(View.VISIBLE);
        }
        sw_fitbit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Intent intent = new Intent(getApplicationContext(), FitnessAppsActivity.class);
                // Only turning the switch on opens FitnessAppsActivity, with sleep_check "1";
                // turning it off does nothing.
                if (isChecked) {
                    intent.putExtra("sleep_check", "1");
                    startActivity(intent);
                }
            }
        });

        rl_sleepdate.setOnClickListener(this);
        rl_sleeptime.setOnClickListener(this);
        rl_wakeuptime.setOnClickListener(this);
        rl_wakeupdate.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_sleepdate:
                // The picker opens on the current sleep instant once one is shown, otherwise on
                // now.
                viewFlag = 1;
                Date now = new Date();
                if (!TextUtils.isEmpty(tv_sleptdate.getText().toString())) {
                    now = sleep_Date;
                }
                DatePickerFragment fragment = new DatePickerFragment();
                Bundle args = new Bundle();
                args.putSerializable("extra_date", now);
                args.putInt("page", 0);
                fragment.setArguments(args);
                fragment.show(getSupportFragmentManager(), "");
                break;
            // The time row opens the same date picker as the date row; onComplete then updates
            // both date and time from a single Date.
            case R.id.rl_sleeptime:
                timeFlag = 0;
                viewFlag = 1;

                now = new Date();
                if (!TextUtils.isEmpty(tv_sleptdate.getText().toString())) {
                    now = sleep_Date;
                }
                fragment = new DatePickerFragment();
                args = new Bundle();
                args.putSerializable("extra_date", now);
                args.putInt("page", 0);
                fragment.setArguments(args);
                fragment.show(getSupportFragmentManager(), "");

               
                break;
            // Mirrors the sleep side with viewFlag 2, seeded from wake_Date.
            case R.id.rl_wakeupdate:
                viewFlag = 2;
                now = new Date();
                if (!TextUtils.isEmpty(tv_getupdate.getText().toString())) {
                    now = wake_Date;
                }
                fragment = new DatePickerFragment();
                args = new Bundle();
                args.putSerializable("extra_date", now);
                args.putInt("page", 0);
                fragment.setArguments(args);
                fragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.rl_wakeuptime:
                timeFlag = 1;
                viewFlag = 2;
                now = new Date();
                if (!TextUtils.isEmpty(tv_getupdate.getText().toString())) {
                    now = wake_Date;
                }
                fragment = new DatePickerFragment();
                args = new Bundle();
                args.putSerializable("extra_date", now);
                args.putInt("page", 0);
                fragment.setArguments(args);
                fragment.show(getSupportFragmentManager(), "");


                break;
            case R.id.tv_submit:
                addSleepSession();
                break;

        }
    }

    /**
     * Fields are checked in screen order, and only the first empty one is reported.
     */
    public boolean validate() {
        if (TextUtils.isEmpty(tv_sleptdate.getText().toString())) {
            ToastUtil.showToastShort(this, getString(R.string.selectsleepdate));
            return false;
        }
        if (TextUtils.isEmpty(tv_bedtime.getText().toString())) {
            ToastUtil.showToastShort(this, getString(R.string.selectsleeptime));
            return false;
        }
        if (TextUtils.isEmpty(tv_getupdate.getText().toString())) {
            ToastUtil.showToastShort(this, getString(R.string.selectwakeupdate));
            return false;
        }
        if (TextUtils.isEmpty(tv_wakeuptime.getText().toString())) {
            ToastUtil.showToastShort(this, getString(R.string.selectwakeuptime));
            return false;
        }

        return true;
    }

    public void addSleepSession() {
        if (validate()) {
            // The progress dialog shown here is dismissed only in handleResponse or
            // handleErrorMessage.
            if (NetworkUtil.checkInternetConnection(this)) {
                ProgressHUD.showDialog(this, "", false);
                try {
                    JSONObject json = new JSONObject();
                    json.put("token_id", PreferenceUtil.getUserId(this));
                    if (!updateFlag) {
                        // Times are sent as shown in the text views, and dates come from
                        // sleep_Date and wake_Date; onComplete and init keep each pair in step.
                        json.put("sleep_time", tv_bedtime.getText().toString());
                        json.put("sleep_date", DateAndTimeUtil.changefulldatetoyyyyMMdd(sleep_Date));
                        json.put("wake_up_time", tv_wakeuptime.getText().toString());
                        json.put("wake_up_date", DateAndTimeUtil.changefulldatetoyyyyMMdd(wake_Date));
                        // This activity is passed as the response interface, so the result returns
                        // through handleResponse or handleErrorMessage together with the url.
                        AsyncTask task = new AsyncTask(AddSleepSesionActivity.this, AddSleepSesionActivity.this);
                        task.connect("post", json, SLEEP_ADD_URL);
                    } else {
                        // The update body repeats the original date, time, net_sleep and id
                        // extras, so both the old and the new values are sent.
                        json.put("date", getIntent().getStringExtra("date"));
                        json.put("time", getIntent().getStringExtra("time"));
                        json.put("net_sleep", getIntent().getStringExtra("net_sleep"));
                        json.put("id", getIntent().getStringExtra("id"));
                        json.put("sleep_time_update", tv_bedtime.getText().toString());
                        json.put("sleep_date_update", DateAndTimeUtil.changefulldatetoyyyyMMdd(sleep_Date));
                        json.put("wake_up_time_update", tv_wakeuptime.getText().toString());
                        json.put("wake_up_date_update", DateAndTimeUtil.changefulldatetoyyyyMMdd(wake_Date));
                        AsyncTask task = new AsyncTask(AddSleepSesionActivity.this, AddSleepSesionActivity.this);
                        task.connect("post", json, SLEEP_UPDATE_URL);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                ToastUtil.showToastShort(this, getString(R.string.no_internet_connection));
            }
        }
    }

    @Override
    public void handleResponse(String response, String url) {
        ProgressHUD.dismissDialog();
        try {
            if (url.equalsIgnoreCase(SLEEP_ADD_URL) || url.equalsIgnoreCase(SLEEP_UPDATE_URL)) {
                JSONObject json = new JSONObject(response);
                // success is compared as a string. A missing field gives "" from optString and
                // counts as failure, so the message is shown and the screen stays open.
                if (json.optString("success").equalsIgnoreCase("true")) {
                    ToastUtil.showToastLong(this, json.optString("message"));

                    finish();
                } else {
                    ToastUtil.showToastLong(this, json.optString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void handleErrorMessage(String message, String url) {
        ProgressHUD.dismissDialog();
        ToastUtil.showToastLong(this, message);
    }

    @Override
    public void setDateToView() {

    }

    public String convert12to24hrs(String date) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        // Parsed with Locale.US so AM/PM markers are read the same whatever default locale
        // onCreate set; "11:30PM" returns "23:30".
        final SimpleDateFormat sdf = new SimpleDateFormat("hh:mma", Locale.US);
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf2.format(d);
    }

    // Shifts the given date by the net sleep duration (backwards when dateFlag is set) and returns it as d-M-yyyy.
    public String getSleepDate(String date, String time, String s_time, boolean dateFlag) {


        boolean h = false, d = false;
        String time_diff = "";
        // Rewrites the duration into colon-separated numbers. "1 day, 2h 5min" becomes "1:2:5",
        // and "2 days, 3h 0min" first gets a no-op " day, " replace and then "2:3:0" from the days
        // replace.
        if (s_time.contains("day") || s_time.contains("days")) {
            d = true;
            if (s_time.contains("day")) {
                time_diff = s_time.replace(" day, ", ":");
            }
            if (s_time.contains("days")) {
                time_diff = s_time.replace(" days, ", ":");
            }
        }
        // Hours without days: "7h 30min" becomes "7:30min", and the step below strips "min" to
        // leave "7:30".
        if (d && s_time.contains("h")) {
            h = true;
            time_diff = time_diff.replace("h ", ":");
        } else if (s_time.contains("h")) {
            h = true;
            time_diff = s_time.replace("h ", ":");
        }
        if (h && s_time.contains("min")) {
            time_diff = time_diff.replace("min", "");
        } else {
            time_diff = s_time.replace("min", "");
        }
        LogUtil.showErrorLog("time_diff", time_diff);
        String[] timeSize = time_diff.split(":");
        // The date argument must be a full English weekday, month name, two-digit day and year,
        // then HH:mm, as written in this pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMMM, dd, yyyy HH:mm", Locale.UK);

        Date dat = null;
        try {
            dat = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtil.showErrorLog("date", dat + "");
        Calendar c = Calendar.getInstance();
        c.setTime(dat);
        LogUtil.showErrorLog("TIMESIZE", timeSize.length + "");
        // The branch matches how many numbers the parse produced: three for days, two for hours,
        // one for minutes. Calendar.add carries across month and year ends.
        if (d && h) {
            if (dateFlag) {
                c.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(timeSize[0]));
                c.add(Calendar.HOUR_OF_DAY, -Integer.parseInt(timeSize[1]));
                c.add(Calendar.MINUTE, -Integer.parseInt(timeSize[2]));
                LogUtil.showErrorLog("DATE", "EFGH-");
            } else {

                c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(timeSize[0]));
                c.add(Calendar.HOUR_OF_DAY, Integer.parseInt(timeSize[1]));
                c.add(Calendar.MINUTE, Integer.parseInt(timeSize[2]));
                LogUtil.showErrorLog("DATE", "EFGH+");
            }
        } else if (h) {
            if (dateFlag) {
                c.add(Calendar.HOUR_OF_DAY, -Integer.parseInt(timeSize[0]));
                c.add(Calendar.MINUTE, -Integer.parseInt(timeSize[1]));
                LogUtil.showErrorLog("DATE", "ABCD-");
            } else {
                c.add(Calendar.HOUR_OF_DAY, Integer.parseInt(timeSize[0]));
                c.add(Calendar.MINUTE, Integer.parseInt(timeSize[1]));
                LogUtil.showErrorLog("DATE", "ABCD+");
            }
        } else {
            if (dateFlag) {
                c.add(Calendar.MINUTE, -Integer.parseInt(timeSize[0]));
                LogUtil.showErrorLog("DATE", "gggg-");
            } else {
                c.add(Calendar.MINUTE, Integer.parseInt(timeSize[0]));
                LogUtil.showErrorLog("DATE", "gggg+");
            }
        }
        System.out.println("New date : " + getDate(c));
        // Calendar.MONTH is zero-based, hence the +1; the fields have no zero padding.
        return c.get(Calendar.DAY_OF_MONTH) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR);
    }

    /**
     * Same fields as getSleepDate's result, separated by slashes; here it only feeds the console
     * print.
     */
    public static String getDate(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR);
    }

    public static void onComplete(Date fromDate) {
        LogUtil.showErrorLog("ERROR", fromDate + "");

        // The sleep side is accepted unchecked against the wake side while no wake date is shown;
        // otherwise it must be strictly before wake_Date, and the duration line is then
        // recalculated.
        if (viewFlag == 1) {
            if (checkDate(fromDate)) {
                if (TextUtils.isEmpty(tv_getupdate.getText().toString())) {
                    tv_sleptdate.setText(DateAndTimeUtil.changefulldatetoDate(fromDate));
                    tv_bedtime.setText(DateAndTimeUtil.changefulldatetoTime(fromDate));
                    sleep_Date = fromDate;
                } else {
                    if (compareDates(fromDate, wake_Date)) {
                        tv_sleptdate.setText(DateAndTimeUtil.changefulldatetoDate(fromDate));
                        tv_bedtime.setText(DateAndTimeUtil.changefulldatetoTime(fromDate));
                        sleep_Date = fromDate;
                        tv_duration.setText("You Sleep for " + StringUtil.calculateTime(fromDate, wake_Date));
                        tv_duration.setVisibility(View.VISIBLE);
                    } else {
                        LogUtil.showErrorLog("error", "error_date");
                    }
                }
            }
        } else {
            if (viewFlag == 2) {
                if (checkDate(fromDate)) {
                    // Symmetric wake side: a wake pick is accepted against the sleep side only if
                    // it falls after sleep_Date.
                    if (TextUtils.isEmpty(tv_sleptdate.getText().toString())) {
                        tv_getupdate.setText(DateAndTimeUtil.changefulldatetoDate(fromDate));
                        tv_wakeuptime.setText(DateAndTimeUtil.changefulldatetoTime(fromDate));
                        wake_Date = fromDate;
                    } else {
                        if (compareDates(sleep_Date, fromDate)) {
                            tv_getupdate.setText(DateAndTimeUtil.changefulldatetoDate(fromDate));
                            tv_wakeuptime.setText(DateAndTimeUtil.changefulldatetoTime(fromDate));
                            wake_Date = fromDate;
                            tv_duration.setText("You Sleep for " + StringUtil.calculateTime(sleep_Date, fromDate));
                            tv_duration.setVisibility(View.VISIBLE);
                        } else {
                            LogUtil.showErrorLog("error", "error_date");
                        }
                    }
                }

            }
        }
    }

    /**
     * Equal instants count as invalid, because only a strictly earlier sleep time returns true.
     */
    public static boolean compareDates(Date sleepdate, Date wakeupdate) {


        if (sleepdate.before(wakeupdate)) {

            return true;
        } else {
            ToastUtil.showToastLong(activity, "Invalid Date/Time !!");
            return false;
        }


    }

    public static boolean checkDate(Date sleepdate) {
        boolean flag = true;
        // Formatting now and parsing it back drops milliseconds, so the limit is the current time
        // to the second; both steps use the default locale so they agree.
        String fromDate = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy").format(new Date());
        DateFormat formatter;
        formatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy");
        Date date1;
        try {
            date1 = formatter.parse(fromDate);
            LogUtil.showErrorLog("date1", date1 + "");
            LogUtil.showErrorLog("date2", sleepdate + "");
            // Only a future instant is rejected; if parsing fails, flag stays true and the date is
            // accepted.
            if (sleepdate.after(date1)) {
                ToastUtil.showToastLong(activity, "Invalid Date/Time !!");
                flag = false;
            } else {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
}
