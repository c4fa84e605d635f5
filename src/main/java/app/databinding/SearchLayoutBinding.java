/*
 * Holds the ConstraintLayout root, apply button, search field, close icon and category
 * RecyclerView; only a constructor is offered, so callers locate the views themselves.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of fragment_test_category, found by the screen that inflates it.
 */
public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final TextInputEditText edtSearchBar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvCategoryList;

  /**
   * Stores the views unchecked; unlike the bind-based bindings, no missing view is reported here.
   */
  public SearchLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnApply,
      @NonNull TextInputEditText edtSearchBar, @NonNull AppCompatImageView ivClose,
      @NonNull RecyclerView rvCategoryList) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.edtSearchBar = edtSearchBar;
    this.ivClose = ivClose;
    this.rvCategoryList = rvCategoryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
