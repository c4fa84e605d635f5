/*
 * Edge arithmetic for a sheet on the right side, built from the sheet's fields I, H, K and G and
 * the child's left and right bounds. getMaxSlide is the pivot: getHiddenOffset returns it, and
 * computeSlideFraction and isMostlyHidden both measure against it, so changing it moves all three.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Edge helper for a sheet attached to the right edge of its parent. */
public final class EndEdgeHelper extends EdgeDelegate {
    public final SideSheetBehavior<? extends View> sheet;

    public EndEdgeHelper(SideSheetBehavior<? extends View> sheet) {
        this.sheet = sheet;
    }

    @Override
    public final int getSlideDirection() {
        return 0;
    }

    @Override
    public final int getMinSlide() {
        return sheet.I;
    }

    @Override
    public final int getMaxSlide() {
        return Math.max(0, sheet.I - sheet.H - sheet.K);
    }

    @Override
    public final int getEdgeMargin() {
        return sheet.I;
    }

    @Override
    public final int getHiddenOffset() {
        return getMaxSlide();
    }

    @Override
    public final int getExpandedMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.rightMargin;
    }

    @Override
    public final int getCollapsedMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.rightMargin;
    }

    @Override
    public final <V extends View> int getChildEdgeOffset(final V child) {
        return child.getLeft() - sheet.K;
    }

    @Override
    public final int getParentEdgeOffset(final CoordinatorLayout coordinatorLayout) {
        return coordinatorLayout.getRight();
    }

    @Override
    public final float computeSlideFraction(int childDimension) {
        final float parentWidth = sheet.I;
        // Example with I=1000 and a max slide of 680: childDimension 840 gives 160/320 = 0.5, 1000
        // gives 0 and 680 gives 1.
        return (parentWidth - childDimension)
                / (parentWidth - getMaxSlide());
    }

    @Override
    public final boolean isFlingOutward(final float xVelocity) {
        return xVelocity < 0;
    }

    @Override
    public final boolean isMostlyHidden(View child) {
        // Integer division: (1000+680)/2 = 840, so a left of 841 counts as mostly hidden and 840
        // does not.
        return child.getLeft() > (sheet.I + getMaxSlide()) / 2;
    }

    @Override
    public final boolean isHorizontalFling(float xVelocity, float yVelocity) {
        // 500 is the minimum horizontal velocity for a significant fling
        return Math.abs(xVelocity) > Math.abs(yVelocity)
                && Math.abs(xVelocity) > 500;
    }

    @Override
    public final boolean isPastSettleThreshold(View child, float xVelocity) {
        // Only a value of child.getRight() + xVelocity * G inside (-0.5, 0.5) fails this check.
        return Math.abs(child.getRight() + xVelocity * sheet.G)
                > 0.5f;
    }

    @Override
    public final void applyMargin(ViewGroup.MarginLayoutParams marginParams, int edgeRight) {
        marginParams.rightMargin = edgeRight;
    }

    @Override
    public final void applyMarginIfVisible(ViewGroup.MarginLayoutParams marginParams, int visibleLeft, int margin) {
        // With I=1000, a visibleLeft of 900 sets rightMargin to 100; a visibleLeft above 1000
        // leaves the margin as it was.
        if (visibleLeft <= sheet.I)
            marginParams.rightMargin = sheet.I - visibleLeft;
    }
}
