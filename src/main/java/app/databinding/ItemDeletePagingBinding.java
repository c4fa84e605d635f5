/*
 * Wraps item_delete_paging, whose only bound view is its ConstraintLayout root. inflate creates
 * the tree, and bind only checks for null and casts the root, with no child lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for item_delete_paging.
 */
public final class ItemDeletePagingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemDeletePagingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeletePagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeletePagingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_delete_paging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when rootView is null.
   */
  @NonNull
  public static ItemDeletePagingBinding bind(@NonNull View rootView) {
    // With no children to look up, this null test is the only check. The cast on the next line
    // still throws ClassCastException for a root that is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemDeletePagingBinding((ConstraintLayout) rootView);
  }
}
