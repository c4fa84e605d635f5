/*
 * Holds a header layout rooted at a ConstraintLayout with three image views and three text views.
 * The constructor copies arguments into the matching fields and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView imageA;

  public final AppCompatImageView imageB;

  public final AppCompatImageView imageC;

  public final TextView textA;

  public final TextView textB;

  public final TextView textC;

  /**
   * Each stored argument goes into the field of the same name, so swapping two arguments of one
   * type silently swaps the views.
   */
  public HeaderBinding(ConstraintLayout rootView, AppCompatImageView editIcon,
      AppCompatImageView imageA, AppCompatImageView imageB,
      AppCompatImageView imageC, AppCompatTextView sectionTitle,
      TextView textA, TextView textB, TextView textC) {
    this.rootView = rootView;
    this.imageA = imageA;
    this.imageB = imageB;
    this.imageC = imageC;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
