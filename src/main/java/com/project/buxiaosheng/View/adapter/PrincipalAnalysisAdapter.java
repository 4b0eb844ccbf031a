/*
 * Fills one shared report row per product-customer-colour entry with its name, number, count,
 * turnover, margin and rate.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductCustomerColorEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class PrincipalAnalysisAdapter extends BaseQuickAdapter<ProductCustomerColorEntity, BaseViewHolder> {

    public PrincipalAnalysisAdapter(@Nullable List<ProductCustomerColorEntity> data) {
        super(R.layout.item_report, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCustomerColorEntity item) {
        // The count is prefixed with "条数". The doubled percent in the format prints a literal
        // percent sign after the rate, so a rate of 12.5 shows as "12.5%".
        helper.setText(R.id.name, item.getName())
                .setText(R.id.number, item.getNumber())
                .setText(R.id.quantity, String.format("条数%s", item.getTotal() + ""))
                .setText(R.id.income, item.getTurnover())
                .setText(R.id.profit, item.getMaori())
                .setText(R.id.gains, String.format("%s%%", item.getRate()))
        ;
    }
}
