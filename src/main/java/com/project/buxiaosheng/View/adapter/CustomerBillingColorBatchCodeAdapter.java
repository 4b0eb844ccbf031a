/*
 * Binds one piece value of a batch: the value formatted to two decimals and, when present, its pin
 * number.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerBillingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class CustomerBillingColorBatchCodeAdapter extends BaseQuickAdapter<CustomerBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean.JsonArrayBean.StockDetailInfoBean, BaseViewHolder> {


    public CustomerBillingColorBatchCodeAdapter(@Nullable List<CustomerBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean.JsonArrayBean.StockDetailInfoBean> data) {
        super(R.layout.item_customer_billing_color_batch_code, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean.JsonArrayBean.StockDetailInfoBean item) {

        // setGone takes a visible flag, so tv_machine_number is shown only when getPinNumber is
        // non-empty. It is gone when the pin number is null or empty, which also clears the label
        // on a recycled row.
        helper.setText(R.id.tv_name_number,
                NumberUtils.formatTwoDecimals(item.getValue()))
                .setText(R.id.tv_machine_number, item.getPinNumber())
                .setGone(R.id.tv_machine_number, !TextUtils.isEmpty(item.getPinNumber()));
    }
}
