package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_blog_complete, found by the screen that inflates it.
 */
public final class ActivityBlogCompleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ToolbarBinding2 toolbarCont;

  public ActivityBlogCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull ToolbarBinding2 toolbarCont) {
    this.rootView = rootView;
    this.list = list;
    this.toolbarCont = toolbarCont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
