/*
 * Binds one factory row inside a process row, showing a position label, the factory name and its
 * wastage rate. It also nests a PlanningMaterialFactoryIntoAdapter that lists this factory's input
 * materials, which forms the third level of the planning list.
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

public class PlanningMaterialFactoryAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX, BaseViewHolder> {

    public PlanningMaterialFactoryAdapter(@Nullable List<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX> data) {
        super(R.layout.item_planning_material_factory, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX item) {
        helper.setText(R.id.item_factory_index_tv,String.format(Locale.getDefault(), "厂商%d",helper.getLayoutPosition()+1))
                .setText(R.id.item_factory_name_tv,item.getFactoryName())
                .setText(R.id.item_loss_tv,String.format("%s%%",item.getWastageRate()));
        RecyclerView recyclerView = helper.getView(R.id.item_material_recycler);
        // The nested adapter is rebuilt on each bind, so a recycled row lists the current
        // factory's materials.
        PlanningMaterialFactoryIntoAdapter adapter = new PlanningMaterialFactoryIntoAdapter(item.getFactoryMaterielJson());
        adapter.bindToRecyclerView(recyclerView);
    }
}
