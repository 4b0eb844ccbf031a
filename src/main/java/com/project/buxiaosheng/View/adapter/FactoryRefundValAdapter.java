/*
 * Renders one value cell of a refund colour entry: the value as given, plus the pin number in
 * brackets when it has one.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryRefundProductDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class FactoryRefundValAdapter extends BaseQuickAdapter<FactoryRefundProductDetailEntity.ColorListBean.ValListBean, BaseViewHolder> {
  public FactoryRefundValAdapter(int layoutResId, @Nullable List<FactoryRefundProductDetailEntity.ColorListBean.ValListBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, FactoryRefundProductDetailEntity.ColorListBean.ValListBean item) {
    helper.setText(R.id.tv_val, item.getValue());
    TextView tvPin = helper.getView(R.id.tv_pin);
    // TextUtils.isEmpty is true for null or "", which hides the pin label; both branches set
    // visibility so a recycled cell never keeps the last item's state. A pin number of 3 shows as
    // "(3)".
    if(TextUtils.isEmpty(item.getPinNumer())){
      tvPin.setVisibility(View.GONE);
    }else {
      tvPin.setVisibility(View.VISIBLE);
      tvPin.setText(String.valueOf("(" + item.getPinNumer() + ")"));
    }
  }
}
