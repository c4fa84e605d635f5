/*
 * Binds order records of the Data model to booking_list_row rows and routes taps on the detail,
 * re-order, cancel and rate views to a BookingListNewListener. Binding fills the order number,
 * booked date, total and status styling from the record at each position. It also gives each
 * tappable view a BookOnAddressListener holding that position. On a tap the listener switches on
 * the view id and fetches the record from the same list, so that index must still exist. Rate taps
 * pass no record and only call rateUs.
 */
package zalberen.com.zalberen.Main.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import base.util.DateAndTimeUtil;
import base.util.FontUtil;

import java.util.ArrayList;

import zalberen.com.zalberen.Main.Listeners.BookingListNewListener;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Models.Orders.Data;

public class BookingListNewAdapter extends RecyclerView.Adapter<BookingListNewAdapter.ViewHolder>  {
    /**
     * Shared by binding, item count and click handling; the rows read records from it by position.
     */
    ArrayList<Data> bookingListResponseModels;
    BookingListNewListener bookingListListener;
    Context context;

    public BookingListNewAdapter(Context context, ArrayList<Data> bookingListResponseModels, BookingListNewListener bookingListListener) {
        this.bookingListResponseModels = bookingListResponseModels;
        this.bookingListListener = bookingListListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the older booking adapter, so the view ids in the holder and
        // the switch must match that layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.booking_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Position must be within the list's current size; it comes from RecyclerView, which sized
        // the list through getItemCount.
        Data bookingListResponseModel = bookingListResponseModels.get(position);

        // Fonts are loaded per bind and applied to all text views, bold for the detail link and
        // the total.
        Typeface fontStyle = FontUtil.getFontStyle(context);
        Typeface fontStyleBold = FontUtil.getBoldFontStyle(context);
        holder.tvcancelstatus.setTypeface(fontStyle);
        holder.tv_rateus.setTypeface(fontStyle);
        holder.tvbookstatus.setTypeface(fontStyle);
        holder.tvCancel.setTypeface(fontStyle);
        holder.tvDetail.setTypeface(fontStyleBold);
        holder.tvInvoiceDate.setTypeface(fontStyle);
        holder.tvOrderNum.setTypeface(fontStyle);
        holder.tvReOrder.setTypeface(fontStyle);
        holder.tvtestname.setTypeface(fontStyle);
        holder.tvTotalAmount.setTypeface(fontStyleBold);
        holder.tv_order.setTypeface(fontStyle);
        holder.tvOrderNum.setText(bookingListResponseModel.getDisplay_order_id());
        // Only the first ten characters of the booked date reach the converter; a value shorter
        // than ten characters throws StringIndexOutOfBoundsException, and a null value throws
        // NullPointerException.
        holder.tvInvoiceDate.setText("Booked on "+DateAndTimeUtil.changeYyMmDdToDdMmYy(bookingListResponseModel.getBooked_date().substring(0,10)));
        // The rupee sign is followed by the total exactly as the model returns it.
        holder.tvTotalAmount.setText("Total Amount \u20B9"+bookingListResponseModel.getTotal_amount());

        // Four views share one listener class; each instance stores the bound position, and the
        // view id picks the action.
        holder.tvDetail.setOnClickListener(new BookOnAddressListener(position));
        holder.tvReOrder.setOnClickListener(new BookOnAddressListener(position));
        holder.tvCancel.setOnClickListener(new BookOnAddressListener(position));
        // The rate view gets the same position-bound listener, and its id routes to rateUs, which
        // takes no record.
        holder.tv_rateus.setOnClickListener(new BookOnAddressListener(position));

        holder.tvbookstatus.setText("OrderSuccessful");
        // The flag is a string compared ignoring case; a null value would throw here, so the model
        // must always supply it.
        if(bookingListResponseModel.getIs_cancelled().equalsIgnoreCase("true")){
            // Every property the other branch sets is set here too, because recycled holders keep
            // earlier values.
            holder.tvbookstatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_cross_red, 0, 0, 0);
            holder.tvbookstatus.setText("Order Cancelled");
            holder.tvcancelstatus.setText("Reason: "+bookingListResponseModel.getCancel_reason());
            holder.cv_status.setCardBackgroundColor(context.getResources().getColor(R.color.pink_light_bg));
            holder.tv_rateus.setVisibility(View.GONE);
            holder.tvcancelstatus.setVisibility(View.VISIBLE);

        } else {
            holder.tvbookstatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_check_green, 0, 0, 0);
            holder.tvbookstatus.setText("Order Successful");
            holder.tv_rateus.setVisibility(View.VISIBLE);
            holder.tvcancelstatus.setVisibility(View.GONE);
            holder.cv_status.setCardBackgroundColor(context.getResources().getColor(R.color.green_light_bg));

        }

        // Re-order shows only for a case-insensitive "true"; setting GONE otherwise clears state
        // left by a reused row.
        if (bookingListResponseModel.getShow_re_order().equalsIgnoreCase("true")) {
            holder.tvReOrder.setVisibility(View.VISIBLE);
        } else {
            holder.tvReOrder.setVisibility(View.GONE);
        }

    }

    /**
     * Holds the position captured at bind time and reads the record at tap time, so it sees the
     * list's current entry at that index.
     */
    public  class BookOnAddressListener implements View.OnClickListener {
        int position = 0;

        public BookOnAddressListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_detail:
                    bookingListListener.clickOnDetail(bookingListResponseModels.get(position));
                    break;
                case R.id.tv_reorder:
                    bookingListListener.clickOnReorder(bookingListResponseModels.get(position));
                    break;
                case R.id.tv_cancel_order:
                     bookingListListener.clickOnCancel(bookingListResponseModels.get(position));
                    break;
                // Matches the id used for tv_rateus in the holder, so taps on the rate view reach
                // rateUs.
                case R.id.tv_rateus:
                  bookingListListener.rateUs();
                  break;
            }
        }
    }

    /**
     * One view type per position means holders are pooled per position rather than shared across
     * rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; size is read without a check.
        return bookingListResponseModels.size();
    }

    /**
     * Keeps references to the row's views so binding does no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvInvoiceDate;
        TextView tvTotalAmount;
        TextView tvOrderNum;
        TextView tvDetail;
        Button tvReOrder;
        Button tvCancel;
        TextView tvbookstatus;
        TextView tvcancelstatus;
        TextView tvtestname;
        TextView tv_rateus;
        TextView tv_order;
        CardView cv_status;

        public ViewHolder(View itemView) {
            super(itemView);
            tvInvoiceDate = (TextView) itemView.findViewById(R.id.tv_invoiceDate);
            tvTotalAmount = (TextView) itemView.findViewById(R.id.tv_totalAmount);
            tvOrderNum = (TextView) itemView.findViewById(R.id.tv_orderNum);
            tvDetail = (TextView) itemView.findViewById(R.id.tv_detail);
            tvReOrder = (Button) itemView.findViewById(R.id.tv_reorder);
            tvCancel = (Button) itemView.findViewById(R.id.tv_cancel_order);
            tvbookstatus  = (TextView) itemView.findViewById(R.id.tv_bookstatus);
            tvcancelstatus  = (TextView) itemView.findViewById(R.id.tv_cancelstatus);
            tvtestname  = (TextView) itemView.findViewById(R.id.tv_testName);
            tv_rateus  = (TextView) itemView.findViewById(R.id.tv_rateus);
            tv_order  = (TextView) itemView.findViewById(R.id.tv_order);
            cv_status  = (CardView) itemView.findViewById(R.id.cv_status);
            // Clearing paint flags on the cancel, re-order and detail views removes any underline
            // or strike-through their styles applied.
            tvCancel.setPaintFlags(0);
            tvReOrder.setPaintFlags(0);
            tvDetail.setPaintFlags(0);
        }
    }
}
