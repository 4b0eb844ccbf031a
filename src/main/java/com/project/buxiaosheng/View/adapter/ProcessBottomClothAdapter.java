/*
 * Read-only list that writes each base-cloth record's product name, color name, total and number
 * into text fields, with no click handling.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseBottomListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProcessBottomClothAdapter extends BaseQuickAdapter<HouseBottomListEntity, BaseViewHolder> {

    public ProcessBottomClothAdapter(@LayoutRes int layoutResId, @Nullable List<HouseBottomListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HouseBottomListEntity item) {
        holder.setText(R.id.tv_code, item.getProductName());
        holder.setText(R.id.tv_color, item.getProductColorName());
        // The total is converted with String.valueOf before display. The number is set as the
        // string the entity returns.
        holder.setText(R.id.tv_total, String.valueOf(item.getTotal()));
        holder.setText(R.id.tv_bottom_number, item.getNumber());
    }
}
