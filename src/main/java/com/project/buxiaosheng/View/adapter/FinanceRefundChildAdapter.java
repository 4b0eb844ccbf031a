/*
 * Binds one colour entry of a return order like the order child adapter, but reads price and cost
 * switches from the host activity to decide which price labels show. mContext must be a
 * FinanceReturnOrderDetailActivity, or the casts throw ClassCastException. The batch label and
 * value grid are bound regardless of the switches.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FinanceOrderProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.FinanceReturnOrderDetailActivity;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class FinanceRefundChildAdapter extends BaseQuickAdapter<FinanceOrderProductEntity.ColorListBean, BaseViewHolder> {
  public FinanceRefundChildAdapter(int layoutResId, @Nullable List<FinanceOrderProductEntity.ColorListBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, FinanceOrderProductEntity.ColorListBean item) {
    helper.setText(R.id.tv_product_color, item.getProductColorName());
    RecyclerView rvChild = helper.getView(R.id.rv_child);
    GridLayoutManager manager = new GridLayoutManager(mContext, 5);
    rvChild.setLayoutManager(manager);
    FinanceOrderProductXimaAdapter adapter = new FinanceOrderProductXimaAdapter(R.layout.item_simple_item, item.getValList());
    adapter.bindToRecyclerView(rvChild);
    helper.setText(R.id.tv_unit, item.getUnitName());
    helper.setText(R.id.tv_total_amount, item.getTotal() + "");
    helper.setText(R.id.tv_price, NumberUtils.formatTwoDecimals(item.getPrice()));
    // With the price switch off, both the price and the bracketed price are hidden whatever the
    // cost switch says.
    if (((FinanceReturnOrderDetailActivity) mContext).isPriceEnabled()) {
      helper.getView(R.id.tv_price).setVisibility(View.VISIBLE);
      if(TextUtils.isEmpty(item.getCostPrice())&&TextUtils.isEmpty(item.getRealOrderPrice())){
        helper.getView(R.id.tv_pin_price).setVisibility(View.GONE);
      }else {
        // The bracketed price needs the price switch on, the cost switch on and a non-empty cost
        // or real order price; the text is set even when the cost switch hides it.
        helper.getView(R.id.tv_pin_price).setVisibility(((FinanceReturnOrderDetailActivity) mContext).isCostEnabled() ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_pin_price, String.format("(%s)",
                TextUtils.isEmpty(item.getCostPrice()) ? item.getRealOrderPrice() : item.getCostPrice()));
      }
    } else {
      // Both labels are set GONE here so a recycled row from a price-enabled state does not keep
      // them showing.
      helper.getView(R.id.tv_price).setVisibility(View.GONE);
      helper.getView(R.id.tv_pin_price).setVisibility(View.GONE);
    }
    // setGone with true shows the batch label, for example "(A12)"; an empty batch number hides
    // it.
    if (!TextUtils.isEmpty(item.getBatchNumber())) {
      helper.setGone(R.id.tv_whole, true);
      helper.setText(R.id.tv_whole, String.format("(%s)", item.getBatchNumber()));
    } else {
      helper.setGone(R.id.tv_whole, false);
    }
  }
}
