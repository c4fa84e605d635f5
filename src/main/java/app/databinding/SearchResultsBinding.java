package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the search results screen and is built only through the constructor. No
 * argument is checked at runtime, so the NonNull annotations are the only guard.
 */
public final class SearchResultsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etSearchInput;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final AppCompatTextView tvEmptyState;

  /**
   * ivBack and ivClear share a type, so swapping them still compiles. Pass them in the declared
   * order.
   */
  public SearchResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etSearchInput, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivClear, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvSearchResults, @NonNull AppCompatTextView tvEmptyState) {
    this.rootView = rootView;
    this.etSearchInput = etSearchInput;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.progressBar = progressBar;
    this.rvSearchResults = rvSearchResults;
    this.tvEmptyState = tvEmptyState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
