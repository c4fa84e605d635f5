/*
 * View-binding holder whose root may be one of two layout types, chosen by rootType; it also keeps
 * an extra view and a secondary group.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchableRootBinding implements ViewBinding {
  public final int rootType;
  @NonNull
  public final ViewGroup rootGroup;

  @NonNull
  public final View extraView;

  @NonNull
  public final ViewGroup secondaryGroup;

  public SwitchableRootBinding(@NonNull final ViewGroup rootGroup,
      @NonNull final View extraView, @NonNull final ViewGroup secondaryGroup,
      final int rootType) {
    this.rootType = rootType;
    this.rootGroup = rootGroup;
    this.extraView = extraView;
    this.secondaryGroup = secondaryGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    // 0 casts the root to ConstraintLayout and any other value to LinearLayout; the cast throws
    // ClassCastException if rootGroup is not that type, e.g. rootType 1 with a ConstraintLayout
    // root.
    switch (rootType) {
      case 0:
        return (ConstraintLayout) rootGroup;
      default:
        return (LinearLayout) rootGroup;
    }
  }
}
