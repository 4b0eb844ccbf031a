/*
 * Binds the factories of one material step. Each factory is numbered from its position and shows
 * its wastage rate as a percentage. Each row nests the factory's input materials in a
 * PlanningDetailFactoryMaterialAdapter.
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

public class PlanningDetailFactoryAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX, BaseViewHolder> {
    public PlanningDetailFactoryAdapter(@Nullable List<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX> data) {
        super(R.layout.item_planning_detail_factory, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX item) {

        // The index is the layout position plus 1, so the first row shows 厂商1; %% prints a literal
        // percent sign, so a rate of 5 shows as "5%".
        helper.setText(R.id.tv_factory_index,String.format(Locale.getDefault(),"厂商%d",helper.getLayoutPosition() + 1))
                .setText(R.id.tv_factory_name,item.getFactoryName())
                .setText(R.id.tv_wastage_percent,String.format("%s%%",item.getWastageRate()));


        RecyclerView recyclerView = helper.getView(R.id.recycler_view);

        recyclerView.setNestedScrollingEnabled(false);

        // A fresh inner adapter is created on each bind, so a recycled row lists only its current
        // factory's materials.
        PlanningDetailFactoryMaterialAdapter planningDetailFactoryMaterialAdapter = new PlanningDetailFactoryMaterialAdapter(item.getFactoryMaterielJson());

        planningDetailFactoryMaterialAdapter.bindToRecyclerView(recyclerView);

    }
}
