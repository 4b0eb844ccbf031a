/*
 * Draws a horizontal rounded bar with a filled part and an optional percentage label along its
 * bottom edge, and animates the fill when a value is set. setProgress stores the label text and a
 * target fraction, then starts a two-second decelerating animation from 0 to that fraction. On
 * each frame onAnimationUpdate stores the capped value in progress and invalidates the view.
 * onDraw then reads progress through drawBars and drawText, both of which reserve one text line's
 * height at the bottom of the view for the label.
 */
package com.project.buxiaosheng.Widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DensityUtils;
import com.project.buxiaosheng.util.NumberUtils;

public class LinearBarProgressView extends View {

    /**
     * Defaults only; readAttributes replaces both before initPaints copies them into the paints.
     */
    private int trackColor = Color.parseColor("#cccccc");
    private int progressColor = Color.parseColor("#2D82FF");

    private Paint trackPaint, progressPaint, textPaint;

    private boolean showText = true;

    private float max = 100.f;
    private float start = max/2;

    /**
     * Read by initPaints as a pixel size; readAttributes overwrites it with the attribute
     * dimension, defaulting to 12sp converted to pixels.
     */
    private float textSize = 12f;


    private String text = "0";

    /**
     * Fraction of the bar the animation ends at, set by setProgress.
     */
    private float targetProgress = 0f;
    /**
     * Fraction currently drawn, kept between 0 and 1 by onAnimationUpdate.
     */
    private float progress = 0.f;

    public LinearBarProgressView(Context context) {
        this(context, null);
    }

    private void drawBars(Canvas canvas) {
        RectF rect = new RectF();
        rect.top = 0;
        rect.left = 0;
        rect.bottom = getMeasuredHeight() - Math.abs(textPaint.getFontMetrics().bottom-textPaint.getFontMetrics().top);
        rect.right = getMeasuredWidth();
        canvas.drawRoundRect(rect, rect.bottom / 2, rect.bottom / 2, trackPaint);

        RectF progressRect = new RectF();
        progressRect.top = 0f;
        // The fill width scales with progress, so 0.5 on a 300-pixel view ends at 150.
        progressRect.right = getMeasuredWidth() * progress;
        progressRect.left = 0f;
        progressRect.bottom = getMeasuredHeight() - Math.abs(textPaint.getFontMetrics().bottom-textPaint.getFontMetrics().top);
        canvas.drawRoundRect(progressRect, progressRect.bottom / 2, progressRect.bottom / 2, progressPaint);

    }

    /**
     * Places the label's left edge at the fill's tip, using the text baseline that leaves the
     * font's descent at the bottom of the view.
     */
    private void drawText(Canvas canvas) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        Rect rect = new Rect();
        String text = String.format("%s%%", this.text);
        textPaint.getTextBounds(text, 0, text.length(), rect);

        float x = this.progress * getMeasuredWidth();
        float y = getMeasuredHeight() - fontMetrics.bottom;

        // Once the fill is wider than the label, the label moves left by its width plus two pixels
        // so it ends just before the tip. Example: tip at 150 with a 30-pixel label gives x = 118;
        // a shorter fill leaves the label starting at the tip.
        if (x > (rect.right - rect.left)) {
            x -= rect.right - rect.left + 2;
        }


        canvas.drawText(String.format("%s%%", this.text), x,
                y, textPaint);

    }

    public LinearBarProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before initPaints, because the paints take their colors and text
     * size from the fields that readAttributes sets.
     */
    public LinearBarProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setColor(trackColor);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(progressColor);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LinearBarProgressView, defStyleAttr, 0);
        trackColor = a.getColor(R.styleable.LinearBarProgressView_lbp_barColor, Color.parseColor("#cccccc"));
        progressColor = a.getColor(R.styleable.LinearBarProgressView_lbp_progressColor, Color.parseColor("#2D82FF"));
        showText = a.getBoolean(R.styleable.LinearBarProgressView_lbp_showText, true);
        max = a.getFloat(R.styleable.LinearBarProgressView_lbp_max, 100.f);
        start = a.getFloat(R.styleable.LinearBarProgressView_lbp_start, 0.f);
        textSize = a.getDimension(R.styleable.LinearBarProgressView_lbp_textSize, DensityUtils.sp2px(context, 12f));
        a.recycle();
    }

    /**
     * Values above 1 are capped so the fill never extends past the track.
     */
    private void onAnimationUpdate(ValueAnimator animation) {
        if ((float)animation.getAnimatedValue() > 1f)
            progress = 1f;
        else
            progress = (float)animation.getAnimatedValue();
        invalidate();
    }

    private void startAnimation() {
        // Each call builds a new animator that starts again from an empty bar.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, targetProgress);
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> onAnimationUpdate(animation));
        valueAnimator.start();
    }

    /**
     * Only value changes what is drawn: it becomes the label and, via NumberUtils.divideAsDouble
     * with "100", the target fraction. start and max are only stored.
     */
    public void setProgress(float start, float max, String value) {
        this.start = start;
        this.max = max;
        this.text = value;
        this.targetProgress = (float) NumberUtils.divideAsDouble(value, "100");

        startAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track and fill are drawn before the label, so the text sits on top of them.
        drawBars(canvas);
        if(showText)
            drawText(canvas);
    }
}
