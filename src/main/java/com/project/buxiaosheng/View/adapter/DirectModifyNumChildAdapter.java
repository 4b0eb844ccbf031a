/*
 * Shows one item's number as a chip in the direct-order modify view, formatted by
 * NumberUtils.formatWithDecimals with 1 as the decimal argument. Every chip gets the same selected
 * state, background and text colour.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class DirectModifyNumChildAdapter extends BaseQuickAdapter<DirectBillingOrderEntity.ProductListBean.ItemListBean, BaseViewHolder> {
    public DirectModifyNumChildAdapter(int layoutResId, @Nullable List<DirectBillingOrderEntity.ProductListBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectBillingOrderEntity.ProductListBean.ItemListBean item) {
        // Selected state, background and text colour are set on each bind without regard to the
        // item, so every row looks the same apart from its number.
        TextView textView = helper.getView(R.id.tv_num);
        textView.setSelected(true);
        textView.setText(NumberUtils.formatWithDecimals(1, item.getShowNumber()));
        textView.setBackgroundResource(R.drawable.shape_f7f8fa_2);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_33));
    }
}
