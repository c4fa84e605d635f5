/*
 * Holds the views of an offer item: the root ConstraintLayout, an image, a progress bar and a
 * caption, passed in and kept in final fields.
 */
package app.databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_offer_item, found by the screen that inflates it.
 */
public final class OfferItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivOfferItem;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvOfferCaption;

  /**
   * Assigns the four views as given; nothing is inflated or looked up here, and getRoot returns
   * rootView.
   */
  public OfferItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivOfferItem, @NonNull ProgressBar progressBar,
      @NonNull TextView tvOfferCaption) {
    this.rootView = rootView;
    this.ivOfferItem = ivOfferItem;
    this.progressBar = progressBar;
    this.tvOfferCaption = tvOfferCaption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
