package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import zalberen.com.zalberen.ui.custom.CircularImageView;

public final class CircularProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView avatarImage;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * Arguments run avatar, iconOne, iconTwo, nameText, detailText. The icons share a type, as do
   * the two texts, so swapping either pair compiles.
   */
  public CircularProfileBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CircularImageView avatarImage, @NonNull final AppCompatImageView iconOne,
      @NonNull final AppCompatImageView iconTwo, @NonNull final AppCompatTextView nameText,
      @NonNull final AppCompatTextView detailText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.nameText = nameText;
    this.detailText = detailText;
  }

  /**
   * Returns the ConstraintLayout passed in as rootView, the outermost view of this layout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
