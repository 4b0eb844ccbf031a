/*
 * Draws each label of a batch as a tile showing its label number, passed through
 * NumberUtils.formatWithDecimals with 1, with its selected state taken from the item. Background
 * and text colour are fixed for every label, so only the selected flag differs between items.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.OrderTrackingOutProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ModifyNumChildAdapter extends BaseQuickAdapter<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean.ItemListBean, BaseViewHolder> {

    public ModifyNumChildAdapter(int layoutResId, @Nullable List<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean.ItemListBean item) {
        TextView textView = helper.getView(R.id.tv_label);
        // Set on every bind so a recycled tile does not keep another label's state.
        textView.setSelected(item.isSelect());
        textView.setText(NumberUtils.formatWithDecimals(1,item.getLabelNumber()));
        textView.setBackgroundResource(R.drawable.shape_fill_yellow);
        textView.setTextColor(ContextCompat.getColor(mContext,R.color.appColor_1_100));
    }
}
