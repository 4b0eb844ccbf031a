/*
 * Shows per-product conversion figures from ColorRateIndexEntity in one row each: the product
 * name, the color number, the sheet cloth figure and the rate as a percentage.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ColorRateIndexEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ColorProductConversionDetailAdapter extends BaseQuickAdapter<ColorRateIndexEntity.ProductSheetListBean, BaseViewHolder> {
    public ColorProductConversionDetailAdapter(int layoutResId, @Nullable List<ColorRateIndexEntity.ProductSheetListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorRateIndexEntity.ProductSheetListBean item) {
        helper.setText(R.id.tv_drawer_name, item.getProductName());
        // Both numeric figures are turned into text with String.valueOf before being set.
        helper.setText(R.id.tv_order_number, String.valueOf(item.getColorNumber()));
        helper.setText(R.id.tv_sheet_cloth, String.valueOf(item.getSheetCloth()));
        // The rate is appended with a percent sign unchanged, for example 40 shows as 40%, with no
        // scaling applied.
        helper.setText(R.id.tv_conversion_rate, item.getRate() + "%");
    }
}
