// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): interfaces.dataprovider.BarDataProvider.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;

public interface BarDataProvider {
    BarData getBarData();
}
