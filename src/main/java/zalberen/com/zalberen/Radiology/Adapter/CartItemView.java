/*
 * Builds one test row for a cart or an order preview from the cart_item_row layout. The first
 * constructor takes a TestListModel, a listener and a delete flag, and fills the row with MRP,
 * price and discount. The second takes an OrderTests and shows MRP, final price and discount
 * category. Each mode fills only its own model field and leaves the other null, so init and
 * initForOrderPreview each read only the data their constructor set.
 */
package zalberen.com.zalberen.Radiology.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.TestListClickListener;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetail.OrderTests;

public class CartItemView extends LinearLayout {
	/**
	 * These two views are public and are hidden in cart mode but shown in preview mode.
	 */
	public TextView tvDiscountDesc,tvOfferPrice;
	TestListModel testListModel;
	ImageView imvDelete;
	Context context;
	boolean isDeletEnable;
	TextView tvTestName,tvPreTestInfo;
	TextView tvPricePresent,tvPriceBefore,tvOffer;
	RelativeLayout rlOfferParent;
	TestListClickListener testListListener;
	OrderTests testOrderDetail;

	public CartItemView(Context context,TestListClickListener testListListener,TestListModel testListModel,boolean isDelete) {
		super(context);
		this.testListListener = testListListener;
		this.testListModel = testListModel;
		this.context = context;
		this.isDeletEnable = isDelete;
		init();
	}

	public CartItemView(Context context, OrderTests testOrderDetail) {
		super(context);
		this.context = context;
		this.testOrderDetail = testOrderDetail;
		initForOrderPreview();

	}

	/**
	 * The row layout is inflated without a parent and attached with addView at the end, after its
	 * views have been filled.
	 */
	public void init(){
		LayoutInflater inflater =  (LayoutInflater)getContext()
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.cart_item_row,null);
		tvTestName = (TextView) view.findViewById(R.id.tv_testName);
		tvPreTestInfo = (TextView) view.findViewById(R.id.tv_preTestInfo);
		tvPricePresent = (TextView) view.findViewById(R.id.tv_pricePresent);
		tvPriceBefore = (TextView) view.findViewById(R.id.tv_priceBefore);
		tvOffer  = (TextView) view.findViewById(R.id.tv_offer);
		rlOfferParent = (RelativeLayout) view.findViewById(R.id.rl_offerLayout);
		imvDelete = (ImageView) view.findViewById(R.id.imv_delete);
		tvOfferPrice = (TextView) view.findViewById(R.id.tv_offer_price);
		tvOfferPrice.setVisibility(View.GONE);
		tvDiscountDesc = (TextView) view.findViewById(R.id.tv_discount_desc);
		tvDiscountDesc.setVisibility(View.GONE);

