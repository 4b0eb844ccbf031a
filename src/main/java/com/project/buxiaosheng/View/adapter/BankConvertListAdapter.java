/*
 * Binds each bank transfer record: receiving bank, paying bank with a 转出银行： prefix, formatted
 * creation time, and the amount with a plus sign in front.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.BankConvertListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;

import java.util.List;

public class BankConvertListAdapter extends BaseQuickAdapter<BankConvertListEntity, BaseViewHolder> {

    public BankConvertListAdapter(int layoutResId, @Nullable List<BankConvertListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankConvertListEntity item) {
        helper.setText(R.id.tv_into_bank, item.getIntoBankName());
        helper.setText(R.id.tv_out_bank, "转出银行：" + item.getOutBankName());
        helper.setText(R.id.tv_time, DateUtils.getInstance().formatDate(item.getCreateTime()));
        // The plus sign is added as text to whatever getAmount returns, so 100 becomes +100.
        helper.setText(R.id.tv_amount, "+" + item.getAmount());
    }
}
