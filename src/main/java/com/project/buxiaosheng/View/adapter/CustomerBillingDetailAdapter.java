/*
 * Binds one product of a customer billing detail: product name with unit, totals, settlement
 * quantities and payment amounts, then a nested list of its colours through
 * CustomerBillingDetailColorAdapter. Money is masked by the host's canViewPrice, so the row must
 * live in a CustomerBillingDetailActivity.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerBillingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.CustomerBillingDetailActivity;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class CustomerBillingDetailAdapter extends BaseQuickAdapter<CustomerBillingDetailEntity.OrderInfosBean, BaseViewHolder> {

    public CustomerBillingDetailAdapter(@Nullable List<CustomerBillingDetailEntity.OrderInfosBean> data) {
        super(R.layout.item_customer_billing_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerBillingDetailEntity.OrderInfosBean item) {

        // Unlike the quantities, the due amount is shown as the raw string from getPaymentAmount
        // without formatting, or as "-" without price rights. tv_already and tv_einding_money
        // appear only when their value parses above zero, and tv_einding_money also needs price
        // rights.
        helper
                .setText(R.id.tv_product_name, String.format("%s（%s）", item.getProductName(),item.getUnitName()))
                .setText(R.id.tv_total, item.getTotal())
                .setText(R.id.tv_duty, NumberUtils.formatTwoDecimals(item.getSettleNumber()))
                .setGone(R.id.tv_already, NumberUtils.toDouble(item.getSettleNumberFalse()) > 0)
                .setText(R.id.tv_already, NumberUtils.formatTwoDecimals(item.getSettleNumberFalse()))
                .setText(R.id.tv_duty_money, ((CustomerBillingDetailActivity) mContext).canViewPrice() ? item.getPaymentAmount() : "-")
                .setText(R.id.tv_einding_money, NumberUtils.formatTwoDecimals(item.getPaymentAmountFalse()))
                .setGone(R.id.tv_einding_money, NumberUtils.toDouble(item.getPaymentAmountFalse()) > 0 && ((CustomerBillingDetailActivity) mContext).canViewPrice());

        RecyclerView recyclerView = helper.getView(R.id.rv_customer_billing_detail_color);
        // Nested scrolling is off so the colour list lays out inside the outer list, and a new
        // adapter per bind replaces the previous item's colours.
        recyclerView.setNestedScrollingEnabled(false);
        CustomerBillingDetailColorAdapter detailColorAdapter = new CustomerBillingDetailColorAdapter(item.getOrderDetailInfos());
        detailColorAdapter.bindToRecyclerView(recyclerView);
    }
}
