/*
 * Binds one batch row by showing its batch number and filling a nested list with the batch's value
 * entries through ReworkCodeDetailAdapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkBatchDetailAdapter extends BaseQuickAdapter<ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean.BatchJsonBean, BaseViewHolder> {
    public ReworkBatchDetailAdapter(int layoutResId, @Nullable List<ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean.BatchJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean.BatchJsonBean item) {
        helper.setText(R.id.tv_batch_name, item.getBatchNumber());
        RecyclerView recyclerView = helper.getView(R.id.recycle_code_list);
        // Turns off nested scrolling so the inner list doesn't scroll by itself inside the outer
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        // A new child adapter is built on every bind from this batch's own value list, so a
        // recycled row shows the current batch's codes.
        ReworkCodeDetailAdapter adapterCodeDetail = new ReworkCodeDetailAdapter(R.layout.item_rework_detail_code,item.getValueJson());
        adapterCodeDetail.bindToRecyclerView(recyclerView);

    }
}
