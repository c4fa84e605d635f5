/*
 * Binds a list of patient address records to rows and forwards row actions to a
 * PatientAddressListener supplied by the caller. The adapter keeps the caller's list reference, so
 * the item count and row contents follow whatever that list holds when a row is bound. Each bind
 * fills the name and address lines, hides the book view, and may recolor the delete button. It
 * then wires delete and edit clicks to the row's position and applies a FontUtil typeface to every
 * text view.
 */
package zalberen.com.zalberen.Main.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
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
import zalberen.com.zalberen.TestBooking.Ui.Listeners.PatientAddressListener;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetailResponseModel;

/**
 * Adapter to display list of patient addresses
 *
 */
public class PatientAddressAdapter extends RecyclerView.Adapter<PatientAddressAdapter.ViewHolder> {

    PatientAddressListener patientAddressListener;
    ArrayList<PatientDetailResponseModel> patientDetailResponseModels;
    Context context;
    String addressActivity;
    /**
     * addressActivity must be non-null, because every bind calls equalsIgnoreCase on it; the
     * stored context supplies colors and fonts, while inflation uses the parent's context.
     */
    public PatientAddressAdapter(ArrayList<PatientDetailResponseModel> patientDetailResponseModels, PatientAddressListener patientAddressListener,String addressActivity,Context context) {
        this.patientDetailResponseModels = patientDetailResponseModels;
        this.patientAddressListener = patientAddressListener;
        this.addressActivity=addressActivity;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_row_new, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Position indexes straight into the shared list, and the click listeners below capture
        // this same index, so a click after the list changes without a rebind acts on whatever now
        // sits at that index.
        final PatientDetailResponseModel patientDetailResponseModel=patientDetailResponseModels.get(position);
        holder.tvName.setText(patientDetailResponseModel.getFName()+" "+patientDetailResponseModel.getLName());
        holder.tvAddr1.setText(patientDetailResponseModel.getHouseNumber());
        holder.tvAddr2.setText(patientDetailResponseModel.getSociety()+" "+patientDetailResponseModel.getLocality());
        holder.tvAddr3.setText(patientDetailResponseModel.getCity() + ", " +patientDetailResponseModel.getState() + ", " + patientDetailResponseModel.getPin());
        // The book view is hidden on every bind, whatever addressActivity is.
        holder.btnBookAddr.setVisibility(View.GONE);
        // Only when addressActivity matches "address" in any letter case is the delete button
        // recolored; in every other mode it keeps the colors from the row layout.
        if (addressActivity.equalsIgnoreCase("address")){
            // On API level 23 exactly, the two-argument getColor is used with a null theme; every
            // other level takes the one-argument form.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {


                holder.btnDeleteAddr.setBackgroundColor(context.getResources().getColor(R.color.new_button_bg,null));
                holder.btnDeleteAddr.setTextColor(context.getResources().getColor(R.color.white,null));
            } else {
                holder.btnDeleteAddr.setBackgroundColor(context.getResources().getColor(R.color.new_button_bg));
                holder.btnDeleteAddr.setTextColor(context.getResources().getColor(R.color.white));
            }

        }

        // A new listener is made on each bind and holds this position; delete reports the index,
        // not the record itself.
        holder.btnDeleteAddr.setOnClickListener(new BookOnAddressListener(position));
        // Edit hands the listener both the edit icon view and the row position.
        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                patientAddressListener.editAddress(holder.iv_edit,position);
            }
        });
        // Both typefaces come from the same FontUtil call, so the name is drawn with the same face
        // as the address lines.
        Typeface regularTypeface = FontUtil.getFontStyle(context);
        Typeface boldTypeface = FontUtil.getFontStyle(context);

        holder.tvAddr1.setTypeface(regularTypeface);
        holder.tvAddr2.setTypeface(regularTypeface);
        holder.tvAddr3.setTypeface(regularTypeface);
        holder.tvName.setTypeface(boldTypeface);
        holder.btnBookAddr.setTypeface(regularTypeface);
        holder.btnDeleteAddr.setTypeface(regularTypeface);
    }

    @Override
    public int getItemCount() {
        return patientDetailResponseModels.size();
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView hands a recycled
     * holder back only to the same position.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    /**
     * Looks up the row's child views once per inflated layout, so binds avoid repeating
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        TextView tvAddr1;

        TextView tvAddr2;

        TextView tvAddr3;

        TextView btnBookAddr;

        Button btnDeleteAddr;
        ImageView iv_edit;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvAddr1 = (TextView) itemView.findViewById(R.id.tv_addr1);
            tvAddr2 = (TextView) itemView.findViewById(R.id.tv_addr2);
            tvAddr3 = (TextView) itemView.findViewById(R.id.tv_addr3);
            btnBookAddr = (TextView) itemView.findViewById(R.id.tv_bookAddr);
            btnDeleteAddr = (Button) itemView.findViewById(R.id.btn_deleteAddr);
            iv_edit=(ImageView)itemView.findViewById(R.id.iv_edit);
        }
    }

    /**
     * Routes a click by the clicked view's id: the delete button reports the stored index, the
     * tv_bookAddr view passes the record at that index, and any other id does nothing.
     */
    public class BookOnAddressListener implements View.OnClickListener{

        int position = 0;

        public BookOnAddressListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.btn_deleteAddr:
                    patientAddressListener.deleteExistingAddress(position);
                    break;
                case R.id.tv_bookAddr:
                    patientAddressListener.bookExistingAddress(patientDetailResponseModels.get(position));
                    break;
            }
        }
    }
}
