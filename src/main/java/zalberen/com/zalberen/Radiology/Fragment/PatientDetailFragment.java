/*
 * Collects a patient's details for a radiology checkout form, validates them and sends them
 * through RequestController, then opens a booking preview once the matching reply arrives.
 * onCreateView applies the stored language, inflates the layout, binds widgets and listeners in
 * initializeView, and then sets fonts. Date pickers report back through setDate and gender taps go
 * through handleClickForGender; these fill the shared fields dob, patientAge, prefferedDate and
 * salutation. The pay button runs validate, builds the request model from those fields and the
 * inputs, and posts it with this fragment as the IScreen callback. handleResponse and
 * handleErrorMessage both close the progress dialog that the button opened.
 */
package zalberen.com.zalberen.Radiology.Fragment;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.fragment.DatePickerFragment;
import base.listeners.DateTimeListeners;
import base.ui.ProgressHUD;
import base.util.DateAndTimeUtil;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.StringUtil;
import base.util.ToastUtil;
import base.util.Utility;
import base.util.Validator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.Radiology.Controller.RequestController;
import zalberen.com.zalberen.TestBooking.Ui.Activity.BookATestActivity;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.BookingPreviewFragment;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetailRequestModel;
import zalberen.com.zalberen.TestPackage.Activity.TestPackageActivity;

/**
 * Acts as its own date listener, click listener and network-result screen, so the picker, the
 * buttons and RequestController all call back into this one instance.
 */
public class PatientDetailFragment extends BaseFragment implements DateTimeListeners, View.OnClickListener,IScreen {

    EditText edtFirstName;
    EditText edtLastName;
    TextView tvDob;
    EditText edtEmail;
    EditText edtMobile;
    TextView tvPreferDate;
    LinearLayout layout_bookingself;
    View viewGender;
    PatientDetailRequestModel patientDetailRequestModel;
    RelativeLayout btnParent;
    TextView tv_detailstext, tv_self, tv_makepayment;
    Switch switchSelf;
    /**
     * Birth date text shown in tvDob and sent as the model's DOB; it is set either by the picker
     * or from the stored profile.
     */
    String dob;
    /**
     * Age sent with the order, taken from the birth year alone through StringUtil.getAge; validate
     * works out its own day-accurate age from the tvDob text instead.
     */
    int patientAge;
    /**
     * Gender code: "0" for none chosen, "1" for male, "2" for female. validate rejects "0", and
     * the value is sent as both Gender and SALUTATION.
     */
    String salutation = "0";
    /**
     * Stays null until a preferred date is picked; validate checks the tvPreferDate text rather
     * than this field.
     */
    String prefferedDate;

    /**
     * No time picker is opened from this screen, so there is nothing to handle here.
     */
    @Override
    public void setTime(int hr, int min) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The stored language is applied before inflating so the layout's strings resolve in that
        // language; Locale.setDefault also changes the default that later SimpleDateFormat and
        // Locale-based calls use.
        String language = PreferenceUtil.getLANGUAGE(getContext());
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
        View view = inflater.inflate(R.layout.patient_detail_newlayout, container, false);
        setHasOptionsMenu(false);
        // initializeView must run before setCustomFont, because setCustomFont uses the widget
        // fields it assigns.
        initializeView(view);
       setCustomFont();

