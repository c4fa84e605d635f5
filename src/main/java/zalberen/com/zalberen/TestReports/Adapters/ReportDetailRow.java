/*
 * A custom LinearLayout that shows one group of lab results: a header with a group name and column
 * titles, and a container filled with one child row per DetailModel. init inflates the header
 * once. setDataToLabReport clears the container and rebuilds it, so calling it again replaces the
 * rows. Each child row shows the display name, the reference range (or "-"), and the test value
 * coloured red or black by its flag. It also has a "Trends" button that hands the display name to
 * the given TrendsClickListener. Each row is wrapped in its own try, so a failing row is skipped
 * while later rows are still added.
 */
package zalberen.com.zalberen.TestReports.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.FontUtil;

import java.util.ArrayList;
import java.util.Map;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestReports.Listeners.TrendsClickListener;
import zalberen.com.zalberen.TestReports.Model.DetailModel;
import zalberen.com.zalberen.TestReports.Model.TendsModel;

public class ReportDetailRow extends LinearLayout {

    /**
     * The child-row view fields are reassigned for every row built. After the loop they point at
     * the last row's views.
     */
    TextView tvDiseaseName, tvDiseaseReport, tvDiseaseReference, tvTends,
            tv_groupname, tv_resulttitle,tv_rangetitle,tv_histitle,tv_comptitle;
    LinearLayout layout_childrow;
    TrendsClickListener trendsClickListener;
    /**
     * Assigned only by the one-argument constructor. setDataToLabReport passes it to FontUtil.
     */
    Context context;

    public ReportDetailRow(Context context) {
        super(context);
        this.context=context;
        init(context);
    }

    public ReportDetailRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReportDetailRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ReportDetailRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Called by every constructor. It adds the header as this layout's single child and keeps
     * references to its views for later calls.
     */
    private void init(Context context) {
        try {
            LayoutInflater inflater = (LayoutInflater)
                    getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the layout's own root parameters, so full width
            // and wrapped height are set explicitly before addView.
            View view = inflater.inflate(R.layout.layout_detail_header, null);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            tv_groupname = (TextView) view.findViewById(R.id.tv_groupname);
            layout_childrow = (LinearLayout) view.findViewById(R.id.layout_childrow);
            tv_resulttitle=(TextView)view.findViewById(R.id.tv_resulttitle);
            tv_rangetitle=(TextView)view.findViewById(R.id.tv_rangetitle);
            tv_comptitle=(TextView)view.findViewById(R.id.tv_comptitle);
            tv_histitle=(TextView)view.findViewById(R.id.tv_histitle);
            addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The button click uses the trendsClickListener parameter captured by each row's listener, not
     * the field of the same name.
     */
    public void setDataToLabReport(String groupname, ArrayList<DetailModel> detailModels, Map<String, ArrayList<TendsModel>> tendsModelArrayList, TrendsClickListener trendsClickListener) {
        try {
            // Clearing first stops repeated calls from stacking old rows under new ones.
            layout_childrow.removeAllViews();
            this.tv_groupname.setText(groupname);
            // With an empty list only the group name is set and the container stays empty.
            for (int j = 0; j < detailModels.size(); j++) {
                try {
                // A null element throws here, and the inner catch skips just that row.
                detailModels.get(j).getPatientname();
                // A final per-row copy, so each row's Trends button reports its own display name.
                final String disname = detailModels.get(j).getDisplayname();
                LayoutInflater inflater = (LayoutInflater)
                        getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.child_row_report_detail, null);
                tvDiseaseReference = (TextView) view.findViewById(R.id.tv_diseaseReference);
                tvDiseaseName = (TextView) view.findViewById(R.id.tv_diseaseName);
                tvDiseaseReport = (TextView) view.findViewById(R.id.tv_diseaseReport);
                tvTends = (TextView) view.findViewById(R.id.button_trends);
                tvDiseaseName.setText(detailModels.get(j).getDisplayname());
                // TextUtils.isEmpty treats null and "" the same, so both show "-". A range such as
                // "4.0-6.0" is shown as it is.
                if (TextUtils.isEmpty(detailModels.get(j).getRefrange()))
                    tvDiseaseReport.setText("-");
                else
                    tvDiseaseReport.setText(detailModels.get(j).getRefrange());

                // tvDiseaseReference holds the measured test value, and its colour below marks it.
                tvDiseaseReference.setText(detailModels.get(j).getTestvalue());

                // The flag is compared case-insensitively with "true". A null value counts as not
                // red.
                if ("true".equalsIgnoreCase(detailModels.get(j).getIsred()))
                    tvDiseaseReference.setTextColor(getResources().getColor(R.color.red));
                else
                    tvDiseaseReference.setTextColor(getResources().getColor(R.color.black));

                tvTends.setText("Trends");
                tvTends.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trendsClickListener.onClick(disname);
                    }
                });
                // The fonts and the header title fonts are set again on every row. With no rows,
                // the header keeps the fonts from its layout.
                Typeface type=FontUtil.getFontStyle(context);
                Typeface typeface=FontUtil.getBoldFontStyle(context);
                tv_groupname.setTypeface(typeface);
                tvDiseaseName.setTypeface(type);
                tvDiseaseReference.setTypeface(type);
                tvDiseaseReport.setTypeface(type);
                tvTends.setTypeface(type);
                tv_rangetitle.setTypeface(type);
                tv_resulttitle.setTypeface(type);
                tv_histitle.setTypeface(type);
                tv_comptitle.setTypeface(type);
                // A row is added only after all earlier steps for it succeed.
                layout_childrow.addView(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
