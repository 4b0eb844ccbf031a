/*
 * Adds a fixed gap below every RecyclerView item and paints that gap in the line color, which
 * turns it into a divider. The constructor converts the spacing from dp once, and both
 * getItemOffsets and onDraw use the stored pixel value.
 */
package com.project.buxiaosheng.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DensityUtils;

public class ListDecoration extends RecyclerView.ItemDecoration{
    private int spacing;
    private Context context;

    private Paint dividerPaint;

    public ListDecoration(Context context, int spacing) {
        this.context = context;
        // The constructor argument is in dp and is stored here in pixels.
        this.spacing = DensityUtils.dp2px(context, spacing);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(ContextCompat.getColor(this.context, R.color.line));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, the last one included, gets the gap below it; no other side is changed.
        outRect.bottom = spacing;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();


        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            // Each divider fills the gap directly under its child, running across the parent's
            // width inside its left and right padding.
            final int top = child.getBottom();
            final int bottom = child.getBottom() + spacing;
            int paddingLeft = child.getPaddingLeft();
            int paddingRight = child.getPaddingRight();

            c.drawRect(left,
                    top,
                    right,
                    bottom, dividerPaint);

        }
    }
}
