/*
 * Holds the root ConstraintLayout of a question item together with its option list and question
 * text, so callers reach these views through fields instead of repeated lookups.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of item_question, found by the screen that inflates it.
 */
public final class ItemQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final AppCompatTextView tvQuestion;

  /**
   * Stores the three views as passed, with no lookup or check of its own.
   */
  public ItemQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvOptions,
      @NonNull AppCompatTextView tvQuestion) {
    this.rootView = rootView;
    this.rvOptions = rvOptions;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
