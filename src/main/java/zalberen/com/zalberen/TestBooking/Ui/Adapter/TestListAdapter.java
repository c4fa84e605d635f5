/*
 * Lists lab tests from an array in a RecyclerView, one card per test showing the name, pre-test
 * notes, report text, parameter count, prices and a discount badge. onBindViewHolder reads the
 * entry at the row's position and hides the parts that have nothing to show. It wires the card and
 * its add-to-cart button to a MyCardClickListener, which uses the clicked view's id to send either
 * the position or the test id to TestListListener. A compare area is shown only for entries whose
 * isTest flag is the text "false".
 */
package zalberen.com.zalberen.TestBooking.Ui.Adapter;

import android.graphics.Paint;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.CompareTestListener;
import zalberen.com.zalberen.TestBooking.Ui.TestListListener;

public class TestListAdapter extends RecyclerView.Adapter<TestListAdapter.ViewHolder> {


    /**
     * Rows come from this array by index and its length is the item count; it is not copied, so
     * changes through the caller's reference appear on the next bind.
     */
    TestListModel[] testList;
    TestListListener testListListener;
    CompareTestListener compareTestListener;


    public TestListAdapter(TestListModel[] testList, TestListListener testListListener,CompareTestListener compareTestListener) {
        this.testList=testList;
        this.testListListener=testListListener;
        this.compareTestListener=compareTestListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_list_row, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvTestName.setText(testList[position].getTestName());

        // Only an exactly empty note hides the view; a note of spaces still counts as text and is
        // shown.
        if(!testList[position].getTest_pre_test_info().equalsIgnoreCase("")) {
            holder.tvPreTestInfo.setText(Html.fromHtml(testList[position].getTest_pre_test_info()));
        }else{
            holder.tvPreTestInfo.setVisibility(View.GONE);
        }


        holder.tvSampleCollection.setText(Html.fromHtml(testList[position].getReport()));

        // Counts of 0 or 1 hide the line, while "4" shows "4 Parameter(s) Covered". The count must
        // be numeric text, since Integer.valueOf throws NumberFormatException otherwise.
        if(Integer.valueOf(testList[position].getNoOfParameters())==0|| Integer.valueOf(testList[position].getNoOfParameters())==1){
            holder.tvParameters.setVisibility(View.GONE);
        }else{

            holder.tvParameters.setText(Html.fromHtml(testList[position].getNoOfParameters())+" Parameter(s) Covered");
        }

        // These views, like the notes and parameter line above, are only ever set to GONE here and
        // not made visible again. That holds up because each position has its own view type, so a
        // holder is only rebound to the same row.
        if(testList[position].getDiscount().equalsIgnoreCase("0.00")){
            holder.rlOfferParent.setVisibility(View.GONE);
            holder.tvPriceBefore.setVisibility(View.GONE);
        }

        // discountPercent stays 0 when the discount fails to parse, so the badge reads "0%". A
        // discount of "15.9" reads "15%".
        int discountPercent=0;
        try {
            float discount = Float.parseFloat(testList[position].getDiscount());

            discountPercent = (int) discount;
        }catch(Exception e){


        }

        holder.tvOffer.setText(discountPercent+"%");
        // Prices are shown as given, framed as "₹ 499/-" for a price of 499; the old price uses
        // the same frame.
        holder.tvPricePresent.setText("₹ " +testList[position].getPrice()+ "/-");
        holder.tvPriceBefore.setText("₹ " +testList[position].getMrp() + "/-");
        // strike through the old price
        holder.tvPriceBefore.setPaintFlags(holder.tvPriceBefore.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The button and the card each get their own listener instance holding this row's
        // position; onClick picks the action from the clicked view's id.
        holder.btnAddToCart.setOnClickListener(new MyCardClickListener(position));


        holder.cvTestParent.setOnClickListener(new MyCardClickListener(position));

        // Any other value, including "true" in any letter case, hides the compare area.
        if(testList[position].getIsTest().equalsIgnoreCase("false"))
        {
            holder.rlCompare.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.rlCompare.setVisibility(View.GONE);
        }

        holder.chkCompare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }


    @Override
    public int getItemCount() {
        return testList.length;
    }


    // one view type per position, so rows are never recycled into each other
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTestName, tvPreTestInfo,tvSampleCollection,  tvPricePresent, tvPriceBefore,tvOffer,tvParameters,tvComparealert;
        RelativeLayout rlOfferParent,rlCompare;
        Button btnAddToCart;
        CardView cvTestParent;
        CheckBox chkCompare;


        public ViewHolder(View itemView) {
            super(itemView);
            tvTestName = (TextView) itemView.findViewById(R.id.tv_testName);
            tvPreTestInfo = (TextView) itemView.findViewById(R.id.tv_preTestInfo);
            tvSampleCollection = (TextView) itemView.findViewById(R.id.tv_sampleCollection);
            tvPricePresent = (TextView) itemView.findViewById(R.id.tv_pricePresent);
            tvPriceBefore = (TextView) itemView.findViewById(R.id.tv_priceBefore);
            rlOfferParent = (RelativeLayout) itemView.findViewById(R.id.rl_offerLayout);
            btnAddToCart = (Button) itemView.findViewById(R.id.btn_addToCart);
            cvTestParent = (CardView) itemView.findViewById(R.id.cv_testParent);
            tvOffer = (TextView) itemView.findViewById(R.id.tv_offer);
            tvParameters = (TextView) itemView.findViewById(R.id.tv_parameters);
            tvComparealert = (TextView) itemView.findViewById(R.id.tv_comparealert);
            chkCompare = (CheckBox) itemView.findViewById(R.id.chk_compare);
            rlCompare = (RelativeLayout) itemView.findViewById(R.id.layout_compare);
        }



    }


    public class MyCardClickListener implements View.OnClickListener {

        /**
         * Fixed at bind time, so clicks report this index, not the holder's current adapter
         * position.
         */
        int position=0;
        public MyCardClickListener(int position){
            this.position=position;
        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {

                case R.id.btn_addToCart:
                    // Adding to cart hands over the row index, while a card click below looks up
                    // the entry and hands over its test id instead.
                    testListListener.onClickAdToCart(position);
                    break;

                case R.id.cv_testParent:
                    testListListener.onClickTestDetail(testList[position].getTID());
                    break;
            }
        }
    }
}
