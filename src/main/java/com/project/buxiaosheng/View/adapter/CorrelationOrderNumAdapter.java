/*
 * Lists shipped orders that can be linked to the current order, each row with a 关联本单 button.
 * Tapping it hands the row's id, order number, customer id and name, drawer id and notice value to
 * the registered listener; nothing happens if none is set.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ShippedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;

import java.util.List;

public class CorrelationOrderNumAdapter extends BaseQuickAdapter<ShippedListEntity, BaseViewHolder> {
  public CorrelationOrderNumAdapter(int layoutResId,
                                    @Nullable List<ShippedListEntity> data) {
    super(layoutResId, data);
  }

  private CorrelationOrderNumAdapter.OnButtonClickListener onButtonClickListener;

  public void setOnButtonClickListener(CorrelationOrderNumAdapter.OnButtonClickListener onButtonClickListener) {
    this.onButtonClickListener = onButtonClickListener;
  }

  @Override
  protected void convert(BaseViewHolder helper, ShippedListEntity item) {
    TextView tvDrawerName = helper.getView(R.id.tv_drawer_name);
    String drawerName = item.getDrawerName();
    // Only the first three characters are shown, e.g. "abcde" gives "abc"; the drawer name must be
    // non-null here because length() is called on it directly.
    if (drawerName.length() > 3) {
      tvDrawerName.setText(drawerName.substring(0, 3));
    } else {
      tvDrawerName.setText(drawerName);
    }
    // tv_order is made visible on every bind before its text is set below.
    helper.getView(R.id.tv_order).setVisibility(View.VISIBLE);
    helper.setText(R.id.tv_correlation, "关联本单")
      .setText(R.id.tv_custom_name, item.getCustomerName())
      .setText(R.id.tv_product, item.getProductName())
      .setText(R.id.tv_number, item.getNumber())
      .setText(R.id.tv_time, DateUtils.getInstance().formatDate(item.getCreateTime()))
      .setText(R.id.tv_order, item.getOrderNo());
    // The click reads the bound item, so each row reports its own order's values.
    helper.getView(R.id.tv_correlation).setOnClickListener(v -> {
      if (onButtonClickListener != null) {
        onButtonClickListener.onButtonClick(item.getId(), item.getOrderNo(), item.getCustomerId(),
          item.getCustomerName(), item.getDrawerId(), item.getNotice());
      }
    });
  }

  public interface OnButtonClickListener {

    /**
     * Parameter names differ from the entity getters: correctedOutOrderNo receives the row id,
     * correctedOutOrderNoStr the order number and drawerCode the drawer id.
     */
    void onButtonClick(long correctedOutOrderNo, String correctedOutOrderNoStr,
                       long customerId, String customerName, int drawerCode, int notice);
  }
}
