/*
 * Binds one colour line of an order on the by-code billing detail screen: colour, settle unit,
 * total, quantities, and prices and amounts that depend on the host activity's money switch. Each
 * row owns a child RecyclerView that lists the colour's batches through a new
 * DirectBillingCodeColorBatchAdapter, which lists each batch's codes in turn. Data therefore flows
 * from order detail to batch to code. The child list is shown only while the item's expend flag is
 * set.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectBillingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.DirectBillingCodeDetailActivity;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 开票根据编号
 */

public class DirectBillingCodeColorAdapter extends BaseQuickAdapter<DirectBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean, BaseViewHolder> {
    public DirectBillingCodeColorAdapter(@Nullable List<DirectBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean> data) {
        super(R.layout.item_direct_billing_code_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean item) {
        // Collapsed items hide the nested list with GONE, so changing the expend flag and
        // rebinding the row is what expands or collapses it. Nested scrolling is off so the inner
        // list does not scroll on its own inside the outer one.
        RecyclerView recyclerView = helper.getView(R.id.rv);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setVisibility(item.isExpend() ? View.VISIBLE : View.GONE);

        // mContext must be a DirectBillingCodeDetailActivity, or these casts throw. When
        // isShowMoney is false, the price and amount read "-" and their false values are hidden.
        // setVisible hides with INVISIBLE, so hidden views keep their space. The bracket after the
        // false amount holds paymentAmountFalse minus paymentAmount; for example, 120 and 100 put
        // a difference of 20 there.
        helper.setText(R.id.tv_color, item.getColorName())
                .setText(R.id.tv_unit, String.format("结算单位 %s", item.getSettleUnitName()))
                .setText(R.id.tv_total, item.getTotal())

                .setText(R.id.tv_tag_number, NumberUtils.formatTwoDecimals(item.getLabelNumber()))
                .setText(R.id.tv_out_number, NumberUtils.formatTwoDecimals(item.getOutNumber()))
                .setText(R.id.tv_dan_price, ((DirectBillingCodeDetailActivity) mContext).isShowMoney() ? String.format("￥%s", NumberUtils.formatTwoDecimals(item.getPrice())) : "-")
                .setText(R.id.tv_dan_price_false, String.format("￥%s", NumberUtils.formatTwoDecimals(item.getPriceFalse())))
                .setVisible(R.id.tv_dan_price_false, NumberUtils.toDouble(item.getPriceFalse()) > 0 && ((DirectBillingCodeDetailActivity) mContext).isShowMoney())
                .setText(R.id.tv_settle_number, NumberUtils.formatTwoDecimals(item.getSettleNumber()))
                .setText(R.id.tv_settle_number_false, NumberUtils.formatTwoDecimals(item.getSettleNumberFalse()))
                .setVisible(R.id.tv_settle_number_false, NumberUtils.toDouble(item.getSettleNumberFalse()) > 0)
                .setText(R.id.tv_money, ((DirectBillingCodeDetailActivity) mContext).isShowMoney() ? String.format("￥%s", NumberUtils.formatTwoDecimals(item.getPaymentAmount())) : "-")
                .setText(R.id.tv_money_false, String.format("￥%s(%s)", NumberUtils.formatTwoDecimals(item.getPaymentAmountFalse()), NumberUtils.subtractPlain(item.getPaymentAmountFalse(), item.getPaymentAmount())))
                .setVisible(R.id.tv_money_false, NumberUtils.toDouble(item.getPaymentAmountFalse()) > 0 && ((DirectBillingCodeDetailActivity) mContext).isShowMoney());

        // A fresh batch adapter is bound on every bind, so a recycled row shows only this item's
        // batches.
        DirectBillingCodeColorBatchAdapter directBillingCodeColorBatchAdapter = new DirectBillingCodeColorBatchAdapter(item.getJsonArray());
        directBillingCodeColorBatchAdapter.bindToRecyclerView(recyclerView);
    }
}
