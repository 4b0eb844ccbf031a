/*
 * Fills one statistics row with the formatted creation date, product name, factory name, number,
 * unit price and total amount of an item.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryStatisticsEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;

import java.util.List;

public class FactoryStatisticalAdapter extends BaseQuickAdapter<FactoryStatisticsEntity.ItemListBean, BaseViewHolder> {

  public FactoryStatisticalAdapter(int layoutResId, @Nullable List<FactoryStatisticsEntity.ItemListBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, FactoryStatisticsEntity.ItemListBean item) {
    // Only the creation time goes through the shared DateUtils instance; the other fields are set
    // as the entity returns them. The BaseViewHolder setters return the holder, which allows the
    // chain.
    helper.setText(R.id.tv_date, DateUtils.getInstance().formatDate(item.getCreateTime()))
          .setText(R.id.tv_product_name, item.getProductName())
          .setText(R.id.tv_factory_name, item.getFactoryName())
          .setText(R.id.tv_amount, item.getNumber())
          .setText(R.id.tv_unit_price, item.getPrice())
          .setText(R.id.tv_total_price, item.getAmount());
  }
}
