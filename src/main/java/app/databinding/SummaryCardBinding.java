/*
 * Holds a card layout rooted at a CardView with four value text views and a label. The constructor
 * stores each argument as passed, and getRoot returns the CardView.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class SummaryCardBinding implements ViewBinding {
  public final CardView rootView;

  public final AppCompatTextView valueOne;

  public final AppCompatTextView valueTwo;

  public final AppCompatTextView valueThree;

  public final AppCompatTextView valueFour;

  public final AppCompatTextView valueLabel;

  public SummaryCardBinding(CardView rootView, AppCompatTextView valueOne,
      AppCompatTextView valueTwo, AppCompatTextView valueThree,
      AppCompatTextView valueFour, AppCompatTextView valueLabel) {
    this.rootView = rootView;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueLabel = valueLabel;
  }

  /**
   * Returns the CardView given as rootView, not any of the value text views.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
