/*
 * Holds one row's views under a ConstraintLayout root that getRoot returns: three icons, two text
 * views and a plain View, topDivider. The constructor only stores its arguments, and every field
 * is final and set once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreeIconRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView dropdownIcon;

    @NonNull
    public final AppCompatImageView statusIcon;

    @NonNull
    public final AppCompatImageView leadingIcon;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    /**
     * Because this is typed as plain View, it accepts any view class, but callers get no TextView
     * or ImageView methods through it.
     */
    @NonNull
    public final View topDivider;

    /**
     * The three image-view parameters share one type, so swapping them at the call site compiles
     * but binds the wrong icons.
     */
    public ThreeIconRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView dropdownIcon, @NonNull AppCompatImageView statusIcon,
            @NonNull AppCompatImageView leadingIcon, @NonNull TextView primaryText,
            @NonNull TextView secondaryText, @NonNull View topDivider) {
        this.rootView = rootView;
        this.dropdownIcon = dropdownIcon;
        this.statusIcon = statusIcon;
        this.leadingIcon = leadingIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.topDivider = topDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
