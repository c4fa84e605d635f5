/*
 * Holds the views of a text-entry row under a ConstraintLayout root that getRoot returns: an
 * EditText, two icons, an LplTextInputLayout, two text views and a counter text. Nothing here
 * wires them together, since the constructor just stores each argument.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import zalberen.com.zalberen.ui.custom.LplTextInputLayout;

public final class InputWithIconsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final AppCompatImageView leadingIcon;

    @NonNull
    public final AppCompatImageView trailingIcon;

    @NonNull
    public final LplTextInputLayout inputLayout;

    @NonNull
    public final TextView helperText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final AppCompatTextView counterText;

    /**
     * Arguments are matched to fields by position, not by name. The parameter called editText
     * becomes helperText and infoText becomes errorText, so callers must follow the parameter
     * order.
     */
    public InputWithIconsBinding(@NonNull ConstraintLayout rootView, @NonNull EditText inputText,
            @NonNull AppCompatImageView mobileIcon, @NonNull AppCompatImageView verifyIcon,
            @NonNull LplTextInputLayout mobileInputLayout, @NonNull TextView editText,
            @NonNull TextView infoText, @NonNull AppCompatTextView charCountText) {
        this.rootView = rootView;
        this.inputField = inputText;
        this.leadingIcon = mobileIcon;
        this.trailingIcon = verifyIcon;
        this.inputLayout = mobileInputLayout;
        this.helperText = editText;
        this.errorText = infoText;
        this.counterText = charCountText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
