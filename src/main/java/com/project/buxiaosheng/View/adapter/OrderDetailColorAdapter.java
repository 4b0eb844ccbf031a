/*
 * Binds each procurement detail item to a row with its colour name and quantity.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProcurementProductDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class OrderDetailColorAdapter extends BaseQuickAdapter<ProcurementProductDetailEntity.ItemListBean, BaseViewHolder> {
    public OrderDetailColorAdapter(int layoutResId, @Nullable List<ProcurementProductDetailEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcurementProductDetailEntity.ItemListBean item) {
        helper.setText(R.id.tv_color, item.getProductColorName());
        // The quantity is set as getNumber returns it, with no NumberUtils formatting.
        helper.setText(R.id.number_text_view, item.getNumber());
    }
}
