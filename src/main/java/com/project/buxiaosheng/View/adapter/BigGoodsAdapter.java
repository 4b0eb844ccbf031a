package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HomeGoodsListEntity;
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
        helper.setText(2131232154,item.getProductName());
        // The quantity uses formatQuantity, while the price below uses formatNumber.
        helper.setText(2131232169, NumberUtils.formatTwoDecimals(item.getNumber()));
        // The total is shown as raw text, without number formatting.
        helper.setText(2131232451,String.valueOf(item.getProductTotal()));
        helper.setText(2131232242,NumberUtils.formatTwoDecimals(item.getProductPrice()));
    }

}
