/*
 * Holds the root ConstraintLayout of a radio-button row, an inner ConstraintLayout and the radio
 * button itself, all passed in through the constructor.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_radio_button, found by the screen that inflates it.
 */
public final class ItemRadioButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatRadioButton rvQuestion;

  /**
   * rootView and layout are separate parameters, so they may be the same object or two different
   * ones; getRoot always returns rootView.
   */
  public ItemRadioButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull AppCompatRadioButton rvQuestion) {
    this.rootView = rootView;
    this.layout = layout;
    this.rvQuestion = rvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
