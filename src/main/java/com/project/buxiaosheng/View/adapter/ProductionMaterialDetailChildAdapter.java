/*
 * Binds the materials of one factory in a pricing detail screen, one row per material. Each row
 * shows a 1-based label, the product and color names, the unit and the planned-before amount. The
 * factory adapter creates one of these for each factory row.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionMaterialDetailChildAdapter extends BaseQuickAdapter<PricingDetailEntity.ProcedureJsonBean.FactoryJsonBean.MaterielInfoJsonBean, BaseViewHolder> {
    public ProductionMaterialDetailChildAdapter(@LayoutRes int layoutResId, @Nullable List<PricingDetailEntity.ProcedureJsonBean.FactoryJsonBean.MaterielInfoJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingDetailEntity.ProcedureJsonBean.FactoryJsonBean.MaterielInfoJsonBean item) {
        helper.setText(R.id.tvMaterielCode, "投产物料" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.tvColorName,item.getProductColorName());
        helper.setText(R.id.tvUnit,item.getUnit());
        // Planned-before is shown with four decimals, unlike the two decimals used for amounts in
        // the production material list.
        helper.setText(R.id.tvPlannedBefore,NumberUtils.formatWithDecimals(4, item.getPlannedBefore()));
        helper.setText(R.id.tvTitle,item.getProductName());
    }
}
