// Stand-in for MPAndroidChart (com.github.mikephil.charting): one pie slice, a value with a label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        this.label = label;
    }

    /** The slice label. */
    public String getLabel() {
        return label;
    }

    /** The slice value. */
    public float getValue() {
        return getY();
    }
}
