/*
 * Runs the corporate-customer verification screen. The user picks a company and enters an official
 * email, gets a one-time code and confirms it, then says who the test booking is for. They attach
 * an employee ID, plus a relationship proof for relatives, and submit. Company names, DigiLocker
 * file availability, OTP send and verify, the final submission and DigiLocker previews each go to
 * the server as a JSON post through AsyncHttpClient. Camera or gallery images are sent as a
 * hand-built multipart upload on a background thread. Shared fields carry the state between steps:
 * image_flag routes each attachment to slot 1 or 2, the attach* and IsDGLocker* strings hold what
 * submit() sends, and flag decides whether DigiLocker is offered. visibilities() reveals the form
 * in stages, so the ID and submit controls appear only after the OTP is verified.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;
import base.fragment.BaseFragment;
import base.ui.ProgressHUD;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;
import base.util.Utility;

import com.bumptech.glide.Glide;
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
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.DigiLocker.Model.DigiLockerModel;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.CartRefreshListener;
import zalberen.com.zalberen.TestBooking.Ui.Models.CorporateModel;

/**
 * Receives picks back from other screens through onCompanySelect (company picker) and onFileSelect
 * (DigiLocker picker), both reached from fragments opened with setFragment. onAttach requires the
 * host activity to be a CartRefreshListener, which submit() notifies after a successful
 * submission.
 */
public class CorporateBookingFragment extends BaseFragment implements View.OnClickListener, CorporateFragment.OnCompanySelectListener, DigiLockerFragment.OnFileSelectListener, CartRefreshListener {
    /**
     * Endpoint for the multipart POST built by hand in uploadFile(); the JSON calls keep their
     * URLs inline.
     */
    public static final String UPLOAD_URL = "https://www.diagnostics-lab.example/api/publish/UploadCorporateFile";
    public static final String UPLOAD_KEY = "image";
    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult; each
     * must stay distinct so the grant resumes the right step (WRITE_STOARGE opens the camera,
     * CAMERA checks storage next, 23 opens the gallery).
     */
    public static final int WRITE_STOARGE = 101;
    public static final int CAMERA = 102;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 23;
    View view;

    Spinner edtpatient;
    Spinner edtcompany;
    Spinner edtverifyid;
    EditText edtemail;
    EditText edtotp;
    Button btnsendotp;
    Button btnpatientid;
    Button btnrelationid;
    Button btnenterotp;
    Button btnrelationid_image;
    Button btnpatientid_image;
    TextView btnresendotp;
    LinearLayout layout_otp,layout_id,layout_relation,layout_btns;
    ImageView image_employeeid,image_relationid,iv_closeemployee,iv_closerelation;
    RelativeLayout layout_employee, layout_relative,layout_footer;
    TextView tvemployeeid,tv_company,tvrelationid,tvsubmit;
    /**
     * Backs the company spinner; element 0 is the "Select your company" placeholder added before
     * the server rows.
     */
    ArrayAdapter<CorporateModel> adapter;
    ArrayList<CorporateModel> arrayList = new ArrayList<>();
    /**
     * Parallel lists of company names and ids, filled in the same loop iteration so index i in one
     * matches index i in the other; both are handed to CorporateFragment when the company text is
     * tapped.
     */
    ArrayList<String> complist = new ArrayList<String>();
    ArrayList<String> compidlist = new ArrayList<String>();

    CartRefreshListener mListener;
    /**
     * Read from the email field on each send or resend click, and reused unchanged by verifyOtp()
     * and submit().
     */
    String email = "";
    /**
     * Despite its name, holds the text of the selected "Test Booking for" option, such as "Self"
     * or "Mother", and is sent as TestBookingfor.
     */
    String employeeid = "";
    /**
     * Holds the text of the selected verification document type, sent as FileType; cleared
     * whenever the booking is switched back to the prompt or Self.
     */
    String relationid ="";
    /**
     * Set either from the company spinner (non-placeholder rows only) or from onCompanySelect;
     * sent with the OTP, verify and submit requests.
     */
    String companyid;
    String companyname;
    String received_otp;
    int image_choice;

    /**
     * Index 0 is the prompt and index 1 is Self; any index above 1 is a relative and brings up the
     * relationship-proof section.
     */
    String[] patient = {"Test Booking for", "Self", "Mother", "Father", "Spouse", "Child"};
    /**
     * Index 0 is a prompt; the remaining entries are the document types the user can state as
     * relationship proof.
     */
    String[] verifyid = {"Relationship Verification Id", "PAN card", "Passport", "Voter Id", "Marriage Certificate", "School Id", "Birth Certificate"};

    /**
     * URI and bitmap of the current image for each slot; the upload threads read the URI fields
     * when they run, not when they are started.
     */
    private Uri filePath_employee, filepath_relation;
    private Bitmap bitmapemployee, bitmaprelation;
    /**
     * Set by the attach button that was tapped before any image source opens. onselectfromcamera,
     * onselectfromgallery, json_fileupload and onFileSelect all read it to choose a slot, and any
     * value other than 1 means the relation slot.
     */
    int image_flag; //1-employee, 2-relation
    /**
     * Request codes for startActivityForResult, told apart in onActivityResult.
     */
    private int PICK_IMAGE_REQUEST = 1;
    private int CAMERA_REQUEST = 2;

