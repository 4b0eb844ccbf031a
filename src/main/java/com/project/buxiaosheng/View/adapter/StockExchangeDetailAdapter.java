/*
 * Renders each stock conversion detail entry as a row with a type label, a summary of count and
 * summed quantity, product, colour and remark, plus a nested list of its values. convert first
 * totals the entry's values, then picks the label and count by storage type, then binds a fresh
 * StockExchangeDetailChildAdapter to the row's inner RecyclerView on every bind.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StockConvertDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class StockExchangeDetailAdapter extends BaseQuickAdapter<StockConvertDetailEntity.ListBean, BaseViewHolder> {


    public StockExchangeDetailAdapter(int layoutResId, @Nullable List<StockConvertDetailEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockConvertDetailEntity.ListBean item) {

        // Starts at "0" and adds each value's string through NumberUtils.addPlain, so an empty
        // value list still shows quantity 0.
        String valueSum = "0";

        for (int i = 0; i < item.getValList().size(); i++) {
            valueSum = NumberUtils.addPlain(valueSum, item.getValList().get(i).getValue());
        }

        // Storage type 0 takes the count from the first value's total, or 0 when there are no
        // values. Any other type counts the value entries themselves, so three values give 3.
        if (item.getStorageType() == 0){
            helper.setText(R.id.tv_type, "总码");
            helper.setText(R.id.tv_yard_summary, "(条数 " + (item.getValList().isEmpty() ? 0 : item.getValList().get(0).getTotal()) + " 数量 " + valueSum+")");
        }else {
            helper.setText(R.id.tv_type, "细码");
            helper.setText(R.id.tv_yard_summary, "(条数 " + item.getValList().size() + " 数量 " + valueSum+")");
        }

        helper.setText(R.id.tv_product_name, item.getProductName());
        helper.setText(R.id.tv_color, item.getProductColorName());
        helper.setText(R.id.tv_remark, item.getRemark());

        RecyclerView recyclerView = helper.getView(R.id.rv_list);

        // Nested scrolling is off, so the outer list handles scroll gestures instead of the inner
        // grid of values.
        recyclerView.setNestedScrollingEnabled(false);

        // A new child adapter is built on each bind, so a recycled row always shows the current
        // entry's values and not the previous entry's.
        StockExchangeDetailChildAdapter childAdapter = new StockExchangeDetailChildAdapter(R.layout.item_stock_exchange_detail_child,item.getValList());
        childAdapter.bindToRecyclerView(recyclerView);
    }
}
