/*
 * Holds the views of a search sheet under a ConstraintLayout root: a search input, a clear icon, a
 * progress bar, a results list, an empty-list message and a second message text. The constructor
 * stores each argument in the field of the same name, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the corporate search sheet and is built only through the constructor. No
 * argument is checked at runtime, so the NonNull annotations are the only guard.
 */
public final class SearchResultsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final AppCompatTextView emptyMessageView;

  @NonNull
  public final TextView messageView;

  /**
   * messageView accepts any TextView, including an AppCompatTextView. Its type alone therefore
   * does not stop the empty-message view from being passed into that slot, so argument order must
   * be kept.
   */
  public SearchResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText searchInput, @NonNull AppCompatImageView clearIcon,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView resultsRecyclerView,
      @NonNull AppCompatTextView emptyMessageView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.progressBar = progressBar;
    this.resultsRecyclerView = resultsRecyclerView;
    this.emptyMessageView = emptyMessageView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
