/*
 * Lists past prices for a product, one row per record with time, customer, price, colour, unit and
 * order kind.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.BillHistoryPriceEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class BillingHistoryPriceAdapter extends BaseQuickAdapter<BillHistoryPriceEntity, BaseViewHolder> {
    public BillingHistoryPriceAdapter(@Nullable List<BillHistoryPriceEntity> data) {
        super(R.layout.item_billing_history_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillHistoryPriceEntity item) {
        helper.setText(R.id.tvTime, item.getCreateTime())
                .setText(R.id.customerName, item.getCustomerName())
                .setText(R.id.tvPrice, item.getPrice())
                .setText(R.id.type, item.getSingleType() == 0 ? "大货" : "板布")
                .setText(R.id.productColor, item.getColorName())
                .setText(R.id.unit, item.getUnitName());
    }
}
