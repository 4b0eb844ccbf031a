/*
 * Binds the materials of a pricing plan, one row per process step. Planned production, demand and
 * planned quantity are each suffixed with the unitName given to the constructor. Each row nests a
 * PlanningDetailFactoryAdapter for the step's factories, which in turn nests each factory's input
 * materials.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.R;

import java.util.List;
import java.util.Locale;

public class PlanningDetailAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean, BaseViewHolder> {

    private String unitName;


    public PlanningDetailAdapter(@Nullable List<PricingPlanningEntity.MaterielJsonBean> data,String unitName) {
        super(R.layout.item_pricing_mtaerial, data);

        this.unitName = unitName;
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanningEntity.MaterielJsonBean item) {

        // The step label is 1-based: a procedureSort of 0 shows as 工序1.
        helper.setText(R.id.tv_vessel_no, String.format(Locale.getDefault(), "工序%d", item.getProcedureSort() + 1))
                .setText(R.id.tv_ouput_name, item.getProcedureName())
                .setText(R.id.tv_product, String.format("%s (%s)", item.getProductName(),item.getUnitName()))
                .setText(R.id.tv_product_color,item.getProductColorName())
                .setText(R.id.tv_plan_production, String.format("%s %s", item.getPlanProduction(),unitName))
                .setText(R.id.tv_demand, String.format("%s %s", item.getDemand(),unitName))
                .setText(R.id.tv_plan_desc, String.format("%s %s", item.getPlanned(),unitName));


        RecyclerView recyclerView = helper.getView(R.id.recycler_view);

        // Nested scrolling is off so the inner list scrolls with the outer one instead of on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);


       // A new inner adapter is created on each bind and replaces whatever a recycled RecyclerView
       // held.
       PlanningDetailFactoryAdapter planningDetailFactoryAdapter =  new PlanningDetailFactoryAdapter(item.getFactoryJson());

        planningDetailFactoryAdapter.bindToRecyclerView(recyclerView);

    }
}
