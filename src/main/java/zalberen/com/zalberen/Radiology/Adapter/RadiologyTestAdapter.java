/*
 * Binds a list of radiology tests to RecyclerView rows, showing each test's name, reporting time,
 * appointment need, price and any discount. On each bind it reads the saved radiology cart through
 * PreferenceUtil. A row whose test id and center id both match a cart item is shown as added, and
 * its button and center are recorded in MainActivity's test and center maps. Taps are not handled
 * here: the add button and the row hand the bound position or model, plus the add button, to the
 * caller's RadiologyTestListener.
 */
package zalberen.com.zalberen.Radiology.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.util.FontUtil;
import base.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import zalberen.com.zalberen.Main.MainActivity;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.Radiology.Listener.RadiologyTestListener;
import zalberen.com.zalberen.Radiology.Models.RadiologyTestModel;

public class RadiologyTestAdapter extends RecyclerView.Adapter<RadiologyTestAdapter.ViewHolder> {

    /**
     * Backing list, read by position on every bind; the adapter holds the caller's list, so
     * changes to it show only after a notify call.
     */
    ArrayList<RadiologyTestModel> testList;
    /**
     * Receives the add-to-cart and row taps; it is called without a null check, so it must be set
     * before any row is tapped.
     */
    RadiologyTestListener radiologyTestListener;
    /**
     * Used to read the saved cart, load drawables and fetch fonts.
     */
    Context context;

    public RadiologyTestAdapter(Context context, ArrayList<RadiologyTestModel> testList, RadiologyTestListener radiologyTestListener) {
        this.testList = testList;
        this.radiologyTestListener = radiologyTestListener;
        this.context = context;
    }

    /**
     * Inflates against the parent so layout params apply, but with attach set to false because
     * RecyclerView attaches the row itself.
     */
    @Override
    public RadiologyTestAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_radiology_test_row, parent, false);
        return new ViewHolder(itemView);

    }

    /**
     * Any exception while binding, such as a null field in the model, is printed and stops the
     * bind, leaving the later views of that row unset.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {

            holder.tv_testname.setText(testList.get(position).getInvestigation());
            holder.tv_testinfo.setText(testList.get(position).getReportingTAT());
            // Only the text "Yes", in any case, counts as needing an appointment; the else branch
            // changes only the text, not the row's visibility.
            if (testList.get(position).getAppointment().equalsIgnoreCase("Yes")) {
                holder.ll_appointment.setVisibility(View.VISIBLE);
                holder.tv_appointment.setText("Appointment required");
            } else {
                holder.tv_appointment.setText("Appointment not required");

            }
            // Same view as holder.iv_addtocart, held in a final local so the click listeners below
            // can pass it on.
            final ImageView imageView = holder.iv_addtocart;

            List<RadiologyTestModel> rCartList;
            // Read again on every bind, so a change to the saved cart shows the next time a row is
            // bound.
            rCartList = PreferenceUtil.getRCartItems(context);

            // Mark tests already in the cart for the same center
            for (int i = 0; i < rCartList.size(); i++) {
                // Both ids are compared without case, and a cart item for the same test at another
                // center does not match. Example: the cart holds test T1 at center C2 and the row
                // is T1 at C1, so the button stays enabled.
                if (rCartList.get(i).getTestId().equalsIgnoreCase(testList.get(position).getTestId()) &&
                        rCartList.get(i).getCenterId().equalsIgnoreCase(testList.get(position).getCenterId())) {
                    holder.iv_addtocart.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_check));
                    holder.iv_addtocart.setEnabled(false);
                    // Only the first matching row for a test id is recorded, so a later row with
                    // the same id leaves the earlier button and center in the maps.
                    if (!MainActivity.test.containsKey(testList.get(position).getTestId())) {

                        MainActivity.test.put(testList.get(position).getTestId(), holder.iv_addtocart);
                        MainActivity.center.put(testList.get(position).getTestId(), testList.get(position).getCenterId());
                    }
                }
            }
            // position is the index captured at bind time, so the listener gets that index into
            // testList.
            holder.iv_addtocart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    radiologyTestListener.addtocart(position, imageView);
                }
            });
            holder.rl_testdetailParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row tap passes the model itself, together with the add button.
                    radiologyTestListener.onClick(testList.get(position), imageView);
                }
            });
            int offer = 0;
            try {
                // The cast drops the fraction: "15.75" gives 15, so the offer reads "15%"; text
                // that does not parse, or null, leaves 0.
                offer = (int) Float.parseFloat(testList.get(position).getDiscount());
            } catch (Exception e) {
                offer = 0;
            }
            // Only the exact text "0.00" counts as no discount: the MRP is made invisible but
            // keeps its space, and the offer box is removed. Any other text shows the MRP struck
            // through next to the percentage.
            if (!testList.get(position).getDiscount().equalsIgnoreCase("0.00")) {
                holder.tv_mrp.setText("\u20B9 " + testList.get(position).getMrp());
                // OR-ing keeps the view's existing paint flags while adding strike-through.
                holder.tv_mrp.setPaintFlags(holder.tv_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvOffer.setText(offer + "%");
            } else {
                holder.tv_mrp.setVisibility(View.INVISIBLE);
                holder.rl_offer.setVisibility(View.GONE);
            }
            holder.tv_price.setText("\u20B9 " + testList.get(position).getPrice());

            // Fonts are fetched from FontUtil and applied on every bind.
            Typeface regularFont = FontUtil.getFontStyle(context);
            Typeface boldFont = FontUtil.getBoldFontStyle(context);
            holder.tv_mrp.setTypeface(regularFont);
            holder.tv_appointment.setTypeface(regularFont);
            holder.tv_price.setTypeface(boldFont);
            holder.tv_testinfo.setTypeface(regularFont);
            holder.tv_testname.setTypeface(regularFont);
            holder.tvOffer.setTypeface(boldFont);
            holder.tvOff.setTypeface(boldFont);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return testList.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id; RecyclerView reads ids only when stable ids are switched
        // on.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for that same
        // position, and state such as the check icon or hidden views never moves to another row.
        return position;
    }

    /**
     * Looks up each row view once at creation; the add button is the view with id iv_addtest.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_testname, tv_testinfo, tv_appointment, tv_price, tvOff, tvOffer, tv_mrp;
        LinearLayout ll_appointment;
        ImageView iv_addtocart;
        RelativeLayout rl_testdetailParent, rl_offer;


        public ViewHolder(View v) {
            super(v);
            tv_testname = (TextView) v.findViewById(R.id.tv_testname);
            tv_testinfo = (TextView) v.findViewById(R.id.tv_testinfo);
            tv_appointment = (TextView) v.findViewById(R.id.tv_appointment);
            ll_appointment = (LinearLayout) v.findViewById(R.id.ll_appointment);
            iv_addtocart = (ImageView) v.findViewById(R.id.iv_addtest);
            rl_testdetailParent = (RelativeLayout) v.findViewById(R.id.rl_testDetailParent);
            tv_price = (TextView) v.findViewById(R.id.tv_price);
            tv_mrp = (TextView) v.findViewById(R.id.tv_mrp);
            tvOffer = (TextView) v.findViewById(R.id.tv_offer);
            tvOff = (TextView) v.findViewById(R.id.tvOff);
            rl_offer = (RelativeLayout) v.findViewById(R.id.rl_offer);
        }
    }
}
