/*
 * Binds a list of booking records to booking_list_row rows in a RecyclerView and passes button
 * taps to a BookingListListener. onBindViewHolder fills each row's text, fonts,
 * cancelled-or-successful styling and re-order visibility from the record at that position. It
 * also attaches a BookOnAddressListener that carries the position. That listener switches on the
 * tapped view's id to pick the listener method, reading the record from the same shared list. The
 * list is kept by reference, so changes made to it elsewhere show only after the adapter is
 * notified.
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

import zalberen.com.zalberen.Main.Listeners.BookingListListener;
import zalberen.com.zalberen.Main.Model.BookingListResponseModel;
import zalberen.com.zalberen.R;

public class BookingListAdapter extends RecyclerView.Adapter<BookingListAdapter.ViewHolder>  {
    /**
     * Backing list shared by onBindViewHolder, getItemCount and the click listener; each row reads
     * its record by index from it.
     */
    ArrayList<BookingListResponseModel> bookingListResponseModels;
    BookingListListener bookingListListener;
    /**
     * Used during binding to load fonts and colour resources.
     */
    Context context;

    public BookingListAdapter(Context context,ArrayList<BookingListResponseModel> bookingListResponseModels, BookingListListener bookingListListener) {
        this.bookingListResponseModels = bookingListResponseModels;
        this.bookingListListener = bookingListListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.booking_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Position indexes straight into the list, so it stays valid only while the list is
        // unchanged since getItemCount was read.
        BookingListResponseModel bookingListResponseModel = bookingListResponseModels.get(position);

        // Fonts are fetched on every bind and applied to every text view, including ones this
        // method never fills with text.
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
        holder.tvOrderNum.setText(bookingListResponseModel.getOrderID());
         // The invoice date goes through DateAndTimeUtil to reorder it from year-month-day to
         // day-month-year, behind a fixed label.
         holder.tvInvoiceDate.setText("Booked on "+DateAndTimeUtil.changeYyMmDdToDdMmYy(bookingListResponseModel.getInvoiceDate()));
        // The amount is appended as the model returns it, after the rupee sign, with no number
        // formatting.
        holder.tvTotalAmount.setText("Total Amount \u20B9"+bookingListResponseModel.getOrderAmt());

        // Each view gets its own listener instance holding the bound position; the id switch
        // decides which action runs.
        holder.tvDetail.setOnClickListener(new BookOnAddressListener(position));
        holder.tvReOrder.setOnClickListener(new BookOnAddressListener(position));
        holder.tvCancel.setOnClickListener(new BookOnAddressListener(position));
        holder.tvbookstatus.setText("OrderSuccessful");
        // The cancellation flag is a string compared ignoring case, so "TRUE" and "true" both
        // select the cancelled styling; the getter must not return null.
        if(bookingListResponseModel.getIsCancelled().equalsIgnoreCase("true")){
            // Both branches set the icon, text, card colour and the visibility of the rate and
            // reason views, because a recycled holder would otherwise keep the previous row's
            // state.
            holder.tvbookstatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_cross_red, 0, 0, 0);
            holder.tvbookstatus.setText("Order Cancelled");
            holder.tvcancelstatus.setText("Reason: "+bookingListResponseModel.getCancelReasion());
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

        // Re-order is shown only when this string flag equals "true" ignoring case; both branches
        // set visibility so a reused row never keeps the old value.
        if (bookingListResponseModel.getShowReOrder().equalsIgnoreCase("true")) {
            holder.tvReOrder.setVisibility(View.VISIBLE);
        } else {
            holder.tvReOrder.setVisibility(View.GONE);
        }
        holder.tv_rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Click handler tied to one row position; it looks the record up again at tap time, so it gets
     * whatever the list holds at that index then.
     */
    public  class BookOnAddressListener implements View.OnClickListener {
        int position = 0;

        public BookOnAddressListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Switching on the view id lets one class serve the detail, re-order and cancel
            // buttons.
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
                case R.id.tv_rateUs:
                  bookingListListener.rateUs();
                  break;
            }
        }
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the position it was created for and inflates anew for each new position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, since size is read directly.
        return bookingListResponseModels.size();
    }

    /**
     * Caches the row's views, looked up once per inflated row so binding avoids repeated
     * findViewById calls.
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
            // Passing 0 clears every paint flag on the cancel and re-order buttons, so no
            // underline or strike-through from their style remains.
            tvCancel.setPaintFlags(0);
            tvReOrder.setPaintFlags(0);
        }
    }
}
