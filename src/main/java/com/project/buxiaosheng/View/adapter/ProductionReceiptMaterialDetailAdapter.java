/*
 * Binds one row per material batch, showing the batch number and a "条数 / 数量" line.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 描述: 织造材料详情一级适配器
 */

public class ProductionReceiptMaterialDetailAdapter extends BaseQuickAdapter<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean, BaseViewHolder> {


    public ProductionReceiptMaterialDetailAdapter(int layoutResId, @Nullable List<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean item) {
        holder.setText(R.id.tv_batch, item.getBatchNumber());
        // The roll count is shown as returned, and the quantity is passed through
        // NumberUtils.formatWithDecimals with 2. This is the only formatted field in the row.
        holder.setText(R.id.tv_authentication_status, "条数" + item.getTotalValue() + " / 数量" + NumberUtils.formatWithDecimals(2, item.getTotalNum()));
    }
}
