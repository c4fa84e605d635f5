// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): formatter.ValueFormatter, in its v2 form (an interface) as the app's Java code implements it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface ValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
