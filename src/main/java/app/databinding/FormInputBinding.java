/*
 * Keeps references to a form section under a ConstraintLayout root that getRoot returns. The
 * section has four EditText fields, an icon, a title, and a ConstraintLayout Group that controls
 * the visibility of the views it references. The constructor maps its arguments to fields by
 * position, so changing the argument order silently rewires which EditText each field refers to.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class FormInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText firstInput;

    @NonNull
    public final EditText secondInput;

    @NonNull
    public final EditText thirdInput;

    @NonNull
    public final EditText fourthInput;

    @NonNull
    public final Group inputGroup;

    @NonNull
    public final AppCompatImageView inputIcon;

    @NonNull
    public final AppCompatTextView inputTitle;

    // The same views again, under the names this binding's users read.
    /** The same view as {@link #inputTitle}. */
    @NonNull
    public final AppCompatTextView saveToLockerText;

    /**
     * Argument names differ from field names: pincodeInput, cityInput, areaInput and
     * addressLine2Input become firstInput through fourthInput in that order.
     */
    public FormInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText pincodeInput,
            @NonNull EditText cityInput, @NonNull EditText areaInput,
            @NonNull EditText addressLine2Input, @NonNull Group locationFieldsGroup,
            @NonNull AppCompatImageView checkIcon, @NonNull AppCompatTextView labelText) {
        this.rootView = rootView;
        this.firstInput = pincodeInput;
        this.secondInput = cityInput;
        this.thirdInput = areaInput;
        this.fourthInput = addressLine2Input;
        this.inputGroup = locationFieldsGroup;
        this.inputIcon = checkIcon;
        this.inputTitle = labelText;
        // This must stay after the inputTitle assignment, because reading a blank final field
        // before it is assigned does not compile. Both names then refer to one view, so text set
        // through either changes it.
        this.saveToLockerText = this.inputTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
