/*
 * Holds the views of a ConstraintLayout: an icon, a frame, a left and a right panel and three text
 * views, each passed in already found. The constructor stores them by name with no lookup or
 * check. getRoot returns the outer ConstraintLayout rather than either panel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Layout with an icon, a frame, two panels and three texts. */
public final class InfoCardBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final AppCompatImageView icon;
    @NonNull public final FrameLayout frame;
    @NonNull public final ConstraintLayout leftPanel;
    @NonNull public final ConstraintLayout rightPanel;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView detailText;

    /**
     * Both panels are ConstraintLayouts like the root, so the parameter order alone decides which
     * object becomes leftPanel and which rightPanel. Swapping the two arguments would still
     * compile and would swap the fields.
     */
    public InfoCardBinding(@NonNull ConstraintLayout rootView,
   @NonNull AppCompatImageView icon,
   @NonNull FrameLayout frame,
   @NonNull ConstraintLayout leftPanel,
   @NonNull ConstraintLayout rightPanel,
   @NonNull TextView titleText,
   @NonNull TextView subtitleText,
   @NonNull TextView detailText) {
        this.rootView = rootView;
        this.icon = icon;
        this.frame = frame;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    @Override
    @NonNull 
    public final View getRoot() {
        return rootView;
    }

}
