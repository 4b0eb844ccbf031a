/*
 * Shows past price records one per row. Each row holds the creation time formatted by the shared
 * DateUtils instance, the product and customer names, and the number and price rendered by
 * NumberUtils.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HistoryPriceEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class HistoryPriceAdapter extends BaseQuickAdapter<HistoryPriceEntity.ItemListBean, BaseViewHolder> {


    public HistoryPriceAdapter(int layoutResId, @Nullable List<HistoryPriceEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryPriceEntity.ItemListBean item) {
        helper.setText(R.id.tvDate, DateUtils.getInstance().formatDate(item.getCreateTime()));
        helper.setText(R.id.tvProductName, item.getProductName());
        helper.setText(R.id.tvName, item.getCustomerName());
        // Number and price both go through formatTwoDecimals, so the two columns share one decimal
        // format.
        helper.setText(R.id.tvNumber, NumberUtils.formatTwoDecimals(item.getNumber()));
        helper.setText(R.id.tvPrice, NumberUtils.formatTwoDecimals(item.getPrice()));
    }
}
