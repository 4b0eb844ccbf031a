/*
 * Binds each material a factory consumes, numbered from its position and showing its name, colour
 * and planned amount in unitBefore. When unit differs from unitBefore, a remark row shows the
 * conversion rate between the two.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.R;

import java.util.List;
import java.util.Locale;

public class PlanningDetailFactoryMaterialAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean, BaseViewHolder> {
    public PlanningDetailFactoryMaterialAdapter(@Nullable List<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean> data) {
        super(R.layout.item_planning_detail_factory_materhal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean item) {

        helper.setText(R.id.tv_material_index,String.format(Locale.getDefault(),"投产物料%d",helper.getLayoutPosition() + 1))
                .setText(R.id.tv_material_name,String.format("%s (%s)",item.getProductName(),item.getUnitBefore()))
                .setText(R.id.tv_color_name,item.getProductColorName())
                .setText(R.id.tv_unit,String.format("%s (%s)",item.getPlannedBefore(),item.getUnitBefore()));

        LinearLayout llRemark =  helper.getView(R.id.ll_remark);

        // The remark row is shown only when the two unit names differ; with equal names it is
        // hidden, so a recycled row shows no old remark.
        if (!item.getUnit().equals(item.getUnitBefore())){

            llRemark.setVisibility(View.VISIBLE);

            switch (item.getUnitBefore()){
                // When unitBefore is kilograms, the remark is per kilogram: rate 2.5 with unit 米
                // reads "1公斤 = 2.5米".
                case "公斤":
                    helper.setText(R.id.tv_remark,String.format("1%s = %s%s",item.getUnitBefore(),item.getRateValue(),item.getUnit()));
                    break;
                default:
                    // Otherwise it reads one unit in terms of unitBefore: unit 公斤, unitBefore 米,
                    // rate 2.5 reads "1公斤 = 2.5米". So when either side is kilograms, the remark is
                    // per kilogram.
                    helper.setText(R.id.tv_remark,String.format("1%s = %s%s",item.getUnit(),item.getRateValue(),item.getUnitBefore()));
                    break;
            }



        }else {

            llRemark.setVisibility(View.GONE);
        }



    }
}
