/*
 * Binds home-page goods rows: product name, plus number and price formatted to two decimals by
 * NumberUtils. The product total is shown as plain text through String.valueOf.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HomeGoodsListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 功能 : 首页 / 货品查询 商品详情 适配器
 */
public class BigGoodsAdapter extends BaseQuickAdapter<HomeGoodsListEntity.ProductListBean,BaseViewHolder> {

    public BigGoodsAdapter( int layoutResId,@Nullable List<HomeGoodsListEntity.ProductListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsListEntity.ProductListBean item) {
        helper.setText(R.id.tv_name,item.getProductName());
        helper.setText(R.id.tv_number, NumberUtils.formatTwoDecimals(item.getNumber()));
        helper.setText(R.id.tv_total,String.valueOf(item.getProductTotal()));
        helper.setText(R.id.tv_price,NumberUtils.formatTwoDecimals(item.getProductPrice()));
    }

}
