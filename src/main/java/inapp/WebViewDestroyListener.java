/*
 * Click listener that hides the clicked view and then destroys the WebView it was built with.
 * After a click, that WebView must not be used again.
 */
package inapp;

import android.view.View;
import android.webkit.WebView;

public final class WebViewDestroyListener implements View.OnClickListener {
    public final WebView webView;

    public WebViewDestroyListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onClick(View view) {
        view.setVisibility(View.GONE);
        this.webView.destroy();
    }
}
