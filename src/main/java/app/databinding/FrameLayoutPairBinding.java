/*
 * Pairs a root FrameLayout with one more FrameLayout; the constructor stores both as given and
 * getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameLayoutPairBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Held apart from rootView, though nothing here stops both being the same frame.
   */
  @NonNull
  public final FrameLayout frame;

  public FrameLayoutPairBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
