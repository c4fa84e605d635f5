// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): buffer.BarBuffer:
// the left, top, right and bottom of every bar of one data set, four floats a bar, in value coordinates.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {
    public final float[] buffer;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected boolean mInverted;
    protected float mBarWidth = 1f;

    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    /** Each bar runs from 0 to its value, centred on its x and barWidth wide. */
    public void feed(IBarDataSet data) {
        int count = (int) Math.min(Math.ceil(data.getEntryCount() * phaseX), buffer.length / 4);
        float half = mBarWidth / 2f;
        for (int i = 0; i < count; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float y = e.getY() * phaseY;
            float top = mInverted ? Math.min(y, 0) : Math.max(y, 0);
            float bottom = mInverted ? Math.max(y, 0) : Math.min(y, 0);
            buffer[i * 4] = e.getX() - half;
            buffer[i * 4 + 1] = top;
            buffer[i * 4 + 2] = e.getX() + half;
            buffer[i * 4 + 3] = bottom;
        }
    }
}
