/*
 * Binds each ProductCustomerColorEntity to one row of the saler_analysis_list_item layout.
 * BaseQuickAdapter calls convert for every row it binds.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductCustomerColorEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 销售员经营情况统计适配器
 */
public class SalerInfoAnalysisAdapter extends BaseQuickAdapter<ProductCustomerColorEntity, BaseViewHolder> {
    public SalerInfoAnalysisAdapter(@Nullable List<ProductCustomerColorEntity> data) {
        super(R.layout.saler_analysis_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCustomerColorEntity item) {
        // The row count gets the 条数 prefix and the rate gets a literal percent sign, because %% in
        // the format escapes it; a rate of 12.5 shows as 12.5%.
        helper.setText(R.id.name, item.getName())
                .setText(R.id.number, item.getNumber())
                .setText(R.id.total, String.format("条数%s", item.getTotal()))
                .setText(R.id.sales, item.getTurnover())
                .setText(R.id.maori, item.getMaori())
                .setText(R.id.rate, String.format("%s%%", item.getRate()));
    }
}
