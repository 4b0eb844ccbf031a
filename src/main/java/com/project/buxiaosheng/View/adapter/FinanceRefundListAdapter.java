/*
 * Shows one returned product: name, settlement number in two labels, total, label number, refund
 * amount and a nested vertical list of colour entries bound by FinanceRefundChildAdapter. The
 * refund amount shows only while the host FinanceReturnOrderDetailActivity reports prices enabled,
 * so this adapter must run inside that activity.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.RefundyProductListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.FinanceReturnOrderDetailActivity;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class FinanceRefundListAdapter extends BaseQuickAdapter<RefundyProductListEntity, BaseViewHolder> {
  public FinanceRefundListAdapter(int layoutResId, @Nullable List<RefundyProductListEntity> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, RefundyProductListEntity item) {
    helper.setText(R.id.tv_product_name, "品名："+item.getProductName());
    helper.setText(R.id.tv_number, "数量："+NumberUtils.formatTwoDecimals(item.getSettlementNum()));
    // The total is turned into text by concatenation, without two-decimal formatting.
    helper.setText(R.id.tv_total_amount, item.getTotal() + "");
    helper.setText(R.id.tv_refund_amount, NumberUtils.formatTwoDecimals(item.getRefundAmount()));
    // Visibility is set on every bind in both directions, so a recycled row follows the current
    // price switch; the cast fails under any other host.
    helper.getView(R.id.tv_refund_amount).setVisibility(((FinanceReturnOrderDetailActivity) mContext).isPriceEnabled() ? View.VISIBLE : View.GONE);
    // The label number is formatted to two decimals like the other quantities.
    helper.setText(R.id.tv_label_num, NumberUtils.formatTwoDecimals(item.getLabelNum()));
    helper.setText(R.id.tv_goods_number, NumberUtils.formatTwoDecimals(item.getSettlementNum()));
    RecyclerView rvChild = helper.getView(R.id.rv_child);
    rvChild.setLayoutManager(new LinearLayoutManager(mContext));
    // A new child adapter is built on each bind; it reads the same activity switches for its price
    // labels.
    FinanceRefundChildAdapter adapter = new FinanceRefundChildAdapter(R.layout.adapter_factory_refund_product_child, item.getColorList());
    adapter.bindToRecyclerView(rvChild);
  }
}
