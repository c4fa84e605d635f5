package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout sectionFive;

  @NonNull
  public final LinearLayout sectionFour;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionThree;

  @NonNull
  public final LinearLayout sectionTwo;

  /**
   * This is a nested binding object, not a view; the toolbar's views are reached through it.
   */
  @NonNull
  public final ToolbarBinding2 toolbarLayout;

  // The same views again, under the names this binding's users read.
  /** The same view as {@link #sectionOne}. */
  @NonNull
  public final LinearLayout llChangePwdSelection;
  /** The same view as {@link #sectionTwo}. */
  @NonNull
  public final LinearLayout llFamilyMembers;
  /** The same view as {@link #sectionThree}. */
  @NonNull
  public final LinearLayout llLanguageSelection;
  /** The same view as {@link #sectionFour}. */
  @NonNull
  public final LinearLayout llManageAddress;
  /** The same view as {@link #sectionFive}. */
  @NonNull
  public final LinearLayout llProfileSetting;
  /** The same view as {@link #toolbarLayout}. */
  @NonNull
  public final ToolbarBinding2 toolbarCont;

  /**
   * The five sections share one type and are passed in the order one through five, unlike the
   * field order; a swapped pair still compiles.
   */
  public MenuBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LinearLayout sectionOne, @NonNull final LinearLayout sectionTwo,
      @NonNull final LinearLayout sectionThree, @NonNull final LinearLayout sectionFour,
      @NonNull final LinearLayout sectionFive, @NonNull final ToolbarBinding2 toolbarLayout) {
    this.rootView = rootView;
    this.sectionFive = sectionFive;
    this.sectionFour = sectionFour;
    this.sectionOne = sectionOne;
    this.sectionThree = sectionThree;
    this.sectionTwo = sectionTwo;
    this.toolbarLayout = toolbarLayout;
    this.llChangePwdSelection = this.sectionOne;
    this.llFamilyMembers = this.sectionTwo;
    this.llLanguageSelection = this.sectionThree;
    this.llManageAddress = this.sectionFour;
    this.llProfileSetting = this.sectionFive;
    this.toolbarCont = this.toolbarLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
