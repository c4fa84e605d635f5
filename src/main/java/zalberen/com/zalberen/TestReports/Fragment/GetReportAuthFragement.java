/*
 * Collects a lab number and last name, and asks RequestController for "/json/displayreport", with
 * this fragment as the IScreen callback. Before sending, it checks that both fields are filled,
 * that the network is up and, on API 23 and above, that storage write permission is granted. The
 * reply arrives in handleResponse, which parses it with Gson into GetReportByLabModel. On status
 * "success" it starts FileDownload, an AsyncTask that saves the PDF under the app's external files
 * directory and then offers it to a PDF viewer through a FileProvider content Uri. Failures at
 * each step end in a short toast.
 */
package zalberen.com.zalberen.TestReports.Fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.ui.ProgressHUD;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestReports.Model.GetReportByLabModel;
import zalberen.com.zalberen.TestReports.controler.RequestController;

/**
 * Login screen for fetching a report by lab number, acting as both click listener and request
 * callback.
 */
public class GetReportAuthFragement extends BaseFragment implements View.OnClickListener, IScreen {

    /**
     * Input fields; their text is read again, trimmed, each time a request is sent.
     */
    EditText edtLabNo, edtLastname;
    Button btnLogin;


    public GetReportAuthFragement() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Applies the saved app language as the default locale and pushes it into the base context
        // resources before inflating, so the layout's strings resolve in that language.
        String lang = PreferenceUtil.getLANGUAGE(getActivity());
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
        View view = inflater.inflate(R.layout.report_login_by_lab, container, false);
        initializeView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only on first creation.
        GoogleAnalytics.logScreen("Report login using lab no");
    }

    private void initializeView(View view) {
        edtLabNo = (EditText) view.findViewById(R.id.edt_labNo);
        edtLastname = (EditText) view.findViewById(R.id.edt_lastname);
        btnLogin = (Button) view.findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the login button is handled; other ids fall through with no effect.
        switch (v.getId()) {
            case R.id.btn_login:
                if (validate()) {
                    if (NetworkUtil.checkInternetConnection(getActivity())) {
                        // From Marshmallow on, write permission is a runtime grant; if it is
                        // missing, request code 0 is raised and the actual request is sent later
                        // from onRequestPermissionsResult.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(getActivity(),
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                            } else {
                                ProgressHUD.showDialog(getActivity(), "", false);
                                // Values are trimmed here, but validate checks the untrimmed text,
                                // so input of only spaces passes validation and is sent as an
                                // empty string.
                                new RequestController(getActivity()).getReportByLabNo(edtLabNo.getText().toString().trim(), edtLastname.getText().toString().trim(), this, "/json/displayreport");
                            }

                        } else {
                            ProgressHUD.showDialog(getActivity(), "", false);
                            new RequestController(getActivity()).getReportByLabNo(edtLabNo.getText().toString().trim(), edtLastname.getText().toString().trim(), this, "/json/displayreport");
                        }
                    } else {
                        ToastUtil.showToastShort(getContext(), getString(R.string.no_internet_connection));
                    }
                }
                break;
        }
    }

    /**
     * Checks the lab number first, so when both fields are empty only the lab number toast
     * appears; returns true only when both hold text.
     */
    private boolean validate() {

        if (TextUtils.isEmpty(edtLabNo.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.enter_lab_no));
            return false;
        } else if (TextUtils.isEmpty(edtLastname.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.enter_last_name));
            return false;
        }
        return true;
    }

    @Override
    public void handleResponse(String reponse, String url) {
        // Dismissed first so the progress dialog closes whether parsing succeeds or throws.
        ProgressHUD.dismissDialog();
        try {
            // Responses for any other endpoint are ignored.
            if (url.equalsIgnoreCase("/json/displayreport")) {
                GetReportByLabModel getReportByLabModel = new Gson().fromJson(reponse, GetReportByLabModel.class);

                // Status is compared case-insensitively; a null status or unparsable JSON throws
                // and lands in the catch below.
                if (getReportByLabModel.getStatus().equalsIgnoreCase("success")) {
                    // The download runs off the main thread; the progress dialog is already closed
                    // at this point.
                    new FileDownload(getReportByLabModel.getPdfURL()).execute();
                } else {
                    ToastUtil.showToastShort(getContext(), getReportByLabModel.getReportMessage());
                }

            }
        } catch (Exception e) {
            // Any failure while reading the response shows the same "report not found" message.
            ToastUtil.showToastShort(getContext(), getString(R.string.reportnotfound));
        }
    }

    @Override
    public void handleErrorMessage(Object message) {
        ProgressHUD.dismissDialog();
        // The message argument is not shown; every error gives the same lab login failure text.
        ToastUtil.showToastShort(getActivity(), getString(R.string.lab_login_failed));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 0 matches the requestPermissions call in onClick; a denial or empty result does
            // nothing.
            case 0:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ProgressHUD.showDialog(getActivity(), "", false);
                    // Reads the fields again at grant time, so edits made while the permission
                    // dialog was open are what gets sent.
                    new RequestController(getActivity()).getReportByLabNo(edtLabNo.getText().toString().trim(), edtLastname.getText().toString().trim(), this, "/json/displayreport");

                }
                break;
        }
    }

    /**
     * Downloads pdfUrl to a local file and returns it, or null on any failure, for onPostExecute
     * to open.
     */
    class FileDownload extends AsyncTask<Void, Void, File> {

        String pdfUrl;

        public FileDownload(String url) {
            this.pdfUrl = url;
        }

        @Override
        protected File doInBackground(Void... params) {
            File file = null;
            try {

                // A malformed URL throws here, before file is assigned, so the result stays null.
                URL url = new URL(pdfUrl);//Create Download URl
                HttpURLConnection c = (HttpURLConnection) url.openConnection();//Open Url Connection
                c.setRequestMethod("GET");//Set Request Method to "GET" since we are grtting data
                c.setDoInput(true);
                c.connect();//connect the URL Connection

                // App-specific external storage, so no other folder is touched; mkdirs is fine
                // when the folder already exists.
                String PATH = getContext().getExternalFilesDir(null) + "/Acme_Diagnostics";
                File dir = new File(PATH);
                dir.mkdirs();
                // The file name is fixed, so every download overwrites the previous report.
                file = new File(dir, "report.pdf");
                FileOutputStream fos = new FileOutputStream(file);//Get OutputStream for NewFile Location

                InputStream is = c.getInputStream();//Get InputStream for connection

                c.getContentLength();

                // Copies the body in 512-byte chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[512];
                int len1 = 0;
                while ((len1 = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len1);
                }
                is.close();//close the inputstream when the cycle ends
                fos.flush();
                fos.close();
                file.getAbsolutePath();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // An error after the file was created resets the result to null, so a partly
                // written file is never opened.
                file = null;
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
            } catch (Exception e) {
                e.printStackTrace();
                file = null;
            }

            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            // Dismisses any progress dialog still showing; handleResponse has already closed the
            // one from the request.
            ProgressHUD.dismissDialog();
            if (file != null) {
                try {
                    if (file.exists()) {
                        Intent target = new Intent(Intent.ACTION_VIEW);
                        // The authority must match a FileProvider declared for the app, or
                        // getUriForFile throws; that exception is caught below and only logged.
                        target.setDataAndType(FileProvider.getUriForFile(getContext(), "zalberen.com.zalberen.provider", file), "application/pdf");
                        // NO_HISTORY keeps the viewer off the back stack; the read grant lets the
                        // viewer open the content Uri.
                        target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent intent = Intent.createChooser(target, "Open File");
                        try {
                            // With no app able to show PDFs, the exception is only logged and the
                            // user sees nothing.
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (isAdded()) {
                ToastUtil.showToastShort(getContext(), getString(R.string.reportnotfound));
            }

        }
    }
}
