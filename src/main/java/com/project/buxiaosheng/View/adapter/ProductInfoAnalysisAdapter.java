/*
 * Renders one analysis row per entry with a fixed layout: name, quantity, count, turnover, gross
 * profit and rate. The profit block is visible only when the user's role type is 1.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductCustomerColorEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.manager.UserManager;

import java.util.List;

public class ProductInfoAnalysisAdapter extends BaseQuickAdapter<ProductCustomerColorEntity, BaseViewHolder> {


    public ProductInfoAnalysisAdapter(@Nullable List<ProductCustomerColorEntity> data) {
        super(R.layout.adapter_product_info_detail_analysis, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCustomerColorEntity item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_num, item.getNumber())
                .setText(R.id.tv_item, String.format("条数%s", item.getTotal() + ""))
                .setText(R.id.tv_send_num, item.getTurnover())
                .setText(R.id.tv_profit, item.getMaori())
                .setText(R.id.tv_turn_over, String.format("%s%%", item.getRate()));

        helper.setGone(R.id.ll_profit,UserManager.getInstance().getRoleType(mContext) == 1);

    }
}
