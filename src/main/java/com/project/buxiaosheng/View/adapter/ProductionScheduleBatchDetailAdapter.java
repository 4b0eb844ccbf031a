/*
 * Lists one material's HouseJsonBean batches in item_plan_batch_detail, showing each batch number
 * and a line that combines total and number. ProductionScheduleMaterialDetailAdapter creates one
 * of these for every material row it binds.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionScheduleDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionScheduleBatchDetailAdapter extends BaseQuickAdapter<ProductionScheduleDetailEntity.MaterielListBean.HouseJsonBean, BaseViewHolder> {

    public ProductionScheduleBatchDetailAdapter(@Nullable List<ProductionScheduleDetailEntity.MaterielListBean.HouseJsonBean> data) {
        super(R.layout.item_plan_batch_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductionScheduleDetailEntity.MaterielListBean.HouseJsonBean entity) {
        holder.setText(R.id.tv_batch_name, entity.getBatchNumber());
        // Each %s prints its value through String.valueOf. So a total of 3 and a number of 120.5
        // give "条数 3 / 数量 120.5", and a null prints as "null".
        holder.setText(R.id.tv_number, String.format("条数 %s / 数量 %s", entity.getTotal(), entity.getNumber()));
    }
}
