/*
 * View-binding holder for a search screen whose root is a RelativeLayout, not a ConstraintLayout
 * as in most other holders here. It stores two ConstraintLayout sections, a nested
 * ProfileHeaderBinding, back, search, clear and filter icons, two RecyclerViews, a title, an
 * empty-state text and an editable search field; getRoot() returns the RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProfileHeaderBinding toolbarBinding;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatImageView clearIcon;

  /**
   * resultsList and suggestionsList are both RecyclerViews and adjacent constructor parameters, so
   * callers must keep their order straight; the compiler cannot catch a swap.
   */
  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final RecyclerView suggestionsList;

  @NonNull
  public final AppCompatImageView filterIcon;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final AppCompatEditText searchInput;

  /**
   * Stores every reference unchanged and performs no lookup or check of its own.
   */
  public SearchScreenBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ConstraintLayout headerLayout, @NonNull final ConstraintLayout contentLayout,
      @NonNull final ProfileHeaderBinding toolbarBinding,
      @NonNull final AppCompatImageView backButton,
      @NonNull final AppCompatImageView searchIcon, @NonNull final AppCompatImageView clearIcon,
      @NonNull final RecyclerView resultsList, @NonNull final RecyclerView suggestionsList,
      @NonNull final AppCompatImageView filterIcon, @NonNull final AppCompatTextView titleView,
      @NonNull final AppCompatTextView emptyView, @NonNull final AppCompatEditText searchInput) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.toolbarBinding = toolbarBinding;
    this.backButton = backButton;
    this.searchIcon = searchIcon;
    this.clearIcon = clearIcon;
    this.resultsList = resultsList;
    this.suggestionsList = suggestionsList;
    this.filterIcon = filterIcon;
    this.titleView = titleView;
    this.emptyView = emptyView;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
