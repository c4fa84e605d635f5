/*
 * Builds a test-booking request from the form and sends it through RequestController, closing the
 * screen once handleResponse receives the "/BookIdontKnowTest" reply. The attachment is shared
 * state. A camera or gallery image is uploaded at once by uploadFile on a worker thread, and the
 * JSON reply fills attachname. A file picked in DigiLockerFragment sets attachname directly with
 * digilocker "1", and download_file only fetches its preview. fetch_docs runs for logged-in users
 * and sets flag, which decides whether selectImage offers the locker option. Permission grants and
 * activity results come back through onRequestPermissionsResult and onActivityResult, which
 * continue each pick.
 */
package zalberen.com.zalberen.TestBooking.Ui.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.fragment.DatePickerFragment;
import base.listeners.DateTimeListeners;
import base.ui.ProgressHUD;
import base.ui.SpinAdapter;
import base.util.DateAndTimeUtil;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.ImageCacheUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.StringUtil;
import base.util.ToastUtil;
import base.util.Utility;
import base.util.Validator;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.DigiLocker.Model.DigiLockerModel;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Controler.RequestController;
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientPrecedenceRequest;

/**
 * This Fragment collects the patient's details and a prescription attachment for a test booking
 */
public class PatientPrescriptionFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, IScreen, DateTimeListeners, CityFragment.OnCitySelectListener, DigiLockerFragment.OnFileSelectListener {
    /**
     * Activity-result code for the picker started through ImageCacheUtil.selectFromGallery. Its
     * results are parsed in onResultPictureDate, not in onActivityResult, which routes only
     * PICK_IMAGE_REQUEST and CAMERA_REQUEST.
     */
    private static final int GALERY_REQUEST = 1889;
    Spinner spinCity;
    /**
     * Holds what ImageCacheUtil.convertImageToByte returns for the image picked under
     * GALERY_REQUEST.
     */
    String patientReportImage;
    LinearLayout ltPrescriptionParent, layout_presc;
    List<String> genderList;
    LinearLayout lvPreferredDate;
    TextView tvPreferDate, tv_city, tv_digilocker_file, tv_textdetails, tv_bookself, tv_submit, tv_attachpres;
    ArrayList<String> ecomCities;
    ImageView imageview_presc, iv_viewimage, iv_close;
    LinearLayout ltattachpresc, ll_attachpres, layout_digilocker, layout_bookingself;
    EditText edtName, edtMobile, edtEmail, edtAddress, edtOther;
    Switch switchSelf;
    RelativeLayout rlSubmit,layout_attachimage;
    String prefferedDate;
    /**
     * Multipart endpoint that uploadFile posts camera and gallery images to. Its JSON reply fills
     * attachname, attachpath and attachsize.
     */
    public static final String UPLOAD_URL = "https://diagnostics.example/api/publish/UploadBookTestFile";
    /**
     * Written by onItemSelected from the spinner. The submit path reads tv_city instead, which
     * CityFragment or the self switch fills.
     */
    String cityName = "";
    boolean bChecked;
    /**
     * Permission request code used by isStoragePermissionGranted when it asks for
     * WRITE_EXTERNAL_STORAGE. On a grant, onRequestPermissionsResult opens the camera.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 23;
    /**
     * Attachment metadata written from more than one place. uploadFile's worker thread sets all
     * three through json_fileupload, onFileSelect sets attachname for a locker file, and iv_close
     * blanks all three. The submit sends attachname as the image attachment.
     */
    String attachpath,attachname,attachsize;
    /**
     * Content URI of the current camera or gallery image. The upload thread reads it, so the
     * selection method must assign it before the thread starts.
     */
    Uri filepath_presc;
    /**
     * Activity-result codes for the gallery chooser (1) and camera capture (2), which
     * onActivityResult dispatches on. The values 23, 24 and 25 below are permission request codes,
     * which form a separate set from these.
     */
    private int PICK_IMAGE_REQUEST = 1;
    private int CAMERA_REQUEST = 2;
    /**
     * Permission request code for CAMERA, sent from pickimage2. A grant continues to the
     * storage-permission check.
     */
    public static final int CAMERA = 24;
    /**
     * Permission request code for READ_EXTERNAL_STORAGE, sent from pickimage. A grant launches the
     * gallery chooser.
     */
    public static final int REQUEST_READ_EXTERNAL_STORAGE = 25;
    Bitmap bitmap_presc,bitmapattach;
    Uri attach_path;
    /**
     * Sent as IsDGLocker with the booking. onFileSelect sets it to "1" when a locker file is
     * chosen; a camera or gallery image, or a tap on iv_close, resets it to "0".
     */
    String digilocker="0";
    /**
     * Written by onResultPictureDate with the last path segment of the picked image. The local
     * variable of the same name in uploadFile shadows it, so uploads leave this field unchanged.
     */
    String fileName = "";
    /**
     * Parsed from ECOM_CITIES in setDataToView, in the same order as ecomCities, so one spinner
     * position indexes both.
     */
    BookTestCitiesModel[] bookTestCitiesModels;
    /**
     * Becomes non-zero once fetch_docs sees at least one entry under "filedetails", and
     * selectImage then adds the document option. It starts at 0 and fetch_docs runs only after
     * login, so logged-out users always see two options.
     */
    int flag = 0;
    /**
     * Static JSON array of CID and CityName pairs. setDataToView maps it with Gson to
     * BookTestCitiesModel and keeps only the names, in array order, for the spinner and the city
     * picker.
     */
    String ECOM_CITIES = "[{\n" +
            "\t\"CID\": 2,\n" +
            "\t\"CityName\": \"Delhi NCR\"\n" +
            "}, {\n" +
            "\t\"CID\": 3,\n" +
            "\t\"CityName\": \"Bengaluru\"\n" +
            "}, {\n" +
            "\t\"CID\": 4,\n" +
            "\t\"CityName\": \"Kolkata\"\n" +
            "}, {\n" +
            "\t\"CID\": 5,\n" +
            "\t\"CityName\": \"Mumbai\"\n" +
            "}, {\n" +
            "\t\"CID\": 6,\n" +
            "\t\"CityName\": \"Chandigarh\"\n" +
            "}, {\n" +
            "\t\"CID\": 7,\n" +
            "\t\"CityName\": \"Agartala\"\n" +
            "}, {\n" +
            "\t\"CID\": 8,\n" +
            "\t\"CityName\": \"Agra\"\n" +
            "}, {\n" +
            "\t\"CID\": 9,\n" +
            "\t\"CityName\": \"Aligarh\"\n" +
            "}, {\n" +
            "\t\"CID\": 10,\n" +
            "\t\"CityName\": \"Allahabad\"\n" +
            "}, {\n" +
            "\t\"CID\": 11,\n" +
            "\t\"CityName\": \"Ambala\"\n" +
            "}, {\n" +
            "\t\"CID\": 12,\n" +
            "\t\"CityName\": \"Amritsar\"\n" +
            "}, {\n" +
            "\t\"CID\": 13,\n" +
            "\t\"CityName\": \"anantnag\"\n" +
            "}, {\n" +
            "\t\"CID\": 14,\n" +
            "\t\"CityName\": \"Aurangabad\"\n" +
            "}, {\n" +
            "\t\"CID\": 15,\n" +
            "\t\"CityName\": \"Bareilly\"\n" +
            "}, {\n" +
            "\t\"CID\": 16,\n" +
            "\t\"CityName\": \"Bathinda\"\n" +
            "}, {\n" +
            "\t\"CID\": 17,\n" +
            "\t\"CityName\": \"Bhopal\"\n" +
            "}, {\n" +
            "\t\"CID\": 18,\n" +
            "\t\"CityName\": \"Bhubneswer\"\n" +
            "}, {\n" +
            "\t\"CID\": 19,\n" +
            "\t\"CityName\": \"Chennai\"\n" +
            "}, {\n" +
            "\t\"CID\": 20,\n" +
            "\t\"CityName\": \"Coimbatore\"\n" +
            "}, {\n" +
            "\t\"CID\": 21,\n" +
            "\t\"CityName\": \"Cuttack\"\n" +
            "}, {\n" +
            "\t\"CID\": 22,\n" +
            "\t\"CityName\": \"Dehradun\"\n" +
            "}, {\n" +
            "\t\"CID\": 23,\n" +
            "\t\"CityName\": \"Goa (Panaji)\"\n" +
            "}, {\n" +
            "\t\"CID\": 24,\n" +
            "\t\"CityName\": \"Gorakhpur\"\n" +
            "}, {\n" +
            "\t\"CID\": 25,\n" +
            "\t\"CityName\": \"Guwahati\"\n" +
            "}, {\n" +
            "\t\"CID\": 26,\n" +
            "\t\"CityName\": \"Gwalior\"\n" +
            "}, {\n" +
            "\t\"CID\": 27,\n" +
            "\t\"CityName\": \"Haldwani\"\n" +
            "}, {\n" +
            "\t\"CID\": 28,\n" +
            "\t\"CityName\": \"Hissar\"\n" +
            "}, {\n" +
            "\t\"CID\": 29,\n" +
            "\t\"CityName\": \"Hoshiarpur\"\n" +
            "}, {\n" +
            "\t\"CID\": 30,\n" +
            "\t\"CityName\": \"Howrah\"\n" +
            "}, {\n" +
            "\t\"CID\": 31,\n" +
            "\t\"CityName\": \"Hyderabad\"\n" +
            "}, {\n" +
            "\t\"CID\": 32,\n" +
            "\t\"CityName\": \"Indore-2\"\n" +
            "}, {\n" +
            "\t\"CID\": 33,\n" +
            "\t\"CityName\": \"Jabalpur\"\n" +
            "}, {\n" +
            "\t\"CID\": 34,\n" +
            "\t\"CityName\": \"Jaipur\"\n" +
            "}, {\n" +
            "\t\"CID\": 35,\n" +
            "\t\"CityName\": \"Jallandhar\"\n" +
            "}, {\n" +
            "\t\"CID\": 36,\n" +
            "\t\"CityName\": \"Jammu\"\n" +
            "}, {\n" +
            "\t\"CID\": 37,\n" +
            "\t\"CityName\": \"Jodhpur\"\n" +
            "}, {\n" +
            "\t\"CID\": 38,\n" +
            "\t\"CityName\": \"Kangra\"\n" +
            "}, {\n" +
            "\t\"CID\": 39,\n" +
            "\t\"CityName\": \"Kanpur\"\n" +
            "}, {\n" +
            "\t\"CID\": 40,\n" +
            "\t\"CityName\": \"Karnal\"\n" +
            "}, {\n" +
            "\t\"CID\": 41,\n" +
            "\t\"CityName\": \"Lucknow\"\n" +
            "}, {\n" +
            "\t\"CID\": 42,\n" +
            "\t\"CityName\": \"Ludhiana\"\n" +
            "}, {\n" +
            "\t\"CID\": 43,\n" +
            "\t\"CityName\": \"mandi\"\n" +
            "}, {\n" +
            "\t\"CID\": 44,\n" +
            "\t\"CityName\": \"Meerut\"\n" +
            "}, {\n" +
            "\t\"CID\": 45,\n" +
            "\t\"CityName\": \"Mohali\"\n" +
            "}, {\n" +
            "\t\"CID\": 46,\n" +
            "\t\"CityName\": \"Mysore\"\n" +
            "}, {\n" +
            "\t\"CID\": 47,\n" +
            "\t\"CityName\": \"Nasik\"\n" +
            "}, {\n" +
            "\t\"CID\": 48,\n" +
            "\t\"CityName\": \"Panchkula\"\n" +
            "}, {\n" +
            "\t\"CID\": 49,\n" +
            "\t\"CityName\": \"Panipat\"\n" +
            "}, {\n" +
            "\t\"CID\": 50,\n" +
            "\t\"CityName\": \"Pathankot\"\n" +
            "}, {\n" +
            "\t\"CID\": 51,\n" +
            "\t\"CityName\": \"Patiala\"\n" +
            "}, {\n" +
            "\t\"CID\": 52,\n" +
            "\t\"CityName\": \"Patna\"\n" +
            "}, {\n" +
            "\t\"CID\": 53,\n" +
            "\t\"CityName\": \"Pune\"\n" +
            "}, {\n" +
            "\t\"CID\": 54,\n" +
            "\t\"CityName\": \"Raipur\"\n" +
            "}, {\n" +
            "\t\"CID\": 55,\n" +
            "\t\"CityName\": \"Ranchi\"\n" +
            "}, {\n" +
            "\t\"CID\": 56,\n" +
            "\t\"CityName\": \"Rewari\"\n" +
            "}, {\n" +
            "\t\"CID\": 57,\n" +
            "\t\"CityName\": \"Rohtak\"\n" +
            "}, {\n" +
            "\t\"CID\": 58,\n" +
            "\t\"CityName\": \"shimla\"\n" +
            "}, {\n" +
            "\t\"CID\": 59,\n" +
            "\t\"CityName\": \"Silchar\"\n" +
            "}, {\n" +
            "\t\"CID\": 60,\n" +
            "\t\"CityName\": \"Siliguri\"\n" +
            "}, {\n" +
            "\t\"CID\": 61,\n" +
            "\t\"CityName\": \"Sonepat\"\n" +
            "}, {\n" +
            "\t\"CID\": 62,\n" +
            "\t\"CityName\": \"srinagar\"\n" +
            "}, {\n" +
            "\t\"CID\": 63,\n" +
            "\t\"CityName\": \"Thane\"\n" +
            "}, {\n" +
            "\t\"CID\": 64,\n" +
            "\t\"CityName\": \"Vadodara\"\n" +
            "}, {\n" +
            "\t\"CID\": 65,\n" +
            "\t\"CityName\": \"Varanasi (Godowlia)\"\n" +
            "}, {\n" +
            "\t\"CID\": 66,\n" +
            "\t\"CityName\": \"Varanasi (Naria Road)\"\n" +
            "}, {\n" +
            "\t\"CID\": 67,\n" +
            "\t\"CityName\": \"Vashi\"\n" +
            "}, {\n" +
            "\t\"CID\": 68,\n" +
            "\t\"CityName\": \"Vijayawada\"\n" +
            "}]";
    /**
     * Applies the locale to the activity's resources before inflation, so the layout's strings
     * resolve in the language stored in preferences. initializeView must run before setCustomFont
     * and setDataToView because both use the views it looks up.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //set locale
        String language = PreferenceUtil.getLANGUAGE(getContext());
        Locale myLocale = new Locale(language);
        // Locale.setDefault changes the default for the whole process, not only for this screen.
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getActivity().getBaseContext().getResources().updateConfiguration(config,
                getActivity().getBaseContext().getResources().getDisplayMetrics());

        View rootView = inflater.inflate(R.layout.add_detail_layout, container, false);
        // Keeps the soft keyboard hidden when the screen opens, so no field raises it on entry.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initializeView(rootView);
        setCustomFont();
        setDataToView();
        return rootView;
    }

    /**
     * Runs on every resume, so the title and the analytics screen event are set again each time
     * the fragment comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity) this.getActivity()).setTitle(getString(R.string.bookatest_title));
        GoogleAnalytics.logScreen("Book a Test");
    }

    /**
     * Builds ecomCities from the parsed models in order. The tv_city click hands the same list to
     * CityFragment, so any change to ECOM_CITIES reaches both the spinner and the city picker.
     */
    private void setDataToView() {
        Gson gson= new Gson();
        ecomCities= new ArrayList<>();
        bookTestCitiesModels=gson.fromJson(ECOM_CITIES,BookTestCitiesModel[].class );
        for(int i=0;i<bookTestCitiesModels.length;i++){
            ecomCities.add(bookTestCitiesModels[i].getCityName());
        }
        final SpinAdapter<String> bookTestCity = new SpinAdapter<>(getActivity(), R.layout.spinner_item_view, ecomCities);
        spinCity.setAdapter(bookTestCity);
    }

