/*
 * Serves two different layouts through one set of fields. Constructor 1 takes a ConstraintLayout
 * root with image views, a frame and a nested ConstraintLayout. Constructor 2 takes a
 * RelativeLayout root with a Button, an LPLdobEditText, an ImageView and an LplTextInputLayout.
 * Each constructor records its case in variant, and getRoot casts rootView according to that
 * value. Most fields are typed as common supertypes, so a caller needing a specific type has to
 * cast according to variant.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import zalberen.com.zalberen.ui.custom.LPLdobEditText;
import zalberen.com.zalberen.ui.custom.LplTextInputLayout;

public final class FormLayoutBinding implements ViewBinding {
  // 0 for the RelativeLayout-rooted layout, 1 for the ConstraintLayout-rooted one
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View firstView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  @NonNull
  public final ViewGroup innerLayout;

  @NonNull
  public final TextView secondText;

  // The same views again, under the names this binding's users read.
  /** The same view as {@link #firstView}; null unless built by constructor 2. */
  public final View icon;
  /** The same view as {@link #secondView}; null unless built by constructor 2. */
  public final View inputView;

  /**
   * Builds variant 1. icon and inputView stay null here, so code that reads those aliases must
   * check variant or null first.
   */
  public FormLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstView, @NonNull AppCompatImageView secondView,
      @NonNull ConstraintLayout thirdView, @NonNull FrameLayout innerLayout,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    variant = 1;
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.innerLayout = innerLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.icon = null;
    this.inputView = null;
  }

  @Override
  @NonNull
  public View getRoot() {
    // variant is final and each constructor sets it together with a matching root type, so this
    // cast always agrees with the root that was passed in.
    switch (variant) {
      case 0:
        return (RelativeLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * Builds variant 0. The parameter order differs from constructor 1: firstText is third here but
   * sixth there, so arguments must follow this list.
   */
  public FormLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button firstView,
      @NonNull TextView firstText, @NonNull LPLdobEditText secondView,
      @NonNull ImageView thirdView, @NonNull LplTextInputLayout innerLayout,
      @NonNull TextView secondText) {
    variant = 0;
    this.rootView = rootView;
    this.firstView = firstView;
    this.firstText = firstText;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.innerLayout = innerLayout;
    this.secondText = secondText;
    // Only this variant fills the aliases: icon points at the Button and inputView at the
    // LPLdobEditText.
    this.icon = this.firstView;
    this.inputView = this.secondView;
  }
}
