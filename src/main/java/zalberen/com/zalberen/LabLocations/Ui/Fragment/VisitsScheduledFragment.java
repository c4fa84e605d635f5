/*
 * Shows one scheduled visit taken from the fragment's arguments: the web token, centre, date,
 * contact and time go into text views. A latitude/longitude pair drives a view-map link that opens
 * CenterLocationActivity. In onCreateView, init runs before setCustomFont because the font step
 * uses the views that init looks up. While the fragment is shown the screen title reads Visits
 * Scheduled, and it is set back to Schedule a Visit when the view is destroyed.
 */
package zalberen.com.zalberen.LabLocations.Ui.Fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.fragment.BaseFragment;
import base.util.DateAndTimeUtil;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.LogUtil;
import base.util.ToastUtil;

import zalberen.com.zalberen.LabLocations.Ui.Activity.CenterLocationActivity;
import zalberen.com.zalberen.LabLocations.Ui.Activity.FindLabLocationActivity;
import zalberen.com.zalberen.R;

public class VisitsScheduledFragment extends BaseFragment{
    TextView tv_date,tv_center,tv_contact,tv_time,tv_webtoken,tv_viewmap;
    LinearLayout ll_edit;
    TextView tv_cancel;
    /**
     * Keys used by newInstance and onCreate; init reads its own keys (webtoken, center, date,
     * contact, time, lat, long) from the same arguments bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Coordinates read from the arguments; 0.0 for both is treated as no location.
     */
    double latitute;
    double longitute;

    public VisitsScheduledFragment() {
        // Required empty public constructor
    }
    /**
     * Creates the fragment with two strings stored under param1 and param2, which onCreate reads
     * back into mParam1 and mParam2.
     */
    public static VisitsScheduledFragment newInstance(String param1, String param2) {
        VisitsScheduledFragment fragment = new VisitsScheduledFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Visited Slots");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_visits_scheduled, container, false);
        init(view);
        setCustomFont();
        return view;


    }

    public void init(View view){

        tv_date= (TextView) view.findViewById(R.id.tv_date);
        tv_center= (TextView) view.findViewById(R.id.tv_center);
        tv_contact= (TextView) view.findViewById(R.id.tv_contact);
        tv_time= (TextView) view.findViewById(R.id.tv_time);
        tv_webtoken= (TextView) view.findViewById(R.id.tv_webtoken);
        tv_viewmap= (TextView) view.findViewById(R.id.tv_viewmap);
        ll_edit= (LinearLayout) view.findViewById(R.id.ll_edit);
        tv_cancel= (TextView) view.findViewById(R.id.tv_cancel);

        Bundle bundle =this.getArguments();
        tv_webtoken.setText(bundle.getString("webtoken"));
        tv_center.setText(bundle.getString("center"));
        // The date string is reformatted by DateAndTimeUtil before display, while the other fields
        // are shown exactly as stored.
        tv_date.setText(DateAndTimeUtil.changeDatetofullFormat(bundle.getString("date")));
        tv_contact.setText(bundle.getString("contact"));
        tv_time.setText(bundle.getString("time"));
        updateTilte();

        try {

            // Bundle.getDouble returns 0.0 for a missing key, so absent lat and long values reach
            // the click handler as 0.0 and trigger the not-found toast.
            latitute=bundle.getDouble("lat");
            longitute=bundle.getDouble("long");
            LogUtil.showErrorLog("latitude",latitute+"");
            LogUtil.showErrorLog("long",longitute+"");

            tv_viewmap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the exact pair (0.0, 0.0) counts as missing; for example, lat 0.0 with
                    // long 12.5 still opens the map.
                    if (latitute == 0.0 && longitute ==0.0) {
                        ToastUtil.showToastLong(getContext(), getResources().getString(R.string.locationnotfound));
                    }else{
                        Intent i = new Intent(getContext(), CenterLocationActivity.class);
                        Bundle extras = new Bundle();
                        // The extras use the keys latitute and longitute, so any reader of this
                        // intent must use the same spelling.
                        extras.putDouble("latitute",latitute);
                        extras.putDouble("longitute",longitute);
                        i.putExtras(extras);
                        startActivity(i);
                    }
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    @Override
    public void updateTilte() {
        ((BaseActivity) getActivity()).setTitle("Visits Scheduled");
    }

    /**
     * Restores the parent screen's title when this view goes away; the cast requires the host to
     * be FindLabLocationActivity.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((FindLabLocationActivity) getActivity()).setTitle("Schedule a Visit");
    }

    /**
     * Applies FontUtil's typeface to each text view found in init, so it must run after init, as
     * it does in onCreateView.
     */
    public void setCustomFont(){
        Typeface font=FontUtil.getFontStyle(getContext());
        tv_cancel.setTypeface(font);
        tv_center.setTypeface(font);
        tv_date.setTypeface(font);
        tv_contact.setTypeface(font);
        tv_time.setTypeface(font);
        tv_viewmap.setTypeface(font);
        tv_webtoken.setTypeface(font);
    }

}
