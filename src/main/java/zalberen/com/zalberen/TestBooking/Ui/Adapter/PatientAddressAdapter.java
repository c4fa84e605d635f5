/*
 * Shows a patient's saved addresses in a RecyclerView, one row per entry with a name, three
 * address lines and book, delete and edit controls. onBindViewHolder fills a row from the list
 * item at its position and attaches click listeners that capture that position.
 * BookOnAddressListener sends book and delete clicks, told apart by view id, to the shared
 * PatientAddressListener: booking passes the model, deletion passes only the index. The adapter
 * keeps the list reference it was given, so the caller's changes show up after RecyclerView is
 * notified.
 */
package zalberen.com.zalberen.TestBooking.Ui.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import base.util.FontUtil;

import java.util.ArrayList;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.PatientAddressList;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.PatientAddressListener;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetailResponseModel;

public class PatientAddressAdapter extends RecyclerView.Adapter<PatientAddressAdapter.ViewHolder> {


    /**
     * Rows are read from this list by index and its size is the item count; it is the caller's own
     * list object, not a copy.
     */
    ArrayList<PatientDetailResponseModel> patientDetailResponseModels;

    Context context;

    PatientAddressListener patientAddressListener;


    public PatientAddressAdapter(ArrayList<PatientDetailResponseModel> patientDetailResponseModels,
                                 PatientAddressListener patientAddressListener,Context context) {
        this.patientDetailResponseModels = patientDetailResponseModels;
        this.patientAddressListener=patientAddressListener;
        this.context=context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_row_new, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PatientDetailResponseModel patientDetailResponseModel=patientDetailResponseModels.get(position);

        // First and last name are joined by one space; a null part shows as the text null, since
        // string concatenation converts it.
        holder.tvName.setText(patientDetailResponseModel.getFName()+" "+patientDetailResponseModel.getLName());

        holder.tvAddr1.setText(patientDetailResponseModel.getHouseNumber());
        // Society and locality are joined by a comma, e.g. "Green Park" and "Sector 4" give "Green
        // Park, Sector 4"; the next line does the same for city, state and pin.
        holder.tvAddr2.setText(patientDetailResponseModel.getSociety()+", "+patientDetailResponseModel.getLocality());
        holder.tvAddr3.setText(patientDetailResponseModel.getCity()+", "+patientDetailResponseModel.getState()+", "+patientDetailResponseModel.getPin());

        // Delete and book share one listener class that tells them apart by the clicked view's id,
        // so those ids must stay the ones checked in onClick.
        holder.btnDeleteAddr.setOnClickListener(new BookOnAddressListener(position));

        PatientAddressList patientAddressList=(PatientAddressList) patientAddressListener;
        holder.tvBookAddr.setOnClickListener(new BookOnAddressListener(position));

        // The edit icon is hidden, so its click handler below only fires if the icon is made
        // visible again.
        holder.iv_edit.setVisibility(View.GONE);
        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                patientAddressListener.editAddress(holder.iv_edit,position);
            }
        });


        // The font is fetched again on every bind and applied to each text view and the delete
        // button.
        Typeface typeface= FontUtil.getFontStyle(context);
        holder.tvName.setTypeface(typeface);
        holder.tvAddr1.setTypeface(typeface);
        holder.tvAddr2.setTypeface(typeface);
        holder.tvAddr3.setTypeface(typeface);
        holder.btnDeleteAddr.setTypeface(typeface);
        holder.tvBookAddr.setTypeface(typeface);
    }


    @Override
    public int getItemCount() {
        return patientDetailResponseModels.size();
    }


    // one view type per position, so rows are never recycled into each other
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvAddr1, tvAddr2, tvAddr3,tvBookAddr;
        Button btnDeleteAddr;
        ImageView iv_edit;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvAddr1 = (TextView) itemView.findViewById(R.id.tv_addr1);
            tvAddr2 = (TextView) itemView.findViewById(R.id.tv_addr2);
            tvAddr3 = (TextView) itemView.findViewById(R.id.tv_addr3);
            tvBookAddr = (TextView) itemView.findViewById(R.id.tv_bookAddr);
            btnDeleteAddr = (Button) itemView.findViewById(R.id.btn_deleteAddr);
            iv_edit = (ImageView) itemView.findViewById(R.id.iv_edit);
        }
    }


    public class BookOnAddressListener implements View.OnClickListener {

        /**
         * Fixed when the row is bound, so a click reports the index the row had then, not its
         * current adapter position.
         */
        int position=0;
        public BookOnAddressListener(int position){
            this.position=position;
        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {

                case R.id.tv_bookAddr:
                    // Booking hands over the whole model, while deletion below hands over only the
                    // index and leaves the list change to the listener.
                    patientAddressListener.bookExistingAddress(patientDetailResponseModels.get(position));
                    break;
                case R.id.btn_deleteAddr:
                    patientAddressListener.deleteExistingAddress(position);
                    break;
            }
        }
    }
}
