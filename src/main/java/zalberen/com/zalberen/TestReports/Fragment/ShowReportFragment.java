/*
 * Shows a report PDF in a WebView by loading it through the embedded Google Docs viewer, with the
 * PDF URL taken from a Parcelable GetReportByLabModel argument. A progress dialog appears once
 * loading begins. MyBrowser dismisses it when a page finishes or fails, and keeps every link
 * inside the same WebView.
 */
package zalberen.com.zalberen.TestReports.Fragment;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.fragment.BaseFragment;
import base.ui.ProgressHUD;
import base.util.GoogleAnalytics;
import base.util.PreferenceUtil;

import java.util.Locale;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestReports.Model.GetReportByLabModel;

public class ShowReportFragment extends BaseFragment {

    WebView webView;
    GetReportByLabModel getReportByLabModel;

    public ShowReportFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String lang = PreferenceUtil.getLANGUAGE(getActivity());
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
        View view = inflater.inflate(R.layout.report_pdf, container, false);
        initializeView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Report Pdf View");
    }

    private void initializeView(View view) {
        // The report to show comes in the fragment's arguments, under "report".
        getReportByLabModel = getArguments().getParcelable("report");
        webView = (WebView) view.findViewById(R.id.webView);
        webView.setWebViewClient(new MyBrowser());
        // The PDF URL is appended as-is after "url=", with no encoding.
        String docs = "https://docs.google.com/gview?embedded=true&url=";
        String url = docs + getReportByLabModel.getPdfURL();

        webView.loadUrl(url);
        Log.e("pdfurl", getReportByLabModel.getPdfURL());
        // Shown after loadUrl, but page callbacks arrive later on the main thread, so MyBrowser
        // can still dismiss it.
        ProgressHUD.showDialog(getActivity(), "", false);
    }


    /**
     * Keeps navigation inside this WebView and closes the progress dialog when loading ends.
     */
    private class MyBrowser extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            // Loads the link in this same view; returning true stops the system from handing it to
            // a browser app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Runs for every finished page, including redirects; each call dismisses whatever
            // dialog is showing.
            ProgressHUD.dismissDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // Dismissing here keeps the spinner from staying up when the viewer page fails to
            // load.
            Log.e("pdfurl", getReportByLabModel.getPdfURL());
            ProgressHUD.dismissDialog();


        }
    }
}
