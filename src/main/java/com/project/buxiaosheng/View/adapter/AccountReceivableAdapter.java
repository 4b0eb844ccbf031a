/*
 * Shows receivable aging buckets, one row per CusAgingEntity.ListBean, with the bucket label and
 * date, the arrears amount, its share of the total and the repayment rate.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CusAgingEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class AccountReceivableAdapter extends BaseQuickAdapter<CusAgingEntity.ListBean, BaseViewHolder> {
    public AccountReceivableAdapter(@Nullable List<CusAgingEntity.ListBean> data) {
        super(R.layout.item_account_receivable, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CusAgingEntity.ListBean item) {
        // The bucket label depends only on the row position, not on the item: 0 this month, 1 last
        // month, 2 one to three months, 3 three to six, 4 six to twelve, 5 over a year. Any later
        // position gets an empty label, so position 6 shows just "(date)". The caller's list order
        // must match this sequence. In each format, %% gives a literal percent sign after the
        // formatted number.
        helper.setText(R.id.tv_state,String.format("%s(%s)",
                helper.getLayoutPosition() == 0 ? "本月" : helper.getLayoutPosition() == 1 ? "上个月" :
                        helper.getLayoutPosition() == 2 ? "1-3个月" : helper.getLayoutPosition() == 3 ? "3-6个月" :
                                helper.getLayoutPosition() == 4 ? "6-12个月" : helper.getLayoutPosition() == 5 ? "1年以上" : "",
                item.getDateTime()))
                .setText(R.id.tv_money, item.getArrearsAmount())
                .setText(R.id.tv_percent, String.format("%s%%",NumberUtils.formatMoney(item.getArrearsAmountPro())))
                .setText(R.id.tv_repayment_rate,String.format("还款率%s%%",NumberUtils.formatTwoDecimals(item.getRepaymentRate())));

    }
}
