// Stand-in for MPAndroidChart (com.github.mikephil.charting): a view that holds chart data and draws it, its legend and the marker of a tapped entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T data;
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    /**
     * The description is kept but never drawn here; MPAndroidChart draws its text at the lower
     * right of the chart while the description is enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private MarkerView marker;
    private Highlight[] highlights;
    private boolean highlightPerTap = true;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private float extraLeft;
    private float extraTop;
    private float extraRight;
    private float extraBottom;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.data = data;
        highlights = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /** Sets extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    /** Accepted for the caller's sake: this stand-in neither spins nor flings, so there is nothing to slow down. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** Redraws the chart; this stand-in draws at once, without animation. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** Takes in changes made to the data's entry lists and redraws. */
    public void notifyDataSetChanged() {
        // This only redraws here; in MPAndroidChart it recalculates the data's ranges and the
        // chart's offsets and leaves the redraw to a later invalidate() call.
        invalidate();
    }

    /** Removes the data; the no-data text shows until new data is set. */
    public void clear() {
        data = null;
        highlights = null;
        invalidate();
    }

    /** Highlights the given entries, or none for null, and shows the marker at each. */
    public void highlightValues(Highlight[] highs) {
        highlights = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected boolean isHighlighted(int dataSetIndex, int entryIndex) {
        if (highlights == null) {
            return false;
        }
        for (Highlight h : highlights) {
            if (h.getDataSetIndex() == dataSetIndex && h.getEntryIndex() == entryIndex) {
                return true;
            }
        }
        return false;
    }

    /** Draws the data inside the given area. */
    protected abstract void drawData(Canvas canvas, RectF content);

    /** The legend rows taken from the data, used when no fixed entries are set. */
    protected abstract List<LegendEntry> legendEntriesFromData();

    /** The entry under a tap, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where the marker of a highlighted entry points. */
    protected abstract MPPointF getMarkerPosition(Highlight highlight);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data with no entries also shows the no-data text here; MPAndroidChart shows that text
        // only when the data is null.
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(noDataTextColor);
            textPaint.setTextSize(dp(12f));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        RectF content = new RectF(dp(extraLeft), dp(extraTop), getWidth() - dp(extraRight), getHeight() - dp(extraBottom));
        if (legend.isEnabled()) {
            drawLegend(canvas, content);
        }
        viewPortHandler.getContentRect().set(content);
        drawData(canvas, content);
        if (marker != null && highlights != null) {
            for (Highlight h : highlights) {
                Entry e = getEntryForHighlight(h);
                if (e == null) {
                    continue;
                }
                MPPointF pos = getMarkerPosition(h);
                marker.refreshContent(e, h);
                marker.draw(canvas, pos.x, pos.y);
            }
        }
    }

    private Entry getEntryForHighlight(Highlight h) {
        if (data == null || h.getDataSetIndex() >= data.getDataSets().size()) {
            return null;
        }
        IDataSet<? extends Entry> set = data.getDataSets().get(h.getDataSetIndex());
        if (h.getEntryIndex() >= set.getEntryCount()) {
            return null;
        }
        return set.getEntryForIndex(h.getEntryIndex());
    }

    /** Draws the legend at its place and, unless it is drawn inside, takes its room from the content area. */
    private void drawLegend(Canvas canvas, RectF content) {
        List<LegendEntry> entries = legend.getCustom() != null ? legend.getCustom() : legendEntriesFromData();
        if (entries.isEmpty()) {
            return;
        }
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // The space between form and label and the legend's horizontal offset are fixed at 5 dp,
        // their MPAndroidChart defaults, whatever the legend itself holds.
        float formToText = dp(5f);
        float xSpace = dp(legend.getXEntrySpace());
        float ySpace = dp(legend.getYEntrySpace());
        float xOffset = dp(5f);
        float yOffset = dp(legend.getYOffset());
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float maxWidth = getWidth() * legend.getMaxSizePercent();

        float[] widths = new float[entries.size()];
        float lineHeight = textHeight;
        for (int i = 0; i < entries.size(); i++) {
            LegendEntry entry = entries.get(i);
            float formSize = dp(Float.isNaN(entry.formSize) ? 8f : entry.formSize);
            lineHeight = Math.max(lineHeight, formSize);
            widths[i] = formSize + (entry.label == null ? 0 : formToText + textPaint.measureText(entry.label));
        }

        // Each row is the list of entry indexes drawn on it.
        List<List<Integer>> rows = new ArrayList<>();
        List<Float> rowWidths = new ArrayList<>();
        List<Integer> row = new ArrayList<>();
        float rowWidth = 0;
        for (int i = 0; i < entries.size(); i++) {
            float added = row.isEmpty() ? widths[i] : xSpace + widths[i];
            boolean wrap = !row.isEmpty() && (vertical || (legend.isWordWrapEnabled() && rowWidth + added > maxWidth));
            if (wrap) {
                rows.add(row);
                rowWidths.add(rowWidth);
                row = new ArrayList<>();
                rowWidth = 0;
                added = widths[i];
            }
            row.add(i);
            rowWidth += added;
        }
        rows.add(row);
        rowWidths.add(rowWidth);

        float legendWidth = 0;
        for (float w : rowWidths) {
            legendWidth = Math.max(legendWidth, w);
        }
        legendWidth = Math.min(legendWidth, maxWidth);
        float legendHeight = rows.size() * lineHeight + (rows.size() - 1) * ySpace;

        float top;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                top = yOffset;
                break;
            case BOTTOM:
                top = getHeight() - yOffset - legendHeight;
                break;
            default:
                top = (getHeight() - legendHeight) / 2f;
                break;
        }

        for (int r = 0; r < rows.size(); r++) {
            float x;
            switch (legend.getHorizontalAlignment()) {
                case LEFT:
                    x = xOffset;
                    break;
                case RIGHT:
                    x = getWidth() - xOffset - rowWidths.get(r);
                    break;
                default:
                    x = (getWidth() - rowWidths.get(r)) / 2f;
                    break;
            }
            float centerY = top + r * (lineHeight + ySpace) + lineHeight / 2f;
            for (int i : rows.get(r)) {
                LegendEntry entry = entries.get(i);
                float formSize = dp(Float.isNaN(entry.formSize) ? 8f : entry.formSize);
                Legend.LegendForm form = entry.form == null || entry.form == Legend.LegendForm.DEFAULT ? legend.getForm() : entry.form;
                formPaint.setColor(entry.formColor);
                // Only CIRCLE gets its own shape; every other form, NONE, EMPTY and LINE included,
                // is drawn as a filled square here, while MPAndroidChart draws nothing for NONE,
                // leaves a blank space for EMPTY and draws a line for LINE.
                if (form == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + formSize / 2f, centerY, formSize / 2f, formPaint);
                } else {
                    canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, formPaint);
                }
                if (entry.label != null) {
                    canvas.drawText(entry.label, x + formSize + formToText, centerY - (fm.ascent + fm.descent) / 2f, textPaint);
                }
                x += widths[i] + xSpace;
            }
        }

        if (legend.isDrawInsideEnabled()) {
            return;
        }
        if (vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
            content.left = Math.max(content.left, xOffset + legendWidth);
        } else if (vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
            content.right = Math.min(content.right, getWidth() - xOffset - legendWidth);
        } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            content.top = Math.max(content.top, yOffset + legendHeight);
        } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            content.bottom = Math.min(content.bottom, getHeight() - yOffset - legendHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!highlightPerTap || data == null) {
            return super.onTouchEvent(event);
        }
        // Any finger lift counts as a tap, even after a drag, and there is no dragging, zooming or
        // rotating; MPAndroidChart highlights only on a single tap and also reports it to an
        // OnChartValueSelectedListener.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            if (h == null || isHighlighted(h.getDataSetIndex(), h.getEntryIndex())) {
                highlightValues(null);
            } else {
                highlightValues(new Highlight[]{h});
            }
            performClick();
        }
        return true;
    }
}
