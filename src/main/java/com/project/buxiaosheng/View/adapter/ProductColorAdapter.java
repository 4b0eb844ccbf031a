/*
 * Lists product colors, one text view per row filled with the color name.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductColorListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductColorAdapter extends BaseQuickAdapter<ProductColorListEntity, BaseViewHolder> {
    /**
     * The row layout comes from the caller and must contain tv_color_name.
     */
    public ProductColorAdapter(int layoutResId, @Nullable List<ProductColorListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductColorListEntity item) {
        helper.setText(R.id.tv_color_name, item.getName());
    }
}
