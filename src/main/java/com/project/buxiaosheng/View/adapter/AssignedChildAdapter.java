/*
 * Fills one grid cell with a colour name and its quantity from a product's item list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StoreProductListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class AssignedChildAdapter extends BaseQuickAdapter<StoreProductListEntity.ItemListBean, BaseViewHolder> {
    public AssignedChildAdapter(int layoutResId, @Nullable List<StoreProductListEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreProductListEntity.ItemListBean item) {
        holder.setText(R.id.tv_color_name,item.getProductColorName());
        // Converting to a String keeps the call on the text overload; an int passed directly would
        // be read as a string resource id.
        holder.setText(R.id.tv_number,String.valueOf(item.getNumber()));
    }
}
