// Stand-in for MPAndroidChart (com.github.mikephil.charting): where and how the chart lists its labels and colours.
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend extends ComponentBase {

    /**
     * This stub has no NONE, EMPTY or LINE form, unlike the library.
     */
    public enum LegendForm {
        DEFAULT,
        SQUARE,
        CIRCLE
    }

    public enum LegendHorizontalAlignment {
        LEFT,
        CENTER,
        RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP,
        CENTER,
        BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL,
        VERTICAL
    }

    private List<LegendEntry> custom;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendForm form = LegendForm.SQUARE;
    private boolean drawInside;
    private boolean wordWrap;
    private float maxSizePercent = 0.95f;
    private float xEntrySpace = 6f;
    private float yEntrySpace = 0f;

    /** Sets fixed entries to show instead of the ones taken from the data. */
    public void setCustom(List<LegendEntry> entries) {
        custom = entries;
    }

    public List<LegendEntry> getCustom() {
        return custom;
    }

    /** Draws the legend over the chart (true) or beside it (false). */
    public void setDrawInside(boolean inside) {
        drawInside = inside;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    /** Sets the largest share (0-1) of the chart the legend may take. */
    public void setMaxSizePercent(float percent) {
        maxSizePercent = percent;
    }

    public float getMaxSizePercent() {
        return maxSizePercent;
    }

    /** Lets a horizontal legend wrap onto more lines. */
    public void setWordWrapEnabled(boolean enabled) {
        wordWrap = enabled;
    }

    public boolean isWordWrapEnabled() {
        return wordWrap;
    }

    /** Sets the space between entries on a line, in dp. */
    public void setXEntrySpace(float space) {
        // The space is kept in dp here, unlike the library, which converts it to pixels when set.
        xEntrySpace = space;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    /** Sets the space between lines, in dp. */
    public void setYEntrySpace(float space) {
        // The space is kept in dp here, unlike the library, which converts it to pixels when set.
        yEntrySpace = space;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }
}
