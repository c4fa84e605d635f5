/*
 * Cart row view that fills one inflated cart_item_row layout from one of two models. The first
 * constructor takes a TestListModel and a click listener; init shows the name, info, prices and
 * discount badge, and the delete icon reports the row through removeFromCart. The second takes an
 * OrderTests for a read-only preview, where initForOrderPreview hides the icon and badge and shows
 * the struck-out MRP only when the data calls for it.
 */
package base.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.util.FontUtil;

import com.zalberen.R;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.TestListClickListener;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetail.OrderTests;

public class CartItemView extends LinearLayout {


    TextView tvTestName, tvPreTestInfo, tvPricePresent, tvPriceBefore, tvOffer, tvOff;
    ImageView imvDelete;
    RelativeLayout rlOfferParent;
    Context context;
    /**
     * When false, the delete icon is made INVISIBLE rather than removed, so it still takes up its
     * space in the row.
     */
    boolean isDeletEnable;
    TestListClickListener testListListener;
    TestListModel testListModel;
    OrderTests testOrderDetail;

    public CartItemView(Context context, TestListClickListener testListListener, TestListModel
            testListModel, boolean isDeletEnable) {
        super(context);
        this.testListListener = testListListener;
        this.testListModel = testListModel;
        this.context = context;
        this.isDeletEnable = isDeletEnable;
        init();
    }


    public CartItemView(Context context, OrderTests testOrderDetail) {
        super(context);
        this.context = context;
        this.isDeletEnable = isDeletEnable;
        this.testOrderDetail = testOrderDetail;
        initForOrderPreview();
    }


    /*initialization*/
    public void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent ignores the layout root's XML layout parameters, so addView
        // below gives the child this LinearLayout's default parameters.
        View child = inflater.inflate(R.layout.cart_item_row, null);
        tvTestName = child.findViewById(R.id.tv_testName);
        tvPreTestInfo = child.findViewById(R.id.tv_preTestInfo);
        tvPricePresent = child.findViewById(R.id.tv_pricePresent);
        tvPriceBefore = child.findViewById(R.id.tv_priceBefore);
        tvOffer = child.findViewById(R.id.tv_offer);
        tvOff = child.findViewById(R.id.tvOff);
        rlOfferParent = child.findViewById(R.id.rl_offer);
        imvDelete = child.findViewById(R.id.imv_delete);

        Typeface fontStyle = FontUtil.getFontStyle(context);
        Typeface boldfontStyle = FontUtil.getBoldFontStyle(context);
        tvTestName.setTypeface(boldfontStyle);
        tvPreTestInfo.setTypeface(fontStyle);
        tvPricePresent.setTypeface(boldfontStyle);
        tvPriceBefore.setTypeface(fontStyle);
        tvOffer.setTypeface(boldfontStyle);
        tvOff.setTypeface(boldfontStyle);

        if (!isDeletEnable)
            imvDelete.setVisibility(INVISIBLE);

