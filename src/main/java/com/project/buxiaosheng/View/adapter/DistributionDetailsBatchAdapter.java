/*
 * Binds one batch row: batch number, total and the quantity formatted by
 * NumberUtils.formatWithDecimals. Each bind also fills the row's nested list with a new
 * ScanCodeValAdapter over the batch's number list, laid out in a five-column grid.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class DistributionDetailsBatchAdapter extends BaseQuickAdapter<DistributionDetailEntity.BatchJsonBean, BaseViewHolder> {


    public DistributionDetailsBatchAdapter(int layoutResId, @Nullable List<DistributionDetailEntity.BatchJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DistributionDetailEntity.BatchJsonBean item) {
        holder.setText(R.id.tv_batchNumber, item.getBatchNumber())
                .setText(R.id.tv_total, "" + item.getTotal())
                .setText(R.id.tv_productNum, NumberUtils.formatWithDecimals(1, item.getNumber()));

        RecyclerView recyclerView = holder.getView(R.id.recycler_code);
        ScanCodeValAdapter adapter = new ScanCodeValAdapter(R.layout.item_batch_code, item.getNumberJson());
        // The grid layout manager is set before the adapter is bound. Every bind installs a new
        // manager and adapter, so a recycled row shows only its current batch.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        adapter.bindToRecyclerView(recyclerView);

    }

}
