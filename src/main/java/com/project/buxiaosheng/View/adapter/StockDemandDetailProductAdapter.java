/*
 * Shows the color name and quantity of each stock need item in two text views.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StockNeedDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class StockDemandDetailProductAdapter extends BaseQuickAdapter<StockNeedDetailEntity.ItemListBean, BaseViewHolder> {

    public StockDemandDetailProductAdapter(int layoutResId, @Nullable List<StockNeedDetailEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockNeedDetailEntity.ItemListBean item) {

        //颜色
        helper.setText(R.id.tv_color_value, item.getProductColorName());
        //数量
        helper.setText(R.id.tv_num_value, String.valueOf(item.getNumber()));
    }
}
