// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): interfaces.datasets.IDataSet.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
}
