/*
 * Fills rows of the fixed home product color layout with a color's name, color total, number and
 * product price.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.GoodsColorEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class HomeColorAdapter extends BaseQuickAdapter<GoodsColorEntity.ProductListBean, BaseViewHolder> {
    public HomeColorAdapter(@Nullable List<GoodsColorEntity.ProductListBean> data) {
        super(R.layout.item_home_produce_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsColorEntity.ProductListBean item) {
        // No formatting is applied here: each getter's value goes straight to setText.
        helper.setText(R.id.tvName, item.getColorName())
                .setText(R.id.tvColorNumber, item.getColorTotal())
                .setText(R.id.tvNumber, item.getNumber())
                .setText(R.id.tvPrice, item.getProductPrice());
    }
}
