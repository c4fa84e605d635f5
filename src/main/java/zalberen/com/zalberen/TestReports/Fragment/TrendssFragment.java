/*
 * Shows the history of one test result as a table with one row per date and a line chart of the
 * numeric scores. initializeView reads parallel string lists for date, score, red flag and range
 * from the fragment arguments. Both the table loop and plotGraph index those lists by the same
 * position, so the score, red and range lists must hold at least as many items as the date list.
 * The lifecycle methods switch the host activity's title and share button between this view and
 * the report details view, and the host must be a TestReportActivity for its casts to hold.
 */
package zalberen.com.zalberen.TestReports.Fragment;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.fragment.BaseFragment;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.PreferenceUtil;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.Locale;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestReports.Activity.TestReportActivity;

public class TrendssFragment extends BaseFragment {


    /**
     * Belongs to the host activity's layout, not this fragment's. It is looked up in onCreateView,
     * and onStart, onStop and onDestroyView use it after that.
     */
    ImageView btnshare;

    /**
     * Parallel lists: entry i of each one describes the test on date i. initializeView replaces
     * these empty lists with the lists from the arguments.
     */
    ArrayList<String> testdate = new ArrayList<String>();
    ArrayList<String> testscore = new ArrayList<String>();
    ArrayList<String> isred = new ArrayList<String>();

ArrayList<String> testrange = new ArrayList<String>();


