/*
 * Binds one row of a product list: the product name, two values formatted through NumberUtils, and
 * the product total. It has no click handling and keeps no state beyond the base adapter's data.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HomeGoodsListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class SheetClothAdapter extends BaseQuickAdapter<HomeGoodsListEntity.ProductListBean, BaseViewHolder> {

    public SheetClothAdapter(int layoutResId, @Nullable List<HomeGoodsListEntity.ProductListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeGoodsListEntity.ProductListBean bean) {
        holder.setText(R.id.product_name, bean.getProductName());
        holder.setText(R.id.price, NumberUtils.formatTwoDecimals(bean.getNumber()));
        holder.setText(R.id.number, NumberUtils.formatMoney(bean.getProductPrice()));
        // The total goes through String.valueOf, so no number formatting applies to it.
        holder.setText(R.id.stock_num, String.valueOf(bean.getProductTotal()));
    }

}
