/*
 * Fills the nested colour list of one tracked-plan product. Each ColorJsonBean row shows its
 * colour name, planned amount and remark in item_plan_detail. ProductionScheduleListDetailAdapter
 * creates one of these for each product row.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionScheduleListColorDetailAdapter extends BaseQuickAdapter<TrackPlanEntity.ColorJsonBean, BaseViewHolder> {

    public ProductionScheduleListColorDetailAdapter(@Nullable List<TrackPlanEntity.ColorJsonBean> data) {
        super(R.layout.item_plan_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrackPlanEntity.ColorJsonBean entity) {
        holder.setText(R.id.tv_color_name, entity.getProductColorName());
        holder.setText(R.id.tv_planned, entity.getPlanned());
        holder.setText(R.id.tv_remark, entity.getColorRemark());
    }
}
