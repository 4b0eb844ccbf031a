/*
 * Shows one warehouse per row with a two-character badge, the full name and four totals (rice,
 * code, kg and cost amount). Each number is turned into a string with String.valueOf and then
 * formatted by NumberUtils.formatMoney.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StockCostEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class StockCostAdapter extends BaseQuickAdapter<StockCostEntity.ItemListBean, BaseViewHolder> {

    public StockCostAdapter(int layoutResId, @Nullable List<StockCostEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockCostEntity.ItemListBean item) {
        String houseName = item.getHouseName();
        // houseName must be non-null here because length() is called without a check; names of up
        // to two characters are shown whole.
        if(houseName.length() > 2){
            helper.setText(R.id.tv_stock_name, houseName.substring(0,2));
        }else {
            helper.setText(R.id.tv_stock_name, houseName);
        }

        helper.setText(R.id.tv_house_name_text, houseName);

        // The cost column is formatted the same way as the three stock columns below.
        helper.setText(R.id.tv_rice, NumberUtils.formatMoney(String.valueOf(item.getRice())));
        //码
        helper.setText(R.id.tv_code, NumberUtils.formatMoney(String.valueOf(item.getCode())));
        //公斤
        helper.setText(R.id.tv_kg, NumberUtils.formatMoney(String.valueOf(item.getKg())));
        //成本
        helper.setText(R.id.tv_cb_value, NumberUtils.formatMoney(String.valueOf(item.getCostAmount())));
    }
}
