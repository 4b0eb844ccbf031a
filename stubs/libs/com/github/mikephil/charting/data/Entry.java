// Stand-in for MPAndroidChart (com.github.mikephil.charting): one point of chart data, with an optional attached object.
package com.github.mikephil.charting.data;

public class Entry {

    private float x;
    private float y;
    private Object data;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    public float getX() {
        return x;
    }

    /** The y value. */
    public float getY() {
        return y;
    }

    /** The object attached to this entry. */
    public Object getData() {
        return data;
    }
}
