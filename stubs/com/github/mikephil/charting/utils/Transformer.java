// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): utils.Transformer: the value-to-pixel mapping of one axis (not computed; nothing is drawn).
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

public class Transformer {
    protected final ViewPortHandler viewPortHandler;
    /** Value-to-pixel mapping; the stand-in charts lay nothing out, so it stays the identity. */
    protected final Matrix mMatrixValueToPx = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void pointValuesToPixel(float[] pts) {
        mMatrixValueToPx.mapPoints(pts);
    }
}
