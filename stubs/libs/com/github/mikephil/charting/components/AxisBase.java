// Stand-in for MPAndroidChart (com.github.mikephil.charting): the labels and grid lines of a chart axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private boolean drawGridLines = true;
    private float granularity = 1f;
    private int labelCount = 6;
    private IAxisValueFormatter valueFormatter;

    /** Turns the grid lines at the labels on or off. */
    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** Sets the smallest step between two labels. */
    public void setGranularity(float step) {
        granularity = step;
    }

    public float getGranularity() {
        return granularity;
    }

    /** Sets how many labels the axis shows at most. */
    public void setLabelCount(int count) {
        // The count is stored unclamped here, unlike the library, which clamps it to 2..25.
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** Sets the formatter of the labels. */
    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
