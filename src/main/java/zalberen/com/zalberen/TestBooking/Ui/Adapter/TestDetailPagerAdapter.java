/*
 * Builds the pages of a ViewPager that suggests related tests, one card per AlsoLikeTests entry.
 * instantiateItem inflates a card and copies the entry into a new TestListModel that both click
 * handlers share. It marks the add button as done when the cart saved in preferences already holds
 * a test with the same name. It also shows or hides the offer badge and old price based on the
 * discount. Add-to-cart and card clicks go to the LikeTestListener with that model, and the
 * inflated view itself is the page key compared in isViewFromObject.
 */
package zalberen.com.zalberen.TestBooking.Ui.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import androidx.viewpager.widget.PagerAdapter;
import androidx.cardview.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.util.FontUtil;
import base.util.PreferenceUtil;

import java.util.List;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.LikeTestListener;
import zalberen.com.zalberen.TestBooking.Ui.Models.AlsoLikeTests;

public class TestDetailPagerAdapter extends PagerAdapter {
    private Context mContext;
    LikeTestListener likeTestListener;
    /**
     * Backs the pages one to one; getCount returns its length, so it must not be null.
     */
    AlsoLikeTests[] alsoLikeTests;

    public TestDetailPagerAdapter(Context context,AlsoLikeTests[] alsoLikeTests,LikeTestListener likeTestListener) {
        mContext = context;
        this.likeTestListener = likeTestListener;
        this.alsoLikeTests=alsoLikeTests;
    }

    @Override
    public int getCount() {
        return alsoLikeTests.length;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, final int position) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false because the page is added to the container explicitly further
        // down.
        View layout = inflater.inflate(R.layout.layout_alsoliketest_new, collection, false);

        TextView tvTestName=(TextView)layout.findViewById(R.id.tv_testName);
        TextView tvOffer=(TextView)layout.findViewById(R.id.tv_offer);
        TextView tvOff=(TextView)layout.findViewById(R.id.tvOff);
        TextView tvReportAvailablity=(TextView)layout.findViewById(R.id.tv_reportAvailablity);

        TextView tvPricePresent=(TextView)layout.findViewById(R.id.tv_pricePresent);
        TextView tvPriceBefore=(TextView)layout.findViewById(R.id.tv_priceBefore);

        RelativeLayout rlOffer=(RelativeLayout)layout.findViewById(R.id.rl_offer);
        TextView tvReportTitle=(TextView)layout.findViewById(R.id.tv_reporttitle);
        final ImageView iv_addtocart=(ImageView) layout.findViewById(R.id.iv_addToCart);

        LinearLayout layoutTest=(LinearLayout) layout.findViewById(R.id.layout_test);

        // Built once per page from the entry's fields, so the add-to-cart and detail handlers both
        // receive the same object.
        final TestListModel testListModel=new TestListModel();
        testListModel.setCityid(alsoLikeTests[position].getCityId());
        testListModel.setTID(alsoLikeTests[position].getTestId());
        testListModel.setTestName(alsoLikeTests[position].getTestName());
        testListModel.setMrp(alsoLikeTests[position].getMrp());
        testListModel.setPrice(alsoLikeTests[position].getPrice());
        testListModel.setTest_pre_test_info(alsoLikeTests[position].getTest_pre_test_info());
        testListModel.setDiscount(alsoLikeTests[position].getDiscount());
        testListModel.setReport(alsoLikeTests[position].getReportAvailability());

        tvTestName.setText(alsoLikeTests[position].getTestName());
        // Report availability goes through Html.fromHtml, so markup in it shows as formatting
        // rather than as tags.
        tvReportAvailablity.setText(Html.fromHtml(alsoLikeTests[position].getReportAvailability()));

        tvPricePresent.setText("₹ "+alsoLikeTests[position].getPrice());
        tvPriceBefore.setText("₹ "+alsoLikeTests[position].getMrp());
        // strike through the old price
        tvPriceBefore.setPaintFlags(tvPriceBefore.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // a test already in the cart cannot be added again
        List<TestListModel> test_list = PreferenceUtil.getCartItems(mContext);
        // Matching is by test name ignoring case, not by test id; every matching cart item applies
        // the same check icon and disables the button, so duplicate cart entries change nothing.
        for(int j=0;j<test_list.size();j++){

            if( test_list.get(j).getTestName().equalsIgnoreCase(alsoLikeTests[position].getTestName())){

                iv_addtocart.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_check));
                iv_addtocart.setEnabled(false);
            }
        }

        // Only the exact string "0.00" counts as no discount; a value such as "0" or "0.0" keeps
        // the badge and the struck-through price visible.
        if(alsoLikeTests[position].getDiscount().equals("0.00")){
            rlOffer.setVisibility(View.GONE);
            tvPriceBefore.setVisibility(View.GONE);
        }else{
            try {
                // The percent is truncated, not rounded: "12.75" shows "12%". If parsing fails,
                // the badge keeps the text the layout gave it.
                float discount = Float.parseFloat(alsoLikeTests[position].getDiscount());

                int discountPercent = (int) discount;
                tvOffer.setText(discountPercent +"%");


            } catch (Exception e) {
            }
        }

        iv_addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                likeTestListener.onAddToCart(testListModel,iv_addtocart);
            }
        });

        layoutTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                likeTestListener.onDetailClick(testListModel);
            }
        });

        // The page is added to the container before it is returned, as ViewPager expects
        // instantiateItem to do.
        collection.addView(layout);


        Typeface typeface= FontUtil.getFontStyle(mContext);
        tvTestName.setTypeface(FontUtil.getBoldFontStyle(mContext));
        tvOffer.setTypeface(typeface);
        tvOff.setTypeface(typeface);
        tvPricePresent.setTypeface(typeface);
        tvPriceBefore.setTypeface(typeface);
        tvReportAvailablity.setTypeface(typeface);
        tvReportTitle.setTypeface(typeface);

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // Removes the view that instantiateItem returned; the cast needs that view to be a
        // CardView, so the layout's root has to stay one.
        collection.removeView((CardView) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own view, so a reference comparison identifies it.
        return view == object;
    }
}
