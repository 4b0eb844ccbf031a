// Stand-in for MPAndroidChart (com.github.mikephil.charting): a labelled list of entries with its colours and value text settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    private final List<T> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private MPPointF iconsOffset = new MPPointF();
    private IValueFormatter valueFormatter;
    private float valueTextSize = 10f;
    private int valueTextColor = Color.BLACK;

    /** Keeps the given list itself, so entries added to it later are drawn after a refresh. */
    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<T>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** Sets one colour for the whole set. */
    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    /** Turns drawing entry icons on or off. */
    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setIconsOffset(MPPointF offset) {
        iconsOffset = offset;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public void setValueFormatter(IValueFormatter formatter) {
        // A null formatter is stored here, while MPAndroidChart ignores a null one and keeps the
        // current formatter.
        valueFormatter = formatter;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        // Gives null until a formatter is set, where MPAndroidChart falls back to its default
        // formatter.
        return valueFormatter;
    }

    @Override
    public void setValueTextSize(float size) {
        // Stores the size as given, where MPAndroidChart converts dp to pixels before storing it.
        valueTextSize = size;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    @Override
    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    /** The legend form of this set: the legend's own. */
    public Legend.LegendForm getForm() {
        return Legend.LegendForm.DEFAULT;
    }

    /** The legend form size of this set, NaN for the legend's own. */
    public float getFormSize() {
        return Float.NaN;
    }

    /** The legend form line width of this set, NaN for the legend's own. */
    public float getFormLineWidth() {
        return Float.NaN;
    }

    /** The legend form dash effect of this set, null for none. */
    public DashPathEffect getFormLineDashEffect() {
        return null;
    }
}
