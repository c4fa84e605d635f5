/*
 * Holds a form layout rooted at a ConstraintLayout: six EditText fields, an LplButton and a nested
 * ToolbarBinding2 for the footer section. Values are only stored, so each field is exactly what
 * the caller passed, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import zalberen.com.zalberen.ui.custom.LplButton;

public final class FormBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LplButton submitButton;

  public final EditText firstField;

  public final EditText secondField;

  public final EditText thirdField;

  public final EditText fourthField;

  public final EditText fifthField;

  public final EditText sixthField;

  /**
   * A binding object, not a view; the footer's views are reached through its fields.
   */
  public final ToolbarBinding2 footerSection;

  /**
   * The six EditText parameters map in order onto firstField through sixthField, so argument order
   * alone decides which field holds which view.
   */
  public FormBinding(ConstraintLayout rootView, LplButton submitButton,
      EditText firstField, EditText secondField, EditText thirdField,
      EditText fourthField, EditText fifthField, EditText sixthField,
      ToolbarBinding2 footerSection) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.firstField = firstField;
    this.secondField = secondField;
    this.thirdField = thirdField;
    this.fourthField = fourthField;
    this.fifthField = fifthField;
    this.sixthField = sixthField;
    this.footerSection = footerSection;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
