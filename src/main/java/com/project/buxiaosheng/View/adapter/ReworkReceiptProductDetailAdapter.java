/*
 * Top level of the rework detail hierarchy: each reworked product row shows its name and unit and
 * hosts a nested list of its colors, which in turn host batches and code values.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkReceiptProductDetailAdapter extends BaseQuickAdapter<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean, BaseViewHolder> {
    public ReworkReceiptProductDetailAdapter(int layoutResId, @Nullable List<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean item) {
        // A space separates name and unit here; for example, Cotton with unit kg shows Cotton
        // (kg).
        helper.setText(R.id.tv_product, String.format("%s (%s)", item.getProductName(), item.getUnitName()));

        RecyclerView rv_color = (RecyclerView) helper.getView(R.id.rv_product_color);
        rv_color.setNestedScrollingEnabled(false);
        // Each bind creates a color adapter for this product's color array and attaches it to the
        // row's inner RecyclerView.
        ReworkReceiptProductColorDetailAdapter adapter = new ReworkReceiptProductColorDetailAdapter(R.layout.item_rework_product_color_detail, item.getColorArray());
        adapter.bindToRecyclerView(rv_color);
    }
}
