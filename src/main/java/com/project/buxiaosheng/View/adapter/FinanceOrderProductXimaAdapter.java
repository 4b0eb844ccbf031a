/*
 * Renders one value cell of an order colour entry: the value to two decimals and, when present,
 * the pin number in brackets. FinanceOrderProductChildAdapter and FinanceRefundChildAdapter both
 * use it for their grids.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FinanceOrderProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class FinanceOrderProductXimaAdapter extends BaseQuickAdapter<FinanceOrderProductEntity.ColorListBean.ValListBean, BaseViewHolder> {

  public FinanceOrderProductXimaAdapter(int layoutResId, @Nullable List<FinanceOrderProductEntity.ColorListBean.ValListBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, FinanceOrderProductEntity.ColorListBean.ValListBean item) {
    helper.setText(R.id.tv_val, NumberUtils.formatTwoDecimals(item.getValue()));
    // setGone with true shows the pin label; a null or empty pin number hides it, and both
    // branches run so recycled cells reset.
    if(!TextUtils.isEmpty(item.getPinNumber())){
      helper.setGone(R.id.tv_pin, true);
      helper.setText(R.id.tv_pin, "(" + item.getPinNumber() + ")");
    } else {
      helper.setGone(R.id.tv_pin, false);
    }
  }

}
