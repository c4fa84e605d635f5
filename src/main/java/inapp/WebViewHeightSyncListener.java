/*
 * Pre-draw listener that copies a WebView's measured height onto a container's layout height once
 * it is non-zero, then unregisters itself.
 */
package inapp;

import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public final class WebViewHeightSyncListener implements ViewTreeObserver.OnPreDrawListener {
    public final WebView webView;
    public final RelativeLayout container;

    public WebViewHeightSyncListener(final WebView view, final RelativeLayout layout) {
        webView = view;
        container = layout;
    }

    @Override
    public final boolean onPreDraw() {
        int height = webView.getMeasuredHeight();
        // While the height is 0 the listener stays registered and tries again on the next pre-draw
        // pass.
        if (height != 0) {
            container.getLayoutParams().height = height;
            container.requestLayout();
            webView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Returning false cancels the current draw pass.
        return false;
    }
}
