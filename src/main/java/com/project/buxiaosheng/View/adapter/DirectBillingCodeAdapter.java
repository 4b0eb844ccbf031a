/*
 * Binds each product of a direct-billing detail into a card of totals, each formatted to two
 * decimals, with a nested list of detail rows bound through DirectBillingCodeColorAdapter. The
 * host must be DirectBillingCodeDetailActivity, because its isShowMoney decides whether amounts
 * are shown. A button on each card flips every detail row's expend flag and then redraws the list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectBillingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.DirectBillingCodeDetailActivity;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class DirectBillingCodeAdapter extends BaseQuickAdapter<DirectBillingDetailEntity.OrderInfosBean, BaseViewHolder> {
    public DirectBillingCodeAdapter(@Nullable List<DirectBillingDetailEntity.OrderInfosBean> data) {
        super(R.layout.item_direct_billing, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectBillingDetailEntity.OrderInfosBean item) {
        RecyclerView rv = helper.getView(R.id.rv);
        TextView tv = helper.getView(R.id.tv_code_detail);
        // The inner list does not scroll on its own, so it moves with the outer list.
        rv.setNestedScrollingEnabled(false);
        // The settle and payment "false" values are shown only when positive, and the payment one
        // also needs isShowMoney. mContext must be a DirectBillingCodeDetailActivity or the cast
        // throws.
        helper.setText(R.id.tv_item_confirm_orderhead, String.format("%s\uff08%s\uff09", item.getProductName(), item.getUnitName()))
                .setText(R.id.tv_order_type, NumberUtils.formatTwoDecimals(item.getTotal()))
                .setText(R.id.tv_directbilling_instock, NumberUtils.formatTwoDecimals(item.getOutNumber()))
                .setText(R.id.tv_directbilling_unpackager, NumberUtils.formatTwoDecimals(item.getLabelNumber()))
                .setText(R.id.tv_directbilling_no_confirm, NumberUtils.formatTwoDecimals(item.getSettleNumber()))
                .setVisible(R.id.tv_is_red_flag, NumberUtils.toDouble(item.getSettleNumberFalse()) > 0)
                .setText(R.id.tv_is_red_flag, NumberUtils.formatTwoDecimals(item.getSettleNumberFalse()))
                .setText(R.id.tv_amount, ((DirectBillingCodeDetailActivity) mContext).isShowMoney() ? NumberUtils.formatTwoDecimals(item.getPaymentAmount()) : "-")
                .setText(R.id.tv_is_red_out, String.format("%s", NumberUtils.formatTwoDecimals(item.getPaymentAmountFalse())))
                .setVisible(R.id.tv_is_red_out, (NumberUtils.toDouble(item.getPaymentAmountFalse()) > 0) && ((DirectBillingCodeDetailActivity) mContext).isShowMoney());
        // The button follows the first detail row's flag; with no detail rows its state and text
        // are left as they were.
        if (item.getOrderDetailInfos() != null && item.getOrderDetailInfos().size()>0) {
            boolean isChecked = item.getOrderDetailInfos().get(0).isExpend();
            tv.setSelected(isChecked);
            if (isChecked) {
                tv.setText("\u6536\u8d77\u7ec6\u7801");
            } else {
                tv.setText("\u5c55\u5f00\u7ec6\u7801");
            }
        }
        tv.setOnClickListener(v -> {
            boolean expend = false;
            // Each flag is flipped on its own. The button follows the last row, which matches the
            // others only while all the flags agreed before the tap. This loop skips a null detail
            // list, like the check above.
            for (int i = 0; item.getOrderDetailInfos() != null && i < item.getOrderDetailInfos().size(); i++) {
                item.getOrderDetailInfos().get(i).setExpend(!item.getOrderDetailInfos().get(i).isExpend());
                expend = item.getOrderDetailInfos().get(i).isExpend();
            }
            tv.setSelected(expend);
            if (expend) {
                tv.setText("\u6536\u8d77\u7ec6\u7801");
            } else {
                tv.setText("\u5c55\u5f00\u7ec6\u7801");
            }
            // Rebinds every card, so each nested adapter is rebuilt with the updated flags.
            notifyDataSetChanged();
        });
        // A new nested adapter is made on each bind and attached to this card's RecyclerView.
        new DirectBillingCodeColorAdapter(item.getOrderDetailInfos()).bindToRecyclerView(rv);
    }
}
