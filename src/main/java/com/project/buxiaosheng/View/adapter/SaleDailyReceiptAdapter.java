/*
 * Shows one account's receipt in the daily sales grid: the account name, its first character as a
 * badge, and the income amount.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SaleDailyEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class SaleDailyReceiptAdapter extends BaseQuickAdapter<SaleDailyEntity.DailyListBean.CountListBean, BaseViewHolder> {
    public SaleDailyReceiptAdapter(int layoutResId, @Nullable List<SaleDailyEntity.DailyListBean.CountListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SaleDailyEntity.DailyListBean.CountListBean item) {
        TextView first=holder.getView(R.id.tv_first);
        TextView num_type=holder.getView(R.id.tv_num_type);
        TextView value=holder.getView(R.id.tv_amount);
        String numtype=item.getBankName();
        // TextUtils.isEmpty covers both null and empty names, which get an empty badge. A name
        // such as Cash gets the badge C.
        first.setText(TextUtils.isEmpty(numtype) ? "" : numtype.substring(0,1));
        num_type.setText(numtype);
        value.setText(item.getIncomeAmount());
    }
}