		// The delete icon is hidden when deletion is off, but the listener is still attached; a
		// GONE view receives no clicks.
		if(!isDeletEnable){
			imvDelete.setVisibility(View.GONE);
		}
		imvDelete.setOnClickListener(new CustomClickListener());
		setDataInView();
		addView(view);
	}




	/**
	 * Fills the cart row from the TestListModel. The prices are set only if both MRP and price
	 * parse; a null or non-numeric value throws, the exception is swallowed, and both price views
	 * keep their layout text.
	 */
	private void setDataInView() {
		tvTestName.setText(testListModel.getTestName());
		tvPreTestInfo.setText(testListModel.getTest_pre_test_info());
		float mrpOfTest = 0, priceOfTest = 0;
		try{
			mrpOfTest = Float.parseFloat(testListModel.getMrp());
			priceOfTest = Float.parseFloat(testListModel.getPrice());
			// For example, an MRP of "1200" shows as "₹ 1200.00/-" with strike-through. The
			// formatting follows the default locale.
			tvPriceBefore.setText("₹ "+String.format("%.2f", mrpOfTest)+"/-");
			tvPriceBefore.setPaintFlags(tvPriceBefore.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			tvPricePresent.setText("₹ "+String.format("%.2f", priceOfTest)+"/-");
			
		}catch (Exception e){
			
		}
		
		try{
			// The cast truncates: "12.75" shows as "12%", while "0.5" becomes 0 and hides both the
			// struck MRP and the offer badge. A missing or non-numeric discount hides them too.
			int discountPercentage = (int)Float.parseFloat(testListModel.getDiscount());
			if(discountPercentage>0){
				tvOffer.setText(discountPercentage+"%");
			}else{
				tvPriceBefore.setVisibility(View.GONE);
				rlOfferParent.setVisibility(View.GONE);
			}
			
		}catch (Exception e){
			rlOfferParent.setVisibility(View.GONE);
			tvPriceBefore.setVisibility(View.GONE);
		}
		if ("0.00".equalsIgnoreCase(testListModel.getDiscount())){
			rlOfferParent.setVisibility(View.GONE);
			tvPriceBefore.setVisibility(View.GONE);
		}
	}

	/**
	 * Preview mode shows the offer price and discount text, hides the offer badge, the strike
	 * price and the delete icon, and attaches no click listener.
	 */
	public void initForOrderPreview(){
		LayoutInflater inflater =  (LayoutInflater)getContext()
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.cart_item_row,null);
		tvTestName = (TextView) view.findViewById(R.id.tv_testName);
		tvPreTestInfo = (TextView) view.findViewById(R.id.tv_preTestInfo);
		tvPricePresent = (TextView) view.findViewById(R.id.tv_pricePresent);
		tvPriceBefore = (TextView) view.findViewById(R.id.tv_priceBefore);
		tvOffer  = (TextView) view.findViewById(R.id.tv_offer);
		rlOfferParent = (RelativeLayout) view.findViewById(R.id.rl_offerLayout);
		imvDelete = (ImageView) view.findViewById(R.id.imv_delete);
		tvOfferPrice = (TextView) view.findViewById(R.id.tv_offer_price);
		tvOfferPrice.setVisibility(View.VISIBLE);
		tvDiscountDesc = (TextView) view.findViewById(R.id.tv_discount_desc);
		tvDiscountDesc.setVisibility(View.VISIBLE);
		rlOfferParent.setVisibility(View.GONE);
		tvPriceBefore.setVisibility(View.GONE);
		imvDelete.setVisibility(View.GONE);

		setDataForPreView();
		addView(view);
	}



	/**
	 * In preview, tvPricePresent holds the MRP with strike-through and tvOfferPrice holds the
	 * price. MRP "500" and price "400" give a struck "₹ 500.00/-" and "₹ 400.00/-".
	 */
	private void setDataForPreView() {
		tvTestName.setText(testOrderDetail.getTestName());
		tvPreTestInfo.setText(testOrderDetail.getPerTestInfo());
		float mrpOfTest = 0, priceOfTest = 0;
		try{
			mrpOfTest = Float.parseFloat(testOrderDetail.getMRP());
			priceOfTest = Float.parseFloat(testOrderDetail.getPrice());
			tvPricePresent.setText("₹ "+String.format("%.2f", mrpOfTest)+"/-");
			tvPricePresent.setPaintFlags(tvPriceBefore.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			tvOfferPrice.setText("₹ "+String.format("%.2f", priceOfTest)+"/-");

		}catch (Exception e){

		}
		// With a null or empty discount category only the final price stays visible. A non-empty
		// one is shown as text beside both prices.
		if(testOrderDetail.getDiscountCategory()==null){
			tvPricePresent.setVisibility(View.GONE);
			tvOfferPrice.setVisibility(View.VISIBLE);
			tvDiscountDesc.setVisibility(View.GONE);
		}else if (testOrderDetail.getDiscountCategory()!=null){
			if(testOrderDetail.getDiscountCategory().length()>0){
				tvDiscountDesc.setText(testOrderDetail.getDiscountCategory());
				tvPricePresent.setVisibility(View.VISIBLE);
				tvOfferPrice.setVisibility(View.VISIBLE);
				tvDiscountDesc.setVisibility(View.VISIBLE);
			}else {
				tvPricePresent.setVisibility(View.GONE);
				tvOfferPrice.setVisibility(View.VISIBLE);
				tvDiscountDesc.setVisibility(View.GONE);
			}


		}

	}

	class CustomClickListener implements OnClickListener{
		int position;


		@Override
		public void onClick(View v) {
			// The row passes itself and its model to the listener, so the owner can remove both
			// the view and the cart entry.
			if(v.getId()==R.id.imv_delete){
				testListListener.removeFromCart(CartItemView.this,testListModel);
			}
		}
	}
}