        // The listener is attached even when the icon is invisible, but an invisible view receives
        // no touch events.
        imvDelete.setOnClickListener(new CustomClickListener());
        setDataInView();
        addView(child);
    }

    private void setDataInView() {
        tvTestName.setText(testListModel.getTestName());
        tvPreTestInfo.setText(testListModel.getTest_pre_test_info());
        try {
            // Both prices must parse as floats; if either fails, neither price text is set.
            // Example: MRP "500" and price "450" show "Rs 500.00/-" struck through and "Rs
            // 450.00/-", with the number formatted in the default locale.
            float priceBefore = Float.parseFloat(testListModel.getMrp());
            float pricePresent = Float.parseFloat(testListModel.getPrice());
            tvPriceBefore.setText("Rs " + String.format("%.2f", priceBefore) + "/-");
            tvPriceBefore.setPaintFlags(tvPriceBefore.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


            tvPricePresent.setText("Rs " + String.format("%.2f", pricePresent) + "/-");
        } catch (Exception e) {

        }
        try {
            // The discount is truncated to a whole percent: "12.75" shows "12%". "0.5" becomes 0
            // and hides the old price and badge, as a non-numeric or null discount does through
            // the catch.
            int offer = (int) Float.parseFloat(testListModel.getDiscount());
            if (offer > 0)
                tvOffer.setText(offer + "%");
            else {
                tvPriceBefore.setVisibility(INVISIBLE);
                rlOfferParent.setVisibility(INVISIBLE);
            }
        } catch (Exception e) {
            rlOfferParent.setVisibility(INVISIBLE);
            tvPriceBefore.setVisibility(INVISIBLE);

        }
        if ("0.00".equalsIgnoreCase(testListModel.getDiscount())) {
            rlOfferParent.setVisibility(INVISIBLE);
            tvPriceBefore.setVisibility(INVISIBLE);
        }


    }


    /*initialization*/
    public void initForOrderPreview() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        View child = inflater.inflate(R.layout.cart_item_row, null);
        tvTestName = child.findViewById(R.id.tv_testName);
        tvPreTestInfo = child.findViewById(R.id.tv_preTestInfo);
        tvPricePresent = child.findViewById(R.id.tv_pricePresent);
        tvPriceBefore = child.findViewById(R.id.tv_priceBefore);
        tvOffer = child.findViewById(R.id.tv_offer);
        rlOfferParent = child.findViewById(R.id.rl_offer);
        imvDelete = child.findViewById(R.id.imv_delete);

        Typeface fontStyle = FontUtil.getFontStyle(context);
        Typeface boldfontStyle = FontUtil.getBoldFontStyle(context);
        tvTestName.setTypeface(boldfontStyle);
        tvPreTestInfo.setTypeface(fontStyle);
        tvPricePresent.setTypeface(boldfontStyle);
        tvPriceBefore.setTypeface(fontStyle);
        tvOffer.setTypeface(fontStyle);
        // The preview starts with the old price, badge and delete icon hidden; setDataForPreView
        // may show the old price again, but it never shows the badge or the icon.
        tvPriceBefore.setVisibility(INVISIBLE);
        rlOfferParent.setVisibility(INVISIBLE);
        imvDelete.setVisibility(INVISIBLE);


        setDataForPreView();
        addView(child);
    }


    private void setDataForPreView() {
        tvTestName.setText(testOrderDetail.getTestName());
        tvPreTestInfo.setText(testOrderDetail.getPerTestInfo());
        try {

            // A null discount category hides the old price, a non-empty one shows it, and an empty
            // one hides it.
            if (testOrderDetail.getDiscountCategory() == null) {
                tvPricePresent.setVisibility(VISIBLE);
                tvPriceBefore.setVisibility(INVISIBLE);
            } else if (testOrderDetail.getDiscountCategory() != null) {
                if (testOrderDetail.getDiscountCategory().length() > 0) {
                    tvPricePresent.setVisibility(VISIBLE);
                    tvPriceBefore.setVisibility(VISIBLE);
                } else {
                    tvPriceBefore.setVisibility(INVISIBLE);
                }
            }

            // If either value fails to parse, the catch skips everything after it, so no price
            // text is set while the visibility chosen above stays.
            float priceBefore = Float.parseFloat(testOrderDetail.getMRP());
            float pricePresent = Float.parseFloat(testOrderDetail.getPrice());
            // When MRP and price differ, the old price is shown whatever the category decided;
            // equal values leave that choice in place. Example: MRP 600 and price 540 show it even
            // with a null category.
            if (priceBefore != pricePresent) {
                tvPriceBefore.setVisibility(VISIBLE);
            }
            tvPriceBefore.setText("Rs " + String.format("%.2f", priceBefore) + "/-");
            tvPriceBefore.setPaintFlags(tvPriceBefore.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPricePresent.setText("Rs " + String.format("%.2f", pricePresent) + "/-");


        } catch (Exception e) {

        }
    }

    /*class needs to implement the click on view*/
    class CustomClickListener implements OnClickListener {
        int position;

        public CustomClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Only the delete icon carries this listener, so its id is the one case handled here;
            // preview rows never attach it.
            switch (view.getId()) {
                case R.id.imv_delete:
                    // Hands the listener this row and the model it shows.
                    testListListener.removeFromCart(CartItemView.this, testListModel);
                    break;
            }
        }
    }
}
