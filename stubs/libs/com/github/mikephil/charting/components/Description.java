// Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart's description text, which this stand-in leaves empty.
package com.github.mikephil.charting.components;

/**
 * This stub holds no text, unlike the library's Description, whose text is settable.
 */
public class Description extends ComponentBase {
}
