/*
 * Lists per-customer aging detail rows with arrears amount, the arrears figure, repayment rate and
 * share of total arrears, and colours rows alternately by position.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CusAgingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class AccountReceivableDetailAdapter extends BaseQuickAdapter<CusAgingDetailEntity.CusAgingInfosBean, BaseViewHolder> {
    public AccountReceivableDetailAdapter(@Nullable List<CusAgingDetailEntity.CusAgingInfosBean> data) {
        super(R.layout.item_account_receivable_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CusAgingDetailEntity.CusAgingInfosBean item) {
        // tv_order_count is filled from getArrears through formatMoney, the same formatter used
        // for the amount; both percentages go through formatTwoDecimals and get a literal % from
        // %%.
        helper.setText(R.id.tv_name, item.getCustomerName())
                .setText(R.id.tv_money, NumberUtils.formatMoney(item.getArrearsAmount()))
                .setText(R.id.tv_repayment_rate, String.format("还款率 %s%%",NumberUtils.formatTwoDecimals(item.getRepaymentRate())))
                .setText(R.id.tv_order_count, NumberUtils.formatMoney(item.getArrears()))
                .setText(R.id.tv_total_percent, String.format("占总欠款 %s%%",NumberUtils.formatTwoDecimals(item.getArrearsAmountPro())));

        // Even layout positions (0, 2, 4…) get the f8f8f8 colour and odd ones white. Both branches
        // set a colour, so a recycled view never keeps the other row's stripe.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f8f8f8));
        } else {
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }
}
