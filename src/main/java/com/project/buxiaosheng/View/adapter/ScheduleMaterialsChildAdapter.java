/*
 * Binds the child rows nested under a procedure in ScheduleMaterialsAdapter, one per material
 * info. Each row shows the material's product name, colour, planned amount, unit, price and cost,
 * taken straight from the entity's getters.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ScheduleMaterialsChildAdapter extends BaseQuickAdapter<PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean.PricingMaterielInfosBean, BaseViewHolder> {

	public ScheduleMaterialsChildAdapter(int layoutResId,
	                                     @Nullable List<PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean.PricingMaterielInfosBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(final BaseViewHolder helper, final PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean.PricingMaterielInfosBean item) {
		// Values are set directly, with no formatting and no prefix labels, unlike the parent
		// row's demand and planned fields.
		helper.setText(R.id.tv_name, item.getProductName());
		helper.setText(R.id.tv_product_color, item.getProductColorName());
		helper.setText(R.id.tv_plan_number, item.getPlanned());
		helper.setText(R.id.tv_product_unit, item.getUnit());
		helper.setText(R.id.tv_price, item.getPrice());
		helper.setText(R.id.tv_cost, item.getCost());
	}
}
