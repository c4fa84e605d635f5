/*
 * Holds the blog page's root, its WebView and a nested toolbar binding, all supplied by the
 * caller; getRoot returns the ConstraintLayout root.
 */
package databinding;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.databinding.ToolbarBinding2;

/**
 * Views of activity_blog_renderer, found by the screen that inflates it.
 */
public final class BlogRendererBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ToolbarBinding2 toolbarCont;

  /**
   * webView comes before rootView in the arguments, unlike the field order, so the first two must
   * not be swapped.
   */
  public BlogRendererBinding(@NonNull WebView webView, @NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding2 toolbarCont) {
    this.rootView = rootView;
    this.webView = webView;
    this.toolbarCont = toolbarCont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
