/*
 * Renders one card per production material in the "now" detail. It follows the same pattern as
 * ProductionInstructionMaterialAfterDetailAdapter: a numbered heading, the name and unit, and a
 * nested colour list. Here the nested list uses
 * ProductionInstructionMaterialNowColorDetailAdapter, which goes on down to batches and values.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;
import java.util.Locale;

public class ProductionInstructionMaterialNowDetailAdapter extends BaseQuickAdapter<ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean, BaseViewHolder> {

    public ProductionInstructionMaterialNowDetailAdapter(@Nullable List<ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean> data) {
        super(R.layout.layout_production_instruction_now_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean item) {
        // Numbering is the layout position plus one, so the second material reads "投产物料2".
        helper.setText(R.id.tv_out_material_no, String.format(Locale.getDefault(), "投产物料%d", helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_name, String.format("%s(%s)", item.getProductName(), item.getUnitName()));

        RecyclerView rvContent = helper.getView(R.id.rv_content);
        // Nested scrolling is off so the whole colour list scrolls together with the outer list.
        rvContent.setNestedScrollingEnabled(false);

        // A new adapter is made on every bind so a recycled card shows the current material's
        // colours.
        ProductionInstructionMaterialNowColorDetailAdapter adapter = new ProductionInstructionMaterialNowColorDetailAdapter(item.getMaterialColorArray());
        adapter.bindToRecyclerView(rvContent);
    }
}
