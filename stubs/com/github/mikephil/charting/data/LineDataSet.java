// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): data.LineDataSet (v2 and v3 setters).
package com.github.mikephil.charting.data;

import androidx.annotation.ColorInt;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    /** How the points are joined. */
    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private Mode mMode = Mode.LINEAR;
    private float mLineWidth = 1f;
    private boolean mDrawFilled;
    private int mFillColor = 0xFF8CEAFF;
    private List<Integer> mCircleColors = new ArrayList<>(Collections.singletonList(0xFF8CEAFF));
    private int mCircleHoleColor = 0xFFFFFFFF;
    private float mCircleRadius = 8f;
    private float mCircleHoleRadius = 4f;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /**
     * Stores the width as given, where the library clamps it to 0..10 dp, converts it to pixels
     * and starts from 2.5 rather than 1.
     */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setFillColor(@ColorInt int color) {
        mFillColor = color;
    }

    public void setCircleColor(@ColorInt int color) {
        mCircleColors = new ArrayList<>(Collections.singletonList(color));
    }

    public void setCircleColors(List<Integer> colors) {
        mCircleColors = new ArrayList<>(colors);
    }

    /** v2 name of setCircleHoleColor. */
    public void setCircleColorHole(@ColorInt int color) {
        mCircleHoleColor = color;
    }

    public void setCircleHoleColor(@ColorInt int color) {
        mCircleHoleColor = color;
    }

    /** v2 name of setCircleRadius. */
    public void setCircleSize(float size) {
        mCircleRadius = size;
    }

    /**
     * Stored as given, where the library converts the radius from dp to pixels and ignores values
     * under 1.
     */
    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public void setCircleHoleRadius(float radius) {
        mCircleHoleRadius = radius;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }
}
