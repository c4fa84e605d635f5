/*
 * Shows the wallet reward history, one row per Data entry, with platform name, order date, closing
 * balance and a signed point change. onCreateViewHolder inflates a row binding and
 * onBindViewHolder fills it from the list entry at that position. Amounts arrive as strings.
 * Values that contain ".00" are parsed and cast to int to drop the decimals, and other values are
 * shown unchanged.
 */
package zalberen.com.zalberen.Wallet.Adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import base.util.DateAndTimeUtil;

import com.zalberen.databinding.LayoutRewardRowBinding;

import java.util.ArrayList;

import zalberen.com.zalberen.Wallet.Model.Data;

public class RewardsRecyclerViewAdapter extends RecyclerView.Adapter<RewardsRecyclerViewAdapter.ViewHolder> {

    private ArrayList<Data> list;
    private Context mContext;

    public RewardsRecyclerViewAdapter(Context context, ArrayList<Data> shops) {
        list = shops;
        mContext = context;
    }

    @Override
    public RewardsRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutRewardRowBinding itemBinding = LayoutRewardRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
                false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(RewardsRecyclerViewAdapter.ViewHolder holder, final int position) {
        final Data Rewards = list.get(position);
        holder.binding.tvPlatform.setText(Rewards.getPlatform_name());
        try {
            // Keeps the first 19 characters, the date and time without any fraction or zone, and
            // swaps "T" for a space before reformatting. A shorter or null date throws, and the
            // catch shows "NA" instead.
            holder.binding.tvDate.setText(DateAndTimeUtil.changeDatetonewDateTime(Rewards.getOrder_date().substring(0, 19).replace("T", " ")));
        } catch (Exception e) {
            e.printStackTrace();
            holder.binding.tvDate.setText("NA");
        }
        // Example: "150.00" parses to 150.0, and the cast gives "Closing Balance: 150 pts.", while
        // "12.50" is shown as "Closing Balance: 12.50 pts.".
        if (Rewards.getClosing_balance().contains(".00")) {
            holder.binding.tvClosingbalance.setText("Closing Balance: " + (int) Double.parseDouble(Rewards.getClosing_balance()) + " pts.");
        } else {
            holder.binding.tvClosingbalance.setText("Closing Balance: " + Rewards.getClosing_balance() + " pts.");
        }
        if (Rewards.getPoints().contains(".00")) {
            // Only an is_earn of "true", in any letter case, gets a plus sign. Any other string
            // marks the points as spent with a minus, so "40.00" becomes "-40 pts.".
            if (Rewards.getIs_earn().equalsIgnoreCase("true"))
                holder.binding.tvPoints.setText("+" + (int) Double.parseDouble(Rewards.getPoints()) + " pts.");
            else
                holder.binding.tvPoints.setText("-" + (int) Double.parseDouble(Rewards.getPoints()) + " pts.");
        } else {
            if (Rewards.getIs_earn().equalsIgnoreCase("true"))
                holder.binding.tvPoints.setText("+" + Rewards.getPoints() + " pts.");
            else
                holder.binding.tvPoints.setText("-" + Rewards.getPoints() + " pts.");
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LayoutRewardRowBinding binding;

        public ViewHolder(LayoutRewardRowBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
