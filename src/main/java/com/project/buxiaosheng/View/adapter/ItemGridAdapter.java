/*
 * Binds each ItemListBean to one text cell, showing its value. The select flag drives both the
 * view's selected state and the text colour, white when selected and black_two otherwise.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.MatchHouseProductValEntity;
import com.project.buxiaosheng.R;

import java.util.List;

class ItemGridAdapter extends BaseQuickAdapter<MatchHouseProductValEntity.ItemListBean, BaseViewHolder> {

    public ItemGridAdapter(int layoutResId, @Nullable List<MatchHouseProductValEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchHouseProductValEntity.ItemListBean item) {
        TextView view = helper.getView(R.id.tv_item);
        // The selected state is what a state-based background such as shape_selector_color can
        // react to. The background is reset on every bind, so recycled cells all use the same
        // selector.
        view.setSelected(item.isSelect());
        view.setText(String.valueOf(item.getValue()));
        view.setBackgroundResource(R.drawable.shape_selector_color);
        // The colour is set on both branches because cells are recycled, and a colour left from a
        // selected item would otherwise carry over.
        if (item.isSelect()) {
            view.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            view.setTextColor(ContextCompat.getColor(mContext, R.color.black_two));
        }
    }
}
