/*
 * Binds nearby test centers to card rows: address, distance rounded to one decimal, name, and one
 * tappable view per phone number. The contact field is split on commas, and a TextView is built
 * for each part at bind time. Tapping a card reports its position to the supplied
 * CenterListClickListener. Tapping a number opens the dialer, unless the number reads "NA".
 */
package zalberen.com.zalberen.LabLocations.Ui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.listeners.CenterListClickListener;
import base.util.FontUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.StringTokenizer;

import zalberen.com.zalberen.LabLocations.Ui.Model.CentersLocationModel;
import zalberen.com.zalberen.R;

public class CenterLocationAdapter extends RecyclerView.Adapter<CenterLocationAdapter.ViewHolder> {
    /**
     * Receives card taps as adapter positions.
     */
    CenterListClickListener centerListClickListener;
    /**
     * Held by reference. Positions passed to the listener index into this list.
     */
    ArrayList<CentersLocationModel> locationArray;
    Context context;

    public CenterLocationAdapter(Context context, ArrayList<CentersLocationModel> items, CenterListClickListener centerListClickListener) {
        locationArray = items;
        this.centerListClickListener = centerListClickListener;
        this.context = context;
    }

    @Override
    public CenterLocationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.appointment_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvAddress.setText(locationArray.get(position).getAddress());
        // Rounds half-up to one decimal for display. For example, 3.46 becomes 3.5 and the text
        // ends in "3.5Km".
        Double distence = new Double(locationArray.get(position).getGeo_near_distance());
        BigDecimal bd = new BigDecimal(distence);
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        holder.tvDistence.setText(context.getString(R.string.distancefromyou)+" " + bd.doubleValue() + "Km");
        String[] contectArray = parseContects(locationArray.get(position).getCenterContact());
        // Bound rows can be bound again, so the old phone views are cleared first; otherwise
        // numbers would pile up.
        holder.lvPhoneNumbers.removeAllViews();
        // Hides the lv_phoneParent container on every bind. Nothing in this adapter shows it
        // again.
        holder.lvPhoneParent.setVisibility(View.GONE);
        for (int i = 0; i < contectArray.length; i++) {
            addContectView(contectArray[i], holder);
        }

        holder.tvLocationName.setText(locationArray.get(position).getCenter_name());
        // A new listener is made per bind and captures this position.
        holder.cvMyCard.setOnClickListener(new MyCardClickListener(position));

        Typeface tf = FontUtil.getFontStyle(context);
        Typeface bold_tf = FontUtil.getBoldFontStyle(context);
        holder.tvAddress.setTypeface(tf);
        holder.tvDistence.setTypeface(tf);
        holder.tvLocationName.setTypeface(bold_tf);
        holder.tvPhone.setTypeface(tf);
    }
    /**
     * Builds one phone TextView and appends it to the row. Spaces are removed from the shown text,
     * so "98 76 5" displays as "98765 ", but the dial listener gets the original string.
     */
    private void addContectView(String txtContect, final ViewHolder holder) {
        TextView mTextView = new TextView(context);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mTextView.setLayoutParams(param);
        mTextView.setTextSize(12);
        mTextView.setText(txtContect.replace(" ", "") + " ");
        // Giving the view the tv_phone id is what makes MyPhoneClickListener's switch match on
        // tap.
        mTextView.setId(R.id.tv_phone);
        // The theme-aware getColor overload exists only from API 23 (M), so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            mTextView.setTextColor(context.getResources().getColor(R.color.dark_blue, context.getTheme()));
        else
            mTextView.setTextColor(context.getResources().getColor(R.color.dark_blue));
        // A number shown as "NA" (any case) is displayed but gets no click listener.
        if (!mTextView.getText().toString().trim().equalsIgnoreCase("NA")) {
            mTextView.setOnClickListener(new MyPhoneClickListener(txtContect));
        }
        holder.lvPhoneNumbers.addView(mTextView);
    }

    /**
     * Splits on commas, and StringTokenizer drops empty pieces: "a,,b" gives ["a","b"] and ""
     * gives an empty array. Spaces around the pieces are kept.
     */
    private String[] parseContects(String content) {
        StringTokenizer st = new StringTokenizer(content, ",");
        String fields[]=new String[st.countTokens()];
        int i=0;
        while(st.hasMoreTokens()){
            String word = st.nextToken();
            fields[i]=word;
            i++;
        }
        return fields;
    }

    @Override
    public int getItemCount() {
        return locationArray.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAddress, tvDistence, tvLocationName, tvPhone;
        LinearLayout lvPhoneNumbers;
        LinearLayout lvPhoneParent;
        private CardView cvMyCard;

        public ViewHolder(View view) {
            super(view);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
            tvPhone = (TextView) view.findViewById(R.id.tv_phone);
            tvDistence = (TextView) view.findViewById(R.id.tv_distence);
            tvLocationName = (TextView) view.findViewById(R.id.tv_locationName);
            cvMyCard = (CardView) view.findViewById(R.id.cv_myCard);
            lvPhoneParent=(LinearLayout) view.findViewById(R.id.lv_phoneParent);
            lvPhoneNumbers = (LinearLayout) view.findViewById(R.id.lv_phoneNumbers);

        }
    }

    /**
     * One view type per position, so recycled holders only return to the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Forwards a card tap with the position captured at bind time.
     */
    public class MyCardClickListener implements View.OnClickListener {
        int position = 0;

        public MyCardClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cv_myCard:
                    centerListClickListener.onClickCardView(position);
                    break;
            }
        }
    }

    /**
     * Opens the dialer with the number filled in; ACTION_DIAL does not place the call itself.
     */
    public class MyPhoneClickListener implements View.OnClickListener {
        String phoneNumber = "";

        public MyPhoneClickListener(String number) {
            this.phoneNumber = number;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_phone:
                    // Only the ends are trimmed here, so inner spaces from the contact text stay
                    // in the tel: URI.
                    String uri = "tel:" + phoneNumber.trim();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(uri));
                    context.startActivity(intent);
                    break;
            }
        }
    }
}
