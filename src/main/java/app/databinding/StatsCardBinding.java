/*
 * Holds a card layout rooted at a CardView with four stat text views and a label. The constructor
 * stores each argument as passed, and getRoot returns the CardView.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class StatsCardBinding implements ViewBinding {
  public final CardView rootView;

  public final AppCompatTextView statOne;

  public final AppCompatTextView statTwo;

  public final AppCompatTextView statThree;

  public final AppCompatTextView statFour;

  public final AppCompatTextView statLabel;

  public StatsCardBinding(CardView rootView, AppCompatTextView statOne,
      AppCompatTextView statTwo, AppCompatTextView statThree,
      AppCompatTextView statFour, AppCompatTextView statLabel) {
    this.rootView = rootView;
    this.statOne = statOne;
    this.statTwo = statTwo;
    this.statThree = statThree;
    this.statFour = statFour;
    this.statLabel = statLabel;
  }

  /**
   * Returns the CardView given as rootView, not any of the text views.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