    /**
     * Two attachment slots (1 = employee ID, 2 = relation proof). A server upload fills name, path
     * and size with IsDGLocker "0"; a DigiLocker pick fills only the name with IsDGLocker "1"; the
     * close icons reset a slot to empty strings and "0".
     */
    String attachname1="", attachname2="", attachpath1="", attachpath2="", attachsize1="" , attachsize2="", IsDGLocker1="0", IsDGLocker2="0";
    /**
     * Becomes 1 when fetch_docs finds at least one DigiLocker file, which adds the DigiLocker
     * choice in selectImage(); 0 offers only camera and gallery.
     */
    int flag = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Applies the saved language to the activity's base resources before inflating, so the
        // layout and the getString calls below resolve in that language.
        String languagetoLoad = PreferenceUtil.getLANGUAGE(getContext());
        Locale locale = new Locale(languagetoLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
        view = inflater.inflate(R.layout.corporate_verification_layout, container, false);
        ((BaseActivity) getActivity()).setTitle(getString(R.string.corporatecustomers));
        initializeView(view);
        return view;
    }

    /**
     * Binds the views, starts the company list and DigiLocker lookups, and wires the listeners.
     * btnpatientid and btnpatientid_image come from the same id and so are one view, and likewise
     * for the relation buttons.
     */
    private void initializeView(View view) {
        tv_company = (TextView)view.findViewById(R.id.tv_company);
        edtcompany=(Spinner)view.findViewById(R.id.edt_company);
        edtpatient = (Spinner) view.findViewById(R.id.edt_patient);
        edtverifyid = (Spinner) view.findViewById(R.id.edt_relationid);
        edtemail= (EditText)view.findViewById(R.id.edt_email);
        edtotp = (EditText)view.findViewById(R.id.edt_otp);
        btnpatientid = (Button) view.findViewById(R.id.btn_employeeid);
        btnrelationid = (Button) view.findViewById(R.id.btn_relationid);
        btnsendotp= (Button)view.findViewById(R.id.btn_sendotp);
        btnresendotp= (TextView)view.findViewById(R.id.btn_resendotp);
        btnenterotp = (Button)view.findViewById(R.id.btn_enterotp);
        btnpatientid_image = (Button)view.findViewById(R.id.btn_employeeid);
        btnrelationid_image = (Button)view.findViewById(R.id.btn_relationid);
        tvemployeeid = (TextView)view.findViewById(R.id.text_patientid);
        tvrelationid = (TextView)view.findViewById(R.id.text_relationid);
        tvsubmit = (TextView)view.findViewById(R.id.btn_submit);
        layout_otp = (LinearLayout)view.findViewById(R.id.layout2);
        layout_id = (LinearLayout)view.findViewById(R.id.layout3);
        layout_relation=(LinearLayout)view.findViewById(R.id.layout4);
        layout_btns=(LinearLayout)view.findViewById(R.id.layout5);
        layout_footer = (RelativeLayout)view.findViewById(R.id.layout6);
        image_employeeid=(ImageView)view.findViewById(R.id.image_employeeid);
        image_relationid=(ImageView)view.findViewById(R.id.image_relationid);
        iv_closeemployee=(ImageView)view.findViewById(R.id.iv_close1);
        iv_closerelation=(ImageView)view.findViewById(R.id.iv_close2);
        layout_employee=(RelativeLayout)view.findViewById(R.id.layout_employee);
        layout_relative=(RelativeLayout)view.findViewById(R.id.layout_relation);

        // Asynchronous; the spinner and the lists passed to the company picker stay empty until
        // the response arrives.
        getCompanyfromApi();

        // The DigiLocker lookup runs only for logged-in users; otherwise flag stays 0 and the
        // source dialog never offers DigiLocker.
        if (PreferenceUtil.getLoginStatus(getActivity())) {
            fetch_docs();
        }

        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the Enter-OTP button only while the OTP field has at least one
                // character, with the faded background marking the disabled state.
                if(s.length()>0)
                {
                    btnenterotp.setEnabled(true);
                    btnenterotp.setBackgroundResource(R.drawable.grey_bg_round);
                }
                else
                {
                    btnenterotp.setEnabled(false);
                    btnenterotp.setBackgroundResource(R.drawable.grey_bg_roundfade);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        edtotp.addTextChangedListener(tw);
        edtcompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // companyname takes the item's display text even for the placeholder, while
                // companyid only changes for real rows at position 1 and up, so choosing the
                // placeholder keeps any earlier id.
                companyname = parent.getItemAtPosition(position).toString();

                if(position!=0) {
                    CorporateModel model = (CorporateModel) parent.getSelectedItem();
                    companyid = model.getCompanyid();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        edtpatient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions 0 (prompt) and 1 (Self) hide the relation section and clear slot 2 and
                // relationid, so a relation proof chosen for an earlier relative is not sent. For
                // example, picking Mother (position 2) calls visibilities(2), and going back to
                // Self clears it again. The section is set INVISIBLE rather than GONE, and
                // submit() only checks relation fields while it is VISIBLE.
                employeeid = adapterView.getItemAtPosition(position).toString();
                if(position>1) {
                        visibilities(2);
                }
                else
                {
                    layout_relation.setVisibility(View.INVISIBLE);
                    attachpath2="";
                    relationid="";
                    attachname2="";
                    attachsize2="";
                    IsDGLocker2="0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        edtverifyid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Stores the chosen document type as text, including the prompt text when index 0
                // is selected.
                relationid=adapterView.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Every button, the company text and both close icons route to the single onClick below,
        // which switches on view id.
        btnsendotp.setOnClickListener(this);
        btnresendotp.setOnClickListener(this);
        btnenterotp.setOnClickListener(this);
        tvsubmit.setOnClickListener(this);
        btnpatientid_image.setOnClickListener(this);
        btnrelationid_image.setOnClickListener(this);
        tv_company.setOnClickListener(this);
        iv_closeemployee.setOnClickListener(this);
        iv_closerelation.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Sets the title on every resume, not only when the view is created.
        super.onResume();
        ((BaseActivity) getActivity()).setTitle(getString(R.string.corporatecustomers));
        GoogleAnalytics.logScreen("Corporate Booking");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_resendotp:
            case R.id.btn_sendotp:
                // Send and resend share this path: the email is re-read from the field each time,
                // validated, and only then posted.
                email = edtemail.getText().toString();
                if(validate())
                {
                    sentOtp();
                }
                break;
            case R.id.btn_employeeid:
                // image_flag must be set before selectImage(), because the camera, gallery or
                // DigiLocker result that arrives later uses it to pick the slot.
                image_flag = 1;
                selectImage();
                break;
            case R.id.btn_relationid:
                image_flag = 2;
                selectImage();
                break;
            case R.id.btn_enterotp:
                // The button is already disabled while the field is empty, so this toast only
                // covers a direct call with blank text.
                if(TextUtils.isEmpty(edtotp.getText().toString()))
                {
                    ToastUtil.showToastShort(getContext(),getString(R.string.enterotp));
                }
                else
                {
                    verifyOtp();
                }break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_company:
                // Opens the company picker with the name and id lists. If the list request has not
                // finished yet they are empty. The picker reports back through onCompanySelect.
                CorporateFragment fragment = new CorporateFragment();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("companies", complist);
                bundle.putStringArrayList("id",compidlist);
                fragment.setArguments(bundle);
                setFragment(fragment,"corporate_fragment");
                break;
            // Clears slot 1 and restores the attach button, so submit() will again report the
            // employee ID as missing.
            case R.id.iv_close1:
                attachname1="";
                attachpath1="";
                attachsize1="";
                IsDGLocker1="0";
                image_employeeid.setImageBitmap(null);
                layout_employee.setVisibility(View.GONE);
                btnpatientid.setVisibility(View.VISIBLE);
                tvemployeeid.setText(getString(R.string.filesize));
                break;
            // Same reset for slot 2, the relationship proof.
            case R.id.iv_close2:
                attachname2="";
                attachpath2="";
                attachsize2="";
                IsDGLocker2="0";
                image_relationid.setImageBitmap(null);
                layout_relative.setVisibility(View.GONE);
                btnrelationid.setVisibility(View.VISIBLE);
                tvrelationid.setText(getString(R.string.filesize));
                break;
        }

    }

    /**
     * Posts a JSON body and expects a JSON array of objects with companyId, companyName and
     * companyDomain. The spinner list gets a placeholder first and then one CorporateModel per
     * element. The name and id lists get only the real companies, so their index i is spinner
     * position i + 1.
     */
    public void getCompanyfromApi()
    {
        String url = "https://www.diagnostics-lab.example/api/publish/CorpCustName";
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            try {
                AsyncHttpClient client = new AsyncHttpClient();
                // The progress dialog opens before the request; each callback dismisses it first,
                // before any parsing that might fail.
                ProgressHUD.showDialog(getActivity(), "", false);
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("", "");
                StringEntity entity = new StringEntity(jsonParams.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                client.post(getActivity(), url, entity, "application/json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        ProgressHUD.dismissDialog();
                        String response = new String (bytes);
                        // The placeholder goes in first so spinner position 0 is the prompt, which
                        // the selection listener skips when setting companyid.
                        arrayList.add(new CorporateModel("", "Select your company","" ));
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                arrayList.add(new CorporateModel(json.getString("companyId"), json.getString("companyName"), json.getString("companyDomain")));
                                complist.add(json.getString("companyName"));
                                compidlist.add(json.getString("companyId"));
                                Log.e("sddsd", json.getString("companyId")+json.getString("companyName"));
                            }
                            // ArrayAdapter shows each CorporateModel by its toString text; the
                            // adapter is built only after the loop, so a parse error partway
                            // leaves the spinner without an adapter.
                            adapter = new ArrayAdapter<CorporateModel>(getActivity(),R.layout.spinner_textview,arrayList);
                            edtcompany.setAdapter(adapter);
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastUtil.showToastShort(getContext(), "error");
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        ProgressHUD.dismissDialog();
                        // Shows the raw throwable text; this handler does not try to read the
                        // response body.
                        Toast.makeText(getActivity(), "" + throwable, Toast.LENGTH_LONG).show();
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
     * Sends email, companyid and the stored session to request a one-time code. The response
     * carries msg, status and OTP: msg is always shown, and only a status of "true" (any case)
     * moves the screen to the OTP entry stage.
     */
    public void sentOtp() {
        String url = "https://diagnostics-lab.example/api/publish/SendOTP";
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            try {
                AsyncHttpClient client = new AsyncHttpClient();
                ProgressHUD.showDialog(getActivity(), "", false);
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("email", email);
                jsonParams.put("companyId", companyid);
                jsonParams.put("session",PreferenceUtil.getString(getActivity(),"session"));
                StringEntity entity = new StringEntity(jsonParams.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                client.post(getActivity(), url, entity, "application/json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        ProgressHUD.dismissDialog();
                        String response =  new String(bytes);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            ToastUtil.showToastShort(getContext(),jsonObject.getString("msg"));
                            if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                                // The code sent back is kept in received_otp; verifyOtp() sends
                                // the typed code to the server instead of comparing it locally.
                                received_otp = jsonObject.getString("OTP");
                                visibilities(0);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastUtil.showToastShort(getContext(), "error");
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        Log.e("Otp send fail", "" + throwable);
                        ProgressHUD.dismissDialog();
                    }
                });
            } catch (Exception e) {
                ProgressHUD.dismissDialog();
            }
        }
    }
    /**
     * Posts the same email, company and session plus the typed code. A "true" status unlocks stage
     * 1, and any other status leaves the OTP entry shown with the server's msg as a toast.
     */
    public void verifyOtp() {
        String url = "https://diagnostics-lab.example/api/publish/VerifyOTP";
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            try {
                ProgressHUD.showDialog(getActivity(), "", false);
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("email", email);
                jsonParams.put("companyId", companyid);
                jsonParams.put("session",PreferenceUtil.getString(getActivity(),"session"));
                jsonParams.put("OTP",edtotp.getText().toString());
                StringEntity entity = new StringEntity(jsonParams.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                AsyncHttpClient client = new AsyncHttpClient();
                client.post(getActivity(), url, entity, "application/json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        ProgressHUD.dismissDialog();
                        String response =  new String(bytes);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            ToastUtil.showToastShort(getContext(),jsonObject.getString("msg"));
                            if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                                visibilities(1);
                            }
                        }catch (Exception e){}
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        Log.e("Otp send fail", "" + throwable);
                        ProgressHUD.dismissDialog();
                    }
                });
            } catch (Exception e) {
                ProgressHUD.dismissDialog();
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: company text, then email, then booking
     * choice, then relation document. equalsIgnoreCase lets "Test booking for" match the array's
     * "Test Booking for" prompt. Each failure shows its own toast and returns false so sentOtp()
     * is skipped.
     */
    public Boolean validate()
    {
        if(TextUtils.isEmpty(tv_company.getText().toString()))
        {
            ToastUtil.showToastShort(getActivity(), getString(R.string.selectacompany));
            return false;
        }
        else if(TextUtils.isEmpty(email)) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.enterofficialemail));
            return false;
        }

