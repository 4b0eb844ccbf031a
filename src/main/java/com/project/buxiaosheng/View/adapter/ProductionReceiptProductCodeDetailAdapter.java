/*
 * Binds one entry per received value of a product, showing the value and, when present, its pin
 * number in parentheses.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 描述: 送货详情产品详情三级适配器
 */

public class ProductionReceiptProductCodeDetailAdapter extends BaseQuickAdapter<AppointCollectDetailEntity.ProcedureCollectItemListBean.ValueJsonBean, BaseViewHolder> {


    public ProductionReceiptProductCodeDetailAdapter(int layoutResId, @Nullable List<AppointCollectDetailEntity.ProcedureCollectItemListBean.ValueJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppointCollectDetailEntity.ProcedureCollectItemListBean.ValueJsonBean item) {
        holder.setText(R.id.tv_number, item.getValue());
        // A null or empty pin number hides tv_count, and any other value shows it, so "2" appears
        // as "(2)". Both branches are needed because a recycled view keeps its last visibility.
        if (TextUtils.isEmpty(item.getPinNumber())) {
            holder.setGone(R.id.tv_count, false);
        } else {
            holder.setGone(R.id.tv_count, true);
            holder.setText(R.id.tv_count, "(" + item.getPinNumber() + ")");
        }
    }
}
