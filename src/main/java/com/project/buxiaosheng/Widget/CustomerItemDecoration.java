/*
 * Sets spacing between RecyclerView items as offsets only, with nothing drawn, and picks the rule
 * by layout manager type. The spacing is given in dp and converted to pixels once, in the
 * constructor. Grid and staggered layouts derive each item's column and row from its adapter
 * position and span count, and give half the spacing to chosen sides so that edges and the first
 * or last row get less. Linear lists put half below one item and half above the next, with none
 * above the first or below the last.
 */
package com.project.buxiaosheng.Widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.project.buxiaosheng.util.DensityUtils;

public class CustomerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel spacing. Halves use integer division, so an odd value like 7 gives 3 on each side and
     * adjacent halves sum to 6.
     */
    private int spacing = 0;

    public CustomerItemDecoration(Context context, float space) {
        this.spacing = DensityUtils.dp2px(context, space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // 设置瀑布流和普通列表的间距，中间均分
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // GridLayoutManager extends LinearLayoutManager, so this check must come before the
            // linear one. The column is position modulo span count, which treats every item as one
            // span wide.
            int totalCount = state.getItemCount();
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int current = parent.getChildAdapterPosition(view);
            int column = current % spanCount;
            // With spanCount 3, spacing 10 and 9 items, position 3 is in column 0 and gets top 5,
            // right 5 and bottom 5. With spanCount 1 every item lands here, never in the
            // right-edge branch.
            if (column == 0) {//左边
                if (current < spanCount) {
                    //第一行上间隔为0
                    outRect.top = 0;
                } else {
                    outRect.top = spacing / 2;
                }
                outRect.right = spacing / 2;
                outRect.bottom = spacing / 2;
            }
            else if (column == (spanCount - 1)) {//右边
                if (current < spanCount) {
                    outRect.top = 0;
                } else {
                    outRect.top = spacing / 2;
                }
                outRect.left = spacing / 2;
            } else {//中间
                if (current < spanCount) {//第一行上间隔为0 底部间隔为半个间距
                    outRect.top = 0;
                    outRect.bottom = spacing / 2;
                }
                else if (current > totalCount - 1 - spanCount) {//末行底部间隔为0 顶部间隔为半个间距
                    outRect.top = spacing / 2;
                    outRect.bottom = 0;
                }
                else {//中间顶部间隔为半个间距 底部间隔为整个间距
                    // In that grid, position 4 is column 1, is past the first row and is not above
                    // 9 - 1 - 3 = 5, so it gets top 5, bottom 10, left 5 and right 5.
                    outRect.top = spacing / 2;
                    outRect.bottom = spacing;
                }
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager){
            // Only plain linear lists reach here. A single-item list takes the position-0 case:
            // top 0 and bottom half.
            int current = parent.getChildAdapterPosition(view);
            int totalCount = state.getItemCount();
            if (current == 0) {
                outRect.top = 0;
                outRect.bottom = spacing / 2;
            } else if (current == totalCount -1) {
                outRect.top = spacing / 2;
                outRect.bottom = 0;
            } else {
                outRect.bottom = spacing / 2;
                outRect.top = spacing / 2;
            }
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int totalCount = state.getItemCount();
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int current = parent.getChildAdapterPosition(view);
            int column = current % spanCount;
            if (column == 0) {//左边
                if (current < spanCount) {
                    //第一行上间隔为0
                    outRect.top = 0;
                } else {
                    outRect.top = spacing / 2;
                }
                outRect.right = spacing / 2;
                outRect.bottom = spacing / 2;
            }
            else if (column == (spanCount - 1)) {//右边
                if (current < spanCount) {
                    outRect.top = 0;
                } else {
                    outRect.top = spacing / 2;
                }
                outRect.left = spacing / 2;
            } else {//中间
                // Unlike the grid branch, the last-row test comes first. With 3 spans and 3 items,
                // position 1 gives 1 > -1, so it gets top half and bottom 0 rather than the
                // first-row values.
                if (current > totalCount - 1 - spanCount) {//末行底部间隔为0 顶部间隔为半个间距
                    outRect.top = spacing / 2;
                    outRect.bottom = 0;
                }
                else if (current < spanCount) {//第一行上间隔为0 底部间隔为半个间距
                    outRect.top = 0;
                    outRect.bottom = spacing / 2;
                }
                else {//中间顶部间隔为半个间距 底部间隔为整个间距
                    outRect.top = spacing / 2;
                    outRect.bottom = spacing;
                }
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }
        } else {
            // Any other layout manager falls back to the base offsets.
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
