/*
 * Binds each linked order to a row showing a shortened drawer name, the customer, the product, a
 * total count and a price. The printing icon is hidden on every row. The caller supplies the row
 * layout, which must contain every id that convert sets.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.LinkOrderInfoEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionLinkOrderAdapter extends BaseQuickAdapter<LinkOrderInfoEntity.OrderListBean, BaseViewHolder> {

    public ProductionLinkOrderAdapter(int layoutResId, @Nullable List<LinkOrderInfoEntity.OrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkOrderInfoEntity.OrderListBean item) {
        // A null or empty drawer name skips setting the name view entirely.
        if (!TextUtils.isEmpty(item.getDrawerName())) {
            // Names longer than three characters are cut to their first three; a five-character
            // name shows only its first three. substring counts UTF-16 units.
            if (item.getDrawerName().length() > 3) {
                helper.setText(R.id.tv_name, item.getDrawerName().substring(0, 3));
            } else {
                helper.setText(R.id.tv_name, item.getDrawerName());
            }
        }
        helper.getView(R.id.iv_printing).setVisibility(View.GONE);
        helper.setText(R.id.tv_company_name, item.getCustomerName());
        helper.setText(R.id.tv_product_name, item.getProductName());
        // The number is appended as-is after "总数量：". For example, a number of 12 shows "总数量：12".
        helper.setText(R.id.tv_total_count, "总数量：" + item.getNumber());
        // The price is appended after "￥" with no rounding or formatting.
        helper.setText(R.id.tv_amount, "￥" + item.getPrice());
    }
}
