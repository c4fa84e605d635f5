/*
 * Holds the views of a ConstraintLayout with two RelativeLayouts, two icons and a label, all
 * passed in already found. The constructor stores them by name, and getRoot returns the
 * ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Layout with two RelativeLayouts, two icons and a label. */
public final class RelativePairBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final RelativeLayout firstLayout;
    @NonNull public final RelativeLayout secondLayout;
    @NonNull public final AppCompatImageView firstIcon;
    @NonNull public final AppCompatImageView secondIcon;
    @NonNull public final AppCompatTextView label;

    /**
     * The two layouts share a type, as do the two icons, so argument order alone decides which
     * becomes first and which second. Swapped arguments still compile.
     */
    public RelativePairBinding(@NonNull ConstraintLayout rootView,
   @NonNull RelativeLayout firstLayout,
   @NonNull RelativeLayout secondLayout,
   @NonNull AppCompatImageView firstIcon,
   @NonNull AppCompatImageView secondIcon,
   @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.label = label;
    }

    @Override
    @NonNull 
    public final View getRoot() {
        return rootView;
    }

}
