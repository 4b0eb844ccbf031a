/*
 * Binds draft orders to swipeable rows that show the creator, customer, product, outbound count,
 * unit price and creation time, with a delete action behind the swipe. The adapter keeps one
 * shared index of the row last opened or clicked. Opening or clicking a row first closes the view
 * at that index. Content clicks and delete taps are reported by layout position to the listeners
 * set through setOnClickListener and setOnDeleteClick.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.OrderDraftListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.util.DateUtils;

import java.util.List;

public class OrderDraftListAdapter extends BaseQuickAdapter<OrderDraftListEntity.ListBean, BaseViewHolder> {
    public OrderDraftListAdapter(@Nullable List<OrderDraftListEntity.ListBean> data) {
        super(R.layout.order_draft_list_item_layout, data);
    }

    private OnItemClickListener onClickListener;

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private OnDeleteClickListener onDeleteClick;

    public void setOnDeleteClick(OnDeleteClickListener onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    /**
     * Layout position of the row last slid open or clicked; -1 means none yet. It is used as a
     * child index into the RecyclerView when that row is closed.
     */
    private int index = -1;

    @Override
    protected void convert(BaseViewHolder helper, OrderDraftListEntity.ListBean item) {
        // The item layout's root view must be a SwipeEditeLayout, or this cast throws
        // ClassCastException.
        SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) helper.itemView;
        // An empty real name leaves the name view untouched, and names longer than three
        // characters are cut to their first three.
        if (!TextUtils.isEmpty(item.getRealName())) {
            if (item.getRealName().length() > 3) {
                helper.setText(R.id.name_text_view, item.getRealName().substring(0, 3));
            } else {
                helper.setText(R.id.name_text_view, item.getRealName());
            }
        }
        // 客户名字
        helper.setText(R.id.customer_text_view, item.getCustomerName());
        // 货名
        helper.setText(R.id.tv_product, item.getProductName());
        // 出库数
        helper.setText(R.id.tv_number, "出库数：" + (!TextUtils.isEmpty(item.getNumber()) ? item.getNumber() : "0"));
        // 单价
        helper.setText(R.id.price_text_view, "￥" + (!TextUtils.isEmpty(item.getPrice()) ? item.getPrice() : "0"));
        // 创建时间
        helper.setText(R.id.time_text_view, DateUtils.getInstance().formatTime(item.getCreateTime()));

        // 同一时间只保留一个展开的条目
        swipeEditeLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean isOpen) {
                // Only opening a row triggers the close; closing a row by swiping does not reset
                // index.
                if (isOpen) {
                    if (index != -1) {
                        SwipeEditeLayout view = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                        if (view != null) {
                            view.close();
                        }
                    }
                    index = helper.getLayoutPosition();
                }
            }

            @Override
            public void onContentClick() {
                if (index != -1) {
                    SwipeEditeLayout view = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                    if (view != null) {
                        view.close();
                    }
                }
                // A content click also records this row as the current one, even if it was never
                // slid open.
                index = helper.getLayoutPosition();
                if (onClickListener != null) {
                    onClickListener.onItemClick(helper.getLayoutPosition());
                }
            }
        });

        // The adapter removes nothing itself; it only passes the layout position to the listener.
        helper.getView(R.id.delete_frame_layout).setOnClickListener(v -> {
            if (onDeleteClick != null) {
                onDeleteClick.onDelete(helper.getLayoutPosition());
            }
        });
    }

    public interface OnDeleteClickListener {
        void onDelete(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
