/*
 * Draws a filled strip of one colour above items in a vertical RecyclerView list, between each
 * item and the one before it. getItemOffsets reserves the strip's height as top space on each item
 * and records that pixel height in lastOffset. onDraw then paints a rectangle in exactly that
 * reserved space, inset from the parent's padding by startInset and endInset. The item at adapter
 * position 0 gets neither space nor strip unless drawFirstDivider is true.
 */
package com.project.buxiaosheng.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.project.buxiaosheng.util.DensityUtils;

public class CustomItemDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint;
    private Context context;
    /**
     * Strip height in dp; it is converted to pixels with DensityUtils.dp2px each time an offset is
     * computed.
     */
    private float dividerSize = 1f;
    private float startInset = 0f;
    private float endInset = 0f;

    private boolean drawFirstDivider = false;

    /**
     * Pixel height of the last reserved top offset, written by getItemOffsets and read by onDraw
     * so the strip fills the gap; it stays 0 until getItemOffsets first sets an offset.
     */
    private float lastOffset;

    public CustomItemDecoration(Context context, int color) {
        this.context = context;
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(color);
    }

    public CustomItemDecoration(Context context, int color, float dividerSize) {
        this.context = context;
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(color);
        this.dividerSize = dividerSize;
    }

    public CustomItemDecoration(Context context, int color, float dividerSize, float startInset, float endInset) {
        this.context = context;
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(color);
        this.dividerSize = dividerSize;
        this.startInset = startInset;
        this.endInset = endInset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (drawFirstDivider) {
            // 每一项（包括第一项）上方都空出分割线
            outRect.top = DensityUtils.dp2px(context, dividerSize);
            // Every item, position 0 included, gets top space of the same height for its strip.
            lastOffset = outRect.top;
        } else {
            // 空出分割线
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = DensityUtils.dp2px(context, dividerSize);
                lastOffset = outRect.top;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        float dividerTop;
        float dividerLeft;
        float dividerBottom;
        float dividerRight;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) != 0 || drawFirstDivider) {
                // The strip runs from the child's top up by lastOffset; if dp2px turns 1dp into
                // 3px, a child at top 120 gets a strip from 117 to 120.
                dividerTop = child.getTop() - lastOffset;
                // Left and right edges stay within the parent's padding and are pulled in further
                // by the dp insets, converted to pixels.
                dividerLeft = parent.getPaddingLeft() + DensityUtils.dp2px(context, startInset);
                dividerBottom = child.getTop();
                dividerRight = parent.getWidth() - parent.getPaddingRight() - DensityUtils.dp2px(context, endInset);

                c.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, dividerPaint);
            }
        }
    }

}
