/*
 * Shows one row per tracked-plan product, with its name and a nested RecyclerView of its colours.
 * Each bind creates a new ProductionScheduleListColorDetailAdapter over that product's ColorJson
 * list and attaches it to the row's recycler. A recycled row therefore shows the colours of its
 * current product.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionScheduleListDetailAdapter extends BaseQuickAdapter<TrackPlanEntity.ProJsonBean, BaseViewHolder> {

    public ProductionScheduleListDetailAdapter(@Nullable List<TrackPlanEntity.ProJsonBean> data) {
        super(R.layout.item_plan_list_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrackPlanEntity.ProJsonBean entity) {
        holder.setText(R.id.pro_name, entity.getProductName());

        RecyclerView recyclerView = holder.getView(R.id.recycler_color_list);
        // With nested scrolling off, the inner list moves with the outer list instead of taking
        // scroll gestures itself.
        recyclerView.setNestedScrollingEnabled(false);
        new ProductionScheduleListColorDetailAdapter(entity.getColorJson()).bindToRecyclerView(recyclerView);
    }
}
