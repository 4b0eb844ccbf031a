// Stand-in for MPAndroidChart (com.github.mikephil.charting): one candle of a candle chart, its y value midway between high and low.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private float high;

    public CandleEntry(float x, float high, float low) {
        super(x, (high + low) / 2f);
        this.high = high;
    }

    /** The high value. */
    public float getHigh() {
        return high;
    }
}
