/*
 * Lets a user look up a lab test report by lab number and last name, and links to a saved report
 * list or the login screen. A submit from the keyboard's Done action or the lab-number button runs
 * validate(), then a connectivity check, then (on API 23+) a storage-permission check before
 * calling RequestController.getLabInvoice. The result comes back through handleResponse, which
 * either opens ReportTypesFragment with the serialized model or shows the server message.
 * Permission results come back to onRequestPermissionsResult, which repeats the same request or
 * counts a denial in preferences. A nested AsyncTask downloads a PDF to app storage and hands it
 * to a viewer.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.StringUtil;
import base.util.ToastUtil;
import base.util.Utility;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestReports.Model.DownloadReport.DownloadReportModel;
import zalberen.com.zalberen.TestReports.Model.GetReportByLabModel;
import zalberen.com.zalberen.TestReports.controler.RequestController;
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity;

public class TestReportMainMenu extends BaseFragment implements View.OnClickListener, IScreen {


    /**
     * Bound in initializeView; onResume and setCustomFont both dereference them, so they must be
     * set before the fragment resumes.
     */
    Button btnLoginLabNo, btnLoginMobNo;
    EditText edtLabNo, edtLastname;
    TextView tv_checkreport, tv_or;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Applies the stored app language to the default locale and to the resources before
        // inflating, so strings resolved during inflation come out in that language.
        String languageToLoad = PreferenceUtil.getLANGUAGE(getActivity());
        Locale locale;
        locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config;
        config = new Configuration();

        config.locale = locale;

        getContext().getResources().updateConfiguration(config, getActivity().getBaseContext()
                .getResources().getDisplayMetrics());

        View view = inflater.inflate(R.layout.report_newdashboard,container,false);
        initializeView(view);
        // Must follow initializeView, since it sets typefaces on the views that call binds.
        setCustomFont();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Report Dashboard");
        // One-shot flag: it is cleared before navigating, so the report list is pushed only once
        // per setting.
        if (Utility.shouldOpenReportList) {
            Utility.shouldOpenReportList = false;
            setFragment(new ReportListFragment(), "report_list");
        }
        //a logged-in user gets the previous reports label instead of the login label
        if (PreferenceUtil.getLoginStatus(getActivity())) {
            btnLoginMobNo.setText("Show Previous Reports");
        } else   {
            btnLoginMobNo.setText(R.string.reportlogin);
        }
    }

    private void initializeView(View view) {

        btnLoginLabNo = (Button) view.findViewById(R.id.btn_loginLabNo);
        btnLoginMobNo = (Button) view.findViewById(R.id.btn_loginMobNo);
        edtLastname = (EditText) view.findViewById(R.id.edt_lastname);
        edtLabNo = (EditText) view.findViewById(R.id.edt_labNo);
        tv_checkreport = (TextView) view.findViewById(R.id.tv_checkreport);
        tv_or = (TextView) view.findViewById(R.id.txt_or);

        // Lets the Done key on the last-name field submit the lookup the same way as the
        // lab-number button, except that a missing permission is always requested here, whatever
        // the stored denial count.
        edtLastname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (validate()) {
                        if(NetworkUtil.checkInternetConnection(getActivity())) {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                if (ContextCompat.checkSelfPermission(getActivity(),
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    // Request code 0 is matched in onRequestPermissionsResult,
                                    // which issues the lookup once the permission is granted.
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                                }
                                else{
                                    ProgressHUD.showDialog(getActivity(), "", false);
                                    new RequestController(getActivity()).getLabInvoice(edtLabNo.getText().toString().trim(), edtLastname.getText().toString().trim(),
                                            PreferenceUtil.getToken(getActivity()), TestReportMainMenu.this,
                                            "/json/displayReportInvoice");
                                }
                            }
                            else{
                                ProgressHUD.showDialog(getActivity(), "", false);
                                new RequestController(getActivity()).getLabInvoice(edtLabNo.getText().toString().trim(), edtLastname.getText().toString().trim(),
                                        PreferenceUtil.getToken(getActivity()), TestReportMainMenu.this,
                                        "/json/displayReportInvoice");
                            }
                        }else{
                            ToastUtil.showToastShort(getContext(), getString(R.string.no_internet_connection));
                        }
                    }
                    // The Done action counts as handled even when validation fails, so the
                    // keyboard does not act on it again; other actions return false.
                    return true;
                }
                return false;
            }
        });

        btnLoginLabNo.setOnClickListener(this);
        btnLoginMobNo.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_loginLabNo:

                // Both fields are trimmed before sending, while validate() checks the raw text.
                if (validate()) {

                    GoogleAnalytics.logEvent("My Reports", "Submit", "click");
                    if(NetworkUtil.checkInternetConnection(getActivity())) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(getActivity(),
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // The stored count is raised by one on each denial in
                                // onRequestPermissionsResult; after two denials (count 2 or more)
                                // the settings dialog is shown instead of asking again.
                                if(PreferenceUtil.getStoragePermissions(getActivity())<2) {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                                } else  {
                                    showRequestAlert();
                                }
                            }
                            else {
                                ProgressHUD.showDialog(getActivity(), "", false);
                                new RequestController(getActivity()).getLabInvoice(edtLabNo.getText().toString().trim(), edtLastname.getText().toString().trim(),
                                        PreferenceUtil.getToken(getActivity()), TestReportMainMenu.this,
                                        "/json/displayReportInvoice");
                            }
                        }
                        else{
                            ProgressHUD.showDialog(getActivity(), "", false);
                            new RequestController(getActivity()).getLabInvoice(edtLabNo.getText().toString().trim(), edtLastname.getText().toString().trim(),
                                    PreferenceUtil.getToken(getActivity()), TestReportMainMenu.this,
                                    "/json/displayReportInvoice");
                        }
                    }else{
                        ToastUtil.showToastShort(getContext(), getString(R.string.no_internet_connection));
                    }
                }
                break;
            // A logged-in user goes straight to the report list; otherwise LoginActivity is
            // started with "cart_detail" set to "report_list".
            case R.id.btn_loginMobNo:
                if (PreferenceUtil.getLoginStatus(getActivity())) {
                    //proceed with showReports
                    GoogleAnalytics.logEvent("My Reports", "Show Reports", "click");
                    setFragment(new ReportListFragment(), "report_list");
                } else {
                    //launch login screen
                    Intent i = new Intent(getActivity(), LoginActivity.class);
                    i.putExtra("cart_detail", "report_list");
                    startActivity(i);
                }
                break;
        }
    }

    @Override
    public void handleResponse(String response, String url) {

        DownloadReportModel downloadReportModel;
        GetReportByLabModel model;
        // The progress dialog shown before each request is dismissed first, so it closes even if
        // parsing below throws.
        ProgressHUD.dismissDialog();
        try {
            // URLs are compared case-insensitively; a response for any other URL is ignored apart
            // from closing the dialog.
            if (url.equalsIgnoreCase("/json/displayreport")) {
                //To download pdf
                model = new Gson().fromJson(response, GetReportByLabModel.class);
                // A "success" status (any case) starts the background PDF download; any other
                // status shows the server's message instead.
                if(model.getStatus().equalsIgnoreCase("success")){
                    new FileDownload(model.getPdfURL()).execute();
                }
                else{
                    ToastUtil.showToastShort(FacebookSdk.getApplicationContext(),model.getReportMessage());
                }
            } else if (url.equalsIgnoreCase("/json/displayReportInvoice")) {
                downloadReportModel = new Gson().fromJson(response, DownloadReportModel.class);
                // Availability arrives as a string, so only "true" in any case opens the report
                // types screen.
                if (downloadReportModel.getIsReportAvailable().equalsIgnoreCase("true")) {

                    ReportTypesFragment fragment = new ReportTypesFragment();
                    Bundle bundle = new Bundle();
                    // The whole model is passed to ReportTypesFragment as a byte array under the
                    // "report" key.
                    bundle.putByteArray("report", StringUtil.object2Bytes(downloadReportModel));
                    fragment.setArguments(bundle);
                    // Both inputs are cleared before navigating, so returning to this screen shows
                    // an empty form.
                    edtLabNo.setText("");
                    edtLastname.setText("");
                    setFragment(fragment, "report_types");

                } else {
                    ToastUtil.showToastLong(getContext(), downloadReportModel.getReportMessage());
                }
            }
        }
        catch (Exception e) {
            // Any failure here, such as malformed JSON or a null field in the parsed model, ends
            // in the generic report-not-found toast.
            ToastUtil.showToastShort(getContext(), getResources().getString(R.string.reportnotfound));
        }
    }

    @Override
    public void handleErrorMessage(Object object) {
        try {
            // Closes the dialog opened before the request, then reports a failed lookup.
            ProgressHUD.dismissDialog();
            ToastUtil.showToastShort(getContext(), getResources().getString(R.string.lab_login_failed));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when both fields are non-empty, showing a toast for the first empty one
     * (lab number checked first).
     */
    private boolean validate() {

        if (TextUtils.isEmpty(edtLabNo.getText().toString())) {
            ToastUtil.showToastShort(getContext(), getString(R.string.enter_lab_no));
            return false;
        } else if (TextUtils.isEmpty(edtLastname.getText().toString())) {
            ToastUtil.showToastShort(getContext(), getString(R.string.enter_last_name));
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0, the storage request made by this fragment, is handled.
        switch (requestCode) {
            case 0: {
                // An empty result array (a cancelled request) counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        ProgressHUD.showDialog(getActivity(), "", false);
                        new RequestController(getActivity()).getLabInvoice(edtLabNo.getText().toString().trim(), edtLastname.getText().toString().trim(),
                                PreferenceUtil.getToken(getActivity()), TestReportMainMenu.this,
                                "/json/displayReportInvoice");
                }

                else {
                    // Each denial increases the stored count; onClick switches to showRequestAlert
                    // once it reaches 2.
                    int denialCount = PreferenceUtil.getStoragePermissions(getActivity());
                    denialCount= denialCount+1;
                    PreferenceUtil.setStoragePermissions(getActivity(),denialCount);
                }
                return;
            }
        }
    }

    public void showRequestAlert() {
        // The positive button, labelled cancel, only closes the dialog; the negative button,
        // labelled settings, opens this app's details page in system settings, where the
        // permission can be granted by hand.
        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.permissiondenied))
                .setMessage(getResources().getString(R.string.permission_msg))
                .setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", FacebookSdk.getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Applies the shared app typeface to every view bound in initializeView.
     */
    public void setCustomFont(){
        Typeface typeface=FontUtil.getFontStyle(getContext());
        btnLoginLabNo.setTypeface(typeface);
        btnLoginMobNo.setTypeface(typeface);
        edtLabNo.setTypeface(typeface);
        edtLastname.setTypeface(typeface);
        tv_or.setTypeface(typeface);
        tv_checkreport.setTypeface(typeface);

    }


    /**
     * Downloads the report PDF off the main thread and opens it in an external viewer; a null
     * result means the download failed.
     */
    class FileDownload extends AsyncTask<Void, Void, File> {

        String pdfUrl;

        public FileDownload(String pdfUrl)
        {
            this.pdfUrl = pdfUrl;
        }


        @Override
        protected File doInBackground(Void... voids) {
            File file = null;
            HttpURLConnection c = null;
            FileOutputStream fos = null;
            InputStream is = null;
            try {

                URL url = new URL(pdfUrl);
                c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.connect();

                // Saves to a fixed subfolder of the app-specific external files directory; the
                // fixed name report.pdf means each download overwrites the previous one.
                String PATH = getContext().getExternalFilesDir(null) + "/Dr_LalPath_Labs";
                File folder = new File(PATH);
                folder.mkdirs();
                file = new File(PATH, "report.pdf");


                fos = new FileOutputStream(file);

                is = c.getInputStream();
                c.getContentLength();
                byte[] buffer = new byte[512];
                int len1 = 0;
                // Copies the response 512 bytes at a time until read returns -1 at end of stream.
                while ((len1 = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len1);
                }
                is.close();
                fos.flush();
                fos.close();

                file.getAbsolutePath();

            } catch (Exception e) {
                e.printStackTrace();
                // A null file tells onPostExecute to skip opening a viewer.
                file = null;
            } finally {
                // The streams are closed again quietly here so they are released even when the
                // copy above throws partway.
                Utility.closeQuietly(is);
                Utility.closeQuietly(fos);
                if (c != null) {
                    c.disconnect();
                }
            }
            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            // Dismisses the progress dialog shown before the report request.
            ProgressHUD.dismissDialog();
            if (file != null) {

                /*--------Intent to open pdf document to view on Device--------------*/
                try {
                    if (file.exists()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // A content URI from FileProvider, together with the read-grant flag
                        // below, lets the chosen viewer app open a file inside this app's storage.
                        intent.setDataAndType(FileProvider.getUriForFile(getContext(), "zalberen.com.zalberen.provider", file), "application/pdf");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        Intent chooser = Intent.createChooser(intent, "Open File");
                        try {
                            // If no app can handle a PDF, the exception is only logged and nothing
                            // opens.
                            startActivity(chooser);

                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
