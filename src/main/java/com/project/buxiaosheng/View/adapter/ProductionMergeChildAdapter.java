/*
 * Shows swipeable product rows of a production plan (name, color, number, unit); each row's root
 * is a SwipeEditeLayout with a delete action. A delete is reported by position to an
 * OnItemDeleteListener, and the host does the removal. The shared index field records the row last
 * opened or clicked, so opening one row closes the row opened before it.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * desc   :生产计划品名adapter
 */

public class ProductionMergeChildAdapter extends BaseQuickAdapter<ProductionPlanEntity.ProJsonBean, BaseViewHolder> {


    /**
     * Optional; delete taps do nothing while it is null.
     */
    private OnItemDeleteListener onItemDeleteListener;
    /**
     * Layout position of the row last opened or clicked; -1 means none.
     */
    private int index = -1;

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public ProductionMergeChildAdapter(int layoutResId, @Nullable List<ProductionPlanEntity.ProJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanEntity.ProJsonBean item) {
        helper.setText(R.id.item_tv_vpname, item.getProductName());
        helper.setText(R.id.tv_color, item.getProductColorName());
        // The number is formatted to 1 decimal.
        helper.setText(R.id.tv_num, NumberUtils.formatWithDecimals(1,item.getNumber()));
        helper.setText(R.id.tv_unit_price, item.getUnit());
        TextView delete = helper.getView(R.id.tv_delete);
        delete.setOnClickListener(view -> {
            if (null != onItemDeleteListener) {
                // The index is reset before reporting, so no stored position points at a row that
                // may shift once the host removes it.
                index = -1;
                onItemDeleteListener.onItemDelete(helper.getLayoutPosition());
            }
        });
        // The cast requires the item layout's root to be a SwipeEditeLayout; any other root throws
        // ClassCastException.
        SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) helper.itemView;
        swipeEditeLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean isOpen) {
                // On open, the previously opened row is closed and the index is set to this row.
                if (isOpen) {
                    int current = helper.getLayoutPosition();
                    // The earlier row is closed only while this view sits in a RecyclerView and
                    // that row is still laid out; findViewHolderForLayoutPosition returns null for
                    // rows off screen. For example, with row 2 open, opening row 5 closes row 2
                    // and sets index to 5.
                    if (index != -1 && index != current && helper.itemView.getParent() instanceof RecyclerView) {
                        RecyclerView.ViewHolder previous = ((RecyclerView) helper.itemView.getParent()).findViewHolderForLayoutPosition(index);
                        if (previous != null && previous.itemView instanceof SwipeEditeLayout) {
                            ((SwipeEditeLayout) previous.itemView).close();
                        }
                    }
                    index = current;
                }
            }

            @Override
            public void onContentClick() {
                // A content tap closes this row and records its position as index.
                if (index != -1) {
                    ((SwipeEditeLayout) helper.itemView).close();
                }
                index = helper.getLayoutPosition();
                ((SwipeEditeLayout) helper.itemView).close();
            }
        });
    }


    /**
     * Callback that receives the position of the row whose delete was tapped.
     */
    public interface OnItemDeleteListener {
        void onItemDelete(int index);
    }

}
