/*
 * Top level of the production instruction detail. Each row is a product whose colors are shown by
 * a nested ProductionInstructionColorDetailAdapter, which in turn nests material and image lists.
 * The product name is shown with its unit in parentheses.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionInstructionDetailAdapter extends BaseQuickAdapter<ProductionDetailEntity.DetailArrayBean, BaseViewHolder> {
    public ProductionInstructionDetailAdapter(@Nullable List<ProductionDetailEntity.DetailArrayBean> data) {
        super(R.layout.adapter_production_detail_sample, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionDetailEntity.DetailArrayBean item) {
        helper.setText(R.id.tv_product_name,String.format("%s(%s)",item.getProductName(),item.getUnitName()));
        RecyclerView colorRecycler = (RecyclerView) helper.getView(R.id.recycler_color);
        // A new color adapter is created and bound on every bind, so a recycled row's color list
        // is replaced with the current product's colors.
        ProductionInstructionColorDetailAdapter colorAdapter = new ProductionInstructionColorDetailAdapter(item.getColorArray());
        colorAdapter.bindToRecyclerView(colorRecycler);
    }
}
