/*
 * Shows a read-only list of one supplier's production material rows. Each row is numbered 投产物料 N
 * from its position and shows product, color, unit and the plannedBefore quantity.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * desc   :生产计划物料规划  物料itemAdapter
 */

public class ProductionMaterialPlanChildAdapter extends BaseQuickAdapter<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean.FactoryMaterielJsonBean, BaseViewHolder> {

    public ProductionMaterialPlanChildAdapter(int layoutResId, @Nullable List<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean.FactoryMaterielJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean.FactoryMaterielJsonBean item) {
        // Numbering starts at 1, so position 0 is labelled 投产物料1.
        helper.setText(R.id.tv_material_title, "投产物料" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_color, item.getProductColorName());
        // The unit text goes into the view with the id tv_unit_price.
        helper.setText(R.id.tv_unit_price, item.getUnit());
        // This shows plannedBefore rather than planned, formatted to 4 decimals.
        helper.setText(R.id.tv_num, NumberUtils.formatWithDecimals(4,item.getPlannedBefore()));
        helper.setText(R.id.tv_product_name, item.getProductName());
    }
}
