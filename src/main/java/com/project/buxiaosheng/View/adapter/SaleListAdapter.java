/*
 * Lists per-member sales of a product, each row showing the member name, number, total and amount.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductNumberEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class SaleListAdapter extends BaseQuickAdapter<ProductNumberEntity.SaleListBean, BaseViewHolder> {
    public SaleListAdapter(int layoutResId, @Nullable List<ProductNumberEntity.SaleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductNumberEntity.SaleListBean item) {
        // The number goes through formatDouble, the amount through formatTwoDecimals, and the
        // total is converted with String.valueOf.
        helper.setText(R.id.tv_first, 		item.getMemberName())
                .setText(R.id.tv_label_number,	NumberUtils.formatDouble(item.getNumber()))
                .setText(R.id.tv_total,			String.valueOf(item.getTotal()))
                .setText(R.id.tv_amount, 		NumberUtils.formatTwoDecimals(item.getAmount()));
    }
}
