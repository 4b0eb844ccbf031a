/*
 * Shows one product line inside a sales-progress order card as a name, unit and color summary, a
 * piece count and a quantity with its unit. It uses the fixed item_salesprogress_product layout.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SalesProgressEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class SaleProgressProductAdapter extends BaseQuickAdapter<SalesProgressEntity.ProductInfoListBean, BaseViewHolder> {

    public SaleProgressProductAdapter(@Nullable List<SalesProgressEntity.ProductInfoListBean> data) {
        super(R.layout.item_salesprogress_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesProgressEntity.ProductInfoListBean item) {
        // For example, name "Cotton", unit "kg", color "Red", total 3 and number 5 produce
        // "Cotton(kg) / Red", "3条" and "5kg".
        helper.setText(R.id.tv_product_info, String.format("%s(%s) / %s", item.getProductName(), item.getUnitName(), item.getColorName()))
                .setText(R.id.tv_item_count, String.format("%s条", item.getTotal()))
                .setText(R.id.tv_item_quantity, String.format("%s%s", item.getNumber(), item.getUnitName()));
    }
}
