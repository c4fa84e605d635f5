/*
 * Shows one ordered lab report: patient details from the fragment arguments, result rows loaded
 * from the server, and buttons to download the report PDF or the invoice. Setup runs in a fixed
 * order: onCreateView binds the views, fills the patient fields and starts two requests. The first
 * is a DiagnosticReport search whose response fans out into one Observation search per report id.
 * The second is an invoice request whose response, handled by handleResponse, enables the download
 * buttons. Observation responses add rows to lvLabReportParent and append to the shared test list
 * used for the share text, while loop and maxloop decide when the progress bar is hidden. Download
 * taps go through the storage permission check to getDownloadUrl, and a finished download returns
 * through processFinish, which opens the PDF in a viewer app.
 */
package zalberen.com.zalberen.TestReports.Fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.listeners.FileDownloadResponse;
import base.ui.ProgressHUD;
import base.util.DateAndTimeUtil;
import base.util.DownloadFileUtils;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;
import base.util.Utility;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.protocol.HTTP;
import cz.msebera.android.httpclient.util.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestReports.Activity.ShareActivity;
import zalberen.com.zalberen.TestReports.Activity.TestReportActivity;
import zalberen.com.zalberen.TestReports.Adapters.ReportDetailRow;
import zalberen.com.zalberen.TestReports.Listeners.TrendsClickListener;
import zalberen.com.zalberen.TestReports.Model.DetailModel;
import zalberen.com.zalberen.TestReports.Model.DownloadReport.DownloadReportModel;
import zalberen.com.zalberen.TestReports.Model.DownloadReport.ReportList;
import zalberen.com.zalberen.TestReports.Model.OrderedReportModel.LabReportModel;
import zalberen.com.zalberen.TestReports.Model.OrderedReportModel.Value;
import zalberen.com.zalberen.TestReports.Model.ReportUrlResponse;
import zalberen.com.zalberen.TestReports.Model.TendsModel;
import zalberen.com.zalberen.TestReports.controler.RequestController;

public class OrderedReportDetail extends BaseFragment implements IScreen, View.OnClickListener, FileDownloadResponse, TrendsClickListener {
    /**
     * Inline progress bar inside this fragment's layout, shown while report and observation
     * requests are in flight; distinct from the ProgressHUD dialog dismissed in
     * handleErrorMessage.
     */
    ProgressBar progressHUD;
    TextView tvGender;
    TextView tvPatientDob;
    TextView tvPatientId;
    TextView tvPatientName;
    LinearLayout lvLabReportParent;
    LinearLayout lvDownloadReportParent;
    /**
     * Created anew in handleResponse for each URL or invoice response, with this fragment as its
     * completion callback; getDownloadUrl depends on it already being set.
     */
    DownloadFileUtils fileUtils;
    ImageView btnshare;
    /**
     * Parsed invoice response; null until the invoice request succeeds, in which case
     * getDownloadUrl's catch shows the error toast.
     */
    DownloadReportModel downloadReportModel;
    Button btn_downloadreport;
    LinearLayout layout_download_invoice;
    /**
     * Arguments-supplied order id; getReport sends it as the search value and the observation
     * parsers keep only entries whose diagnosticOrderId equals it.
     */
    String reportId = "";
    String labNumber = "";
    /**
     * Never assigned from the arguments, so the invoice request always receives an empty last
     * name.
     */
    String lastname = "";
    /**
     * Folder name handed to DownloadFileUtils for both report and invoice files.
     */
    final String LPL_FOLDER = "lpl_files";
    /**
     * Every result row rendered so far, appended as each observation response arrives;
     * getShareReportString reads it, so sharing before responses land yields only the header line.
     */
    ArrayList<DetailModel> test = new ArrayList<>();
    /**
     * Maps each DiagnosticReport id to its code text; observation handlers look up a row group's
     * title here by the diagnosticReportId found in the observation.
     */
    Map<String, String> gmap = new HashMap<>();
    /**
     * Group texts collected in the order the DiagnosticReport search returned them.
     */
    ArrayList<String> tids = new ArrayList<>();

    /**
     * Value items from the fragment arguments; also forwarded as-is to the cumulative report
     * screen.
     */
    ArrayList<Value> list;
    /**
     * Ids of the argument Value items, collected in setDataInView.
     */
    ArrayList<String> rids = new ArrayList<>();

    /**
     * Chooses what getDownloadUrl fetches after permission is settled: 0 means the report PDF, 1
     * means the invoice.
     */
    int download_flag = 0;

    /**
     * Count of observation responses that have reached the row-rendering step; compared with
     * maxloop to hide the progress bar.
     */
    int loop = 0;
    int maxloop = 0;

    TextView tv_labreport;
    TextView tvTestName;
    TextView tvTestDescription;


