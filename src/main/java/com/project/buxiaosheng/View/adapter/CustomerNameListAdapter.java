/*
 * Shows a list of customer and product name pairs whose rows slide open to reveal a delete action,
 * and sends edit and delete requests to listeners by item id. The shared field index holds the
 * layout position of the last row opened or clicked, so opening or clicking another row closes
 * that one first. A delete clears index before its callback runs.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductCustomerListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;

import java.util.List;

public class CustomerNameListAdapter extends BaseQuickAdapter<ProductCustomerListEntity, BaseViewHolder> {

    private OnEditClickListener onEditClickListener;
    private OnItemDeleteClickListener onItemDeleteClickListener;
    /**
     * -1 means no row is recorded as open.
     */
    private int index = -1;

    public CustomerNameListAdapter(@Nullable List<ProductCustomerListEntity> data) {
        super(R.layout.item_customer_name_list, data);
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener onItemDeleteClickListener) {
        this.onItemDeleteClickListener = onItemDeleteClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductCustomerListEntity item) {
        ((SwipeEditeLayout) holder.itemView)
                .setOnSlide(new SwipeEditeLayout.OnSlideListener() {

                    @Override
                    public void onOpenStateChanged(boolean nearlyOpen) {
                        // Before a new row opens, the previously opened one is closed. The row is
                        // looked up by its layout position, which returns null when it is off
                        // screen; null is skipped.
                        if (index != -1) {
                            SwipeEditeLayout layout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(index);
                            if (layout != null) {
                                layout.close();
                            }
                        }
                        index = holder.getLayoutPosition();
                    }

                    // A content tap closes any open row the same way, records this row, then asks
                    // the listener to edit this item by id; with no listener only the closing
                    // happens.
                    @Override
                    public void onContentClick() { //编辑
                        if (index != -1) {
                            SwipeEditeLayout layout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(index);
                            if (layout != null) {
                                layout.close();
                            }
                        }
                        index = holder.getLayoutPosition();

                        if (onEditClickListener != null) {
                            onEditClickListener.onEdit(item.getId());
                        }
                    }
                });

        // index is cleared only when a delete listener is set, so a later open does not try to
        // close a row by a position recorded before the delete.
        holder.getView(R.id.tv_delete).setOnClickListener(v -> {
            if (onItemDeleteClickListener != null) {
                index = -1;
                onItemDeleteClickListener.onItemDelete(item.getId());
            }
        });

        holder.setText(R.id.tv_customer_name, item.getCustomerName())
                .setText(R.id.tv_remark, item.getProductName());
    }

    public interface OnEditClickListener {
        void onEdit(int id);
    }

    public interface OnItemDeleteClickListener {
        void onItemDelete(int id);
    }
}
