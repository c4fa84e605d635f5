// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): interfaces.datasets.IBarDataSet.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
