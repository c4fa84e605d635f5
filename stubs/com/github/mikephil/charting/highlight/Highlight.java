// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): highlight.Highlight: the entry a marker is shown for.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final float y;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
