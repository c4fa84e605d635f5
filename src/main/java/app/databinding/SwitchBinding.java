package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by two layouts with a ConstraintLayout root, told apart by layoutType.
 */
public final class SwitchBinding implements ViewBinding {
  public final int layoutType;

  public final ConstraintLayout rootView;

  public final View divider;

  public final Object switchC;

  // The same views again, under the names this binding's users read.
  /** The same view as {@link #switchC}. */
  @NonNull
  public final Object toolbarLayout;

  public SwitchBinding(ConstraintLayout rootView, View divider, Object switchC,
      int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.divider = divider;
    this.switchC = switchC;
    this.toolbarLayout = this.switchC;
  }

  @Override
  public final View getRoot() {
    // Every branch, including unknown values through default, returns the same ConstraintLayout,
    // so layoutType never changes the root.
    switch (layoutType) {
      default:
      case 0:
        return getLayout();
      case 1:
        return getLayout();
    }
  }

  /**
   * Returns rootView for any layoutType.
   */
  public final ConstraintLayout getLayout() {
    switch (layoutType) {
      default:
      case 0:
        return rootView;
      case 1:
        return rootView;
    }
  }
}
