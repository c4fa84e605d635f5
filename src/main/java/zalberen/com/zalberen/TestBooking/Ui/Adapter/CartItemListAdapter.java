/*
 * Shows cart entries of TestListModel in a RecyclerView, one cart_item_row per entry. Each bind
 * fills in the name, the pre-test info and two rupee prices: the list price (mrp) and the current
 * price. When the discount string is "0", the bind also hides the offer block and the list price.
 * The list and the click listener are kept as given. The adapter reads that list on every bind and
 * count, so changes the caller makes to it show up once the caller notifies the adapter.
 */
package zalberen.com.zalberen.TestBooking.Ui.Adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.TestListClickListener;

public class CartItemListAdapter extends RecyclerView.Adapter<CartItemListAdapter.ViewHolder> {

    List<TestListModel> cartList;
    TestListClickListener testListListener;

    public CartItemListAdapter(List<TestListModel> list, TestListClickListener testListListener) {
        cartList = list;
        this.testListListener = testListListener;

    }


    @Override
    public CartItemListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only reused for
        // that same position. A row hidden for a zero discount therefore never carries its GONE
        // state over to a row that has a discount.
        return position;
    }

    class CustomClickListener implements View.OnClickListener {
        int position;

        public CustomClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

            }

        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvTestName.setText(cartList.get(position).getTestName());
        holder.tvPreTestInfo.setText("Pre test information: " + cartList.get(position).getTest_pre_test_info());
        // The prefix is the rupee sign, so an mrp of 500 shows as "₹ 500/-"; the current price on
        // the next line uses the same format.
        holder.tvPriceBefore.setText("\u20B9 " + cartList.get(position).getMrp() + "/-");
        holder.tvPricePresent.setText("\u20B9 " + cartList.get(position).getPrice() + "/-");
        // The test is on the discount text, so only exactly "0" hides the offer; any other text,
        // such as "0.0", stays visible with "%" appended.
        if (cartList.get(position).getDiscount().equalsIgnoreCase("0")) {
            holder.rlOfferParent.setVisibility(View.GONE);
            holder.tvPriceBefore.setVisibility(View.GONE);
        }
        holder.tvOffer.setText(cartList.get(position).getDiscount() + "%");

        // A new listener is made on each bind so that it captures this row's position.
        holder.imvDelete.setOnClickListener(new CustomClickListener(position));


    }


    @Override
    public int getItemCount() {
        return cartList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTestName, tvPreTestInfo, tvPricePresent, tvPriceBefore, tvOffer;
        RelativeLayout rlOfferParent;
        ImageView imvDelete;

        public ViewHolder(final View itemView) {
            super(itemView);
            tvTestName = (TextView) itemView.findViewById(R.id.tv_testName);
            tvPreTestInfo = (TextView) itemView.findViewById(R.id.tv_preTestInfo);
            tvPricePresent = (TextView) itemView.findViewById(R.id.tv_pricePresent);
            tvPriceBefore = (TextView) itemView.findViewById(R.id.tv_priceBefore);
            tvOffer = (TextView) itemView.findViewById(R.id.tv_offer);
            rlOfferParent = (RelativeLayout) itemView.findViewById(R.id.rl_offerLayout);
            imvDelete = (ImageView) itemView.findViewById(R.id.imv_delete);


        }


    }


}
