/*
 * Binds one item line of a not-yet-shipped order: product, colour, quantity, unit and, when
 * allowed, price.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SimpleNotOutDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class CustomerProductAdapter extends BaseQuickAdapter<SimpleNotOutDetailEntity.ItemListBean, BaseViewHolder> {

    /**
     * Set at construction and applied to every row; false hides the price view.
     */
    boolean isShow;

    /**
     * The caller picks the layout, which must hold the tv_remark, tv_color, tv_number, tv_price
     * and tv_unit views.
     */
    public CustomerProductAdapter( int layoutResId,  @Nullable List<SimpleNotOutDetailEntity.ItemListBean> data, boolean isShow) {
        super(layoutResId, data);
        this.isShow = isShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleNotOutDetailEntity.ItemListBean item) {
        helper.setText(R.id.tv_remark,item.getProductName());
        helper.setText(R.id.tv_color,item.getProductColorName());
        helper.setText(R.id.tv_number,NumberUtils.formatTwoDecimals(item.getNumber()));
        helper.getView(R.id.tv_price).setVisibility(isShow?View.VISIBLE:View.GONE);
        // The price text is filled whether or not its view is shown.
        helper.setText(R.id.tv_price,NumberUtils.formatTwoDecimals(item.getPrice()));
        helper.setText(R.id.tv_unit,item.getUnitName());
    }
}
