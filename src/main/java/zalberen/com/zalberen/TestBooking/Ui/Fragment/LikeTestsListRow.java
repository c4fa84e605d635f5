/*
 * Builds a row that shows a suggested test with its price, discount, pre-test information, report
 * delivery and components. Each constructor inflates the same layout into this LinearLayout and
 * caches its child views. setData then fills those views from an AlsoLikeTests item. It also
 * copies the same values into a TestListModel, which is handed to the listener when the row body
 * is tapped.
 */
package zalberen.com.zalberen.TestBooking.Ui.Fragment;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.LikeTestListener;
import zalberen.com.zalberen.TestBooking.Ui.Models.AlsoLikeTests;

public class LikeTestsListRow extends LinearLayout {
    TextView tv_testname,tv_preinfo,tv_reportavail,tv_components,tv_price,tv_pricebefore,tv_discount;
    Button btn_addcart;
    RelativeLayout rlOfferParent;
    LinearLayout layout_includes,layout_test;
    Context context;

    public LikeTestsListRow(Context context) {
        super(context);
        init(context);
    }

    public LikeTestsListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LikeTestsListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LikeTestsListRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout params are set by hand just below: full width,
        // with the height fitting the content.
        View view = layoutInflater.inflate(R.layout.layout_alsoliketest, null);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        tv_testname = view.findViewById(R.id.tv_testName);
        tv_preinfo = view.findViewById(R.id.tv_preTestInfo);
        tv_reportavail = view.findViewById(R.id.tv_reportAvailablity);
        tv_components = view.findViewById(R.id.tv_componentOfTest);
        tv_price = view.findViewById(R.id.tv_pricePresent);
        tv_pricebefore = view.findViewById(R.id.tv_priceBefore);
        tv_discount = view.findViewById(R.id.tv_offer);
        btn_addcart = view.findViewById(R.id.btn_addToCart);
        rlOfferParent=view.findViewById(R.id.rl_offerLayout);
        layout_includes=view.findViewById(R.id.layout_includes);
        layout_test=view.findViewById(R.id.layout_test);

        addView(view);
    }

    /**
     * getDiscount() must be non-null, since equals is called on it; getTestComponents() may be
     * null.
     */
    public void setData(AlsoLikeTests alsoLikeTests, final LikeTestListener testListener) {

        // A copy is made on each call and captured by the click listener, so a tap reports the
        // data bound at that time.
        final TestListModel testListModel=new TestListModel();
        testListModel.setCityid(alsoLikeTests.getCityId());
        testListModel.setTID(alsoLikeTests.getTestId());
        testListModel.setTestName(alsoLikeTests.getTestName());
        testListModel.setMrp(alsoLikeTests.getMrp());
        testListModel.setPrice(alsoLikeTests.getPrice());
        testListModel.setTest_pre_test_info(alsoLikeTests.getTest_pre_test_info());
        testListModel.setDiscount(alsoLikeTests.getDiscount());
        testListModel.setReport(alsoLikeTests.getReportAvailability());


        tv_testname.setText(alsoLikeTests.getTestName());
        // Html.fromHtml renders the label prefix in bold in front of the plain value.
        tv_preinfo.setText(Html.fromHtml("<b>Pre Test Information: </b> " + alsoLikeTests.getTest_pre_test_info()));
        tv_reportavail.setText(Html.fromHtml("<b>Report Delivery:  </b> "+ alsoLikeTests.getReportAvailability()));
        // With no components, the whole includes section is hidden along with its text.
        if(alsoLikeTests.getTestComponents()==null)
        {
            layout_includes.setVisibility(GONE);
            tv_components.setVisibility(GONE);
        }
        else
            tv_components.setText(Html.fromHtml("<b>Includes : </b> " + alsoLikeTests.getTestComponents()));


        // Prices are shown exactly as received, with a currency sign in front; the MRP is struck
        // through so it reads as the old price.
        tv_price.setText("\u20b9 " + alsoLikeTests.getPrice());
        tv_pricebefore.setText("\u20b9 " + alsoLikeTests.getMrp());
        tv_pricebefore.setPaintFlags(tv_pricebefore.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Only the exact text 0.00 counts as no discount; it hides both the offer badge and the
        // struck-through MRP.
        if (alsoLikeTests.getDiscount().equals("0.00")){

            rlOfferParent.setVisibility(View.GONE);
            tv_pricebefore.setVisibility(GONE);

        }
        else
        {
            try
            {
                // The parsed value is truncated, so 12.75 shows as 12%. If parsing fails, the
                // badge keeps whatever text it already had.
                int dis=(int)Float.parseFloat(alsoLikeTests.getDiscount());
                tv_discount.setText(dis+"%");
            }
            catch (Exception e)
            {

            }
        }

        btn_addcart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Tapping the row body passes the prepared model to the listener.
        layout_test.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                testListener.onDetailClick(testListModel);
            }
        });
    }
}
