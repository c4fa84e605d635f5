/*
 * Binds a small item layout with one TextView under a ConstraintLayout root. Either inflate path
 * ends in bind, which requires that TextView to exist beneath the root and returns a binding
 * holding it and the root.
 */
package zalberen.com.zalberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for item_other_param_spinner.
 */
public final class ItemOtherParamSpinnerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set once in the constructor; when built through bind it is never null.
   */
  @NonNull
  public final TextView tvOtherParameters;

  public ItemOtherParamSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOtherParameters) {
    this.rootView = rootView;
    this.tvOtherParameters = tvOtherParameters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherParamSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherParamSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the parent, if given, only provides layout params; attachment
    // is left to addView below.
    View root = inflater.inflate(R.layout.item_other_param_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ItemOtherParamSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvOtherParameters;
      // A view of another type under this id throws ClassCastException at this assignment.
      TextView tvOtherParameters = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherParameters == null) {
        break missingId;
      }
      return new ItemOtherParamSpinnerBinding((ConstraintLayout) rootView, tvOtherParameters);
    }
    // Only tvOtherParameters can be missing, so the message always ends in id/tvOtherParameters.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
