/*
 * Binds test centers found by pin code, from a plain array, into the same card row layout, with
 * the distance row hidden. Each comma-separated contact becomes its own TextView, and tapping one
 * opens the dialer unless it reads "NA". A card tap reports its position to the supplied
 * CenterListClickListener. Contact parsing is wrapped so that a failure is only logged and the
 * rest of the row still binds.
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

import java.util.StringTokenizer;

import zalberen.com.zalberen.LabLocations.Ui.Model.CenterLocationPinModel;
import zalberen.com.zalberen.R;

public class CenterLocationByPinAdapter extends RecyclerView.Adapter<CenterLocationByPinAdapter.ViewHolder> {
    /**
     * Receives card taps as array positions.
     */
    CenterListClickListener centerListClickListener;
    /**
     * Held by reference. The item count is its length.
     */
    CenterLocationPinModel[] locationArray;
    Context context;

    public CenterLocationByPinAdapter(Context context, CenterLocationPinModel[] items, CenterListClickListener centerListClickListener) {
        locationArray = items;
        this.centerListClickListener = centerListClickListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.appointment_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvAddress.setText(locationArray[position].getCenterAddress());
        // These rows carry no distance, so the distance row is hidden on every bind.
        holder.lv_distenceParent.setVisibility(View.GONE);
        try {
            // If the contact is null, StringTokenizer throws and the stack trace is printed.
            // removeAllViews is then skipped, so the row keeps any phone views it already had.
            String[] contectArray = parseContects(locationArray[position].getCenterContact());
            holder.lvPhoneNumbers.removeAllViews();
            for (int i = 0; i < contectArray.length; i++) {
                addContectView(contectArray[i], holder);
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }

        holder.tvLocationName.setText(locationArray[position].getCenterName());
        // A fresh listener per bind captures this position.
        holder.cvMyCard.setOnClickListener(new MyCardClickListener(position));

        // A single regular font is used for all four text views, including the center name.
        Typeface tf = FontUtil.getFontStyle(context);
        holder.tvAddress.setTypeface(tf);
        holder.tvDistence.setTypeface(tf);
        holder.tvLocationName.setTypeface(tf);
        holder.tvPhone.setTypeface(tf);
    }
    /**
     * Builds one phone TextView and appends it. The displayed text has spaces removed plus one
     * trailing space, while the dial listener keeps the original string.
     */
    private void addContectView(String txtContect, final ViewHolder holder) {

        TextView mTextView = new TextView(context);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mTextView.setLayoutParams(param);
        mTextView.setTextSize(12);
        mTextView.setText(txtContect.replace(" ", "") + " ");
        // The tv_phone id is needed for MyPhoneClickListener's switch to match.
        mTextView.setId(R.id.tv_phone);
        // getColor with a theme exists only from API 23 (M); older devices use the deprecated
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            mTextView.setTextColor(context.getResources().getColor(R.color.dark_blue, context.getTheme()));
        else
            mTextView.setTextColor(context.getResources().getColor(R.color.dark_blue));

        // "NA" is compared after trimming and ignoring case. Such entries show but cannot be
        // tapped.
        if (!mTextView.getText().toString().trim().equalsIgnoreCase("NA")) {
            mTextView.setOnClickListener(new MyPhoneClickListener(txtContect));
        }
        holder.lvPhoneNumbers.addView(mTextView);
    }

    /**
     * Splits on commas, skipping empty pieces: "x,,y" gives ["x","y"], and "" gives a zero-length
     * array.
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
        return locationArray.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAddress, tvDistence, tvLocationName, tvPhone;
        LinearLayout lvPhoneParent, lvPhoneNumbers, lv_distenceParent;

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
            lv_distenceParent = (LinearLayout) view.findViewById(R.id.lv_distenceParent);
        }
    }

    /**
     * Each position is its own view type, so holders are only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Passes the bound position to the center list listener when the card is tapped.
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
     * Opens the dialer with "tel:" plus the trimmed original contact. Inner spaces are kept.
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
                    String uri = "tel:" + phoneNumber.trim();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(uri));
                    context.startActivity(intent);
                    break;
            }
        }
    }

}
