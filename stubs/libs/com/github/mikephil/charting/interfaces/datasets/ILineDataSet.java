// Stand-in for MPAndroidChart (com.github.mikephil.charting): a data set drawn as a line.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends IDataSet<Entry> {

    LineDataSet.Mode getMode();

    int getCircleColor();

    boolean isDrawFilledEnabled();

    int getFillAlpha();
}
