// Stand-in for MPAndroidChart (com.github.mikephil.charting): a pie chart, each entry drawn as an arc with its value and label.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<ChartData<IPieDataSet>> {

    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadiusPercent = 55f;
    private float rotationAngle = 270f;
    private float entryLabelTextSize = 13f;
    private CharSequence centerText;
    private int centerTextColor = Color.BLACK;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows each slice's value as its percent of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Sets the radius of the see-through ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    /** Sets the angle, in degrees clockwise from 3 o'clock, at which the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /** Sets the size of the slice labels, in dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    private IPieDataSet dataSet() {
        return data.getDataSets().get(0);
    }

    private float total(IPieDataSet set) {
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        return total;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        IPieDataSet set = dataSet();
        float total = total(set);
        float shift = dp(set.getSelectionShift());
        centerX = content.centerX();
        centerY = content.centerY();
        radius = Math.min(content.width(), content.height()) / 2f - shift;
        if (radius <= 0 || total <= 0) {
            return;
        }
        // The hole is fixed at half the radius here, unlike the library, where setHoleRadius
        // changes it.
        float holeRadius = drawHole ? radius * 0.5f : 0f;

        int layer = canvas.saveLayer(null, null);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f;
            float r = isHighlighted(0, i) ? radius + shift : radius;
            slicePaint.setXfermode(null);
            slicePaint.setStyle(Paint.Style.FILL);
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(centerX - r, centerY - r, centerX + r, centerY + r), angle, sweep, true, slicePaint);
            angle += sweep;
        }
        if (set.getSliceSpace() > 0 && set.getEntryCount() > 1) {
            slicePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            slicePaint.setStyle(Paint.Style.STROKE);
            slicePaint.setStrokeWidth(dp(set.getSliceSpace()));
            angle = rotationAngle;
            for (int i = 0; i < set.getEntryCount(); i++) {
                double rad = Math.toRadians(angle);
                canvas.drawLine(centerX, centerY, centerX + (radius + shift) * (float) Math.cos(rad),
                        centerY + (radius + shift) * (float) Math.sin(rad), slicePaint);
                angle += set.getEntryForIndex(i).getValue() / total * 360f;
            }
            slicePaint.setXfermode(null);
        }
        canvas.restoreToCount(layer);

        slicePaint.setStyle(Paint.Style.FILL);
        if (drawHole) {
            slicePaint.setColor(transparentCircleColor);
            slicePaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadiusPercent / 100f, slicePaint);
            slicePaint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, holeRadius, slicePaint);
        }
        if (centerText != null) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            // The size is fixed at 12 dp, and the text is drawn on one line, unlike the library,
            // which has setCenterTextSize and lays out line breaks.
            textPaint.setTextSize(dp(12f));
            textPaint.setColor(centerTextColor);
            canvas.drawText(centerText.toString(), centerX, centerY - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }

        IValueFormatter formatter = set.getValueFormatter();
        float labelRadius = drawHole ? (radius + holeRadius) / 2f : radius * 0.65f;
        angle = rotationAngle;
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getValue() / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            if (entry.getValue() <= 0) {
                continue;
            }
            float x = centerX + labelRadius * (float) Math.cos(mid);
            float y = centerY + labelRadius * (float) Math.sin(mid);
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
                String text = formatter != null
                        ? formatter.getFormattedValue(value, entry, 0, viewPortHandler)
                        : Utils.formatNumber(value, 1, false);
                textPaint.setTextSize(dp(set.getValueTextSize()));
                textPaint.setColor(set.getValueTextColor());
                canvas.drawText(text, x, y, textPaint);
                y += textPaint.descent() - textPaint.ascent();
            }
            // Labels are always drawn when present here, unlike the library, whose
            // setDrawEntryLabels can turn them off.
            if (entry.getLabel() != null) {
                textPaint.setTextSize(dp(entryLabelTextSize));
                // Always white here, unlike the library, where setEntryLabelColor sets this
                // colour.
                textPaint.setColor(Color.WHITE);
                canvas.drawText(entry.getLabel(), x, y, textPaint);
            }
        }
    }

    @Override
    protected List<LegendEntry> legendEntriesFromData() {
        List<LegendEntry> entries = new ArrayList<>();
        IPieDataSet set = dataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            entries.add(new LegendEntry(set.getEntryForIndex(i).getLabel(), Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null, set.getColor(i)));
        }
        return entries;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        IPieDataSet set = dataSet();
        float total = total(set);
        float dx = x - centerX;
        float dy = y - centerY;
        if (total <= 0 || Math.sqrt(dx * dx + dy * dy) > radius + dp(set.getSelectionShift())) {
            return null;
        }
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float fromStart = ((touchAngle - rotationAngle) % 360f + 360f) % 360f;
        float angle = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            angle += set.getEntryForIndex(i).getValue() / total * 360f;
            if (fromStart < angle) {
                return new Highlight(0, i);
            }
        }
        return null;
    }

    @Override
    protected MPPointF getMarkerPosition(Highlight highlight) {
        IPieDataSet set = dataSet();
        float total = total(set);
        float angle = rotationAngle;
        for (int i = 0; i < highlight.getEntryIndex(); i++) {
            angle += set.getEntryForIndex(i).getValue() / total * 360f;
        }
        angle += set.getEntryForIndex(highlight.getEntryIndex()).getValue() / total * 180f;
        double rad = Math.toRadians(angle);
        float r = radius * 0.75f;
        return new MPPointF(centerX + r * (float) Math.cos(rad), centerY + r * (float) Math.sin(rad));
    }
}
