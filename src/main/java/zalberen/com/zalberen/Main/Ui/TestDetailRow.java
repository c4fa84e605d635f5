/*
 * Inflates a single test row layout into this LinearLayout and fills its counter, price and
 * pre-test information labels from either an OrderTests or a TestData object. Each constructor
 * calls init, which keeps the context and looks up the labels, so either setter can be called
 * right after construction.
 */
package zalberen.com.zalberen.Main.Ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.FontUtil;

import zalberen.com.zalberen.Main.Model.OrderTests;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Models.OrderDetail.TestData;

public class TestDetailRow extends LinearLayout {

    TextView tvTestCounter, tvTestName, tvTestCode, tvPrice, tvMrp, tvTestInfo;
    /**
     * Assigned by every constructor through init. setDataToLabReport passes it to FontUtil.
     */
    Context context;

    public TestDetailRow(Context context) {
        super(context);
        init(context);
    }

    public TestDetailRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TestDetailRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TestDetailRow(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout's root keeps none of its own layout_
        // attributes and addView gives it this LinearLayout's default parameters instead.
        View view = inflater.inflate(R.layout.test_detial_row_layout, null);

        tvTestCounter = (TextView) view.findViewById(R.id.tv_testCounter);
        tvTestName = (TextView) view.findViewById(R.id.tv_testName);
        tvTestCode = (TextView) view.findViewById(R.id.tv_testCode);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvMrp = (TextView) view.findViewById(R.id.tv_mrp);
        tvTestInfo = (TextView) view.findViewById(R.id.tv_testInfo);
        addView(view);
    }


    /**
     * position is zero-based: position 0 with test name CBC shows 1. CBC, and price 500 shows the
     * rupee sign followed by 500/-. Fonts stay as the layout sets them.
     */
    public void setDataToLebReport(OrderTests data, int position) {

        tvTestCounter.setText((position + 1) + ". " + data.getTestName());
        tvPrice.setText("\u20b9" + " " + data.getPrice() + "/-");
        tvTestInfo.setText("Pre test information : " + data.getPerTestInfo());
    }

    /**
     * Same text format as setDataToLebReport, read from TestData getters, with FontUtil's regular
     * face applied first to the three labels it fills.
     */
    public void setDataToLabReport(TestData data, int position) {
        Typeface labReportFont = FontUtil.getFontStyle(context);
        tvTestCounter.setTypeface(labReportFont);
        tvPrice.setTypeface(labReportFont);
        tvTestInfo.setTypeface(labReportFont);

        tvTestCounter.setText((position + 1) + ". " + data.getName());
        tvPrice.setText("\u20b9" + " " + data.getFinal_price() + "/-");
        tvTestInfo.setText("Pre test information : " + data.getPre_test_info());
    }
}
