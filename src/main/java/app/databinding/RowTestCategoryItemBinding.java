/*
 * Binds the row_test_category_item layout: a ConstraintLayout root with two AppCompatImageViews
 * and a TextView. Either inflate overload leads to bind, which checks the three ids in order and
 * constructs the binding only when every one is found. The one-argument inflate is the detached
 * case, with no parent and no attachment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for row_test_category_item.
 */
public final class RowTestCategoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCategory;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final TextView tvCategory;

  /**
   * Assigns fields directly; the non-null guarantee comes from bind, not from here.
   */
  public RowTestCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCategory, @NonNull AppCompatImageView ivSelect,
      @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.ivCategory = ivCategory;
    this.ivSelect = ivSelect;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTestCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params on the row and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTestCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false keeps the returned view as the row root; the manual addView below
    // handles attachment.
    View root = inflater.inflate(R.layout.row_test_category_item, parent, false);
    // Calling with true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static RowTestCategoryItemBinding bind(@NonNull View rootView) {
    // Holds the id in progress so the throw can name it after the block exits.
    int id;
    missingId: {
      // First null breaks out with id still set: if ivSelect is absent, the message names ivSelect
      // and tvCategory is not looked up.
      id = R.id.ivCategory;
      AppCompatImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }
      id = R.id.ivSelect;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }
      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }
      // Root must be a ConstraintLayout or the cast throws ClassCastException.
      return new RowTestCategoryItemBinding((ConstraintLayout) rootView, ivCategory, ivSelect,
        tvCategory);
    }
    // Turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
