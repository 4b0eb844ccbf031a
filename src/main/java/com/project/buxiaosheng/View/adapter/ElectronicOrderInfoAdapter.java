/*
 * Shows one row per account entry: the bank name, the creation time formatted by DateUtils, the
 * amount as formatted money and the fee with a currency label.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.AccountDetailEntity;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ElectronicOrderInfoAdapter extends BaseQuickAdapter<AccountDetailEntity.ListBean, BaseViewHolder> {
  public ElectronicOrderInfoAdapter(@Nullable List<AccountDetailEntity.ListBean> data) {
    // The row layout is fixed, so callers only supply the list, which may be null.
    super(R.layout.adapter_rlv_account_info, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, AccountDetailEntity.ListBean item) {
    helper.setText(R.id.tv_ai_account_name,item.getBankName())
            .setText(R.id.tv_ai_account_time,DateUtils.getInstance().formatDate(item.getCreateTime()));
    helper.setText(R.id.tv_ai_account_money,String.format("%s", NumberUtils.formatMoney(item.getAmount())));
    // The fee uses the same money format as the amount, behind a fee label and currency sign.
    helper.setText(R.id.tv_ai_account_fee,String.format("手续费:￥%s",NumberUtils.formatMoney(item.getFee())));
  }
}
