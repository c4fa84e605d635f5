// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): components.IMarker.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {
    MPPointF getOffset();

    void refreshContent(Entry entry, Highlight highlight);
}
