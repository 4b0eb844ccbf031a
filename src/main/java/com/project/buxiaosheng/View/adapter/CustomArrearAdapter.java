/*
 * Shows customer arrear rows: customer name, arrear amount with two decimals, repayment date and
 * salesman name.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerArrearListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class CustomArrearAdapter extends BaseQuickAdapter<CustomerArrearListEntity.ItemListBean, BaseViewHolder> {


  public CustomArrearAdapter(int layoutResId, @Nullable List<CustomerArrearListEntity.ItemListBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, CustomerArrearListEntity.ItemListBean item) {
    helper.setText(R.id.tv_drawer_name, item.getCustomerName());

    helper.setText(R.id.tv_arrear, NumberUtils.formatTwoDecimals(item.getArrear()));
    // The repayment value is turned into text, cut to at most eight characters and parsed as a
    // long before date formatting, e.g. 1234567890 becomes 12345678; leading characters that are
    // not digits make parseLong throw NumberFormatException.
    String repayment = String.valueOf(item.getRepayment());
    if (repayment.length() > 8) {
      repayment = repayment.substring(0, 8);
    }
    helper.setText(R.id.tv_time, DateUtils.getInstance().formatDate(Long.parseLong(repayment)));
    helper.setText(R.id.tv_content, item.getSalesmanName());
  }


}
