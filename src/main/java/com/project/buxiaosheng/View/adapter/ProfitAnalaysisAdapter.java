/*
 * Fills one row per customer in a profit analysis detail. It shows the customer name, the outgoing
 * quantity, turnover, cost, the getMaori value in tv_profit_money, and the creation time. The four
 * numeric values pass through NumberUtils.formatTwoDecimals before display, while the name and
 * time are shown as they are.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProfitAnalysisDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProfitAnalaysisAdapter extends BaseQuickAdapter<ProfitAnalysisDetailEntity.NalysiListBean, BaseViewHolder> {

    public ProfitAnalaysisAdapter(int layoutResId, @Nullable List<ProfitAnalysisDetailEntity.NalysiListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProfitAnalysisDetailEntity.NalysiListBean entity) {
        holder.setText(R.id.tv_customer_name, entity.getCustomerName());
        holder.setText(R.id.tv_number, NumberUtils.formatTwoDecimals(entity.getOutNumber()));
        holder.setText(R.id.tv_sale_money, NumberUtils.formatTwoDecimals(entity.getTurnover()));
        holder.setText(R.id.tv_cost_money, NumberUtils.formatTwoDecimals(entity.getCost()));
        holder.setText(R.id.tv_profit_money, NumberUtils.formatTwoDecimals(entity.getMaori()));
        holder.setText(R.id.tv_time, entity.getCreateTime());
    }
}
