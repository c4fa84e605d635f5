/*
 * Holds the views of an FAQ panel: a left and a right icon, an FAQ list and a title text, all
 * passed in by the caller. The constructor adds chevron as a second name for the right icon.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_offer_details, found by the screen that inflates it.
 */
public final class FaqDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLeftIcon;

  @NonNull
  public final AppCompatImageView ivRightIcon;

  @NonNull
  public final RecyclerView rvFaqs;

  @NonNull
  public final AppCompatTextView tvFaq;

  /**
   * The same view as ivRightIcon, under the name its listeners use.
   */
  @NonNull
  public final AppCompatImageView chevron;

  /**
   * chevron is set from ivRightIcon here, so it cannot be passed separately and always refers to
   * that same image view.
   */
  public FaqDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLeftIcon, @NonNull AppCompatImageView ivRightIcon,
      @NonNull RecyclerView rvFaqs, @NonNull AppCompatTextView tvFaq) {
    this.rootView = rootView;
    this.ivLeftIcon = ivLeftIcon;
    this.ivRightIcon = ivRightIcon;
    this.rvFaqs = rvFaqs;
    this.tvFaq = tvFaq;
    this.chevron = ivRightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
