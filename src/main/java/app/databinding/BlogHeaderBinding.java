/*
 * Holds typed references to a ConstraintLayout root, a view-all button and a header-title
 * TextView. BlogSectionBinding embeds it as its header part.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_blog_list_item_view, found by the screen that inflates it.
 */
public final class BlogHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnViewAll;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * Stores references unchanged, and nothing here checks for null.
   */
  public BlogHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnViewAll,
      @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.btnViewAll = btnViewAll;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
