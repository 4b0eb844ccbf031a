/*
 * Renders one batch of a color in the rework detail, showing its batch number, total and value,
 * with a nested list of that batch's code values beneath. It is the third level of a chain that
 * runs product, color, batch, code value, where each level is built by its parent's bind.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkReceiptProductColorBatchDetailAdapter extends BaseQuickAdapter<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean.BatchArrBean, BaseViewHolder> {
    public ReworkReceiptProductColorBatchDetailAdapter(int layoutResId, @Nullable List<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean.BatchArrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean.BatchArrBean item) {
        helper.setText(R.id.tv_batch, 	    item.getBatchNumber())
                .setText(R.id.tv_total,         item.getTotal())
                .setText(R.id.tv_label_number,	item.getValue());

        RecyclerView value = (RecyclerView) helper.getView(R.id.rv_value);
        // Nested scrolling is turned off so the inner list does not scroll on its own and the
        // outer list handles all scrolling.
        value.setNestedScrollingEnabled(false);
        // A new child adapter is built on every bind and bound to the row's RecyclerView,
        // replacing whatever list the recycled row showed before.
        ReworkReceiptProductColorBatchCodeDetailAdapter adapter = new ReworkReceiptProductColorBatchCodeDetailAdapter(R.layout.item_batch_table_code, item.getValueList());
        adapter.bindToRecyclerView(value);
    }
}
