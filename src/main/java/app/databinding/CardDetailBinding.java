/*
 * Gives typed access to a card layout whose root is a MaterialCardView: a title, an image, an
 * action button, a LinearLayout container and seven detail texts. Two of the detail views are also
 * published under a second name, so code reading either name reaches the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardDetailBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView detailFive;

  @NonNull
  public final AppCompatTextView detailFour;

  @NonNull
  public final AppCompatTextView detailOne;

  @NonNull
  public final AppCompatTextView detailSeven;

  @NonNull
  public final AppCompatTextView detailSix;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final AppCompatTextView detailThree;

  @NonNull
  public final AppCompatTextView detailTwo;

  @NonNull
  public final AppCompatTextView titleText;

  // The same views again, under the names this binding's users read.
  /** The same view as {@link #detailSeven}. */
  @NonNull
  public final AppCompatTextView remarksText;
  /** The same view as {@link #detailSix}. */
  @NonNull
  public final AppCompatTextView toggleText;

  /**
   * Parameter order differs from field declaration order, so positional callers must pass the
   * title before detailOne and then detailOne through detailSeven in turn.
   */
  public CardDetailBinding(@NonNull final MaterialCardView rootView,
      @NonNull final AppCompatButton actionButton,
      @NonNull final AppCompatImageView imageView,
      @NonNull final LinearLayout detailsContainer, @NonNull final AppCompatTextView titleText,
      @NonNull final AppCompatTextView detailOne, @NonNull final AppCompatTextView detailTwo,
      @NonNull final AppCompatTextView detailThree, @NonNull final AppCompatTextView detailFour,
      @NonNull final AppCompatTextView detailFive, @NonNull final AppCompatTextView detailSix,
      @NonNull final AppCompatTextView detailSeven) {
    // Each argument lands in its field unchanged, with no null checks.
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.detailFive = detailFive;
    this.detailFour = detailFour;
    this.detailOne = detailOne;
    this.detailSeven = detailSeven;
    this.detailSix = detailSix;
    this.detailsContainer = detailsContainer;
    this.detailThree = detailThree;
    this.detailTwo = detailTwo;
    this.titleText = titleText;
    // The aliases are set last and read the fields just assigned, so remarksText is detailSeven
    // and toggleText is detailSix by identity; swapping the detail arguments moves the aliases
    // with them.
    this.remarksText = this.detailSeven;
    this.toggleText = this.detailSix;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
