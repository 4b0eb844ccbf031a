/*
 * Lists the goods of an advance order: product, color, quantity to two decimals, and unit name.
 * The constructor fixes the row layout, so callers pass only the data list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SimpleNotOutDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 预订单货品列表适配器
 */
public class BeforehandOrderAdapter extends BaseQuickAdapter<SimpleNotOutDetailEntity.ItemListBean,BaseViewHolder> {

    public BeforehandOrderAdapter( @Nullable List<SimpleNotOutDetailEntity.ItemListBean> data) {
        super(R.layout.item_beforehand_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleNotOutDetailEntity.ItemListBean item) {
        helper.setText(R.id.tv_product,item.getProductName());
        helper.setText(R.id.tv_color,item.getProductColorName());
        helper.setText(R.id.tv_number,NumberUtils.formatTwoDecimals(item.getNumber()));
        helper.setText(R.id.tv_unit,item.getUnitName());
    }
}
