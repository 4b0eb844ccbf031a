/*
 * Binds one colour entry of an order product: colour name, unit, total, two-decimal price, an
 * optional batch number and an optional bracketed price, plus a five-column grid of value cells
 * through FinanceOrderProductXimaAdapter. Each optional label gets its visibility set on both
 * paths, so recycled rows never keep the previous entry's visibility.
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
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class FinanceOrderProductChildAdapter extends BaseQuickAdapter<FinanceOrderProductEntity.ColorListBean, BaseViewHolder> {

  public FinanceOrderProductChildAdapter(int layoutResId, @Nullable List<FinanceOrderProductEntity.ColorListBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, FinanceOrderProductEntity.ColorListBean item) {
    helper.setText(R.id.tv_product_color, item.getProductColorName());
    RecyclerView rvChild = helper.getView(R.id.rv_child);
    // Five value cells per grid row.
    GridLayoutManager manager = new GridLayoutManager(mContext, 5);
    rvChild.setLayoutManager(manager);
    FinanceOrderProductXimaAdapter adapter = new FinanceOrderProductXimaAdapter(R.layout.item_simple_item, item.getValList());
    adapter.bindToRecyclerView(rvChild);
    helper.setText(R.id.tv_unit, item.getUnitName());
    // Concatenating with "" turns the total into text without formatting.
    helper.setText(R.id.tv_total_amount, item.getTotal() + "");
    helper.setText(R.id.tv_price, NumberUtils.formatTwoDecimals(item.getPrice()));
    // In BaseViewHolder, setGone with true makes the view visible and false makes it GONE; a batch
    // number of A12 shows as "(A12)".
    if (!TextUtils.isEmpty(item.getBatchNumber())) {
      helper.setGone(R.id.tv_whole, true);
      helper.setText(R.id.tv_whole, String.format("(%s)", item.getBatchNumber()));
    } else {
      helper.setGone(R.id.tv_whole, false);
    }
    // The bracketed price prefers the cost price and falls back to the real order price. It is
    // hidden only when both are empty. The else branch sets it back to visible, so a
    // recycled row hidden earlier shows again.
    if(TextUtils.isEmpty(item.getCostPrice())&&TextUtils.isEmpty(item.getRealOrderPrice())){
      helper.getView(R.id.tv_pin_price).setVisibility(View.GONE);
    }else {
      helper.getView(R.id.tv_pin_price).setVisibility(View.VISIBLE);
      // With an empty cost price and a real order price of 12.5, the label reads "(12.5)".
      helper.setText(R.id.tv_pin_price, String.format("(%s)",
              TextUtils.isEmpty(item.getCostPrice()) ? item.getRealOrderPrice() : item.getCostPrice()));
    }
  }

}
