/*
 * Shows the details of one lab location and lets the user reach booking and dialing from them.
 * onCreateView applies the saved language, binds the views in init, styles them, then requests the
 * location detail and shows a progress dialog. The RequestController answers through
 * handleResponse, which parses the JSON with Gson and fills the views. It also stores the timings,
 * title, city id and coordinates that the day pickers, map callback, title updates and booking
 * clicks later read. onClick routes taps on the booking buttons, the nearby-centers toggle and the
 * day-picker overlay.
 */
package zalberen.com.zalberen.LabLocations.Ui.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;
import base.util.Utility;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.LabLocations.FacilityRecyclerViewAdapter;
import zalberen.com.zalberen.LabLocations.Ui.Activity.FindLabLocationActivity;
import zalberen.com.zalberen.LabLocations.Ui.Controler.RequestController;
import zalberen.com.zalberen.LabLocations.Ui.Model.CenterDetailModel;
import zalberen.com.zalberen.LabLocations.Ui.Model.CenterImage;
import zalberen.com.zalberen.LabLocations.Ui.Model.Facility;
import zalberen.com.zalberen.LabLocations.Ui.Model.HCTiming;
import zalberen.com.zalberen.LabLocations.Ui.Model.LabTiming;
import zalberen.com.zalberen.LabLocations.Ui.Model.PaymentMode;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Activity.BookATestActivity;
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel;

import uk.co.senab.photoview.PhotoView;

public class CenterDetailFragment extends BaseFragment implements IScreen, View.OnClickListener, OnMapReadyCallback {

    /**
     * Argument keys used only by newInstance; onCreateView reads the location id under the
     * separate "location_id" key.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    TextView tv_name, tv_homecollection, tv_openclose, tv_address, tv_homecoll_charges,tv_walkin;
    TextView tv_centerphoneno, tv_paymode, tv_bookhomecollection, tv_booknow, tv_lab_timings, tv_home_timings, tv_labday, tv_homeday, tv_hcctitle, tv_homecollection_phone;
    TextView tv_hcftitle, tv_facilties, tv_cpntitle, tv_addtitle, tv_hcntitle, tv_labtitle, tv_bhctitle,tv_landmark,tv_landmark_title;
    TextView tv_hctitle,tv_photos;
    ImageView iv_hide_nearbycenters;
    CardView cv_facilties,cv_nearbycenters,cv_homecollection;
    LinearLayout cv_photos;
    RecyclerView rv_facilities;
    LinearLayout ll_cash, ll_credit, ll_paytm, ll_payu, ll_female_tech, ll_powerbackup, ll_ramp, ll_wheelchair,
            ll_parking, ll_washroom, ll_dots, ll_photos, ll_nearbycenters, ll_paymode, ll_payview, ll_centerphoneno, ll_day;
    LinearLayout ll_labday, ll_homeday, ll_phoneno, ll_homecoll_no, ll_center_phone,ll_facilties;
    HorizontalScrollView horizontalScrollView;
    Spinner spin_home_days, spin_lab_days;
    ScrollView sv_main;
    /**
     * Set by onMapReady; null until the map callback has run.
     */
    private GoogleMap map;
    private SupportMapFragment fm;
    /**
     * Filled from the response in handleResponse; both stay 0.0 until then.
     */
    double latitude, longitude;
    RelativeLayout rl_day;
    /**
     * Id of the location to show, taken from the arguments and sent to the detail request and to
     * the booking slot screen.
     */
    private String locationId = "";
    /**
     * Raw timing arrays from the response; the spinner listeners index into them by position, and
     * they are null before the response arrives.
     */
    LabTiming[] labTimings = null;
    HCTiming[] hcTimings = null;
    /**
     * Center name from the response, used as the screen title, map marker title and booking slot
     * argument; empty until the response arrives.
     */
    String title = "";
    /**
     * City id of this center, compared with the stored selected city by cityselect.
     */
    String cityid = "";
    /**
     * Pixel size Picasso resizes each center photo to before showing it as a thumbnail.
     */
    private final int IMAGE_WIDTH = 400;
    private final int IMAGE_HEIGHT = 400;
    /**
     * Indicator dots, one per photo, rebuilt in handleResponse.
     */
    ArrayList<ImageView> dots = new ArrayList<>();
    /**
     * Tells the shared day rows whether a tap updates the home collection timing (true) or the lab
     * timing (false); set by onClick before the rows are built.
     */
    boolean homeCollFlag = false;

