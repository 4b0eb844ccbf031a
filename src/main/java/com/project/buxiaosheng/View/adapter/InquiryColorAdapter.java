/*
 * Shows each handled item as a row with its product color name and its number in the stock text
 * view. The number is passed straight to setText without formatting. The adapter holds no state
 * and uses whatever row layout the caller supplies.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HandleDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class InquiryColorAdapter extends BaseQuickAdapter<HandleDetailEntity.ItemListBean, BaseViewHolder> {

    public InquiryColorAdapter(int layoutResId, @Nullable List<HandleDetailEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HandleDetailEntity.ItemListBean item) {
        helper.setText(R.id.color_name_tv, item.getProductColorName());
        helper.setText(R.id.stock_tv, item.getNumber());
    }
}
