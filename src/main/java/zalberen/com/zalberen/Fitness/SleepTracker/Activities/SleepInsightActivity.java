/*
 * Shows a week of sleep statistics: average, longest and shortest night with hour-based progress
 * bars, plus a bar chart of sleep per day. The week ends on enddate, which is today at first or
 * the date picked by tapping the range text. getSleepInsights sends enddate to the app's sleep
 * service, and handleResponse parses the reply into sleepInsightModel and data and builds the day
 * labels. When the Fitbit preference is on, getFitBitSleepData then fetches Fitbit sleep logs for
 * the seven days ending at enddate and folds them into sleep_data. The switch picks which source
 * is drawn: setFitBitData draws sleep_data and setSleepData draws the server model, and both rely
 * on the labels that handleResponse filled.
 */
package zalberen.com.zalberen.Fitness.SleepTracker.Activities;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.AsyncTask;
import base.controller.AsyncTaskResponseInterface;
import base.fragment.DatePickerFragment;
import base.listeners.DateTimeListeners;
import base.ui.ProgressHUD;
import base.util.DateAndTimeUtil;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.StringUtil;
import base.util.ToastUtil;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import zalberen.com.zalberen.Fitness.SleepTracker.Models.Data;
import zalberen.com.zalberen.Fitness.SleepTracker.Models.Maximum_sleep;
import zalberen.com.zalberen.Fitness.SleepTracker.Models.Minimum_sleep;
import zalberen.com.zalberen.Fitness.SleepTracker.Models.SleepInsightModel;
import zalberen.com.zalberen.R;

/**
 * Acts as its own click handler, as the callback target for the in-house AsyncTask, and as the
 * DatePickerFragment listener; of the date callbacks, only setDate does any work.
 */
