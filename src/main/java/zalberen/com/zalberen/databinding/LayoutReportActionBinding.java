/*
 * Wraps the root of an included action layout and its single text view. There are no inflate
 * methods, so it is built only through bind from a view already in a tree, as
 * ActivityReportBinding.bind does with the include's root.
 */
package zalberen.com.zalberen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * The report action bar included in the report screen; contentView is its tappable action.
 */
public final class LayoutReportActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView contentView;

  /**
   * Public, but bind is the path that checks that both views exist.
   */
  public LayoutReportActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static LayoutReportActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentView;
      AppCompatTextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // The include's root must be a ConstraintLayout for this cast to succeed.
      return new LayoutReportActionBinding((ConstraintLayout) rootView, contentView);
    }
    // Thrown from here, so a failure during the report screen's bind names this id rather than one
    // of its own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
