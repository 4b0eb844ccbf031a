// Stand-in for MPAndroidChart (com.github.mikephil.charting): a line chart, each data set drawn as a polyline or smooth curve through its points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends Chart<LineData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF plot = new RectF();
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Accepted for the caller's sake: this stand-in does not drag. */
    public void setDragEnabled(boolean enabled) {
    }

    /** Accepted for the caller's sake: this stand-in does not zoom. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Accepted for the caller's sake: this stand-in does not zoom. */
    public void setPinchZoom(boolean enabled) {
    }

    /** Fills the plot area light grey behind the lines. */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    private float px(float x) {
        return xMax == xMin ? plot.centerX() : plot.left + (x - xMin) / (xMax - xMin) * plot.width();
    }

    private float py(float y) {
        return plot.bottom - (y - yMin) / (yMax - yMin) * plot.height();
    }

    private String axisLabel(AxisBase axis, float value, int digits) {
        return axis.getValueFormatter() != null ? axis.getValueFormatter().getFormattedValue(value, axis) : Utils.formatNumber(value, digits, false);
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        float space = yMax == yMin ? Math.max(1f, Math.abs(yMax) * 0.1f) : (yMax - yMin) * 0.1f;
        yMin -= space;
        yMax += space;

        plot.set(content);
        if (xAxis.isEnabled()) {
            // Sizes are taken in dp here and converted on each draw, because ComponentBase keeps
            // dp, whereas the library's axes already hold pixel sizes.
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            float labelHeight = textPaint.descent() - textPaint.ascent() + dp(xAxis.getYOffset());
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                plot.bottom -= labelHeight;
            } else {
                plot.top += labelHeight;
            }
        }
        if (axisLeft.isEnabled()) {
            textPaint.setTextSize(dp(axisLeft.getTextSize()));
            plot.left += textPaint.measureText(Utils.formatNumber(yMax, 1, false)) + dp(5f);
        }
        if (axisRight.isEnabled()) {
            textPaint.setTextSize(dp(axisRight.getTextSize()));
            plot.right -= textPaint.measureText(Utils.formatNumber(yMax, 1, false)) + dp(5f);
        }

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, paint);
        }
        drawXAxis(canvas);
        drawYAxis(canvas, axisLeft, plot.left - dp(5f), Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, plot.right + dp(5f), Paint.Align.LEFT);

        List<ILineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            drawSet(canvas, sets.get(s), s);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? plot.bottom : plot.top;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1f));
        paint.setColor(Color.GRAY);
        canvas.drawLine(plot.left, lineY, plot.right, lineY, paint);

        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float textY = bottom ? lineY + dp(xAxis.getYOffset()) - textPaint.ascent() : lineY - dp(xAxis.getYOffset()) - textPaint.descent();
        float granularity = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        int count = Math.max(2, xAxis.getLabelCount());
        float step = Math.max(granularity, (float) Math.ceil((xMax - xMin) / (count - 1) / granularity) * granularity);
        for (float x = xMin; x <= xMax + step / 1000f; x += step) {
            float pos = px(x);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(pos, plot.top, pos, plot.bottom, paint);
            }
            canvas.drawText(axisLabel(xAxis, x, 0), pos, textY, textPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float textX, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(align);
        int count = Math.max(2, axis.getLabelCount());
        for (int i = 0; i < count; i++) {
            float value = yMin + (yMax - yMin) * i / (count - 1);
            float pos = py(value);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(plot.left, pos, plot.right, pos, paint);
            }
            canvas.drawText(axisLabel(axis, value, 1), textX, pos - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
    }

    private void drawSet(Canvas canvas, ILineDataSet set, int setIndex) {
        int n = set.getEntryCount();
        if (n == 0) {
            return;
        }
        Path path = new Path();
        float prevX = px(set.getEntryForIndex(0).getX());
        float prevY = py(set.getEntryForIndex(0).getY());
        path.moveTo(prevX, prevY);
        for (int i = 1; i < n; i++) {
            float x = px(set.getEntryForIndex(i).getX());
            float y = py(set.getEntryForIndex(i).getY());
            // Every mode other than HORIZONTAL_BEZIER is drawn here as straight segments, whereas
            // the library draws its stepped and cubic modes as steps and curves.
            if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float midX = (prevX + x) / 2f;
                path.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }

        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(prevX, plot.bottom);
            fill.lineTo(px(set.getEntryForIndex(0).getX()), plot.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            // The fill here uses the line colour, unlike the library, which fills with the set's
            // own fill colour.
            paint.setColor(set.getColor(0));
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        // The line width is fixed at 1 dp here, unlike the library, which strokes with the set's
        // line width.
        paint.setStrokeWidth(dp(1f));
        paint.setColor(set.getColor(0));
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setColor(set.getValueTextColor());
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(e.getY());
            paint.setColor(set.getCircleColor());
            // A 4 dp circle is drawn at every point, whatever the set's circle settings, unlike
            // the library, which draws circles only when the set enables them, at the set's
            // radius.
            canvas.drawCircle(x, y, dp(4f), paint);
            if (isHighlighted(setIndex, i)) {
                paint.setColor(set.getColor(0));
                // Only a thin vertical bar in the line colour marks a highlight here, unlike the
                // library, which draws highlight lines in the set's highlight colour.
                canvas.drawRect(x - dp(0.5f), plot.top, x + dp(0.5f), plot.bottom, paint);
            }
            if (set.isDrawValuesEnabled()) {
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(e.getY(), e, setIndex, viewPortHandler)
                        : Utils.formatNumber(e.getY(), 1, false);
                canvas.drawText(text, x, y - dp(6f), textPaint);
            }
        }
    }

    @Override
    protected List<LegendEntry> legendEntriesFromData() {
        List<LegendEntry> entries = new ArrayList<>();
        for (ILineDataSet set : data.getDataSets()) {
            entries.add(new LegendEntry(set.getLabel(), Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null, set.getColor(0)));
        }
        return entries;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // Picks the point nearest by straight-line distance, with no distance limit, unlike the
        // library, which matches by x first and ignores touches beyond its maximum highlight
        // distance.
        Highlight nearest = null;
        float best = Float.MAX_VALUE;
        List<ILineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            for (int i = 0; i < sets.get(s).getEntryCount(); i++) {
                Entry e = sets.get(s).getEntryForIndex(i);
                float dx = px(e.getX()) - x;
                float dy = py(e.getY()) - y;
                float distance = dx * dx + dy * dy;
                if (distance < best) {
                    best = distance;
                    nearest = new Highlight(s, i);
                }
            }
        }
        return nearest;
    }

    @Override
    protected MPPointF getMarkerPosition(Highlight highlight) {
        Entry e = data.getDataSets().get(highlight.getDataSetIndex()).getEntryForIndex(highlight.getEntryIndex());
        return new MPPointF(px(e.getX()), py(e.getY()));
    }
}
