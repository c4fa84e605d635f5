/*
 * Holds the views of a patient entry form: a name field, a field of the app's own LPLdobEditText
 * type, two LplTextInputLayout wrappers, three icons, an error text and a submit button.
 * formContainer is also published as genderContainer, the same LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import zalberen.com.zalberen.ui.custom.LPLdobEditText;
import zalberen.com.zalberen.ui.custom.LplTextInputLayout;

public final class PatientFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LPLdobEditText dobInput;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final LplTextInputLayout inputLayoutOne;

  @NonNull
  public final LplTextInputLayout inputLayoutTwo;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatButton submitButton;

  // The same views again, under the names this binding's users read.
  /** The same view as {@link #formContainer}. */
  @NonNull
  public final LinearLayout genderContainer;

  /**
   * submitButton comes second, right after the root, though its field is declared last; positional
   * callers follow this parameter order.
   */
  public PatientFormBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatButton submitButton, @NonNull final LPLdobEditText dobInput,
      @NonNull final TextInputEditText nameInput, @NonNull final LinearLayout formContainer,
      @NonNull final ImageView iconOne, @NonNull final ImageView iconTwo,
      @NonNull final ImageView iconThree, @NonNull final LplTextInputLayout inputLayoutOne,
      @NonNull final LplTextInputLayout inputLayoutTwo,
      @NonNull final AppCompatTextView errorText) {
    // Stores references only; no view is inspected or configured here.
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.dobInput = dobInput;
    this.nameInput = nameInput;
    this.formContainer = formContainer;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.inputLayoutOne = inputLayoutOne;
    this.inputLayoutTwo = inputLayoutTwo;
    this.errorText = errorText;
    // Set after formContainer is assigned, so both names hold the same object and there is no
    // separate view behind genderContainer.
    this.genderContainer = this.formContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
