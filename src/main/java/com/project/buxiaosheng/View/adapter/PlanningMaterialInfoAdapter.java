/*
 * Editable version of the factory rows: each factory row shows its planned total and nests a
 * PlanningMaterialInfoChildrenAdapter over its materials. Binding changes the data, creating a
 * missing material list and seeding an empty one with a single material whose planned amounts
 * equal demand. When a child reports a planned change, the row total is recomputed and stored on
 * the bean, and the add button appends another material.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlanningMaterialInfoAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX, BaseViewHolder> {

    private String unitName;
    private String demand;

    public PlanningMaterialInfoAdapter(@Nullable List<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX> data, String unitName, String demand) {
        super(R.layout.item_planning_material_info, data);
        this.unitName = unitName;
        this.demand = demand;
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX item) {
        TextView planTv = helper.getView(R.id.item_need_tv);
        helper.setText(R.id.item_factory_index_tv,String.format(Locale.getDefault(), "厂商%d",helper.getLayoutPosition()+1))
                .setText(R.id.item_factory_name_tv,item.getFactoryName());
        planTv.setText(String.format("%s%s",item.getPlanned(),unitName));
        RecyclerView recyclerView = helper.getView(R.id.item_factory_recycler);
        // The list must be non-null because the child adapter, the sum and the add button all read
        // it.
        if (item.getFactoryMaterielJson()==null){
            item.setFactoryMaterielJson(new ArrayList<>());
        }
        if (item.getFactoryMaterielJson().size()==0){
            item.getFactoryMaterielJson().add(new PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean());
            item.getFactoryMaterielJson().get(0).setPlannedBefore(demand);
            item.getFactoryMaterielJson().get(0).setPlanned(demand);
        }
        PlanningMaterialInfoChildrenAdapter adapter = new PlanningMaterialInfoChildrenAdapter(item.getFactoryMaterielJson(),unitName);
        adapter.bindToRecyclerView(recyclerView);
        // Sums every material's planned value with NumberUtils.addPlain, starting from "0"; with
        // two materials it computes addPlain(addPlain("0", p0), p1). The total is then written to
        // the row's bean at its current layout position and to planTv.
        adapter.setOnPlannedChange(() -> {
            String calculate = "0";
            for (int i=0;i<item.getFactoryMaterielJson().size();i++){
                calculate = NumberUtils.addPlain(calculate,item.getFactoryMaterielJson().get(i).getPlanned());
            }
            mData.get(helper.getLayoutPosition()).setPlanned(calculate);
            planTv.setText(String.format("%s%s",calculate,unitName));
        });
        helper.getView(R.id.add_btn).setOnClickListener(v -> {
            PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean objectObjectBean = new PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean();
            // A new material starts with the last material's planned value and falls back to
            // demand only when the list is empty. The row total is not summed here; it changes on
            // the child's next planned change.
            String calculate = demand;
            if (item.getFactoryMaterielJson().size()>0){
                calculate = item.getFactoryMaterielJson().get(item.getFactoryMaterielJson().size()-1).getPlanned();
            }
            objectObjectBean.setPlannedBefore(calculate);
            objectObjectBean.setPlanned(calculate);
            item.getFactoryMaterielJson().add(objectObjectBean);
            adapter.notifyDataSetChanged();
        });
    }
}
