package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for a status screen that pairs a Lottie animation with a status icon and three text
 * views. It is built directly from the views.
 */
public final class LottieStatusBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LottieAnimationView animationView;
    public final AppCompatImageView ivStatusIcon;
    public final AppCompatTextView tvHeading1;
    public final AppCompatTextView tvHeading2;
    public final AppCompatTextView tvPncStatus;

    // The same views again, under the names this binding's users read.
    /** The same view as {@link #ivStatusIcon}. */
    @NonNull
    public final AppCompatImageView iconView;
    /** The same view as {@link #tvHeading1}. */
    @NonNull
    public final AppCompatTextView firstLabel;
    /** The same view as {@link #tvHeading2}. */
    @NonNull
    public final AppCompatTextView secondLabel;
    /** The same view as {@link #tvPncStatus}. */
    @NonNull
    public final AppCompatTextView thirdLabel;

    /**
     * tvHeading1, tvHeading2 and tvPncStatus share a type, so their argument order decides which
     * field each fills.
     */
    public LottieStatusBinding(ConstraintLayout rootView, LottieAnimationView animationView, AppCompatImageView ivStatusIcon, AppCompatTextView tvHeading1, AppCompatTextView tvHeading2, AppCompatTextView tvPncStatus) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.ivStatusIcon = ivStatusIcon;
        this.tvHeading1 = tvHeading1;
        this.tvHeading2 = tvHeading2;
        this.tvPncStatus = tvPncStatus;
        this.iconView = this.ivStatusIcon;
        this.firstLabel = this.tvHeading1;
        this.secondLabel = this.tvHeading2;
        this.thirdLabel = this.tvPncStatus;
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
