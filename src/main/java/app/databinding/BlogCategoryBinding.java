/*
 * Holds typed references to a LinearLayout root, a select-category button, a close image and a
 * category RecyclerView. Callers must construct it with views they have already found, since no
 * lookup happens here.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_life_cycle_disorder, found by the screen that inflates it.
 */
public final class BlogCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSelectCategory;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvBlogCategoryList;

  public BlogCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSelectCategory, @NonNull AppCompatImageView ivClose,
      @NonNull RecyclerView rvBlogCategoryList) {
    this.rootView = rootView;
    this.btnSelectCategory = btnSelectCategory;
    this.ivClose = ivClose;
    this.rvBlogCategoryList = rvBlogCategoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
