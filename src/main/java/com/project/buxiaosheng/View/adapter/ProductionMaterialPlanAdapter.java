/*
 * Shows one card per supplier of a production-plan material. Each card holds a nested, editable
 * list of that supplier's material rows, run by ProductionMaterialListAdapter. Tapping add appends
 * a row seeded from the first row's planned value and then rebuilds every card. When a nested
 * row's quantity changes, the card sums the rows again, stores the total on the supplier in the
 * shared data list and refreshes only its own text. The unit name given to the constructor is
 * passed unchanged to each nested adapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * desc   :生产计划物料规划  物料adapter
 */

public class ProductionMaterialPlanAdapter extends BaseQuickAdapter<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean, BaseViewHolder> {

    /**
     * Unit label passed to each nested material adapter; this class does not use it otherwise.
     */
    String unitName;

    public ProductionMaterialPlanAdapter(int layoutResId, @Nullable List<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean> data,String unitName) {
        super(layoutResId, data);
        this.unitName = unitName;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean item) {
        // Suppliers are numbered from 1 by position, so position 0 shows 厂商1.
        helper.setText(R.id.item_tv_title, "厂商" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.item_tv_manufacturers, item.getFactoryName());
        helper.setText(R.id.item_tv_procurement, "已规划：" + NumberUtils.formatWithDecimals(4, item.getPlanned()));
        RecyclerView recyclerView = helper.getView(R.id.item_rv_material);
        // Nested scrolling is off so the inner list lays out fully inside the outer scrolling
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        // The add handler looks up mData by the holder's layout position at click time, not by the
        // captured item, so a recycled holder acts on the supplier it currently shows.
        helper.getView(R.id.tv_add).setOnClickListener(view -> {
            // The row list is created on demand so that add also works for a supplier that has no
            // rows yet.
            if (mData.get(helper.getLayoutPosition()).getFactoryMaterielJson() == null) {
                mData.get(helper.getLayoutPosition()).setFactoryMaterielJson(new ArrayList<>());
            }
            // Posts an empty string under the tag "clear_import_id" to EventBus subscribers before
            // the row is added.
            EventBus.getDefault().post("", "clear_import_id");
            mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().add(new ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean.FactoryMaterielJsonBean());
            // The new last row copies row 0's planned value into both planned and plannedBefore.
            // For example, if row 0 has planned "12.5", the new row starts with "12.5" in both. If
            // the list was empty, row 0 is the new row itself, so it copies its own unset value.
            mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().get(mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().size() - 1).setPlanned(mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().get(0).getPlanned());
            mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().get(mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().size() - 1).setPlannedBefore(mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().get(0).getPlanned());
            // A full refresh rebinds every card, which recreates each nested adapter over the now
            // longer row list.
            notifyDataSetChanged();
        });
        // A new nested adapter is built on every bind. It wraps the supplier's row list directly,
        // so edits made through it change the same objects held in mData.
        ProductionMaterialListAdapter materialAdapter = new ProductionMaterialListAdapter(R.layout.item_material_list, item.getFactoryMaterielJson(),unitName);
        materialAdapter.bindToRecyclerView(recyclerView);
        // The total starts at "0". Each row adds planned when isConvers is true, otherwise
        // plannedBefore. For example, a converted row with planned 3 and an unconverted row with
        // plannedBefore 2 give "5".
        materialAdapter.setOnNumChangeListener(()->{
            String plannedTotal = "0";
            for (int i = 0; i < mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().size(); i++) {
                if (mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().get(i).isConvers()) {
                    plannedTotal = NumberUtils.addPlain(plannedTotal, mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().get(i).getPlanned());
                }else{
                    plannedTotal = NumberUtils.addPlain(plannedTotal, mData.get(helper.getLayoutPosition()).getFactoryMaterielJson().get(i).getPlannedBefore());
                }
            }
            // The total is written back to the supplier, and only the header text is updated; no
            // notify call is made, so the nested list being edited is not rebound.
            mData.get(helper.getLayoutPosition()).setPlanned(plannedTotal);
            helper.setText(R.id.item_tv_procurement, "已规划：" + NumberUtils.formatWithDecimals(4, plannedTotal));
        });
    }
}
