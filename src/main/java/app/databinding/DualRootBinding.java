package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A binding usable with two root types. content is typed Object and must be cast by the caller.
 */
public final class DualRootBinding implements ViewBinding {
  // 0 for a ConstraintLayout root, anything else for a LinearLayout root
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View firstView;

  @NonNull
  public final Object content;

  @NonNull
  public final View secondView;

  // The same views again, under the names this binding's users read.
  /** The same view as {@link #secondView}. */
  @NonNull
  public final View footerView;

  public DualRootBinding(@NonNull ViewGroup rootView, @NonNull View firstView,
      @NonNull Object content, @NonNull View secondView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.firstView = firstView;
    this.content = content;
    this.secondView = secondView;
    this.footerView = this.secondView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A variant that does not match the real type of rootView makes this cast throw
    // ClassCastException.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }
}
