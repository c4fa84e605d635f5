/*
 * Holds the refer screen's root, an action button, a list, a nested header binding and five text
 * labels, all supplied by the caller because no inflate or bind method exists here. getRoot
 * returns the ConstraintLayout root.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.databinding.ToolbarBinding2;

/**
 * Views of activity_refer, found by the screen that inflates it.
 */
public final class ActivityReferBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  /**
   * A nested binding object for the header's views, not a single View.
   */
  @NonNull
  public final ToolbarBinding2 headerBinding;

  /**
   * The five labels differ only by their position in the name. Every parameter for them has the
   * same type, so a swap would still compile; the constructor's argument order must therefore
   * match these fields exactly.
   */
  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final AppCompatTextView thirdLabel;

  @NonNull
  public final AppCompatTextView fourthLabel;

  @NonNull
  public final AppCompatTextView fifthLabel;

  public ActivityReferBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull RecyclerView itemsRecyclerView,
      @NonNull ToolbarBinding2 headerBinding, @NonNull AppCompatTextView firstLabel,
      @NonNull AppCompatTextView secondLabel, @NonNull AppCompatTextView thirdLabel,
      @NonNull AppCompatTextView fourthLabel, @NonNull AppCompatTextView fifthLabel) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.itemsRecyclerView = itemsRecyclerView;
    this.headerBinding = headerBinding;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
