/*
 * Draws a circular progress ring with a centered title and subtitle, and animates the arc when a
 * value is set. onMeasure makes the view a square whose side is the smaller of the offered width
 * and height, and stores that side and the center for drawing. setProgress turns a 0 to 100 value
 * into a fraction of a full turn and starts a two-second ValueAnimator that writes sweep on each
 * frame. onDraw paints the track circle, then the texts, then the arc from 12 o'clock, so the arc
 * covers the track.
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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DensityUtils;

public class ProgressBarView extends View {

    private Paint trackPaint, progressPaint, titlePaint, subtitlePaint;

    private int trackColor = Color.parseColor("#F8F9FA");
    private int progressColor = Color.parseColor("#2D82FF");
    /**
     * Read by initPaints; readAttributes always overwrites it, with 50 pixels when the attribute
     * is absent.
     */
    private float strokeWidth = 22;

    private int titleColor = Color.parseColor("#333333"), subtitleColor = Color.parseColor("#333333");

    private float titleSize = 12f, subtitleSize = 14f;

    private float subtitleSpacing = 0f;

    private String title = "", subtitle = "";

    private int maxValue = 100;

    private float percent = 0f;
    /**
     * Fraction of a full turn that the animation ends at; setProgress sets it to value / 100.
     */
    private float targetSweep = 0f / maxValue * 360f;
    /**
     * Fraction currently drawn; drawArc multiplies it by 360 to get degrees.
     */
    private float sweep = 0;
    private int diameter = 200;
    private int centerX = 0, centerY = 0;

    public ProgressBarView(Context context) {
        this(context, null);
    }

    private void drawArc(Canvas canvas) {
        // The arc's bounds are inset by half the stroke so the stroke stays inside the square.
        // Example: diameter 200 and stroke 20 give bounds from 10 to 190.
        RectF rect = new RectF(strokeWidth / 2f, strokeWidth / 2f, diameter - strokeWidth / 2f, diameter - strokeWidth / 2f);
        // Starting at -90 degrees begins the arc at the top. Example: sweep 0.75 draws 270 degrees
        // clockwise.
        canvas.drawArc(rect, -90, sweep * 360, false, progressPaint);
    }

    private void drawTexts(Canvas canvas) {
        Rect rect = new Rect();
        titlePaint.getTextBounds(title, 0, title.length(), rect);
        // centerX is used as the vertical center; onMeasure sets it equal to centerY. The title's
        // baseline sits half its text height above the center. The halving is integer division, so
        // a 15-pixel height moves it up by 7.
        int textY = centerX - Math.abs(rect.top - rect.bottom) / 2;
        canvas.drawText(title, centerX, textY, titlePaint);

        Rect subtitleRect = new Rect();
        subtitlePaint.getTextBounds(subtitle, 0, subtitle.length(), subtitleRect);
        // The subtitle's baseline goes below the center by half the title height, plus half the
        // subtitle height, plus subtitleSpacing.
        textY = (int) (centerX + Math.abs(rect.top - rect.bottom) / 2 + Math.abs(subtitleRect.top - subtitleRect.bottom) / 2 + subtitleSpacing);
        canvas.drawText(subtitle, centerX, textY, subtitlePaint);
    }

    public ProgressBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initPaints, because the paints copy the colors, stroke
        // width and text sizes from these fields.
        readAttributes(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);


        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setColor(titleColor);
        titlePaint.setTextSize(titleSize);
        titlePaint.setTextAlign(Paint.Align.CENTER);

        subtitlePaint = new Paint();
        subtitlePaint.setAntiAlias(true);
        subtitlePaint.setStyle(Paint.Style.FILL);
        subtitlePaint.setColor(subtitleColor);
        subtitlePaint.setTextSize(subtitleSize);
        subtitlePaint.setTextAlign(Paint.Align.CENTER);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressBarView, defStyleAttr, 0);
        trackColor = a.getColor(R.styleable.ProgressBarView_cpb_barColor, Color.parseColor("#F8F9FA"));
        progressColor = a.getColor(R.styleable.ProgressBarView_cpb_progressColor, Color.parseColor("#2D82FF"));
        strokeWidth = a.getDimension(R.styleable.ProgressBarView_cpb_strokeWidth, 50f);
        titleColor = a.getColor(R.styleable.ProgressBarView_cpb_titleColor, Color.parseColor("#333333"));
        subtitleColor = a.getColor(R.styleable.ProgressBarView_cpb_subtitleColor, Color.parseColor("#333333"));
        titleSize = a.getDimension(R.styleable.ProgressBarView_cpb_titleSize, DensityUtils.sp2px(context, 12f));
        subtitleSize = a.getDimension(R.styleable.ProgressBarView_cpb_subtitleSize, DensityUtils.sp2px(context, 14f));
        // A missing or empty attribute keeps the empty default text.
        title = TextUtils.isEmpty(a.getString(R.styleable.ProgressBarView_cpb_title)) ? title : a.getString(R.styleable.ProgressBarView_cpb_title);
        subtitle = TextUtils.isEmpty(a.getString(R.styleable.ProgressBarView_cpb_subtitle)) ? subtitle : a.getString(R.styleable.ProgressBarView_cpb_subtitle);
        subtitleSpacing = a.getDimension(R.styleable.ProgressBarView_cpb_subtitleSpacing, DensityUtils.dp2px(context, 5f));
        a.recycle();
    }


    private void onAnimationUpdate(ValueAnimator animation) {
        sweep = (float)animation.getAnimatedValue();
        invalidate();
    }

    private void startAnimation() {
        // Each call builds a new animator that starts again from an empty arc.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, targetSweep);
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> onAnimationUpdate(animation));
        valueAnimator.start();
    }

    /**
     * value is treated as a percentage: 75 gives a targetSweep of 0.75. The subtitle text changes
     * right away, and the arc catches up over the animation.
     */
    public void setProgress(float value, String subtitle) {
        this.percent = value;
        this.subtitle = subtitle;
        this.targetSweep = value / 100;

        startAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Radius is half the diameter minus half the stroke, so the track lines up with the arc's
        // bounds: 200 and 20 give 90.
        canvas.drawCircle(centerX, centerY, (diameter / 2 - strokeWidth / 2), trackPaint);
        drawTexts(canvas);
        drawArc(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure modes and uses the smaller size, so a 300 by 200 offer becomes a 200
        // by 200 square centered at (100, 100).
        diameter = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        centerX = diameter / 2;
        centerY = diameter / 2;
        setMeasuredDimension(diameter, diameter);
    }
}