    /**
     * Passed through Html.fromHtml, so any markup in it is rendered in the unit header.
     */
    String displayname;


    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GoogleAnalytics.logEvent("Report Details", "Trends - Reports", "click");
        // The stored language becomes both the default Locale and the locale of the base context's
        // resources. This runs before the layout is inflated so that its strings resolve in that
        // language.
        String lang = PreferenceUtil.getLANGUAGE(getActivity());
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;

        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());

        View inhouseTab = inflater.inflate(R.layout.trends_fragment, container, false);

        // Found through the activity, not through inhouseTab, because the button sits outside this
        // fragment's layout.
        btnshare = ((ImageView) getActivity().findViewById(R.id.btn_share));
        btnshare.setVisibility(View.INVISIBLE);
        initializeView(inhouseTab);

        return inhouseTab;
    }

    private void initializeView(View inhouseTab) {
        ((TestReportActivity) getActivity()).setTitle(R.string.trends);
        // Expected keys are "name", "date", "score", "red", "range" and "patient_name". No null
        // check is made on the bundle or on the lists.
        Bundle bundle = getArguments();
            displayname = bundle.getString("name");
            testdate = bundle.getStringArrayList("date");
            testscore = bundle.getStringArrayList("score");
            isred = bundle.getStringArrayList("red");
        testrange = bundle.getStringArrayList("range");
        // Read through the untyped get and cast, so the stored value must be a String or null.
        String patientname =(String) bundle.get("patient_name");

        TextView name_tv = (TextView) inhouseTab.findViewById(R.id.name_tv);
        TextView bodyunit_tv = (TextView) inhouseTab.findViewById(R.id.body_unit_tv);
        TextView sno_tv = (TextView) inhouseTab.findViewById(R.id.tv_snotitle);
        TextView date_tv = (TextView) inhouseTab.findViewById(R.id.tv_datetitle);
    TextView range_tv = (TextView) inhouseTab.findViewById(R.id.tv_rangetitle);
        TextView result_tv = (TextView) inhouseTab.findViewById(R.id.tv_valuetitle);

        Typeface tf = FontUtil.getFontStyle(getContext());
        name_tv.setTypeface(tf);
        bodyunit_tv.setTypeface(tf);
        sno_tv.setTypeface(tf);
        date_tv.setTypeface(tf);
    range_tv.setTypeface(tf);
        result_tv.setTypeface(tf);
        // one row per test date
        LinearLayout mrow = (LinearLayout) inhouseTab.findViewById(R.id.comulativt_report_ll);
        name_tv.setText(patientname);
        bodyunit_tv.setText(Html.fromHtml(displayname));
        // Clearing first means that any rows already in the container are dropped before one row
        // per date is added.
        mrow.removeAllViews();
        for (int i = 0; i < testdate.size(); i++) {
            View row_view = LayoutInflater.from(getContext()).inflate(R.layout.child_row_cumtrends_row, null, false);
            TextView date_tv1 = (TextView) row_view.findViewById(R.id.date_tv);
            TextView value_tv = (TextView) row_view.findViewById(R.id.value_tv);
            TextView replabid_tv = (TextView) row_view.findViewById(R.id.sno_tv);
            TextView range_tv2 = (TextView) row_view.findViewById(R.id.range_tv);
            try {
                date_tv1.setText(testdate.get(i));
                // The serial number is 1-based, so the row for i = 0 shows "1".
                replabid_tv.setText("" + (i + 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            value_tv.setText(testscore.get(i));
            range_tv2.setText(testrange.get(i));
            // The match ignores case, so "TRUE" also turns the value red. Any other text keeps the
            // layout's default colour, and since each row is freshly inflated there is no colour
            // to reset.
            if (isred.get(i).equalsIgnoreCase("true"))
                value_tv.setTextColor(getActivity().getResources().getColor(R.color.red));

            date_tv1.setTypeface(tf);
            value_tv.setTypeface(tf);
            replabid_tv.setTypeface(tf);
            range_tv2.setTypeface(tf);
            mrow.addView(row_view);
        }
        // Float.valueOf in plotGraph throws for a non-numeric score. Catching it here keeps the
        // table that was already built on screen, even if the chart is left without data.
        try {
            plotGraph(inhouseTab);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * A blank score gets no chart point and no circle colour, but it still adds an x label. This
     * keeps each point at its table position. For example, scores "5", "", "7" give points at x 0
     * and 2, with labels "1", "2", "3".
     */
    public void plotGraph(View inhouseTab) throws Exception {
        ArrayList<String> xvalues = new ArrayList<String>();
        ArrayList<String> xvalues1 = new ArrayList<String>();
        // Holds one colour per plotted point, not per table row, so its indexes line up with yAxis
        // even when blank scores are skipped.
        ArrayList<Integer> color = new ArrayList<>();
        ArrayList<Entry> yAxis = new ArrayList<>();//entry of y axis
        for (int i = 0; i < testdate.size(); i++) {
            if (!TextUtils.isEmpty(testscore.get(i))) {
                // A score such as "<5" throws NumberFormatException here, and the exception goes
                // up to the caller.
                Float fl = Float.valueOf(testscore.get(i));
                // The second argument is the x index, the table position i, not the index within
                // yAxis.
                yAxis.add(new Entry(fl, i));
                if (isred.get(i).equalsIgnoreCase("true"))
                    color.add(getActivity().getResources().getColor(R.color.red));
                else
                    color.add(getActivity().getResources().getColor(R.color.black));
            }
            xvalues1.add("" + (i + 1));
        }
        LineChart chart = (LineChart) inhouseTab.findViewById(R.id.chart);
        // Together with the pinch and double-tap settings below, this makes the chart
        // display-only.
        chart.setTouchEnabled(false);
        chart.setDescription("");
        LineDataSet lineDataSet = new LineDataSet(yAxis, " ");
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setCircleColor(getActivity().getResources().getColor(R.color.black));
        lineDataSet.setLineWidth(3f);//line size
        lineDataSet.setCircleSize(4f);// dots size
        lineDataSet.setCircleColors(color);
        //border color
        chart.setBorderColor(getActivity().getResources().getColor(R.color.white));
        //background color
        chart.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        //inner graph color
        chart.setGridBackgroundColor(getActivity().getResources().getColor(R.color.white));
        chart.setDrawGridBackground(false);
        // Pairs the labels "1" to "n" with the data set, whose entries point into them by x index.
        LineData lineData = new LineData(xvalues1, lineDataSet);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);

        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);

        YAxis yAxis1 = chart.getAxisLeft();
        yAxis1.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis1.setDrawGridLines(false);
        // Left-axis labels are hidden. Values show only as text above the points, sized at 8
        // below.
        yAxis1.setDrawLabels(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawTopYLabelEntry(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        chart.getLegend().setEnabled(false);


        lineData.setValueTextSize(8f);

        // The same per-point list also colours the line, so a red-flagged reading gives a red
        // segment as well as a red circle.
        lineDataSet.setColors(color);
        chart.setData(lineData);
    }

    @Override
    public void onStart() {
        super.onStart();
        ((TestReportActivity) getActivity()).setTitle(R.string.trends);
        btnshare.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        ((TestReportActivity) getActivity()).setTitle(getString(R.string.reportdetaill));
        btnshare.setVisibility(View.VISIBLE);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((TestReportActivity) getActivity()).setTitle(getString(R.string.reportdetaill));
        btnshare.setVisibility(View.VISIBLE);
    }
}
