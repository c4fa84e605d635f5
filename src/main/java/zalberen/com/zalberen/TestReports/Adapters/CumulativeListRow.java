/*
 * A compound view that shows one test element's cumulative results as an expandable row. init
 * inflates the row layout; setDataToLebReport then sorts the results by date, adds one child line
 * per result, and wires the trends link and the expand toggle. Each row adds its details container
 * and arrow image to two static lists on CumulativeReportFragment. The header click walks those
 * lists, so opening one row collapses all the others.
 */
package zalberen.com.zalberen.TestReports.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.util.DateAndTimeUtil;
import base.util.FontUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestReports.Fragment.CumulativeReportFragment;
import zalberen.com.zalberen.TestReports.Model.CreportModel;

public class CumulativeListRow extends LinearLayout {

    TextView tvBodyUnit;
    TextView tvTends;
    TextView tv_datetitle,tv_valuetitle,tv_rangetitle;
    TextView tv_range;
    LinearLayout linearLayout,ll_details;
    RelativeLayout rl_header;
    ImageView iv_expand;



    public CumulativeListRow(Context context) {
        super(context);
        init(context);
    }

    public CumulativeListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CumulativeListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CumulativeListRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * All four constructors end here, so the child views exist however the row is built.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout params are set by hand before addView.
        View view = inflater.inflate(R.layout.row_commulative_report, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvTends = view.findViewById(R.id.tends_tv);
        tvBodyUnit = view.findViewById(R.id.body_unit_tv);
        linearLayout = view.findViewById(R.id.comulativt_report_ll);
        ll_details = view.findViewById(R.id.ll_details);
        rl_header = view.findViewById(R.id.rl_header);
        iv_expand = view.findViewById(R.id.iv_expand);
        tv_range = view.findViewById(R.id.tv_range_value);
        linearLayout = view.findViewById(R.id.comulativt_report_ll);
        tv_datetitle = view.findViewById(R.id.tv_datetitle);
        tv_valuetitle = view.findViewById(R.id.tv_valuetitle);
        tv_rangetitle = view.findViewById(R.id.tv_range);
        addView(view);
    }

    /**
     * Collections.sort sorts the caller's list in place, so the list later handed to the listener
     * is in date order too.
     */
    public void setDataToLebReport(final String testElem, final ArrayList<CreportModel> lebReportDetailModels, final CumulativeReportListener listener, final boolean is_first) {
        tvBodyUnit.setText(Html.fromHtml(testElem));
        Collections.sort(lebReportDetailModels, new Comparator<CreportModel>() {
            @Override
            public int compare(CreportModel lhs, CreportModel rhs) {
                // Both dates start as the current time, so a date that fails to parse sorts as
                // now. For example, an unreadable date compared with any past date sorts after it.
                Date date1 = new Date();
                Date date2 = new Date();
                try {
                    // Each date is converted by DateAndTimeUtil to dd-MM-yyyy before parsing, so
                    // results are ordered by calendar day, oldest first.
                    SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy");
                    String a=DateAndTimeUtil.changeddMMMyyyytoDdMmYy(lhs.getDate());
                    String b=DateAndTimeUtil.changeddMMMyyyytoDdMmYy(rhs.getDate());
                    date1 = f.parse(a);
                    date2 = f.parse(b);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                return date1.compareTo(date2);

            }


        });

        // A trend needs at least two points, so the trends link is hidden when there is only one
        // result.
        if (lebReportDetailModels.size() > 1)
            tvTends.setVisibility(View.VISIBLE);
        else
            tvTends.setVisibility(View.GONE);
        Typeface typeface = FontUtil.getFontStyle(getContext());
        tv_valuetitle.setTypeface(typeface);
        tv_datetitle.setTypeface(typeface);
        tv_range.setTypeface(typeface);
        tvBodyUnit.setTypeface(typeface);
        tvTends.setTypeface(typeface);
        tv_range.setTypeface(typeface);
        tv_rangetitle.setTypeface(typeface);
        for (int i = 0; i < lebReportDetailModels.size(); i++) {
            LayoutInflater inflter = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View childLayout = inflter.inflate(R.layout.child_row_commulative_report, null);
            TextView tvDate = childLayout.findViewById(R.id.date_tv);
            TextView tvValue = childLayout.findViewById(R.id.value_tv);
            TextView tvReferenceRange = childLayout.findViewById(R.id.range_tv);
            tvDate.setText(lebReportDetailModels.get(i).getDate());
            tvValue.setText(lebReportDetailModels.get(i).getValue());
            tvReferenceRange.setText(lebReportDetailModels.get(i).getReferncerange());
            tvValue.setTypeface(typeface);
            tvDate.setTypeface(typeface);
            tvReferenceRange.setTypeface(typeface);

            // isRed is compared as text; any value other than "true", in any letter case, shows
            // the value in black.
            if (lebReportDetailModels.get(i).getIsRed().equalsIgnoreCase("true")) {
                tvValue.setTextColor(getResources().getColor(R.color.red));
            } else {
                tvValue.setTextColor(getResources().getColor(R.color.black));
            }
            linearLayout.addView(childLayout);
            // Overwritten on each pass, so the header range ends up as the reference range of the
            // last result, which is the latest date after the sort.
            tv_range.setText(lebReportDetailModels.get(i).getReferncerange());


        }
        tvTends.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(testElem, lebReportDetailModels);
            }
        });

        // Both static lists are appended together, so index i in details_list and list_images
        // always refers to the same row; the header loop relies on this pairing.
        CumulativeReportFragment.details_list.add(ll_details);
        CumulativeReportFragment.list_images.add(iv_expand);
        // is_first sets the starting state: expanded with the up arrow, or collapsed with the down
        // arrow.
        if (is_first) {
            ll_details.setVisibility(View.VISIBLE);
            iv_expand.setImageDrawable(getResources().getDrawable(R.drawable.drop_upper));
        } else {
            ll_details.setVisibility(View.GONE);
            iv_expand.setImageDrawable(getResources().getDrawable(R.drawable.drop_downn));

        }
        rl_header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_details.getVisibility() == GONE) {
                    // Scales the height from 0 to full over 200 ms as the section opens.
                    ScaleAnimation animation = new ScaleAnimation(1, 1, 0, 1);
                    animation.setDuration(200);
                    ll_details.setAnimation(animation);
                    ll_details.setVisibility(VISIBLE);
                    iv_expand.setImageDrawable(getResources().getDrawable(R.drawable.drop_upper));

                    // collapse every other expanded row
                    int pos = 0;
                    // pos advances for every entry, including this row, so it stays aligned with
                    // list_images.
                    for (final LinearLayout container : CumulativeReportFragment.details_list) {
                        if (container != ll_details) {
                            container.setVisibility(GONE);
                            CumulativeReportFragment.list_images.get(pos).setImageDrawable(getResources().getDrawable(R.drawable.drop_downn));


                        }
                        pos++;
                    }
                } else {
                    // Collapsing affects only this row; the others keep their state.
                    ll_details.setVisibility(GONE);
                    iv_expand.setImageDrawable(getResources().getDrawable(R.drawable.drop_downn));


                }
            }
        });


    }

    public interface CumulativeReportListener {
        void onItemClick(String bodyPartsName, ArrayList<CreportModel> lebReportDetailModels);
    }


}
