/*
 * Shows one read-only row per product inside a merged product group: name, color, number and unit.
 * ProductionMergeAdapter gives it a list that it refills in place on expand and collapse.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * desc   :生产计划合并列表adapter   item品名
 */

public class ProductionMergeDetailAdapter extends BaseQuickAdapter<ProductionPlanDetailEntity.ProJsonBean.ProductListBean, BaseViewHolder> {


    public ProductionMergeDetailAdapter(int layoutResId, @Nullable List<ProductionPlanDetailEntity.ProJsonBean.ProductListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanDetailEntity.ProJsonBean.ProductListBean item) {
        helper.setText(R.id.item_tv_vpname, item.getProductName());
        helper.setText(R.id.tv_color, item.getProductColorName());
        // The number is shown as the raw string, without the decimal formatting the other adapters
        // apply; the unit goes into tv_unit_price.
        helper.setText(R.id.tv_num, item.getNumber());
        helper.setText(R.id.tv_unit_price, item.getUnit());
    }
}
