/*
 * Shows a weekly calorie summary and a two-line chart of calories consumed versus calories burnt
 * for the seven days ending at a chosen date. Device calories come from one of three paths, chosen
 * by preferences: the Google Fit history client, the Fitbit web API, or neither. Every path ends
 * in the same diet-service request, and the handler for that request renders the text fields and
 * the chart. Device values are collected into the shared calories_gfit list and added by position
 * to the server's daily burnt figures. Picking a new end date in the date picker recomputes the
 * range and runs the fetch again.
 */
package zalberen.com.zalberen.Fitness.DietPlan.Activities;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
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
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.DateFormat;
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

import zalberen.com.zalberen.Fitness.DietPlan.Models.CalorieInsight;
import zalberen.com.zalberen.Fitness.DietPlan.Models.Data;
import zalberen.com.zalberen.R;

/**
 * Acts as its own click, Google API connection, HTTP response and date-picker listener, so every
 * callback arrives on this instance and works with the same fields.
 */
public class CalorieInsightsActivity extends BaseActivity implements View.OnClickListener,GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener, AsyncTaskResponseInterface, DateTimeListeners {
    TextView tv_title, tv_calorieconsumed,tv_calorieburnt,tv_netcalorie,tv_filterdate;
    ImageView btn_back;
    /**
     * Chart labels and points, cleared and refilled on every server response so that repeated date
     * picks don't pile old days onto the chart.
     */
    ArrayList<String>  graph_labels = new ArrayList<>();
    ArrayList<Entry>  graph_entries_consumed = new ArrayList<>();
    ArrayList<Entry>  graph_entries_burnt = new ArrayList<>();

    /**
     * Dates are held as yyyy-MM-dd strings. enddate is both the query end and part of the request
     * URL that handleResponse matches against. currentdate stays at the day the screen was opened.
     */
    String enddate,startdate,currentdate;
    LineChart linechart;
    /**
     * True while the end date is today. In that case queryFitnessData ends the Fit range at the
     * current time instead of at the last millisecond of the day.
     */
    boolean todayFlag = true;

