/*
 * Shows product entities as rows in item_plan_product_type, binding only the product name into
 * tv_content. ProductionScheduleLinkAdapter uses the same layout for link names.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionScheduleProductEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionScheduleProductAdapter extends BaseQuickAdapter<ProductionScheduleProductEntity, BaseViewHolder> {

    public ProductionScheduleProductAdapter(@Nullable List<ProductionScheduleProductEntity> data) {
        super(R.layout.item_plan_product_type, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductionScheduleProductEntity entity) {
        holder.setText(R.id.tv_content, entity.getProductName());
    }
}
