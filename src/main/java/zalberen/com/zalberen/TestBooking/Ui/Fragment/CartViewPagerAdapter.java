/*
 * Supplies the pages of a ViewPager, one card per CartSimilarItemsModel in the list given to the
 * constructor. getCount follows that list's size, and instantiateItem inflates
 * cart_similaritem_row into the container, applies the app fonts and fills in the name, report
 * availability and prices. It also wires the add-to-cart area to build a TestListModel and pass it
 * with that page's image to LikeTestListener.onAddToCart. isViewFromObject and destroyItem cast
 * the page object to CardView, so the row layout's root must be a CardView.
 */
package zalberen.com.zalberen.TestBooking.Ui.Fragment;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import androidx.viewpager.widget.PagerAdapter;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.FontUtil;

import java.util.ArrayList;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.LikeTestListener;
import zalberen.com.zalberen.TestBooking.Ui.Models.CartSimilarItemsModel;

public class CartViewPagerAdapter extends PagerAdapter {

    /**
     * The view fields are overwritten by each instantiateItem call, so they always refer to the
     * most recently built page.
     */
    ImageView iv_addtocart;
    CartSimilarItemsModel[] list;
    TextView tvTestName, tvPreTestInfo, tvPricePresent, tvPriceBefore, tv_report, tv_reportAvailablity;
    public TextView tvOfferPrice, tvDiscountDesc;
    LinearLayout ll_addcart;
    LikeTestListener likeTestListener;
    /**
     * The list is held by reference, so later changes to it change the page count and the values
     * read when a page is clicked.
     */
    ArrayList<CartSimilarItemsModel> cartSimilarItemslist;
    private Context mContext;

    public CartViewPagerAdapter(Context mContext, LikeTestListener testClickListener, ArrayList<CartSimilarItemsModel> cartSimilarItemslist) {
        this.mContext = mContext;
        this.likeTestListener = testClickListener;
        this.cartSimilarItemslist = cartSimilarItemslist;

    }

    @Override
    public int getCount() {
        return cartSimilarItemslist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the inflated view itself, so this is an identity check; any other object
        // type throws on the cast.
        return view == ((CardView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // attachToRoot is false because container.addView below attaches the page exactly once.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cart_similaritem_row, container, false);
        tvTestName = view.findViewById(R.id.tv_testName);
        tvPreTestInfo = view.findViewById(R.id.tv_preTestInfo);
        tvPricePresent = view.findViewById(R.id.tv_pricePresent);
        tvPriceBefore = view.findViewById(R.id.tv_priceBefore);
        iv_addtocart = view.findViewById(R.id.iv_addToCart);
        tv_report = view.findViewById(R.id.tv_report);
        tv_reportAvailablity = view.findViewById(R.id.tv_reportAvailablity);
        ll_addcart = view.findViewById(R.id.ll_addtocart);

        Typeface typeface = FontUtil.getFontStyle(mContext);
        Typeface typefaceBold = FontUtil.getBoldFontStyle(mContext);
        tvTestName.setTypeface(typefaceBold);
        tvPreTestInfo.setTypeface(typeface);
        tvPricePresent.setTypeface(typefaceBold);
        tvPriceBefore.setTypeface(typeface);
        tv_report.setTypeface(typeface);
        tv_reportAvailablity.setTypeface(typeface);
        tvTestName.setText(cartSimilarItemslist.get(position).getTestName());
        tv_reportAvailablity.setText(cartSimilarItemslist.get(position).getReport());
        try {
            // For MRP "500" and price "450", the struck "₹ 500.00/-" appears next to "₹ 450.00/-";
            // when the two are equal, the struck MRP is hidden.
            float amt = Float.parseFloat(cartSimilarItemslist.get(position).getMrp());
            float dis_price = Float.parseFloat(cartSimilarItemslist.get(position).getPrice());

            tvPriceBefore.setText("\u20B9 " + String.format("%.2f", amt) + "/-");
            tvPriceBefore.setPaintFlags(tvPriceBefore.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPricePresent.setText("\u20B9 " + String.format("%.2f", dis_price) + "/-");

            if (amt == dis_price) {
                tvPriceBefore.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A parse failure is logged, and the price views keep their layout text.
            Log.w("CartViewPagerAdapter", "Could not show prices for item at position " + position, e);
        }

        // A discount of exactly "0.00" hides the struck MRP even when the MRP and price differ.
        if (cartSimilarItemslist.get(position).getDiscount().equalsIgnoreCase("0.00")) {
            tvPriceBefore.setVisibility(View.GONE);
        }

        // the page's own image, as the field points at the last instantiated page
        final ImageView addToCartImage = iv_addtocart;
        // position is captured, so the click reads whatever the list holds at that index when it
        // is tapped.
        ll_addcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TestListModel data = new TestListModel();
                data.setCid(cartSimilarItemslist.get(position).getCID());
                data.setPid(cartSimilarItemslist.get(position).getPID());
                // TID takes the PID, and cityid takes the same CID as cid, matching the suggestion
                // row in CartSimilarItemView.
                data.setTID(cartSimilarItemslist.get(position).getPID());
                data.setPrice(cartSimilarItemslist.get(position).getPrice());
                data.setCityid(cartSimilarItemslist.get(position).getCID());
                data.setPid(cartSimilarItemslist.get(position).getPID());
                data.setTID(cartSimilarItemslist.get(position).getPID());
                data.setTestName(cartSimilarItemslist.get(position).getTestName());
                data.setMrp(cartSimilarItemslist.get(position).getMrp());
                data.setPrice(cartSimilarItemslist.get(position).getPrice());

                data.setTest_pre_test_info(cartSimilarItemslist.get(position).getTest_pre_test_info());
                data.setDiscount(cartSimilarItemslist.get(position).getDiscount());
                data.setReport(cartSimilarItemslist.get(position).getReport());

                likeTestListener.onAddToCart(data, addToCartImage);
            }
        });

        // The same view is added and returned, so it is the object that isViewFromObject and
        // destroyItem later receive.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page the pager is discarding; the cast requires the CardView root described
        // above.
        container.removeView((CardView) object);
    }

}
