/*
 * Binds one stock code inside a batch: its value with two decimals and its pin number. The pin
 * number view appears only when the item has a pin number.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectBillingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 开票根据编号
 */

public class DirectBillingColorBatchCodeAdapter extends BaseQuickAdapter<DirectBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean.JsonArrayBean.StockDetailInfoBean, BaseViewHolder> {
    public DirectBillingColorBatchCodeAdapter(@Nullable List<DirectBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean.JsonArrayBean.StockDetailInfoBean> data) {
        super(R.layout.item_direct_billing_color_batch_code, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean.JsonArrayBean.StockDetailInfoBean item) {
        // setGone shows the view when passed true, so a null or empty pin number leaves the view
        // GONE.
        helper.setText(R.id.tv_code, NumberUtils.formatTwoDecimals(item.getValue()))
                .setText(R.id.tv_pin_number, item.getPinNumber())
                .setGone(R.id.tv_pin_number, !TextUtils.isEmpty(item.getPinNumber()));
    }
}