    /**
     * Copies of the timing arrays appended in handleResponse, used to build the day rows when a
     * day picker is opened.
     */
    ArrayList<LabTiming> labtimings_list = new ArrayList<>();
    ArrayList<HCTiming> homecolltimings_list = new ArrayList<>();

    /**
     * Stores the two strings under ARG_PARAM1 and ARG_PARAM2 in the fragment's arguments.
     */
    public static CenterDetailFragment newInstance(String param1, String param2) {
        CenterDetailFragment fragment = new CenterDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The platform recreates fragments through this no-argument constructor, so any input must
     * come through setArguments.
     */
    public CenterDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the title whenever the fragment returns to the foreground; it is empty until
        // handleResponse has set it.
        updateTilte();
        GoogleAnalytics.logScreen("Lab Detail");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Applies the stored language before inflating so the layout and strings resolve in that
        // language; Locale.setDefault also changes the process-wide default locale used by later
        // formatting.
        String lang = PreferenceUtil.getLANGUAGE(getActivity());
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(configuration, getActivity().getBaseContext().getResources().getDisplayMetrics());
        View view = inflater.inflate(R.layout.fragment_center_detail, container, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Precondition: the arguments must hold "location_id"; getArguments returning null would
        // throw here.
        locationId = getArguments().getString("location_id");
        // init must run before setCustomFont, since setCustomFont uses the fields init looks up.
        init(view);
        setCustomFont();
        // The detail request is sent only when a connection is present; without one a toast is
        // shown and the views stay unpopulated.
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            ProgressHUD.showDialog(getActivity(), "", false);
            // The response comes back to handleResponse with this same path, which it checks
            // before parsing.
            new RequestController().getLocationDetail(locationId, this, "/LocationDetailV2");
        } else {
            ToastUtil.showToastShort(getActivity(), getResources().getString(R.string.no_netwok_msg));
        }
        return view;
    }

    /**
     * Looks up every view field from the inflated layout, registers listeners and starts the map
     * load. It must run before any other method that touches these fields.
     */
    public void init(View view) {
        tv_centerphoneno = (TextView) view.findViewById(R.id.tv_centerPhoneNo);
        tv_homecollection = (TextView) view.findViewById(R.id.tv_homeCollection);
        tv_homecoll_charges = (TextView) view.findViewById(R.id.tv_homeCollectionCharges);
        tv_homecollection_phone = (TextView) view.findViewById(R.id.tv_homeCollectionNumber);
        tv_openclose = (TextView) view.findViewById(R.id.tv_openclose);
        tv_booknow = (TextView) view.findViewById(R.id.tv_booknow);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_bookhomecollection = (TextView) view.findViewById(R.id.tv_book_homecollection);
        tv_lab_timings = (TextView) view.findViewById(R.id.tv_labtimings);
        tv_home_timings = (TextView) view.findViewById(R.id.tv_home_timings);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_landmark = (TextView) view.findViewById(R.id.tv_landmark);
        tv_landmark_title = (TextView) view.findViewById(R.id.tv_landmark_title);
        spin_home_days = (Spinner) view.findViewById(R.id.spin_home_days);
        spin_lab_days = (Spinner) view.findViewById(R.id.spin_lab_days);
        ll_photos = (LinearLayout) view.findViewById(R.id.ll_photos);
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
        ll_cash = (LinearLayout) view.findViewById(R.id.ll_cash);
        ll_credit = (LinearLayout) view.findViewById(R.id.ll_credit);
        ll_paytm = (LinearLayout) view.findViewById(R.id.ll_paytm);
        ll_payu = (LinearLayout) view.findViewById(R.id.ll_payu);

        ll_female_tech = (LinearLayout) view.findViewById(R.id.ll_female_tech);
        ll_powerbackup = (LinearLayout) view.findViewById(R.id.ll_powerbackup);
        ll_wheelchair = (LinearLayout) view.findViewById(R.id.ll_wheelchair);
        ll_parking = (LinearLayout) view.findViewById(R.id.ll_parking);
        ll_washroom = (LinearLayout) view.findViewById(R.id.ll_washroom);
        ll_ramp = (LinearLayout) view.findViewById(R.id.ll_ramp);
        ll_nearbycenters = (LinearLayout) view.findViewById(R.id.ll_nearbycenters);
        horizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.horizontal_scroll);
        iv_hide_nearbycenters = (ImageView) view.findViewById(R.id.iv_hide_neabrcenters);
        cv_nearbycenters = (CardView) view.findViewById(R.id.cv_nearby_centers);
        cv_homecollection = (CardView) view.findViewById(R.id.cv_homecollection);
        cv_photos = (LinearLayout) view.findViewById(R.id.cv_photos);
        cv_facilties = (CardView) view.findViewById(R.id.cv_facilties);
        tv_photos = (TextView) view.findViewById(R.id.tv_photos);
        tv_facilties = (TextView) view.findViewById(R.id.tv_facilties);
        tv_walkin = (TextView) view.findViewById(R.id.tv_walkin);
        rl_day = (RelativeLayout) view.findViewById(R.id.rl_day);
        ll_day = (LinearLayout) view.findViewById(R.id.ll_day);
        ll_labday = (LinearLayout) view.findViewById(R.id.ll_lab_day);
        ll_homeday = (LinearLayout) view.findViewById(R.id.ll_home_day);
        tv_labday = (TextView) view.findViewById(R.id.tv_lab_day);
        tv_homeday = (TextView) view.findViewById(R.id.tv_home_day);
        ll_phoneno = (LinearLayout) view.findViewById(R.id.ll_phoneno);
        ll_homecoll_no = (LinearLayout) view.findViewById(R.id.ll_homecoll_no);
        ll_center_phone = (LinearLayout) view.findViewById(R.id.ll_center_phone);
        ll_centerphoneno = (LinearLayout) view.findViewById(R.id.ll_centerphoneno);
        tv_addtitle = (TextView) view.findViewById(R.id.tv_addtitle);
        tv_paymode = (TextView) view.findViewById(R.id.tv_paymode);
        ll_paymode = (LinearLayout) view.findViewById(R.id.ll_paymode);
        ll_payview = (LinearLayout) view.findViewById(R.id.ll_payview);
        rv_facilities = (RecyclerView) view.findViewById(R.id.rv_facility);

