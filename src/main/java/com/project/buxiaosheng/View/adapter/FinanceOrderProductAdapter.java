/*
 * Shows one ordered product with its name and two-decimal total number, then nests a vertical list
 * of its colour entries bound by FinanceOrderProductChildAdapter with the factory refund child
 * layout.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FinanceOrderProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class FinanceOrderProductAdapter extends BaseQuickAdapter<FinanceOrderProductEntity, BaseViewHolder> {

  public FinanceOrderProductAdapter(int layoutResId, @Nullable List<FinanceOrderProductEntity> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, FinanceOrderProductEntity item) {
    helper.setText(R.id.tv_product_name, "品名："+item.getProductName());
    helper.setText(R.id.tv_number, "数量："+ NumberUtils.formatTwoDecimals(item.getTotalNumber()));
    RecyclerView rvChild = helper.getView(R.id.rv_child);
    // A new manager and child adapter on each bind replace whatever list a recycled row held.
    rvChild.setLayoutManager(new LinearLayoutManager(mContext));
    // Unlike the factory refund adapter, the colour list comes straight from item.
    FinanceOrderProductChildAdapter adapter = new FinanceOrderProductChildAdapter(R.layout.adapter_factory_refund_product_child, item.getColorList());
    adapter.bindToRecyclerView(rvChild);
  }
}
