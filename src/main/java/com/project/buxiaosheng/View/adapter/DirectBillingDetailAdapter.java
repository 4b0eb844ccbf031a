/*
 * Binds one product of an order on the billing detail screen: name with unit, total, settle
 * numbers and amounts. A nested list shows the product's colour lines through
 * DirectBillingDetailColorAdapter. The host DirectBillingDetailActivity's isPriceVisible decides
 * whether the amounts appear, and mContext must be that activity.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectBillingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.DirectBillingDetailActivity;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 开单详情
 */

public class DirectBillingDetailAdapter extends BaseQuickAdapter<DirectBillingDetailEntity.OrderInfosBean, BaseViewHolder> {
    public DirectBillingDetailAdapter(@Nullable List<DirectBillingDetailEntity.OrderInfosBean> data) {
        super(R.layout.item_direct_billing_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectBillingDetailEntity.OrderInfosBean item) {
        // The false settle number appears only when it parses above zero. The amount shows the raw
        // paymentAmount string without two-decimal formatting, or "-" when prices are hidden.
        helper.setText(R.id.tv_product_name, String.format("%s（%s）", item.getProductName(), item.getUnitName()))
                .setText(R.id.tv_total, item.getTotal())
                .setText(R.id.tv_settle_number, NumberUtils.formatTwoDecimals(item.getSettleNumber()))
                .setGone(R.id.tv_settle_number_false, NumberUtils.toDouble(item.getSettleNumberFalse()) > 0)
                .setText(R.id.tv_settle_number_false, NumberUtils.formatTwoDecimals(item.getSettleNumberFalse()))
                .setText(R.id.tv_money, ((DirectBillingDetailActivity) mContext).isPriceVisible() ? item.getPaymentAmount() : "-")
                .setText(R.id.tv_money_false, NumberUtils.formatTwoDecimals(item.getPaymentAmountFalse()));
        // The false amount needs both a value above zero and visible prices. A false amount of 0,
        // or hidden prices, each leave it GONE.
        helper.setGone(R.id.tv_money_false, NumberUtils.toDouble(item.getPaymentAmountFalse()) > 0 && ((DirectBillingDetailActivity) mContext).isPriceVisible());

        // Nested scrolling is off so the colour list does not scroll on its own inside the product
        // row.
        RecyclerView recyclerView = helper.getView(R.id.rv_color);
        recyclerView.setNestedScrollingEnabled(false);

        // A new colour adapter is bound on each bind, replacing whatever a recycled row held
        // before.
        DirectBillingDetailColorAdapter directBillingDetailColorAdapter = new DirectBillingDetailColorAdapter(item.getOrderDetailInfos());
        directBillingDetailColorAdapter.bindToRecyclerView(recyclerView);
    }
}
