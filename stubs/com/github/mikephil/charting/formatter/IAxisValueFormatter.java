// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): formatter.IAxisValueFormatter, the v3 formatter of axis labels.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
