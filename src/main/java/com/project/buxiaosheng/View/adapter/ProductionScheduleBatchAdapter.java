/*
 * Shows each production schedule batch as a row in the fixed item_planplan_batch layout, binding
 * only its batch number. Unlike some adapters here, it takes no layout id in its constructor.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionScheduleBatchEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionScheduleBatchAdapter extends BaseQuickAdapter<ProductionScheduleBatchEntity, BaseViewHolder> {

    public ProductionScheduleBatchAdapter(@Nullable List<ProductionScheduleBatchEntity> data) {
        super(R.layout.item_planplan_batch, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductionScheduleBatchEntity entity) {
        holder.setText(R.id.tv_batch_name, entity.getBatchNumber());
    }
}
