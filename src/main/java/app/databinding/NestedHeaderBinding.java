/*
 * Wraps a ConstraintLayout that includes a header, kept as a ToolbarBinding2; the constructor
 * stores both and getRoot returns the outer layout, not the header's root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NestedHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding2 contentHeader;

  public NestedHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding2 contentHeader) {
    this.rootView = rootView;
    this.contentHeader = contentHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
