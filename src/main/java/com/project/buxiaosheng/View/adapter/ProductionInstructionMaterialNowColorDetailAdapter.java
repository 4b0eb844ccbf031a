/*
 * Lists the colours of one material in the "now" detail. Each row shows the colour name and a
 * nested list of its batches, bound through
 * ProductionInstructionMaterialNowColorBatchDetailAdapter.
 * ProductionInstructionMaterialNowDetailAdapter creates it over a material's
 * getMaterialColorArray().
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionInstructionMaterialNowColorDetailAdapter extends BaseQuickAdapter<ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean.MaterialColorArrayBean, BaseViewHolder> {

    public ProductionInstructionMaterialNowColorDetailAdapter(@Nullable List<ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean.MaterialColorArrayBean> data) {
        super(R.layout.layout_production_instruction_material_now_color_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean.MaterialColorArrayBean item) {
        helper.setText(R.id.tv_material_color, item.getProductColorName());

        RecyclerView rvBatch = helper.getView(R.id.rv_batch);
        // Nested scrolling is off so the batch list does not scroll separately from the outer
        // list.
        rvBatch.setNestedScrollingEnabled(false);
        // A new batch adapter is made per bind, so a recycled row always shows the current
        // colour's getBatchArray().
        ProductionInstructionMaterialNowColorBatchDetailAdapter adapter = new ProductionInstructionMaterialNowColorBatchDetailAdapter(item.getBatchArray());
        adapter.bindToRecyclerView(rvBatch);
    }
}
