/*
 * Builds one radiology test row from layout_radiology_cartrow, applying the app's regular and bold
 * fonts. The first constructor takes a RadiologyTestModel, a listener and a delete flag, and uses
 * init with setDataInView. The second takes an OrderTests and uses init1 with setDataInView1,
 * which always hides the delete icon and offer badge. Prices are shown as whole rupees. In preview
 * mode tvOff is never looked up, and the cart-only fields stay null.
 */
package zalberen.com.zalberen.Radiology.Adapter;

import android.app.Activity;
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
import base.util.LogUtil;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.Radiology.Listener.RadiologyTestListener;
import zalberen.com.zalberen.Radiology.Models.RadiologyTestModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetail.OrderTests;

public class RadiologyCartItemView extends LinearLayout {
	public TextView tvDiscountDesc,tvOfferPrice;
	RadiologyTestModel testListModel;
    LinearLayout ll_appointment;
	ImageView imvDelete;
	Context context;
	boolean isDeletEnable;
	TextView tvTestName,tvPreTestInfo;
	TextView tvPricePresent,tvPriceBefore,tvOffer,tvOff;
	RelativeLayout rlOfferParent;
	RadiologyTestListener testListListener;
	OrderTests testOrderDetail;

	public RadiologyCartItemView(Context context, RadiologyTestListener testListListener, RadiologyTestModel radiologyTestModel, boolean isDelete) {
		super(context);
		this.testListListener = testListListener;
		this.testListModel = radiologyTestModel;
		this.context = context;
		this.isDeletEnable = isDelete;
		init();
	}

	public RadiologyCartItemView(Context context, OrderTests testOrderDetail) {
		super(context);
		this.context = context;
		this.testOrderDetail = testOrderDetail;

		init1();

	}

	public void init(){
		LayoutInflater inflater =  (LayoutInflater)getContext()
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_radiology_cartrow,null);
		tvTestName = (TextView) view.findViewById(R.id.tv_testName);
		tvPreTestInfo = (TextView) view.findViewById(R.id.tv_preTestInfo);
		tvPricePresent = (TextView) view.findViewById(R.id.tv_pricePresent);
		tvPriceBefore = (TextView) view.findViewById(R.id.tv_priceBefore);
		tvOffer  = (TextView) view.findViewById(R.id.tv_offer);
		tvOff  = (TextView) view.findViewById(R.id.tvOff);
		rlOfferParent = (RelativeLayout) view.findViewById(R.id.rl_offer);
		imvDelete = (ImageView) view.findViewById(R.id.iv_delete);

		// Fonts are fetched with the stored context, which the constructor assigns before init
		// runs.
		Typeface regular = FontUtil.getFontStyle(context);
		Typeface bold = FontUtil.getBoldFontStyle(context);

		tvTestName.setTypeface(bold);
		tvPreTestInfo.setTypeface(regular);
		tvPricePresent.setTypeface(bold);
		tvPriceBefore.setTypeface(regular);
		tvOffer.setTypeface(regular);
		tvOff.setTypeface(regular);

		// With deletion off the icon is hidden. Its click listener is still set later in
		// setDataInView, but a GONE view receives no clicks.
		if(!isDeletEnable){
			imvDelete.setVisibility(View.GONE);
		}
		setDataInView();
		addView(view);
	}

	/**
	 * Unlike init, this looks up no tvOff view, and it hides the delete icon whatever the caller
	 * wants.
	 */
	public void init1(){
		LayoutInflater inflater =  (LayoutInflater)getContext()
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_radiology_cartrow,null);
		tvTestName = (TextView) view.findViewById(R.id.tv_testName);
		tvPreTestInfo = (TextView) view.findViewById(R.id.tv_preTestInfo);
		tvPricePresent = (TextView) view.findViewById(R.id.tv_pricePresent);
		tvPriceBefore = (TextView) view.findViewById(R.id.tv_priceBefore);
		tvOffer  = (TextView) view.findViewById(R.id.tv_offer);
		rlOfferParent = (RelativeLayout) view.findViewById(R.id.rl_offer);
		imvDelete = (ImageView) view.findViewById(R.id.iv_delete);

		Typeface regular = FontUtil.getFontStyle(context);
		Typeface bold = FontUtil.getBoldFontStyle(context);

		tvTestName.setTypeface(bold);
		tvPreTestInfo.setTypeface(regular);
		tvPricePresent.setTypeface(bold);
		tvPriceBefore.setTypeface(regular);
		tvOffer.setTypeface(regular);

		imvDelete.setVisibility(View.GONE);
		setDataInView1();
		addView(view);
	}

	/**
	 * The investigation name is the title and the reporting TAT is the subtitle. Prices are set
	 * only if both MRP and price parse, and any failure is ignored.
	 */
	private void setDataInView() {
		LogUtil.showErrorLog("dta",testListModel.getInvestigation());
		tvTestName.setText(testListModel.getInvestigation());
		tvPreTestInfo.setText(testListModel.getReportingTAT());
		float mrpOfTest, priceOfTest;
		try{
			mrpOfTest = Float.parseFloat(testListModel.getMrp());
			priceOfTest = Float.parseFloat(testListModel.getPrice());
			// The int cast truncates the decimals: "999.90" shows as "₹ 999/-".
			tvPriceBefore.setText("₹"+" "+(int)mrpOfTest+"/-");
			tvPriceBefore.setPaintFlags(tvPriceBefore.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			tvPricePresent.setText("₹ "+(int)priceOfTest+"/-");
			
		}catch (Exception ignored){
			
		}
		
		try{
			// The same rule as in the cart row: the discount is truncated to an int, and zero, a
			// negative or an unparsable value hides the struck MRP and the offer badge.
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

		// The delete callback passes only the model, not this view, so the listener has to find
		// the row itself.
		imvDelete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				testListListener.removeFromCart(testListModel);
			}
		});

	}

	/**
	 * The preview row always hides the offer badge and decides only whether the struck MRP stays
	 * visible. All of this runs inside the try, so a parse failure skips it.
	 */
	private void setDataInView1() {
		LogUtil.showErrorLog("dta",testOrderDetail.getTestName());
		tvTestName.setText(testOrderDetail.getTestName());
		tvPreTestInfo.setText(testOrderDetail.getPerTestInfo());
		float mrpOfTest, priceOfTest;
		try{
			mrpOfTest = Float.parseFloat(testOrderDetail.getMRP());
			priceOfTest = Float.parseFloat(testOrderDetail.getPrice());
			tvPriceBefore.setText("₹"+" "+(int)mrpOfTest+"/-");
			tvPriceBefore.setPaintFlags(tvPriceBefore.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			tvPricePresent.setText("₹ "+(int)priceOfTest+"/-");
			rlOfferParent.setVisibility(View.GONE);
			// A null discount category throws here. The catch then skips the remaining checks, and
			// the struck MRP stays shown.
			if(testOrderDetail.getDiscountCategory().equalsIgnoreCase("")){
				tvPriceBefore.setVisibility(View.GONE);
			}else {
				// The discount is worked out from the prices: MRP 500 and price 400 give
				// (100*100)/500 = 20, which keeps the MRP shown. A price at or above the MRP gives
				// 0 or less and hides it. An MRP of 0 gives NaN or negative infinity, which the
				// cast turns into 0 or Integer.MIN_VALUE, so the MRP is hidden as well.
				int discountPercentage = (int)((mrpOfTest - priceOfTest) * 100 / mrpOfTest);
				if(discountPercentage<= 0){
					tvPriceBefore.setVisibility(View.GONE);
				}
			}

		}catch (Exception ignored){

		}


	}


}
