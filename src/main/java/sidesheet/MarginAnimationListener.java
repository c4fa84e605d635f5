/*
 * Frame listener that drives the sheet's margin through an animation by recomputing it from the
 * animator's progress on each frame.
 */
package sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import animation.AnimationMath;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Moves the sheet's margin from its start value towards zero on each animation frame. */
public final class MarginAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior sheet;
    public final ViewGroup.MarginLayoutParams params;
    public final int targetMargin;
    public final View view;

    public MarginAnimationListener(SideSheetBehavior sheet, ViewGroup.MarginLayoutParams params,
                                   int targetMargin, View view) {
        this.sheet = sheet;
        this.params = params;
        this.targetMargin = targetMargin;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The margin comes from the animated fraction, not elapsed time, so any interpolator set
        // on the animator shapes the motion.
        sheet.a.applyMargin(params,
                AnimationMath.lerp(targetMargin, 0, animator.getAnimatedFraction()));
        // The layout params are changed in place, so a layout pass is requested for the new margin
        // to show.
        view.requestLayout();
    }
}
