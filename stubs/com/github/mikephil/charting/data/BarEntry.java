// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): data.BarEntry. Takes both the v2 form (value, x index) and the v3 form (x, y).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float value, int xIndex) {
        super(value, xIndex);
    }

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
