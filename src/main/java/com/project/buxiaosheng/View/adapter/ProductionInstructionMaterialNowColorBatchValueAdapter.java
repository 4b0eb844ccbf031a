/*
 * Renders the deepest level of the "now" material detail. Each row pairs one value entry's
 * getNumberBefore, passed through NumberUtils.toPlainString, with its pin number.
 * ProductionInstructionMaterialNowColorBatchDetailAdapter creates one for each batch, over that
 * batch's getValueJson() list. The adapter keeps no state beyond its data and fixed layout.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionInstructionMaterialNowColorBatchValueAdapter extends BaseQuickAdapter<ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean.MaterialColorArrayBean.BatchArrayBean.ValueJsonBean, BaseViewHolder> {

    public ProductionInstructionMaterialNowColorBatchValueAdapter(@Nullable List<ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean.MaterialColorArrayBean.BatchArrayBean.ValueJsonBean> data) {
        // The layout is fixed here, so callers pass only the list, which may be null.
        super(R.layout.layout_production_instruction_material_now_color_batch_value, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionDetailEntity.DetailArrayBean.ColorArrayBean.MaterialArrayBean.MaterialColorArrayBean.BatchArrayBean.ValueJsonBean item) {
        helper.setText(R.id.tv_value, NumberUtils.toPlainString(item.getNumberBefore()));
        // The pin number is shown as the entity returns it, without formatting.
        helper.setText(R.id.tv_pin_number, item.getPinNumber());
    }
}