        tv_hcctitle = (TextView) view.findViewById(R.id.tv_hcctitle);
        tv_hcftitle = (TextView) view.findViewById(R.id.tv_hcftitle);
        tv_cpntitle = (TextView) view.findViewById(R.id.tv_cpntitle);
        tv_hcntitle = (TextView) view.findViewById(R.id.tv_hcntitle);
        tv_labtitle = (TextView) view.findViewById(R.id.tv_labtitle);
        tv_walkin = (TextView) view.findViewById(R.id.tv_walkin);
        tv_bhctitle = (TextView) view.findViewById(R.id.tv_bhctitle);
        tv_hctitle = (TextView) view.findViewById(R.id.tv_hctitle);
        sv_main = (ScrollView) view.findViewById(R.id.sv_main);
        ll_facilties = (LinearLayout) view.findViewById(R.id.ll_facilities);
        // The map is a child fragment declared in the layout; getMapAsync calls onMapReady once
        // the map is available, which can happen before or after the detail response.
        fm = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if(fm!=null) fm.getMapAsync(this);
        // Shows the opening time of the selected home collection day.
        spin_home_days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected position is used directly as an index into hcTimings, which
                // handleResponse fills.
                tv_home_timings.setText(hcTimings[position].getOpenTime());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Shows the opening time of the selected lab day, in the same way as the home collection
        // spinner.
        spin_lab_days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tv_lab_timings.setText(labTimings[position].getOpenTime());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // All these views share the fragment's onClick, which tells them apart by view id.
        tv_bookhomecollection.setOnClickListener(this);
        tv_booknow.setOnClickListener(this);
        iv_hide_nearbycenters.setOnClickListener(this);
        rl_day.setOnClickListener(this);
        ll_labday.setOnClickListener(this);
        ll_homeday.setOnClickListener(this);
        rl_day.setOnClickListener(this);
    }

    /**
     * Callback from RequestController. Only the "/LocationDetailV2" path is handled. Any exception
     * stops the population partway and is printed, leaving the views set up to that point.
     */
    @Override
    public void handleResponse(String response, String url) {
        try {
            // The progress dialog shown in onCreateView is closed first, so it disappears even if
            // parsing fails.
            ProgressHUD.dismissDialog();
            if (url.equalsIgnoreCase("/LocationDetailV2")) {
                try {
                    JSONObject mainObj = new JSONObject(response);
                    Gson gson = new Gson();
                    sv_main.setVisibility(View.VISIBLE);
                    // Only the "response" object of the JSON is mapped onto CenterDetailModel; a
                    // missing key makes optJSONObject return null, and the toString call then
                    // throws into the outer catch.
                    final CenterDetailModel centerDetailModel = gson.fromJson(mainObj.optJSONObject("response").toString(), CenterDetailModel.class);

                    // These fields are kept for later use by cityselect, the spinners, the day
                    // pickers, updateTilte and onMapReady.
                    cityid=centerDetailModel.getCityId();
                    labTimings = centerDetailModel.getLabTiming();
                    Facility[] facility = centerDetailModel.getFacility();
                    final CenterImage[] centerImage = centerDetailModel.getCenterImage();
                    PaymentMode[] paymentMode = centerDetailModel.getPaymentMode();
                    hcTimings = centerDetailModel.getHCTiming();
                    title = centerDetailModel.getCentername();
                    updateTilte();
                    // The home collection card is hidden when the facility value is "no" in any
                    // case, or empty.
                    if (centerDetailModel.getHomecollectionFacility().equalsIgnoreCase("no") || centerDetailModel.getHomecollectionFacility().equalsIgnoreCase("")) {
                        cv_homecollection.setVisibility(View.GONE);
                    }
                    // With no photos, both the photos title and the photos strip are hidden; the
                    // image loop below then adds nothing.
                    if (centerImage.length == 0) {
                        tv_photos.setVisibility(View.GONE);
                        cv_photos.setVisibility(View.GONE);
                    }

                    // Walk-in booking is offered unless the value is "no" in any case.
                    if(centerDetailModel.getWalkinAppointment().equalsIgnoreCase("no")) {
                        tv_booknow.setVisibility(View.GONE);
                        tv_walkin.setVisibility(View.GONE);
                    }
                    tv_name.setText(centerDetailModel.getCentername());
                    tv_homecollection.setText(centerDetailModel.getHomecollectionFacility());
                    // The charge is shown between a currency symbol prefix and a "/-" suffix.
                    tv_homecoll_charges.setText("\u20B9 " + centerDetailModel.getHomecollectionCharge() + "/-");
                    // A non-empty contact string is split on commas and each number gets its own
                    // tappable text view; an empty string hides the center phone row instead.
                    if (!centerDetailModel.getCenterContact().equalsIgnoreCase("")) {
                        String centerContacts[] = parseContects(centerDetailModel.getCenterContact());
                        for (int i = 0; i < centerContacts.length; i++) {
                            addContectView(centerContacts[i], ll_centerphoneno);
                        }
                    }else ll_center_phone.setVisibility(View.GONE);
                    // Home collection numbers are handled the same way, with a row in ll_phoneno
                    // for each number.
                    if (!centerDetailModel.getHomecollectionNumber().equalsIgnoreCase("")) {
                        String homeContacts[] = parseContects(centerDetailModel.getHomecollectionNumber());
                        for (int i = 0; i < homeContacts.length; i++) {
                            addContectView(homeContacts[i], ll_phoneno);
                        }
                        // Tapping the home collection number label dials the full, unsplit home
                        // collection number string.
                        tv_homecollection_phone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                callIntent.setData(Uri.parse("tel:" + centerDetailModel.getHomecollectionNumber()));
                                startActivity(callIntent);
                            }
                        });
                    }else ll_homecoll_no.setVisibility(View.GONE);
                    tv_address.setText(centerDetailModel.getCenterAddress());
                    // The landmark and its title are hidden together when the landmark is null or
                    // empty.
                    if(!TextUtils.isEmpty(centerDetailModel.getNearbyLandmark())) tv_landmark.setText(centerDetailModel.getNearbyLandmark());
                    else {
                        tv_landmark.setVisibility(View.GONE);
                        tv_landmark_title.setVisibility(View.GONE);
                    }
                    // The lab timing is cleared first, so it stays blank when no entry matches
                    // today's day.
                    tv_lab_timings.setText("");
                    String dayTime = "";
                    // For each timing, the entry whose day equals today's day (case-sensitive)
                    // fills the visible timing and its three-letter day label; if several match,
                    // the last wins. Every entry is copied into the list used by the day picker.
                    for (LabTiming timing : labTimings) {
                        if (timing.getDay().equals(centerDetailModel.getTodaysDay())) {
                            dayTime = timing.getOpenTime();
                            tv_lab_timings.setText(timing.getOpenTime());
                            // The day label is the first three characters of the day name, for
                            // example "Monday" gives "Mon"; days shorter than three characters
                            // would throw.
                            tv_labday.setText(timing.getDay().substring(0, 3));
                        }
                        labtimings_list.add(timing);
                    }
                    // Same matching as the lab loop, but for home collection timings; today's home
                    // timing is not used for the open/closed status.
                    for (HCTiming timing : hcTimings) {
                        if (timing.getDay().equals(centerDetailModel.getTodaysDay())) {
                            tv_home_timings.setText(timing.getOpenTime());
                            tv_homeday.setText(timing.getDay().substring(0, 3));
                        }
                        homecolltimings_list.add(timing);
                    }
                    // The open/closed status comes from today's lab timing alone, expected as
                    // "start-end" in 24-hour HH:mm. For example "09:00-18:00" with current time
                    // "12:30" parses to three times of day, and 12:30 lies between them, so the
                    // status is Open.
                    String[] timeArray = dayTime.split("-");
                    // Each value is parsed with "HH:mm" alone, so only the time of day is
                    // compared, all on the same default date.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                    try {
                        // If no timing matched today, dayTime is empty, split gives one element,
                        // and reading index 1 throws ArrayIndexOutOfBoundsException. That
                        // exception and any ParseException are caught below and leave the status
                        // text unchanged.
                        Date date2 = simpleDateFormat.parse(timeArray[1]);
                        Date date1 = simpleDateFormat.parse(timeArray[0]);
                        Date currentDate = simpleDateFormat.parse(centerDetailModel.getCurrentTime());
                        // The opening and closing minutes count as open. For "09:00-18:00", both
                        // "09:00" and "18:00" give Open, while "18:01" gives Closed.
                        if (currentDate.equals(date2) || currentDate.equals(date1)) {
                            tv_openclose.setText("Open");
                            tv_openclose.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dot_bmi_green, 0);

                        } else if (currentDate.after(date1) && currentDate.before(date2)) {
                            // Strictly inside the range is open; a range whose end is before its
                            // start, such as "22:00-06:00", never satisfies after-and-before and
                            // so shows Closed.
                            tv_openclose.setText("Open");
                            tv_openclose.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dot_bmi_green, 0);
                        } else {
                            tv_openclose.setText("Closed");
                            tv_openclose.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dot_bmi_red, 0);
                        }
                    } catch (ParseException | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    // Only facilities whose value is "true", ignoring case, are listed.
                    final ArrayList<Facility> facility_list = new ArrayList<>();
                    for (Facility fac : facility) {
                        if (fac.getValue().equalsIgnoreCase("true")) facility_list.add(fac);
                    }
                    // With no enabled facilities, the facility card, title and container are
                    // hidden, and ll_payview is hidden along with them.
                    if (facility_list.size() == 0) {
                        cv_facilties.setVisibility(View.GONE);
                        tv_facilties.setVisibility(View.GONE);
                        ll_facilties.setVisibility(View.GONE);
                        ll_payview.setVisibility(View.GONE);
                    } else {
                        FacilityRecyclerViewAdapter adapter = new FacilityRecyclerViewAdapter(getContext(), facility_list);
                        // Facilities are laid out three to a row.
                        rv_facilities.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        rv_facilities.setAdapter(adapter);
                    }
                    // Each recognised payment type, matched ignoring case, makes its row visible;
                    // unrecognised types are ignored. This code only ever turns rows on. An empty
                    // list hides the whole payment section.
                    if (paymentMode.length > 0) {
                        for (PaymentMode paymode : paymentMode) {
                            if (paymode.getType().equalsIgnoreCase("Cash"))
                                ll_cash.setVisibility(View.VISIBLE);
                            else if (paymode.getType().equalsIgnoreCase("PayTm"))
                                ll_paytm.setVisibility(View.VISIBLE);
                            else if (paymode.getType().equalsIgnoreCase("PayU"))
                                ll_payu.setVisibility(View.VISIBLE);
                            else if (paymode.getType().equalsIgnoreCase("Credit/Debit Cards"))
                                ll_credit.setVisibility(View.VISIBLE);
                        }
                    } else ll_paymode.setVisibility(View.GONE);
                    // Dots are cleared before rebuilding, but ll_photos is not, so thumbnails are
                    // appended to whatever the strip already holds.
                    ll_dots.removeAllViews();
                    dots.clear();
                    // Builds one thumbnail and one indicator dot per image, in response order.
                    for (int i = 0; i < centerImage.length; i++) {
                        final ImageView imageView = new ImageView(getActivity());
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(5, 0, 5, 0);
                        // Each thumbnail's view id is its index in the image array.
                        imageView.setId(i);
                        imageView.setBackgroundColor(getResources().getColor(R.color.gray80));
                        imageView.setPadding(5, 5, 5, 5);
                        imageView.setLayoutParams(lp);
                        final String image_url = centerImage[i].getImagePath();
                        // Picasso loads the image asynchronously, scaled to fit within 400 by 400
                        // pixels, so the thumbnail may still be empty when tapped.
                        Picasso.with(getActivity()).load(image_url).resize(IMAGE_WIDTH, IMAGE_HEIGHT).centerInside().into(imageView);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Tapping a thumbnail opens it enlarged in a dialog through
                        // handleClickOnImage.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handleClickOnImage(imageView);
                            }
                        });
                        ll_photos.addView(imageView);
                        ImageView dot = new ImageView(getActivity());
                        LinearLayout.LayoutParams dotparams = new LinearLayout.LayoutParams(20, 20);
                        dotparams.setMargins(10, 0, 10, 0);
                        dot.setLayoutParams(dotparams);
                        dot.setScaleType(ImageView.ScaleType.FIT_XY);
                        // The first dot starts as the selected style and all others as unselected.
                        if (i == 0) {
                            dot.setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
                        } else {
                            dot.setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                        }
                        dots.add(dot);
                        ll_dots.addView(dot);
                    }
                    // The coordinates arrive as strings; a non-numeric value throws
                    // NumberFormatException into the outer catch, and the map then keeps no marker
                    // from this call.
                    latitude = Double.parseDouble(centerDetailModel.getLatitude());
                    longitude = Double.parseDouble(centerDetailModel.getLongitude());
                    // Calls onMapReady directly with whatever map the async callback has stored.
                    // If the callback has not run yet, map is null, the call throws inside
                    // onMapReady's try and is swallowed, and the later callback places the marker
                    // using these coordinates. If the callback ran earlier, it placed a marker at
                    // 0.0, 0.0, and this call adds the real one.
                    onMapReady(map);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a failed request only the progress dialog is closed; the views stay unpopulated.
     */
    @Override
    public void handleErrorMessage(Object error) {
        ProgressHUD.dismissDialog();
    }

    /**
     * Dispatches the clicks registered in init by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Home collection booking first makes this center's city the selected city, then opens
            // the test list with request type 4, since false is passed.
            case R.id.tv_book_homecollection:
                GoogleAnalytics.logEvent("Center Detail", "Book Now - HC", "click");
                cityselect();
                openTestPackageList(false);
                break;
            // Walk-in booking opens BookSlotFragment with this location's id and title.
            case R.id.tv_booknow:
                GoogleAnalytics.logEvent("Center Detail", "BookSlot", "click");
                BookSlotFragment fragment = new BookSlotFragment();
                Bundle args = new Bundle();
                args.putString("location_id", locationId);
                args.putString("title",title);
                fragment.setArguments(args);
                setFragment(fragment, "visit_slot");
                break;
            // Toggles the nearby-centers list, and the icon switches between view and hide to
            // match.
            case R.id.iv_hide_neabrcenters:
                if (ll_nearbycenters.getVisibility() == View.VISIBLE) {
                    ll_nearbycenters.setVisibility(View.GONE);
                    iv_hide_nearbycenters.setImageDrawable(getResources().getDrawable(R.drawable.icon_view));

                } else {
                    ll_nearbycenters.setVisibility(View.VISIBLE);
                    iv_hide_nearbycenters.setImageDrawable(getResources().getDrawable(R.drawable.icon_hide));
                }
                break;
            // Rebuilds the shared day overlay from the lab timings. The flag is set first so the
            // rows' clicks update the lab fields. The last row is passed false so its divider is
            // hidden.
            case R.id.ll_lab_day:
                homeCollFlag = false;
                ll_day.removeAllViews();
                // The index only detects the last element, so that its divider is hidden.
                int labtimingIndex = 0;
                for (LabTiming labTiming : labtimings_list) {
                    if (labtimingIndex == labtimings_list.size() - 1) {
                        addDayView(labTiming.getDay(), labTiming.getOpenTime(), false);
                    } else {
                        addDayView(labTiming.getDay(), labTiming.getOpenTime(), true);
                    }
                    labtimingIndex++;
                }
                // The overlay stays visible until a day row or the overlay itself is tapped.
                rl_day.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_home_day:
                // Same rebuild from the home collection timings, with the flag set so the row
                // clicks update the home collection fields.
                homeCollFlag = true;
                ll_day.removeAllViews();
                int homelab_index = 0;
                for (HCTiming homecollTiming : homecolltimings_list) {
                    if (homelab_index == homecolltimings_list.size() - 1) {
                        addDayView(homecollTiming.getDay(), homecollTiming.getOpenTime(), false);
                    } else {
                        addDayView(homecollTiming.getDay(), homecollTiming.getOpenTime(), true);
                    }
                    homelab_index++;
                }
                rl_day.setVisibility(View.VISIBLE);
                break;
            // Tapping the overlay background closes it without changing any timing.
            case R.id.rl_day:
                rl_day.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Receives the map from getMapAsync and is also called by handleResponse. It adds a red marker
     * titled with the center name at the stored coordinates and animates to it at zoom level 16.
     * Any failure, such as a null map, is printed and ignored.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            // The map is stored even when the coordinates are not loaded yet, so the later direct
            // call from handleResponse can use it.
            this.map = googleMap;
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.title(title);
            markerOptions.position(new LatLng(latitude, longitude));
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
            map.addMarker(markerOptions);
            final CameraUpdate cameraPosition = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16);
            map.animateCamera(cameraPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the host activity's title to the center name. The host must be a BaseActivity, or the
     * cast throws.
     */
    @Override
    public void updateTilte() {
        ((BaseActivity) getActivity()).setTitle(title);
    }

    /**
     * Shows the tapped thumbnail in a zoomable PhotoView inside a dialog, with a close button that
     * dismisses it. The enlarged view reuses the thumbnail's drawable, so it has at most the 400
     * by 400 resolution Picasso produced.
     */
    void handleClickOnImage(ImageView imageView) {
        final Dialog dialogimg;
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // The view inflated here is discarded; the dialog inflates its own copy through
        // setContentView.
        mInflater.inflate(R.layout.single_photo,
                null, true);
        dialogimg = new Dialog(getActivity());
        dialogimg.setContentView(R.layout.single_photo);
        PhotoView imgbigss = (PhotoView) dialogimg.findViewById(R.id.imgbigss);
        // If Picasso has not finished loading, the drawable is null and the dialog shows no image.
        imgbigss.setImageDrawable(imageView.getDrawable());
        ImageView iv_close = (ImageView) dialogimg.findViewById(R.id.iv_close);
        dialogimg.show();

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogimg.dismiss();
            }
        });
    }

    /**
     * Appends one row inflated from appointment_list_row to the nearby-centers list; the text
     * views it looks up are not filled here.
     */
    public void addNearByCenters() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customLayout = inflater.inflate(R.layout.appointment_list_row, null);
        TextView tv_locationName = (TextView) customLayout.findViewById(R.id.tv_locationName);
        TextView tv_phone = (TextView) customLayout.findViewById(R.id.tv_phone);
        TextView tv_address = (TextView) customLayout.findViewById(R.id.tv_address);
        TextView tv_distance = (TextView) customLayout.findViewById(R.id.tv_distence);
        ll_nearbycenters.addView(customLayout);
    }

    /**
     * On teardown the title goes back to the find-a-lab string.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The host must be a FindLabLocationActivity, or the cast throws.
        LogUtil.showErrorLog("centredetail","idryya");
        ((FindLabLocationActivity)getActivity()).setTitle(getString(R.string.findalab));
    }

    /**
     * Compares the stored selected city with this center's city id. When they differ, it switches
     * the selection to this center's city, empties the cart, and clears both cached item lists, in
     * that order, before booking continues. Until a response sets cityid, it is empty and so
     * differs from any stored id.
     */
    public void cityselect() {
        BookTestCitiesModel oldcity= PreferenceUtil.getSelectedCity(getActivity());
        Log.e("oldcity",oldcity.getCityName()+oldcity.getCID());
        // An unchanged city leaves the cart untouched.
        if(!oldcity.getCID().equals(cityid)) {
            Utility.setCurrentCityToReorderCityWithReorderCityID(getActivity(),cityid);
            BookTestCitiesModel newcity= PreferenceUtil.getSelectedCity(getActivity());
            Utility.callCityChangeEmptyCart(getActivity());
            Utility.clearCartItemsFromCache(getActivity());
            Utility.clearRCartItemsFromCache(getActivity());
            Log.e("newcity", newcity.getCityName());
        }
    }

    /**
     * Opens the test list in BookATestActivity. The request type is 1 for home collection and 4
     * otherwise.
     */
    void openTestPackageList(boolean isHomeColl) {
        Intent intent = new Intent(getActivity(), BookATestActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cart_detail", "TEST_LIST");
        bundle.putInt("RequestType", isHomeColl ? 1 : 4);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Adds one day row to the overlay. isLastpos true shows the row's divider view; the callers
     * pass false only for the last row. A tap writes that day's opening time and three-letter
     * label into the lab or home collection fields, depending on homeCollFlag at tap time, then
     * closes the overlay.
     */
    public void addDayView(final String day, final String openTime, boolean isLastpos) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customLayout = inflater.inflate(R.layout.layout_day_row, null);
        TextView tv_day = (TextView) customLayout.findViewById(R.id.tv_day);
        View view = customLayout.findViewById(R.id.view);
        Typeface typeface = FontUtil.getFontStyle(getContext());
        tv_day.setText(day);
        tv_day.setTypeface(typeface);
        if (isLastpos) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        tv_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read when the row is tapped, not when it is built, so it reflects
                // whichever picker last rebuilt the rows.
                if (!homeCollFlag) {
                    tv_lab_timings.setText(openTime);
                    tv_labday.setText(day.substring(0, 3));
                } else {
                    tv_home_timings.setText(openTime);
                    tv_homeday.setText(day.substring(0, 3));
                }
                rl_day.setVisibility(View.GONE);
            }
        });
        ll_day.addView(customLayout);
    }

    /**
     * Adds one phone number as a small black text view to the given row. The displayed text has
     * every space removed and two trailing spaces as a gap, so "12 34" shows as "1234  ". The
     * dialer still receives the original value, trimmed.
     */
    private void addContectView(String phoneValue, LinearLayout parentLl) {
        TextView textview = new TextView(getActivity());
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textview.setLayoutParams(lparams);
        textview.setText(phoneValue.replace(" ","") + "  ");
        // The view id is set to tv_phone because MyPhoneClickListener acts only on views with that
        // id.
        textview.setId(R.id.tv_phone);
        textview.setTextSize(11);
        textview.setTextColor(getActivity().getResources().getColor(R.color.black));
        // An entry that reads "NA", ignoring case and surrounding spaces, is shown but not made
        // tappable.
        if (!textview.getText().toString().trim().equalsIgnoreCase("NA"))
            textview.setOnClickListener(new MyPhoneClickListener(phoneValue));
        parentLl.addView(textview);
    }

    /**
     * Splits a comma-separated contact string into its parts. StringTokenizer skips empty parts,
     * so "111,,222" gives two entries, and the parts are not trimmed.
     */
    private String[] parseContects(String contosParse) {
        StringTokenizer tokens = new StringTokenizer(contosParse, ",");
        // The array is sized from countTokens before reading, so every slot is filled by the loop.
        String[] phoneNumbers = new String[tokens.countTokens()];
        int i = 0;
        while (tokens.hasMoreTokens()) {
            phoneNumbers[i] = tokens.nextToken();
            i++;
        }
        return phoneNumbers;
    }

    /**
     * Applies the app's regular font to labels and values and its bold font to the section titles.
     * It relies on init having looked up every field it uses.
     */
    public void setCustomFont() {
        Typeface fontstyle = FontUtil.getFontStyle(getContext());
        Typeface boldFontType = FontUtil.getBoldFontStyle(getContext());
        tv_labday.setTypeface(fontstyle);
        tv_lab_timings.setTypeface(fontstyle);
        tv_hcctitle.setTypeface(fontstyle);
        tv_hcftitle.setTypeface(fontstyle);
        tv_cpntitle.setTypeface(fontstyle);
        tv_hcntitle.setTypeface(fontstyle);
        tv_labtitle.setTypeface(fontstyle);
        tv_bookhomecollection.setTypeface(fontstyle);
        tv_booknow.setTypeface(fontstyle);
        tv_walkin.setTypeface(fontstyle);
        tv_walkin.setTypeface(fontstyle);
        tv_hctitle.setTypeface(fontstyle);
        tv_addtitle.setTypeface(boldFontType);
        tv_address.setTypeface(fontstyle);
        tv_centerphoneno.setTypeface(fontstyle);
        tv_homecoll_charges.setTypeface(fontstyle);
        tv_home_timings.setTypeface(fontstyle);
        tv_homecoll_charges.setTypeface(fontstyle);
        tv_homeday.setTypeface(fontstyle);
        tv_openclose.setTypeface(fontstyle);
        tv_landmark_title.setTypeface(fontstyle);
        tv_landmark.setTypeface(fontstyle);

        tv_facilties.setTypeface(boldFontType);
        tv_paymode.setTypeface(boldFontType);
        tv_photos.setTypeface(boldFontType);
        tv_bhctitle.setTypeface(boldFontType);
    }

    /**
     * Opens the dialer with the phone number given at construction. ACTION_DIAL only pre-fills the
     * number; it does not place the call.
     */
    public class MyPhoneClickListener implements View.OnClickListener {
        String phoneNumber = "";

        public MyPhoneClickListener(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        /**
         * Acts only when the clicked view has the tv_phone id; any other view is ignored.
         */
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_phone:
                    // Surrounding spaces are trimmed from the number before the tel: URI is built.
                    String uri = "tel:" + phoneNumber.trim();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(uri));
                    getActivity().startActivity(intent);
                    break;
            }
        }
    }

}
