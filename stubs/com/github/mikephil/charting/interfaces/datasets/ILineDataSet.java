// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): interfaces.datasets.ILineDataSet.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}
