/*
 * Binds customer analysis rows: customer name, number, record total suffixed with 条, turnover with
 * two decimals, the maori value and a rate suffixed with a percent sign.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerAnalysisRateListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class CustomerAnalysisDetailAdapter extends BaseQuickAdapter<CustomerAnalysisRateListEntity, BaseViewHolder> {

    public CustomerAnalysisDetailAdapter(int layoutResId, @Nullable List<CustomerAnalysisRateListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerAnalysisRateListEntity item) {
        helper.setText(R.id.tv_drawer_name, item.getCustomerName())
                .setText(R.id.tv_commodity_name, item.getNumber())
                .setText(R.id.tv_total_num, item.getTotal() + "条")
                .setText(R.id.tv_turnover, NumberUtils.formatTwoDecimals(item.getTurnover()))
                .setText(R.id.tv_maori, item.getMaori())
                .setText(R.id.tv_rate, item.getRate() + "%");
        // The price block is shown only when the user's price permission equals 1 and set to GONE
        // for any other value; its texts are filled above either way.
        helper.setGone(R.id.ll_show_price, UserManager.getInstance().getPricePermission(mContext) == 1);
    }

}
