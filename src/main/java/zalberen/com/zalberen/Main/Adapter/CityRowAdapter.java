/*
 * Shows a list of cities as tappable rows and reports a tap to a CityClickListener after a short
 * highlight. Binding sets each row's name, font and saved default background, and attaches a click
 * handler to the row's parent layout. That handler calls cityClicked, which paints the row, then
 * after a delay rebinds all rows and notifies the listener. The rebind removes the highlight
 * because binding restores each holder's default background.
 */
package zalberen.com.zalberen.Main.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.util.FontUtil;

import java.util.ArrayList;

import zalberen.com.zalberen.Main.Listeners.CityClickListener;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel;

public class CityRowAdapter extends RecyclerView.Adapter<CityRowAdapter.ViewHolder> {
    /**
     * The empty list is replaced by the constructor argument, which may be null; getItemCount
     * treats null as zero rows.
     */
    ArrayList<BookTestCitiesModel> cityList = new ArrayList<>();
    CityClickListener cityClickLitener;
    Context context;

    public CityRowAdapter(ArrayList<BookTestCitiesModel> cityList, CityClickListener cityClickLitener, Context context) {
        this.cityList = cityList;
        this.cityClickLitener = cityClickLitener;
        this.context = context;
    }


    @Override
    public CityRowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.city_row, parent, false);
        return new CityRowAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CityRowAdapter.ViewHolder holder, final int position) {
        // The text view is made non-clickable so taps reach the parent layout, the only view with
        // a listener.
        holder.tvCityName.setClickable(false);
        holder.relayParent.setClickable(true);
        holder.tvCityName.setText(cityList.get(position).getCityName());
        // Restoring the saved background here is what clears a highlight after
        // notifyDataSetChanged.
        holder.relayParent.setBackground(holder.defaultBackground);

        holder.relayParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is the one captured at bind time, not looked up at tap time.
                cityClicked(position,holder.relayParent);

            }
        });
        Typeface fontStyle = FontUtil.getFontStyle(context);
        holder.tvCityName.setTypeface(fontStyle);

    }

    public void cityClicked(final int position, final RelativeLayout relativeLayout) {
        relativeLayout.setBackgroundResource(R.color.light_bluee);
        // Keep the highlight visible briefly before resetting rows and reporting the click
        Handler handler = new Handler();
        // The no-argument Handler uses the calling thread's looper, which is the main thread for a
        // click, so the runnable runs there 500 ms later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rebinding every row first means the listener is called with all highlights
                // already reset.
                notifyDataSetChanged();
                // Reads the city at the captured position after the delay; the list must still
                // hold that index then.
                cityClickLitener.onCityRowClick(position,cityList.get(position));
                }
        },500);

    }

    /**
     * Each position gets its own view type, so holders are not shared across rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        if (cityList == null) {
            return 0;
        } else {
            return cityList.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCityName;
        RelativeLayout relayParent;
        Drawable defaultBackground;
        public ViewHolder(View itemView) {
            super(itemView);
            tvCityName = (TextView) itemView.findViewById(R.id.tv_city_name);
            relayParent = (RelativeLayout) itemView.findViewById(R.id.relay_parent);
            // Captured once from the inflated layout so binding can put it back after a highlight.
            defaultBackground = relayParent.getBackground();

        }
    }
}
