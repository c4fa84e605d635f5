/*
 * Holds a ConstraintLayout root, a nested BlogHeaderBinding for the header views and a
 * RecyclerView for the grid. Callers reach header views through header, for example
 * header.btnViewAll.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_blog_list_item_view, found by the screen that inflates it.
 */
public final class BlogSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlogHeaderBinding header;

  @NonNull
  public final RecyclerView blogGrids;

  /**
   * Stores the nested binding and views as given without checks.
   */
  public BlogSectionBinding(@NonNull ConstraintLayout rootView, @NonNull BlogHeaderBinding header,
      @NonNull RecyclerView blogGrids) {
    this.rootView = rootView;
    this.header = header;
    this.blogGrids = blogGrids;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
