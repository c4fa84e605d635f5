/*
 * Shows a list of campaign coupons, one row per CampaignData, with its code, description,
 * formatted expiry and a copy icon. RecyclerView calls onCreateViewHolder to inflate a row
 * binding, then onBindViewHolder to fill it from the list entry at that position. A tap on the
 * copy icon goes to copyToClipBoard, which takes the text from the row's code view and puts it on
 * the system clipboard. The list is held by reference, so the caller must notify the adapter after
 * changing it.
 */
package zalberen.com.zalberen.Wallet.Adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.util.DateAndTimeUtil;
import base.util.ToastUtil;

import com.zalberen.databinding.LayoutCamapignRowBinding;

import java.util.ArrayList;

import zalberen.com.zalberen.Wallet.Model.Campaign.CampaignData;

public class CampaignRecyclerViewAdapter extends RecyclerView.Adapter<CampaignRecyclerViewAdapter.ViewHolder> {

    private ArrayList<CampaignData> list;
    private Context mContext;

    public CampaignRecyclerViewAdapter(Context context, ArrayList<CampaignData> shops) {
        list = shops;
        mContext = context;
    }

    @Override
    public CampaignRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, so the clipboard lookup and the
        // toast use the RecyclerView's own context.
        mContext = parent.getContext();
        LayoutCamapignRowBinding itemBinding = LayoutCamapignRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
                false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(CampaignRecyclerViewAdapter.ViewHolder holder, final int position) {
        final CampaignData Campaignnouchers = list.get(position);
        holder.binding.tvCouponcode.setText(Campaignnouchers.getCode());
        holder.binding.tvDescription.setText(Campaignnouchers.getDescription());
        // The end time's "T" separator is swapped for a space before
        // DateAndTimeUtil.changefulldatetoDay formats it, and the result is prefixed with "Expires
        // on ".
        holder.binding.tvExpirydate.setText("Expires on " + DateAndTimeUtil.changefulldatetoDay(Campaignnouchers.getEnd_datetime().replace("T"," ")));
        holder.binding.ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text now shown in the code view rather than reading the list again,
                // which gives the code this row was bound with.
                copyToClipBoard(holder.binding.tvCouponcode);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Relies on mContext, which onCreateViewHolder has set for any row that can be tapped; the
     * toast is shown before the clip is stored.
     */
    private void copyToClipBoard(TextView tv)
    {
        // Gets a handle to the clipboard service.
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

// Creates a new text clip to put on the clipboard
        ClipData clip = ClipData.newPlainText("texttocopy", tv.getText().toString());
        ToastUtil.showToastLong(mContext,"Coupon copied to clipboard!");

// Set the clipboard's primary clip.
        clipboard.setPrimaryClip(clip);
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that onBindViewHolder reaches the row's views directly, without lookups.
         */
        LayoutCamapignRowBinding binding;

        public ViewHolder(LayoutCamapignRowBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
