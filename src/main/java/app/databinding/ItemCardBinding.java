/*
 * Holds a MaterialCardView with an image, two nested bindings and nine text views for an item
 * card; the constructor stores each reference and getRoot returns the card.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Nested bindings, not views: itemCard and itemRow expose the views of their included layouts
   * through their own fields.
   */
  @NonNull
  public final ItemCardContentBinding itemCard;

  @NonNull
  public final ItemRowBinding itemRow;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Price, discount, tax and total are separate views, so each amount is set on its own; nothing
   * here computes the total from the others.
   */
  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView discountText;

  @NonNull
  public final AppCompatTextView taxText;

  @NonNull
  public final AppCompatTextView totalText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView noteText;

  /**
   * Assignments only; NonNull is not enforced at run time, so a null argument is stored and fails
   * later when its field is used.
   */
  public ItemCardBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView imageView,
      @NonNull ItemCardContentBinding itemCard, @NonNull ItemRowBinding itemRow,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView discountText,
      @NonNull AppCompatTextView taxText, @NonNull AppCompatTextView totalText,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView statusText,
      @NonNull AppCompatTextView noteText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.itemCard = itemCard;
    this.itemRow = itemRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.discountText = discountText;
    this.taxText = taxText;
    this.totalText = totalText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
