package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import zalberen.com.zalberen.ui.custom.LplTextInputLayout;

/**
 * Holds the views of a registration form. This class has no inflate or bind helper, so whoever
 * builds it must pass every view to the constructor in the right order.
 */
public final class RegistrationFormBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final Button button;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    public final Button button5;
    public final FrameLayout frameLayout;
    public final EditText editText;
    public final TextInputEditText textInputEditText;
    public final EditText editText2;
    public final EditText editText3;
    public final ImageButton imageButton;
    public final LplTextInputLayout lplNumberTil;
    public final LinearLayout relationLayout;
    public final LplTextInputLayout lplStateTil;
    public final LplTextInputLayout lplCityTil;
    public final TextView textView2;
    public final TextView textView3;
    public final LinearLayout cityLayout;

    /**
     * Arguments are matched by position. Several share a type (Buttons, EditTexts, LinearLayouts,
     * LplTextInputLayouts), so swapping two of the same type still compiles but wires the wrong
     * view to a field.
     */
    public RegistrationFormBinding(
            RelativeLayout relativeLayout,
            Button button,
            Button button2,
            Button button3,
            Button button4,
            Button button5,
            FrameLayout frameLayout,
            EditText editText,
            TextInputEditText textInputEditText,
            EditText editText2,
            EditText editText3,
            ImageButton imageButton,
            LplTextInputLayout lplNumberTil,
            LinearLayout relationLayout,
            LinearLayout linearLayout,
            LplTextInputLayout lplStateTil,
            LplTextInputLayout lplCityTil,
            TextView textView2,
            TextView textView3,
            LinearLayout cityLayout) {
        this.rootView = relativeLayout;
        this.button = button;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.frameLayout = frameLayout;
        this.editText = editText;
        this.textInputEditText = textInputEditText;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.imageButton = imageButton;
        this.lplNumberTil = lplNumberTil;
        this.relationLayout = relationLayout;
        this.lplStateTil = lplStateTil;
        this.lplCityTil = lplCityTil;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.cityLayout = cityLayout;
    }

    /**
     * Returns the RelativeLayout passed first to the constructor. This is the view to attach to a
     * parent or window.
     */
    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
