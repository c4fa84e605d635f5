/*
 * Holds a LinearLayout root together with a text input field, a second LinearLayout, a spinner, an
 * input layout and two text views, all handed to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import zalberen.com.zalberen.ui.custom.LplTextInputLayout;

public final class SpinnerFormBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputEditText textInputEditText;
    /**
     * Separate from rootView: the constructor takes the root and this layout as two different
     * arguments.
     */
    public final LinearLayout linearLayout2;
    public final AppCompatSpinner appCompatSpinner;
    public final LplTextInputLayout lplAddressTil;
    public final TextView textView2;
    public final TextView textView3;

    /**
     * The first argument becomes rootView, which getRoot returns; linearLayout2 is stored only as
     * a field.
     */
    public SpinnerFormBinding(
            LinearLayout linearLayout,
            TextInputEditText textInputEditText,
            LinearLayout linearLayout2,
            AppCompatSpinner appCompatSpinner,
            LplTextInputLayout lplAddressTil,
            TextView textView2,
            TextView textView3) {
        this.rootView = linearLayout;
        this.textInputEditText = textInputEditText;
        this.linearLayout2 = linearLayout2;
        this.appCompatSpinner = appCompatSpinner;
        this.lplAddressTil = lplAddressTil;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
