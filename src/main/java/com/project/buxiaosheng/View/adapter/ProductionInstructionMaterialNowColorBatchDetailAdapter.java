/*
 * Shows one batch of a material colour in the "now" detail: its batch number, count and length,
 * plus a nested list of per-piece values. The data passes through four levels:
 * ProductionInstructionMaterialNowDetailAdapter, then
 * ProductionInstructionMaterialNowColorDetailAdapter, then this adapter, then
 * ProductionInstructionMaterialNowColorBatchValueAdapter. Each level builds the next one on bind.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionInstructionMaterialNowColorBatchDetailAdapter extends BaseQuickAdapter<ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean.MaterialColorArrayBean.BatchArrayBean, BaseViewHolder> {

    public ProductionInstructionMaterialNowColorBatchDetailAdapter(@Nullable List<ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean.MaterialColorArrayBean.BatchArrayBean> data) {
        super(R.layout.layout_production_instruction_material_now_color_batch_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean.MaterialColorArrayBean.BatchArrayBean item) {
        helper.setText(R.id.tv_batch, item.getBatchNUmber());
        // Count and length are passed to setText unformatted, unlike the quantities in the sibling
        // adapters, which go through NumberUtils.
        helper.setText(R.id.tv_count, item.getTotal());
        helper.setText(R.id.tv_len, item.getNumber());
        RecyclerView rvColor = helper.getView(R.id.rv_color);
        // Nested scrolling is off so the inner value list does not scroll separately from the
        // outer list.
        rvColor.setNestedScrollingEnabled(false);
        // Rebuilt on every bind, so a recycled batch row always shows the current batch's
        // getValueJson() entries.
        ProductionInstructionMaterialNowColorBatchValueAdapter adapter = new ProductionInstructionMaterialNowColorBatchValueAdapter(item.getValueJson());
        adapter.bindToRecyclerView(rvColor);
    }
}
