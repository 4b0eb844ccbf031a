/*
 * Binds one customer's conversion row: name, the two counts from getSheetCloth and getBigGoods,
 * and the rate with a percent sign.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerConversionRateDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class CustomerConversionDetailAdapter extends BaseQuickAdapter<CustomerConversionRateDetailEntity, BaseViewHolder> {


    /**
     * The caller chooses the layout, which must contain tv_name, tv_limit_conversion,
     * tv_zhidan_conversion and tv_today_number.
     */
    public CustomerConversionDetailAdapter(int layouResId, @Nullable List<CustomerConversionRateDetailEntity> data) {
        super(layouResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerConversionRateDetailEntity item) {
        helper.setText(R.id.tv_name, item.getCustomerName());
        helper.setText(R.id.tv_limit_conversion, String.valueOf(item.getSheetCloth()));
        helper.setText(R.id.tv_zhidan_conversion, String.valueOf(item.getBigGoods()));
        // The rate's string form is followed by "%" through string concatenation.
        helper.setText(R.id.tv_today_number, item.getRate() +"%");
    }
}
