/*
 * Lays out a content child and a menu child side by side and lets the user drag them horizontally
 * together through ViewDragHelper to reveal the menu. The helper gets touch events, and its
 * callback clamps each position, shifts the other child by the same dx and records the content's
 * left. On release the layout settles fully open or fully closed and tells the listener. Measuring
 * must run before any drag, since it stores the menu width that limits how far the children
 * travel.
 */
package com.project.buxiaosheng.Widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 可滑动的布局,ViewDragHelper
 * 1.创建构造函数
 * 2.加入帮助类
 * 3.拦截事件
 * 4.处理触摸事件
 * 5.真正移动view的内容
 */
public class SwipeEditeLayout extends LinearLayout {

    private ViewDragHelper dragHelper;
    private View contentView;
    private View menuView;
    /**
     * Set from the menu's measured width on each onMeasure; used for the clamp bounds, the drag
     * range and the open position.
     */
    private int menuWidth;
    private int contentLeft;
    private float downX;
    private float downY;
    /**
     * Release speed in pixels per second; a faster horizontal fling decides open or closed
     * regardless of position.
     */
    private final double minFlingVelocity = 400;
    private OnSlideListener swipeListener;

    public SwipeEditeLayout(Context context) {
        this(context,null);
    }

    public SwipeEditeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public SwipeEditeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A sensitivity of 0.7 makes the helper's touch slop larger than the default of 1.0.
        dragHelper = ViewDragHelper.create(this,0.7f,new DragCallback());
    }


    @Override
    public void computeScroll() {
        super.computeScroll();
        // Keeps redrawing each frame until the slide started by smoothSlideViewTo or
        // onViewReleased has finished.
        if (dragHelper.continueSettling(true))
            ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Needs contentView, so it only works after inflation has assigned the children.
     */
    public void close(){
        if (dragHelper != null){
            //复位
            dragHelper.smoothSlideViewTo(contentView,0,0);
            invalidate();
        }
    }


    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            //哪一个子view可以被拖动
            return child == contentView || child == menuView;
        }

        /**
         * 水平移动的具体位置,写移动效果也在其中
         * -getPaddingLeft() - menuWidth <= left <= 0
         * 需要移动的view,view刷新的时候调用，其实编写逻辑（告诉系统该view在移动之后的状态）
         * dif移动的位置
         */
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dif) {
            if (child == contentView){
                // Keeps the content between fully open and closed, e.g. paddingLeft 0, menuWidth
                // 200, left -250 gives -200 and left 30 gives 0.
                return Math.min(Math.max(-getPaddingLeft()-menuWidth,left),0);
            } else {
                // With content width 600, no padding and menuWidth 200, the menu may sit between
                // 400 (open) and 600 (hidden).
                int leftBoundary = contentView.getMeasuredWidth() + getPaddingLeft() - menuWidth;
                int rightBoundary = contentView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
                return Math.min(Math.max(left,leftBoundary),rightBoundary);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Moving the other child by the same dx keeps the content and menu edges together.
            if (changedView == contentView){
                //传递过来，移动菜单
                menuView.offsetLeftAndRight(dx);
            } else {
                contentView.offsetLeftAndRight(dx);
            }
            // Records the content's left after both children move, so onViewReleased compares it
            // even when the menu itself was dragged.
            contentLeft = contentView.getLeft();
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);

            boolean isMenuOpen = false;

            //松手之后调用
            if (xvel > minFlingVelocity){
                isMenuOpen = false;
            } else if (xvel < - minFlingVelocity){
                //打开
                isMenuOpen = true;
            } else if ( contentLeft > -menuWidth/2){
                //少半个菜单关闭
                isMenuOpen = false;
            } else if (contentLeft <= -menuWidth/2){
                //多半个菜单开启
                isMenuOpen = true;
            }

            int finalLeft = isMenuOpen?-menuWidth:0;
            // The listener is told on every release, even when the open state did not change.
            if (swipeListener != null){
                if (finalLeft == 0){
                    swipeListener.onOpenStateChanged(false);
                } else {
                    swipeListener.onOpenStateChanged(true);
                }
            }
            // Only the content is slid; each settling step moves the menu through
            // onViewPositionChanged.
            dragHelper.smoothSlideViewTo(contentView,finalLeft,0);
            //刷新布局
            ViewCompat.postInvalidateOnAnimation(SwipeEditeLayout.this);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper capture horizontal drags that start over clickable
            // children.
            return menuWidth;
        }
    }

    //加载完xml之后调用
    @Override
    protected void onFinishInflate() {
        //取到所有孩子控件，通过放xml的顺序获取控件
        //获取到孩子控件之后，可以自己搭建更复杂的结构
        contentView = getChildAt(0);
        // Relies on the XML order: the first child is the content and the second the menu.
        menuView = getChildAt(1);
        super.onFinishInflate();
    }

    //事件的拦截和处理
    //需要进行判断是否拦截，交给ViewDragHelper.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);//判断是否拦截该事件
    }

    /**
     * 测量后记录菜单宽度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read after super.onMeasure so the menu's measured width is already set.
        menuWidth = menuView.getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            // Raw screen coordinates are compared, so movement of the children themselves does not
            // affect the tap test.
            downX = event.getRawX();
            downY = event.getRawY();
        }

        if (event.getAction() == MotionEvent.ACTION_UP){
            // Less than 10 pixels of movement on both axes between down and up counts as a tap on
            // the content.
            if (Math.abs(downX - event.getRawX()) < 10
                    && Math.abs(downY - event.getRawY()) < 10){
                //press
                if (swipeListener != null)
                    swipeListener.onContentClick();
            }
        }

        dragHelper.processTouchEvent(event);
        // Returning true claims the whole gesture so later move and up events keep reaching the
        // helper.
        return true;
    }

    public void setOnSlide(OnSlideListener listener){
        this.swipeListener = listener;
    }

    public interface OnSlideListener{
        void onOpenStateChanged(boolean isOpen);

        void onContentClick();
    }

}
