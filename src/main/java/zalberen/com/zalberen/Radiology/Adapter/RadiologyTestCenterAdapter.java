/*
 * Binds radiology centers to RecyclerView rows that show name, address, phone and a certified
 * badge. It forwards two taps to the caller's RadiologyCenterListener: the Add Test button calls
 * addTest and the card calls goToLab, each with the center at the bound position. Fonts come from
 * FontUtil and are set on every bind.
 */
package zalberen.com.zalberen.Radiology.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.FontUtil;

import java.util.ArrayList;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.Radiology.Listener.RadiologyCenterListener;
import zalberen.com.zalberen.Radiology.Models.RadiologyCenterModel;

public class RadiologyTestCenterAdapter extends RecyclerView.Adapter<RadiologyTestCenterAdapter.ViewHolder> {

    /**
     * Backing list, read by position on every bind and by the click listeners when they fire.
     */
    ArrayList<RadiologyCenterModel> centerList;
    RadiologyCenterListener radiologyCenterListener;
    Context context;

    public RadiologyTestCenterAdapter(ArrayList<RadiologyCenterModel> centerList, RadiologyCenterListener radiologyCenterListener, Context context) {
        this.centerList = centerList;
        this.radiologyCenterListener = radiologyCenterListener;
        this.context = context;
    }

    @Override
    public RadiologyTestCenterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_radiologycenter_row, parent, false);
        return new RadiologyTestCenterAdapter.ViewHolder(itemView);

    }

    /**
     * position is final because the click listeners created here capture it and later read
     * centerList at that index.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_centername.setText(centerList.get(position).getPartnerName());
        holder.tv_centercity.setText(centerList.get(position).getAddress());
        try {
            // A null or empty time hides the time row, and any exception while reading it hides
            // the row as well.
            if (centerList.get(position).getUSGOpeningClosingTime() != null && !centerList.get(position).getUSGOpeningClosingTime().equalsIgnoreCase("")) {
                holder.tv_centertime.setText(centerList.get(position).getUSGOpeningClosingTime());
            } else {
                holder.ll_centertime.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            holder.ll_centertime.setVisibility(View.GONE);
        }
        // Only "yes", in any case, shows the badge. Both branches set visibility, so a reused
        // holder never keeps another center's badge. The call is outside any try, so the model
        // must supply this value.
        if (centerList.get(position).getCertifiedLab().equalsIgnoreCase("yes")) {
            holder.ll_certify.setVisibility(View.VISIBLE);
        } else {
            holder.ll_certify.setVisibility(View.GONE);
        }
        // Reads centerList at the captured position when tapped, so the list must still hold that
        // index then.
        holder.btn_addtest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radiologyCenterListener.addTest(centerList.get(position));
            }
        });
        holder.tv_centerphone.setText(centerList.get(position).getPhoneNumber());
        // The report row is hidden for every center, and the time row is set GONE here too, after
        // the text and visibility set above.
        holder.ll_centerreport.setVisibility(View.GONE);
        holder.ll_centertime.setVisibility(View.GONE);
        holder.cv_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radiologyCenterListener.goToLab(centerList.get(position));
            }
        });


        // Regular font for address, phone, report, time and certificate text; bold only for the
        // name.
        Typeface regularFont = FontUtil.getFontStyle(context);
        Typeface boldFont = FontUtil.getBoldFontStyle(context);
        holder.tv_centercity.setTypeface(regularFont);
        holder.tv_centername.setTypeface(boldFont);
        holder.tv_centerphone.setTypeface(regularFont);
        holder.tv_centerreport.setTypeface(regularFont);
        holder.tv_centertime.setTypeface(regularFont);
        holder.tv_certify.setTypeface(regularFont);


    }

    @Override
    public int getItemCount() {
        // Row count follows the backing list directly.
        return centerList.size();
    }


    /**
     * Finds each row view once at creation, so binding reuses the same references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_centername, tv_centertime, tv_centercity, tv_centerreport, tv_centerphone, tv_certify;
        LinearLayout ll_centerreport, ll_certify, ll_centertime, ll_centerphone;
        CardView cv_center;
        Button btn_addtest;

        public ViewHolder(View v) {
            super(v);

            tv_centername = (TextView) v.findViewById(R.id.tv_centername);
            tv_centertime = (TextView) v.findViewById(R.id.tv_centertime);
            tv_centercity = (TextView) v.findViewById(R.id.tv_centercity);
            tv_centerreport = (TextView) v.findViewById(R.id.tv_centerreport);
            tv_centerphone = (TextView) v.findViewById(R.id.tv_centerphone);
            ll_centerreport = (LinearLayout) v.findViewById(R.id.ll_centerreport);
            ll_certify = (LinearLayout) v.findViewById(R.id.ll_certify);
            ll_centertime = (LinearLayout) v.findViewById(R.id.ll_centertime);
            ll_centerphone = (LinearLayout) v.findViewById(R.id.ll_centerphone);
            tv_certify = (TextView) v.findViewById(R.id.tv_certify);
            cv_center = (CardView) v.findViewById(R.id.cv_center);
            btn_addtest = (Button) v.findViewById(R.id.btn_addtest);

        }
    }
}
