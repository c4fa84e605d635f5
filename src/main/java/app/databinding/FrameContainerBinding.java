package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/** FrameLayout with a nested frame. */
public final class FrameContainerBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    /**
     * An inner frame, distinct from rootView. getRoot returns the outer FrameLayout, not this one.
     */
    @NonNull public final FrameLayout firstFrame;

    // The same views again, under the names this binding's users read.
    /** The same view as {@link #firstFrame}. */
    @NonNull
    public final FrameLayout secondFrame;

    public FrameContainerBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout firstFrame) {
        this.rootView = rootView;
        this.firstFrame = firstFrame;
        this.secondFrame = this.firstFrame;
    }

    @Override
    @NonNull 
    public final View getRoot() {
        return rootView;
    }

    /**
     * Binds layout_boarding_registration_fragment; throws NullPointerException naming the first missing id.
     */
    @NonNull
    public static FrameContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.secondFrame;
            FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }
            return new FrameContainerBinding((FrameLayout) rootView, secondFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