    public OrderedReportDetail() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        String lang = PreferenceUtil.getLANGUAGE(getActivity());
        Locale locale = new Locale(lang);

        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());

        View orderDetailView = inflater.inflate(R.layout.order_detail_layout, container, false);

        // The share button belongs to the host activity's layout, not this fragment's view, which
        // is why lifecycle callbacks toggle its visibility.
        btnshare = (ImageView) getActivity().findViewById(R.id.btn_share);

        getActivity().setTitle(getString(R.string.reportDetails));
        Bundle savedData = getArguments();
        initializeView(orderDetailView);
        // Must follow initializeView because it writes into the text views bound there.
        setDataInView(savedData);
        // Share text is built at tap time, so it includes all rows loaded up to that moment.
        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShareActivity.class);
                intent.putExtra("share_content", getShareReportString());
                startActivity(intent);
            }
        });
        setCustomFont();
        return orderDetailView;

    }


    /**
     * Restores the detail title and share button each time the fragment returns to the foreground;
     * the cast requires the host to be TestReportActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((TestReportActivity) getActivity()).setTitle(getString(R.string.reportDetails));
        btnshare.setVisibility(View.VISIBLE);
        GoogleAnalytics.logScreen("Report Detail");
        GoogleAnalytics.logEvent("Reports", "View Details", "click");

    }

    /**
     * onStop, onDestroyView and onPause all hide the activity-owned share button so it does not
     * linger on other screens.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((TestReportActivity) getActivity()).setTitle(getString(R.string.report));
        btnshare.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((TestReportActivity) getActivity()).setTitle(getString(R.string.report));
        btnshare.setVisibility(View.GONE);
    }


    @Override
    public void onPause() {
        super.onPause();
        btnshare.setVisibility(View.GONE);

    }

    /**
     * The parameter is the arguments bundle, not a saved state. Any exception, such as a missing
     * "list" entry making list null, aborts the remaining steps, including both network requests.
     */
    private void setDataInView(Bundle savedInstanceState) {
        try {
            reportId = savedInstanceState.getString("report_id");
            labNumber = savedInstanceState.getString("lab_number");
            list = savedInstanceState.getParcelableArrayList("list");
            for (int i = 0; i < list.size(); i++) {
                rids.add(list.get(i).getId());
                Log.e("rid", list.get(i).getId());
            }
            tvTestDescription.setText(savedInstanceState.getString("disease_name"));
            tvPatientName.setText(savedInstanceState.getString("patient_name"));
            // A missing date shows as an empty string instead of passing null to the formatter.
            String dob = savedInstanceState.getString("patient_dob") != null ?
                    Utility.getFormattedDOBFromDateStr(savedInstanceState.getString("patient_dob")) : "";

            tvPatientDob.setText(dob);
            tvPatientId.setText(savedInstanceState.getString("patient_id"));
            // The key is looked up with the spelling "paitent_gender". "F" in any case shows
            // female, any other non-null value shows male, and a missing value leaves the field
            // untouched.
            if (savedInstanceState.getString("paitent_gender") != null) {
                if (savedInstanceState.getString("paitent_gender").equalsIgnoreCase("F"))
                    tvGender.setText(R.string.female);
                else
                    tvGender.setText(R.string.male);
            }
            // Both requests run concurrently; their responses can arrive in either order.
            getDetailReport();
            // Invoice lookup by lab number; the response comes back through handleResponse with
            // the "/json/reportInvoice" tag.
            new RequestController(getActivity()).getInvoice(labNumber, lastname, PreferenceUtil.getToken(getActivity()), this, "/json/reportInvoice");

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Connectivity gate around getReport; offline it shows a toast and no progress bar is started.
     */
    public void getDetailReport() {
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            try {
                getReport();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToastShort(getActivity(), getString(R.string.no_netwok_msg));
        }
    }

    /**
     * Binds all views from the inflated layout. The progress bar starts hidden and is shown only
     * when getReport sends its request. The download row, download button and invoice row share
     * this fragment's onClick.
     */
    private void initializeView(View orderDetailView) {
        tvPatientName = (TextView) orderDetailView.findViewById(R.id.tv_patientName);
        tvPatientDob = (TextView) orderDetailView.findViewById(R.id.tv_patientDob);
        tvGender = (TextView) orderDetailView.findViewById(R.id.tv_gender);
        tvPatientId = (TextView) orderDetailView.findViewById(R.id.tv_patientId);
        tvTestName = (TextView) orderDetailView.findViewById(R.id.tv_testName);
        tvTestDescription = (TextView) orderDetailView.findViewById(R.id.tv_testDescription);
        lvLabReportParent = (LinearLayout) orderDetailView.findViewById(R.id.lv_labReportParent);
        lvDownloadReportParent = (LinearLayout) orderDetailView.findViewById(R.id.lv_downloadReportParent);
        btn_downloadreport = (Button) orderDetailView.findViewById(R.id.btn_downloadreport);
        progressHUD = (ProgressBar) orderDetailView.findViewById(R.id.progress_loader);
        layout_download_invoice = (LinearLayout) orderDetailView.findViewById(R.id.layout_download_invoice);
        tv_labreport = (TextView) orderDetailView.findViewById(R.id.tv_labreport);
        progressHUD.setVisibility(View.GONE);
        lvDownloadReportParent.setOnClickListener(this);
        btn_downloadreport.setOnClickListener(this);
        layout_download_invoice.setOnClickListener(this);

    }

    /**
     * Dispatches RequestController results by the tag passed when the request was made. Both
     * branches recreate fileUtils bound to the current activity.
     */
    @Override
    public void handleResponse(String response, String tag) {
        try {
            // Result of tapping the download row: the server returns a PDF URL, which is
            // downloaded as "report-<labNumber>" into LPL_FOLDER, and completion arrives in
            // processFinish.
            if (tag.equalsIgnoreCase("/json/url")) {

                fileUtils = new DownloadFileUtils(getActivity());
                fileUtils.asyncResponse = this;

                ReportUrlResponse reportUrlResponse = new Gson().fromJson(response, ReportUrlResponse.class);
                String url = reportUrlResponse.getPdfURL();
                String file_name = "report-" + labNumber;
                fileUtils.downloadFile(url, LPL_FOLDER, file_name);

            } else if (tag.equalsIgnoreCase("/json/reportInvoice")) {

                fileUtils = new DownloadFileUtils(getActivity());
                fileUtils.asyncResponse = this;
                downloadReportModel = new Gson().fromJson(response, DownloadReportModel.class);
                // The download button appears only after the invoice response parses, so it cannot
                // be tapped before downloadReportModel exists.
                btn_downloadreport.setVisibility(View.VISIBLE);
                // Only the literal string "false", in any case, hides the invoice row; any other
                // value shows it.
                if (downloadReportModel.getIsInvoiceAvailable().equalsIgnoreCase("false")) {
                    layout_download_invoice.setVisibility(View.GONE);
                } else {
                    layout_download_invoice.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any RequestController error, from either the URL or the invoice request, is reported as the
     * PDF being unavailable. Exceptions are swallowed because the fragment may already be
     * detached.
     */
    @Override
    public void handleErrorMessage(Object errorMessage) {
        try {
            ProgressHUD.dismissDialog();
            ToastUtil.showToastShort(getActivity(), getString(R.string.pdf_not_avail));
        } catch (Exception e) {
        }

    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            switch (id) {
                // Asks the server for a PDF URL; the download starts in handleResponse without
                // going through the storage permission check.
                case R.id.lv_downloadReportParent:
                    if (NetworkUtil.checkInternetConnection(getActivity())) {

                        new RequestController(getActivity()).getReportUrl(labNumber, PreferenceUtil.getToken(getActivity()), this, "/json/url");

                    } else
                        ToastUtil.showToastShort(getActivity(), getString(R.string.no_internet_connection));

                    break;
                // Sets the flag before the permission check because getDownloadUrl may run later,
                // from onRequestPermissionsResult, and reads the flag then.
                case R.id.btn_downloadreport:
                    GoogleAnalytics.logEvent("Report Details", "Download PDF", "click");
                    download_flag = 0;
                    getStoragePermission();
                    break;
                // Invoice download: same permission path as the report, with the flag switched to
                // 1.
                case R.id.layout_download_invoice:
                    download_flag = 1;

                    getStoragePermission();

                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Callback from DownloadFileUtils after a download finishes; opens the saved file with any app
     * that handles PDFs.
     */
    @Override
    public void processFinish(File fileUrl) {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
            }


            Uri path = Uri.fromFile(fileUrl);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setDataAndType(path, "application/pdf");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Without a PDF viewer installed, the user gets a toast instead of a crash.
                ToastUtil.showToastShort(getActivity(), getString(R.string.no_app_found_to_open));
            }
        } catch (Exception e) {


        }

    }

    /**
     * Builds the plain-text share body from the test list, one line per row. For example, an
     * element "Hemoglobin" with units "g/dL" and value "13.5" gives "Hemoglobin ( g/dL ) : 13.5,";
     * with empty or "null" units it gives "Hemoglobin : 13.5,".
     */
    public String getShareReportString() {
        GoogleAnalytics.logEvent("Report Details", "Share", "click");
        Intent sharePrice = new Intent();
        sharePrice.setAction("android.intent.action.SEND");
        sharePrice.setType("text/plain");
        String str = "Here are the report Details:\n";
        for (int j = 0; j < test.size(); j++) {
            // Units arrive as the text "null" when the server sent a JSON null, so that text
            // counts as no units.
            if (TextUtils.isEmpty(test.get(j).getUnits()) ||
                    test.get(j).getUnits().equalsIgnoreCase("null") ||
                    test.get(j).getUnits().equalsIgnoreCase(null))
                str = str + test.get(j).getTestelem() + " : " +
                        test.get(j).getTestvalue() + "," + "\n";

            else
                str = str + test.get(j).getTestelem() + " ( " + test.get(j).getUnits() + " ) : " +
                        test.get(j).getTestvalue() + "," + "\n";
        }
        return str;
    }

    /**
     * Posts {"constraints":{"request":reportId}} to the DiagnosticReport search. Each returned
     * report is recorded in gmap and tids, then gets its own getObservationNew call. The progress
     * bar shown here is hidden by the last observation response, at once on an empty list, or on
     * failure.
     */
    public void getReport() {

        try {
            if (NetworkUtil.checkInternetConnection(getActivity())) {

                progressHUD.setVisibility(View.VISIBLE);
                AsyncHttpClient client = new AsyncHttpClient();
                // The auth token is read through the application context so the request can be
                // built without depending on the fragment's activity.
                client.addHeader("x-auth-token", PreferenceUtil.getToken(FacebookSdk.getApplicationContext()));

                client.setTimeout(10000000);

                JSONObject jsonObjectDr = new JSONObject();
                jsonObjectDr.put("request", reportId);

                JSONObject whjson = new JSONObject();

                whjson.put("constraints", jsonObjectDr);

                LogUtil.showErrorLog("request", whjson.toString());


                StringEntity entity = new StringEntity(whjson.toString());

                entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                // The response handler runs after the fragment may have changed state; its view
                // access is wrapped so failures only log.
                client.post(getActivity(), "https://myaccount.diagnostics.example/minerva/DiagnosticReport/search", entity, "application/json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String responseString = new String(responseBody);
                        Log.e("response", responseString);
                        try {
                            JSONObject jsonObj = new JSONObject(responseString);
                            JSONArray jsonArray = jsonObj.getJSONArray("list");
                            int length = jsonArray.length();
                            // maxloop is set to the number of reports before any observation
                            // request goes out. Each successful getObservationNew response
                            // increments loop, and the progress bar is hidden once loop equals
                            // this count, or at once when the list is empty.
                            maxloop = jsonArray.length();
                            for (int j = 0; j < length; j++) {
                                // Each report must have "id" and "code.text". A missing key
                                // throws, the catch logs it, and later reports in the list get no
                                // observation request, leaving loop short of maxloop.
                                JSONObject report = jsonArray.getJSONObject(j);
                                String rid = report.getString("id");
                                JSONObject code = report.getJSONObject("code");
                                String grp = code.getString("text");
                                gmap.put(rid, grp);
                                tids.add(grp);
                                Log.e("id & group", rid + "  " + grp);

                                // One observation request per report id, all issued at once;
                                // responses can arrive and render in any order.
                                getObservationNew(rid);

                            }
                            // With no reports no observation request runs, so nothing else would
                            // hide the bar.
                            if (length == 0) {
                                progressHUD.setVisibility(View.GONE);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed report search hides the progress bar and shows a fixed toast; no
                    // observation requests are made.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable
                            error) {
                        try {
                            progressHUD.setVisibility(View.GONE);
                            Log.e("error", error.toString());
                            ToastUtil.showToastShort(getContext(), "Internal Server Error !!");
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the storage request issued by getStoragePermission with request code 0. A grant
     * proceeds to the download chosen by download_flag, and a refusal raises the stored denial
     * count.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        switch (requestCode) {
            case 0: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    getDownloadUrl();

                } else {
                    // Example: first refusal stores 1, second stores 2; from then on
                    // getStoragePermission shows the settings dialog instead of asking again.
                    int denialCount = PreferenceUtil.getStoragePermissions(getActivity());
                    denialCount = denialCount + 1;
                    PreferenceUtil.setStoragePermissions(getActivity(), denialCount);

                }
            }
        }
    }


    /**
     * Posts the caller's JSON body to the Observation search and renders the matching rows. Unlike
     * getObservationNew, it hides the progress bar after any successful response without touching
     * loop.
     */
    public void getObservation(JSONObject jsonObject) {
        try {
            if (NetworkUtil.checkInternetConnection(getActivity())) {
                AsyncHttpClient client = new AsyncHttpClient();

                client.addHeader("x-auth-token", PreferenceUtil.getToken(FacebookSdk.getApplicationContext()));

                client.setTimeout(200000);

                StringEntity entity = new StringEntity(jsonObject.toString());
                entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                client.post(getContext(), "https://myaccount.diagnostics.example/minerva/Observation/search", entity, "application/json", new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String responseString = new String(responseBody);
                        ArrayList<DetailModel> gg = new ArrayList<>();
                        ArrayList<String> tid = new ArrayList<>();
                        ArrayList<LabReportModel> testss = new ArrayList<LabReportModel>();
                        Log.e("response", responseString);
                        ArrayList<Value> values = new ArrayList<Value>();
                        try {
                            JSONObject jsonObj = new JSONObject(responseString);
                            JSONArray jsonArray = jsonObj.getJSONArray("list");

                            //Observation Model
                            for (int j = 0; j < jsonArray.length(); j++) {
                                LabReportModel observation = new LabReportModel();
                                JSONObject object = jsonArray.getJSONObject(j);

                                // "issued.value" must hold at least ten characters; its
                                // year-month-day prefix is reformatted by DateAndTimeUtil.
                                if (object.has("issued")) {
                                    JSONObject issuedJson = object.getJSONObject("issued");
                                    String strDate = DateAndTimeUtil.rchangeYyMmDdToDdMmYy(issuedJson.getString("value").substring(0, 10));
                                    observation.setDate(strDate);
                                }
                                JSONArray extJson = object.getJSONArray("extension");
                                for (int k = 0; k < extJson.length(); k++) {
                                    JSONObject extension = extJson.getJSONObject(k);
                                    // The first extension's "value" array supplies, in its first
                                    // object, the order id and report id. Each later extension
                                    // supplies its first value as the reference range, so the last
                                    // extension wins.
                                    JSONArray valueJson = extension.getJSONArray("value");
                                    for (int p = 0; p < 1; p++) {
                                        if (k == 0) {
                                            JSONObject valueObj = valueJson.getJSONObject(k);
                                            String diagnosticOrderId = valueObj.optString("diagnosticOrderId");
                                            String testId = valueObj.optString("diagnosticReportId");
                                            Log.e("diagnosticReportId ", diagnosticOrderId);
                                            Log.e("testid ", testId);

                                            observation.setDiagnosticOrderId(diagnosticOrderId);
                                            observation.setTestId(testId);
                                        } else {
                                            String refraneg = valueJson.optString(0);
                                            if (refraneg != null)
                                                observation.setTestReferenceRange(refraneg);
                                        }

                                    }

                                }
                                // An empty or unset range is shown as "-".
                                String gdge = observation.getTestReferenceRange();
                                if (gdge == null || gdge.equalsIgnoreCase(""))
                                    observation.setTestReferenceRange("-");
                                Log.e("TestReferenceRange ", observation.getTestReferenceRange());


                                //Code Json
                                JSONObject codeObj = object.optJSONObject("code");
                                if (codeObj != null) {

                                    observation.setTestName(codeObj.optString("text"));
                                }
                                //Quantity Object
                                JSONObject valObj = object.optJSONObject("value");
                                if (valObj != null) {
                                    observation.setUnits(valObj.optString("unit"));
                                    observation.setTestScore(valObj.optString("value"));
                                }

                                Log.e("units", observation.getUnits());
                                Log.e("value", observation.getTestScore());

                                boolean interBool = object.has("interpretation");
                                // The entry must contain "extension", while "code", "value" and
                                // "interpretation" may be absent. getJSONArray throws when
                                // "extension" is absent, and the outer catch then drops every
                                // remaining entry in this response, not just this one.
                                JSONObject interObj = object.optJSONObject("interpretation");
                                // Only the first coding entry counts. Code "A", in any case, marks
                                // the row red and any other code clears it. Without
                                // "interpretation.coding", red stays at the model's default.
                                if (interObj != null && interObj.has("coding")) {
                                    JSONArray coding = interObj.getJSONArray("coding");
                                    JSONObject codeJson = (JSONObject) coding.get(0);
                                    if (codeJson.getString("code") != null) {
                                        Log.e("testname", observation.getTestName());

                                        if (codeJson.getString("code").equalsIgnoreCase("A")) {
                                            Log.e("(code)", codeJson.getString("code"));

                                            observation.setRed(true);
                                        } else {
                                            Log.e("(code)", codeJson.getString("code"));
                                            observation.setRed(false);
                                        }
                                    } else
                                        observation.setRed(false);
                                    Log.e("red", observation.getRed() + "");
                                }

                                testss.add(observation);
                                Log.e("**", "****************************");
                            }

                            //Column Data
                            for (LabReportModel labReport : testss) {
                                // Keeps only observations whose order id equals reportId. tid
                                // collects each distinct test id in first-seen order, which fixes
                                // the order of row groups.
                                if (labReport.getDiagnosticOrderId().equals(reportId)) {

                                    if (!tid.contains(labReport.getTestId()))
                                        tid.add(labReport.getTestId());
                                    String label;
                                    // Units of "" (absent) or "null" (JSON null) give the bare
                                    // test name as label; otherwise the label is, for example,
                                    // "Hemoglobin (g/dL)".
                                    if (labReport.getUnits().equalsIgnoreCase("") || labReport.getUnits().equalsIgnoreCase("null")) {
                                        label = labReport.getTestName();
                                    } else
                                        label = labReport.getTestName() + " (" + labReport.getUnits() + ")";
                                    // The patient name is read from the text view, so
                                    // setDataInView must have run before responses arrive.
                                    gg.add(new DetailModel(tvPatientName.getText().toString(), labReport.getTestName(), label, labReport.getUnits(), labReport.getTestScore(), labReport.getTestReferenceRange(), labReport.getRed() + "", labReport.getTestId()));
                                }

                            }
                            // Passed empty to each row; no trend data is filled in here.
                            HashMap<String, ArrayList<TendsModel>> tnds = new HashMap<String, ArrayList<TendsModel>>(); //tends map for all the tests group

                            //need group wise data in hashmap
                            Map<String, ArrayList<DetailModel>> entity_wise_map = new HashMap<String, ArrayList<DetailModel>>();
                            // Groups rows by DetailModel.getGroup so each test id can fetch its
                            // list from the map below.
                            for (DetailModel en : gg) {
                                String dis = en.getGroup();
                                if (entity_wise_map.containsKey(dis))
                                    entity_wise_map.get(dis).add(en);
                                else {
                                    ArrayList<DetailModel> newl = new ArrayList<>();
                                    newl.add(en);
                                    entity_wise_map.put(dis, newl);
                                }
                            }

                            // One ReportDetailRow per distinct test id, titled from gmap. A test
                            // id without a map entry makes tmp null; the per-row catch logs it and
                            // the remaining rows still render.
                            for (int i = 0; i < tid.size(); i++) {
                                try {
                                    ReportDetailRow reportDetailRow = new ReportDetailRow(getContext());
                                    ArrayList<DetailModel> tmp = entity_wise_map.get(tid.get(i));
                                    reportDetailRow.setDataToLabReport(gmap.get(tid.get(i)), tmp, tnds, OrderedReportDetail.this);
                                    // Rows are also appended to the shared test list so the share
                                    // text covers every rendered group.
                                    for (int row = 0; row < tmp.size(); row++) {
                                        test.add(tmp.get(row));
                                    }
                                    lvLabReportParent.addView(reportDetailRow);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            progressHUD.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception ef) {
                            ef.printStackTrace();
                        }
                    }

                    // Any HTTP failure hides the bar and shows a toast, even if other observation
                    // requests are still pending.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable
                            error) {
                        try {
                            progressHUD.setVisibility(View.GONE);
                            ToastUtil.showToastShort(getContext(), getString(R.string.internalservererror));
                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts an Observation search for one DiagnosticReport id, then parses and renders exactly as
     * getObservation does, but hides the progress bar only when loop reaches maxloop.
     */
    public void getObservationNew(String refid) {

        try {
            if (NetworkUtil.checkInternetConnection(getActivity())) {
                AsyncHttpClient client = new AsyncHttpClient();

                client.addHeader("x-auth-token", PreferenceUtil.getToken(FacebookSdk.getApplicationContext()));

                client.setTimeout(20000000);

                JSONObject whjson = new JSONObject();
                JSONObject jsonObjectDr = new JSONObject();

                // The search value has the form "SearchTag.diagnosticReportId|" followed by the
                // report id, wrapped in a one-element array.
                String refrenceid = "SearchTag.diagnosticReportId|" + refid;

                JSONArray jarr = new JSONArray();
                jarr.put(refrenceid);

                jsonObjectDr.put("extension:url", jarr);
                // Asks the server to sort descending on the first extension's sequence number, so
                // rows within a group come back in that order.
                jsonObjectDr.put("_sort:desc", "extension.0.value.sequenceNo");

                whjson.put("constraints", jsonObjectDr);

                StringEntity entity = new StringEntity(whjson.toString());
                LogUtil.showErrorLog("request", whjson.toString());

                entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));

                client.post(getContext(), "https://myaccount.diagnostics.example/minerva/Observation/search", entity, "application/json", new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String responseString = new String(responseBody);
                        ArrayList<DetailModel> gg = new ArrayList<>();
                        ArrayList<String> tid = new ArrayList<>();
                        ArrayList<LabReportModel> testss = new ArrayList<LabReportModel>();
                        Log.e("response", responseString);
                        ArrayList<Value> values = new ArrayList<Value>();
                        try {
                            JSONObject jsonObj = new JSONObject(responseString);
                            JSONArray jsonArray = jsonObj.getJSONArray("list");

                            //Observation Model
                            for (int j = 0; j < jsonArray.length(); j++) {
                                LabReportModel observation = new LabReportModel();
                                JSONObject object = jsonArray.getJSONObject(j);

                                if (object.has("issued")) {
                                    JSONObject issuedJson = object.getJSONObject("issued");
                                    String strDate = DateAndTimeUtil.rchangeYyMmDdToDdMmYy(issuedJson.getString("value").substring(0, 10));
                                    observation.setDate(strDate);
                                }
                                // Same extension rules as getObservation: the first extension
                                // supplies order and report ids, and the last later extension
                                // supplies the reference range.
                                JSONArray extJson = object.getJSONArray("extension");
                                for (int k = 0; k < extJson.length(); k++) {
                                    JSONObject extension = extJson.getJSONObject(k);
                                    JSONArray valueJson = extension.getJSONArray("value");
                                    for (int p = 0; p < 1; p++) {
                                        if (k == 0) {
                                            JSONObject valueObj = valueJson.getJSONObject(k);
                                            String diagnosticOrderId = valueObj.optString("diagnosticOrderId");
                                            String testId = valueObj.optString("diagnosticReportId");
                                            Log.e("diagnosticReportId ", diagnosticOrderId);
                                            Log.e("testid ", testId);

                                            observation.setDiagnosticOrderId(diagnosticOrderId);
                                            observation.setTestId(testId);
                                        } else {
                                            String refraneg = valueJson.optString(0);
                                            if (refraneg != null)
                                                observation.setTestReferenceRange(refraneg);
                                        }

                                    }

                                }
                                String gdge = observation.getTestReferenceRange();
                                if (gdge == null || gdge.equalsIgnoreCase(""))
                                    observation.setTestReferenceRange("-");
                                Log.e("TestReferenceRange ", observation.getTestReferenceRange());


                                //Code Json
                                JSONObject codeObj = object.optJSONObject("code");
                                if (codeObj != null) {

                                    observation.setTestName(codeObj.optString("text"));
                                }
                                //Quantity Object
                                JSONObject valObj = object.optJSONObject("value");
                                if (valObj != null) {
                                    observation.setUnits(valObj.optString("unit"));
                                    observation.setTestScore(valObj.optString("value"));
                                }

                                Log.e("units", observation.getUnits());
                                Log.e("value", observation.getTestScore());

                                boolean interBool = object.has("interpretation");
                                // The entry must contain "extension", while "code", "value" and
                                // "interpretation" may be absent. getJSONArray throws when
                                // "extension" is absent, and the outer catch then drops every
                                // remaining entry in this response.
                                JSONObject interObj = object.optJSONObject("interpretation");
                                // The first coding entry's "A" code marks the row red, any other
                                // code clears it, and a missing coding leaves the model default.
                                if (interObj != null && interObj.has("coding")) {
                                    JSONArray coding = interObj.getJSONArray("coding");
                                    JSONObject codeJson = (JSONObject) coding.get(0);
                                    if (codeJson.getString("code") != null) {
                                        Log.e("testname", observation.getTestName());

                                        if (codeJson.getString("code").equalsIgnoreCase("A")) {
                                            Log.e("(code)", codeJson.getString("code"));

                                            observation.setRed(true);
                                        } else {
                                            Log.e("(code)", codeJson.getString("code"));
                                            observation.setRed(false);
                                        }
                                    } else
                                        observation.setRed(false);
                                    Log.e("red", observation.getRed() + "");
                                }

                                testss.add(observation);
                                Log.e("**", "****************************");
                            }

                            //Column Data
                            for (LabReportModel labReport : testss) {
                                // Filters on reportId and records distinct test ids in first-seen
                                // order, as in getObservation.
                                if (labReport.getDiagnosticOrderId().equals(reportId)) {

                                    if (!tid.contains(labReport.getTestId()))
                                        tid.add(labReport.getTestId());
                                    String label;
                                    if (labReport.getUnits().equalsIgnoreCase("") || labReport.getUnits().equalsIgnoreCase("null")) {
                                        label = labReport.getTestName();
                                    } else
                                        label = labReport.getTestName() + " (" + labReport.getUnits() + ")";
                                    gg.add(new DetailModel(tvPatientName.getText().toString(), labReport.getTestName(), label, labReport.getUnits(), labReport.getTestScore(), labReport.getTestReferenceRange(), labReport.getRed() + "", labReport.getTestId()));
                                }

                            }
                            HashMap<String, ArrayList<TendsModel>> tnds = new HashMap<String, ArrayList<TendsModel>>(); //tends map for all the tests group

                            //need group wise data in hashmap
                            Map<String, ArrayList<DetailModel>> entity_wise_map = new HashMap<String, ArrayList<DetailModel>>();
                            for (DetailModel en : gg) {
                                String dis = en.getGroup();
                                if (entity_wise_map.containsKey(dis))
                                    entity_wise_map.get(dis).add(en);
                                else {
                                    ArrayList<DetailModel> newl = new ArrayList<>();
                                    newl.add(en);
                                    entity_wise_map.put(dis, newl);
                                }
                            }
                            // Counted only after parsing succeeds; a response that throws before
                            // this point never increments loop, so the bar then stays visible.
                            loop++;
                            for (int i = 0; i < tid.size(); i++) {
                                try {
                                    ReportDetailRow reportDetailRow = new ReportDetailRow(getContext());
                                    ArrayList<DetailModel> tmp = entity_wise_map.get(tid.get(i));
                                    // Each row group is titled from gmap using its test id, which
                                    // matches the report id this request searched for.
                                    reportDetailRow.setDataToLabReport(gmap.get(tid.get(i)), tmp, tnds, OrderedReportDetail.this);
                                    for (int row = 0; row < tmp.size(); row++) {
                                        test.add(tmp.get(row));
                                    }
                                    lvLabReportParent.addView(reportDetailRow);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Example: three reports give maxloop 3, and the bar disappears when
                            // the third successful response reaches this check.
                            if (loop == maxloop) {
                                progressHUD.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception ef) {
                            ef.printStackTrace();
                        }
                    }

                    // Any failed observation request hides the shared progress bar right away,
                    // whatever the other requests are doing.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable
                            error) {
                        try {

                            progressHUD.setVisibility(View.GONE);

                            ToastUtil.showToastShort(getContext(), getString(R.string.internalservererror));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On Android M and later, checks write-storage permission. Missing permission triggers a
     * system request while fewer than two refusals are stored, and the settings dialog after that.
     * Below M, or once granted, the download starts at once.
     */
    public void getStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int hasWriteStoragePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                int denialCount = PreferenceUtil.getStoragePermissions(getActivity());
                if (denialCount < 2) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

                } else {

                    showRequestAlert();
                }

            } else {
                getDownloadUrl();
            }
        } else {
            getDownloadUrl();
        }
    }

    /**
     * Starts the download chosen by download_flag using the invoice response. If
     * downloadReportModel or fileUtils is still null, the catch shows the matching error toast.
     */
    public void getDownloadUrl() {
        if (download_flag == 0) {
            try {
                // Only the literal "true", in any case, allows a report download; otherwise the
                // server's own message is shown.
                if (downloadReportModel.getIsReportAvailable().equalsIgnoreCase("true")) {


                    for (ReportList report : downloadReportModel.getReportList()) {
                        // Every report entry whose device equals "SL" is downloaded under the same
                        // name "report-<labNumber>". Entries with any other device are skipped,
                        // and with none matching nothing happens.
                        if (report.getDevice().equals("SL")) {
                            String url = report.getReportURL();
                            String file_name = "report-" + labNumber;
                            fileUtils.downloadFile(url, LPL_FOLDER, file_name);
                        }
                    }
                } else {
                    ToastUtil.showToastLong(getContext(), downloadReportModel.getReportMessage());
                }
            } catch (Exception e) {
                ToastUtil.showToastLong(getContext(), getString(R.string.errordownloadingreport));
            }
        } else {
            try {

                // The invoice is saved as "invoice-<labNumber>" in the same folder; completion
                // again arrives in processFinish, which opens it.
                if (downloadReportModel.getIsInvoiceAvailable().equalsIgnoreCase("true")) {

                    String url = downloadReportModel.getInvoiceURL();
                    String file_name = "invoice-" + labNumber;
                    fileUtils.downloadFile(url, LPL_FOLDER, file_name);

                } else {
                    ToastUtil.showToastLong(getContext(), getString(R.string.invoicenotavailable));
                }
            } catch (Exception e) {
                ToastUtil.showToastLong(getContext(), getString(R.string.errordownloadinginvoice));
            }
        }
    }

    /**
     * Shown after repeated storage refusals. The positive button, labelled cancel, just closes the
     * dialog; the negative button opens this app's system settings page so the user can grant the
     * permission there.
     */
    public void showRequestAlert() {
        new AlertDialog.Builder(getActivity())
                .setTitle(
                        getResources().getString(R.string.permissiondenied))
                .setMessage(
                        getResources().getString(R.string.permission_msg))
                .setPositiveButton(
                        getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                dialog.dismiss();


                            }
                        })
                .setNegativeButton(
                        getResources().getString(R.string.settings),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                Intent i = new Intent();
                                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package name comes from the application context, so the
                                // settings page is this app's own.
                                i.setData(Uri.fromParts("package", FacebookSdk.getApplicationContext().getPackageName(), null));
                                startActivity(i);
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * TrendsClickListener callback from a ReportDetailRow. It opens the cumulative report for the
     * tapped component, passing the argument Value list and a flag marking this screen as the
     * source.
     */
    @Override
    public void onClick(String data) {
        CumulativeReportFragment cumulativeFragment = new CumulativeReportFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("cumulative user report", list);
        args.putBoolean("ordered_report_detail", true);
        args.putString("component", data);
        cumulativeFragment.setArguments(args);

        // Requires the context to be a FragmentActivity for the cast to succeed.
        FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();

        transaction.setCustomAnimations(
                R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
        // Adds on top of this fragment instead of replacing it, and the back stack entry lets Back
        // return here with rows still loaded.
        transaction.add(R.id.container_id, cumulativeFragment, "cumulative report");
        transaction.addToBackStack("cumulative report");


        // Commit the transaction
        transaction.commit();
    }

    /**
     * Applies the shared app typeface to the patient fields, test labels and download button; it
     * must run after initializeView has bound them.
     */
    public void setCustomFont() {
        Typeface font = FontUtil.getFontStyle(getContext());

        tvGender.setTypeface(font);
        tvPatientDob.setTypeface(font);
        tvPatientId.setTypeface(font);
        tvTestDescription.setTypeface(font);
        tvPatientName.setTypeface(font);
        tvTestName.setTypeface(font);
        btn_downloadreport.setTypeface(font);
        tv_labreport.setTypeface(font);


    }
}
