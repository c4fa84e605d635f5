/*
 * Collects a patient's details for checkout, checks them, submits them as an order request and
 * passes the server's reply to the booking preview screen. onCreateView applies the stored
 * language, then initializeView wires every view and listener and starts a locality fetch.
 * handleResponse later receives both the locality list and the order reply and tells them apart by
 * request tag. The click, date-picker and address-list callbacks store the gender and salutation
 * codes, dob, patientAge, prefferedDate, pincode and the chosen saved address as fields, and
 * initializePatientModel reads them all once the pay button passes validate. Choosing a gender
 * also moves the salutation to a matching one, and validate's last rule checks that pairing.
 */
package zalberen.com.zalberen.TestBooking.Ui.Fragment;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.fragment.DatePickerFragment;
import base.listeners.DateTimeListeners;
import base.ui.CustomSpinner;
import base.ui.CustomSpinnerView;
import base.ui.ProgressHUD;
import base.ui.SpinAdapter;
import base.util.DateAndTimeUtil;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.StringUtil;
import base.util.ToastUtil;
import base.util.Utility;
import base.util.Validator;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Activity.BookATestActivity;
import zalberen.com.zalberen.TestBooking.Ui.Controler.RequestController;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.PatientAddressListener;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetailRequestModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetailResponseModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.ReqLocality;
import zalberen.com.zalberen.TestBooking.Ui.Models.ResLocality;
import zalberen.com.zalberen.TestPackage.Activity.TestPackageActivity;

/**
 * Implements the listener interfaces so this one fragment can be handed as the callback to the
 * date picker, the saved-address list, the locality picker and the request controller.
 */
