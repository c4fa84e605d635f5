// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): utils.MPPointF.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
