/*
 * Holds the web view screen's root, its WebView and a nested toolbar binding, all passed in
 * ready-made because no inflate or bind method exists here.
 */
package databinding;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.databinding.ToolbarBinding2;

/**
 * Views of activity_pdf_web_view, found by the screen that inflates it.
 */
public final class ActivityPdfWebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ToolbarBinding2 include4;

  /**
   * The arguments come in a different order from the fields: webView first, then rootView, so
   * callers must not swap the first two.
   */
  public ActivityPdfWebViewBinding(@NonNull WebView webView, @NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding2 include4) {
    this.rootView = rootView;
    this.webView = webView;
    this.include4 = include4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
