/*
 * Typed access to a NestedScrollView-rooted layout of nine AppCompatTextViews: title, subtitle,
 * value, date and five detail lines. The constructor stores each one and getRoot returns the
 * scroll view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class NestedScrollBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so getRoot returns a scrolling container rather than the
   * ConstraintLayout most sibling bindings return.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView detailTextFive;

  @NonNull
  public final AppCompatTextView detailTextFour;

  @NonNull
  public final AppCompatTextView detailTextOne;

  @NonNull
  public final AppCompatTextView detailTextThree;

  @NonNull
  public final AppCompatTextView detailTextTwo;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * The five detail texts share one type and are taken positionally, One through Five; swapping
   * two compiles without error and only shows up on screen.
   */
  public NestedScrollBinding(@NonNull final NestedScrollView rootView,
      @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView subtitleText,
      @NonNull final AppCompatTextView valueText, @NonNull final AppCompatTextView dateText,
      @NonNull final AppCompatTextView detailTextOne,
      @NonNull final AppCompatTextView detailTextTwo,
      @NonNull final AppCompatTextView detailTextThree,
      @NonNull final AppCompatTextView detailTextFour,
      @NonNull final AppCompatTextView detailTextFive) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.detailTextFive = detailTextFive;
    this.detailTextFour = detailTextFour;
    this.detailTextOne = detailTextOne;
    this.detailTextThree = detailTextThree;
    this.detailTextTwo = detailTextTwo;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
