/*
 * Pairs a FrameLayout root with one inner FrameLayout. ProfileHeaderBinding.bind creates one from
 * the cart badge view and its count background, after also finding the badge's icon and count
 * text.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Cart badge frame with its count background frame. */
public final class FramePairBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final FrameLayout firstFrame;

    public FramePairBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout firstFrame) {
        this.rootView = rootView;
        this.firstFrame = firstFrame;
    }

    @Override
    @NonNull 
    public final View getRoot() {
        return rootView;
    }

}