    private GoogleApiClient mApiClient;
    public static final String TAG = "BasicHistoryApi";
    /**
     * Per-day device calories, filled by either the Fit or the Fitbit path and read by
     * handleResponse, which pairs entry k with the server's day k.
     */
    ArrayList<Float> calories_gfit = new ArrayList<>();
    /**
     * i counts the calorie values received from the current Fit response, and bucket_size holds
     * that response's bucket count. dumpDataSet compares the two to detect when the last day has
     * arrived.
     */
    int i = 0, bucket_size = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The locale is applied to the base resources before setContentView, so the layout and the
        // getString calls in init resolve in the stored language.
        String languagePref = PreferenceUtil.getLANGUAGE(this);
        Locale myLocale = new Locale(languagePref);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().
                updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_calorieinsights);
        init();
    }

    public void setCustomFont() {
        Typeface font = FontUtil.getBoldFontStyle(CalorieInsightsActivity.this);
        tv_title.setTypeface(font);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen logs another view.
        GoogleAnalytics.logScreen("CalorieTracker Insights");
    }

    @Override
    public void init() {
        tv_title = (TextView) findViewById(R.id.title_txt_view);
        tv_title.setText(getString(R.string.calorietracker));
        tv_calorieconsumed = (TextView) findViewById(R.id.tv_calorieconsumed);
        tv_calorieburnt = (TextView) findViewById(R.id.tv_calorieburnt);
        tv_netcalorie = (TextView) findViewById(R.id.tv_netcalorie);
        tv_filterdate = (TextView) findViewById(R.id.tv_filterdate);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        linechart = (LineChart) findViewById(R.id.linechart);

        // Example: opening the screen on the 15th of a month gives an enddate of the 15th and a
        // startdate of the 8th, through calculateWeek's seven-day step back.
        Date dNow = Calendar.getInstance().getTime();
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        enddate = ft.format(dNow);
        currentdate = ft.format(dNow);
        startdate = convertDatetoString(calculateWeek(enddate));
        tv_filterdate.setText(DateAndTimeUtil.changeDatetoDay(startdate)+" - "+DateAndTimeUtil.changeDatetoDay(enddate));

        // Google Fit wins when both preferences are set. With neither set, the server request runs
        // alone, calories_gfit stays empty and only the server's burnt values are shown.
        if(PreferenceUtil.getPrefGooglefit(CalorieInsightsActivity.this)) {
            setGoogleApiClient();
        }
        else if(PreferenceUtil.getPrefFitbit(CalorieInsightsActivity.this))
        {
            getFitBitCaloriesData();
        }
        else {
            getCalorieInsights();
        }

        setCustomFont();

        btn_back.setOnClickListener(this);
        tv_filterdate.setOnClickListener(this);
    }

    public void setGoogleApiClient()
    {
        // Only the history API is added. onConnected starts the read once the connection is up, so
        // no Fit data is requested before then.
        mApiClient = new GoogleApiClient.Builder(this)
                .addApi(Fitness.HISTORY_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                .addConnectionCallbacks(CalorieInsightsActivity.this)
                .addOnConnectionFailedListener(this)
                .build();
        mApiClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        LogUtil.showErrorLog("google_api","CONNECTED");
        readHistoryData();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    public void getFitBitCaloriesData()
    {
        if (NetworkUtil.checkInternetConnection(CalorieInsightsActivity.this)) {
            try {
                // The dialog is dismissed in either callback. On success, getCalorieInsights then
                // shows its own dialog for the server call.
                ProgressHUD.showDialog(this, "", false);

                AsyncHttpClient client = new AsyncHttpClient();
                // The stored Fitbit access token is sent as an OAuth bearer header. The timeout is
                // given in milliseconds, so this is 70 seconds.
                client.addHeader("Authorization",  "Bearer " + PreferenceUtil.getFitbitAccesstoken(CalorieInsightsActivity.this));
                client.setTimeout(70 * 1000);

                // The 1w period asks Fitbit for the week ending at enddate, returned as one array
                // element per day.
                String url = "https://api.fitbit.com/1/user/" + PreferenceUtil.getFitbitUserid(getApplicationContext()) + "/activities/calories/date/"+enddate+"/1w.json";

                LogUtil.showErrorLog("url",url);
                client.get(CalorieInsightsActivity.this, url, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                        try {
                            ProgressHUD.dismissDialog();
                            String response = new String(responseBody);
                            LogUtil.showErrorLog("response", response);
                            JSONObject jsonObj = new JSONObject(response);

                            // Each element's value is a numeric string parsed with Float.valueOf.
                            // A non-numeric value throws into the catch below, which skips the
                            // server request.
                            if(jsonObj.has("activities-calories")) {
                                JSONArray activity_jsonArray = jsonObj.optJSONArray("activities-calories");
                                for(int k=0;k<activity_jsonArray.length();k++)
                                {
                                    JSONObject activity_jsonobj = activity_jsonArray.optJSONObject(k);
                                    calories_gfit.add(Float.valueOf(activity_jsonobj.optString("value")));
                                }
                                // The server call is made only after every Fitbit value is stored,
                                // so handleResponse sees the full week.
                                getCalorieInsights();
                            }
                            else
                            {
                                // Without the expected key, the response's message is shown and no
                                // server request is made.
                                ToastUtil.showToastLong(getApplicationContext(), jsonObj.optString("Message"));
                            }
                        } catch (Exception e) {
                            ProgressHUD.dismissDialog();
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        error.printStackTrace();
                        LogUtil.showErrorLog("headers", String.valueOf(headers));
                        ProgressHUD.dismissDialog();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                ProgressHUD.dismissDialog();
            }
        }
        else
        {
            ToastUtil.showToastLong(this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onClick(View view) {
        // The back arrow closes the screen and the date label opens the picker. Any other view id
        // falls through and does nothing.
        switch (view.getId())
        {
            case R.id.btn_back : finish();
                break;
            case R.id.tv_filterdate: showDatePickerDialog(tv_filterdate);
                break;
        }
    }

    public void getCalorieInsights() {
        // Shows a progress dialog that handleResponse or handleErrorMessage dismisses. The URL
        // carries the user id and enddate and has to match the one rebuilt in handleResponse.
        if (NetworkUtil.checkInternetConnection(this)) {
            ProgressHUD.showDialog(this, "", false);
            AsyncTask asyncTask = new AsyncTask(this,this);
            String url = "https://api.diet-service.example/prod/diet/calorie-insight/?token_id="+PreferenceUtil.getUserId(this)+"&date="+enddate;

            asyncTask.connect("get",null, url);
        } else {
            ToastUtil.showToastShort(this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void handleResponse(String response, String url) {
        ProgressHUD.dismissDialog();
        String newUrl = "https://api.diet-service.example/prod/diet/calorie-insight/?token_id="+PreferenceUtil.getUserId(this)+"&date="+enddate;
        // The URL is rebuilt from the current enddate. If the picker changed enddate while a
        // request was in flight, that older response no longer matches and is ignored.
        if (url.equalsIgnoreCase(newUrl)) {
            CalorieInsight insight = new Gson().fromJson(response, CalorieInsight.class);
            Data[] data = insight.getData();
            // The averages and the net value go through Integer.parseInt, so the server must send
            // them as whole-number strings; a decimal value would throw.
            Integer avg_consumed = Integer.parseInt(insight.getAvg_cal_consumed());
            tv_calorieconsumed.setText(avg_consumed.toString());
            Integer avg_burnt = Integer.parseInt(insight.getAvg_cal_burnt());

            // Mean of the device values. With an empty list the float division is 0/0, which gives
            // NaN, so the branch below checks the size before using it. Example: device values
            // 2000 and 2100 average 2050; with a server average of 300, the burnt total shown is
            // 2350.
            Float avg_caloriesgfit = 0.0f;
            for(int i=0;i<calories_gfit.size();i++)
            {
                avg_caloriesgfit = avg_caloriesgfit + calories_gfit.get(i);
            }
            avg_caloriesgfit = avg_caloriesgfit/calories_gfit.size();
            LogUtil.showErrorLog( "burnt",avg_caloriesgfit+","+avg_burnt);
            if(calories_gfit.size() > 0) {
                tv_calorieburnt.setText("" + Math.round(avg_caloriesgfit+avg_burnt));
            }
            else
            {
                tv_calorieburnt.setText("" + Math.round(avg_burnt));
            }

            Integer net_cal = Integer.parseInt(insight.getNet_cal());
            tv_netcalorie.setText(net_cal.toString());
            linechart.clear();
            graph_labels.clear();
            graph_entries_burnt.clear();
            graph_entries_consumed.clear();

            // Each server day becomes x index i. When device data exists, entry i of calories_gfit
            // is added to that day's burnt value, so both lists are taken to share the same day
            // order, with the device list at least as long as the server's.
            int i = 0;
            for(Data data1:data)
            {
                Float caloriesgfit = 0.0f;
                if(calories_gfit.size() > 0) {
                    caloriesgfit = calories_gfit.get(i);
                }
                Float caloriesburnt = caloriesgfit + Float.parseFloat(data1.getKcal_burnt());
                graph_labels.add(DateAndTimeUtil.changeDatetoDay(data1.getDate()));
                // In this chart API, Entry takes the y value first and the x index second.
                graph_entries_consumed.add(new Entry(Float.parseFloat(data1.getKcal_consumed()), i));
                graph_entries_burnt.add(new Entry(caloriesburnt, i));

                i++;
            }

            LineDataSet lineDataSet1 = new LineDataSet(graph_entries_consumed, "Calories Consumed");
            lineDataSet1.setDrawFilled(true);
            lineDataSet1.setCircleColor(getResources().getColor(R.color.new_button_bg));
            lineDataSet1.setCircleColorHole(getResources().getColor(R.color.new_button_bg));
            lineDataSet1.setColor(getResources().getColor(R.color.new_button_bg));
            lineDataSet1.setFillColor(getResources().getColor(R.color.new_button_bg));

            LineDataSet lineDataSet2 = new LineDataSet(graph_entries_burnt, "Calories Burnt");
            lineDataSet2.setDrawFilled(true);
            lineDataSet2.setCircleColor(getResources().getColor(R.color.lightpink));
            lineDataSet2.setCircleColorHole(getResources().getColor(R.color.lightpink));
            lineDataSet2.setFillColor(getResources().getColor(R.color.pink));
            lineDataSet2.setColor(getResources().getColor(R.color.lightpink));

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineDataSet1);
            dataSets.add(lineDataSet2);

            // This LineData constructor takes the x labels directly, one per x index, so
            // graph_labels must line up with the entry indexes.
            LineData lineData1 = new LineData(graph_labels, dataSets);
            linechart.setData(lineData1);

            // Zoom and scaling are turned off, the right axis is hidden and the x labels sit under
            // the chart. Passing 0 for x in animateXY animates only the vertical rise, over one
            // second.
            linechart.setPinchZoom(false);
            linechart.setScaleEnabled(false);
            linechart.setDescription("");
            XAxis xAxis = linechart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            linechart.getAxisRight().setEnabled(false);
            linechart.animateXY(0, 1000);
        }
    }

    @Override
    public void handleErrorMessage(String response, String url) {
        // Only the dialog is closed; the values and chart from the previous load stay on screen.
        ProgressHUD.dismissDialog();
    }

    @Override
    public void setTime(int hourOfDay, int minute) {

    }

    @Override
    public void setDateToView() {

    }

    public void showDatePickerDialog(View view) {
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.setDateTimeListeners(CalorieInsightsActivity.this, view);
        if (view.getId() == R.id.tv_filterdate) {
            // The substring positions rely on enddate being yyyy-MM-dd. The month passed on is the
            // 1-based value taken from the string.
            int year = Integer.parseInt(enddate.substring(0, 4));
            int month = Integer.parseInt(enddate.substring(5, 7));
            int day = Integer.parseInt(enddate.substring(8, 10));
            newFragment.setMaximumDateInDatePicker(true);
            newFragment.setDefaultDate(year, month, day, true);
        }

        newFragment.show(getFragmentManager(), "timePicker");
    }

    @Override
    public void setDate(int year, int month, int day, View view) {
        if (view.getId() == R.id.tv_filterdate) {
            // The picked date is formatted by StringUtil and then converted back to yyyy-MM-dd,
            // the form that every other method here parses.
            enddate = StringUtil.getDateWithMmDdYy(CalorieInsightsActivity.this, year, month, day, "skip");
            enddate = DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(enddate);
            startdate = convertDatetoString(calculateWeek(enddate));

            // Compared against the day the screen opened. Picking today again restores the
            // open-ended range in queryFitnessData.
            if(currentdate.equalsIgnoreCase(enddate))
            {
                todayFlag = true;
            }
            else
            {
                todayFlag = false;
            }

            tv_filterdate.setText(DateAndTimeUtil.changeDatetoDay(startdate)+" - "+DateAndTimeUtil.changeDatetoDay(enddate));

            // Only Google Fit is read again. Any other source, Fitbit included, goes straight to
            // the server request with whatever calories_gfit already holds.
            if(PreferenceUtil.getPrefGooglefit(CalorieInsightsActivity.this))
            {
                readHistoryData();
            }
            else {
                getCalorieInsights();
            }
        }
    }

    public void setGraph()
    {

    }

    /**
     * Parses a yyyy-MM-dd string and steps back seven days. If parsing fails, the current moment
     * is used as the base instead.
     */
    public Date calculateWeek(String format){
        String DATE_FORMAT = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        Date d = new Date();
        try {
            d = sdf.parse(format);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_YEAR, -7);
        return c.getTime();
    }

    public String convertDatetoString(Date date)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Builds the query range from enddate and reads it with the last signed-in Google account.
     * Results go to printData and failures are only logged; callers ignore the returned Task.
     */
    private Task<DataReadResponse> readHistoryData() {
        LogUtil.showErrorLog("end",enddate);
        int year = Integer.parseInt(enddate.substring(0, 4));
        int month = Integer.parseInt(enddate.substring(5, 7));
        int day = Integer.parseInt(enddate.substring(8, 10));

        DataReadRequest readRequest = queryFitnessData(year,month,day);

        // Invoke the History API to fetch the data with the query.
        return Fitness.getHistoryClient(this, GoogleSignIn.getLastSignedInAccount(this)).readData(readRequest)
                .addOnSuccessListener(new OnSuccessListener<DataReadResponse>() {
                    @Override
                    public void onSuccess(DataReadResponse dataReadResponse) {
                        printData(dataReadResponse);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "There was a problem reading the data.", e);
                    }
                });
    }

    public DataReadRequest queryFitnessData(int year,int month,int day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();

        long endTime =0;
        try {
            // Starts from the current moment and overwrites only the date fields. For today, the
            // end time therefore keeps the present time of day; for any other day, it is pushed to
            // that day's final millisecond.
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.set(Calendar.YEAR, year);
            // Calendar months are zero-based, so the 1-based month from the string is reduced by
            // one.
            calendar.set(Calendar.MONTH, month-1);
            calendar.set(Calendar.DATE, day);

            if(!todayFlag)
            {
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
            }

            // date is enddate at local midnight, and the start is six days before it. The range
            // therefore spans up to seven daily buckets ending with the chosen day. Example: an
            // end day of the 15th gives a start at midnight on the 9th.
            date = format.parse(enddate);
            endTime = calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_YEAR, -6);
        Date startDate = c.getTime();
        long startTime = startDate.getTime();

        DateFormat dateFormat = DateFormat.getDateInstance();
        Log.i(TAG, "Range Start: " + dateFormat.format(startDate));
        Log.i(TAG, "Range End: " + dateFormat.format(date));

        // Step counts are aggregated as well, but dumpDataSet keeps only fields named calories, so
        // step values never reach calories_gfit.
        DataSource estimatedStepSource = new DataSource.Builder()
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setType(DataSource.TYPE_DERIVED)
                .setStreamName("estimated_steps")
                .setAppPackageName("com.google.android.gms")
                .build();

        DataReadRequest readRequest = new DataReadRequest.Builder()
                // The data request can specify multiple data types to return, effectively
                // combining multiple data queries into one call.
                .aggregate(estimatedStepSource,DataType.AGGREGATE_STEP_COUNT_DELTA)
                .aggregate(DataType.TYPE_CALORIES_EXPENDED,DataType.AGGREGATE_CALORIES_EXPENDED)


                // Analogous to a "Group By" in SQL, defines how data should be aggregated.
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        return readRequest;
    }

    public void printData(DataReadResponse dataReadResult) {
        // If the DataReadRequest object specified aggregated data, dataReadResult will be returned
        // as buckets containing DataSets, instead of just DataSets.
        i = 0;
        // Resets the counter and the list before each read so that a repeated date pick starts
        // fresh. bucket_size must be set before dumpDataSet runs, because it decides when the
        // server request fires.
        calories_gfit.clear();
        if (dataReadResult.getBuckets().size() > 0) {
            Log.i(TAG, "Number of returned buckets of DataSets is: "
                    + dataReadResult.getBuckets().size());
            bucket_size = dataReadResult.getBuckets().size();
            // Each bucket holds one DataSet per aggregate, steps and calories. All of them are
            // passed on, and dumpDataSet does the filtering.
            for (Bucket bucket : dataReadResult.getBuckets()) {
                List<DataSet> dataSets = bucket.getDataSets();

                SimpleDateFormat DATEFORMAT = new SimpleDateFormat("MMM dd, yyyy");

                LogUtil.showErrorLog("DATEFORMAT", DATEFORMAT.toString());
                LogUtil.showErrorLog("bucket", bucket.toString());
                LogUtil.showErrorLog("date", DATEFORMAT.format(bucket.getStartTime(TimeUnit.MILLISECONDS)));
                LogUtil.showErrorLog("day_of_week", DateAndTimeUtil.changeDatetoDayofWeek(DATEFORMAT.format(bucket.getStartTime(TimeUnit.MILLISECONDS))));

                for (DataSet dataSet : dataSets) {
                    dumpDataSet(dataSet);
                }
            }
        } else if (dataReadResult.getDataSets().size() > 0) {
            Log.i(TAG, "Number of returned DataSets is: "
                    + dataReadResult.getDataSets().size());
            for (DataSet dataSet : dataReadResult.getDataSets()) {
                dumpDataSet(dataSet);
            }
        }
    }

    // Collects the calories of each bucket and loads the insights once every bucket has reported.
    private void dumpDataSet(DataSet dataSet) {
        Log.i(TAG, "Data returned for Data type: " + dataSet.getDataType().getName());

        // hh is the 12-hour clock; this format is used only for the log lines.
        DateFormat dateFormat = new SimpleDateFormat("hh:mm:ss");

        if (dataSet.getDataPoints().size() > 0) {
            for (DataPoint dp : dataSet.getDataPoints()) {
                Log.i(TAG, "Data point:");
                Log.i(TAG, "\tType: " + dp.getDataType().getName());
                Log.i(TAG, "\tStart: " + dateFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS)));
                Log.i(TAG, "\tEnd: " + dateFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS)));
                for (Field field : dp.getDataType().getFields()) {
                    // Only the calories field is stored, giving one value per bucket in bucket
                    // order.
                    if(field.getName().equalsIgnoreCase("calories")) {
                        Log.i(TAG, "\tField: " + field.getName() +
                                " Value: " + dp.getValue(field));
                        calories_gfit.add(Float.valueOf("" + dp.getValue(field)));
                        Log.i("size", i + ",,," + bucket_size);
                        // The test runs before i is incremented. With seven buckets, the seventh
                        // value arrives with i at 6, so 6 + 1 equals 7 and the server request
                        // starts.
                        if (i + 1 == bucket_size) {
                            getCalorieInsights();
                        }
                        i++;
                    }
                }
            }
        }
        else
        {
            // An empty calorie set still adds 0, so every day keeps its position in calories_gfit.
            // Here i is incremented first, so comparing i directly with bucket_size marks the same
            // last-bucket condition.
            if(dataSet.getDataType().getName().toString().equalsIgnoreCase("com.google.calories.expended"))
            {
                calories_gfit.add(Float.valueOf(0.0f));
                i++;
                if(i == bucket_size)
                {
                    getCalorieInsights();
                }
            }
        }
    }
}
