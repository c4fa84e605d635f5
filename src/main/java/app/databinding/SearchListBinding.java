package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the search list screen. There is no bind or inflate here, so the constructor
 * is the only way in and the caller must supply every view.
 */
public final class SearchListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clHeader;

  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final AppCompatImageView ivSearchClear;

  @NonNull
  public final RecyclerView rvSearchResults;

  /**
   * This is a nested binding. Its own root is reached through toolbarBinding.getRoot(), whose cast
   * depends on that binding's variant.
   */
  @NonNull
  public final ToolbarBinding2 toolbarBinding;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as a plain TextView, unlike the AppCompatTextView title fields around it.
   */
  @NonNull
  public final TextView tvTitleSpring;

  @NonNull
  public final AppCompatTextView tvTitleText;

  @NonNull
  public final AppCompatTextView tvTypeHint;

  public SearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clHeader, @NonNull EditText etSearchInput,
      @NonNull AppCompatImageView ivSearchClear, @NonNull RecyclerView rvSearchResults,
      @NonNull ToolbarBinding2 toolbarBinding, @NonNull AppCompatTextView tvTitle,
      @NonNull TextView tvTitleSpring, @NonNull AppCompatTextView tvTitleText,
      @NonNull AppCompatTextView tvTypeHint) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.etSearchInput = etSearchInput;
    this.ivSearchClear = ivSearchClear;
    this.rvSearchResults = rvSearchResults;
    this.toolbarBinding = toolbarBinding;
    this.tvTitle = tvTitle;
    this.tvTitleSpring = tvTitleSpring;
    this.tvTitleText = tvTitleText;
    this.tvTypeHint = tvTypeHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
