/*
 * Holds a ConstraintLayout with three texts, a frame and an icon, each passed in already found.
 * The constructor stores them by name, and getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Simple layout with three texts, a frame and an icon. */
public final class TextItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView subtitleText;
    @NonNull public final FrameLayout frame;
    @NonNull public final AppCompatImageView icon;
    @NonNull public final AppCompatTextView valueText;

    /**
     * titleText, subtitleText and valueText share one type, so argument order alone decides which
     * view lands in which field. Mixing them up still compiles.
     */
    public TextItemBinding(@NonNull ConstraintLayout rootView,
   @NonNull AppCompatTextView titleText,
   @NonNull AppCompatTextView subtitleText,
   @NonNull FrameLayout frame,
   @NonNull AppCompatImageView icon,
   @NonNull AppCompatTextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.frame = frame;
        this.icon = icon;
        this.valueText = valueText;
    }

    @Override
    @NonNull 
    public final View getRoot() {
        // Returns the outer layout, not the frame.
        return rootView;
    }

}
