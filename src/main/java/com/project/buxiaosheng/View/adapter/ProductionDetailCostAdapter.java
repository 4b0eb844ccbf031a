/*
 * Fills one production cost card per product entry, pairing estimated and actual figures for the
 * finished product and its material. Most values are set as the entity returns them. Costs and
 * quantities go through NumberUtils.formatWithDecimals with a first argument of 1, and wastage
 * rates get a percent sign appended. The adapter only displays values and computes none of them.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionCostEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionDetailCostAdapter extends BaseQuickAdapter<ProductionCostEntity.ProArrayBean, BaseViewHolder> {
    public ProductionDetailCostAdapter(int layoutResId, @Nullable List<ProductionCostEntity.ProArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionCostEntity.ProArrayBean item) {
        // Product and color names are joined with a spaced slash, so "Cotton" and "Red" show as
        // "Cotton / Red".
        helper.setText(R.id.tv_product,String.format("%s / %s",item.getProductName(),item.getProductColorName()));
        helper.setText(R.id.tv_lot,item.getBatchNumber());
        // Receipt totals, prices and amounts are shown exactly as the entity returns them, with no
        // formatting.
        helper.setText(R.id.tv_receipt_number_all,item.getInTotal());
        helper.setText(R.id.tv_receipt_number_now,item.getInNumber());
        helper.setText(R.id.tv_estimated_product_price,item.getEstimatedPrice());
        helper.setText(R.id.tv_actual_product_price,item.getActualPrice());
        helper.setText(R.id.tv_estimated_product_cost,NumberUtils.formatWithDecimals(1,item.getEstimatedCost()));
        helper.setText(R.id.tv_actual_product_cost,NumberUtils.formatWithDecimals(1,item.getActualCost()));
        // Rates are shown unchanged with "%" appended, so 3.5 shows as "3.5%".
        helper.setText(R.id.tv_estimated_loss_rate,item.getEstimatedWastageRate() + "%");
        helper.setText(R.id.tv_actual_loss_rate,item.getActualWastageRate() + "%");
        helper.setText(R.id.tv_material_price_sum,item.getPrice());
        helper.setText(R.id.tv_material_purchase_sum,item.getAmount());
        helper.setText(R.id.tv_material_deduct_sum,item.getOtherAmount());
        helper.setText(R.id.tv_material_actual_sum,item.getTotalAmount());
        // Material costs and dosage use the same formatting call as the product costs above, so
        // the estimated and actual columns are formatted alike.
        helper.setText(R.id.tv_estimated_material_cost,NumberUtils.formatWithDecimals(1,item.getEstimatedMaterialCost()));
        helper.setText(R.id.tv_actual_material_cost,NumberUtils.formatWithDecimals(1,item.getActualMaterialCost()));
        helper.setText(R.id.tv_estimated_material_sum,item.getEstimatedMaterialTotal());
        helper.setText(R.id.tv_actual_material_sum,item.getMaterialTotal());
        helper.setText(R.id.tv_estimated_material_dosage,NumberUtils.formatWithDecimals(1,item.getEstimatedMaterialNumber()));
        helper.setText(R.id.tv_actual_material_dosage,NumberUtils.formatWithDecimals(1,item.getMaterialNumber()));

    }
}
