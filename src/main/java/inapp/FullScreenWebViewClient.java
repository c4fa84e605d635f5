/*
 * A WebViewClient that keeps survey navigation in place. Links to the two listed hosts reload in
 * the same view, and every other link is consumed without loading.
 */
package inapp;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.MalformedURLException;
import java.net.URL;

import app.log.LogDispatcher;

public final class FullScreenWebViewClient extends WebViewClient {

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public final void onPageFinished(WebView view, String url) {

    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            URL link = new URL(url);

            // Only the survey hosts are loaded inside the banner's WebView
            if ("www.bannerdesk.example".equals(link.getHost()) || "mobile.bannerdesk.example".equals(link.getHost())) {
                view.loadUrl(url);
                return true;
            }
        } catch (MalformedURLException e) {
            LogDispatcher.log(1, "NV-FSB", "Error7 = " + e, 0);
        }

        // Returning true for other hosts and for malformed URLs tells the WebView the load was
        // handled, so the current page stays.
        return true;
    }
}
