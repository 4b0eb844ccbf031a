/*
 * Shows each refunded product with its name, quantities and amounts, and nests a vertical list of
 * its colour entries bound by FactoryRefundProductChildAdapter, which nests a grid of value cells
 * in turn. Every bind builds the nested lists anew from the bound entity.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryRefundProductDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class FactoryRefundProductAdapter extends BaseQuickAdapter<FactoryRefundProductDetailEntity, BaseViewHolder> {
  public FactoryRefundProductAdapter(int layoutResId, @Nullable List<FactoryRefundProductDetailEntity> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, FactoryRefundProductDetailEntity item) {
    helper.setText(R.id.tv_product_name, "品名："+item.getProductName());
    // The settlement number fills both this prefixed label and the goods number label, each
    // formatted to two decimals.
    helper.setText(R.id.tv_number, "数量："+NumberUtils.formatTwoDecimals(item.getSettlementNum()));
    helper.setText(R.id.tv_total_amount, item.getTotal());
    helper.setText(R.id.tv_refund_number, NumberUtils.formatTwoDecimals(item.getOutNumber()));
    helper.setText(R.id.tv_refund_amount, NumberUtils.formatTwoDecimals(item.getRefundAmount()));
    helper.setText(R.id.tv_goods_number, NumberUtils.formatTwoDecimals(item.getSettlementNum()));
    RecyclerView rvChild = helper.getView(R.id.rv_child);
    // A new layout manager and child adapter are created on each bind, so a recycled row drops the
    // previous product's nested list.
    rvChild.setLayoutManager(new LinearLayoutManager(mContext));
    // The colour list is read from mData at the holder's layout position rather than from item.
    FactoryRefundProductChildAdapter adapter = new FactoryRefundProductChildAdapter(R.layout.adapter_factory_refund_product_child, mData.get(helper.getLayoutPosition()).getColorList());
    adapter.bindToRecyclerView(rvChild);
  }
}
