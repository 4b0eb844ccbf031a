/*
 * Lists roles in rows that can be swiped open to reveal copy and delete actions, and forwards
 * those actions and plain row taps to listeners the host registers. The index field records the
 * layout position of the one row currently swiped open. Opening a row closes the previously open
 * one. Copy and delete close the row and reset index only when their listener is set, while a
 * content tap always does both.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.RoleListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class RoleAdapter extends BaseQuickAdapter<RoleListEntity, BaseViewHolder> {
    private CopyClickListener onCopyClick;
    private DeleteClickListener onDeleteClick;
    private ItemClickListener onItemClick;

    /**
     * Layout position of the swiped-open row, or -1 when none is open. All rows' slide listeners
     * share this value.
     */
    private int index = -1;

    public RoleAdapter(@Nullable List<RoleListEntity> data) {
        super(R.layout.item_role, data);
    }

    public void setOnCopyClick(CopyClickListener onCopyClick) {
        this.onCopyClick = onCopyClick;
    }

    public void setOnDeleteClick(DeleteClickListener onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    public void setOnItemClick(ItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleListEntity item) {
        // The row at layout position 1 gets 10 passed to ToastUtils.setMargin; every other row
        // gets 1.
        if (helper.getLayoutPosition() == 1) {
            ToastUtils.setMargin(mContext, helper.itemView, 10, 0);
        } else {
            ToastUtils.setMargin(mContext, helper.itemView, 1, 0);
        }
        // setGone shows the tag view only on the row at layout position 0 and removes it from all
        // others.
        helper.setGone(R.id.ll_tag, helper.getLayoutPosition() == 0)
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_remark, item.getRemark());
        // Click listeners are reset on each bind, so a recycled row acts on the item now bound.
        // The copy callback receives that item's id, name and remark.
        helper.getView(R.id.block_copy).setOnClickListener(v -> {
            if (onCopyClick != null) {
                onCopyClick.onCopy(item.getId(), item.getName(), item.getRemark());
                ((SwipeEditeLayout) helper.itemView).close();
                index = -1;
            }
        });

        helper.getView(R.id.block_delete).setOnClickListener(v -> {
            if (onDeleteClick != null) {
                // The position is read at click time, so it reflects any moves since the row was
                // bound.
                onDeleteClick.onDelete(item.getId(), helper.getLayoutPosition());
                ((SwipeEditeLayout) helper.itemView).close();
                index = -1;
            }
        });
        ((SwipeEditeLayout) helper.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean isOpen) {
                // Only an opening slide updates index; a closing slide leaves it unchanged.
                if (isOpen) {
                    // keep only one item swiped open at a time
                    if (index != -1) {
                        // The row is looked up by its layout position; off screen it is null.
                        SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(index);
                        if (swipeEditeLayout != null) {
                            swipeEditeLayout.close();
                        }
                    }
                    // This row becomes the recorded open row, so the next row to open will close
                    // it.
                    index = helper.getLayoutPosition();
                }
            }

            @Override
            public void onContentClick() {
                // A content tap reports the current position if a listener exists, then always
                // closes the row and clears index.
                if (null != onItemClick) {
                    onItemClick.onItemClick(helper.getLayoutPosition());
                }
                ((SwipeEditeLayout) helper.itemView).close();
                index = -1;
            }
        });
    }

    public interface CopyClickListener {
        void onCopy(int id, String title, String remark);
    }

    public interface DeleteClickListener {
        void onDelete(int id, int position);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
