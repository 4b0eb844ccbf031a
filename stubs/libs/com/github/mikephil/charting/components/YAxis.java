// Stand-in for MPAndroidChart (com.github.mikephil.charting): a vertical axis of a line chart, on its left or right side.
package com.github.mikephil.charting.components;

/**
 * No members here, unlike MPAndroidChart's YAxis, which carries side, range and label settings.
 */
public class YAxis extends AxisBase {
}
