/*
 * Shows the products of a color card detail read-only, one numbered row each, with the product
 * name in the auto_text view.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ColorCardDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ColorCardDetailProductAdapter extends BaseQuickAdapter<ColorCardDetailEntity.ProductListBean, BaseViewHolder> {
    public ColorCardDetailProductAdapter(int layoutResId, @Nullable List<ColorCardDetailEntity.ProductListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ColorCardDetailEntity.ProductListBean item) {
        // Rows are numbered from 1 by layout position; for example, position 2 shows 3.
        helper.setText(R.id.tv_p_name, "品名" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.auto_text, item.getProductName());
    }
}
