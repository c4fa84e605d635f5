// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): data.ChartData: the data sets of a chart, with the v2 x labels where given.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<String> mXVals;
    protected final List<T> mDataSets;
    protected ValueFormatter mValueFormatter;
    protected float mValueTextSize = 17f;

    protected ChartData(List<String> xVals, List<T> dataSets) {
        mXVals = xVals != null ? new ArrayList<>(xVals) : new ArrayList<>();
        mDataSets = dataSets != null ? new ArrayList<>(dataSets) : new ArrayList<>();
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }
}
