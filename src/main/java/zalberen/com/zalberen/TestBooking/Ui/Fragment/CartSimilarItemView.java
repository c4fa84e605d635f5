/*
 * Shows one test as a row, either as a similar-item suggestion with an add-to-cart button or as a
 * read-only line in an order preview; the constructor that is called decides which layout is
 * inflated and which model fills it. The suggestion path inflates cart_similaritem_row and formats
 * MRP and price to two decimals. It hides the struck-through MRP and the offer badge unless there
 * is a positive discount, and on a button click it copies the model into a TestListModel for
 * LikeTestListener.onAddToCart. The preview path inflates cart_item_row, strikes through the MRP
 * next to the offer price and shows the discount description only for a non-empty discount
 * category.
 */
package zalberen.com.zalberen.TestBooking.Ui.Fragment;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.LikeTestListener;
import zalberen.com.zalberen.TestBooking.Ui.Models.CartSimilarItemsModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetail.OrderTests;

public class CartSimilarItemView extends LinearLayout {

    TextView tvTestName, tvPreTestInfo, tvPricePresent, tvPriceBefore, tvOffer;
    /**
     * Shown only by the preview path; the suggestion path hides both.
     */
    public TextView tvOfferPrice, tvDiscountDesc;
    RelativeLayout rlOfferParent;
    Button btn_addtocart;
    /**
     * Set only by the suggestion constructor; it stays null in preview mode, which never reads it.
     */
    LikeTestListener likeTestListener;
    /**
     * Set only by the suggestion constructor; null in preview mode.
     */
    CartSimilarItemsModel cartSimilarItemsModel;
    Context context;
    /**
     * Set only by the preview constructor; null in suggestion mode.
     */
    OrderTests testOrderDetail;

    public CartSimilarItemView(Context context,
                               LikeTestListener testClickListener,
                               CartSimilarItemsModel cartSimilarItemsModel) {

        super(context);
        this.likeTestListener = testClickListener;
        this.cartSimilarItemsModel = cartSimilarItemsModel;
        this.context = context;

        // Must run after the fields above are assigned, because setDataInView reads
        // cartSimilarItemsModel.
        init();
    }

    public CartSimilarItemView(Context context, OrderTests testOrderDetail) {

        super(context);
        this.context = context;
        this.testOrderDetail = testOrderDetail;
        initForOrderPreview();
    }

    public void init() {

        // Inflated with no parent, so the row is attached as this layout's only child by addView
        // at the end of init.
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cart_similaritem_row, null);

        tvTestName = view.findViewById(R.id.tv_testName);
        tvPreTestInfo = view.findViewById(R.id.tv_preTestInfo);
        tvPricePresent = view.findViewById(R.id.tv_pricePresent);
        tvPriceBefore = view.findViewById(R.id.tv_priceBefore);
        tvOffer = view.findViewById(R.id.tv_offer);
        rlOfferParent = view.findViewById(R.id.rl_offerLayout);
        tvOfferPrice = view.findViewById(R.id.tv_offer_price);

        btn_addtocart = view.findViewById(R.id.btn_addToCart);

        // The suggestion row never shows an offer price or discount description.
        tvOfferPrice.setVisibility(GONE);
        tvDiscountDesc = view.findViewById(R.id.tv_discount_desc);
        tvDiscountDesc.setVisibility(GONE);

