/*
 * Serves two layouts whose content view is an ImageView in one and a RecyclerView in the other.
 * The constructor overload picked by the argument's static type sets variant to 0 or 1. Since
 * content is stored as a plain View, casting it back relies on variant: 0 means ImageView and 1
 * means RecyclerView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by two layouts that differ in the type of {@code content}.
 */
public final class VariantCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    // 0 when content is an ImageView, 1 when it is a RecyclerView
    public final int variant;

    @NonNull
    public final View content;

    @NonNull
    public final TextView label;

    public VariantCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView content, @NonNull TextView label) {
        this.variant = 0;
        this.root = root;
        this.content = content;
        this.label = label;
    }

    public VariantCardBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView content, @NonNull TextView label) {
        this.variant = 1;
        this.root = root;
        this.content = content;
        this.label = label;
    }

    /**
     * Both cases and the default branch return the same root, so the result does not depend on
     * variant.
     */
    @NonNull
    public final ConstraintLayout getConstraintRoot() {
        switch (variant) {
            default:
            case 0:
                return root;
            case 1:
                return root;
        }
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Delegates to getConstraintRoot, so for variant 0 or 1 alike it returns the
        // ConstraintLayout passed to the constructor.
        switch (variant) {
            default:
            case 0:
                return getConstraintRoot();
            case 1:
                return getConstraintRoot();
        }
    }
}
