/*
 * Shows one row of a sales statistics list: date, product, customer, quantity, unit price, drawer
 * name, responsible person, total and remark. The caller passes the layout, which must hold all
 * nine view ids.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.OrderSaleListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class SaleStatisticalAdapter extends BaseQuickAdapter<OrderSaleListEntity.ItemListBean, BaseViewHolder> {
    public SaleStatisticalAdapter(int layoutResId, @Nullable List<OrderSaleListEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSaleListEntity.ItemListBean item) {
        // The creation time goes through DateUtils.formatDate, and the number and price through
        // NumberUtils.formatTwoDecimals. The tv_pos_info view shows the drawer name, and
        // tv_create_name shows the responsible person's name rather than a creator.
        helper.setText(R.id.tv_create_time, DateUtils.getInstance().formatDate(item.getCreateTime()))
                .setText(R.id.tv_product, item.getProductName())
                .setText(R.id.tv_customer_name, item.getCustomerName())
                .setText(R.id.tv_number, NumberUtils.formatTwoDecimals(item.getNumber()))
                .setText(R.id.tv_unit_price, NumberUtils.formatTwoDecimals(item.getPrice()))
                .setText(R.id.tv_pos_info, item.getDrawerName())
                .setText(R.id.tv_create_name, item.getResponsibleName())
                .setText(R.id.tv_total, item.getTotal())
                .setText(R.id.tv_remark, item.getRemark());
    }
}
