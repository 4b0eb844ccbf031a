/*
 * Binds one read-only input-material row under a factory. It shows a position label, the product
 * with its pre-conversion unit, the colour, the planned amount before conversion and a
 * unit-conversion line.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.R;

import java.util.List;
import java.util.Locale;

public class PlanningMaterialFactoryIntoAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean, BaseViewHolder> {

    public PlanningMaterialFactoryIntoAdapter(@Nullable List<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean> data) {
        super(R.layout.item_planning_material_factory_into, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean item) {
        helper.setText(R.id.item_material_index_tv,String.format(Locale.getDefault(), "投产物料%d",helper.getLayoutPosition()+1))
            .setText(R.id.material_unit_tv,String.format("%s (%s)",item.getProductName(),item.getUnitBefore()))
            .setText(R.id.item_material_color_tv,item.getProductColorName())
            .setGone(R.id.item_note_tv,item.isConversion())
            .setText(R.id.item_planned_before_tv,String.format("%s (%s)",item.getPlannedBefore(),item.getUnitBefore()));
        // The conversion text keeps one unit on the left side. With unit m and unitBefore yd it
        // reads 1m = {rate}yd, but when unitBefore is 公斤 the sides swap to 1公斤 = {rate}{unit}.
        if (!item.getUnitBefore().equals("公斤")){
            helper.setText(R.id.item_conversion_tv,String.format("1%s = %s%s",item.getUnit(),item.getRateValue(),item.getUnitBefore()));
        } else {
            helper.setText(R.id.item_conversion_tv,String.format("1%s = %s%s",item.getUnitBefore(),item.getRateValue(),item.getUnit()));
        }
    }
}
