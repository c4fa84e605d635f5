package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import zalberen.com.zalberen.R;

/**
 * A toolbar binding that may hold either root type, so its fields are widened to ViewGroup, View
 * and Object.
 */
public final class ToolbarBinding2 implements ViewBinding {
  // 0 for a ConstraintLayout root, anything else for a LinearLayout root
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final ViewGroup toolBar;

  @NonNull
  public final View tvSubTitle;

  /**
   * Typed Object, so callers must cast it. bind stores a TextView here.
   */
  @NonNull
  public final Object tvToolbarTitle;

  /**
   * The title view again (the same view as tvToolbarTitle), typed TextView.
   */
  @NonNull
  public final TextView titleText;

  public ToolbarBinding2(@NonNull ViewGroup rootView, @NonNull ViewGroup toolBar,
      @NonNull View tvSubTitle, @NonNull Object tvToolbarTitle, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.tvSubTitle = tvSubTitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.titleText = (TextView) tvToolbarTitle;
  }

  /**
   * Always produces variant 1, so rootView must be a LinearLayout or the cast throws
   * ClassCastException.
   */
  @NonNull
  public static ToolbarBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new ToolbarBinding2((LinearLayout) rootView, toolBar, tvSubTitle, tvToolbarTitle, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // The cast throws ClassCastException if variant and the real root type disagree.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }
}
