/*
 * Holds a form layout rooted at a LinearLayout: an LplEdittext, a TextInputEditText and five text
 * labels. The constructor stores each reference as given and does not relate inputLayout to
 * inputField.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import zalberen.com.zalberen.ui.custom.LplEdittext;

public final class EditFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LplEdittext inputLayout;

  public final TextInputEditText inputField;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  public final TextView labelFive;

  public EditFormBinding(LinearLayout rootView, LplEdittext inputLayout,
      TextInputEditText inputField, TextView labelOne, TextView labelTwo,
      TextView labelThree, TextView labelFour, TextView labelFive) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.inputField = inputField;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
  }

  /**
   * Returns the LinearLayout root given to the constructor.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
