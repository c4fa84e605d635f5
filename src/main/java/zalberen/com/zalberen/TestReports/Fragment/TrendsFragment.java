/*
 * Shows the history of one test result as a numbered table and as a line chart, from parallel
 * lists passed in the fragment arguments. initializeView reads the lists, builds one table row per
 * date, then calls plotGraph, which plots the numeric scores and colors each point by its flag.
 * The host activity's title is set to the trends title on creation and set back to the cumulative
 * report title when the fragment stops or its view is destroyed.
 */
package zalberen.com.zalberen.TestReports.Fragment;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class TrendsFragment extends BaseFragment {

    /**
     * Filled from the arguments in initializeView; the four lists are parallel by index, with one
     * entry per test date.
     */
    String displayname;
    ArrayList<String> testdate = new ArrayList<>();
    ArrayList<String> testscore = new ArrayList<>();
    ArrayList<String> isred = new ArrayList<>();
    ArrayList<String> testrange = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        GoogleAnalytics.logEvent("Cumulative Report", "Trends", "click");
        // Applies the stored app language before inflation, as the other report screens do.
        String languageToLoad = PreferenceUtil.getLANGUAGE(getActivity());
        Locale locale;
        locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config;
        config = new Configuration();

        config.locale = locale;

        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext()
                .getResources().getDisplayMetrics());

        View view = inflater.inflate(R.layout.trends_fragment, container, false);
        initializeView(view);

        return view;
    }

    /**
     * Expects a TestReportActivity host and non-null arguments holding the "score", "red" and
     * "range" lists, each at least as long as "date"; a shorter list throws
     * IndexOutOfBoundsException while the rows are built.
     */
    private void initializeView(View view) {
        ((TestReportActivity)getActivity()).setTitle(getString(R.string.trends));

        Bundle bundle = getArguments();
        String patientname;
        displayname = bundle.getString("name");
        testdate = bundle.getStringArrayList("date");
        testscore = bundle.getStringArrayList("score");
        isred = bundle.getStringArrayList("red");
        testrange = bundle.getStringArrayList("range");
        patientname = (String) bundle.get("patient_name");

        TextView name_tv = (TextView) view.findViewById(R.id.name_tv);
        TextView body_unit_tv = (TextView) view.findViewById(R.id.body_unit_tv);
        TextView tv_snotitle = (TextView) view.findViewById(R.id.tv_snotitle);
        TextView tv_datetitle = (TextView) view.findViewById(R.id.tv_datetitle);
        TextView tv_rangetitle = (TextView) view.findViewById(R.id.tv_rangetitle);
        TextView tv_valuetitle = (TextView) view.findViewById(R.id.tv_valuetitle);
        LinearLayout child_layout = (LinearLayout) view.findViewById(R.id.comulativt_report_ll);

        Typeface typeface = FontUtil.getFontStyle(getContext());
        name_tv.setTypeface(typeface);
        body_unit_tv.setTypeface(typeface);
        tv_snotitle.setTypeface(typeface);
        tv_datetitle.setTypeface(typeface);
        tv_rangetitle.setTypeface(typeface);
        tv_valuetitle.setTypeface(typeface);
        name_tv.setText(patientname);
        // The display name is rendered as HTML, so markup in it is shown as formatting.
        body_unit_tv.setText(Html.fromHtml(displayname));
        // Clears existing rows so the table holds only the rows added below.
        child_layout.removeAllViews();
        for (int k = 0; k < testdate.size(); k++) {
            View view_child = LayoutInflater.from(getContext()).inflate(R.layout.child_row_cumtrends_row, null, false);

            final TextView date_tv = (TextView) view_child.findViewById(R.id.date_tv);
            final TextView value_tv = (TextView) view_child.findViewById(R.id.value_tv);
            final TextView sno_tv = (TextView) view_child.findViewById(R.id.sno_tv);
            final TextView rangeTextView = (TextView) view_child.findViewById(R.id.range_tv);
            try {
                date_tv.setText(testdate.get(k));
                // Serial numbers are 1-based: the row at index 0 shows "1".
                sno_tv.setText((k + 1) + "");
                date_tv.setTypeface(typeface);
                value_tv.setTypeface(typeface);
                sno_tv.setTypeface(typeface);
                rangeTextView.setTypeface(typeface);

            } catch (Exception e) {
                e.printStackTrace();
            }

            value_tv.setText(testscore.get(k));
            rangeTextView.setText(testrange.get(k));
            // A "true" flag (any case) colors the value red; other values keep the layout's
            // default color.
            if (isred.get(k).equalsIgnoreCase("true")) {
                value_tv.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            child_layout.addView(view_child);
        }

        // A chart failure is logged so the table still shows.
        try {
            plotGraph(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void plotGraph(View view) throws Exception {


        ArrayList<String> xVallabel = new ArrayList<String>();
        ArrayList<Integer> points_colors = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<Entry>();


        for (int i = 0; i < testdate.size(); i++) {
            // Only non-empty, numeric scores become points, and each keeps its index i as its x
            // position, so skipped scores leave gaps. Example: scores "5.2", "" and "7" give
            // points (index 0, 5.2) and (index 2, 7) with labels 1, 2 and 3.
            if (!TextUtils.isEmpty(testscore.get(i))) {
                try {
                    Float floatvalue = Float.valueOf(testscore.get(i));
                    entries.add(new Entry(floatvalue, i));

                    // Colors are added only when a point is added, so the color list stays aligned
                    // with the points.
                    if (isred.get(i).equalsIgnoreCase("true")) {
                        points_colors.add(getActivity().getResources().getColor(R.color.red));

                    } else {
                        points_colors.add(getActivity().getResources().getColor(R.color.black));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // A label is added for every date, scored or not, so the x axis always has as many
            // labels as rows in the table.
            xVallabel.add((i + 1) + "");
        }


        LineChart mChart = (LineChart) view.findViewById(R.id.chart);
        // The chart is static: touch is disabled and pinch and double-tap zoom are off.
        mChart.setTouchEnabled(false);
        // set a description
        mChart.setDescription("");
        LineDataSet dataset = new LineDataSet(entries, " ");
        dataset.setDrawCircleHole(false);
        dataset.setCircleColor(getActivity().getResources().getColor(R.color.black));
        dataset.setLineWidth(3f);
        dataset.setCircleSize(4f);
        // These per-point colors replace the single circle color set just above.
        dataset.setCircleColors(points_colors);
        mChart.setBorderColor(getActivity().getResources().getColor(R.color.white));
        mChart.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        mChart.setGridBackgroundColor(getActivity().getResources().getColor(R.color.white));
        mChart.setDrawGridBackground(false);
        LineData data = new LineData(xVallabel, dataset);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);


        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setDrawGridLines(false);
        // Both y axes hide their labels, so values show only through the point value text.
        yAxis.setDrawLabels(false);
        YAxis yAxis1 = mChart.getAxisRight();
        yAxis1.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis1.setDrawAxisLine(false);
        yAxis1.setDrawTopYLabelEntry(false);
        yAxis1.setDrawLabels(false);
        yAxis1.setDrawGridLines(false);
        mChart.getLegend().setEnabled(false);
        data.setValueTextSize(8f);
        // Line segments use the same per-point colors as the circles.
        dataset.setColors(points_colors);
        mChart.setData(data);
    }


    /**
     * Restores the cumulative report title when this screen is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((TestReportActivity)getActivity()).setTitle(getString(R.string.cumulativeReport));
    }

    /**
     * Restores the cumulative report title again when the view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((TestReportActivity)getActivity()).setTitle(getString(R.string.cumulativeReport));
    }
}
