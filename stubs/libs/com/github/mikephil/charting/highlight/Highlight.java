// Stand-in for MPAndroidChart (com.github.mikephil.charting): the entry picked by a tap, by data set and entry index.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final int dataSetIndex;
    private final int entryIndex;

    public Highlight(int dataSetIndex, int entryIndex) {
        this.dataSetIndex = dataSetIndex;
        this.entryIndex = entryIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public int getEntryIndex() {
        return entryIndex;
    }
}
