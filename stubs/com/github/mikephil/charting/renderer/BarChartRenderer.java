// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): renderer.BarChartRenderer: keeps its chart; drawDataSet is where subclasses draw a data set's bars.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected final BarDataProvider mChart;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    protected void drawDataSet(Canvas canvas, IBarDataSet dataSet, int index) {
    }
}
