// Stand-in for MPAndroidChart (com.github.mikephil.charting): settings shared by the legend, the description and the axes.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;
    private float yOffset = 5f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Sets the text colour. */
    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Sets the text size, in dp. */
    public void setTextSize(float size) {
        // The size is stored in dp, as given, unlike the library, which clamps it to 6..24 and
        // keeps pixels.
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    /** Sets the vertical offset from the chart edge, in dp. */
    public void setYOffset(float offset) {
        yOffset = offset;
    }

    public float getYOffset() {
        return yOffset;
    }
}
