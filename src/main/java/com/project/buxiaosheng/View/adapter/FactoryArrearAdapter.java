/*
 * Lists factories with their arrear amount and a repayment date, each bound into a layout supplied
 * by the caller.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryArrearEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class FactoryArrearAdapter extends BaseQuickAdapter<FactoryArrearEntity.ItemListBean, BaseViewHolder> {

    public FactoryArrearAdapter(int layoutResId, @Nullable List<FactoryArrearEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FactoryArrearEntity.ItemListBean item) {

        helper.setText(R.id.tv_name, item.getFactoryName());
        helper.setText(R.id.tv_amount, NumberUtils.formatMoney(item.getArrear()));

        // The value's text is cut to its first eight characters before parsing. For example,
        // "1234567890123" becomes 12345678, which is what the date formatter receives.
        // Long.parseLong throws NumberFormatException if those characters are not all digits.
        String InputTime = String.valueOf(item.getRepayment());
        if (InputTime.length()>8){
            InputTime = InputTime.substring(0,8);
        }
        helper.setText(R.id.tv_creation_time, DateUtils.getInstance().formatDate(Long.parseLong(InputTime)));

    }
}
