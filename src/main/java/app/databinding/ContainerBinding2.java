/*
 * View-binding holder for a ConstraintLayout root that contains one nested ToolbarBinding2; the
 * constructor only stores the two references it is given, and getRoot() returns the layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding2 contentBinding;

  public ContainerBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final ToolbarBinding2 contentBinding) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
