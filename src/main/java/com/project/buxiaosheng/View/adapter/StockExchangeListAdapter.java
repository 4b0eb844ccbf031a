/*
 * Binds each stock conversion record to a list row showing operator, product, source and target
 * warehouse and creation date. The operator name is cut down before display, and the timestamp
 * goes through the shared DateUtils instance.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StockConvertListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;

import java.util.List;

public class StockExchangeListAdapter extends BaseQuickAdapter<StockConvertListEntity, BaseViewHolder> {


    public StockExchangeListAdapter(int layoutResId, @Nullable List<StockConvertListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockConvertListEntity item) {

        String name = item.getOperator();
        // Names longer than three characters keep only the first three. A six-character name such
        // as "ABCDEF" shows as "ABC", and shorter names are shown whole.
        if (name.length() > 3) {
            helper.setText(R.id.tv_name, name.substring(0,3));
        }else {
            helper.setText(R.id.tv_name, name);
        }
        helper.setText(R.id.tv_product_name, item.getProductName());
        helper.setText(R.id.tv_out_house, item.getOutHouseName());
        helper.setText(R.id.tv_into_house, item.getIntoHouseName());
        // createTime is passed to DateUtils.formatDate, so the row shows its formatted result and
        // not the raw value.
        helper.setText(R.id.tv_date, DateUtils.getInstance().formatDate(item.getCreateTime()));
    }
}
