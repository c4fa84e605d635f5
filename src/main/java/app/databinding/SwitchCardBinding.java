/*
 * Keeps the views of a card with a switch and five text views inside a ConstraintLayout. The
 * constructor stores them by name, and getRoot returns the CardView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Has no lookup method: the views must be found elsewhere and passed in.
 */
public final class SwitchCardBinding implements ViewBinding {
    @NonNull public final CardView rootView;

    @NonNull public final ConstraintLayout container;
    @NonNull public final SwitchCompat switchToggle;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView valueText;
    @NonNull public final TextView statusText;
    @NonNull public final TextView footerText;

    /**
     * All five texts are plain TextViews, so only argument order decides which becomes titleText,
     * valueText or footerText. The switch's checked state is read through switchToggle.
     */
    public SwitchCardBinding(@NonNull CardView rootView,
   @NonNull ConstraintLayout container,
   @NonNull SwitchCompat switchToggle,
   @NonNull TextView titleText,
   @NonNull TextView subtitleText,
   @NonNull TextView valueText,
   @NonNull TextView statusText,
   @NonNull TextView footerText) {
        this.rootView = rootView;
        this.container = container;
        this.switchToggle = switchToggle;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    @Override
    @NonNull 
    public final View getRoot() {
        return rootView;
    }

}
