/*
 * Fills one stock search row with product name, total, formatted stock quantity, unit and
 * warehouse name. The caller supplies the layout, which must contain these view ids.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseSearchEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * Describe:全部库存
 */

public class AllStockAdapter extends BaseQuickAdapter<HouseSearchEntity, BaseViewHolder>{

    public AllStockAdapter(int layoutId, @Nullable List<HouseSearchEntity> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseSearchEntity item) {

        helper.setText(R.id.tv_item_search_stock_product_name, item.getProductName());
        // The total is converted to a string so it appears as text; if it is an int, passing it
        // directly would pick the setText overload that takes a string resource id.
        helper.setText(R.id.tv_item_search_stock_color_no, String.valueOf(item.getTotal()));
        // The stock quantity goes through NumberUtils.formatTwoDecimals before display.
        helper.setText(R.id.tv_item_search_stock_repertory,  NumberUtils.formatTwoDecimals(item.getTotalNumber()));
        helper.setText(R.id.tv_item_search_stock_unit, item.getUnitName());
        helper.setText(R.id.tv_item_search_stock_house_name, item.getHouseName());

    }
}
