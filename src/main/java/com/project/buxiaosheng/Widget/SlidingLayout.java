/*
 * Lets the user close an Activity by dragging its content to the right from the left edge.
 * attachTo moves the window's content view inside this layout, which then shifts that content
 * through negative scrollX. Touches that start in the left tenth of the width and move more
 * sideways than up or down are intercepted and followed by onTouchEvent. On release, a Scroller
 * animates back to zero or fully off screen. computeScroll drives that animation, and once the
 * content is fully off screen it finishes the Activity or calls the close listener.
 */
package com.project.buxiaosheng.Widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.project.buxiaosheng.R;

public class SlidingLayout extends FrameLayout {

    /**
     * 阴影宽度
     */
    private int shadowWidth;


    private int touchDownX;
    private int touchLastX;
    private int touchLastY;

    private int interceptLastX;
    private int interceptLastY;

    private Scroller scroller;
    private Drawable shadow;

    private Activity activity;

    /**
     * x where the gesture began, as seen by onInterceptTouchEvent; the edge test compares it
     * against a tenth of the width.
     */
    private int edgeDownX;

    /**
     * Set while a drag from the edge is in progress; it also holds back the close listener in
     * computeScroll.
     */
    private boolean dragging = false;
    private ActivityCloseListener closeListener;

    public SlidingLayout(Context context) {
        this(context, null);
    }

    private void drawShadow(Canvas canvas) {

        // The shadow is drawn in the strip just left of x = 0 in scrolled coordinates, so it
        // trails along the content's left edge as the content moves right.
        shadow.setBounds(0, 0, shadowWidth, getHeight());
        canvas.save();
        canvas.translate(-shadowWidth, 0);
        shadow.draw(canvas);
        canvas.restore();

    }
    private void init(Context context) {
        scroller = new Scroller(context);
        shadow = getResources().getDrawable(R.drawable.slide_shadow);
        // The cast truncates density before the multiplication, so a density of 2.75 gives 2 × 16
        // = 32 pixels.
        shadowWidth = (int) getResources().getDisplayMetrics().density * 16;
    }


    /**
     * 绑定 activity
     */
    public void attachTo(Activity activity) {
        // Must be called before any close completes: computeScroll calls finish on this Activity
        // when no listener is set.
        this.activity = activity;

        // The decor view's first child is taken as the whole content, and this layout takes its
        // place.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();

        // 将原内容视图移入本布局，再把本布局放入 decor
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);

        addView(decorChild);
        decor.addView(this);

    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame scrolls to its current x and posts another
        // invalidate. Once it stops, a scrollX at or beyond minus the width means the content is
        // fully off screen.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        } else if (-getScrollX() >= getWidth()) {
            if (closeListener == null)
                activity.finish();
            else {
                if(!dragging)
                    closeListener.onClose();
            }
        }
    }

    /**
     * 恢复原始位置
     */
    public void recoverPosition() {

        int startX = getScrollX();
        // Animates from the current offset back to zero over 300 ms.
        int dx = -getScrollX();
        int duration = 300;

        scroller.startScroll(startX, 0, dx, 0, duration);

        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawShadow(canvas);
    }

    /**
     * 滑动关闭
     */
    public void scrollToClose() {

        int startX = getScrollX();
        // The target scrollX is minus the width. Example: width 1000 and scrollX -300 give dx =
        // -700, ending at -1000.
        int dx = -getScrollX() - getWidth();
        int duration = 300;
        scroller.startScroll(startX, 0, dx, 0, duration);

        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        boolean result = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                edgeDownX = x;
                interceptLastX = x;
                interceptLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = x - interceptLastX;
                int dy = y - interceptLastY;
                // Takes over a move only if it began in the left tenth of the width (under 100 for
                // a 1000-pixel view) and is more horizontal than vertical; otherwise children keep
                // the gesture.
                if (edgeDownX < getWidth() / 10 && Math.abs(dx) > Math.abs(dy)) {
                    result = true;
                }
                interceptLastX = x;
                interceptLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                interceptLastX = interceptLastY = 0;
                edgeDownX = 0;
                break;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchLastX = x;
                touchLastY = y;
                break;

            case MotionEvent.ACTION_MOVE:


                int dx = x - touchLastX;
                int dy = y - touchLastY;
                if (!dragging && touchDownX < getWidth() / 10 && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                }
                if (dragging) {
                    // dx is recomputed as the reverse of the finger's motion, so moving right
                    // lowers scrollX and shifts the content right. If the result would be zero or
                    // more, the content is pinned at 0 so it cannot move left of its resting
                    // place.
                    dx = touchLastX - (int) event.getX();
                    if (getScrollX() + dx >= 0) {
                        scrollTo(0, 0);
                    } else {
                        scrollBy(dx, 0);
                    }
                }

                touchLastX = x;
                touchLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                touchLastX = touchLastY = 0;
                touchDownX = 0;
                // Releasing under a quarter of the width (250 for 1000) springs back; anything
                // further slides the content off and closes.
                if (-getScrollX() < getWidth() / 4) {
                    recoverPosition();
                } else
                    scrollToClose();
                break;
        }
        // Always returns true so this view keeps getting the rest of the gesture.
        return true;
    }

    public void setOnActivityCloseListener(ActivityCloseListener listener) {
        this.closeListener = listener;
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Callback used in place of Activity.finish when set; it fires from computeScroll once the
     * content has slid fully off screen and no drag is in progress.
     */
    public interface ActivityCloseListener {
        public void onClose();
    }
}
