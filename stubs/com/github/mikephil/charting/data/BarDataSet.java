// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): data.BarDataSet.
package com.github.mikephil.charting.data;

import androidx.annotation.ColorInt;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    /**
     * Both colours are only stored and cannot be read back here, unlike MPAndroidChart, which has
     * getters for them.
     */
    private int mBarShadowColor = 0xFFD7D7D7;
    private int mBarBorderColor = 0xFF000000;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setBarShadowColor(@ColorInt int color) {
        mBarShadowColor = color;
    }

    public void setBarBorderColor(@ColorInt int color) {
        mBarBorderColor = color;
    }
}
