/*
 * Holds the views of a lab-details row: the root ConstraintLayout, an image and two text views,
 * all supplied by the caller.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of row_labvisit_details, found by the screen that inflates it.
 */
public final class LabDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivLabDetailImage;

  @NonNull
  public final TextView tvLabDetailsDesc;

  @NonNull
  public final TextView tvLabDetailsName;

  public LabDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLabDetailImage, @NonNull TextView tvLabDetailsDesc,
      @NonNull TextView tvLabDetailsName) {
    this.rootView = rootView;
    // rootLayout is not a parameter; it is set to the same object as rootView, so both fields and
    // getRoot refer to one ConstraintLayout and a change made through either is seen through the
    // other.
    this.rootLayout = rootView;
    this.ivLabDetailImage = ivLabDetailImage;
    this.tvLabDetailsDesc = tvLabDetailsDesc;
    this.tvLabDetailsName = tvLabDetailsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
