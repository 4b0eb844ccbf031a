/*
 * Shows a sale product row with its name, number, product total and a price formatted by
 * NumberUtils.formatTwoDecimals. The caller supplies the layout, which must contain these four
 * view ids.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SaleProductListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class SaleProductAdapter extends BaseQuickAdapter<SaleProductListEntity.SaleListBean, BaseViewHolder> {

    public SaleProductAdapter(int layoutResId, @Nullable List<SaleProductListEntity.SaleListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SaleProductListEntity.SaleListBean item) {
        helper.setText(R.id.tv_product_name, item.getProductName());
        // The number and total are shown through String.valueOf without extra formatting, unlike
        // the price below.
        helper.setText(R.id.tv_number, String.valueOf(item.getNumber()));
        helper.setText(R.id.tv_total, String.valueOf(item.getProductTotal()));
        helper.setText(R.id.tv_price, NumberUtils.formatTwoDecimals(item.getProductPrice()));
    }
}
