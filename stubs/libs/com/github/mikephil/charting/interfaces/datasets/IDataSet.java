// Stand-in for MPAndroidChart (com.github.mikephil.charting): what a chart reads from and sets on a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    int getColor(int index);

    boolean isDrawValuesEnabled();

    float getValueTextSize();

    int getValueTextColor();

    IValueFormatter getValueFormatter();

    /** Sets the formatter of the drawn values. */
    void setValueFormatter(IValueFormatter formatter);

    /** Sets the size of the drawn values, in dp. */
    void setValueTextSize(float size);

    /** Sets the colour of the drawn values. */
    void setValueTextColor(int color);

    /** Turns drawing the values on or off. */
    void setDrawValues(boolean enabled);
}
