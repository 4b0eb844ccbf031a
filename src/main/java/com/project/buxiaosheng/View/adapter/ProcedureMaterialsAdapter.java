/*
 * Lists the factories of a pricing plan, each with a nested list of its materials. Every outer row
 * builds a child adapter over that factory's material infos and passes down the plan's unit name,
 * so the child rows can decide whether to show a conversion.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProcedureMaterialsAdapter extends BaseQuickAdapter<PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean, BaseViewHolder> {

    private String unitName;

    public ProcedureMaterialsAdapter(int layoutResId, @Nullable List<PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean> data, String unitName) {
        super(layoutResId, data);
        this.unitName = unitName;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean item) {

        helper.setText(R.id.tv_name, item.getFactoryName());
        // Nested scrolling is turned off so the inner list does not scroll by itself and moves
        // with the outer list.
        RecyclerView recyclerView = helper.getView(R.id.recycler_view_material_list);
        recyclerView.setNestedScrollingEnabled(false);
        // A new child adapter is created and bound on every bind, so a recycled row always shows
        // the materials of the factory now at its position.
        ProcedureMaterialsChildAdapter adapter = new ProcedureMaterialsChildAdapter(R.layout.item_procedure_material_child, item.getPricingMaterielInfos(), unitName);
        adapter.bindToRecyclerView(recyclerView);
    }
}
