/*
 * Renders one row of product sales analysis: name, quantity, piece count, turnover at two
 * decimals, gross profit and rate. The profit block is shown only when the user's role type is 1,
 * because setGone hides the view when passed false.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductAnalysisDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductAnalysisDetailAdapter extends BaseQuickAdapter<ProductAnalysisDetailEntity, BaseViewHolder> {

    public ProductAnalysisDetailAdapter(int layoutResId, @Nullable List<ProductAnalysisDetailEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductAnalysisDetailEntity item) {
        helper.setText(R.id.tv_name, item.getProductName())
                .setText(R.id.tv_num,item.getNumber())
                .setText(R.id.tv_item,item.getTotal() + "条")
                .setText(R.id.tv_turnover, NumberUtils.formatTwoDecimals(item.getTurnover()))
                .setText(R.id.tv_profit, item.getMaori())
                .setText(R.id.tv_turn_over,item.getRate() + "%");

        helper.setGone(R.id.ll_profit,UserManager.getInstance().getRoleType(mContext) == 1);

    }
}
