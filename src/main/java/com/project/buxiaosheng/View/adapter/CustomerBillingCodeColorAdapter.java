/*
 * Binds one colour row of a billing code detail: colour, settlement unit, totals, quantities and
 * money fields, with price and amounts masked by the host activity's isShowMoney flag. Each row
 * also holds a nested list of batches, filled by a fresh CustomerBillingCodeColorBatchAdapter on
 * every bind and shown or collapsed from the item's isExpend flag. The row must be hosted in a
 * CustomerBillingCodeDetailActivity, since mContext is cast to it for the money check.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerBillingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.CustomerBillingCodeDetailActivity;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class CustomerBillingCodeColorAdapter extends BaseQuickAdapter<CustomerBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean, BaseViewHolder> {


    public CustomerBillingCodeColorAdapter(@Nullable List<CustomerBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean> data) {
        super(R.layout.item_customer_billing_code_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean item) {

        RecyclerView recyclerView = helper.getView(R.id.rv_batch);
        // The inner list does not scroll on its own, so it lays out fully inside the outer
        // scrolling list.
        recyclerView.setNestedScrollingEnabled(false);
        // Visibility is set on both branches because a recycled view keeps the state of the
        // previous item.
        if (item.isExpend()) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        // When isShowMoney is false, price and due amount read "-" and the extra money labels are
        // hidden. Each extra label also stays hidden when its value parses to zero or less. For
        // example, a getPriceFalse of "0" gives 0, so tv_money is hidden even when money is shown.
        helper
                .setText(R.id.tv_color, item.getColorName())
                .setText(R.id.tv_settlement, String.format("结算单位 %s",item.getSettleUnitName()))
                .setText(R.id.tv_total, item.getTotal())
                .setText(R.id.tv_drawer, NumberUtils.formatTwoDecimals(item.getLabelNumber()))
                .setText(R.id.tv_deliver, NumberUtils.formatTwoDecimals(item.getOutNumber()))
                .setText(R.id.tv_price, ((CustomerBillingCodeDetailActivity) mContext).isShowMoney() ? String.format("￥%s", NumberUtils.formatTwoDecimals(item.getPrice())) : "-")
                .setText(R.id.tv_money, String.format("￥%s", NumberUtils.formatTwoDecimals(item.getPriceFalse())))
                .setVisible(R.id.tv_money, NumberUtils.toDouble(item.getPriceFalse()) > 0 && ((CustomerBillingCodeDetailActivity) mContext).isShowMoney())
                .setText(R.id.tv_duty, NumberUtils.formatTwoDecimals(item.getSettleNumber()))
                .setText(R.id.tv_already, NumberUtils.formatTwoDecimals(item.getSettleNumberFalse()))
                .setVisible(R.id.tv_already, NumberUtils.toDouble(item.getSettleNumberFalse()) > 0)
                .setText(R.id.tv_duty_money, ((CustomerBillingCodeDetailActivity) mContext).isShowMoney() ? String.format("￥%s", NumberUtils.formatTwoDecimals(item.getPaymentAmount())) : "-")
                .setText(R.id.tv_einding_money, String.format("￥%s(%s)", NumberUtils.formatTwoDecimals(item.getPaymentAmountFalse()), NumberUtils.deduct(item.getPaymentAmountFalse(), item.getPaymentAmount())))
                .setVisible(R.id.tv_einding_money, NumberUtils.toDouble(item.getPaymentAmountFalse()) > 0 && ((CustomerBillingCodeDetailActivity) mContext).isShowMoney());


        // Binding a new adapter each time replaces whatever batch list a recycled row showed
        // before.
        CustomerBillingCodeColorBatchAdapter adapter = new CustomerBillingCodeColorBatchAdapter(item.getJsonArray());
        adapter.bindToRecyclerView(recyclerView);
    }

}
