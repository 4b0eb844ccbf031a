/*
 * Renders one warehouse per row of a rework detail, showing the warehouse name above a nested list
 * of that warehouse's batches. Each bind builds a fresh ReworkBatchDetailAdapter for the inner
 * list, so the batches shown always belong to the warehouse now bound.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkHouseDetailAdapter extends BaseQuickAdapter<ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean, BaseViewHolder> {

    public ReworkHouseDetailAdapter(int layoutResId, @Nullable List<ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean item) {
        helper.setText(R.id.warehouseName, item.getHouseName());
        RecyclerView childRecycler = helper.getView(R.id.list);
        // Nested scrolling is off so the inner list does not scroll apart from the outer one.
        childRecycler.setNestedScrollingEnabled(false);
        new ReworkBatchDetailAdapter(R.layout.item_rework_batch_detail, item.getBatchJson()).bindToRecyclerView(childRecycler);
    }
}
