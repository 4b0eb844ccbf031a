/*
 * Binds each planned process row: it labels the row by position, fills product, colour and
 * quantity texts, and nests a PlanningMaterialFactoryAdapter for the item's factory list when the
 * item asks to show factories. A caller registers an IntoPlanListener to learn which row's detail
 * icon was tapped.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.R;

import java.util.List;
import java.util.Locale;

public class PlanningMaterialAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean, BaseViewHolder> {

    private IntoPlanListener onIntoPlanListener;
    private String unitName;

    public PlanningMaterialAdapter(@Nullable List<PricingPlanningEntity.MaterielJsonBean> data, String unitName) {
        super(R.layout.item_planning_material, data);
        this.unitName = unitName;
    }

    public void setOnIntoPlanListener(IntoPlanListener onIntoPlanListener) {
        this.onIntoPlanListener = onIntoPlanListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanningEntity.MaterielJsonBean item) {
        // The label number is the layout position plus one, so the first row reads 工序1. The
        // product line uses the item's own unit, while the three quantity lines use the
        // constructor's unitName.
        helper.setText(R.id.item_name_tv, String.format(Locale.getDefault(), "工序%d",helper.getLayoutPosition()+1))
                .setText(R.id.item_procedure_tv,item.getProcedureName())
                .setText(R.id.item_product_name_tv,String.format("%s (%s)",item.getProductName(),item.getUnitName()))
                .setText(R.id.item_color_tv,item.getProductColorName())
                .setText(R.id.item_use_tv,String.format("%s%s",item.getPlanProduction(),unitName))
                .setText(R.id.item_material_tv,String.format("%s%s",item.getDemand(),unitName))
                .setText(R.id.item_need_tv,String.format("%s%s",item.getPlanned(),unitName));
        // The position is read when the icon is tapped, not when the row is bound, so the index
        // passed on matches the row's current place. With no listener set, a tap does nothing.
        helper.getView(R.id.item_des_iv).setOnClickListener(v -> {
            if (onIntoPlanListener!=null){
                onIntoPlanListener.onIntoPlan(helper.getLayoutPosition());
            }
        });
        RecyclerView recyclerView = helper.getView(R.id.item_factory_recycler);
        if (item.isShowFactory()){
            recyclerView.setVisibility(View.VISIBLE);
            // A fresh nested adapter is built on every bind, so a recycled row shows this item's
            // factories rather than those of an earlier item.
            PlanningMaterialFactoryAdapter adapter = new PlanningMaterialFactoryAdapter(item.getFactoryJson());
            adapter.bindToRecyclerView(recyclerView);
        } else {
            // Detaching the adapter drops the factory rows left in this recycled view by a
            // previous item.
            recyclerView.setAdapter(null);
            recyclerView.setVisibility(View.GONE);
            //没有供应商时计划量显示为0
            helper.setText(R.id.item_need_tv,String.format("%s%s","0",unitName));
        }
    }

    public interface IntoPlanListener{
        void onIntoPlan(int index);
    }
}
