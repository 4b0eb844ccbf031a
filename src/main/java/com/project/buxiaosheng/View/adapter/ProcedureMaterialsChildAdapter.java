/*
 * Renders the read-only material lines under one factory. Each line shows its index, product,
 * colour, unit, price and cost. When the material's unit differs from the plan's unit name, the
 * line also shows the conversion rate and the amount in both units.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProcedureMaterialsChildAdapter extends BaseQuickAdapter<PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean.PricingMaterielInfosBean, BaseViewHolder> {

    private String unitName;

    public ProcedureMaterialsChildAdapter(int layoutResId, @Nullable List<PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean.PricingMaterielInfosBean> data, String unitName) {
        super(layoutResId, data);
        this.unitName = unitName;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean.PricingMaterielInfosBean item) {
        // The index is numbered from one using the layout position, so the first line reads "物料1".
        helper.setText(R.id.tv_material_index, "物料" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_material_product_name, item.getProductName());
        helper.setText(R.id.tv_colour, item.getProductColorName());
        helper.setText(R.id.tv_unit, item.getUnit());
        helper.setText(R.id.tv_price, item.getPrice());

        LinearLayout layout = (LinearLayout) helper.getView(R.id.line1);
        // unitName must not be null here. Example: with unit 码, unitName 米, rate 0.9144, planned
        // 100 and plannedBefore 91.44, the lines read "1码 = 0.9144米" and "100码 / 91.44米".
        if (unitName.equals(item.getUnit())) {
            layout.setVisibility(View.GONE);
            helper.setText(R.id.tv_num, item.getPlanned() + item.getUnit());
        } else {
            layout.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_count, "1" + item.getUnit() + " = " + item.getRateValue() + unitName);
            helper.setText(R.id.tv_num, item.getPlanned() + item.getUnit() + " / " + item.getPlannedBefore() + unitName);
        }
        helper.setText(R.id.tv_fee, item.getCost());
    }
}
