/*
 * Holds the views of a CoordinatorLayout screen: a collapsing toolbar, an image, a
 * MaterialToolbar, two texts, a ProgressBar and a WebView. The constructor stores each reference
 * by name, and getRoot returns the CoordinatorLayout, which is the view to show.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/** CoordinatorLayout with collapsing toolbar and WebView. */
public final class WebViewScreenBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;

    @NonNull public final ProgressBar progressBar;
    /**
     * progressBar and webView are separate views and nothing here links them. Any progress shown
     * must be set on the bar by code that holds this binding.
     */
    @NonNull public final WebView webView;
    @NonNull public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull public final AppCompatImageView imageView;
    @NonNull public final MaterialToolbar toolbar;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView subtitleText;

    /**
     * toolbar and collapsingToolbar arrive as separate arguments. The constructor keeps both
     * without checking that one sits inside the other.
     */
    public WebViewScreenBinding(@NonNull CoordinatorLayout rootView,
   @NonNull ProgressBar progressBar,
   @NonNull WebView webView,
   @NonNull CollapsingToolbarLayout collapsingToolbar,
   @NonNull AppCompatImageView imageView,
   @NonNull MaterialToolbar toolbar,
   @NonNull AppCompatTextView titleText,
   @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
        this.collapsingToolbar = collapsingToolbar;
        this.imageView = imageView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull 
    public final View getRoot() {
        return rootView;
    }

}
