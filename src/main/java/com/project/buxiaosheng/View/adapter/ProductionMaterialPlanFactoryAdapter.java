/*
 * Shows one read-only card per supplier: a title numbered from its position, the supplier name,
 * the wastage rate with a percent sign, and a nested ProductionMaterialPlanChildAdapter listing
 * that supplier's material rows. ProductionMaterialPlanListAdapter attaches it only after checking
 * that every supplier has rows and every row is filled in.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.CustomItemDecoration;

import java.util.List;

/**
 * desc   :生产计划物料规划  投产物料信息    外面的adapter
 */

public class ProductionMaterialPlanFactoryAdapter extends BaseQuickAdapter<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean, BaseViewHolder> {

    public ProductionMaterialPlanFactoryAdapter(int layoutResId, @Nullable List<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean item) {
        helper.setText(R.id.item_tv_title, "厂商" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.item_tv_manufacturers, item.getFactoryName());
        // The wastage rate gets a "%" suffix, so 5 becomes "5%".
        helper.setText(R.id.item_tv_num, item.getWastageRate()+"%");
        RecyclerView recyclerView = helper.getView(R.id.rv_list);
        recyclerView.setNestedScrollingEnabled(false);
        // The nested adapter wraps the supplier's row list directly, with no copy made here.
        ProductionMaterialPlanChildAdapter materialAdapter = new ProductionMaterialPlanChildAdapter(R.layout.item_material_plan_content, item.getFactoryMaterielJson());
        materialAdapter.bindToRecyclerView(recyclerView);
        // Adds a white CustomItemDecoration between the nested material rows.
        recyclerView.addItemDecoration(new CustomItemDecoration(mContext, Color.WHITE));
    }
}
