/*
 * Pairs a WebView with the ConstraintLayout that getRoot returns; the constructor stores both as
 * given, without checks.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final WebView webView;

    public WebViewBinding(ConstraintLayout rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
