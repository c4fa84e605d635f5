// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): utils.ViewPortHandler: the chart's zoom limits.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    private float mMinScaleX = 1f;
    private float mScaleX = 1f;

    public void setMinimumScaleX(float scale) {
        mMinScaleX = Math.max(1f, scale);
        mScaleX = Math.max(mScaleX, mMinScaleX);
    }

    /** Back to the least zoom allowed. */
    public void fitScreen() {
        mScaleX = mMinScaleX;
    }
}