    /**
     * Looks up all views, then shows the book-for-self row and calls fetch_docs only for logged-in
     * users, so flag can become non-zero only after login. Click and selection listeners are wired
     * at the end.
     */
    private void initializeView(View rootView) {
        edtName = (EditText) rootView.findViewById(R.id.edt_name);
        edtMobile = (EditText) rootView.findViewById(R.id.edt_mobile);
        lvPreferredDate = (LinearLayout) rootView.findViewById(R.id.lv_preferredDate);
        edtEmail = (EditText) rootView.findViewById(R.id.edt_email);
        tvPreferDate = (TextView) rootView.findViewById(R.id.tv_preferDate);
        edtAddress = (EditText) rootView.findViewById(R.id.edt_address);
        spinCity = (Spinner) rootView.findViewById(R.id.spin_city);
        edtOther = (EditText) rootView.findViewById(R.id.edt_other);
        ltPrescriptionParent = (LinearLayout) rootView.findViewById(R.id.lt_prescriptionParent);
        layout_bookingself= (LinearLayout) rootView.findViewById(R.id.layout_bookingself);
        ltattachpresc= (LinearLayout) rootView.findViewById(R.id.lt_attachpresc);
        iv_viewimage= (ImageView)rootView.findViewById(R.id.imv_viewimage);
        layout_presc= (LinearLayout)rootView.findViewById(R.id.cv_image);
        rlSubmit = (RelativeLayout) rootView.findViewById(R.id.rl_submit);
        tv_city= (TextView) rootView.findViewById(R.id.tv_city);
        tv_digilocker_file= (TextView) rootView.findViewById(R.id.tv_digilocker_file);
        layout_digilocker= (LinearLayout) rootView.findViewById(R.id.layout_digilocker);
        layout_attachimage = (RelativeLayout) rootView.findViewById(R.id.layout_attachimage);
        iv_close= (ImageView) rootView.findViewById(R.id.iv_close);
        ll_attachpres= (LinearLayout) rootView.findViewById(R.id.ll_attachpresc);
        imageview_presc= (ImageView) rootView.findViewById(R.id.imageview_presc);
        tvPreferDate.setOnClickListener(this);
        switchSelf= (Switch) rootView.findViewById(R.id.switch_self);
        tv_textdetails= (TextView) rootView.findViewById(R.id.tv_textdetails);
        tv_bookself = (TextView) rootView.findViewById(R.id.tv_bookingself);
        tv_attachpres= (TextView) rootView.findViewById(R.id.tv_attachpresc);
        tv_submit= (TextView) rootView.findViewById(R.id.btn_submit);



        // The self switch copies the stored profile, so its row is hidden when no user is logged
        // in.
        if(PreferenceUtil.getLoginStatus(getContext())){
            layout_bookingself.setVisibility(View.VISIBLE);
        }else{
            layout_bookingself.setVisibility(View.GONE);
        }
        // Turning the switch on copies the stored profile into the form. Turning it off blanks
        // name, email, mobile and city, including values typed by hand.
        switchSelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true)
                    populateMySelfInfo();
                else
                    dePopulateMySelfInfo();
            }
        });

        if(PreferenceUtil.getLoginStatus(getActivity())) {
            fetch_docs();
        }

        //Setting OnClick Listeners
        tv_city.setOnClickListener(this);
        rlSubmit.setOnClickListener(this);
        ltPrescriptionParent.setOnClickListener(this);
        lvPreferredDate.setOnClickListener(this);
        ll_attachpres.setOnClickListener(this);
        spinCity.setOnItemSelectedListener(this);
        iv_close.setOnClickListener(this);
    }

    /**
     * Any exception while reading preferences is logged and leaves the fields already set in
     * place. For example, if reading the mobile number throws, email and name stay filled and the
     * city is left as it was.
     */
    private void populateMySelfInfo() {
        try {
            edtEmail.setText(PreferenceUtil.getEmail(getActivity()));
            edtName.setText(PreferenceUtil.getFirstName(getActivity()));
            edtMobile.setText(PreferenceUtil.getMobileNumber(getActivity()));
            tv_city.setText(PreferenceUtil.getLocationName(getActivity()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void dePopulateMySelfInfo(){
        edtName.setText("");
        edtEmail.setText("");
        edtMobile.setText("");
        tv_city.setText("");
    }

    /**
     * Dispatches on view id. The close icon, the attach button, the prescription parent, the date
     * row, the city text and the submit row each start a different flow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clears the attachment state and shows the attach button again. digilocker goes back
            // to "0", so the next submit carries no locker flag.
            case R.id.iv_close:
                attachname="";
                attachpath="";
                attachsize="";
                layout_attachimage.setVisibility(View.GONE);
                layout_digilocker.setVisibility(View.GONE);
                ll_attachpres.setVisibility(View.VISIBLE);
                digilocker="0";
                break;
            case R.id.ll_attachpresc:
                selectImage();

                break;
            // Uses the separate GALERY_REQUEST route, whose result is read in onResultPictureDate
            // rather than by the upload path.
            case R.id.lt_prescriptionParent:
                ImageCacheUtil.selectFromGallery(getActivity(), GALERY_REQUEST);
                break;
            case R.id.lv_preferredDate:
                showDatePickerDialog(tvPreferDate);
                break;
            // Opens CityFragment with the city names. The choice comes back through onCitySelect
            // into tv_city.
            case R.id.tv_city:
                CityFragment cityFragment= new CityFragment();
                Bundle bundle= new Bundle();
                bundle.putStringArrayList("cities",ecomCities);
                cityFragment.setArguments(bundle);
                setFragment(cityFragment,"locality_fragment");
                break;

            // validate stops at the first empty or invalid field. The request then carries name,
            // mobile, email, the tv_city text, the digilocker flag and attachname; preferred date,
            // address and condition are sent as empty strings. The reply arrives in handleResponse
            // or handleErrorMessage under the tag "/BookIdontKnowTest".
            case R.id.rl_submit:
                if(validate()){
                    PatientPrecedenceRequest request = new PatientPrecedenceRequest();
                    request.setName(edtName.getText().toString());
                    request.setMobile(edtMobile.getText().toString());
                    request.setPreferredDate("");
                    request.setEmail(edtEmail.getText().toString());
                    request.setAddress("");
                    request.setCity(tv_city.getText().toString());
                    request.setCondition("");
                    request.setIsDGLocker(digilocker);
                    request.setImgAttach(attachname);
                    request.setIP(Utility.getIPAddress(true));
                    Log.e("presc_request", new Gson().toJson(request));
                    // handleResponse or handleErrorMessage dismisses the progress dialog shown
                    // here. Without a connection, no request is made and no dialog is shown.
                    if (NetworkUtil.checkInternetConnection(getActivity())) {
                        ProgressHUD.showDialog(getActivity(), "", false);
                        new RequestController().savePatientPrescription(request, this, "/BookIdontKnowTest");
                    } else {
                        ToastUtil.showToastLong(getActivity(), getString(R.string.no_internet_connection));
                    }

                }
                break;

            default:
                break;
        }
    }

    /**
     * The view passed in is handed back to setDate, which matches it by id. For tv_dob the
     * default-year argument is 10. Any other view gets 0 plus a minimum date, and the AM and PM
     * branches set the picker up the same way.
     */
    public void showDatePickerDialog(View view) {
        DatePickerFragment mDatePickerFragment = new DatePickerFragment();
        mDatePickerFragment.setDateTimeListeners(PatientPrescriptionFragment.this, view);

        if (view.getId() == R.id.tv_dob)
            mDatePickerFragment.setDefaultYear(10, false);
        else if (DateAndTimeUtil.getCurrentTime().equalsIgnoreCase("AM")) {
            mDatePickerFragment.setDefaultYear(0, false);

            mDatePickerFragment.setMinimumDateInDatePicker(0, true);
        } else {
            mDatePickerFragment.setDefaultYear(0, false);

            mDatePickerFragment.setMinimumDateInDatePicker(0, true);
        }
        // Shows the dialog through the activity's framework FragmentManager, not a support one.
        mDatePickerFragment.show(getActivity().getFragmentManager(), "timePicker");
    }

    /**
     * Checks run in order and only the first failure is toasted. The mobile rule checks length
     * only: "98765" (5 characters) fails with invalid_mobile, while any text of 10 or more
     * characters passes. No attachment is required.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(edtName.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.entername));
            return false;
        } else if (TextUtils.isEmpty(edtMobile.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.entermobile));
            return false;
        } else if (edtMobile.getText().toString().length() < 10) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.invalid_mobile));
            return false;
        } else if (TextUtils.isEmpty(edtEmail.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.enteremailaddr));
            return false;
        } else if (!Validator.validateMail(edtEmail.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.entervalidemailaddr));
            return false;
        } else if (TextUtils.isEmpty(tv_city.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.entercity));
            return false;
        }
        return true;
    }

    /**
     * Handles GALERY_REQUEST results. It resolves the file path through the MediaStore DATA
     * column, keeps the last segment in fileName and stores the converted image in
     * patientReportImage. Other request codes pass through the switch untouched.
     */
    public void onResultPictureDate(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GALERY_REQUEST:

                // Expects a non-null result intent whose URI resolves, through MediaStore, to a
                // row with a DATA path.
                Uri selectedImageUri = data.getData();
                String[] projection = {MediaStore.Images.Media.DATA};
                CursorLoader cursorLoader = new CursorLoader(getActivity(), selectedImageUri, projection, null, null, null);
                // loadInBackground runs the query synchronously on the calling thread.
                Cursor cursor = cursorLoader.loadInBackground();
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String selectedImagePath = cursor.getString(column_index);
                cursor.close();

                // keep the last path segment as the file name
                StringTokenizer st = new StringTokenizer(selectedImagePath, "/");
                // Each token overwrites fileName. For "/sdcard/DCIM/rx.jpg" the tokens are sdcard,
                // DCIM and rx.jpg, so fileName ends as rx.jpg. An empty path yields no tokens and
                // leaves fileName unchanged.
                while (st.hasMoreElements()) {
                    fileName = st.nextElement().toString();
                }

                patientReportImage = ImageCacheUtil.convertImageToByte(selectedImagePath);
                break;


        }
    }

    /**
     * The progress dialog is dismissed for any tag. For the booking tag the reply body is not
     * inspected: reaching this method counts as success, so the toast is shown and the screen is
     * closed with onBackPressed.
     */
    @Override
    public void handleResponse(String response, String tag) {

        ProgressHUD.dismissDialog();
        if (tag.equalsIgnoreCase("/BookIdontKnowTest")) {
            try {
                Gson gson = new Gson();
                ToastUtil.showToastShort(getActivity(), getString(R.string.booking_submited_successfully));
                ((BaseActivity)getActivity()).onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The message is cast to String, so callers must pass a String. The dialog is dismissed first
     * so the screen is usable after the toast.
     */
    @Override
    public void handleErrorMessage(Object message) {
        ProgressHUD.dismissDialog();
        ToastUtil.showToastLong(getActivity(), (String) message);
    }

    @Override
    public void setDate(int year, int month, int day, View view) {
        // Only tv_preferDate is handled; a date for any other view id is ignored.
        switch (view.getId()) {
            case R.id.tv_preferDate:
                prefferedDate = StringUtil.getDateWithMmDdYy(getActivity(), year, month, day, "");
                tvPreferDate.setText(prefferedDate);
                break;
        }
    }

    @Override
    public void setTime(int hour, int minute) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position reads the model at the same index, so the spinner list and
        // bookTestCitiesModels must stay in the same order. AdapterView calls this only with a
        // real selection (>= 0); with none it calls onNothingSelected instead.
        cityName = bookTestCitiesModels[position].getCityName();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Shows a source dialog. When flag is non-zero a third item opens DigiLockerFragment, whose
     * pick returns through onFileSelect; when flag is 0, only camera and gallery are offered.
     * Items are matched by their localized text, so the labels in the list and in the comparisons
     * must come from the same string resources.
     */
    private void selectImage() {
        if(flag!=0) {
            final CharSequence[] items = {getString(R.string.takephoto), getString(R.string.choosephoto), getString(R.string.choosedocument)};
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getString(R.string.selectsource));
            builder.setIcon(R.drawable.icon_camera);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {

                    if (items[item].equals(getString(R.string.takephoto))) {
                        pickimage2();
                    } else if (items[item].equals(getString(R.string.choosephoto))) {
                        pickimage();
                    } else if (items[item].equals(getString(R.string.choosedocument))) {
                        // Reuses the tag "locality_fragment", the same tag CityFragment is shown
                        // with.
                        DigiLockerFragment digiFragment = new DigiLockerFragment();
                        setFragment(digiFragment, "locality_fragment");
                    }
                }

            });
            builder.show();
        }else{
            final CharSequence[] items = {getString(R.string.takephoto), getString(R.string.choosephoto)};
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getString(R.string.selectsource));
            builder.setIcon(R.drawable.icon_camera);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {

                    if (items[item].equals(getString(R.string.takephoto))) {
                        pickimage2();
                    } else if (items[item].equals(getString(R.string.choosephoto))) {
                        pickimage();
                    }

                }

            });
            builder.show();
        }
    }

    /**
     * Takes the "data" extra bitmap from the capture intent, saves it to MediaStore through
     * getImageUri and shows it. A worker thread then resolves the URI to a file path and calls
     * uploadFile. Any exception, such as an intent with no extras, is logged before the thread
     * starts.
     */
    public void onselectfromcamera(Intent data) {
        if (data != null) {
            try {
                bitmap_presc = (Bitmap) data.getExtras().get("data");
                filepath_presc = getImageUri(getContext(), bitmap_presc);
                imageview_presc.setVisibility(View.VISIBLE);
                ll_attachpres.setVisibility(View.GONE);
                imageview_presc.setImageBitmap(bitmap_presc);
                layout_digilocker.setVisibility(View.GONE);
                layout_attachimage.setVisibility(View.VISIBLE);
                // A camera image replaces a locker file, so the flag returns to "0".
                digilocker = "0";
                Log.e("fsfd",attachname + attachsize + attachpath + digilocker);
                // uploadFile does blocking network I/O, so it runs off the main thread and posts
                // its UI changes back with runOnUiThread.
                Thread uploadimage = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        uploadFile(getRealPathFromUri(filepath_presc));
                    }
                });
                uploadimage.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Called from onActivityResult only after RESULT_OK with a non-null URI. It decodes the full
     * image for the preview, then uploads in the background like the camera path. An IOException
     * while decoding skips both the preview and the upload.
     */
    public void onselectfromgallery(Intent data) {

        filepath_presc = data.getData();

        if (!filepath_presc.toString().equals(null)) {
            try {
                bitmap_presc = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), filepath_presc);
                imageview_presc.setVisibility(View.VISIBLE);
                layout_attachimage.setVisibility(View.VISIBLE);
                imageview_presc.setImageBitmap(bitmap_presc);
                digilocker="0";
                ll_attachpres.setVisibility(View.GONE);
                layout_digilocker.setVisibility(View.GONE);
                Thread uploadimage = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        uploadFile(getRealPathFromUri(filepath_presc));

                    }
                });
                uploadimage.start();

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery results need RESULT_OK and a URI. Camera results go to onselectfromcamera for
        // any result code, and that method ignores a null intent.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {
            onselectfromgallery(data);
        } else if (requestCode == CAMERA_REQUEST) {
            onselectfromcamera(data);
        }
    }

    /**
     * Inserts the bitmap into the shared media store under the title "Title" and parses the URI
     * string that insertImage returns. getRealPathFromUri then maps that URI to a file path for
     * the upload.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
    /**
     * Extracts a row id from the URI and queries that row's DATA column. Returns "" when no row
     * matches or anything throws. uploadFile turns "" into an error toast, because new File("") is
     * not a file.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String path = "";
        try {
            String wholeID = null;
            // Below KitKat the id is the last '/'-separated piece of the path; for example,
            // "/external/images/media/57" gives "57".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                wholeID = contentUri.getPath();
                String[] aSplitResult = null;
                if (wholeID != null) {
                    aSplitResult = wholeID.split("/");
                }
                wholeID = aSplitResult[aSplitResult.length - 1];
            } else {
                // From KitKat on, the last segment is split on ':'. "image:57" gives "57", and a
                // plain "57" has no colon and stays "57".
                wholeID = contentUri.getLastPathSegment();
                String[] aSplitResult = wholeID.split(":");
                wholeID = aSplitResult[aSplitResult.length - 1];
            }
            String[] column = {MediaStore.Images.Media.DATA};
            String sel = MediaStore.Images.Media._ID + "=?";
            // The id is bound as the argument of _ID=? and the query runs against the same URI.
            Cursor cursor = getActivity().getContentResolver().query(contentUri, column, sel, new String[]{wholeID}, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(column[0]);
                path = cursor.getString(columnIndex);
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return path;
    }
    /**
     * Runs on a worker thread. It shows the progress dialog on the UI thread, posts the file as
     * one multipart part named "uploaded_file", parses the reply into the attach fields and posts
     * a dismiss and a toast back on each handled path. Returns the HTTP status, or 0 when the file
     * is missing or an exception occurs before a status is read.
     */
    public int uploadFile(final String selectedFilePath) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressHUD.showDialog(getContext(),"",false);
            }
        });

        int serverResponseCode = 0;

        HttpURLConnection connection = null;
        DataOutputStream dataOutputStream = null;
        FileInputStream fileInputStream = null;


        String lineEnd = "\r\n";
        String twoHyphens = "--";
        String boundary = "*****";
        String lineePrefix = "uploaded_file";
        int bytesRead, bytesAvailable, bufferSize;
        byte[] buffer;
        // Caps each read at 1 MiB (1 * 1024 * 1024 = 1,048,576 bytes) however large the file is.
        int maxBufferSize = 1 * 1024 * 1024;
        String[] parts = selectedFilePath.split("/");
        final String fileName = parts[parts.length - 1];

        File selectedFile = new File(selectedFilePath);
        // Covers a missing file and the empty path that getRealPathFromUri returns on failure.
        if (!selectedFile.isFile()) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHUD.dismissDialog();
                    ToastUtil.showToastShort(getActivity(), "error");
                }
            });
            return 0;
        } else {
            try {
                fileInputStream = new FileInputStream(selectedFile);
                URL url = new URL(UPLOAD_URL);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("ENCTYPE", "multipart/form-data");
                // The boundary in this header must match the "--*****" delimiter lines written to
                // the body; changing one without the other breaks the parsing on the receiving
                // end.
                connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                connection.setRequestProperty(lineePrefix, selectedFilePath);
                dataOutputStream = new DataOutputStream(connection.getOutputStream());
                // Body layout: "--*****\r\n", the Content-Disposition line with the full path as
                // the filename, an empty line, the raw file bytes, then "\r\n--*****--\r\n" to
                // close the multipart body.
                dataOutputStream.writeBytes(twoHyphens + boundary + lineEnd);

                dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"uploaded_file\";filename=\""
                        + selectedFilePath + "\"" + lineEnd);

                dataOutputStream.writeBytes(lineEnd);

                bytesAvailable = fileInputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                buffer = new byte[bufferSize];

                bytesRead = fileInputStream.read(buffer, 0, bufferSize);




                // When available() reports 0, bufferSize becomes 0, and a zero-length read returns
                // 0, which ends the loop.
                while (bytesRead > 0) {
                    dataOutputStream.write(buffer, 0, bufferSize);
                    bytesAvailable = fileInputStream.available();
                    bufferSize = Math.min(bytesAvailable, maxBufferSize);
                    bytesRead = fileInputStream.read(buffer, 0, bufferSize);


                }

                dataOutputStream.writeBytes(lineEnd);
                dataOutputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

                // getResponseCode sends the request and waits for the status, so everything must
                // be written to dataOutputStream before this call.
                serverResponseCode = connection.getResponseCode();
                int attach_status=connection.getResponseCode();
                StringBuilder sb = new StringBuilder();
                // The body is read only on HTTP 200. For any other status an empty string goes to
                // json_fileupload, whose parse then fails silently, leaving attachname null and
                // attachpath and attachsize as they were.
                if(attach_status==HttpURLConnection.HTTP_OK){
                    BufferedReader br=new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);

                    }



                }
                String server_response = sb.toString();
                // Reset so the check below can tell whether this reply produced a Name. Without
                // it, a name from an earlier upload would pass the check.
                attachname = null;
                json_fileupload(server_response);
                Log.i("response", "Server Response is: " + connection.getResponseMessage() + ": " + serverResponseCode);

                // Success needs both HTTP 200 and a parsed Name; anything else gets the "error"
                // toast.
                if (serverResponseCode == 200 && attachname != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressHUD.dismissDialog();
                            ToastUtil.showToastShort(getActivity(), "Attachment uploaded");
                        }
                    });
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressHUD.dismissDialog();
                            ToastUtil.showToastShort(getActivity(), "error");
                        }
                    });
                }

                fileInputStream.close();
                dataOutputStream.flush();
                dataOutputStream.close();


            } catch (FileNotFoundException e) {
                e.printStackTrace();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressHUD.dismissDialog();
                        Toast.makeText(getActivity(), getString(R.string.filenotfound), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (MalformedURLException e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressHUD.dismissDialog();
                        Toast.makeText(getActivity(), getString(R.string.urlerror), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (final IOException e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressHUD.dismissDialog();
                        Toast.makeText(getActivity(), getString(R.string.cannotreadwrite), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (final Exception e) {

            } finally {
                // Runs on every path, closing both streams and disconnecting whichever branch
                // ended the upload.
                Utility.closeQuietly(fileInputStream);
                Utility.closeQuietly(dataOutputStream);
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return serverResponseCode;
        }
    }
    /**
     * Expects a JSON array of objects with Name, Path and Size. Each element overwrites the
     * fields, so with two elements the second one's values remain. Parse failures are swallowed:
     * an empty string or an object in place of an array changes nothing, and an element that has
     * Name but no Path keeps the new Name with the old Path.
     */
    public void json_fileupload(String attach_response){
        JSONObject jsonObject;
        JSONArray jsonArray;
        try{
            jsonArray=new JSONArray(attach_response);
            for(int i=0;i<jsonArray.length();i++){
                jsonObject=jsonArray.getJSONObject(i);
                attachname=jsonObject.getString("Name");
                attachpath=jsonObject.getString("Path");
                attachsize=jsonObject.getString("Size");

            }
        }catch (Exception e){

        }
    }
    /**
     * From API level M, without read permission it only makes the request with
     * REQUEST_READ_EXTERNAL_STORAGE, and onRequestPermissionsResult launches the chooser later.
     * Every route uses PICK_IMAGE_REQUEST, so the result reaches onselectfromgallery.
     */
    public void pickimage() {
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            REQUEST_READ_EXTERNAL_STORAGE);
                }
                else
                {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
                }

            }
            else if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
            {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
            }
            else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * When CAMERA is already granted, capture starts at once. Otherwise both rationale branches
     * send the same request, and a grant continues through onRequestPermissionsResult and
     * isStoragePermissionGranted before openCamera.
     */
    public void pickimage2() {
        try {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {

                if (shouldShowRequestPermissionRationale(
                        Manifest.permission.CAMERA)) {
                    requestPermissions(
                            new String[]{Manifest.permission.CAMERA},
                            CAMERA);
                } else {
                    requestPermissions(
                            new String[]{Manifest.permission.CAMERA},
                            CAMERA);
                }
            } else {
                Intent camera_intent =
                        new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(camera_intent, CAMERA_REQUEST);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Sets a fixed English title, whereas onResume uses the bookatest_title resource.
     */
    @Override
    public void updateTilte() {
        super.updateTilte();
        ((BaseActivity) getActivity()).setTitle("Book a Test");
    }

    /**
     * Callback from CityFragment. The text set here is what validate checks and what the submit
     * sends as City.
     */
    @Override
    public void onCitySelect(String city) {
        tv_city.setText(city);
    }

    /**
     * A locker file is not uploaded. Its new name becomes attachname directly with digilocker "1",
     * and download_file only fetches a preview path. The display name goes to tv_digilocker_file,
     * while the new name is what the booking sends.
     */
    @Override
    public void onFileSelect(DigiLockerModel file) {
        tv_digilocker_file.setText(file.getImagename());
        attachname=file.getNewname();
        digilocker="1";
        download_file(file.getNewname());
        layout_digilocker.setVisibility(View.VISIBLE);
        ll_attachpres.setVisibility(View.GONE);
    }
    /**
     * Posts the stored mobile number as JSON and sets flag from the reply. The call is
     * asynchronous, so flag can still be 0 if the user opens the source dialog before the reply
     * arrives. Without a connection nothing is sent and flag keeps its value.
     */
    public void fetch_docs(){
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            try {

                AsyncHttpClient client = new AsyncHttpClient();
                JSONObject request = new JSONObject();
                request.put("mobilenumber",PreferenceUtil.getMobileNumber(getActivity()));
                StringEntity entity = new StringEntity(request.toString());
                Log.e("request", request.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                client.post(getActivity(), "https://www.diagnostics.example/digilocker/api/GetDigilockerFile", entity, "application/json",
                        new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                String file_response=new String(responseBody);
                                Log.e("response",file_response);
                                JSONObject filereponse;
                                JSONArray fileArray;
                                try {
                                    filereponse = new JSONObject(file_response);
                                    // flag becomes 1 only inside the loop, so "filedetails": []
                                    // leaves it unchanged, while an absent key or a failed request
                                    // sets it to 0. A body that is not a JSON object is logged and
                                    // also leaves flag unchanged.
                                    if(filereponse.has("filedetails")){
                                        fileArray= filereponse.getJSONArray("filedetails");
                                        for(int i=0;i<fileArray.length();i++){
                                            flag=1;
                                            JSONObject object=fileArray.getJSONObject(i);
                                        }
                                    }else{
                                        flag=0;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                try {
                                    flag=0;
                                    Log.e("error_response",error.toString());
                                }catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                                }

                            }

                        });

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the file's new name and reads "filepath" from the reply to show a preview. The
     * progress dialog stays up until either callback runs.
     */
    public void download_file(String newname){
        if (NetworkUtil.checkInternetConnection(getActivity())) {

            try {
                AsyncHttpClient client = new AsyncHttpClient();
                ProgressHUD.showDialog(getActivity(),"",false);
                JSONObject request = new JSONObject();
                request.put("FileName",newname);
                StringEntity entity = new StringEntity(request.toString());
                Log.e("request",request.toString());
                entity.setContentType(new BasicHeader("Content-Type","application/json"));
                client.post(getActivity(), "https://www.diagnostics.example/digilocker/api/DowloadDigilockerFile", entity,"application/json",
                        new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                ProgressHUD.dismissDialog();
                                String response=new String(responseBody);
                                JSONObject object;
                                String filepath;
                                try {
                                    object= new JSONObject(response);
                                    filepath=object.getString("filepath");
                                    layout_attachimage.setVisibility(View.VISIBLE);
                                    imageview_presc.setVisibility(View.VISIBLE);
                                    // The extension check is a substring test in order: images
                                    // first, then pdf, then doc. "scan.pdf" shows the pdf icon and
                                    // "notes.docx" the doc icon. A path matching none leaves
                                    // whatever the image view already holds, though the view is
                                    // made visible.
                                    if(filepath.contains("jpg")||filepath.contains("png")||filepath.contains("JPG")||filepath.contains("JPEG")||filepath.contains("jpeg")||filepath.contains("PNG")){
                                        Glide.with(getContext())
                                                .load(filepath).into(imageview_presc);
                                    }else if(filepath.contains("pdf")||filepath.contains("PDF")){
                                        imageview_presc.setImageDrawable(getResources().getDrawable(R.drawable.ic_pdf));
                                    }else if(filepath.contains("doc")||filepath.contains("DOC")||filepath.contains("docx")||filepath.contains("DOCX")){
                                        imageview_presc.setImageDrawable(getResources().getDrawable(R.drawable.ic_doc));
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                ProgressHUD.dismissDialog();
                                Toast.makeText(getActivity(),""+error,Toast.LENGTH_LONG).show();
                            }

                        });

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Continues the flow that each permission request interrupted; a denied or cancelled request
     * ends it without a message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Reached after isStoragePermissionGranted asked for write storage; a grant opens the
            // camera.
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    openCamera();

                }
                return;
            }
            // A granted camera permission result continues to the write-storage check. The camera
            // opens from there once that permission is held.
            case CAMERA:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isStoragePermissionGranted();
                }
                break;
            // If launching the chooser throws, the exception is logged and control falls through
            // to default, which does nothing.
            case REQUEST_READ_EXTERNAL_STORAGE:
                try{
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
                    }
                    return;
                }catch (Exception e){
                    e.printStackTrace();
                }
            default:
                break;

        }
    }
    /**
     * Opens the camera when write-storage permission is held. Otherwise it requests that
     * permission with code 23, so onRequestPermissionsResult can open the camera later. Below API
     * level M it opens the camera directly.
     */
    public void isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                openCamera();
                Log.v("write_storage","Permission is granted");
            } else {

                Log.v("write_storage","Permission is revoked");
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            openCamera();
            Log.v("write_storage","Permission is granted");
        }
    }
    /**
     * Starts image capture with CAMERA_REQUEST, so onActivityResult passes the result to
     * onselectfromcamera. A failure to start, such as no camera app, is logged.
     */
    public void openCamera(){
        try {
            Intent camera_intent =
                    new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(camera_intent, CAMERA_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the regular typeface to fields and buttons and the bold one to the two headings.
     * initializeView must already have looked up every view.
     */
    public void setCustomFont() {
        Typeface tf = FontUtil.getFontStyle(getContext());
        Typeface tfBold = FontUtil.getBoldFontStyle(getContext());
        tv_submit.setTypeface(tf);
        tv_textdetails.setTypeface(tfBold);
        tv_bookself.setTypeface(tfBold);
        tv_attachpres.setTypeface(tf);
        tv_city.setTypeface(tf);
        edtEmail.setTypeface(tf);
        edtName.setTypeface(tf);
        edtAddress.setTypeface(tf);
        edtMobile.setTypeface(tf);
        edtOther.setTypeface(tf);
        tv_digilocker_file.setTypeface(tf);



    }
}
