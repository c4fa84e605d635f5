package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** FrameLayout with a nested frame. */
public final class FrameContainerBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    /**
     * An inner frame, distinct from rootView. getRoot returns the outer FrameLayout, not this one.
     */
    @NonNull public final FrameLayout firstFrame;

    public FrameContainerBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout firstFrame) {
        this.rootView = rootView;
        this.firstFrame = firstFrame;
    }

    @Override
    @NonNull 
    public final View getRoot() {
        return rootView;
    }

}
