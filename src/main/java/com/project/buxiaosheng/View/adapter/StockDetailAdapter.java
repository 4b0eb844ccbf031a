/*
 * Shows one warehouse product summary per row, using the fixed item_stock_product_layout: product
 * name, total count, total quantity formatted to two decimals, and unit name.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseProductListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class StockDetailAdapter extends BaseQuickAdapter<HouseProductListEntity, BaseViewHolder> {
    public StockDetailAdapter(@Nullable List<HouseProductListEntity> data) {
        super(R.layout.item_stock_product_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseProductListEntity item) {
        helper.setText(R.id.tv_product_name, item.getProductName());
        // The count goes through String.valueOf so that setText receives text and not an int,
        // which it would treat as a string resource id.
        helper.setText(R.id.tv_count, String.valueOf(item.getTotal()));
        helper.setText(R.id.tv_stock_number, NumberUtils.formatTwoDecimals(item.getTotalNumber()));
        helper.setText(R.id.tv_unit, item.getUnitName());
    }
}