        return view;
    }


    public void initializeView(View view) {
        edtFirstName = (EditText) view.findViewById(R.id.edt_firstName);
        edtLastName = (EditText) view.findViewById(R.id.edt_lastName);
        tvDob = (TextView) view.findViewById(R.id.tv_dob);
        edtEmail = (EditText) view.findViewById(R.id.edt_email);
        // Email and mobile are prefilled from preferences whatever the switch state, and turning
        // the switch off does not clear them.
        edtEmail.setText(PreferenceUtil.getEmail(getActivity()));
        edtMobile = (EditText) view.findViewById(R.id.edt_mobile);
        edtMobile.setText(PreferenceUtil.getMobileNumber(getActivity()));
        tvPreferDate = (TextView) view.findViewById(R.id.tv_preferDate);
        layout_bookingself = (LinearLayout) view.findViewById(R.id.layout_bookingself);
        viewGender = view.findViewById(R.id.gender_view);
        btnParent = (RelativeLayout) view.findViewById(R.id.btn_parent);
        tv_detailstext = (TextView) view.findViewById(R.id.tv_detailstext);
        tv_self = (TextView) view.findViewById(R.id.tv_bookingself);
        tv_makepayment = (TextView)view.findViewById(R.id.tv_makepayment);
        btnParent.setOnClickListener(this);
        // Guest checkout hides the book-for-myself row, so the profile autofill switch cannot be
        // used.
        if (PreferenceUtil.getGuestCheckout(getContext())) {
            layout_bookingself.setVisibility(View.GONE);
        }
        tvDob.setOnClickListener(this);
        tvPreferDate.setOnClickListener(this);
        switchSelf = (Switch) view.findViewById(R.id.switch_self);

        // Turning the switch on copies the stored profile into the form; turning it off clears
        // names, DOB and gender.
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
        setClickLisnerForGenderView(viewGender);

    }

    @Override
    public void setDate(int year, int monthOfYear, int dayOfMonth, View view) {
        // The id is that of the view passed to showDatePickerDialog, which hands it to the picker
        // along with this listener, so one callback serves both date fields.
        int id = view.getId();
        switch (id) {
            case R.id.tv_dob:
                patientAge = StringUtil.getAge(year);
                // Both dates go through the same formatter; only the DOB call passes the extra tag
                // argument.
                dob = StringUtil.getDateWithMmDdYy(getActivity(), year, monthOfYear, dayOfMonth, "patient_dob_validation");
                tvDob.setText(dob);
                break;
            case R.id.tv_preferDate:
                prefferedDate = StringUtil.getDateWithMmDdYy(getActivity(), year, monthOfYear, dayOfMonth,"");
                tvPreferDate.setText(prefferedDate);
                break;

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_dob:
                showDatePickerDialog(tvDob);
                break;
            case R.id.tv_preferDate:
                showDatePickerDialog(tvPreferDate);
                break;
            case R.id.btn_parent:
                // The analytics event is logged on every tap, before and regardless of validation.
                GoogleAnalytics.logEvent("Checkout - RD", "Make Payment", "click");
                if (validate()) {
                    if (NetworkUtil.checkInternetConnection(getActivity())) {
                        // The dialog is modal until handleResponse or handleErrorMessage dismisses
                        // it.
                        ProgressHUD.showDialog(getActivity(), "", false);
                        // The model is rebuilt from the current inputs on each tap, so edits made
                        // after a failed attempt are picked up.
                        initializePatientModel();
                        RequestController requestController = new RequestController();
                        // The path string is also what handleResponse compares against before it
                        // navigates.
                        requestController.savePatientDetail(patientDetailRequestModel, PreferenceUtil.getToken(getActivity()), this,"/MakeNewRadiologyOrderRead");
                    } else {
                        ToastUtil.showToastShort(getActivity(), getString(R.string.no_internet_connection));
                    }

                }
                break;
        }
    }

    public void showDatePickerDialog(View view) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setDateTimeListeners(this, view);

        // Both times are parsed through the same HH:mm pattern, so they share one calendar day and
        // only the time of day is compared; at 14:30 date1 is after 12:00 and the first branch
        // runs, while at exactly 12:00 it is not.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        Date date1 = null, date2 = null;
        try {
            date2 = df.parse("12:00");
            date1 = df.parse(df.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The DOB picker gets its own default year and limits, separate from the preferred-date
        // rules below.
        if (view.getId() == R.id.tv_dob) {
            datePickerFragment.setDefaultYear(10, false);
            datePickerFragment.setMaximumDateInDatePicker(true);
            datePickerFragment.setMinimumDateInDatePicker(118, true);
            datePickerFragment.setMinimumForDob(true);
        } else {
            // Afternoon picks get the extra single-argument minimum and a maximum date; before
            // noon, the branch also depends on DateAndTimeUtil.getCurrentTime reporting "AM".
            if (date1.after(date2)) {
                datePickerFragment.setDefaultYear(0, false);
                datePickerFragment.setMinimumDateInDatePicker(0, true);
                datePickerFragment.setMinimumDateInDatePicker(0);
                datePickerFragment.setMaximumDateInDatePicker(true);
            } else {
                if (DateAndTimeUtil.getCurrentTime().equalsIgnoreCase("AM")) {
                    datePickerFragment.setDefaultYear(0, false);
                    datePickerFragment.setMinimumDateInDatePicker(0, true);
                    datePickerFragment.setMaximumDateInDatePicker(true);
                } else {
                    datePickerFragment.setDefaultYear(0, false);
                    datePickerFragment.setMinimumDateInDatePicker(0, true);
                }
            }
        }

        // Shown through the activity's framework FragmentManager under the tag "timePicker".
        datePickerFragment.show(getActivity().getFragmentManager(), "timePicker");
    }

    private void populateMySelfInfo() {
        edtEmail.setText(PreferenceUtil.getEmail(getActivity()));
        edtFirstName.setText(PreferenceUtil.getFirstName(getActivity()));
        edtLastName.setText(PreferenceUtil.getLastName(getActivity()));
        edtMobile.setText(PreferenceUtil.getMobileNumber(getActivity()));
        // Assumes the stored DOB begins with a 10-character date; only that prefix is reformatted.
        String dateOfBirth = Utility.getnewDOBmmddyyyFromDateStr(PreferenceUtil.getUserDOB(getActivity()).substring(0, 10));
        dob = dateOfBirth;
        // The year is read from the last four characters of the reformatted string, so
        // "05/14/1990" gives 1990.
        patientAge = StringUtil.getAge(Integer.parseInt(dateOfBirth.substring(dateOfBirth.length() - 4)));
        tvDob.setText(dob);
        String gender = PreferenceUtil.getUserGender(getActivity());
        // Any stored gender other than Male or M, including an empty value, selects female.
        if (gender.equalsIgnoreCase("Male") || gender.equalsIgnoreCase("M")) {
            handleClickForGender(viewGender, 1);
        } else
            handleClickForGender(viewGender, 2);
    }

    /**
     * Email, mobile and the dob and patientAge fields are left as they are; validate reads the
     * cleared tvDob text, so the form still cannot be submitted without a new DOB.
     */
    private void dePopulateMySelfInfo() {
        edtFirstName.setText("");
        edtLastName.setText("");
        tvDob.setText("");
        handleClickForGender(viewGender, 0);
    }

    //work for making selection of gender
    void handleClickForGender(View view, int flag) {
        // The gender children are looked up inside the passed view on every call instead of being
        // kept in fields.
        LinearLayout layoutMale, layoutFemale;
        layoutMale = (LinearLayout) view.findViewById(R.id.layout_male);
        layoutFemale = (LinearLayout) view.findViewById(R.id.layout_female);

        TextView textViewMale, viewFemale;
        textViewMale = (TextView) view.findViewById(R.id.tv_male);
        viewFemale = (TextView) view.findViewById(R.id.tv_female);
        LinearLayout titleLayout = (LinearLayout) view.findViewById(R.id.ll_parent);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        Typeface tf = FontUtil.getFontStyle(getContext());
        viewFemale.setTypeface(tf);
        textViewMale.setTypeface(tf);
        // A flag other than 0, 1 or 2 only restyles the title row and fonts and leaves salutation
        // unchanged.
        if (flag == 0) {
            layoutMale.setBackgroundResource(R.drawable.white_bg1);
            layoutFemale.setBackgroundResource(R.drawable.white_bg1);
            textViewMale.setTextColor(getResources().getColor(R.color.text_grey_new));
            viewFemale.setTextColor(getResources().getColor(R.color.text_grey_new));
            salutation = "0";
        } else if (flag == 1) {
            layoutMale.setBackgroundResource(R.drawable.blue_bg1);
            layoutFemale.setBackgroundResource(R.drawable.white_bg1);
            textViewMale.setTextColor(getResources().getColor(R.color.white));
            viewFemale.setTextColor(getResources().getColor(R.color.text_grey_new));
            salutation = "1";
        } else if (flag == 2) {
            layoutMale.setBackgroundResource(R.drawable.white_bg1);
            layoutFemale.setBackgroundResource(R.drawable.blue_bg1);
            textViewMale.setTextColor(getResources().getColor(R.color.text_grey_new));
            viewFemale.setTextColor(getResources().getColor(R.color.white));
            salutation = "2";
        }
    }

    /**
     * Applies the same styling as handleClickForGender and then wires the male and female tiles to
     * select their codes.
     */
    void setClickLisnerForGenderView(View view) {
        LinearLayout layoutMale, layoutFemale;
        layoutMale = (LinearLayout) view.findViewById(R.id.layout_male);
        layoutFemale = (LinearLayout) view.findViewById(R.id.layout_female);

        TextView textViewMale, viewFemale;
        textViewMale = (TextView) view.findViewById(R.id.tv_male);
        viewFemale = (TextView) view.findViewById(R.id.tv_female);
        LinearLayout titleLayout = (LinearLayout) view.findViewById(R.id.ll_parent);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        Typeface tf = FontUtil.getFontStyle(getContext());
        viewFemale.setTypeface(tf);
        textViewMale.setTypeface(tf);
        layoutMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the viewGender field rather than the parameter; both refer to the same view
                // because initializeView passes viewGender.
                handleClickForGender(viewGender, 1);
            }
        });
        layoutFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClickForGender(viewGender, 2);
            }
        });

    }

    /**
     * Checks run in a fixed order and only the first failure is shown as a toast; true is returned
     * only when every check passes.
     */
    public boolean validate() {

        String delims = "/";
        // The split is done up front but is only indexed after the empty-DOB check, so that check
        // must stay ahead of the age check or dob_str[2] would be out of range.
        String[] dob_str = tvDob.getText().toString().split(delims);
        // An empty stored session is reported as an empty cart and blocks the checkout.
        if (PreferenceUtil.getString(getActivity(),"session").equalsIgnoreCase("")){
            ToastUtil.showToastShort(getActivity(),getString(R.string.cartempty));
            return false;
        }
        else if (TextUtils.isEmpty(edtFirstName.getText().toString())) {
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
        } else if (salutation.equalsIgnoreCase("0")) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.select_gender));
            return false;
        } else if (TextUtils.isEmpty(tvDob.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.enterpatientdate));
            return false;
        }
        else if(getAge(Integer.parseInt(dob_str[2]),Integer.parseInt(dob_str[0]),Integer.parseInt(dob_str[1])) < 10){
            ToastUtil.showToastShort(getActivity(),getResources().getString(R.string.dob_error));
            return false;
        }
        else if (TextUtils.isEmpty(edtEmail.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.enter_email));
            return false;
        } else if (!Validator.validateMail(edtEmail.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.enter_validemail));
            return false;
        } else if (TextUtils.isEmpty(edtMobile.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.enter_mobile));
            return false;
        } else if (edtMobile.getText().toString().length() < 10 || edtMobile.getText().toString().substring(0, 1).equals("0")) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.invalid_mobile));
            return false;
        } else if (TextUtils.isEmpty(tvPreferDate.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.enterprefereddate));
            return false;
        } else
            return true;

    }
    /**
     * Takes the difference in calendar years and subtracts one when today's day-of-year is still
     * before the birthday's day-of-year.
     */
    private int getAge(int _year, int _month, int _day) {

        Calendar cal = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        // Calendar months are zero-based, so the one-based month from the text is reduced by one.
        cal.set(_year, _month - 1, _day);
        int y;

        y = today.get(Calendar.YEAR) - cal.get(Calendar.YEAR);
        if (today.get(Calendar.DAY_OF_YEAR) < cal.get(Calendar.DAY_OF_YEAR)) {
            y -= 1;
        }
        // Passing the value through Integer and String returns y unchanged.
        Integer ageInt = new Integer(y);
        String ageS = ageInt.toString();

        return Integer.parseInt(ageS);
    }

    /**
     * Fills the request from the form and preferences; address, doctor, payment and slot fields
     * are sent as empty strings.
     */
    public void initializePatientModel() {
        patientDetailRequestModel = new PatientDetailRequestModel();
        patientDetailRequestModel.setFName(edtFirstName.getText().toString());
        patientDetailRequestModel.setLName(edtLastName.getText().toString());
        // The age goes as a string built from patientAge, not from the value validate computed.
        patientDetailRequestModel.setAge(patientAge + "");
        patientDetailRequestModel.setDOB(dob);
        patientDetailRequestModel.setGender(salutation);
        patientDetailRequestModel.setCity((PreferenceUtil.getSelectedCity(getContext())).getCityName());
        patientDetailRequestModel.setEmail(edtEmail.getText().toString());
        patientDetailRequestModel.setHNo("");
        patientDetailRequestModel.setLocality("");
        patientDetailRequestModel.setSociety("");
        patientDetailRequestModel.setPIN("");
        patientDetailRequestModel.setDRFName("");
        patientDetailRequestModel.setDRLName("");
        patientDetailRequestModel.setMobile(edtMobile.getText().toString());
        patientDetailRequestModel.setIP(Utility.getIPAddress(true));
        patientDetailRequestModel.setPreferredDate(prefferedDate);
        // Guest orders are sent with UID "-1" instead of the stored user id.
        if (PreferenceUtil.getGuestCheckout(getActivity())) {
            patientDetailRequestModel.setUID("-1");
        } else {
            patientDetailRequestModel.setUID(PreferenceUtil.getUserId(getActivity()));
        }
        patientDetailRequestModel.setSALUTATION(salutation);
        patientDetailRequestModel.setPAID("");
        patientDetailRequestModel.setPatientCode("");
        patientDetailRequestModel.setPreferredSlot("");
        patientDetailRequestModel.setRefAddressID("");
        patientDetailRequestModel.setState("");
        // Sends the same session string that validate required to be non-empty.
        patientDetailRequestModel.setSession(PreferenceUtil.getString(getActivity(),"session"));
    }

    @Override
    public void handleResponse(String url, String responseBody) {
        ProgressHUD.dismissDialog();
        // Navigation happens only when the second argument equals the path given to
        // savePatientDetail; the first argument is then passed on as "patient_detail".
        if (responseBody.equalsIgnoreCase("/MakeNewRadiologyOrderRead")) {
            BookingPreviewFragment bookingPreviewFragment = new BookingPreviewFragment();
            Bundle fragementArg = new Bundle();
            fragementArg.putString("patient_detail", url);
            // The preview is given page id "1" along with the patient data.
            fragementArg.putString("pageid","1");
            bookingPreviewFragment.setArguments(fragementArg);
            setFragment(bookingPreviewFragment, "booking_preview");
        }
    }

    @Override
    public void handleErrorMessage(Object responseBody) {
        ProgressHUD.dismissDialog();
        ToastUtil.showToastShort(getActivity(), (String) responseBody);
    }
    /**
     * Sets the checkout title and hides the city spinner when the host is BookATestActivity or
     * TestPackageActivity; any other host only gets the title.
     */
    @Override
    public void updateTilte() {
        super.updateTilte();
        ((BaseActivity) getActivity()).setTitle(getString(R.string.checkoutdetail));
        if(getActivity() instanceof BookATestActivity) {
            ((BookATestActivity)getActivity()).setVisiblityCitySpinner(false);
        }
        else if(getActivity() instanceof TestPackageActivity) {
            ((TestPackageActivity)getActivity()).setVisiblityCitySpinner(false);
        }
    }
    @Override
    public void onResume(){
        super.onResume();
        // Logged on each resume, so returning to this screen counts as another view.
        GoogleAnalytics.logScreen("Checkout-Patient DetailS");
    }

    /**
     * Regular type for the inputs and labels, and bold only for the details heading.
     */
    public void setCustomFont() {
        Typeface tf = FontUtil.getFontStyle(getContext());
        Typeface btf= FontUtil.getBoldFontStyle(getContext());
        edtFirstName.setTypeface(tf);
        edtLastName.setTypeface(tf);
        tvDob.setTypeface(tf);
        edtEmail.setTypeface(tf);
        edtMobile.setTypeface(tf);
        tvPreferDate.setTypeface(tf);
        tv_makepayment.setTypeface(tf);
        tv_detailstext.setTypeface(btf);
        tv_self.setTypeface(tf);

    }
}
