/*
 * Shows per-customer conversion figures from ColorRateIndexEntity in one row each: the customer
 * name, the color number, the sheet cloth figure and the rate as a percentage.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ColorRateIndexEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ColorCustomerConversionDetailAdapter extends BaseQuickAdapter<ColorRateIndexEntity.CustomerPanelListBean, BaseViewHolder> {
    public ColorCustomerConversionDetailAdapter(int layoutResId, @Nullable List<ColorRateIndexEntity.CustomerPanelListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorRateIndexEntity.CustomerPanelListBean item) {
        helper.setText(R.id.tv_drawer_name, item.getCustomerName());
        // Both numeric figures are turned into text with String.valueOf before being set.
        helper.setText(R.id.tv_order_number, String.valueOf(item.getColorNumber()));
        helper.setText(R.id.tv_sheet_cloth, String.valueOf(item.getSheetCloth()));
        // The rate is shown as is with a percent sign appended, for example 12.5 shows as 12.5%,
        // so it is not multiplied by 100 here.
        helper.setText(R.id.tv_conversion_rate, item.getRate() + "%");
    }
}
