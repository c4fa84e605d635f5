/*
 * Binding for a text-only layout. It stores the root AppCompatTextView and a second text view,
 * labelText, exactly as passed, and getRoot hands back the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class DualTextBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView labelText;

    public DualTextBinding(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
