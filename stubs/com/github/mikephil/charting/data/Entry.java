// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): data.Entry. Takes both the v2 form (value, x index) and the v3 form (x, y).
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private float y;

    public Entry() {
    }

    /** v2: a value at an x index. */
    public Entry(float value, int xIndex) {
        this.x = xIndex;
        this.y = value;
    }

    /** v3: a point (x, y). */
    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** v2: the entry's value. */
    public float getVal() {
        return y;
    }
}
