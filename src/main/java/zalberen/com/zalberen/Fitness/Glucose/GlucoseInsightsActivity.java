/*
 * Shows a chart of average blood glucose values across a date range for one chosen measurement
 * timing. Setup fetches two things over the network: the list of timings, which fills a picker
 * panel, and the insights for the current range. Both replies arrive in handleResponse, which
 * tells them apart by URL. The insights reply is stored in the response field. setData reads that
 * field, pulls the array that matches the timing text in tv_measuredAt, and fills the shared label
 * and entry lists, which setGraphData then turns into the line chart. Picking a new end date
 * recomputes the range and fetches the insights again, while picking a timing only redraws from
 * the stored reply.
 */
package zalberen.com.zalberen.Fitness.Glucose;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.AsyncTask;
import base.controller.AsyncTaskResponseInterface;
import base.fragment.DatePickerFragment;
import base.listeners.DateTimeListeners;
import base.ui.ProgressHUD;
import base.util.DateAndTimeUtil;
import base.util.FontUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.StringUtil;
import base.util.ToastUtil;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.R;

public class GlucoseInsightsActivity extends BaseActivity implements DateTimeListeners, View.OnClickListener, AsyncTaskResponseInterface {
    TextView tv_title,tv_dateRange,tv_measuredAt;
    ImageView btn_back,iv_close;
    RelativeLayout rl_timings,rl_main;
    LinearLayout ll_timings;
    String timings[] = {"Before Breakfast", "After Breakfast", "Before Lunch", "After Lunch", "Before Dinner","After Dinner","Before Sleep","After Sleep","Fasting","Other"};
    /**
     * The dates are held as yyyy-MM-dd strings. response holds the raw body of the latest insights
     * reply and is parsed again by each setData call.
     */
    String startdate, enddate, response;
    LineChart linechart;
    BarChart barChart;
    /**
     * These are parallel lists filled by setData: the entry at index j is plotted against the
     * label at index j.
     */
    ArrayList<String> graph_labels = new ArrayList<>();
    ArrayList<Entry> graph_entries = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved language is applied to the resources before setContentView, so the layout's
        // strings resolve in that language.
        String languageToLoad = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_glucose_insights);
        init();
    }

    public void setCustomFont() {
        Typeface fontStyle = FontUtil.getBoldFontStyle(this);
        tv_title.setTypeface(fontStyle);
    }

    @Override
    public void init() {
        // The range ends today. Its start comes from StringUtil.calculateWeek applied to that end
        // date.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        enddate = df.format(c);

        tv_title = (TextView) findViewById(R.id.title_txt_view);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        tv_dateRange = (TextView) findViewById(R.id.tv_dateRange);
        rl_timings = (RelativeLayout) findViewById(R.id.rl_measured);
        ll_timings = (LinearLayout) findViewById(R.id.ll_timings);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_measuredAt = (TextView) findViewById(R.id.tv_measuredAt);
        barChart = (BarChart) findViewById(R.id.barchart);
        rl_main = (RelativeLayout) findViewById(R.id.rl_main);
        linechart = (LineChart) findViewById(R.id.linechart);

        setCustomFont();
        tv_title.setText(getString(R.string.bloodinsights));
        Date description = StringUtil.calculateWeek(enddate);
        startdate = convertDatetoString(description);
        tv_dateRange.setText(DateAndTimeUtil.changeDatetoDay(startdate) + " - " + DateAndTimeUtil.changeDatetoDay(enddate));
        // Both requests are started here and can finish in either order. Each reply calls setData,
        // so the chart is drawn from whichever state exists at the time.
        getTimings();
        getBloodInsights();

        tv_measuredAt.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_dateRange.setOnClickListener(this);
    }

    @Override
    public void setDateToView() {

    }

    public  String convertDatetoString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_close:
                rl_timings.setVisibility(View.GONE);
                break;
            case R.id.tv_dateRange:
                // The view is passed through so that setDate can tell, by its id, which view the
                // picked date belongs to.
                showDatePickerDialog(tv_dateRange);
                break;
            case R.id.tv_measuredAt:
                rl_timings.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    public void showDatePickerDialog(View view) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setDateTimeListeners(this, view);
        if(view.getId()==R.id.tv_dateRange){
            // This slices enddate by fixed positions, which relies on the yyyy-MM-dd shape:
            // characters 0–4 give the year, 5–7 the month and 8–10 the day. The month stays
            // 1-based as written in the string.
            int year = Integer.parseInt(enddate.substring(0,4));
            int month = Integer.parseInt(enddate.substring(5,7));
            int day = Integer.parseInt(enddate.substring(8,10));
            datePickerFragment.setMaximumDateInDatePicker(true);
            datePickerFragment.setDefaultDate(year,month,day,true);
        }
        datePickerFragment.show(getFragmentManager(), "timePicker");
    }

    /**
     * Adds one tappable row to the timings panel. position only sets the stripe colour: rows 0, 2
     * and 4 are light grey, and rows 1 and 3 are white.
     */
    public void addTimingView(final String time, int position){
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addView = inflater.inflate(R.layout.layout_text_row, null);
        TextView tv_time = (TextView) addView.findViewById(R.id.tv_time);
        tv_time.setText(time);

        if (position % 2 == 0) {
            tv_time.setBackgroundColor(getResources().getColor(R.color.lightgrey));
        } else {
            tv_time.setBackgroundColor(getResources().getColor(R.color.white));
        }

        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a row hides the panel and puts the row's text into tv_measuredAt, which
                // setData uses as the lookup key. It then redraws from the stored reply without a
                // new request.
                rl_timings.setVisibility(View.GONE);
                tv_measuredAt.setText(time);
                setData();
            }
        });
        ll_timings.addView(addView);
    }

    public void getTimings() {
        // With no connection, only a toast is shown: no dialog opens and the panel stays empty.
        if (NetworkUtil.checkInternetConnection(this)) {
            ProgressHUD.showDialog(this, "", false);
            AsyncTask asyncTask = new AsyncTask(this, this);
            asyncTask.connect("get", null, "https://api.example/dev/blood/choices/measured_at");
        } else {
            ToastUtil.showToastLong(this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void handleResponse(String response, String url) {
            // Replies are routed by comparing the URL, ignoring case, against the two endpoints
            // this screen calls. A reply from any other URL is ignored.
            if (url.equalsIgnoreCase("https://api.example/dev/blood/choices/measured_at")) {
                // The main layout is revealed only once the timings reply arrives, even if that
                // reply is not a success.
                rl_main.setVisibility(View.VISIBLE);
                ProgressHUD.dismissDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The success flag is compared without regard to case, so "True" and "true"
                    // both pass.
                    if (jsonObject.optString("success").equalsIgnoreCase("True")) {
                        JSONArray data = jsonObject.optJSONArray("data");
                        for(int i=0;i<data.length();i++){
                            String time = data.optString(i);
                            // The first timing from the server becomes the default selection, so
                            // setData has a key before the user picks one.
                            if(i==0){
                                tv_measuredAt.setText(time);
                            }
                            // Rows are appended to what the panel already holds. This path runs
                            // once, from init.
                            addTimingView(time,i);
                        }
                        setData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(url.equalsIgnoreCase("https://api.example/dev/blood/insights")){
                ProgressHUD.dismissDialog();
                try{
                    // The reply is stored before drawing so that a later choice of timing can
                    // redraw from it without fetching again.
                    this.response = response;
                    setData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void setTime(int hr, int min) {

    }

    @Override
    public void setDate(int year, int month, int day, View editTxt) {
        // A new end date resets the range and fetches the insights again. The timings list and the
        // current selection stay as they are.
        if(editTxt.getId()==R.id.tv_dateRange) {
            String date = StringUtil.getDateWithMmDdYy(this, year, month, day, "skip");
            enddate = DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(date);
            Date description = StringUtil.calculateWeek(enddate);
            startdate = convertDatetoString(description);tv_dateRange.setText(DateAndTimeUtil.changeDatetoDay(startdate) + " - " + DateAndTimeUtil.changeDatetoDay(enddate));
            getBloodInsights();
        }
    }

    @Override
    public void handleErrorMessage(String url, String error) {
        // A failed request only closes the progress dialog. The date range text and the current
        // chart are left unchanged.
        ProgressHUD.dismissDialog();
    }

    public void getBloodInsights() {
        if (NetworkUtil.checkInternetConnection(this)) {
            ProgressHUD.showDialog(this, "", false);
            JSONObject param = new JSONObject();
            try{
                // The server receives the id from PreferenceUtil.getUserId under the key token_id,
                // along with the current start and end dates.
                param.put("token_id",PreferenceUtil.getUserId(this));
                param.put("date_start",startdate);
                param.put("date_end",enddate);

                AsyncTask asyncTask = new AsyncTask(this, this);
                asyncTask.connect("post", param, "https://api.example/dev/blood/insights");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToastLong(this, getString(R.string.no_internet_connection));
        }
    }

    public void setData(){
        try{
            JSONObject respObj = new JSONObject(response);
            // The lists are cleared before the success check. A response without success "true"
            // leaves them empty and clears the chart.
            graph_labels.clear();
            graph_entries.clear();
            if(respObj.optString("success").equalsIgnoreCase("true")){
                JSONObject dataObj = respObj.optJSONObject("data");
                // Only one of these blocks can match, since each compares the selected text,
                // ignoring case, to a different key. The same text is then used to read the array
                // from data. If the text matches none of the keys, the lists stay empty and an
                // empty data set is drawn.
                if(tv_measuredAt.getText().toString().equalsIgnoreCase("Before Breakfast")){
                    JSONArray graphArray = dataObj.optJSONArray("Before Breakfast");
                    // If data has no array under this key, optJSONArray returns null and length()
                    // throws. The catch below then clears the chart.
                    for(int j=0;j<graphArray.length();j++){
                        JSONObject graphObj = graphArray.optJSONObject(j);
                        // The label is the first character of the day value, so "Monday" becomes
                        // "M". The x-index is the array position j, and avg_value is parsed as a
                        // float, where a non-numeric value throws into the catch.
                        graph_labels.add(graphObj.optString("day").substring(0,1));
                        graph_entries.add(new BarEntry(Float.parseFloat(graphObj.optString("avg_value")),j));
                    }
                }
                if(tv_measuredAt.getText().toString().equalsIgnoreCase("After Breakfast")){
                    JSONArray graphArray = dataObj.optJSONArray("After Breakfast");
                    for(int j=0;j<graphArray.length();j++){
                        JSONObject graphObj = graphArray.optJSONObject(j);
                        graph_labels.add(graphObj.optString("day").substring(0,1));
                        graph_entries.add(new BarEntry(Float.parseFloat(graphObj.optString("avg_value")),j));
                    }
                }
                if(tv_measuredAt.getText().toString().equalsIgnoreCase("Before Lunch")){
                    JSONArray graphArray = dataObj.optJSONArray("Before Lunch");
                    for(int j=0;j<graphArray.length();j++){
                        JSONObject graphObj = graphArray.optJSONObject(j);
                        graph_labels.add(graphObj.optString("day").substring(0,1));
                        graph_entries.add(new BarEntry(Float.parseFloat(graphObj.optString("avg_value")),j));
                    }
                }
                if(tv_measuredAt.getText().toString().equalsIgnoreCase("After Lunch")){
                    JSONArray graphArray = dataObj.optJSONArray("After Lunch");
                    for(int j=0;j<graphArray.length();j++){
                        JSONObject graphObj = graphArray.optJSONObject(j);
                        graph_labels.add(graphObj.optString("day").substring(0,1));
                        graph_entries.add(new BarEntry(Float.parseFloat(graphObj.optString("avg_value")),j));
                    }
                }
                if(tv_measuredAt.getText().toString().equalsIgnoreCase("Before Dinner")){
                    JSONArray graphArray = dataObj.optJSONArray("Before Dinner");
                    for(int j=0;j<graphArray.length();j++){
                        JSONObject graphObj = graphArray.optJSONObject(j);
                        graph_labels.add(graphObj.optString("day").substring(0,1));
                        graph_entries.add(new BarEntry(Float.parseFloat(graphObj.optString("avg_value")),j));
                    }
                }
                if(tv_measuredAt.getText().toString().equalsIgnoreCase("After Dinner")){
                    JSONArray graphArray = dataObj.optJSONArray("After Dinner");
                    for(int j=0;j<graphArray.length();j++){
                        JSONObject graphObj = graphArray.optJSONObject(j);
                        graph_labels.add(graphObj.optString("day").substring(0,1));
                        graph_entries.add(new BarEntry(Float.parseFloat(graphObj.optString("avg_value")),j));
                    }
                }
                if(tv_measuredAt.getText().toString().equalsIgnoreCase("Before Sleep")){
                    JSONArray graphArray = dataObj.optJSONArray("Before Sleep");
                    for(int j=0;j<graphArray.length();j++){
                        JSONObject graphObj = graphArray.optJSONObject(j);
                        graph_labels.add(graphObj.optString("day").substring(0,1));
                        graph_entries.add(new BarEntry(Float.parseFloat(graphObj.optString("avg_value")),j));
                    }
                }
                if(tv_measuredAt.getText().toString().equalsIgnoreCase("After Sleep")){
                    JSONArray graphArray = dataObj.optJSONArray("After Sleep");
                    for(int j=0;j<graphArray.length();j++){
                        JSONObject graphObj = graphArray.optJSONObject(j);
                        graph_labels.add(graphObj.optString("day").substring(0,1));
                        graph_entries.add(new BarEntry(Float.parseFloat(graphObj.optString("avg_value")),j));
                    }
                }
                if(tv_measuredAt.getText().toString().equalsIgnoreCase("Other")){
                    JSONArray graphArray = dataObj.optJSONArray("Other");
                    for(int j=0;j<graphArray.length();j++){
                        JSONObject graphObj = graphArray.optJSONObject(j);
                        graph_labels.add(graphObj.optString("day").substring(0,1));
                        graph_entries.add(new BarEntry(Float.parseFloat(graphObj.optString("avg_value")),j));
                    }
                }
                if(tv_measuredAt.getText().toString().equalsIgnoreCase("Fasting")){
                    JSONArray graphArray = dataObj.optJSONArray("Fasting");
                    for(int j=0;j<graphArray.length();j++){
                        JSONObject graphObj = graphArray.optJSONObject(j);
                        graph_labels.add(graphObj.optString("day").substring(0,1));
                        graph_entries.add(new BarEntry(Float.parseFloat(graphObj.optString("avg_value")),j));
                    }
                }
                setGraphData();
            }else{
                // A reply without success "true" wipes the chart rather than leaving the previous
                // timing's graph on screen.
                linechart.clear();
            }

        }catch (Exception e){
            e.printStackTrace();
            // Any failure while parsing or drawing ends with an empty chart.
            linechart.clear();
        }
    }

    /**
     * Builds a single filled line series from graph_entries. graph_labels is passed separately as
     * the x-axis labels, and each entry's index points into that list.
     */
    public void setGraphData(){
        LineDataSet mLineDataSet = new LineDataSet(graph_entries, "Sugar Concentration(mg/dL)");
        mLineDataSet.setDrawFilled(true);
        mLineDataSet.setCircleColor(getResources().getColor(R.color.lightpink));
        mLineDataSet.setCircleColorHole(getResources().getColor(R.color.lightpink));
        mLineDataSet.setFillColor(getResources().getColor(R.color.pink));
        mLineDataSet.setColor(getResources().getColor(R.color.lightpink));

        ArrayList<ILineDataSet> mLineDataSets = new ArrayList<>();
        mLineDataSets.add(mLineDataSet);
        LineData mLineData = new LineData(graph_labels, mLineDataSets);
        linechart.setData(mLineData);

        // Pinch zoom and scaling are both turned off, so the chart stays at its fitted view.
        linechart.setPinchZoom(false);
        linechart.setScaleEnabled(false);
        linechart.setDescription("");


        final XAxis xAxis = linechart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis rightAxis = linechart.getAxisRight();
        rightAxis.setEnabled(false);

        // The x animation takes 0 ms, so the points appear at once while the values rise over 1000
        // ms.
        linechart.animateXY(0, 1000);
    }
}
