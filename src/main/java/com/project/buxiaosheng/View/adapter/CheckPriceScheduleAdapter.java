/*
 * Lists pricing plans, showing each plan's number, product name and colour.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingPlanEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class CheckPriceScheduleAdapter
        extends BaseQuickAdapter<PricingPlanEntity, BaseViewHolder> {

    public CheckPriceScheduleAdapter(int layoutResId, @Nullable List<PricingPlanEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanEntity entity) {
        // Plain text binding; no clicks are wired for these rows.
        helper.setText(R.id.tvPriceCode, entity.getPlanNo());
        helper.setText(R.id.brandName, entity.getProductName());
        helper.setText(R.id.color, entity.getColorName());
    }
}
