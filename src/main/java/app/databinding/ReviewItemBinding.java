/*
 * Holds a review item's views under a LinearLayout root: date, title and subtitle texts, an edit
 * text, a circular image, and a rating bar with its layout. It is built only by the constructor,
 * and ProfileDetailBinding nests it as its header.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import zalberen.com.zalberen.ui.custom.CircularImageView;

public final class ReviewItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final CircularImageView imgView;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final RatingBar ratingView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The three TextView parameters are dateText, subtitleText and, after five others, titleText.
   * Because they share a type, passing them in the wrong order compiles and binds the wrong view.
   */
  public ReviewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull TextView subtitleText, @NonNull AppCompatEditText editText,
      @NonNull CircularImageView imgView, @NonNull LinearLayout ratingLayout,
      @NonNull RatingBar ratingView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.editText = editText;
    this.imgView = imgView;
    this.ratingLayout = ratingLayout;
    this.ratingView = ratingView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
