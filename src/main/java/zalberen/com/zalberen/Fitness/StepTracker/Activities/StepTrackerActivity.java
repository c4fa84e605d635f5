/*
 * Shows, for a chosen day, the step count, the calories, a progress ring against a stored step
 * goal, and a seven-day bar chart. The data comes from the Google Fit History API or from the
 * Fitbit web API, depending on which preference is switched on. On the Google Fit path,
 * setGoogleApiClient leads to onConnected, then readHistoryData, then printData and dumpDataSet,
 * and finally setBarGraphData. On the Fitbit path, getFitBitStepsData chains into
 * getFitBitCaloriesData, which ends in setBarGraphData. Both paths fill the shared
 * graph_entries_high and graph_labels lists, which must stay index-aligned, and both read the date
 * fields that init and setDate keep in step.
 */
package zalberen.com.zalberen.Fitness.StepTracker.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import base.BaseActivity;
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
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.OnDataPointListener;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import zalberen.com.zalberen.R;

/**
 * The activity is its own click listener, date-picker callback and Google API connection callback,
 * so all user actions and connection events come back into the methods of this class.
 */
public class StepTrackerActivity extends BaseActivity implements View.OnClickListener,DateTimeListeners,OnDataPointListener,GoogleApiClient.ConnectionCallbacks
        ,GoogleApiClient.OnConnectionFailedListener{

    /**
     * Static, so its value is shared by every instance of this screen. While it is true, each
     * onResume zeroes the display and reloads from whichever source is enabled.
     */
    public static boolean refreshFlag=false;
    private GoogleApiClient mApiClient;
    /**
     * Static handle to the live instance, set in onCreate. onDestroy clears it only when it still
     * points at the instance being destroyed.
     */
    public static Activity step_activity;
    RelativeLayout rl_stepcountgoal, rl_date, rl_stepgoals;
    String currentdate;
    BarChart barChart;
    TextView tv_caloriesleft, tv_steps, tv_cancel, tv_confirm, tv_selectedDate,
            tv_stepgoals, tv_totalsteps, tv_tracker;
    ImageView iv_back, iv_refresh, iv_steps, iv_tracker;
    EditText et_stepscount;
    LinearLayout ll_googlefit;
    /**
     * Polling thread created by startRefreshTimer; interrupting it ends the loop.
     */
    Thread t;
    CircleProgressView steps_progress;
    /**
     * True when the selected day is the current day. queryFitnessData then ends its range at the
     * present time of day instead of at 23:59:59.999. It defaults to true because init starts on
     * today unless an intent extra says otherwise.
     */
    boolean todayFlag = true;
    /**
     * date and startdate are yyyy-MM-dd strings six days apart, used in the Fitbit URLs and
     * compared against currentdate. selecteddate is read as MM/dd/yyyy by showDatePickerDialog,
     * readHistoryData and queryFitnessData, so it must keep that layout.
     */
    String startdate, date, selecteddate, last_selected_date;
    /**
     * Formats today as yyyy-MM-dd in init, in the same layout that calculateWeek parses.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    public static final String TAG = "BasicHistoryApi";

    /**
     * Bar values; the x-index of each entry must match the position of its label in graph_labels.
     * Both lists are filled by printData/dumpDataSet or by the Fitbit steps reply, and consumed by
     * setBarGraphData.
     */
    ArrayList<BarEntry> graph_entries_high = new ArrayList<>();
    BarData barData = null;
    ArrayList<String> graph_labels = new ArrayList<>();
    /**
     * Next bar index on the Google Fit path, reset by printData. The chart is drawn when it equals
     * the number of returned buckets.
     */
    int i = 0;
    /**
     * steps_goal is 10000 until init reads the stored goal. current_steps holds the steps of the
     * last day shown, so confirming a new goal can recolour the ring without a new fetch.
     */
    int steps_goal=10000,current_steps=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language is applied before setContentView, so the inflated layout and
        // getString use it. Locale.setDefault also changes the locale used by every
        // SimpleDateFormat and DecimalFormat in this class that is built without an explicit
        // locale.
        String language = PreferenceUtil.getLANGUAGE(this);
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Configuration config1 = new Configuration();
        config1.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config1, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_step_tracker);
        // Published here, before init, so the static handle exists as soon as loading starts.
        step_activity=this;
        init();

    }

    /**
     * Applies the bold typeface from FontUtil to the date label only. It is called from init after
     * the views have been found.
     */
    public void setCustomFont() {
        Typeface lightfontstyle = FontUtil.getBoldFontStyle(this);
        tv_selectedDate.setTypeface(lightfontstyle);
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Step Tracker");
        // Both branches clear the ring, labels and chart to zero first, so stale numbers are not
        // shown while the new request is pending.
        if(refreshFlag) {
            if (PreferenceUtil.getPrefGooglefit(this)) {
                iv_tracker.setImageDrawable(getResources().getDrawable(R.drawable.icon_googlefit));
                tv_tracker.setText(getString(R.string.googlefit));

                tv_steps.setText("0");
                tv_caloriesleft.setText("0");
                steps_progress.setValueAnimated(0);
                barChart.clear();
                setGoogleApiClient();
            }
            if (PreferenceUtil.getPrefFitbit(this)) {
                iv_tracker.setImageDrawable(getResources().getDrawable(R.drawable.fitbit_app_icon));
                tv_tracker.setText(getString(R.string.fitbit));
                tv_steps.setText("0");
                tv_caloriesleft.setText("0");
                steps_progress.setValueAnimated(0);
                barChart.clear();
                getFitBitStepsData();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops the Google API connection opened by setGoogleApiClient, if one was made.
        if (mApiClient != null)
            mApiClient.disconnect();
        // The identity check keeps a newer instance's reference intact if that instance was
        // created before this one is destroyed.
        if (step_activity == this)
            step_activity = null;
        super.onDestroy();
    }

    @Override
    public void init() {
        // Sets all date fields to today. The selected day is the end of a seven-day window, and
        // startdate is its first day.
        final Calendar c = Calendar.getInstance();
        Date todaysdate = c.getTime();
        date = df.format(todaysdate);
        currentdate = date;
        last_selected_date = date;
        // For day D, calculateWeek returns D-6, so startdate..date spans seven days including both
        // ends.
        Date a_week_date = calculateWeek(date);
        startdate = convertDatetoString(a_week_date);
        selecteddate = DateAndTimeUtil.getDateStrInYYYYMMDD(date);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
        tv_caloriesleft = (TextView) findViewById(R.id.tv_caloriesleft);
        tv_steps = (TextView) findViewById(R.id.tv_steps);
        steps_progress = (CircleProgressView) findViewById(R.id.steps_progress);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        rl_stepcountgoal = (RelativeLayout) findViewById(R.id.rl_stepcountgoal);
        barChart = (BarChart) findViewById(R.id.barchart);
        tv_selectedDate = (TextView) findViewById(R.id.tv_date);
        rl_date = (RelativeLayout) findViewById(R.id.rl_date);
        rl_stepgoals = (RelativeLayout) findViewById(R.id.rl_stepgoals);
        tv_stepgoals = (TextView) findViewById(R.id.tv_stepgoals);
        et_stepscount = (EditText) findViewById(R.id.et_stepscount);
        iv_steps = (ImageView) findViewById(R.id.iv_steps);
        tv_totalsteps = (TextView) findViewById(R.id.tv_goalsteps);
        ll_googlefit = (LinearLayout) findViewById(R.id.ll_googlefit);
        iv_tracker = (ImageView) findViewById(R.id.iv_tracker);
        tv_tracker = (TextView) findViewById(R.id.tv_tracker);

        // The "date" extra must be yyyy-MM-dd, because it is compared with currentdate and parsed
        // that way by calculateWeek. Without the extra, todayFlag stays true and the date label
        // keeps its layout text.
        if (getIntent().hasExtra("date")) {
            date = getIntent().getStringExtra("date");
            last_selected_date = date;
            Date a_week_date2 = calculateWeek(date);
            startdate = convertDatetoString(a_week_date2);
            selecteddate = DateAndTimeUtil.getDateStrInYYYYMMDD(date);
            if (date.equals(currentdate)) {
                tv_selectedDate.setText("Today");
                todayFlag = true;
            } else {
                tv_selectedDate.setText(DateAndTimeUtil.changemmddyyyytoname(selecteddate));
                todayFlag = false;
            }
        }

        setCustomFont();
        // Precondition: the stored goal must be an integer string, because Float.valueOf and
        // Integer.parseInt below throw on anything else.
        tv_totalsteps.setText(PreferenceUtil.getPrefPreStepsCount(this));
        et_stepscount.setText(PreferenceUtil.getPrefPreStepsCount(this));
        steps_progress.setMaxValue(Float.valueOf(PreferenceUtil.getPrefPreStepsCount(this)));

        steps_goal=Integer.parseInt(PreferenceUtil.getPrefPreStepsCount(this));

        // The two preferences are checked independently. If both are on, both loads start, and the
        // Fitbit icon and label win because they are set last.
        if (PreferenceUtil.getPrefGooglefit(this)) {
            iv_tracker.setImageDrawable(getResources().getDrawable(R.drawable.icon_googlefit));
            tv_tracker.setText(getString(R.string.googlefit));
            setGoogleApiClient();
        }
        if (PreferenceUtil.getPrefFitbit(this)) {
            iv_tracker.setImageDrawable(getResources().getDrawable(R.drawable.fitbit_app_icon));
            tv_tracker.setText(getString(R.string.fitbit));
            getFitBitStepsData();
        }
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        rl_date.setOnClickListener(this);
        tv_stepgoals.setOnClickListener(this);
        iv_steps.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_refresh.setOnClickListener(this);
        ll_googlefit.setOnClickListener(this);

    }

    /**
     * Disconnects any earlier client so that repeated reloads from onResume do not keep extra
     * connections. The connection is used only to get onConnected, which then reads through the
     * history client of the last signed-in account rather than through mApiClient.
     */
    public void setGoogleApiClient() {

        if (mApiClient != null)
            mApiClient.disconnect();
        mApiClient = new GoogleApiClient.Builder(this).
                addApi(Fitness.HISTORY_API).
                addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write")).
                addConnectionCallbacks(this).
                addOnConnectionFailedListener(this).
                build();

        mApiClient.connect();
    }

    /**
     * Every 2000 ms, posts readHistoryData to the UI thread, because its listeners update views.
     * An interrupt of t makes sleep throw, which the outer catch absorbs, and the thread ends.
     */
    public void startRefreshTimer() {
        t = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        Thread.sleep(2000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                readHistoryData();
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        };
        t.start();
    }

    private void buildFitnessClient() {
        // Create the Google API Client
        mApiClient = new GoogleApiClient.Builder(this)
                .addApi(Fitness.HISTORY_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.read"))
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // Connect to the Fitness API
        mApiClient.connect();
        LogUtil.showErrorLog("esd", "connecting");
    }

    /**
     * Dispatches on the clicked view's id; ids that are not listed fall through and do nothing.
     */
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;

            // Unlike init, Google Fit takes precedence here through else-if, so only one source
            // reloads. Both readers clear the chart lists themselves, so nothing is appended
            // twice.
            case R.id.iv_refresh:
                if (NetworkUtil.checkInternetConnection(this)) {
                    if (PreferenceUtil.getPrefGooglefit(this))
                        readHistoryData();
                    else if (PreferenceUtil.getPrefFitbit(this))
                        getFitBitStepsData();
                } else {
                    ToastUtil.showToastLong(this, getString(R.string.no_internet_connection));
                }
                break;

            case R.id.ll_googlefit:
                Intent fitnessapps_Intent = new Intent(this, FitnessAppsActivity.class);
                startActivity(fitnessapps_Intent);
                break;

            // Toggles the goal panel with a slide-out or slide-in animation chosen by its current
            // visibility.
            case R.id.iv_steps:

                GoogleAnalytics.logEvent("Step Tracker", "Edit_ST", "click");
                if (rl_stepgoals.getVisibility() == View.VISIBLE) {
                    final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out);
                    rl_stepgoals.setAnimation(animation);
                    rl_stepgoals.setVisibility(View.GONE);
                } else {
                    final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_in);
                    rl_stepgoals.setAnimation(animation);
                    rl_stepgoals.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.rl_date:
                showDatePickerDialog(tv_selectedDate);
                break;

            // Slides the goal panel away and shows the goal editor, which stays open until Cancel
            // or a valid Confirm.
            case R.id.tv_stepgoals:
                final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out);
                rl_stepgoals.setAnimation(animation);
                rl_stepcountgoal.setVisibility(View.VISIBLE);
                rl_stepgoals.setVisibility(View.GONE);
                break;

            // Discards any edit: the stored goal and the ring are left unchanged.
            case R.id.tv_cancel:
                hideKeyboard(this);
                rl_stepcountgoal.setVisibility(View.GONE);
                break;

            // On non-integer input, including an empty field, the break leaves the editor and
            // keyboard open and saves nothing.
            case R.id.tv_confirm:
                try {
                    steps_goal = Integer.parseInt(et_stepscount.getText().toString());
                } catch (NumberFormatException e) {
                    break;
                }
                hideKeyboard(this);
                rl_stepcountgoal.setVisibility(View.GONE);
                tv_totalsteps.setText(et_stepscount.getText().toString());
                steps_progress.setMaxValue(steps_goal);

                // The comparison is strictly greater. With a goal of 8000, 8500 steps turn the
                // ring red, while exactly 8000 keeps the normal colour.
                if (current_steps > steps_goal)
                    steps_progress.setBarColor(getResources().getColor(R.color.header_red));
                else
                    steps_progress.setBarColor(getResources().getColor(R.color.new_button_bg));

                steps_progress.setValueAnimated(Float.valueOf(current_steps));
                // Saved as text, in the same form that init and setDate read back and parse.
                PreferenceUtil.setPreStepsCount(this, et_stepscount.getText().toString());
                break;
        }
    }

    /**
     * Opens a DatePickerFragment that reports back through setDate. For the date label, it presets
     * the picker from selecteddate, taking characters 0–1 as the month, 3–4 as the day and 6–9 as
     * the year. The month is passed as the 1-based number from the string.
     */
    public void showDatePickerDialog(View v) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setDateTimeListeners(this, v);
        if (v.getId() == R.id.tv_date) {
            // selecteddate is in MM/dd/yyyy form
            int month = Integer.parseInt(selecteddate.substring(0, 2));
            int day = Integer.parseInt(selecteddate.substring(3, 5));
            int year = Integer.parseInt(selecteddate.substring(6, 10));
            datePickerFragment.setMaximumDateInDatePicker(true);
            datePickerFragment.setDefaultDate(year, month, day, true);
        }
        datePickerFragment.show(getFragmentManager(), "timePicker");
    }

    @Override
    public void setDateToView() {

    }

    /**
     * Rebuilds the whole date window around the picked day, then reloads from the enabled sources.
     * Picks arriving for other views are ignored.
     */
    @Override
    public void setDate(int year, int month, int date1, View v) {
        if (v.getId() == R.id.tv_date) {
            // selecteddate is rebuilt in the MM/dd/yyyy form that the Google Fit query code
            // slices. date is converted to yyyy-MM-dd for the comparison with currentdate, for
            // calculateWeek and for the Fitbit URLs.
            selecteddate = StringUtil.getDateWithMmDdYy(this, year, month, date1, "skip");
            date = DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(selecteddate);

            Date a_week_date2 = calculateWeek(date);
            startdate = convertDatetoString(a_week_date2);
            // Only a return to today resets the goal label to the stored goal.
            if (currentdate.equals(date)) {

                tv_selectedDate.setText("Today");
                todayFlag = true;
                tv_totalsteps.setText(PreferenceUtil.getPrefPreStepsCount(this));
            } else {
                tv_selectedDate.setText(DateAndTimeUtil.changemmddyyyytoname(selecteddate));
                todayFlag = false;
            }
            if (!last_selected_date.equalsIgnoreCase(date)) {
                last_selected_date = date;
            }
            // The Google Fit path checks the network here, while getFitBitStepsData does its own
            // check. As in init, both sources load if both preferences are on.
            if (PreferenceUtil.getPrefGooglefit(this)) {
                if (NetworkUtil.checkInternetConnection(this))
                    readHistoryData();
                else
                    ToastUtil.showToastLong(this, getString(R.string.no_internet_connection));

            }
            if (PreferenceUtil.getPrefFitbit(this)) {

                getFitBitStepsData();
            }
        }
    }

    /**
     * After each successful connect, this is where the Google Fit path reads history for the
     * current selecteddate.
     */
    @Override
    public void onConnected(Bundle bundle) {
        LogUtil.showErrorLog("google_api", "CONNECTED");
        readHistoryData();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * A failed connection is only logged. The display keeps whatever values were set before the
     * attempt.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        LogUtil.showErrorLog("FDSF", "CONNECTED_FAILED");
    }

    private void insertAndReadData() {
        insertData()
                .continueWithTask(
                        // Disregard the insert request response and read the history afterwards.
                        new Continuation<Void, Task<DataReadResponse>>() {
                            @Override
                            public Task<DataReadResponse> then(Task<Void> task) throws Exception {
                                return readHistoryData();
                            }
                        }
                );
    }

    private Task<Void> insertData() {
        // Create a new dataset and insertion request.
        DataSet dataSet = insertFitnessData();

        // Then, invoke the History API to insert the data.
        Log.i(TAG, "Inserting the dataset in the History API.");
        return Fitness.getHistoryClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .insertData(dataSet)
                .addOnCompleteListener(
                        new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                if (task.isSuccessful()) {
                                    Log.i(TAG, "Data insert was successful!");
                                } else {
                                    Log.e(
                                            TAG + "", "There was a problem inserting the dataset.",
                                            task.getException()
                                    );
                                }
                            }
                        }
                );
    }

    /**
     * Builds the seven-day query from the MM/dd/yyyy parts of selecteddate and reads it
     * asynchronously. Task listeners added without an executor run on the main thread, so
     * printData can touch views. The task is returned so that callers can chain on it.
     */
    private Task<DataReadResponse> readHistoryData() {
        // Begin by creating the query.
        DataReadRequest readRequest = queryFitnessData(
                Integer.parseInt(selecteddate.substring(6, 10)),
                Integer.parseInt(selecteddate.substring(0, 2)),
                Integer.parseInt(selecteddate.substring(3, 5)));

        // Invoke the History API to fetch the data with the query.
        return Fitness.getHistoryClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .readData(readRequest)
                .addOnSuccessListener(
                        new OnSuccessListener<DataReadResponse>() {
                            @Override
                            public void onSuccess(DataReadResponse dataReadResponse) {
                                printData(dataReadResponse);
                            }
                        }
                )
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Log.e(
                                        TAG + "", "There was a problem reading the data.", e
                                );
                            }
                        }
                );
    }

    private DataReadRequest queryDateFitnessData(int year, int month, int date1) {

        long endTime = 0;
        LogUtil.showErrorLog("date", year + "," + month + "," + date1);
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DATE, date1);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);

        endTime = cal.getTimeInMillis();

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 000);
        long startTime = cal.getTimeInMillis();

        DateFormat dateFormat = DateFormat.getDateInstance();
        LogUtil.showErrorLog("start", "" + dateFormat.format(startTime));
        LogUtil.showErrorLog("end", "" + dateFormat.format(endTime));


        DataSource dataSource = new DataSource.Builder()
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setType(DataSource.TYPE_DERIVED)
                .setStreamName("estimated_steps")
                .setAppPackageName(this)
                .build();

        DataReadRequest readRequest = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_CALORIES_EXPENDED, DataType.AGGREGATE_CALORIES_EXPENDED)
                .aggregate(dataSource, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .bucketByActivitySegment(1, TimeUnit.MILLISECONDS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        return readRequest;
    }

    /**
     * Returns a request for daily step and calorie totals over the seven days ending on the given
     * day. For a past day D, the range runs from D-6 at 00:00 to D at 23:59:59.999, which yields
     * seven one-day buckets. For today, the range ends at the current time of day.
     */
    public DataReadRequest queryFitnessData(int year, int month, int day) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date end = new Date();
        long endTime = 0;
        try {
            Calendar now = Calendar.getInstance(Locale.getDefault());
            now.set(Calendar.YEAR, year);
            // Calendar months are 0-based, while the month taken from selecteddate is 1-based.
            now.set(Calendar.MONTH, month - 1);
            now.set(Calendar.DATE, day);
            // For today, the hour, minute and second of now are kept, so the range ends at the
            // present moment.
            if (!todayFlag) {
                now.set(Calendar.HOUR_OF_DAY, 23);
                now.set(Calendar.MINUTE, 59);
                now.set(Calendar.SECOND, 59);
                now.set(Calendar.MILLISECOND, 999);

            }
            // Parsing a date with no time gives midnight of the selected day, which is the anchor
            // for the range start.
            end = dateFormat.parse(selecteddate);
            endTime = now.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(end);
        // Six days back from that midnight gives a seven-day range that includes the selected day.
        cal.add(Calendar.DAY_OF_YEAR, -6);
        Date dateBeforeAWeek = cal.getTime();
        long startTime = dateBeforeAWeek.getTime();

        DateFormat dateInstance = DateFormat.getDateInstance();
        Log.i(TAG, "Range Start: " + dateInstance.format(dateBeforeAWeek));
        Log.i(TAG, "Range End: " + dateInstance.format(end));

        // Steps are read from the derived estimated_steps stream owned by the Google Play services
        // package, rather than from a stream of this app.
        DataSource datasource = new DataSource.Builder()
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setType(DataSource.TYPE_DERIVED)
                .setStreamName("estimated_steps")
                .setAppPackageName("com.google.android.gms")
                .build();

        // Two aggregates share each daily bucket, so every bucket can carry both a step data set
        // and a calorie data set.
        DataReadRequest readRequest = new DataReadRequest.Builder()
                .aggregate(datasource, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .aggregate(DataType.TYPE_CALORIES_EXPENDED, DataType.AGGREGATE_CALORIES_EXPENDED)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        return readRequest;
    }

    /**
     * Turns the Google Fit reply into bars, labels and the current-day figures, drawing the chart
     * once every bucket has added a bar. Any exception is printed and swallowed, leaving the
     * display partly updated.
     */
    public void printData(DataReadResponse dataReadResult) {
        try {
            // Resetting the lists and i makes a refresh replace the chart rather than append to
            // it.
            graph_entries_high.clear();
            barChart.clear();
            graph_labels.clear();
            i = 0;
            if (dataReadResult.getBuckets().size() > 0) {
                Log.i(TAG, "Number of returned buckets of DataSets is: " + dataReadResult.getBuckets().size());
                for (Bucket bucket : dataReadResult.getBuckets()) {
                    List<DataSet> dataSets = bucket.getDataSets();

                    SimpleDateFormat formatter1 =
                            new SimpleDateFormat("MMM dd, yyyy");
                    LogUtil.showErrorLog("bucket", "" + bucket.toString());

                    // The bucket start is formatted in the default locale set in onCreate, then
                    // turned into a day-of-week name. Its first character becomes the bar label.
                    String start_day = "" + formatter1.format(bucket.getStartTime(TimeUnit.MILLISECONDS));
                    start_day = DateAndTimeUtil.changeDatetoDayofWeek(start_day);
                    LogUtil.showErrorLog("day_of_week", start_day);
                    graph_labels.add(start_day.substring(0, 1));
                    // count counts the empty data sets seen in this bucket, so a zero bar is added
                    // only when the first empty set is the step set. That step set also resets the
                    // ring to a 10000 goal.
                    int count = 0;
                    for (DataSet dataSet : dataSets) {
                        if (dataSet.getDataPoints().size() == 0) {
                            // only an empty steps data set of a bucket adds a zero bar
                            if (count == 0 && dataSet.getDataType().getName().equalsIgnoreCase("com.google.step_count.delta")) {
                                graph_entries_high.add(new BarEntry(0, i));
                                tv_steps.setText("0");
                                steps_progress.setValueAnimated(0);
                                steps_progress.setMaxValue(10000);
                                tv_totalsteps.setText("10000");
                                i++;
                            }
                            count = count + 1;
                            // Draws as soon as the bar count reaches the bucket count. With seven
                            // buckets, this happens after the seventh bar.
                            if (i == dataReadResult.getBuckets().size()) {
                                setBarGraphData();
                            }
                        } else {
                            dumpDataSet(dataSet, dataReadResult);
                        }
                    }
                }
            } else if (dataReadResult.getDataSets().size() > 0) {
                Log.i(TAG, "Number of returned DataSets is: " + dataReadResult.getDataSets().size());
                for (DataSet dataSet : dataReadResult.getDataSets()) {
                    dumpDataSet(dataSet, dataReadResult);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads each data point's fields and updates the display. A steps field also appends a bar at
     * index i and advances i. Errors are printed and swallowed.
     */
    private void dumpDataSet(DataSet dataSet, DataReadResponse dataReadResult) {
        try {
            Log.i(TAG, "Data returned for Data type: " + dataSet.getDataType().getName());
            DateFormat dateFormat = new SimpleDateFormat("hh:mm:ss");


            if (dataSet.getDataPoints().size() > 0) {
                for (DataPoint dp : dataSet.getDataPoints()) {
                    Log.i(TAG, "Data point:");
                    Log.i(TAG, "\tType: " + dp.getDataType().getName());
                    Log.i(TAG, "\tStart: " + dateFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS)));
                    Log.i(TAG, "\tEnd: " + dateFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS)));
                    for (Field field : dp.getDataType().getFields()) {
                        // The calorie value is rounded to a whole number, so 1834.6 is shown as
                        // 1835.
                        if (field.getName().equalsIgnoreCase("calories")) {
                            int  value =Math.round( Float.valueOf(dp.getValue(field)+""));
                            tv_caloriesleft.setText(value+"");
                        } else if (field.getName().equalsIgnoreCase("steps")) {
                            tv_steps.setText(dp.getValue(field) + "");
                            int value = Integer.valueOf(dp.getValue(field).toString());
                            graph_entries_high.add(new BarEntry(value, i));
                            if(value>steps_goal)
                                steps_progress.setBarColor(getResources().getColor(R.color.header_red));
                            else
                                steps_progress.setBarColor(getResources().getColor(R.color.new_button_bg));

                            steps_progress.setValueAnimated(Float.valueOf(tv_steps.getText().toString()));
                            steps_progress.setMaxValue(steps_goal);
                            current_steps=value;
                            i++;
                        }
                        Log.i(TAG, "\tField: " + field.getName() +
                                " Value: " + dp.getValue(field));
                    }
                }
            } else {
                LogUtil.showErrorLog("datatypeName.............", dataSet.getDataType().getName());
                // Empty sets only reach here from the no-bucket path, because printData handles
                // empty sets inside buckets itself. An empty step set shows zero against a 10000
                // goal; an empty calorie set shows zero.
                if (dataSet.getDataType().getName().equalsIgnoreCase("com.google.step_count.delta")) {
                    tv_steps.setText("0");
                    steps_progress.setValueAnimated(0);
                    steps_progress.setMaxValue(10000);
                    tv_totalsteps.setText("10000");
                    graph_entries_high.add(new BarEntry(0, i));
                    i++;
                } else if (dataSet.getDataType().getName().equalsIgnoreCase("com.google.calories.expended")) {
                    tv_caloriesleft.setText("0");
                }
            }
            // The same draw rule as in printData applies, so whichever method adds the last bar
            // draws the chart.
            if (i == dataReadResult.getBuckets().size()) {
                LogUtil.showErrorLog("array_size", "" + graph_entries_high.size());
                LogUtil.showErrorLog("array_size_labels", "" + graph_labels.size());
                setBarGraphData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private DataSet insertFitnessData() {
        Log.i(TAG, "Creating a new data insert request.");
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        cal.add(Calendar.DATE, -1);
        long startTime = cal.getTimeInMillis();

        // Create a data source
        DataSource stepSource = new DataSource.Builder()
                .setAppPackageName(this)
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setStreamName(TAG + " - step count")
                .setType(DataSource.TYPE_RAW)
                .build();

        // Create a data set
        int stepCountDelta = 5;
        DataSet dataSet = DataSet.create(stepSource);
        // One data point covering the last day with a fixed step delta.
        DataPoint stepDataPoint =
                dataSet.createDataPoint().setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
        stepDataPoint.getValue(Field.FIELD_STEPS).setInt(stepCountDelta);
        dataSet.add(stepDataPoint);
        return dataSet;
    }

    /**
     * Renders the shared lists as one bar data set. BarData pairs label j with the entry whose
     * x-index is j, so seven labels need entries indexed 0 to 6. The data set is rebuilt on each
     * call, so it reflects the lists at that moment.
     */
    public void setBarGraphData() {
        try {
            for (String str : graph_labels) {
                LogUtil.showErrorLog("labels", str);
            }
            for (BarEntry btr : graph_entries_high) {
                LogUtil.showErrorLog("values", "" + btr.getVal());
            }

            BarDataSet barDataSet1 = new BarDataSet(graph_entries_high, "Steps");
            barDataSet1.setColor(getResources().getColor(R.color.new_button_bg));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet1);

            barData = new BarData(graph_labels, dataSets);
            barData.setValueFormatter(new MyValueFormatter1());


            barChart.setData(barData);
            // The x-axis appears at once, while the bars grow upward over 1000 ms.
            barChart.animateXY(0, 1000);
            // Configuration is reapplied after each setData: pinch zoom and scaling are off, the
            // description is blank, the x-axis sits at the bottom and only the left y-axis is
            // shown.
            barChart.setPinchZoom(false);
            barChart.setEnabled(false);
            barChart.setScaleEnabled(false);
            barChart.setDescription("");
            barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            barChart.getAxisRight().setEnabled(false);
            barChart.getXAxis().setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches daily steps from startdate to date, both yyyy-MM-dd, which is seven days. The
     * request carries the stored user id and a bearer token from preferences. A progress dialog
     * blocks the screen until the reply or a failure dismisses it. Without a network connection,
     * only a toast is shown.
     */
    public void getFitBitStepsData() {
        if (NetworkUtil.checkInternetConnection(this)) {
            try {

                // The lists are cleared before the request, so a failed reply leaves an empty
                // chart rather than stale bars.
                graph_entries_high.clear();
                barChart.clear();
                graph_labels.clear();
                ProgressHUD.showDialog(this, "", false);
                AsyncHttpClient client = new AsyncHttpClient();
                client.addHeader("Authorization", "Bearer " + PreferenceUtil.getFitbitAccesstoken(this));
                //Set timeout in millisecond.
                try {
                    // Allows a slow reply up to 70 seconds before onFailure runs.
                    client.setTimeout(70000);
                    LogUtil.showErrorLog("url", "https://api.fitbit.com/1/user/" + PreferenceUtil.getFitbitUserid(getApplicationContext()) + "/activities/steps/date/" + startdate + "/" + date + ".json");
                    client.get(this, "https://api.fitbit.com/1/user/" + PreferenceUtil.getFitbitUserid(getApplicationContext()) + "/activities/steps/date/" + startdate + "/" + date + ".json", new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                            try {
                                // Dismissed first, because the chained calories request shows its
                                // own dialog.
                                ProgressHUD.dismissDialog();
                                String result = new String(response);
                                LogUtil.showErrorLog("response", result);
                                JSONObject responseObj = new JSONObject(result);
                                if (responseObj.has("activities-steps")) {

                                    JSONArray data = responseObj.optJSONArray("activities-steps");
                                    for (int j = 0; j < data.length(); j++) {
                                        JSONObject row = data.optJSONObject(j);
                                        // Integer.valueOf throws on a non-integer value. The catch
                                        // below then ends processing: the dialog is already
                                        // dismissed and no chart is drawn.
                                        int  value = Integer.valueOf(row.optString("value"));
                                        // The row index j serves as the x-index, and the label is
                                        // added in the same iteration, keeping bars and labels
                                        // aligned.
                                        graph_entries_high.add(new BarEntry(value, j));
                                        if(value > steps_goal)
                                            steps_progress.setBarColor(getResources().getColor(R.color.header_red));
                                        else
                                            steps_progress.setBarColor(getResources().getColor(R.color.new_button_bg));

                                        // Each row overwrites the steps label, ring and
                                        // current_steps, so the last row (the end day) stays
                                        // shown.
                                        tv_steps.setText(row.optString("value"));
                                        steps_progress.setValueAnimated(Float.valueOf(tv_steps.getText().toString()));
                                        steps_progress.setMaxValue(steps_goal);
                                        current_steps = value;
                                        String value2 = DateAndTimeUtil.changeDatetoFullFormat(row.optString("dateTime"));


                                        LogUtil.showErrorLog("day_of_week", value2);
                                        graph_labels.add(value2.substring(0, 1));
                                    }

                                    // The chart is drawn only after the calories reply succeeds.
                                    // If that request fails, the step bars are collected but not
                                    // rendered.
                                    getFitBitCaloriesData();
                                } else {
                                    // A reply without the expected key is shown to the user as its
                                    // "Message" field.
                                    ToastUtil.showToastLong(getApplicationContext(), responseObj.optString("Message"));
                                }


                            } catch (Exception e) {
                                ProgressHUD.dismissDialog();
                                e.printStackTrace();
                            }

                        }

                        // A failed request only dismisses the dialog, leaving the zeroed display
                        // and cleared chart.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                            // called when the request fails
                            e.printStackTrace();
                            LogUtil.showErrorLog("headers", "" + headers);
                            ProgressHUD.dismissDialog();


                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ProgressHUD.dismissDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ProgressHUD.dismissDialog();
            }

        } else {
            ToastUtil.showToastLong(this, getString(R.string.no_internet_connection));
        }
    }

    /**
     * Fetches daily calories over the same startdate..date range with the same token and timeout.
     * It then draws the chart from the step entries collected by getFitBitStepsData.
     */
    public void getFitBitCaloriesData() {
        if (NetworkUtil.checkInternetConnection(this)) {
            try {
                ProgressHUD.showDialog(this, "", false);
                AsyncHttpClient client = new AsyncHttpClient();
                client.addHeader("Authorization", "Bearer " + PreferenceUtil.getFitbitAccesstoken(this));
                //Set timeout in millisecond.
                try {
                    client.setTimeout(70000);
                    LogUtil.showErrorLog("url", "https://api.fitbit.com/1/user/" + PreferenceUtil.getFitbitUserid(getApplicationContext()) + "/activities/calories/date/" + startdate + "/" + date + ".json");
                    client.get(this, "https://api.fitbit.com/1/user/" + PreferenceUtil.getFitbitUserid(getApplicationContext()) + "/activities/calories/date/" + startdate + "/" + date + ".json", new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                            try {
                                ProgressHUD.dismissDialog();
                                String result = new String(response);
                                LogUtil.showErrorLog("response", result);
                                JSONObject responseObj = new JSONObject(result);
                                if (responseObj.has("activities-calories")) {

                                    JSONArray data = responseObj.optJSONArray("activities-calories");
                                    // Each row overwrites the calories label, so the value of the
                                    // last row (the end day) remains.
                                    for (int j = 0; j < data.length(); j++) {
                                        JSONObject row = data.optJSONObject(j);
                                        tv_caloriesleft.setText(row.optString("value"));
                                    }
                                    // Rendering happens here, after both replies, so bars and
                                    // calories appear together.
                                    setBarGraphData();
                                } else {
                                    ToastUtil.showToastLong(getApplicationContext(), responseObj.optString("Message"));
                                }


                            } catch (Exception e) {
                                ProgressHUD.dismissDialog();
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                            // called when the request fails
                            e.printStackTrace();
                            LogUtil.showErrorLog("headers", "" + headers);
                            ProgressHUD.dismissDialog();


                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ProgressHUD.dismissDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ProgressHUD.dismissDialog();
            }

        } else {
            ToastUtil.showToastLong(this, getString(R.string.no_internet_connection));
        }
    }

    /**
     * Formats bar value labels as whole numbers with grouping, such as 12345.0 to "12,345" where
     * the separator is a comma. The separator follows the default locale set in onCreate.
     */
    public class MyValueFormatter1 implements ValueFormatter {

        private DecimalFormat mFormat;

        public MyValueFormatter1() {
            mFormat = new DecimalFormat("###,###,###");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return "" + mFormat.format(value);
        }
    }

    /**
     * Formats with yyyy-MM-dd, matching what calculateWeek parses and what the Fitbit URLs expect.
     */
    public String convertDatetoString(Date date) {
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
        return simpledateformat.format(date);
    }

    /**
     * Parses a yyyy-MM-dd day D and returns D-6, so that D-6..D covers seven days. If parsing
     * fails, the current moment is used as D instead.
     */
    public Date calculateWeek(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date end = new Date();
        try {
            end = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(end);
        cal.add(Calendar.DAY_OF_YEAR, -6);
        return cal.getTime();
    }

    /**
     * Hides the soft keyboard for the activity's window.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // check if no view has focus:
        View view = activity.getCurrentFocus();
        // With nothing focused, a new View stands in, so there is always a view to take a window
        // token from.
        if (view == null) {
            view = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Required by DateTimeListeners; showDatePickerDialog opens only a date picker, so no time
     * ever arrives here.
     */
    @Override
    public void setTime(int hours, int minutes) {

    }

    /**
     * Required by OnDataPointListener; in this class, data comes from history reads rather than
     * from data-point callbacks.
     */
    @Override
    public void onDataPoint(DataPoint dataPoint) {
    }
}
