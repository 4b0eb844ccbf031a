package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.BankConvertListEntity;
import com.project.buxiaosheng.util.DateUtils;

import java.util.List;

public class BankConvertListAdapter extends BaseQuickAdapter<BankConvertListEntity, BaseViewHolder> {

    public BankConvertListAdapter(int layoutResId, @Nullable List<BankConvertListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankConvertListEntity item) {
        // The title row shows the receiving bank, and the subtitle shows the sending bank.
        helper.setText(2131232073, item.getIntoBankName());
        helper.setText(2131232198, "转出银行：" + item.getOutBankName());
        helper.setText(2131232443, DateUtils.getInstance().formatDate(item.getCreateTime()));
        // Always prefixed with a plus sign, since a transfer is shown as money coming in.
        helper.setText(2131231835, "+" + item.getAmount());
    }
}
