/*
 * Renders one color of a reworked product with its name and a nested list of that color's batches.
 * Each batch row is handed to the batch detail adapter with the rework batch layout.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkReceiptProductColorDetailAdapter extends BaseQuickAdapter<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean, BaseViewHolder> {
    public ReworkReceiptProductColorDetailAdapter(int layoutResId, @Nullable List<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean item) {
        RecyclerView rv_color = (RecyclerView) helper.getView(R.id.rv_color);
        // Disabling nested scrolling keeps the batch list from scrolling inside the outer list.
        rv_color.setNestedScrollingEnabled(false);
        helper.setText(R.id.tv_color, item.getColorName());
        // A fresh batch adapter per bind replaces any adapter left on the recycled RecyclerView,
        // so the list always matches this color's batch array.
        ReworkReceiptProductColorBatchDetailAdapter adapter = new ReworkReceiptProductColorBatchDetailAdapter(R.layout.item_rework_receipt_batch, item.getBatchArr());
        adapter.bindToRecyclerView(rv_color);
    }
}
