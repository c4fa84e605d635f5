/*
 * Builds one tappable row per report in a DownloadReportModel, which is deserialized from the
 * "report" byte array argument. It also shows an invoice link, hidden when the model marks no
 * invoice. Each tap calls DownloadFileUtils.downloadFile into the lpl_files folder, using a file
 * name made from the device and lab number. The utility calls back into processFinish through
 * asyncResponse, and processFinish opens the file in a PDF viewer. handleResponse treats a
 * "/json/reportInvoice" reply by downloading each report whose device is "SL".
 */
package zalberen.com.zalberen.TestReports.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.listeners.FileDownloadResponse;
import base.util.DownloadFileUtils;
import base.util.FontUtil;
import base.util.PreferenceUtil;
import base.util.StringUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestReports.Model.DownloadReport.DownloadReportModel;
import zalberen.com.zalberen.TestReports.Model.DownloadReport.ReportList;

public class ReportTypesFragment extends BaseFragment implements View.OnClickListener, IScreen, FileDownloadResponse {

    /**
     * Set in initializeView and read later by the invoice click handler.
     */
    DownloadReportModel downloadReportModel;
    LinearLayout layout_reports, layout_invoice;
    DownloadFileUtils fileUtils;
    TextView tv_downloadinvoice;
    /**
     * Folder name passed to every download call in this fragment.
     */
    final String LPL_FOLDER = "lpl_files";
    String labno = "";

    /**
     * Request errors are not shown to the user on this screen.
     */
    @Override
    public void handleErrorMessage(Object error) {

    }

    public ReportTypesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String lang = PreferenceUtil.getLANGUAGE(getActivity());
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
        View view = inflater.inflate(R.layout.fragment_reporttype, container, false);
        initializeView(view);
        setCustomFont();
        return view;
    }

    private void initializeView(View view) {
        layout_reports = (LinearLayout) view.findViewById(R.id.layout_reporttype);
        layout_invoice = (LinearLayout) view.findViewById(R.id.layout_invoice);
        tv_downloadinvoice = (TextView) view.findViewById(R.id.tv_download_invoice);
        Bundle extra = getArguments();
        try {
            // If deserialization fails, the exception is only logged; no report rows are built and
            // the invoice row stays visible.
            downloadReportModel = (DownloadReportModel) StringUtil.bytes2Object(extra.getByteArray("report"));

            // Compared case-sensitively with "false", so only that exact value hides the invoice
            // row.
            if (downloadReportModel.getIsInvoiceAvailable().equals("false"))
                layout_invoice.setVisibility(View.GONE);


            ReportList[] reportList = downloadReportModel.getReportList();

            // Cleared first so that building the views again does not duplicate rows.
            layout_reports.removeAllViews();
            for (ReportList rl : reportList) {
                addReportView(rl);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Created after the rows, which is fine because row listeners only use fileUtils when
        // tapped.
        fileUtils = new DownloadFileUtils(getActivity());
        // Routes finished downloads to processFinish.
        fileUtils.asyncResponse = this;

        tv_downloadinvoice.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_download_invoice:
                String url = downloadReportModel.getInvoiceURL();
                // For lab number 123 the file name becomes "invoice-123".
                String labno = "invoice-" + downloadReportModel.getLabNo();
                fileUtils.downloadFile(url, LPL_FOLDER, labno);
                break;


        }
    }

    @Override
    public void handleResponse(String reponse, String url) {
        // Replies from any other endpoint are ignored.
        if (url.equalsIgnoreCase("/json/reportInvoice")) {
            DownloadReportModel downloadReportModel = new Gson().fromJson(reponse, DownloadReportModel.class);
            if (downloadReportModel.getIsReportAvailable().equalsIgnoreCase("true")) {
                ReportList[] reportList = downloadReportModel.getReportList();
                for (ReportList rlist : reportList) {
                    // Only "SL" entries are downloaded, each under the fixed name "report", so
                    // several such entries reuse one name.
                    if (rlist.getDevice().equals("SL")) {
                        String slurl = rlist.getReportURL();
                        fileUtils.downloadFile(slurl, LPL_FOLDER, "report");
                    }
                }
            } else {
                ToastUtil.showToastLong(getContext(), downloadReportModel.getReportMessage());
            }

        }
    }

    @Override
    public void processFinish(File file) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
            }
            Uri path = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // CLEAR_TOP is set on the viewer intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setDataAndType(path, "application/pdf");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Shown when no installed app can view PDFs; any other exception in this method is
                // silently dropped.
                ToastUtil.showToastShort(getActivity(), getString(R.string.no_app_found_to_open));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Inflates one row per report; device "SL" is labeled "SL Report", and a tap downloads it as
     * "SL report-" followed by the lab number.
     */
    public void addReportView(final ReportList reportList) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_download_reporttype, null);
        TextView tv_report = (TextView) view.findViewById(R.id.tv_reportname);
        LinearLayout ll_report = (LinearLayout) view.findViewById(R.id.ll_report);
        tv_report.setText(reportList.getDevice() + " Report");
        tv_report.setTypeface(FontUtil.getFontStyle(getContext()));
        ll_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = reportList.getReportURL();
                String labno = reportList.getDevice() + " report-" + reportList.getLabNo();
                fileUtils.downloadFile(url, LPL_FOLDER, labno);
            }
        });
        layout_reports.addView(view);

    }

    /**
     * Applies the app font to the invoice link; report rows get it in addReportView.
     */
    public void setCustomFont() {
        Typeface face = FontUtil.getFontStyle(getContext());
        tv_downloadinvoice.setTypeface(face);
    }
}
