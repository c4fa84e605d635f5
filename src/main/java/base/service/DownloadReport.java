/*
 * Fetches a lab report for each intent's labno and lastname extras, then downloads its PDF.
 * IntentService runs onHandleIntent on a worker thread, one intent at a time. When online, it asks
 * RequestController for the report and passes itself as the IScreen that gets the reply.
 * handleResponse turns the JSON into a GetReportByLabModel and hands its PDF URL to FileDownload,
 * while errors only go to the log.
 */
package base.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import base.controller.IScreen;
import base.util.DownloadFileUtils;
import base.util.NetworkUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;
import com.zalberen.R;

import zalberen.com.zalberen.TestReports.Model.GetReportByLabModel;
import zalberen.com.zalberen.TestReports.controler.RequestController;

public class DownloadReport extends IntentService implements IScreen {
    final String LPL_FOLDER = "lpl_files";

    DownloadFileUtils fileUtils;


    public DownloadReport() {
        super("pdfdownload");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (NetworkUtil.checkInternetConnection(getApplicationContext())) {
            Log.e("extras", intent.getStringExtra("labno") + intent.getStringExtra
                    ("lastname"));
            new RequestController(this).getReportByLabNo(intent.getStringExtra("labno"),
                    intent.getStringExtra("lastname"), this, "/json/displayreport");

        } else
            ToastUtil.showToastShort(getApplicationContext(), getString(R.string
                    .no_internet_connection));
    }

    @Override
    public void handleResponse(String result, String urlformat) {
        // Only replies for the report endpoint are handled; replies for any other endpoint are
        // ignored.
        if (urlformat.equalsIgnoreCase("/json/displayreport")) {
            Gson gson = new Gson();
            GetReportByLabModel getReportByLabModel = gson.fromJson(result, GetReportByLabModel
                    .class);

            new FileDownload(getReportByLabModel.getPdfURL(), this).execute();
        }

    }

    @Override
    public void handleErrorMessage(Object result) {
        Log.e("downlaod_error", result.toString());
    }
}
