/*
 * Shows a list of lab facilities, each a key/value pair, as rows of a RecyclerView with a label
 * and a matching icon. Only entries whose value reads "true" get text and an icon. The icon is
 * picked by comparing the key with six fixed labels. Each position is given its own view type, so
 * recycled rows are only reused for the same position.
 */
package zalberen.com.zalberen.LabLocations;

import android.content.Context;
import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.util.FontUtil;

import java.util.ArrayList;

import zalberen.com.zalberen.LabLocations.Ui.Model.Facility;
import zalberen.com.zalberen.R;

public class FacilityRecyclerViewAdapter extends
        RecyclerView.Adapter<FacilityRecyclerViewAdapter.ViewHolder> {

    /**
     * Backing list, held by reference rather than copied; getItemCount reads its size directly.
     */
    private ArrayList<Facility> facility_list;
    /**
     * Used to load drawables and the app font when binding.
     */
    Context context;

    public FacilityRecyclerViewAdapter(Context context,
                                       ArrayList<Facility> items) {
        facility_list = items;
        this.context = context;
    }

    @Override
    public FacilityRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                     int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_facility, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The value is compared as text, ignoring case, so "TRUE" also counts. Rows with any other
        // value are left exactly as inflated, with no label or icon set.
        if (facility_list.get(position).getValue().equalsIgnoreCase("true")) {
            holder.tv_facility.setText(facility_list.get(position).getKey());
            // Keys are matched ignoring case, against six labels. A key that matches none of them
            // still gets its label but keeps the layout's default image.
            if (facility_list.get(position).getKey().equalsIgnoreCase("Female Technician"))
                holder.iv_facility.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_female_tech));
            else if (facility_list.get(position).getKey().equalsIgnoreCase("Parking Available"))
                holder.iv_facility.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_parking1));
            else if (facility_list.get(position).getKey().equalsIgnoreCase("Wheel Chair"))
                holder.iv_facility.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_wheelchair));
            else if (facility_list.get(position).getKey().equalsIgnoreCase("Wash Room"))
                holder.iv_facility.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_washrom));
            else if (facility_list.get(position).getKey().equalsIgnoreCase("Ramp"))
                holder.iv_facility.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_ramp));
            else if (facility_list.get(position).getKey().equalsIgnoreCase("Power Backup"))
                holder.iv_facility.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_powerbackup));
            // The font is looked up again on every bind, and only rows whose value is "true" get
            // it.
            Typeface tf = FontUtil.getFontStyle(context);
            holder.tv_facility.setTypeface(tf);
        }
    }

    @Override
    public int getItemCount() {
        return facility_list.size();
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only hands a
     * recycled holder back to the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

   public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_facility;
        public final ImageView iv_facility;

       public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_facility = (TextView) view.findViewById(R.id.tv_facility);
            iv_facility = (ImageView) view.findViewById(R.id.iv_facility);
        }
    }
}
