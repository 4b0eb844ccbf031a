/*
 * Binds one colour line under a product in the customer billing detail: colour, settlement unit,
 * total, settled and extra quantities, unit price, due amount and the paid amount with its rebate.
 * Price-related texts depend on canViewPrice of the host CustomerBillingDetailActivity, so the
 * adapter only works inside that activity.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerBillingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.CustomerBillingDetailActivity;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class CustomerBillingDetailColorAdapter extends BaseQuickAdapter<CustomerBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean, BaseViewHolder> {


    public CustomerBillingDetailColorAdapter(@Nullable List<CustomerBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean> data) {
        super(R.layout.item_customer_billing_detail_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean item) {

        // Without price rights, unit price and amount show "-" and the money labels tv_money and
        // tv_already_money are gone. With price rights, each extra label still needs its value to
        // parse above zero; for example, a getPaymentAmountFalse of "0.00" hides tv_already_money.
        helper
                .setText(R.id.tv_color, item.getColorName())
                .setText(R.id.tv_settlement,String.format("结算单位 %s",item.getSettleUnitName()))
                .setText(R.id.tv_total, item.getTotal())
                .setText(R.id.tv_already, NumberUtils.formatTwoDecimals(item.getSettleNumberFalse()))
                .setGone(R.id.tv_already,NumberUtils.toDouble(item.getSettleNumberFalse()) > 0)
                .setText(R.id.tv_duty, NumberUtils.formatTwoDecimals(item.getSettleNumber()))
                .setText(R.id.tv_money, String.format("￥%s", NumberUtils.formatTwoDecimals(item.getPriceFalse())))
                .setGone(R.id.tv_money, NumberUtils.toDouble(item.getPriceFalse()) > 0 && ((CustomerBillingDetailActivity) mContext).canViewPrice())
                .setText(R.id.tv_price, ((CustomerBillingDetailActivity) mContext).canViewPrice() ? String.format("￥%s", NumberUtils.formatTwoDecimals(item.getPrice())) : "-")
                .setText(R.id.tv_amount, ((CustomerBillingDetailActivity) mContext).canViewPrice() ? String.format("￥%s", NumberUtils.formatTwoDecimals(item.getPaymentAmount())) : "-")
                .setText(R.id.tv_already_money, String.format("￥%s(%s)", NumberUtils.formatTwoDecimals(item.getPaymentAmountFalse()),NumberUtils.formatMoneyWithSign(item.getRebateAmount(),true)))
                .setGone(R.id.tv_already_money, NumberUtils.toDouble(item.getPaymentAmountFalse()) > 0 && ((CustomerBillingDetailActivity) mContext).canViewPrice());
    }
}