public class SleepInsightActivity extends BaseActivity implements View.OnClickListener, AsyncTaskResponseInterface, DateTimeListeners {
    TextView tv_title,
            tv_averagesleep,
            tv_filterdate,
            tv_longestsleepnight,
            tv_longestsleeptime,
            tv_shortsleepnight,
            tv_shortsleeptime, tv_sleep_type;
    ImageView btn_back;
    ProgressBar progress_longestnight, progress_shortestnight;
    /**
     * Holds the first letter of each day name from the server data, in server order; these serve
     * as the x-axis labels and as the placeholder date of each empty Fitbit slot.
     */
    ArrayList<String> graph_labels = new ArrayList<>();
    /**
     * Holds full day names in the same order as graph_labels; a Fitbit log goes into the slot
     * whose full name matches its day, so both lists must be rebuilt together.
     */
    ArrayList<String> graph_labels_full = new ArrayList<>();
    ArrayList<BarEntry> graph_entries = new ArrayList<>();
    ArrayList<Data> sleep_data1 = new ArrayList<>();
    /**
     * Seven Fitbit day slots, each holding minutes asleep as a string (empty when there is no log)
     * and a date. Until a Fitbit reply with logs is parsed, the array holds seven null entries,
     * and a reply without logs sets the field to null.
     */
    Data[] sleep_data = new Data[7];
    HashMap<String, String> sleep_map = new HashMap<String, String>();
    BarChart barChart;
    /**
     * enddate and startdate are yyyy-MM-dd strings; enddate drives both requests, while startdate
     * is only shown in the range text.
     */
    String enddate, startdate, sleepResponse;
    /**
     * Stays null until the first server reply is parsed; setSleepData returns early while it is
     * null.
     */
    SleepInsightModel sleepInsightModel = null;
    /**
     * Per-day server entries, in the order the day labels are built and the server bars are drawn.
     */
    Data[] data = null;
    Switch sw_sleepType;
    LinearLayout ll_switchMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language becomes the default locale and the base context configuration before
        // setContentView, so the layout and later getString calls resolve in that language.
        String lang = PreferenceUtil.getLANGUAGE(this);
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_sleep_insight);
        init();
    }

    /**
     * Required by DateTimeListeners; neither this method nor setTime does any work, because this
     * screen picks dates only through setDate.
     */
    @Override
    public void setDateToView() {

    }

    @Override
    public void setTime(int hour, int minute) {

    }

    /**
     * Formats a chart value with thousands grouping and no decimal places; for example, 7.45
     * prints as 7.
     */
    public class MyValueFormatter1 implements ValueFormatter {

        private DecimalFormat mFormat;

        public MyValueFormatter1() {
            mFormat = new DecimalFormat("###,###,###"); // use no decimal
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return "" + mFormat.format(value);
        }
    }

    /**
     * Only the title gets the bold font.
     */
    public void setCustomFont() {
        Typeface tf = FontUtil.getBoldFontStyle(this);
        tv_title.setTypeface(tf);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view every time the activity returns to the foreground, not only when it
        // is created.
        GoogleAnalytics.logScreen("Sleep Insights");
    }

    @Override
    public void init() {
        tv_title = (TextView) findViewById(R.id.title_txt_view);
        tv_averagesleep = (TextView) findViewById(R.id.tv_averagesleep);
        tv_filterdate = (TextView) findViewById(R.id.tv_filterdate);
        tv_longestsleepnight = (TextView) findViewById(R.id.tv_longestsleepday);
        tv_longestsleeptime = (TextView) findViewById(R.id.tv_longestsleeptime);
        tv_shortsleepnight = (TextView) findViewById(R.id.tv_shortestsleepday);
        tv_shortsleeptime = (TextView) findViewById(R.id.tv_shortestsleeptime);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        progress_longestnight = (ProgressBar) findViewById(R.id.progress_longestnight);
        progress_shortestnight = (ProgressBar) findViewById(R.id.progress_shortestnight);
        barChart = (BarChart) findViewById(R.id.barchart);
        ll_switchMode = (LinearLayout) findViewById(R.id.ll_switchMode);
        sw_sleepType = (Switch) findViewById(R.id.sw_sleepType);
        tv_sleep_type = (TextView) findViewById(R.id.tv_sleep_type);

        // The range ends today at first, and calculateWeek steps seven days back from it to get
        // startdate.
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date_format = simpleDateFormat.format(date);
        enddate = date_format;
        startdate = convertDatetoString(calculateWeek(date_format));

        tv_filterdate.setText(DateAndTimeUtil.changeDatetoDay(startdate) + " - " + DateAndTimeUtil.changeDatetoDay(enddate));
        setCustomFont();
        // setChecked runs before the listener below is registered, so it only sets the switch
        // state and triggers no redraw; the first drawing comes from the reply to
        // getSleepInsights.
        if (PreferenceUtil.getPrefFitbit(this)) {
            ll_switchMode.setVisibility(View.VISIBLE);
            sw_sleepType.setChecked(true);
            tv_sleep_type.setText("(From Fitbit)");

        } else {
            ll_switchMode.setVisibility(View.GONE);
            sw_sleepType.setChecked(false);

        }
        getSleepInsights();

        // Toggling redraws from data already held and sends no new request: on draws sleep_data,
        // off draws sleepInsightModel.
        sw_sleepType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setFitBitData();
                    tv_sleep_type.setText("(From Fitbit)");
                } else {
                    setSleepData();
                    tv_sleep_type.setText("(From Sample Labs)");
                }
            }
        });

        tv_title.setText(getString(R.string.sleepinsights));
        btn_back.setOnClickListener(this);
        tv_filterdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_filterdate:
                // Tapping the range text opens a date picker, and the chosen date becomes the new
                // end date.
                showDatePickerDialog(tv_filterdate);
                break;
        }
    }

    public void showDatePickerDialog(View view) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setDateTimeListeners(this, view);
        if (view.getId() == R.id.tv_filterdate) {
            // Year, month and day are cut from the yyyy-MM-dd enddate at fixed character positions
            // 0–4, 5–7 and 8–10 to preset the picker, which is also told to cap its maximum date.
            int eyear = Integer.parseInt(enddate.substring(0, 4));
            int emonth = Integer.parseInt(enddate.substring(5, 7));
            int eday = Integer.parseInt(enddate.substring(8, 10));
            datePickerFragment.setMaximumDateInDatePicker(true);
            datePickerFragment.setDefaultDate(eyear, emonth, eday, true);
        }
        datePickerFragment.show(getFragmentManager(), "timePicker");
    }

    @Override
    public void setDate(int year, int month, int day, View view) {
        switch (view.getId()) {
            case R.id.tv_filterdate:
                // StringUtil formats the chosen date and DateAndTimeUtil converts it to
                // yyyy-MM-dd; the result becomes enddate, startdate is derived seven days earlier,
                // and getSleepInsights repeats the requests for the new week.
                String date_end = StringUtil.getDateWithMmDdYy(SleepInsightActivity.this, year, month, day, "skip");
                String date_start = DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(date_end);
                enddate = date_start;
                Date date = calculateWeek(date_start);
                startdate = convertDatetoString(date);
                tv_filterdate.setText(DateAndTimeUtil.changeDatetoDay(startdate) + " - " + DateAndTimeUtil.changeDatetoDay(enddate));
                getSleepInsights();
                break;
        }
    }

    /**
     * Parses a yyyy-MM-dd string and returns the moment seven days earlier; if parsing fails, the
     * current time is used as the base.
     */
    public Date calculateWeek(String startDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_YEAR, -7);
        date = c.getTime();
        return date;
    }

    /**
     * Works like calculateWeek but steps six days back, so the span from the result to the given
     * date covers seven calendar days, matching the seven slots of sleep_data; for example, an end
     * on the 10th gives a start on the 4th, covering the 4th through the 10th.
     */
    public Date calculateWeekForFitbit(String startDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_YEAR, -6);
        date = c.getTime();
        return date;
    }

    /**
     * Produces the same yyyy-MM-dd form used for enddate, startdate and the request URLs.
     */
    public String convertDatetoString(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    public void getSleepInsights() {
        // Shows a blocking progress dialog and sends a GET with the user id and enddate; the reply
        // arrives in handleResponse or handleErrorMessage, and both dismiss the dialog. Without a
        // connection, only a toast appears and the screen keeps its previous content.
        if (NetworkUtil.checkInternetConnection(this)) {
            ProgressHUD.showDialog(this, "", false);
            AsyncTask asyncTask = new AsyncTask(SleepInsightActivity.this, this);
            asyncTask.connect("get", null, "https://api.sleeplab.example/prod/sleep/insights/?token_id=" + PreferenceUtil.getUserId(this) + "&date=" + enddate);
        } else {
            ToastUtil.showToastShort(SleepInsightActivity.this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void handleResponse(String result, String subUrl) {
        ProgressHUD.dismissDialog();
        try {
            sleepResponse = result;
            Gson gson = new Gson();
            // Gson parses the reply into sleepInsightModel and its per-day data array; a failure
            // here or in the label loop, such as a null data array, is caught below and leaves the
            // screen either untouched or cleared by reset.
            sleepInsightModel = gson.fromJson(sleepResponse, SleepInsightModel.class);
            data = sleepInsightModel.getData();
            // The labels are cleared before rebuilding, so a repeated request does not append a
            // second week.
            reset();
            for (int i = 0; i < data.length; i++) {
                // Each entry's date becomes a day name; its first letter labels the chart and the
                // full name is kept for matching Fitbit logs, so Monday yields M and Monday.
                String date = DateAndTimeUtil.changeDatetoDayName(data[i].getDate());
                graph_labels.add(date.substring(0, 1));
                graph_labels_full.add(date);
            }
            // With Fitbit enabled, drawing waits for the Fitbit reply; otherwise the server data
            // is drawn right away.
            if (PreferenceUtil.getPrefFitbit(this)) {
                getFitBitSleepData();
            } else {
                setSleepData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleErrorMessage(String error, String subUrl) {
        // The error text from AsyncTask is shown as it is, and the numbers and chart keep their
        // previous content.
        ProgressHUD.dismissDialog();
        ToastUtil.showToastLong(SleepInsightActivity.this, error);
    }

    /**
     * Clears the chart, both label lists and the progress bars; sleep_data and sleepInsightModel
     * are kept, so toggling the switch still finds the last data.
     */
    public void reset() {
        barChart.clear();
        graph_labels.clear();
        graph_labels_full.clear();
        progress_longestnight.setProgress(0);
        progress_shortestnight.setProgress(0);
    }

    public void getFitBitSleepData() {
        if (NetworkUtil.checkInternetConnection(this)) {
            try {
                ProgressHUD.showDialog(this, "", false);
                AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                // The stored Fitbit access token is sent as a bearer token, and the client waits
                // up to 70 seconds for a reply.
                asyncHttpClient.addHeader("Authorization", "Bearer " + PreferenceUtil.getFitbitAccesstoken(this));
                asyncHttpClient.setTimeout(70000);
                LogUtil.showErrorLog("url", "https://api.fitbit.com/1.2/user/" + PreferenceUtil.getFitbitUserid(getApplicationContext()) + "/sleep/date/" + convertDatetoString(calculateWeekForFitbit(enddate)) + "/" + enddate + ".json");
                // Requests sleep logs from six days before enddate through enddate, the same seven
                // days that the slots stand for.
                asyncHttpClient.get(this, "https://api.fitbit.com/1.2/user/" + PreferenceUtil.getFitbitUserid(getApplicationContext()) + "/sleep/date/" + convertDatetoString(calculateWeekForFitbit(enddate)) + "/" + enddate + ".json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            ProgressHUD.dismissDialog();
                            String test = new String(responseBody);
                            LogUtil.showErrorLog("response", test);
                            JSONObject jsonObject = new JSONObject(test);
                            // Cleared first, so a reply without a sleep array, or with an empty
                            // one, makes setFitBitData show zeros instead of stale numbers.
                            sleep_data = null;
                            if (jsonObject.has("sleep")) {
                                JSONArray jsonArray = jsonObject.optJSONArray("sleep");
                                if (jsonArray.length() > 0) {
                                    // Each slot starts with empty minutes and its day letter as
                                    // the date; this needs at least seven entries in graph_labels,
                                    // and fewer throws into the catch below.
                                    sleep_data = new Data[7];
                                    for (int i = 0; i < 7; i++) {
                                        sleep_data[i] = new Data("", graph_labels.get(i));
                                    }
                                    for (int i = 0; i < sleep_data.length; i++) {
                                        LogUtil.showErrorLog("sleep_default_data", i + ", " + sleep_data[i].getTime());
                                    }
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        // Each log's dateOfSleep decides its day, and its
                                        // minutesAsleep is kept as text until it is parsed as an
                                        // int when stored or summed.
                                        JSONObject zoneRoot = jsonArray.optJSONObject(j);
                                        String minutesAsleep = zoneRoot.optString("minutesAsleep");
                                        String time = zoneRoot.optString("dateOfSleep");
                                        String pos_date = DateAndTimeUtil.changeDatetoDayName(time);
                                        int pos = 0, count = 0;
                                        // Finds the slot whose full day name equals the log's day
                                        // name; if a name repeats, the last match wins, and a day
                                        // with no match leaves pos at 0.
                                        for (String c : graph_labels_full) {
                                            if (c.equalsIgnoreCase(pos_date)) {
                                                pos = count;
                                            }
                                            count++;
                                        }
                                        LogUtil.showErrorLog("pos", pos + " position hai");
                                        // Several sleep logs on the same day are added together
                                        if (!sleep_data[pos].getTime().equalsIgnoreCase("")) {
                                            // For example, a 420-minute night and a 45-minute nap
                                            // on the same day leave 465 in that slot, and the
                                            // slot's date is replaced by the log's dateOfSleep.
                                            int min = Integer.parseInt(sleep_data[pos].getTime());
                                            int min_new = min + Integer.parseInt(minutesAsleep);
                                            sleep_data[pos] = new Data(String.valueOf(min_new), time);
                                        } else {
                                            sleep_data[pos] = new Data(minutesAsleep, time);
                                        }
                                    }
                                    for (int i = 0; i < sleep_data.length; i++) {
                                        LogUtil.showErrorLog("sleep_pos_data", i + ", " + sleep_data[i].getTime());
                                    }
                                    // Every path below, whether success, an empty array, a missing
                                    // key, an exception, a failed request or no connection, ends
                                    // by drawing whichever source the switch currently selects.
                                    if (!sw_sleepType.isChecked()) {
                                        setSleepData();
                                    } else {
                                        setFitBitData();
                                    }
                                } else {
                                    if (!sw_sleepType.isChecked()) {
                                        setSleepData();
                                    } else {
                                        setFitBitData();
                                    }
                                }
                            } else {
                                // A reply without a sleep key counts as an error, and its Message
                                // field is shown.
                                ToastUtil.showToastLong(getApplicationContext(), jsonObject.optString("Message"));
                                if (!sw_sleepType.isChecked()) {
                                    setSleepData();
                                } else {
                                    setFitBitData();
                                }
                            }
                        } catch (Exception e) {
                            ProgressHUD.dismissDialog();
                            e.printStackTrace();
                            if (!sw_sleepType.isChecked()) {
                                setSleepData();
                            } else {
                                setFitBitData();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        error.printStackTrace();
                        ProgressHUD.dismissDialog();
                        if (!sw_sleepType.isChecked()) {
                            setSleepData();
                        } else {
                            setFitBitData();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                ProgressHUD.dismissDialog();
                if (!sw_sleepType.isChecked()) {
                    setSleepData();
                } else {
                    setFitBitData();
                }
            }
        } else {
            ToastUtil.showToastLong(this, getString(R.string.no_internet_connection));
            if (!sw_sleepType.isChecked()) {
                setSleepData();
            } else {
                setFitBitData();
            }
        }
    }

    public void setFitBitData() {
        try {
            ArrayList<BarEntry> values = new ArrayList<BarEntry>();
            if (sleep_data != null) {
                if (sleep_data.length > 0) {
                    // totaldata sums minutes, length tracks the longest night, length_id counts
                    // days with sleep, and avg becomes their integer mean.
                    int totaldata = 0, length = 0, length_id = 0, avg = 0;
                    String longest_date = sleep_data[0].getDate(), shortest_date = "";
                    // Slot 0 seeds the longest night; longest_date starts as slot 0's date even
                    // when that slot is empty.
                    if (!sleep_data[0].getTime().equalsIgnoreCase("")) {
                        length = Integer.parseInt(sleep_data[0].getTime());
                        totaldata = Integer.parseInt(sleep_data[0].getTime());
                        length_id = 1;
                    }
                    for (int i = 1; i < sleep_data.length; i++) {
                        int total_time = 0;
                        if (!sleep_data[i].getTime().equalsIgnoreCase("")) {
                            total_time = Integer.parseInt(sleep_data[i].getTime());
                        } else {
                            total_time = 0;
                        }
                        // Only non-zero days count toward the divisor of the average; for example,
                        // slots of 420, empty, 480 and 390 give 1290 minutes over 3 days, so avg
                        // is 430, shown as 7hr 10min.
                        if (total_time != 0) {
                            length_id++;
                        }
                        totaldata = totaldata + total_time;
                        // The strict comparison keeps the earliest slot among equal longest nights
                        // after slot 0.
                        if (total_time > length) {
                            length = total_time;
                            longest_date = sleep_data[i].getDate();
                        }
                    }
                    // The shortest night comes only from non-empty slots; if there are none,
                    // Collections.min throws and the catch shows zeros.
                    ArrayList<Integer> min_integers = new ArrayList<>();
                    for (Data data1 : sleep_data) {
                        if (!data1.getTime().equalsIgnoreCase("")) {
                            min_integers.add(Integer.parseInt(data1.getTime()));
                        }
                    }
                    int min_time = Collections.min(min_integers);
                    // The shortest date is found by matching the minutes string, so among equal
                    // shortest nights the last slot wins.
                    for (Data data1 : sleep_data) {
                        if (data1.getTime().equalsIgnoreCase(String.valueOf(min_time))) {
                            shortest_date = data1.getDate();
                        }
                    }
                    if (totaldata != 0) {
                        avg = totaldata / length_id;

                        int longest_hour = length / 60;
                        int longest_min = length % 60;
                        // Progress is counted in whole hours; above 24 hours, both bars get their
                        // maximum raised to the next multiple of 24, so 30 hours gives
                        // (30/24+1)*24 = 48. Otherwise the maximum stays as it was.
                        if (longest_hour > 24) {
                            progress_longestnight.setMax((longest_hour / 24 + 1) * 24);
                            progress_shortestnight.setMax((longest_hour / 24 + 1) * 24);
                        }
                        tv_longestsleeptime.setText(longest_hour + "hr " + longest_min + "min");
                        progress_longestnight.setProgress(longest_hour);
                        tv_longestsleepnight.setText(DateAndTimeUtil.changeDatetoDate(longest_date));

                        int shortest_hour = min_time / 60;
                        int shortest_min = min_time % 60;
                        // A zero shortest time repeats the longest night's text instead.
                        if (shortest_hour == 0 && shortest_min == 0) {
                            tv_shortsleeptime.setText(tv_longestsleeptime.getText().toString());
                            tv_shortsleepnight.setText(tv_longestsleepnight.getText().toString());
                        } else {
                            tv_shortsleeptime.setText(shortest_hour + "hr " + shortest_min + "min");
                            tv_shortsleepnight.setText(DateAndTimeUtil.changeDatetoDate(shortest_date));
                        }
                        progress_shortestnight.setProgress(shortest_hour);

                        int avg_hour = avg / 60;
                        int avg_min = avg % 60;
                        tv_averagesleep.setText(avg_hour + "hr " + avg_min + "min");
                        int count = 0;
                        // Each bar value packs hours and minutes as H.MM rather than a fraction of
                        // an hour: 465 minutes gives 7 and 45, so 7.45, and 425 gives 7.05. Empty
                        // slots add no bar but still advance count, which keeps each bar above its
                        // day label.
                        for (Data data2 : sleep_data) {
                            if (!data2.getTime().equalsIgnoreCase("")) {
                                int hour = Integer.parseInt(data2.getTime()) / 60;
                                int min = Integer.parseInt(data2.getTime()) % 60;
                                String min_temp = String.valueOf(min);
                                String hour_min = String.valueOf(hour) + (min_temp.length() == 1 ? ".0" + min_temp : "." + min_temp);
                                LogUtil.showErrorLog("sleeeppp....", hour_min);
                                values.add(new BarEntry(Float.valueOf(hour_min), count));
                            }
                            count++;
                        }
                    } else {
                        // If every slot is empty, the numbers show zeros and the chart gets no
                        // bars.
                        tv_averagesleep.setText("0 h");
                        progress_longestnight.setProgress(0);
                        progress_shortestnight.setProgress(0);
                        tv_longestsleeptime.setText("0 h");
                        tv_longestsleepnight.setText("");
                        tv_shortsleeptime.setText("0 h");
                        tv_shortsleepnight.setText("");
                    }
                } else {
                    tv_averagesleep.setText("0 h");
                    progress_longestnight.setProgress(0);
                    progress_shortestnight.setProgress(0);
                    tv_longestsleeptime.setText("0 h");
                    tv_longestsleepnight.setText("");
                    tv_shortsleeptime.setText("0 h");
                    tv_shortsleepnight.setText("");
                }
                BarDataSet set1;
                // The chart is rebuilt from whatever bars were collected, possibly none, against
                // graph_labels; it is static, with the view disabled, pinch zoom and scaling off,
                // an empty description, the x axis at the bottom and no right axis.
                set1 = new BarDataSet(values, "Hours");
                set1.setColor(getResources().getColor(R.color.new_button_bg));
                ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
                dataSets.add(set1); // add the datasets
                BarData data = new BarData(graph_labels, dataSets);
                barChart.setData(data);
                barChart.animateXY(0, 1000);
                barChart.setPinchZoom(false);
                barChart.setEnabled(false);
                barChart.setScaleEnabled(false);
                barChart.setDescription("");
                XAxis xAxis = barChart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                barChart.getAxisRight().setEnabled(false);
                barChart.getXAxis().setEnabled(true);
            } else {
                // A null sleep_data, from a reply without logs, shows zeros and an empty chart
                // over the current labels.
                tv_averagesleep.setText("0 h");
                progress_longestnight.setProgress(0);
                progress_shortestnight.setProgress(0);
                tv_longestsleeptime.setText("0 h");
                tv_longestsleepnight.setText("");
                tv_shortsleeptime.setText("0 h");
                tv_shortsleepnight.setText("");
                BarDataSet set1;
                set1 = new BarDataSet(values, "Hours");
                set1.setColor(getResources().getColor(R.color.new_button_bg));
                ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
                dataSets.add(set1); // add the datasets
                BarData data = new BarData(graph_labels, dataSets);
                barChart.setData(data);
                barChart.animateXY(0, 1000);
                barChart.setPinchZoom(false);
                barChart.setEnabled(false);
                barChart.setScaleEnabled(false);
                barChart.setDescription("");
                XAxis xAxis = barChart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                barChart.getAxisRight().setEnabled(false);
                barChart.getXAxis().setEnabled(true);
            }
        } catch (Exception e) {
            // Any parse or lookup failure clears the chart and the labels and shows zeros.
            reset();
            tv_averagesleep.setText("0 h");
            progress_longestnight.setProgress(0);
            progress_shortestnight.setProgress(0);
            tv_longestsleeptime.setText("0 h");
            tv_longestsleepnight.setText("");
            tv_shortsleeptime.setText("0 h");
            tv_shortsleepnight.setText("");
            e.printStackTrace();
        }
    }

    public void setSleepData() {
        // Nothing is drawn until a server reply has been parsed.
        if (sleepInsightModel == null) {
            return;
        }
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        Maximum_sleep maximum_sleep = sleepInsightModel.getMaximum_sleep();
        Minimum_sleep minimum_sleep = sleepInsightModel.getMinimum_sleep();
        // An empty average_sleep marks a week without data; otherwise the maximum and minimum
        // dates are shown exactly as the server sent them.
        if (!sleepInsightModel.getAverage_sleep().equalsIgnoreCase("")) {
            tv_longestsleepnight.setText(maximum_sleep.getDate());
            tv_shortsleepnight.setText(minimum_sleep.getDate());
            // Times arrive as decimal strings of minutes and are rounded, so 452.6 becomes 453,
            // shown as 7hr 33min.
            int max_time_int = Math.round(Float.parseFloat(maximum_sleep.getTime()));
            int min_time_int = Math.round(Float.parseFloat(minimum_sleep.getTime()));
            int avg_int = Math.round(Float.parseFloat(sleepInsightModel.getAverage_sleep()));

            int longest_hour = max_time_int / 60;
            int longest_min = max_time_int % 60;
            // Uses the same rule as setFitBitData: above 24 hours, both progress maxima rise to
            // the next multiple of 24.
            if (longest_hour > 24) {
                progress_longestnight.setMax((longest_hour / 24 + 1) * 24);
                progress_shortestnight.setMax((longest_hour / 24 + 1) * 24);
            }
            tv_longestsleeptime.setText(longest_hour + "hr " + longest_min + "min");
            progress_longestnight.setProgress(longest_hour);

            int shortest_hour = min_time_int / 60;
            int shortest_min = min_time_int % 60;
            tv_shortsleeptime.setText(shortest_hour + "hr " + shortest_min + "min");
            progress_shortestnight.setProgress(shortest_hour);

            int avg_hour = avg_int / 60;
            int avg_min = avg_int % 60;
            tv_averagesleep.setText(avg_hour + "hr " + avg_min + "min");
            int count = 0;
            // data here is the field filled by handleResponse, because the local BarData of the
            // same name is declared further down; the bars use the same H.MM packing and index
            // scheme as setFitBitData.
            for (Data data2 : data) {
                if (!data2.getTime().equalsIgnoreCase("")) {
                    int hour = Integer.parseInt(data2.getTime()) / 60;
                    int min = Integer.parseInt(data2.getTime()) % 60;
                    String min_temp = String.valueOf(min);
                    String hour_min = String.valueOf(hour) + (min_temp.length() == 1 ? ".0" + min_temp : "." + min_temp);
                    LogUtil.showErrorLog("sleeeppp....", hour_min);
                    values.add(new BarEntry(Float.valueOf(hour_min), count));
                }
                count++;
            }
        } else {
            tv_averagesleep.setText("0 h");
            progress_longestnight.setProgress(0);
            progress_shortestnight.setProgress(0);
            tv_longestsleeptime.setText("0 h");
            tv_longestsleepnight.setText("");
            tv_shortsleeptime.setText("0 h");
            tv_shortsleepnight.setText("");
        }
        // This chart setup repeats the one in setFitBitData, so a change to the chart's look has
        // to be made in each place.
        BarDataSet set1;
        set1 = new BarDataSet(values, "Hours");
        set1.setColor(getResources().getColor(R.color.new_button_bg));
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1); // add the datasets
        BarData data = new BarData(graph_labels, dataSets);
        barChart.setData(data);
        barChart.animateXY(0, 1000);
        barChart.setPinchZoom(false);
        barChart.setEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setDescription("");
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        barChart.getAxisRight().setEnabled(false);
        barChart.getXAxis().setEnabled(true);
    }
}
