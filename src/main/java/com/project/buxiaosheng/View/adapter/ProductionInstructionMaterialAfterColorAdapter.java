/*
 * Shows the innermost level of the "after" material detail. Each row gives one material colour's
 * name and its out quantity formatted by NumberUtils.
 * ProductionInstructionMaterialAfterDetailAdapter creates one of these for each material row, over
 * that material's getMaterialColorArray().
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionInstructionMaterialAfterColorAdapter extends BaseQuickAdapter<ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean.MaterialColorArrayBean, BaseViewHolder> {

    public ProductionInstructionMaterialAfterColorAdapter(@Nullable List<ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean.MaterialColorArrayBean> data) {
        // The layout is fixed here, so callers pass only the list, which may be null.
        super(R.layout.layout_production_instruction_material_after_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean.MaterialColorArrayBean item) {
        helper.setText(R.id.tv_material_color, item.getProductColorName());
        helper.setText(R.id.tv_len, NumberUtils.formatWithDecimals(2, item.getOutNumber()));
    }
}
