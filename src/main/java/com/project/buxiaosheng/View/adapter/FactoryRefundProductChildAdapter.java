/*
 * Binds one colour entry of a refunded product: colour name, unit, total and price, then a
 * five-column grid of its value cells through FactoryRefundValAdapter, rebuilt on each bind.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryRefundProductDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class FactoryRefundProductChildAdapter extends BaseQuickAdapter<FactoryRefundProductDetailEntity.ColorListBean, BaseViewHolder> {
  public FactoryRefundProductChildAdapter(int layoutResId, @Nullable List<FactoryRefundProductDetailEntity.ColorListBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, FactoryRefundProductDetailEntity.ColorListBean item) {
    helper.setText(R.id.tv_product_color, item.getProductColorName());
    helper.setText(R.id.tv_unit, item.getUnitName());
    // The total is converted with String.valueOf, while the price below is formatted to two
    // decimals.
    helper.setText(R.id.tv_total_amount, String.valueOf(item.getTotal()));
    helper.setText(R.id.tv_price, NumberUtils.formatTwoDecimals(item.getPrice()));
    RecyclerView rvChild = helper.getView(R.id.rv_child);
    // Five cells per row, so eight values fill one full row and leave three cells on the second.
    GridLayoutManager manager = new GridLayoutManager(mContext, 5);
    rvChild.setLayoutManager(manager);
    // The value list is taken from mData by layout position, not from item.
    FactoryRefundValAdapter adapter = new FactoryRefundValAdapter(R.layout.item_simple_item, mData.get(helper.getLayoutPosition()).getValList());
    adapter.bindToRecyclerView(rvChild);
  }
}