public class PatientDetailFragment extends BaseFragment
        implements CustomSpinnerView.ICustomSpinnerItemSelected, View.OnClickListener ,IScreen
        , PatientAddressListener, DateTimeListeners, LocalityFragment.OnCompleteListener {
    /**
     * Views and inputs are looked up in initializeView; setCustomFont and validate use them
     * directly, so they must run after it.
     */
    TextView tvDob, tvPreferDate, tvExistingAddr, tv_addaddress, tv_locality, tv_self,
            tv_detailstext, tv_hometext, tv_makepayment, tv_or;
    EditText edtMobile, edtHouseNo, edtSocity, edtCity, edtPincode, edtLastName, edtFirstName,
            edtEmail, edtDrFristName, edtDrLastName;
    /**
     * Selected gender as a code: "0" none, "1" male, "2" female; only handleClickForGender writes
     * it, and validate rejects "0".
     */
    String gender = "0";
    LinearLayout layout_bookingself, ll_addressdetails;
    Switch switchSelf;
    View viewGender, viewSalutaion;
    EditText custEdtDob;
    CustomSpinner edtLocality;
    RelativeLayout btnParent;
    /**
     * Date of birth as formatted by setDate or populateMySelfInfo; this is the value submitted,
     * while validate re-parses the text shown in tvDob.
     */
    String dob;
    /**
     * Age sent with the order; stays 0 until a birth date is picked or filled from the profile.
     */
    int patientAge;
    SpinAdapter<ResLocality> adapter;
    /**
     * Selected salutation code: "0" none, "1" the tv_mr option, "2" tv_ms, "3" tv_mrs, "4"
     * tv_master; only handleClickForSalutation writes it.
     */
    String salutation = "0";
    /**
     * Preferred date text set only by setDate; validate blocks submission while tvPreferDate is
     * empty, so it is set by the time it is sent.
     */
    String prefferedDate;
    /**
     * Rebuilt from scratch by initializePatientModel on every submit.
     */
    PatientDetailRequestModel patientDetailRequestModel;
    ArrayList<String> solutationList;
    ArrayList<String> genderList;
    /**
     * Pin code of a chosen saved address; stays empty when the address is typed in by hand.
     */
    String pincode = "";
    /**
     * Saved address chosen from the address list; its ID goes out as RefAddressID, and null means
     * none was chosen.
     */
    PatientDetailResponseModel patientDetailResponseModel;
    /**
     * Locality entries backing adapter; after a fetch it holds a "Select Locality" placeholder at
     * index 0 ahead of the server entries.
     */
    ArrayList<ResLocality> arrayList = new ArrayList<>();
    /**
     * Plain locality names passed to LocalityFragment; it has no placeholder, so index i here
     * matches index i + 1 in arrayList.
     */
    ArrayList<String> locarray = new ArrayList<>();
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The stored language becomes the default locale and is pushed into the base context's
        // resources before inflating, so the layout and later getString calls resolve in that
        // language.
        String lang = PreferenceUtil.getLANGUAGE(getContext());
        Locale myLocale = new Locale(lang);//Set Selected Locale
        Locale.setDefault(myLocale);//set new locale as default
        Configuration config = new Configuration();
        config.locale = myLocale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());//Update the config
        view = inflater.inflate(R.layout.fragment_new_patient_detail, container, false);
        // Order matters: initializeView assigns the fields that setCustomFont then styles.
        initializeView(view);
        setCustomFont();
        setDataToView();
        return view;


    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, so returning from a child screen counts again.
        GoogleAnalytics.logScreen("Checkout-Patient DetailS");
    }

    /**
     * Sets the checkout title and hides the host's city spinner when the host is one of the two
     * booking activities; any other host only gets the title.
     */
    @Override
    public void updateTilte() {
        super.updateTilte();
        ((BaseActivity) getActivity()).setTitle(getString(R.string.checkoutdetail));
        if (getActivity() instanceof BookATestActivity) {
            ((BookATestActivity) getActivity()).setVisiblityCitySpinner(false);
        } else if (getActivity() instanceof TestPackageActivity) {
            ((TestPackageActivity) getActivity()).setVisiblityCitySpinner(false);
        }

    }

    /**
     * Finds every view, pre-fills contact fields from stored preferences, wires the click and
     * switch listeners, hides profile-based controls for guests and starts the locality request;
     * it runs once from onCreateView.
     */
    private void initializeView(View view) {

        edtFirstName = (EditText) view.findViewById(R.id.edt_firstName);
        edtLastName = (EditText) view.findViewById(R.id.edt_lastName);
        tvDob = (TextView) view.findViewById(R.id.tv_dob);
        edtEmail = (EditText) view.findViewById(R.id.edt_email);
        // Email, mobile and city are pre-filled from the stored profile and location; email and
        // mobile stay editable.
        edtEmail.setText(PreferenceUtil.getEmail(getActivity()));
        edtMobile = (EditText) view.findViewById(R.id.edt_mobile);
        edtMobile.setText(PreferenceUtil.getMobileNumber(getActivity()));
        tvPreferDate = (TextView) view.findViewById(R.id.tv_preferDate);
        edtHouseNo = (EditText) view.findViewById(R.id.edt_houseNo);
        edtSocity = (EditText) view.findViewById(R.id.edt_socity);
        edtCity = (EditText) view.findViewById(R.id.edt_city);
        edtCity.setText(PreferenceUtil.getLocationName(getActivity()));
        tv_locality = (TextView) view.findViewById(R.id.tv_locality);
        layout_bookingself = (LinearLayout) view.findViewById(R.id.layout_bookingself);
        tv_addaddress = (TextView) view.findViewById(R.id.tv_addaddress);
        ll_addressdetails = (LinearLayout) view.findViewById(R.id.ll_addressdetails);
        tv_detailstext = (TextView) view.findViewById(R.id.tv_detailstext);
        tv_self = (TextView) view.findViewById(R.id.tv_bookingself);
        tv_hometext = (TextView) view.findViewById(R.id.tv_hometext);
        tv_makepayment = (TextView) view.findViewById(R.id.tv_makepayment);
        // City is locked to the stored location, which is also why bookExistingAddress refuses
        // addresses from another city.
        edtCity.setEnabled(false);
        tvExistingAddr = (TextView) view.findViewById(R.id.tv_existingAddr);
        viewGender = view.findViewById(R.id.gender_view);
        viewSalutaion = view.findViewById(R.id.salutation_view);
        tv_or = (TextView) view.findViewById(R.id.tv_or);
        // The salutation view is assigned before these listeners because a gender tap can repaint
        // it through the viewSalutaion field.
        setClickLisnerForGenderView(viewGender);
        setClickLisnerForSalutationView(viewSalutaion);
        // Guests lose the book-for-self row and the saved-address link; their orders are sent with
        // UID "-1".
        if (PreferenceUtil.getGuestCheckout(getContext())) {
            layout_bookingself.setVisibility(View.GONE);
            tvExistingAddr.setVisibility(View.GONE);
            tv_or.setVisibility(View.GONE);
        }
        // Starts with neither gender highlighted and gender "0", so the form cannot pass validate
        // until one is tapped; this call leaves salutation untouched.
        handleClickForGender(viewGender, 0);
        btnParent = (RelativeLayout) view.findViewById(R.id.btn_parent);
        btnParent.setOnClickListener(this);

        tvExistingAddr.setOnClickListener(this);
        tvDob.setOnClickListener(this);
        tvPreferDate.setOnClickListener(this);
        switchSelf = (Switch) view.findViewById(R.id.switch_self);
        // Turning the switch on copies the stored profile into the form; turning it off clears the
        // name, birth date, gender and salutation again.
        switchSelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    populateMySelfInfo();

                } else {
                    dePopulateMySelfInfo();

                }
            }
        });

        // The adapter wraps arrayList itself, so handleResponse refills that list in place and
        // calls notifyDataSetChanged; any exception while attaching it is printed and the screen
        // carries on.
        try {
            adapter = new SpinAdapter<>(getActivity(), R.layout.spinner_item_view, arrayList);
            edtLocality.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fired once here; if the device is offline nothing is requested and the locality lists
        // stay empty.
        callLocality();
        tv_locality.setOnClickListener(this);
        tv_addaddress.setOnClickListener(this);


    }

    /**
     * Checks the form top to bottom and stops at the first failing rule, showing one toast and
     * returning false; true means the order may be built. Branch order protects later checks: the
     * birth date text is parsed only after it is known to be non-empty, and the mobile's first
     * character is read only after the field is known to be non-empty.
     */
    public boolean validate() {

        String[] splitDate;
        // Split before any check; an empty birth date gives a one-element array, which is harmless
        // only because the empty check runs before splitDate[2] is read.
        splitDate = tvDob.getText().toString().split("/");

        // An empty stored session is reported with the empty-cart message and blocks every other
        // check.
        if (PreferenceUtil.getString(getActivity(), "session").equalsIgnoreCase("")) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.cartempty));
            return false;
        } else if (TextUtils.isEmpty(edtFirstName.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.enterfirstname));
            return false;
        } else if (edtFirstName.getText().toString().contains(" ")) {

            ToastUtil.showToastShort(getActivity(), getString(R.string.entervalidname));
            return false;
        } else if (TextUtils.isEmpty(edtLastName.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.enterlastname));
            return false;
        } else if (edtLastName.getText().toString().contains(" ")) {

            ToastUtil.showToastShort(getActivity(), getString(R.string.entervalidlastname));
            return false;
        } else if (gender.equalsIgnoreCase("0")) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.select_gender));
            return false;
        } else if (TextUtils.isEmpty(tvDob.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.enterpatientdate));
            return false;
        } else if (getAge(Integer.parseInt(splitDate[2]), Integer.parseInt(splitDate[0]) - 1, Integer.parseInt(splitDate[1])) < 10) {
            ToastUtil.showToastShort(getActivity(), getResources().getString(R.string.dob_error));
            return false;
        } else if (TextUtils.isEmpty(edtMobile.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.enter_mobile));
            return false;
        } else if (TextUtils.isEmpty(edtEmail.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.enter_email));
            return false;
        } else if (!Validator.validateMail(edtEmail.getText().toString().trim())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.enter_validemail));
            return false;
        } else if (TextUtils.isEmpty(tvPreferDate.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.enterprefereddate));
            return false;
        } else if (edtMobile.getText().toString().length() < 10 || (edtMobile.getText().toString().substring(0, 1).equals("0"))) {

            ToastUtil.showToastShort(getActivity(), getString(R.string.invalid_mobile));

            return false;
        } else if (TextUtils.isEmpty(tv_locality.getText().toString()) && TextUtils.isEmpty(edtHouseNo.getText().toString()) && TextUtils.isEmpty(edtSocity.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.addressmissing));
            return false;
        } else if (TextUtils.isEmpty(tv_locality.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.enterlocality));
            return false;
        } else if (TextUtils.isEmpty(edtHouseNo.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.enterhouseno));
            return false;
        } else if (TextUtils.isEmpty(edtSocity.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.entersociety));
            return false;
        } else if (((salutation.equalsIgnoreCase("1") || salutation.equalsIgnoreCase("4")) && gender.equalsIgnoreCase("1")) || ((salutation.equalsIgnoreCase("2") || salutation.equalsIgnoreCase("3")) && gender.equalsIgnoreCase("2"))) {

            return true;
        } else {

            ToastUtil.showToastShort(getActivity(), getString(R.string.selectsaluation));
            return false;
        }
    }

    /**
     * Asks for the localities of the stored city with this fragment as callback; the reply arrives
     * in handleResponse under the "/Locality" tag.
     */
    private void callLocality() {
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            ReqLocality request = new ReqLocality();
            request.setCity(PreferenceUtil.getLocationName(getActivity()));
            Log.e("parma", new Gson().toJson(request));
            (new RequestController()).getLocality(getContext(), request, PreferenceUtil.getToken(getActivity()), this, "/Locality");
        }
    }

    /**
     * Routes every click registered with this fragment by view id; the gender and salutation views
     * use their own listeners instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_parent:
                GoogleAnalytics.logEvent("Checkout - HC", "Make Payment", "click");
                // Only a valid form on a live connection shows the progress dialog and sends;
                // handleResponse or handleErrorMessage dismisses the dialog again.
                if (validate()) {
                    if (NetworkUtil.checkInternetConnection(getActivity())) {
                        ProgressHUD.showDialog(getActivity(), "", false);

                        // The model is rebuilt right before sending so it reflects the current
                        // field values.
                        initializePatientModel();
                        Log.e("parma", new Gson().toJson(patientDetailRequestModel));
                        (new RequestController()).savePatientDetail(patientDetailRequestModel,
                                PreferenceUtil.getToken(getActivity()), this, "/MakeNewOrderReadV1"
                        );
                    } else {

                        ToastUtil.showToastShort(getActivity(), getString(R.string.no_internet_connection));
                    }
                }

                break;
            case R.id.tv_preferDate:
                showDatePickerDialog(tvPreferDate);
                break;
            case R.id.tv_existingAddr:
                GoogleAnalytics.logEvent("Checkout - HC", "Select Address", "click");
                // The address list reports a picked address back through bookExistingAddress on
                // this fragment.
                PatientAddressList fragment = new PatientAddressList();
                fragment.setEventListener(PatientDetailFragment.this);
                setFragment(fragment, "patient_address_list");
                break;
            case R.id.tv_dob:

                showDatePickerDialog(tvDob);
                break;

            case R.id.tv_addaddress:
                // Toggles the manual address section. Collapsing it also clears locality, house
                // number and society, so a submit with the section collapsed fails validate's
                // address check.
                if (ll_addressdetails.getVisibility() == View.GONE) {
                    ll_addressdetails.setVisibility(View.VISIBLE);
                    tv_addaddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_minus_black, 0);
                } else {
                    ll_addressdetails.setVisibility(View.GONE);
                    tv_locality.setText("");
                    edtHouseNo.setText("");
                    edtSocity.setText("");
                    tv_addaddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_add_black, 0);

                }
                break;
            case R.id.tv_locality:
                // LocalityFragment gets the names in locarray under "localities"; the picked name
                // comes back through onComplete.
                LocalityFragment dialogFragment = new LocalityFragment();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("localities", locarray);
                dialogFragment.setArguments(bundle);
                setFragment(dialogFragment, "locality_fragment");
                break;

        }

    }

    /**
     * Copies the current form, plus the fields kept by the callbacks, into a new request model. It
     * does no checks of its own, so call it only after validate has passed.
     */
    public void initializePatientModel() {
        patientDetailRequestModel = new PatientDetailRequestModel();
        patientDetailRequestModel.setFName(edtFirstName.getText().toString());
        patientDetailRequestModel.setLName(edtLastName.getText().toString());

        // patientAge as text; it is "0" if no birth date was ever set.
        patientDetailRequestModel.setAge("" + patientAge);

        patientDetailRequestModel.setDOB(dob);
        patientDetailRequestModel.setGender(gender);
        patientDetailRequestModel.setCity(edtCity.getText().toString());
        patientDetailRequestModel.setEmail(edtEmail.getText().toString().trim());

        patientDetailRequestModel.setHNo(edtHouseNo.getText().toString());
        patientDetailRequestModel.setLocality(tv_locality.getText().toString());
        patientDetailRequestModel.setSociety(edtSocity.getText().toString());
        patientDetailRequestModel.setPIN(pincode);
        patientDetailRequestModel.setDRFName("");
        patientDetailRequestModel.setDRLName("");

        patientDetailRequestModel.setMobile(edtMobile.getText().toString());
        patientDetailRequestModel.setMobile(edtMobile.getText().toString());
        patientDetailRequestModel.setIP(Utility.getIPAddress(true));
        patientDetailRequestModel.setPreferredDate(prefferedDate);
        // Guest checkouts send "-1" as UID instead of the stored user id.
        if (PreferenceUtil.getGuestCheckout(getActivity()))
            patientDetailRequestModel.setUID("-1");//pass -1 if the user is guest user
        else
            patientDetailRequestModel.setUID(PreferenceUtil.getUserId(getActivity()));

        patientDetailRequestModel.setSALUTATION(salutation);
        // Fields this screen does not collect are sent as empty strings.
        patientDetailRequestModel.setPAID("");
        patientDetailRequestModel.setPatientCode("");
        patientDetailRequestModel.setPreferredSlot("");
        patientDetailRequestModel.setDRSalutation("");
        // A chosen saved address contributes its ID; a hand-typed address sends an empty
        // RefAddressID.
        if (patientDetailResponseModel != null) {
            patientDetailRequestModel.setRefAddressID(patientDetailResponseModel.getID());
        } else {
            patientDetailRequestModel.setRefAddressID("");
        }
        patientDetailRequestModel.setState("delhi");
        // The same stored session that validate required to be non-empty.
        patientDetailRequestModel.setSession(PreferenceUtil.getString(getActivity(), "session"));

    }

    /**
     * Success callback from RequestController for both requests sent here; the tag picks the path,
     * and any other tag only dismisses the progress dialog.
     */
    @Override
    public void handleResponse(String response, String requestTag) {
        ProgressHUD.dismissDialog();
        if (requestTag.equalsIgnoreCase("/MakeNewOrderReadV1")) {
            //save patient data
            BookingPreviewFragment fragment = new BookingPreviewFragment();
            Bundle bundle = new Bundle();
            // The raw reply string is passed on untouched; BookingPreviewFragment gets it under
            // "patient_detail" with "pageid" set to "0".
            bundle.putString("patient_detail", response);
            bundle.putString("pageid", "0");

            fragment.setArguments(bundle);
            setFragment(fragment, "booking_preview");
        } else if (requestTag.equalsIgnoreCase("/Locality")) {
            // Both lists are cleared first, so a repeated fetch replaces entries rather than
            // appending them.
            arrayList.clear();
            locarray.clear();
            Log.e("Response", response);
            if (response != null && !response.isEmpty()) {
                try {

                    // Expects a JSON array of objects with "City" and "Locality" keys; a missing
                    // key gives an empty string through optString. A parse failure is printed, and
                    // any entries added before it stay.
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ResLocality coupon = new ResLocality();
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            coupon.setCity(jsonObject.optString("City"));
                            coupon.setLocality(jsonObject.optString("Locality"));


                            arrayList.add(coupon);
                            locarray.add(jsonObject.optString("Locality"));
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The placeholder is added even for a null, empty or failed response, so arrayList
            // holds at least one entry after this branch; it goes into arrayList only, not
            // locarray.
            ResLocality coupon = new ResLocality();
            coupon.setLocality("Select Locality");
            arrayList.add(0, coupon);
            adapter.notifyDataSetChanged();

        }


    }

    /**
     * Failure callback; it dismisses the progress dialog and expects error to be a String message
     * to toast.
     */
    @Override
    public void handleErrorMessage(Object error) {
        ProgressHUD.dismissDialog();
        ToastUtil.showToastShort(getActivity(), (String) error);
    }

    /* called when an existing address is chosen from the address list */
    @Override
    public void bookExistingAddress(PatientDetailResponseModel patientDetailResponseModel) {
        /* check if existing patient address's city is same with current selected city, if city
         * is same display patient address details else display message */
        if ((PreferenceUtil.getLocationName(getActivity())).equalsIgnoreCase(patientDetailResponseModel.getCity())) {
            /* copy the address data to the views */
            try {
                edtCity.setText(patientDetailResponseModel.getCity().toString());
                edtHouseNo.setText(patientDetailResponseModel.getHouseNumber());
                tv_locality.setText(patientDetailResponseModel.getLocality());
                // pincode is filled only from a saved address and is sent as PIN.
                pincode = patientDetailResponseModel.getPin();
                exitingLocalityAdapter(patientDetailResponseModel.getLocality());
                edtSocity.setText(patientDetailResponseModel.getSociety());
                // Keeping the chosen model makes initializePatientModel send its ID as
                // RefAddressID; nothing else in this class resets it.
                this.patientDetailResponseModel = patientDetailResponseModel;
                // The address section is expanded and its icon switched to minus, matching the
                // state the tv_addaddress toggle expects.
                ll_addressdetails.setVisibility(View.VISIBLE);
                tv_addaddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_minus_black, 0);
            } catch (Exception e) {
                // An exception stops the remaining copies; fields set before it keep their new
                // values.
                e.printStackTrace();
            }


        } else {
            // On a city mismatch nothing is copied and the form keeps its current address.
            ToastUtil.showToastShort(getActivity(), getString(R.string.wrong_city_location));
        }
    }

    private void exitingLocalityAdapter(String locality) {

        try {
            ArrayList localities = new ArrayList<>();
            localities.add(locality);
            new SpinAdapter<>(getActivity(), R.layout.spinner_item_view, localities);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the shared date picker for either the birth date or the preferred date; the view
     * passed in is handed back to setDate, which uses its id to decide which field to fill.
     */
    public void showDatePickerDialog(View view) {
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.setDateTimeListeners(PatientDetailFragment.this, view);
        // Both times are parsed with the same pattern, so they fall on the same base day and after
        // compares only the time of day, to the minute.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date time1 = null;
        Date time2 = null;
        try {
            time1 = sdf.parse("12:00");  //for 12:00 <12 and >12 condition;
            time2 = sdf.parse(sdf.format(new Date()));// current time
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The birth-date picker gets its own default and range settings; the settings for the
        // preferred-date picker below depend on the time of day.
        if (view.getId() == R.id.tv_dob) {

            newFragment.setDefaultYear(10, false);
            newFragment.setMaximumDateInDatePicker(true);
            newFragment.setMinimumForDob(true);
            newFragment.setMinimumDateInDatePicker(118, true);
        } else {
            // After 12:00, for example at 12:01, this branch adds the single-argument minimum call
            // and the maximum date; at exactly 12:00 or earlier the AM check below chooses the
            // settings.
            if (time2.after(time1)) {

                newFragment.setDefaultYear(0, false);
                newFragment.setMinimumDateInDatePicker(0, true);
                newFragment.setMinimumDateInDatePicker(0);
                newFragment.setMaximumDateInDatePicker(true);
            } else {


                if (DateAndTimeUtil.getCurrentTime().equalsIgnoreCase("AM")) {
                    newFragment.setDefaultYear(0, false);
                    newFragment.setMinimumDateInDatePicker(0, true);
                    newFragment.setMaximumDateInDatePicker(true);
                } else {
                    newFragment.setDefaultYear(0, false);
                    newFragment.setMinimumDateInDatePicker(0, true);
                }

            }
        }
        // Shown with the activity's platform fragment manager under the tag "timePicker".
        newFragment.show(getActivity().getFragmentManager(), "timePicker");
    }

    /**
     * Callback from DatePickerFragment; view is the one given to showDatePickerDialog, and a view
     * with any other id is ignored.
     */
    @Override
    public void setDate(int year, int month, int day, View view) {


        switch (view.getId()) {
            case R.id.tv_dob:
                // Only the year reaches StringUtil.getAge, so the submitted age depends on the
                // year alone, while validate's minimum-age check uses the full date through
                // getAge.
                patientAge = StringUtil.getAge(year);
                dob = StringUtil.getDateWithMmDdYy(getActivity(), year, month, day, "patient_dob_validation");
                tvDob.setText(dob);
                break;

            case R.id.tv_preferDate:
                // The preferred date is formatted with an empty tag, unlike the birth date.
                prefferedDate = StringUtil.getDateWithMmDdYy(getActivity(), year, month, day, "");
                tvPreferDate.setText(prefferedDate);
                break;

        }


    }

    @Override
    public void setTime(int h, int m) {

    }

    /**
     * blueGenderLayout picks the highlighted option: 0 none, 1 male, 2 female. Fonts and the white
     * parent background are reset on every call, and a value outside 0 to 2 changes nothing else,
     * gender included.
     */
    void handleClickForGender(View viewGender, int blueGenderLayout) {
        LinearLayout maleLayout = (LinearLayout) viewGender.findViewById(R.id.layout_male);
        LinearLayout femaleLayout = (LinearLayout) viewGender.findViewById(R.id.layout_female);
        LinearLayout parentLayout = (LinearLayout) viewGender.findViewById(R.id.ll_parent);
        TextView tv_male = (TextView) viewGender.findViewById(R.id.tv_male);
        TextView tv_female = (TextView) viewGender.findViewById(R.id.tv_female);
        parentLayout.setBackgroundColor(getResources().getColor(R.color.white));
        Typeface typeface = FontUtil.getFontStyle(getContext());
        tv_female.setTypeface(typeface);
        tv_male.setTypeface(typeface);
        if (blueGenderLayout == 0) {
            maleLayout.setBackgroundResource(R.drawable.white_bg1);
            femaleLayout.setBackgroundResource(R.drawable.white_bg1);
            tv_male.setTextColor(getResources().getColor(R.color.text_grey_new));
            tv_female.setTextColor(getResources().getColor(R.color.text_grey_new));
            gender = "0";
        } else if (blueGenderLayout == 1) {
            maleLayout.setBackgroundResource(R.drawable.blue_bg1);
            femaleLayout.setBackgroundResource(R.drawable.white_bg1);
            tv_male.setTextColor(getResources().getColor(R.color.white));
            tv_female.setTextColor(getResources().getColor(R.color.text_grey_new));
            // Picking a gender also sets salutation to its matching default (1 or 2) and repaints
            // the salutation row, unless a salutation matching that gender is already chosen.
            // Resetting to 0 clears gender but leaves salutation as it was.
            gender = "1";
            // Example: with salutation "4" a male tap keeps "4"; with "3" it calls
            // handleClickForSalutation with 1, so salutation becomes "1".
            if (!salutation.equals("1") && !salutation.equals("4")) {
                handleClickForSalutation(viewSalutaion, 1);
            }
        } else if (blueGenderLayout == 2) {
            maleLayout.setBackgroundResource(R.drawable.white_bg1);
            femaleLayout.setBackgroundResource(R.drawable.blue_bg1);
            tv_male.setTextColor(getResources().getColor(R.color.text_grey_new));
            tv_female.setTextColor(getResources().getColor(R.color.white));
            gender = "2";
            if (!salutation.equals("2") && !salutation.equals("3")) {
                handleClickForSalutation(viewSalutaion, 2);
            }
        }

    }

    /**
     * Both listeners reuse the same gender view, so a tap repaints that view and sets gender to
     * "1" or "2".
     */
    void setClickLisnerForGenderView(View viewGender) {

        LinearLayout maleLayout = (LinearLayout) viewGender.findViewById(R.id.layout_male);
        LinearLayout femaleLayout = (LinearLayout) viewGender.findViewById(R.id.layout_female);

        maleLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                handleClickForGender(viewGender, 1);

            }
        });

        femaleLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                handleClickForGender(viewGender, 2);


            }
        });
    }

    /**
     * blueSalutationLayout highlights one option and stores it as salutation: 0 none, 1 tv_mr, 2
     * tv_ms, 3 tv_mrs, 4 tv_master; other values do nothing. Options 1 and 4 use the male colour
     * and 2 and 3 the female colour, matching the pairs validate accepts. It never changes gender,
     * so tapping a salutation of the other gender leaves a mismatch that validate rejects.
     */
    void handleClickForSalutation(View viewSalutation, int blueSalutationLayout) {
        TextView tv_mr = (TextView) viewSalutation.findViewById(R.id.tv_mr);
        TextView tv_ms = (TextView) viewSalutation.findViewById(R.id.tv_ms);
        TextView tv_mrs = (TextView) viewSalutation.findViewById(R.id.tv_mrs);
        TextView tv_master = (TextView) viewSalutation.findViewById(R.id.tv_master);

        if (blueSalutationLayout == 0) {
            tv_mr.setBackgroundColor(getResources().getColor(R.color.gray10));
            tv_master.setBackgroundColor(getResources().getColor(R.color.gray10));
            tv_mrs.setBackgroundColor(getResources().getColor(R.color.gray10));
            tv_ms.setBackgroundColor(getResources().getColor(R.color.gray10));
            tv_mr.setTextColor(getResources().getColor(R.color.gray));
            tv_ms.setTextColor(getResources().getColor(R.color.gray));
            tv_mrs.setTextColor(getResources().getColor(R.color.gray));
            tv_master.setTextColor(getResources().getColor(R.color.gray));
            salutation = "0";
        } else if (blueSalutationLayout == 1) {
            tv_mr.setBackgroundColor(getResources().getColor(R.color.color_male_selected));
            tv_master.setBackgroundColor(getResources().getColor(R.color.gray10));
            tv_mrs.setBackgroundColor(getResources().getColor(R.color.gray10));
            tv_ms.setBackgroundColor(getResources().getColor(R.color.gray10));
            tv_mr.setTextColor(getResources().getColor(R.color.white));
            tv_ms.setTextColor(getResources().getColor(R.color.gray));
            tv_mrs.setTextColor(getResources().getColor(R.color.gray));
            tv_master.setTextColor(getResources().getColor(R.color.gray));
            salutation = "1";
        } else if (blueSalutationLayout == 2) {

            tv_mr.setBackgroundColor(getResources().getColor(R.color.gray10));
            tv_ms.setBackgroundColor(getResources().getColor(R.color.color_female_selected));
            tv_mrs.setBackgroundColor(getResources().getColor(R.color.gray10));
            tv_master.setBackgroundColor(getResources().getColor(R.color.gray10));
            tv_mr.setTextColor(getResources().getColor(R.color.gray));
            tv_ms.setTextColor(getResources().getColor(R.color.white));
            tv_mrs.setTextColor(getResources().getColor(R.color.gray));
            tv_master.setTextColor(getResources().getColor(R.color.gray));
            salutation = "2";
        } else if (blueSalutationLayout == 3) {

            tv_mr.setBackgroundColor(getResources().getColor(R.color.gray10));
            tv_ms.setBackgroundColor(getResources().getColor(R.color.gray10));
            tv_mrs.setBackgroundColor(getResources().getColor(R.color.color_female_selected));
            tv_master.setBackgroundColor(getResources().getColor(R.color.gray10));
            tv_mr.setTextColor(getResources().getColor(R.color.gray));
            tv_ms.setTextColor(getResources().getColor(R.color.gray));
            tv_mrs.setTextColor(getResources().getColor(R.color.white));
            tv_master.setTextColor(getResources().getColor(R.color.gray));
            salutation = "3";
        } else if (blueSalutationLayout == 4) {

            tv_mr.setBackgroundColor(getResources().getColor(R.color.gray10));
            tv_ms.setBackgroundColor(getResources().getColor(R.color.gray10));
            tv_mrs.setBackgroundColor(getResources().getColor(R.color.gray10));
            tv_master.setBackgroundColor(getResources().getColor(R.color.color_male_selected));
            tv_mr.setTextColor(getResources().getColor(R.color.gray));
            tv_ms.setTextColor(getResources().getColor(R.color.gray));
            tv_mrs.setTextColor(getResources().getColor(R.color.gray));
            tv_master.setTextColor(getResources().getColor(R.color.white));
            salutation = "4";
        }


    }

    /**
     * Each of the four salutation labels passes its own code, 1 to 4, to handleClickForSalutation.
     */
    void setClickLisnerForSalutationView(View viewSalutation) {

        TextView tv_mr = (TextView) viewSalutation.findViewById(R.id.tv_mr);
        TextView tv_ms = (TextView) viewSalutation.findViewById(R.id.tv_ms);
        TextView tv_mrs = (TextView) viewSalutation.findViewById(R.id.tv_mrs);
        TextView tv_master = (TextView) viewSalutation.findViewById(R.id.tv_master);

        tv_mr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                handleClickForSalutation(viewSalutation, 1);

            }
        });

        tv_ms.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                handleClickForSalutation(viewSalutation, 2);

            }
        });

        tv_mrs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                handleClickForSalutation(viewSalutation, 3);

            }
        });

        tv_master.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                handleClickForSalutation(viewSalutation, 4);

            }
        });
    }

    /**
     * Fills the form from the stored profile when the self switch is turned on.
     */
    private void populateMySelfInfo() {
        try {
            edtEmail.setText(PreferenceUtil.getEmail(getActivity()));
            edtFirstName.setText(PreferenceUtil.getFirstName(getActivity()));
            edtLastName.setText(PreferenceUtil.getLastName(getActivity()));
            edtMobile.setText(PreferenceUtil.getMobileNumber(getActivity()));
            String dob = (PreferenceUtil.getUserDOB(getActivity()));
            // The first 10 characters of the stored birth date are converted to month/day/year,
            // and the last four characters of the result are read as the year for the age. A
            // stored value shorter than 10 characters throws, and the catch leaves the later
            // fields unfilled.
            dob = Utility.getnewDOBmmddyyyFromDateStr(dob.substring(0, 10));
            this.dob = dob;
            patientAge = StringUtil.getAge(Integer.parseInt(dob.substring(dob.length() - 4)));
            tvDob.setText(dob);
            String gen = PreferenceUtil.getUserGender(getActivity());
            // "Male" or "M", in any case, picks male; any other value, including empty, picks
            // female.
            if ((gen.equalsIgnoreCase("Male")) || (gen.equalsIgnoreCase("M"))) {
                handleClickForGender(viewGender, 1);
                // Called after the gender so the salutation ends as "1" or "2" even when the
                // gender call kept a matching "4" or "3".
                handleClickForSalutation(viewSalutaion, 1);
            } else {
                handleClickForGender(viewGender, 2);
                handleClickForSalutation(viewSalutaion, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the name and birth-date text and both selections; email, mobile and the dob and
     * patientAge fields keep their values, while validate checks the cleared text.
     */
    private void dePopulateMySelfInfo() {
        edtFirstName.setText("");
        edtLastName.setText("");
        tvDob.setText("");
        handleClickForGender(viewGender, 0);
        handleClickForSalutation(viewSalutaion, 0);
    }

    @Override
    public void onCustomSpinnerSelection(int adapterId, View view) {

    }

    @Override
    public void editAddress(ImageView btnDelete, int position) {

    }

    @Override
    public void deleteExistingAddress(int position) {

    }

    /**
     * Receives the locality name picked in LocalityFragment.
     */
    @Override
    public void onComplete(String string) {

        tv_locality.setText(string);
    }

    /**
     * Returns whole years between the given date and today: the year difference, less one when
     * today's day of the year comes before the birth date's. Example: born ten years back on day
     * 200 of that year while today is day 150 gives 10 - 1 = 9, which validate rejects. month is
     * zero-based, as Calendar expects.
     */
    private int getAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        dob.set(year, month, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }

        Integer ageInt = new Integer(age);
        String ageS = ageInt.toString();

        return Integer.parseInt(ageS);
    }




    /**
     * Must run after initializeView; the two link-style labels get the bold font and every other
     * view the regular one.
     */
    public void setCustomFont() {
        Typeface typeface = FontUtil.getFontStyle(getContext());
        Typeface boldface = FontUtil.getBoldFontStyle(getContext());
        tv_self.setTypeface(typeface);
        tv_detailstext.setTypeface(typeface);
        tv_hometext.setTypeface(typeface);
        edtFirstName.setTypeface(typeface);
        edtLastName.setTypeface(typeface);
        tvDob.setTypeface(typeface);
        edtEmail.setTypeface(typeface);
        edtMobile.setTypeface(typeface);
        tvPreferDate.setTypeface(typeface);
        tvExistingAddr.setTypeface(boldface);
        tv_addaddress.setTypeface(boldface);
        tv_locality.setTypeface(typeface);
        edtHouseNo.setTypeface(typeface);
        edtSocity.setTypeface(typeface);
        edtCity.setTypeface(typeface);
        tv_makepayment.setTypeface(typeface);

    }

    private void setDataToView() {
    }

}