        setDataInView();
        addView(view);
    }

    private void setDataInView() {

        tvTestName.setText(cartSimilarItemsModel.getTestName());
        tvPreTestInfo.setText("Pre test information: " + cartSimilarItemsModel.getTest_pre_test_info());

        try {

            // If either string fails to parse, the exception is swallowed and the price views keep
            // their layout text; "500" becomes "₹ 500.00/-".
            float mrpPrice = Float.parseFloat(cartSimilarItemsModel.getMrp());
            float price = Float.parseFloat(cartSimilarItemsModel.getPrice());

            tvPriceBefore.setText("₹ " + String.format("%.2f", mrpPrice) + "/-");
            tvPriceBefore.setPaintFlags(tvPriceBefore.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPricePresent.setText("₹ " + String.format("%.2f", price) + "/-");
        } catch (Exception ignored) {

        }

        try {

            // The discount is cut to an int, so "12.5" shows "12%", while "0.4" becomes 0 and
            // hides the MRP and offer block.
            int discount = (int) Float.parseFloat(cartSimilarItemsModel.getDiscount());

            if (discount > 0) {
                tvOffer.setText(discount + "%");
            } else {

                tvPriceBefore.setVisibility(GONE);
                rlOfferParent.setVisibility(GONE);
            }

        } catch (Exception e) {

            // An unparseable discount is treated like no discount.
            rlOfferParent.setVisibility(GONE);
            tvPriceBefore.setVisibility(GONE);
        }

        // Matches only the exact text "0.00" in any case, which the numeric check above already
        // covers.
        if (cartSimilarItemsModel.getDiscount().equalsIgnoreCase("0.00")) {

            rlOfferParent.setVisibility(GONE);
            tvPriceBefore.setVisibility(GONE);
        }

        btn_addtocart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both pid and TID take the model's PID, and cid and cityid both take its CID; the
                // repeated setters write the same values again.
                TestListModel data = new TestListModel();
                data.setCid(cartSimilarItemsModel.getCID());
                data.setPid(cartSimilarItemsModel.getPID());
                data.setTID(cartSimilarItemsModel.getPID());
                data.setPrice(cartSimilarItemsModel.getPrice());
                data.setCityid(cartSimilarItemsModel.getCID());
                data.setPid(cartSimilarItemsModel.getPID());
                data.setTID(cartSimilarItemsModel.getPID());
                data.setTestName(cartSimilarItemsModel.getTestName());
                data.setMrp(cartSimilarItemsModel.getMrp());
                data.setPrice(cartSimilarItemsModel.getPrice());

                data.setTest_pre_test_info(cartSimilarItemsModel.getTest_pre_test_info());
                data.setDiscount(cartSimilarItemsModel.getDiscount());
                data.setReport(cartSimilarItemsModel.getReport());

                // The image is looked up among this row's children at click time and handed to the
                // listener with the copied test.
                likeTestListener.onAddToCart(data, (ImageView) findViewById(R.id.iv_addToCart));
            }
        });
    }

    /**
     * Builds the order-preview row from testOrderDetail; it is called only by the second
     * constructor.
     */
    public void initForOrderPreview() {

        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cart_item_row, null);

        tvTestName = view.findViewById(R.id.tv_testName);
        tvPreTestInfo = view.findViewById(R.id.tv_preTestInfo);
        tvPricePresent = view.findViewById(R.id.tv_pricePresent);
        tvPriceBefore = view.findViewById(R.id.tv_priceBefore);
        tvOffer = view.findViewById(R.id.tv_offer);
        rlOfferParent = view.findViewById(R.id.rl_offerLayout);
        tvOfferPrice = view.findViewById(R.id.tv_offer_price);

        tvOfferPrice.setVisibility(VISIBLE);
        tvDiscountDesc = view.findViewById(R.id.tv_discount_desc);
        tvDiscountDesc.setVisibility(VISIBLE);

        // The MRP-before text and the offer badge are always hidden in preview.
        rlOfferParent.setVisibility(GONE);
        tvPriceBefore.setVisibility(GONE);

        setDataForPreView();
        addView(view);
    }

    private void setDataForPreView() {

        tvTestName.setText(testOrderDetail.getTestName());
        tvPreTestInfo.setText("Pre test information: " + testOrderDetail.getPerTestInfo());

        try {

            // Here the MRP goes into tvPricePresent, struck through, and the discounted price into
            // tvOfferPrice; a parse failure leaves both as laid out.
            float amt = Float.parseFloat(testOrderDetail.getMRP());
            float dis_price = Float.parseFloat(testOrderDetail.getPrice());

            tvPricePresent.setText("₹ " + String.format("%.2f", amt) + "/-");
            tvPricePresent.setPaintFlags(tvPriceBefore.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOfferPrice.setText("₹ " + String.format("%.2f", dis_price) + "/-");

        } catch (Exception ignored) {
        }

        // With a null or empty category, only the offer price shows; with "Senior citizen", the
        // struck MRP, the offer price and that text all show.
        if (testOrderDetail.getDiscountCategory() == null) {

            tvPricePresent.setVisibility(GONE);
            tvOfferPrice.setVisibility(VISIBLE);
            tvDiscountDesc.setVisibility(GONE);

        } else if (testOrderDetail.getDiscountCategory() != null) {

            if (testOrderDetail.getDiscountCategory().length() > 0) {

                tvDiscountDesc.setText(testOrderDetail.getDiscountCategory());
                tvPricePresent.setVisibility(VISIBLE);
                tvOfferPrice.setVisibility(VISIBLE);
                tvDiscountDesc.setVisibility(VISIBLE);

            } else {

                tvPricePresent.setVisibility(GONE);
                tvOfferPrice.setVisibility(VISIBLE);
                tvDiscountDesc.setVisibility(GONE);
            }
        }
    }
}
