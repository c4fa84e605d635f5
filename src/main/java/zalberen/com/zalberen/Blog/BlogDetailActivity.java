/*
 * Shows a blog post in a WebView, loading the URL passed in the BLOG_CONTENT extra after applying
 * the saved language. A progress dialog opens once loading starts and is closed by MyBrowser when
 * a page finishes or a load error arrives. Links open inside the same WebView, and a touch
 * listener pins horizontal movement and swallows multi-finger gestures so the page only scrolls
 * vertically.
 */
package zalberen.com.zalberen.Blog;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import base.BaseActivity;
import base.ui.ProgressHUD;
import base.util.GoogleAnalytics;
import base.util.PreferenceUtil;

import java.util.Locale;

import zalberen.com.zalberen.R;

public class BlogDetailActivity extends BaseActivity {

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The locale is set before setContentView so the layout's strings come out in the saved
        // language.
        String languageToLoad  = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_blog_detail);
        webView = (WebView) findViewById(R.id.webView);
        // The client is set before initializeView starts loading so the first page's finish and
        // error callbacks reach MyBrowser and close the dialog.
        webView.setWebViewClient(new MyBrowser());
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initializeView();
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Report Pdf View");

    }

    @Override
    public void init() {


    }

    @Override
    public void setDateToView() {

    }

    /**
     * Keeps navigation inside this WebView and closes the progress dialog when a page finishes or
     * fails.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL in this view keeps tapped links inside the
            // screen instead of passing them to another app.
            super.shouldOverrideUrlLoading(view, url);
            view.loadUrl(url);
            return true;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Closes the dialog on a load error so a failed page does not leave the spinner over
            // the screen.
            ProgressHUD.dismissDialog();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            ProgressHUD.dismissDialog();
        }
    }

    private void initializeView() {

        TextView tv_title = (TextView) findViewById(R.id.title_txt_view);
        tv_title.setText(R.string.blob_list_screen_title);

        webView.loadUrl(getIntent().getStringExtra("BLOG_CONTENT"));
        WebSettings webSettings = webView.getSettings();
        // Wide viewport together with overview mode zooms the page out to fit its width to the
        // screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setOnTouchListener(new View.OnTouchListener() {
            private float m_downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true consumes the event, so pinch and other multi-finger gestures
                // never reach the WebView.
                if (event.getPointerCount() > 1) {
                    // Multi touch detected
                    return true;
                }

                // Lock horizontal movement to the x position of the initial touch
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        m_downX = event.getX();
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE: {
                        // Each later event keeps the down x, so the WebView sees no sideways drag;
                        // a touch down at x=120 moved to x=180 is delivered at x=120.
                        event.setLocation(m_downX, event.getY());
                        break;
                    }
                }

                // False lets the WebView handle the adjusted event, keeping vertical scrolling.
                return false;
            }
        });
        // Opened after loading starts; MyBrowser closes it in onPageFinished or onReceivedError.
        ProgressHUD.showDialog(this, "", false);


    }
}
