package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Edge helper for a sheet attached to the left edge of its parent. */
public final class StartEdgeHelper extends EdgeDelegate {
    public final SideSheetBehavior<? extends View> sheet;

    public StartEdgeHelper(SideSheetBehavior<? extends View> sheet) {
        this.sheet = sheet;
    }

    @Override
    public final int getSlideDirection() {
        return 1;
    }

    @Override
    public final int getMinSlide() {
        // Negative of H+K: with H=300 and K=20 this is -320.
        return -sheet.H - sheet.K;
    }

    @Override
    public final int getMaxSlide() {
        // Clamped at zero, so a negative J+K yields 0.
        return Math.max(0, sheet.J + sheet.K);
    }

    @Override
    public final int getEdgeMargin() {
        return sheet.K;
    }

    @Override
    public final int getHiddenOffset() {
        return -sheet.H;
    }

    @Override
    public final int getExpandedMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.leftMargin;
    }

    @Override
    public final int getCollapsedMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.leftMargin;
    }

    @Override
    public final <V extends View> int getChildEdgeOffset(final V child) {
        return child.getRight() + sheet.K;
    }

    @Override
    public final int getParentEdgeOffset(final CoordinatorLayout coordinatorLayout) {
        return coordinatorLayout.getLeft();
    }

    @Override
    public final float computeSlideFraction(int childDimension) {
        final float minSlide = getMinSlide();
        // With min -320 and max 20 (J=0, K=20), childDimension -150 gives 170/340 = 0.5; -320 maps
        // to 0 and 20 maps to 1.
        return (childDimension - minSlide) / (getMaxSlide() - minSlide);
    }

    @Override
    public final boolean isFlingOutward(final float xVelocity) {
        // Zero velocity returns false; only strictly positive values count.
        return xVelocity > 0;
    }

    @Override
    public final boolean isMostlyHidden(View child) {
        // Integer division of the range width: (20 - (-320))/2 = 170, so a right edge of 169
        // counts as mostly hidden.
        return child.getRight() < (getMaxSlide() - getMinSlide()) / 2;
    }

    @Override
    public final boolean isHorizontalFling(float xVelocity, float yVelocity) {
        // 500 is the minimum horizontal velocity for a significant fling
        return Math.abs(xVelocity) > Math.abs(yVelocity)
                && Math.abs(xVelocity) > 500;
    }

    @Override
    public final boolean isPastSettleThreshold(View child, float xVelocity) {
        return Math.abs(child.getLeft() + xVelocity * sheet.G)
                > 0.5f;
    }

    @Override
    public final void applyMargin(ViewGroup.MarginLayoutParams marginParams, int margin) {
        marginParams.leftMargin = margin;
    }

    @Override
    public final void applyMarginIfVisible(ViewGroup.MarginLayoutParams marginParams, int visibleRight, int margin) {
        // Unlike the right-edge version, the passed margin is stored as is; nothing changes when
        // visibleRight exceeds I.
        if (visibleRight <= sheet.I)
            marginParams.leftMargin = margin;
    }
}
