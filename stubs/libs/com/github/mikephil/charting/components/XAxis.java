// Stand-in for MPAndroidChart (com.github.mikephil.charting): the horizontal axis of a line chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * This stub has no BOTH_SIDED, TOP_INSIDE or BOTTOM_INSIDE position, unlike the library.
     */
    public enum XAxisPosition {
        TOP,
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    /** Sets whether the labels sit above or below the chart. */
    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
