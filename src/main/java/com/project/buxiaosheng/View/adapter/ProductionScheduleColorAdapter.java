/*
 * Renders product colour entities as rows in item_planplan_link, binding only the colour name into
 * tv_content. No click handling is attached here.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionScheduleColorEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionScheduleColorAdapter extends BaseQuickAdapter<ProductionScheduleColorEntity, BaseViewHolder> {

    public ProductionScheduleColorAdapter(@Nullable List<ProductionScheduleColorEntity> data) {
        super(R.layout.item_planplan_link, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductionScheduleColorEntity entity) {
        holder.setText(R.id.tv_content, entity.getProductColorName());
    }
}
