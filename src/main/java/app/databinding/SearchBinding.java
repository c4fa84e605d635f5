package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatImageView searchIcon;

  /**
   * This is a nested binding, not a view; the toolbar's views are reached through it.
   */
  @NonNull
  public final ToolbarBinding2 toolbarLayout;

  /**
   * The argument types mostly differ, but emptyText, a plain TextView, also accepts the search
   * input, because AppCompatEditText extends TextView.
   */
  public SearchBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatEditText searchInput, @NonNull final AppCompatImageView searchIcon,
      @NonNull final ToolbarBinding2 toolbarLayout, @NonNull final RecyclerView listView,
      @NonNull final TextView emptyText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.toolbarLayout = toolbarLayout;
    this.listView = listView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
