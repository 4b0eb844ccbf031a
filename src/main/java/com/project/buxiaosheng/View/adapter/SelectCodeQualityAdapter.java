/*
 * Shows one card per batch with its batch number and stock totals, plus a nested tag list built by
 * SelectCodeQualityChildAdapter from that batch's proList. Taps and long taps on a child tag are
 * passed up as the batch row position paired with the tag position. Every bind also posts an empty
 * string on EventBus under "update_select_num".
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QueryProStockEntity;
import com.project.buxiaosheng.R;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Description  初检-选码
 */
public class SelectCodeQualityAdapter extends BaseQuickAdapter<QueryProStockEntity, BaseViewHolder> {
    private OnCodeClickListener onCodeClickListener;
    private OnCodeLongClickListener onCodeLongClickListener;
    /**
     * Passed unchanged to each child adapter created in convert.
     */
    private String ids;

    public SelectCodeQualityAdapter(@Nullable List<QueryProStockEntity> data, String ids) {
        super(R.layout.item_select_code_quality, data);
        this.ids = ids;
    }

    public void setOnCodeClickListener(OnCodeClickListener onCodeClickListener) {
        this.onCodeClickListener = onCodeClickListener;
    }


    public void setOnCodeLongClickListener(OnCodeLongClickListener onCodeLongClickListener) {
        this.onCodeLongClickListener = onCodeLongClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryProStockEntity item) {

        RecyclerView rv_tag = helper.getView(R.id.rv_tag);

        // A fresh child adapter is created on each bind and bound to the row's RecyclerView,
        // replacing whatever adapter the recycled view held; its list is read through the holder's
        // current position.
        SelectCodeQualityChildAdapter selectCodeQualityChildAdapter = new SelectCodeQualityChildAdapter(mData.get(helper.getLayoutPosition()).getProList(), ids);
        helper.setText(R.id.tv_number, item.getBatchNumber());
        helper.setText(R.id.tv_quantity, "库存总条数 " + item.getTotal());
        helper.setText(R.id.tv_storage, "库存总数量 " + item.getValue());
        helper.setText(R.id.tv_stock, "可用数量 " + item.getReverseValue());

        // With nested scrolling off, the inner list does not scroll on its own inside the outer
        // list.
        rv_tag.setNestedScrollingEnabled(false);
        selectCodeQualityChildAdapter.bindToRecyclerView(rv_tag);
        // The child reports only the tag index, and the outer row index is read from the holder at
        // click time; for example, tag 3 in the second card reaches the listener as (1, 3).
        selectCodeQualityChildAdapter.setOnCodeClickListener(position -> {

            if (onCodeClickListener != null) {
                onCodeClickListener.onCodeClick(helper.getLayoutPosition(), position);

            }


        });

        selectCodeQualityChildAdapter.setOnCodeLongClickListener(position -> {

            if (onCodeLongClickListener != null) {
                onCodeLongClickListener.onCodeLongClick(helper.getLayoutPosition(), position);

            }
        });

        // Posted on every bind, including rebinds while scrolling, so subscribers can receive it
        // many times for the same data.
        EventBus.getDefault().post("", "update_select_num");
    }

    /**
     * selectPosition is the batch row and tagPosition is the tag within that row's nested list.
     */
    public interface OnCodeClickListener {
        void onCodeClick(int selectPosition, int tagPosition);
    }

    public interface OnCodeLongClickListener {
        void onCodeLongClick(int selectPosition, int tagPosition);
    }
}
