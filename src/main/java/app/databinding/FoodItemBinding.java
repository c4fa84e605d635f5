/*
 * Holds the views of a food row: three AppCompatImageView controls (ivAdd, ivDec, ivInc), text
 * fields for calories, carbs, fat, fiber, protein, title and unit, and the serving count. The
 * constructor stores each view it is given without looking anything up, and getRoot returns the
 * ConstraintLayout root. tvCalories and tvCarbs are typed as plain TextView, while the other text
 * fields are AppCompatTextView.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of row_wellness_food_item, found by the screen that inflates it.
 */
public final class FoodItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivDec;

  @NonNull
  public final AppCompatImageView ivInc;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvCarbs;

  @NonNull
  public final AppCompatTextView tvFat;

  @NonNull
  public final AppCompatTextView tvFiber;

  @NonNull
  public final AppCompatTextView tvProtein;

  @NonNull
  public final AppCompatTextView tvServingCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUnit;

  /**
   * The serving count text again, under the name the serving listeners use.
   */
  @NonNull
  public final AppCompatTextView servingText;

  public FoodItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivAdd,
      @NonNull AppCompatImageView ivDec, @NonNull AppCompatImageView ivInc,
      @NonNull TextView tvCalories, @NonNull TextView tvCarbs, @NonNull AppCompatTextView tvFat,
      @NonNull AppCompatTextView tvFiber, @NonNull AppCompatTextView tvProtein,
      @NonNull AppCompatTextView tvServingCount, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUnit) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivDec = ivDec;
    this.ivInc = ivInc;
    this.tvCalories = tvCalories;
    this.tvCarbs = tvCarbs;
    this.tvFat = tvFat;
    this.tvFiber = tvFiber;
    this.tvProtein = tvProtein;
    this.tvServingCount = tvServingCount;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    // servingText gets the same reference as tvServingCount, not a second view, so text set
    // through either field shows in the one serving count view; the constructor takes no separate
    // argument for it.
    this.servingText = tvServingCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
