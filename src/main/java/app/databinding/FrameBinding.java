/*
 * Wraps a FrameLayout and has no fields for inner views. The constructor stores the frame and
 * getRoot returns it, so the binding is only a typed handle on that one view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** FrameLayout root without nested views. */
public final class FrameBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    public FrameBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull 
    public final View getRoot() {
        return rootView;
    }

}
