/*
 * Lists production rows that are not merged into groups, showing each row's product, colour,
 * quantity, unit and the planned, produced and remaining amounts. Tapping the look link opens the
 * process detail screen for that row's first product entry.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ProductionProcessDetailActivity;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionNotMergeAdaptrer extends BaseQuickAdapter<ProductionPlanDetailEntity.ProJsonBean, BaseViewHolder> {

    public ProductionNotMergeAdaptrer(int layoutResId, @Nullable List<ProductionPlanDetailEntity.ProJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanDetailEntity.ProJsonBean item) {
        // Every field comes from index 0 of productList, so each row needs a non-empty product
        // list. Planned, produced and remaining amounts are formatted to one decimal place, while
        // the weight is shown as given.
        helper.setText(R.id.txt_product, item.getProductList().get(0).getProductName())
                .setText(R.id.txt_color, item.getProductList().get(0).getProductColorName())
                .setText(R.id.txt_weight, item.getProductList().get(0).getNumber())
                .setText(R.id.txt_unit, item.getProductList().get(0).getUnit())
                .setText(R.id.txt_plan, NumberUtils.formatWithDecimals(1, item.getDemand()))
                .setText(R.id.txt_prod, NumberUtils.formatWithDecimals(1, item.getCompleted()))
                .setText(R.id.txt_remain, NumberUtils.formatWithDecimals(1, item.getUnCompleted()));
        helper.getView(R.id.txt_look).setOnClickListener(v -> {
            // isSingle is always true here, and the plan and product-line ids, plus the unit name,
            // are taken from the same first entry.
            Intent intent = new Intent(mContext, ProductionProcessDetailActivity.class);
            intent.putExtra("pplId", item.getProductList().get(0).getPplId());
            intent.putExtra("id", item.getProductList().get(0).getPlanId());
            intent.putExtra("isSingle", true);
            intent.putExtra("unitName", item.getProductList().get(0).getUnit());
            mContext.startActivity(intent);
        });
    }
}
