/*
 * Renders the batches of a rework receipt's collected codes, one row per batch showing its number,
 * code total and value. Each bind attaches a fresh ReworkReceiptCodeValueAdapter to the row's
 * inner list to show that batch's code values, with nested scrolling off so the inner list moves
 * with the outer one.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkReceiptCodeAdapter extends BaseQuickAdapter<ReworkReceiptDetailEntity.CollectJsonBean.BatchArrayBean, BaseViewHolder> {


    public ReworkReceiptCodeAdapter(int layoutResId, @Nullable List<ReworkReceiptDetailEntity.CollectJsonBean.BatchArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReworkReceiptDetailEntity.CollectJsonBean.BatchArrayBean item) {
        helper.setText(R.id.batchNumber, item.getBatchNumber())
                .setText(R.id.codeTotal, item.getTotal())
                .setText(R.id.codeValue, item.getValue());
        RecyclerView childRecycler = helper.getView(R.id.codeList);
        childRecycler.setNestedScrollingEnabled(false);
        new ReworkReceiptCodeValueAdapter(R.layout.item_rework_receipt_code_value, item.getValueList()).bindToRecyclerView(childRecycler);
    }
}
