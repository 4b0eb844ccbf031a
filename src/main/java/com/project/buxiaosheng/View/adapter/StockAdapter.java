/*
 * Shows one warehouse per row with a short badge from its name, the full name, and three stock
 * totals passed through NumberUtils.formatTwoDecimals. The badge uses at most the first two
 * characters of the name.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseStockIndexEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class StockAdapter extends BaseQuickAdapter<HouseStockIndexEntity.ItemListBean, BaseViewHolder> {

    public StockAdapter(int layoutResId, @Nullable List<HouseStockIndexEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseStockIndexEntity.ItemListBean item) {
        String houseName = item.getHouseName();
        // A null or empty name leaves the badge text unchanged, while tv_house_name_text is still
        // set with that value.
        if (!TextUtils.isEmpty(houseName)) {
            // Names longer than two characters are cut to their first two, so a four-character
            // name shows only its first two characters in the badge.
            if (houseName.length() > 2) {
                helper.setText(R.id.tv_stock_name, houseName.substring(0, 2));
            }else{
                helper.setText(R.id.tv_stock_name, houseName);
            }
        }

        helper.setText(R.id.tv_house_name_text, houseName);

        helper.setText(R.id.tv_rice, NumberUtils.formatTwoDecimals(item.getRice()));
        //码
        helper.setText(R.id.tv_code, NumberUtils.formatTwoDecimals(item.getCode()));
        //公斤
        helper.setText(R.id.tv_kg, NumberUtils.formatTwoDecimals(item.getKg()));
    }
}
