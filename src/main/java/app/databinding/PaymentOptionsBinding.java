/*
 * View-binding holder for a ConstraintLayout screen with a submit button, an icon and three
 * options, each made of a radio button and a RelativeLayout row. The constructor stores the
 * references as given and getRoot() returns the root layout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PaymentOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatRadioButton optionOneRadio;

  @NonNull
  public final AppCompatRadioButton optionTwoRadio;

  @NonNull
  public final AppCompatRadioButton optionThreeRadio;

  @NonNull
  public final RelativeLayout optionOneLayout;

  @NonNull
  public final RelativeLayout optionTwoLayout;

  @NonNull
  public final RelativeLayout optionThreeLayout;

  /**
   * Arguments are stored in the order received; radios and rows arrive as separate parameters of
   * the same types, so swapping two of them compiles without error and binds the wrong view.
   */
  public PaymentOptionsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatButton submitButton, @NonNull final AppCompatImageView iconView,
      @NonNull final AppCompatRadioButton optionOneRadio,
      @NonNull final AppCompatRadioButton optionTwoRadio,
      @NonNull final AppCompatRadioButton optionThreeRadio,
      @NonNull final RelativeLayout optionOneLayout, @NonNull final RelativeLayout optionTwoLayout,
      @NonNull final RelativeLayout optionThreeLayout) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.iconView = iconView;
    this.optionOneRadio = optionOneRadio;
    this.optionTwoRadio = optionTwoRadio;
    this.optionThreeRadio = optionThreeRadio;
    this.optionOneLayout = optionOneLayout;
    this.optionTwoLayout = optionTwoLayout;
    this.optionThreeLayout = optionThreeLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
