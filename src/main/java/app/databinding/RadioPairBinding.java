/*
 * Holds two radio buttons; the one passed as radioGender also serves as the root that getRoot
 * returns.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

public final class RadioPairBinding implements ViewBinding {

    public final RadioButton rootView;

    public final RadioButton radioOthers;

    public RadioPairBinding(
            RadioButton radioGender,
            RadioButton radioOthers) {
        this.rootView = radioGender;
        this.radioOthers = radioOthers;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
