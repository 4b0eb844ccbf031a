/*
 * Lists the procedures of a production plan's process detail, each with its procedure and product
 * names, amounts and a nested list of factories. Amounts are formatted to four decimals, and the
 * shared unit name passed in at construction is appended to two of them.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionPlanProcessDetailAdapter extends BaseQuickAdapter<PricingDetailEntity.ProcedureJsonBean, BaseViewHolder> {

    /**
     * Suffix added after the formatted bout and demand amounts; it is not added to the planned
     * amount.
     */
    private String unitName;

    public ProductionPlanProcessDetailAdapter(int layoutResId, @Nullable List<PricingDetailEntity.ProcedureJsonBean> data, String unitName) {
        super(layoutResId, data);
        this.unitName = unitName;
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingDetailEntity.ProcedureJsonBean item) {
        // Procedures are numbered from 1 by layout position.
        helper.setText(R.id.txt_process, "工序" + (helper.getLayoutPosition() + 1))
                .setText(R.id.txt_type, item.getProcedureName())
                .setText(R.id.tv_product, item.getProductName())
                .setText(R.id.txt_bout, NumberUtils.formatWithDecimals(4, item.getPlanProduction()) + unitName)
                .setText(R.id.txt_plan, NumberUtils.formatWithDecimals(4, item.getDemand()) + unitName)
                .setText(R.id.tv_planned, NumberUtils.formatWithDecimals(4, item.getPlanned()));
        RecyclerView recycler_plan = helper.getView(R.id.recycler_factory);
        recycler_plan.setNestedScrollingEnabled(false);
        // A fresh factory adapter is bound for every procedure row; nested scrolling is turned off
        // so the inner list scrolls with the outer one.
        ProductionMaterialDetailFactoryAdapter adapter = new ProductionMaterialDetailFactoryAdapter(R.layout.item_production_materialdetailfactory, item.getFactoryJson());
        adapter.bindToRecyclerView(recycler_plan);
    }
}
