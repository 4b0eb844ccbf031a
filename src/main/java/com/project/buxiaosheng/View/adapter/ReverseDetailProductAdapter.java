/*
 * Binds the product section of a backflush detail. Each row titles a product with its unit in
 * parentheses and nests a ReverseDetailProductColorAdapter over its procedureCollectItems, which
 * in turn nests the materials for each color.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReverseDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReverseDetailProductAdapter extends BaseQuickAdapter<ReverseDetailEntity.JsonArrayBean, BaseViewHolder> {
    public ReverseDetailProductAdapter(int layoutResId, @Nullable List<ReverseDetailEntity.JsonArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReverseDetailEntity.JsonArrayBean item) {
        helper.setText(R.id.tv_title, item.getProductName() + "(" + item.getUnitName() + ")");
        RecyclerView colorList = helper.getView(R.id.item_reverse_detail_product_color_list);
        // Nested scrolling is off so the color list grows within the row; a new child adapter is
        // built on every bind.
        colorList.setNestedScrollingEnabled(false);
        ReverseDetailProductColorAdapter colorAdapter = new ReverseDetailProductColorAdapter(R.layout.item_reverse_detail_product_color, item.getProcedureCollectItems());
        colorAdapter.bindToRecyclerView(colorList);
    }
}