        else if(employeeid.equalsIgnoreCase("Test booking for"))
        {
            ToastUtil.showToastShort(getActivity(), getString(R.string.selecttestbookingdetail));
            return false;
        }

        else if(relationid.equalsIgnoreCase("Relationship Verificaation Id"))
        {
            ToastUtil.showToastShort(getActivity(), getString(R.string.selectrelationshipverificaationid));
            return false;
        }
        else
        {
            return true;
        }
    }
    /**
     * Moves the form between stages: 0 after the OTP is sent, 1 after it is verified, 2 when a
     * relative is chosen. Any other value changes nothing.
     */
    public void visibilities(int stage)
    {
        if(stage==0) {
            // Stage 0 swaps the send button for the OTP field and its buttons and hides the footer
            // while the code is awaited.
            btnsendotp.setVisibility(View.GONE);
            layout_otp.setVisibility(View.VISIBLE);
            btnenterotp.setVisibility(View.VISIBLE);
            layout_footer.setVisibility(View.INVISIBLE);
            layout_btns.setVisibility(View.VISIBLE);

        }
        else if(stage==1)
        {
            // Stage 1 removes the OTP controls, marks the email as verified with a check icon and
            // locks the company spinner and email field, so later requests use the values that
            // were verified. It then shows the ID section and submit and fills the patient
            // spinner.
            layout_otp.setVisibility(View.GONE);
            btnenterotp.setVisibility(View.GONE);
            layout_btns.setVisibility(View.GONE);
            edtemail.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.checkicon,0);
            layout_id.setVisibility(View.VISIBLE);
            tvsubmit.setVisibility(View.VISIBLE);
            edtcompany.setEnabled(false);
            edtemail.setEnabled(false);
            ArrayAdapter optionsspinner = new ArrayAdapter(getContext(), R.layout.spinner_textview, patient);
            edtpatient.setAdapter(optionsspinner);
        }
        else if(stage == 2)
        {
            // Stage 2 runs on every relative selection and installs a fresh adapter on the
            // document spinner each time.
            layout_relation.setVisibility(View.VISIBLE);
            ArrayAdapter optionsspinner = new ArrayAdapter(getContext(), R.layout.spinner_textview, verifyid);
            edtverifyid.setAdapter(optionsspinner);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery result is used only when it is RESULT_OK with a data URI. A camera result is
        // passed on with any result code and relies on the null-data check in onselectfromcamera.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            onselectfromgallery(data);
        } else if (requestCode == CAMERA_REQUEST) {
            onselectfromcamera(data);
        }
    }
    /**
     * Builds the source dialog. When flag is non-zero a third "choose document" entry opens
     * DigiLockerFragment, whose pick returns through onFileSelect. Items are matched by their
     * localized label text, not by index, so labels must stay unique.
     */
    private void selectImage() {
        if(flag!=0)
        {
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
                    }
                    else if (items[item].equals(getString(R.string.choosedocument)))
                    {
                        DigiLockerFragment digiLockerFragment = new DigiLockerFragment();
                        setFragment(digiLockerFragment, "locality_fragment");
                    }
                }
            });
            builder.show();
        }

       else
        {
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
    public void onselectfromcamera(Intent data) {

        // Reads the thumbnail bitmap from the "data" extra. image_flag 1 fills the employee slot
        // and any other value the relation slot.
        if (data != null) {
            try {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                if (image_flag == 1) {
                    try {
                        bitmapemployee = bitmap;
                        // Saves the bitmap to the media store to get a content URI;
                        // getRealPathFromUri then turns that URI into a file path for the
                        // multipart upload.
                        filePath_employee = getImageUri(getContext(), bitmapemployee);
                        tvemployeeid.setText(getString(R.string.fileselected));
                        layout_employee.setVisibility(View.VISIBLE);
                        btnpatientid.setVisibility(View.GONE);
                        image_employeeid.setVisibility(View.VISIBLE);
                        image_employeeid.setImageBitmap(bitmapemployee);
                        // Uploads run on a new thread because network I/O is not allowed on the
                        // main thread; uploadFile posts its dialog and toasts back to the UI
                        // thread itself.
                        new Thread(new Runnable() {
                            public void run() {
                                uploadFile(getRealPathFromUri(filePath_employee));
                            }
                        }).start();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        bitmaprelation = bitmap;
                        filepath_relation = getImageUri(getContext(), bitmaprelation);
                        layout_relative.setVisibility(View.VISIBLE);
                        tvrelationid.setText(getString(R.string.fileselected));
                        image_relationid.setVisibility(View.VISIBLE);
                        btnrelationid.setVisibility(View.GONE);
                        image_relationid.setImageBitmap(bitmaprelation);
                        new Thread(new Runnable() {
                            public void run() {
                                uploadFile(getRealPathFromUri(filepath_relation));
                            }
                        }).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Writes the bitmap into the device's shared image store with the title "Title" and returns
     * the content URI that insertImage reports.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
    /**
     * Loads the full-size picked image for the preview, then uploads it on a background thread. An
     * IOException while decoding leaves the preview hidden and skips the upload.
     */
    public void onselectfromgallery(Intent data) {
        if (image_flag == 1) {
            filePath_employee = data.getData();
            if (!filePath_employee.toString().equals(null)) {
                try {
                    bitmapemployee = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), filePath_employee);
                    layout_employee.setVisibility(View.VISIBLE);
                    tvemployeeid.setText(getString(R.string.fileselected));
                    image_employeeid.setVisibility(View.VISIBLE);
                    btnpatientid.setVisibility(View.GONE);
                    image_employeeid.setImageBitmap(bitmapemployee);
                    new Thread(new Runnable() {
                        public void run() {
                            uploadFile(getRealPathFromUri(filePath_employee));
                        }
                    }).start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            filepath_relation = data.getData();
            if (!filepath_relation.toString().equals(null)) {
                try {
                    bitmaprelation = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), filepath_relation);
                    layout_relative.setVisibility(View.VISIBLE);
                    tvrelationid.setText(getString(R.string.fileselected));
                    btnrelationid.setVisibility(View.GONE);
                    image_relationid.setVisibility(View.VISIBLE);
                    image_relationid.setImageBitmap(bitmaprelation);
                    new Thread(new Runnable() {
                        public void run() {
                            uploadFile(getRealPathFromUri(filepath_relation));
                        }
                    }).start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
    /**
     * Finds the file path behind a media URI by querying its DATA column for the row id taken from
     * the URI. Before KitKat the id is the last "/" part of the path; otherwise it is the text
     * after the last ":" in the last segment. For example "image:42" gives "42", and a plain
     * ".../media/42" gives "42" too. A missing row or any exception returns "", which uploadFile
     * then rejects as not a file.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String wholeID="";
        String id="";
        String column_id="";
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                String path = contentUri.getPath();
                String[] arrOfStr = path.split("/");
                id = arrOfStr[arrOfStr.length - 1];
                column_id = id;
            } else {
                wholeID = contentUri.getLastPathSegment();
                String[] arrOfStr = wholeID.split(":");
                id = arrOfStr[arrOfStr.length - 1];
                column_id = id;
            }
            // the id is passed as a selection argument, not concatenated into the query
            Cursor cursor = getContext().getContentResolver().query(contentUri, proj, "_id=?", new String[]{column_id}, null);
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = cursor.getString(column_index);
                cursor.close();
                return path;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Runs on a worker thread and sends one file as a multipart POST with a hand-written body.
     * That body is a boundary line, a part header naming field uploaded_file and the file path,
     * the file bytes, then the closing boundary. Returns the HTTP status, or 0 when the path is
     * not a file or an exception comes before a response.
     */
    public int uploadFile(final String selectedFilePath) {
        int serverResponseCode = 0;
        // Shows the dialog through runOnUiThread because this method runs off the main thread;
        // every exit path below dismisses it the same way.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressHUD.showDialog(getContext(), "", false);
            }
        });
        HttpURLConnection connection = null;
        DataOutputStream dataOutputStream = null;
        FileInputStream fileInputStream = null;
        String lineEnd = "\r\n";
        String twoHyphens = "--";
        String boundary = "*****";
        int bytesRead, bytesAvailable, bufferSize;
        byte[] buffer;
        int maxBufferSize = 1 * 1024 * 1024;
        File selectedFile = new File(selectedFilePath);
        String[] parts = selectedFilePath.split("/");
        final String imagename = parts[parts.length - 1];

        try {
            // Also catches the "" returned by a failed path lookup, since new File("") is not a
            // file.
            if (!selectedFile.isFile()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressHUD.dismissDialog();
                        ToastUtil.showToastShort(getContext(), "error");
                    }
                });
                return 0;
            }
            fileInputStream = new FileInputStream(selectedFile);
            URL url = new URL(UPLOAD_URL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("ENCTYPE", "multipart/form-data");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            connection.setRequestProperty("uploaded_file", selectedFilePath);
            dataOutputStream = new DataOutputStream(connection.getOutputStream());
            dataOutputStream.writeBytes(twoHyphens + boundary + lineEnd);
            String connstr = "Content-Disposition: form-data; name=\"uploaded_file\";filename=\"" + selectedFilePath + "\"" + lineEnd;
            dataOutputStream.writeBytes(connstr);
            dataOutputStream.writeBytes(lineEnd);
            // Reads in chunks of at most 1 MiB sized by available(). For a 300 KB file the first
            // pass reads and writes 300 KB, then available() is 0, so the size is 0, read returns
            // 0 and the loop ends.
            bytesAvailable = fileInputStream.available();
            bufferSize = Math.min(bytesAvailable, maxBufferSize);
            buffer = new byte[bufferSize];
            // read file and write it into form...
            bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            while (bytesRead > 0) {
                dataOutputStream.write(buffer, 0, bufferSize);
                bytesAvailable = fileInputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            }
            dataOutputStream.writeBytes(lineEnd);
            dataOutputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
            // Reading the status sends the request and waits for the server's reply.
            serverResponseCode = connection.getResponseCode();
            int response = connection.getResponseCode();
            BufferedReader in = null;
            StringBuilder result = new StringBuilder();
            // The body is read only on HTTP 200. Otherwise an empty string reaches
            // json_fileupload, which fails to parse it and shows the generic error toast.
            if (response == HttpURLConnection.HTTP_OK) {
                in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                result = new StringBuilder();
                while ((line = in.readLine()) != null) {
                    result.append(line);
                }
                in.close();
            }
            json_fileupload(result.toString());
            String serverResponseMessage = connection.getResponseMessage();
            Log.i("response", "Server Response is: " + serverResponseMessage + ": " + serverResponseCode);
            // The dialog is dismissed on both branches; only a 200 status adds the "Attachment
            // uploaded" toast.
            if (serverResponseCode == 200) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressHUD.dismissDialog();
                        ToastUtil.showToastShort(getContext(), "Attachment uploaded");
                    }
                });
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressHUD.dismissDialog();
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
                    Toast.makeText(getContext(), getString(R.string.filenotfound), Toast.LENGTH_SHORT).show();
                }
            });

        } catch (MalformedURLException e) {
            e.printStackTrace();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHUD.dismissDialog();
                    Toast.makeText(getContext(), getString(R.string.urlerror), Toast.LENGTH_SHORT).show();
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHUD.dismissDialog();
                    Toast.makeText(getContext(), getString(R.string.cannotreadwrite), Toast.LENGTH_SHORT).show();
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHUD.dismissDialog();
                }
            });
        }
        finally {
            // Runs after every path, including the early return, so the streams are closed and the
            // connection dropped even when a catch ran.
            Utility.closeQuietly(fileInputStream);
            Utility.closeQuietly(dataOutputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return serverResponseCode;
    }
    /**
     * Expects a JSON array of objects with Name, Path and Size and stores them into the slot that
     * image_flag names when the response is parsed, not when the upload started. Each element
     * overwrites the slot, so with several elements the last one wins. A parse failure leaves the
     * slot as it was and shows an error on the UI thread.
     */
    public void json_fileupload(String result) {
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if(image_flag==1)
                {
                    attachname1=jsonObject.getString("Name");
                    attachpath1=jsonObject.getString("Path");
                    attachsize1=jsonObject.getString("Size");
                    IsDGLocker1="0";
                }
                else
                {
                    attachname2=jsonObject.getString("Name");
                    attachpath2=jsonObject.getString("Path");
                    attachsize2=jsonObject.getString("Size");
                    IsDGLocker2="0";
                }
                Log.e("files", attachname1+","+IsDGLocker1+","+attachname2+","+IsDGLocker2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToastShort(getContext(), "error");
                }
            });
        }
    }

    /**
     * Submits the corporate request after checking the attachments. A booking left on the prompt
     * fails first, then slot 1 must have a name. While the relation section is VISIBLE, a document
     * type and a slot-2 name are needed too. For example, Self with an uploaded employee ID posts
     * straight away, while Mother without a relation file stops with the verification-id-missing
     * toast.
     */
    public void submit()
    {
        String url = "https://www.diagnostics-lab.example/api/publish/AddNewCorporateUser";
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            try {
                boolean checkerror = false;
                if(employeeid.equalsIgnoreCase("Test booking for"))
                {
                    ToastUtil.showToastShort(getContext(),getString(R.string.bookingmissing ));
                    checkerror = true;
                }
                else if (!TextUtils.isEmpty(attachname1 )){
                    if(layout_relation.getVisibility()== View.VISIBLE)
                    {
                        if(relationid.equalsIgnoreCase("Relationship Verification Id"))
                        {
                            ToastUtil.showToastShort(getContext(),getString(R.string.varificationmissing ));
                            checkerror = true;
                        }
                        else
                        {
                            if(TextUtils.isEmpty(attachname2))
                            {
                                ToastUtil.showToastShort(getContext(),getString(R.string.varificationidmissing ));
                                checkerror = true;
                            }
                            else
                            {
                                checkerror =false;
                            }
                        }
                    }
                    else
                    {
                        checkerror=false;
                    }
                }
                else
                {
                    ToastUtil.showToastShort(getContext(),getString(R.string.idmissing ));
                    checkerror = true;
                }
                // The JSON carries both slot names and their DigiLocker markers; paths and sizes
                // are not part of the request.
                if (checkerror == false){
                    ProgressHUD.showDialog(getActivity(), "", false);
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("companyName",companyname);
                    jsonParams.put("ComOfficialEmail",email);
                    jsonParams.put("TestBookingfor",employeeid);
                    jsonParams.put("FileType",relationid);
                    jsonParams.put("companyId", companyid);
                    jsonParams.put("AttachFile1",attachname1);
                    jsonParams.put("AttachFile2",attachname2);
                    jsonParams.put("UserIp",Utility.getIPAddress(true));
                    jsonParams.put("IsDGLockerFile1",IsDGLocker1);
                    jsonParams.put("IsDGLockerFile2",IsDGLocker2);
                    jsonParams.put("session",PreferenceUtil.getString(getActivity(),"session"));
                    StringEntity entity = new StringEntity(jsonParams.toString());
                    entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                    AsyncHttpClient client = new AsyncHttpClient();
                    client.post(getActivity(), url, entity, "application/json", new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                            ProgressHUD.dismissDialog();
                            String response =  new String(bytes);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only a Response of "Submitted" (any case) records the corporate
                                // status, notifies the host through mListener and leaves the
                                // screen. Any other Response text is just shown.
                                if(jsonObject.getString("Response").equalsIgnoreCase("Submitted"))
                                {
                                    PreferenceUtil.setCheckCorporate(getActivity(),true);
                                    mListener.onRefresh(jsonObject.getString("Response"));
                                    getActivity().onBackPressed();
                                    ToastUtil.showToastShort(getContext(),jsonObject.getString("Response"));
                                }
                                else {
                                    ToastUtil.showToastShort(getContext(),jsonObject.getString("Response"));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                ToastUtil.showToastShort(getContext(), "error");
                            }
                        }
                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                            Log.e("submit error", "" + throwable);
                            ProgressHUD.dismissDialog();
                        }
                    });
                }
            } catch (Exception e) {
                ProgressHUD.dismissDialog();
            }
        }
    }
    /**
     * On Android 6.0 and up, a missing read permission leads only to the request, and
     * onRequestPermissionsResult opens the picker once it is granted. Below 6.0 the two later
     * branches apply: KitKat and older use a GET_CONTENT chooser for openable images, and versions
     * above KitKat use ACTION_PICK on the external image store.
     */
    public void pickimage()
    {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Only ask for these permissions on runtime when running Android 6.0 or higher
                    requestPermissions (new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                } else {
                    startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select Picture"), PICK_IMAGE_REQUEST);
                }
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                Intent i = new Intent();
                    i.setType("image/*");
                i.setAction(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(i, "Select Picture"), PICK_IMAGE_REQUEST);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select Picture"), PICK_IMAGE_REQUEST);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * First step of the camera chain: the CAMERA grant leads to isStoragePermissionGranted(), the
     * storage grant leads to openCamera(), and a denial at any step stops without a message. Both
     * rationale branches make the same request.
     */
    public void pickimage2()
    {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {


            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                requestPermissions(
                        new String[]{Manifest.permission.CAMERA},
                        CAMERA);
            } else {
                requestPermissions(
                        new String[]{Manifest.permission.CAMERA},
                        CAMERA);
            }
        }
        else {
            isStoragePermissionGranted();
        }
    }

    /**
     * No output URI is passed, so the camera app returns only a small thumbnail in the "data"
     * extra, which is what onselectfromcamera reads.
     */
    public void openCamera()
    {
        try {
            Intent takePictureIntent = new Intent();
            takePictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(takePictureIntent, CAMERA_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCompanySelect(String company, String id) {
        // Sets the company text that validate() checks, together with the id and name used by the
        // OTP and submit requests.
        tv_company.setText(company);
        companyid = id;
        companyname = company;
    }

    /**
     * Asks the DigiLocker service for files stored under the user's mobile number, only to set
     * flag. One or more entries in filedetails set it to 1; a missing key or a failed request sets
     * 0. An empty array or a parse error leaves it unchanged.
     */
    public void fetch_docs() {
        String url = "https://www.diagnostics-lab.example/digilocker/api/GetDigilockerFile";
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            try {

                ProgressHUD.showDialog(getActivity(), "", false);
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("mobilenumber", PreferenceUtil.getMobileNumber(getActivity()));

                StringEntity entity = new StringEntity(jsonParams.toString());
                Log.e("request", jsonParams.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                AsyncHttpClient client = new AsyncHttpClient();
                client.post(getActivity(), url, entity, "application/json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        ProgressHUD.dismissDialog();

                        String response = new String(bytes);
                        Log.e("response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("filedetails")) {
                                JSONArray filedetailsarray = jsonObject.getJSONArray("filedetails");
                                for (int i=0; i<filedetailsarray.length(); i++) {
                                    flag = 1;
                                    JSONObject file_details = filedetailsarray.getJSONObject(i);
                                }
                            }
                            else {
                                flag = 0;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        ProgressHUD.dismissDialog();

                        try {
                            flag = 0;
                            Log.e("error_response", "error");

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), throwable.toString(), Toast.LENGTH_LONG).show();
                        }
                    }

                });
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A DigiLocker pick is not uploaded. The slot stores the file's new name with IsDGLocker "1"
     * and empty path and size, its label shows the original image name, and a preview is fetched
     * through download_file.
     */
    @Override
    public void onFileSelect(DigiLockerModel model) {
        if (image_flag == 1) {
            IsDGLocker1 = "1";
            attachname1 = model.getNewname();
            attachpath1 = "";
            attachsize1 = "";
            tvemployeeid.setText(model.getImagename());
            btnpatientid.setVisibility(View.GONE);
            layout_employee.setVisibility(View.VISIBLE);
            download_file(model.getNewname(), image_employeeid);
        }
        else {
            IsDGLocker2 = "1";
            attachname2 = model.getNewname();
            attachpath2 = "";
            attachsize2 = "";
            tvrelationid.setText(model.getImagename());
            btnrelationid.setVisibility(View.GONE);
            layout_relative.setVisibility(View.VISIBLE);
            download_file(model.getNewname(), image_relationid);
        }
    }
    /**
     * Asks the DigiLocker service for a file's location and picks a preview from substrings of the
     * returned path. Image extensions load through Glide, "pdf" shows a PDF icon, "doc" shows a
     * document icon, and anything else leaves the ImageView as it was. Images are tested first, so
     * a path containing both "jpg" and "pdf" is loaded as an image.
     */
    public void download_file(String imagepath, final ImageView id_image) {
        String url = "https://www.diagnostics-lab.example/digilocker/api/DowloadDigilockerFile";

        if (NetworkUtil.checkInternetConnection(getActivity())) {
            try {
                AsyncHttpClient client = new AsyncHttpClient();
                ProgressHUD.showDialog(getActivity(), "", false);
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("FileName", imagepath);
                StringEntity entity = new StringEntity(jsonParams.toString());
                Log.e("request", jsonParams.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                client.post(getActivity(), url, entity, "application/json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        ProgressHUD.dismissDialog();
                        String response = new String(bytes);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String filepath = jsonObject.getString("filepath");
                            if (filepath.contains("jpg") || filepath.contains("png") || filepath.contains("JPG") || filepath.contains("JPEG") || filepath.contains("jpeg") || filepath.contains("PNG")) {
                                Glide.with(getContext())
                                        .load(filepath)
                                        .into(id_image);
                            } else if (filepath.contains("pdf") || filepath.contains("PDF")) {
                                id_image.setImageDrawable(getResources().getDrawable (R.drawable.ic_pdf));
                            } else if (filepath.contains("doc") || filepath.contains("DOC") || filepath.contains("docx") || filepath.contains("DOCX")) {
                                id_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_doc));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        ProgressHUD.dismissDialog();
                        Toast.makeText(getActivity(), "" + throwable, Toast.LENGTH_LONG).show();
                    }

                });
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement CartRefreshListener, since submit() calls it after
            // a successful submission; any other host fails here with a ClassCastException.
            mListener = (CartRefreshListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCompleteListener");
        }
    }
    /**
     * Despite its name, returns nothing. It opens the camera when write-storage access is held or
     * the device is below Android 6.0, where permissions come with installation, and otherwise
     * requests it with WRITE_STOARGE.
     */
    public  void isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                openCamera();
                Log.v("write_storage", "Permission is granted");
            } else {

                Log.v("write_storage", "Permission is revoked");
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        WRITE_STOARGE);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            openCamera();
            Log.v("write_storage", "Permission is granted");
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Each grant resumes the step that was waiting: storage opens the camera, camera goes on
        // to the storage check, and read access opens the gallery picker. An empty result array,
        // as when the request is interrupted, counts as a denial.
        switch (requestCode) {
            case WRITE_STOARGE:
            {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //resume tasks needing this permission
                    openCamera();
                }
                break;
            }
            case CAMERA:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //resume tasks needing this permission
                    isStoragePermissionGranted();


                }
                break;
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
            {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    //resume tasks needing this permission
                    startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select Picture"), PICK_IMAGE_REQUEST);
                }
                break;
            }
        }
    }
    /**
     * Refresh notifications are ignored here; this fragment only sends them to its host through
     * mListener.
     */
    @Override
    public void onRefresh(String type) {

    }
}
