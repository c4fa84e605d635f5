/*
 * Wraps a layout that exposes no child views, keeping only its ConstraintLayout root, which
 * getRoot returns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutRootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * No check is made; the given root is stored as is.
   */
  public LayoutRootBinding(@NonNull final ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
