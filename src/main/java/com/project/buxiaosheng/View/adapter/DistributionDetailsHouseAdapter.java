/*
 * Binds one row per house entry of a distribution detail: the title gets the house name, and the
 * nested list shows that house's batches through DistributionDetailsBatchAdapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class DistributionDetailsHouseAdapter extends BaseQuickAdapter<DistributionDetailEntity.HouseJsonBean, BaseViewHolder> {

    public DistributionDetailsHouseAdapter(int layoutResId, @Nullable List<DistributionDetailEntity.HouseJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DistributionDetailEntity.HouseJsonBean item) {
        holder.setText(R.id.tv_item_title, item.getHouseName());
        RecyclerView recyclerView = holder.getView(R.id.rv_list);
        // A fresh batch adapter is built on every bind, so a recycled row shows the batches of the
        // item now bound rather than those of the row's previous item.
        DistributionDetailsBatchAdapter adapter = new DistributionDetailsBatchAdapter(R.layout.item_rv_distribution_details_batch, item.getBatchJson());
        adapter.bindToRecyclerView(recyclerView);
    }
}
