/*
 * Renders link entities as rows in item_plan_product_type, binding only the link name into
 * tv_content. It shares that layout and view id with ProductionScheduleProductAdapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionScheduleLinkEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionScheduleLinkAdapter extends BaseQuickAdapter<ProductionScheduleLinkEntity, BaseViewHolder> {

    public ProductionScheduleLinkAdapter(@Nullable List<ProductionScheduleLinkEntity> data) {
        super(R.layout.item_plan_product_type, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductionScheduleLinkEntity entity) {
        holder.setText(R.id.tv_content, entity.getLinkName());
    }
}
