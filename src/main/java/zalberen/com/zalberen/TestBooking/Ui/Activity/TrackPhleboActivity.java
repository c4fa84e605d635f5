/*
 * Shows a tracking web page, taken from the "track_url" extra, inside a WebView under a title bar
 * with back and help buttons. onCreate applies the stored language and calls init, which binds the
 * views and calls setWebView. setWebView configures JavaScript, zoom, caching and storage,
 * attaches MyWebChromeClient and loads the URL. Load progress comes back through onUpdateProgress
 * to drive the progress bar. MyBrowser keeps navigation inside the WebView, except for tel: links,
 * which open the dialer.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.BaseActivity;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.PreferenceUtil;

import java.util.Locale;

import zalberen.com.zalberen.Chat.MyWebChromeClient;
import zalberen.com.zalberen.R;

public class TrackPhleboActivity extends BaseActivity implements MyWebChromeClient.ProgressListener {
    private WebView mWebView;
    private ProgressBar mProgressBar;
    ImageView btnBack,iv_needhelp;
    TextView titleTxtView;
    /**
     * Prefix that MyBrowser checks to route phone links to the dialer.
     */
    String TEL_PREFIX = "tel:";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String languageCode = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale=locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_track_phlebo);
        init();
        setCustomFont();
    }

    @Override
    public void init() {
        titleTxtView = (TextView)findViewById(R.id.title_txt_view);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mWebView = (WebView) findViewById(R.id.webView);
        btnBack = (ImageView)findViewById(R.id.btn_back);
        iv_needhelp = (ImageView)findViewById(R.id.iv_needhelp);

        titleTxtView.setText(getString(R.string.track_phlebo));
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_needhelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Help opens NeedHelpActivity on top of this screen, so the tracking page stays
                // beneath it.
                startActivity(new Intent(getApplicationContext(), NeedHelpActivity.class));
            }
        });
        setWebView();
    }

    @Override
    public void setDateToView() {

    }
    public void setCustomFont() {
        Typeface normal = FontUtil.getFontStyle(this);
        titleTxtView.setTypeface(normal);
    }
    public void setWebView(){
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes every load go to the network, so the tracking page is never served
        // from the HTTP cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // MyWebChromeClient is given this activity as its ProgressListener, which makes
        // onUpdateProgress the receiver of load progress.
        mWebView.setWebChromeClient(new MyWebChromeClient(this));
        // The URL comes only from the "track_url" extra; the caller must supply it.
        mWebView.loadUrl(getIntent().getStringExtra("track_url"));

        mWebView.setWebViewClient(new MyBrowser());
    }
    @Override
    public void onUpdateProgress(int progressValue) {
        mProgressBar.setProgress(progressValue);
        if (progressValue == 100) {
            mProgressBar.setVisibility(View.GONE);
        }
    }
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Phone links open the dialer instead of loading in the WebView
            if (url.startsWith(TEL_PREFIX)) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }
            // Every non-tel URL is loaded into this same WebView, and returning true keeps it out
            // of any external browser.
            super.shouldOverrideUrlLoading(view, url);
            view.loadUrl(url);
            return true;
        }
        @Override
        @Deprecated
        public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
            // Only dismisses a ProgressHUD dialog; this class never shows one itself, and the page
            // error is not reported to the user.
            ProgressHUD.dismissDialog();

        }
        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Logs each finished URL at error level under the tag "url".
            Log.e("url", url);
        }
    }
}
