/*
 * Binds one colour line on the billing detail screen: colour, settle unit, total, settle numbers,
 * unit prices and amounts. Price and amount fields follow the host DirectBillingDetailActivity's
 * isPriceVisible. When it is false, the actual values read "-" and the false price and amount are
 * hidden. Each false value appears only when it parses above zero.
 */
package com.project.buxiaosheng.View.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;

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

public class DirectBillingDetailColorAdapter extends BaseQuickAdapter<DirectBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean, BaseViewHolder> {
    public DirectBillingDetailColorAdapter(@Nullable List<DirectBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean> data) {
        super(R.layout.item_direct_billing_detail_color, data);
    }

    /**
     * The suppression covers the String.format calls below, which format with the device's default
     * locale.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, DirectBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean item) {
        // Unlike DirectBillingCodeColorAdapter, this adapter hides with setGone, so hidden false
        // values take no space. For example, a false settle number of 0 is GONE, while 3.5 is
        // shown. The false amount's bracket holds the rebate amount formatted by
        // formatMoneyWithSign with its flag set to true, not a difference computed here.
        helper.setText(R.id.tv_color, item.getColorName())
                .setText(R.id.tv_unit, String.format("结算单位 %s", item.getSettleUnitName()))
                .setText(R.id.tv_total, item.getTotal())

                .setText(R.id.tv_settle_number_false, NumberUtils.formatTwoDecimals(item.getSettleNumberFalse()))
                .setGone(R.id.tv_settle_number_false, NumberUtils.toDouble(item.getSettleNumberFalse()) > 0)
                .setText(R.id.tv_settle_number, NumberUtils.formatTwoDecimals(item.getSettleNumber()))
                .setText(R.id.tv_dan_price_false, String.format("￥%s", NumberUtils.formatTwoDecimals(item.getPriceFalse())))
                .setGone(R.id.tv_dan_price_false, NumberUtils.toDouble(item.getPriceFalse()) > 0 && ((DirectBillingDetailActivity) mContext).isPriceVisible())
                .setText(R.id.tv_dan_price, ((DirectBillingDetailActivity) mContext).isPriceVisible() ? String.format("￥%s", NumberUtils.formatTwoDecimals(item.getPrice())) : "-")
                .setText(R.id.tv_amount, ((DirectBillingDetailActivity) mContext).isPriceVisible() ? String.format("￥%s", NumberUtils.formatTwoDecimals(item.getPaymentAmount())) : "-")
                .setText(R.id.tv_amount_false, String.format("￥%s(%s)", NumberUtils.formatTwoDecimals(item.getPaymentAmountFalse()), NumberUtils.formatMoneyWithSign(item.getRebateAmount(), true)))
                .setGone(R.id.tv_amount_false, NumberUtils.toDouble(item.getPaymentAmountFalse()) > 0 && ((DirectBillingDetailActivity) mContext).isPriceVisible());
    }
}
