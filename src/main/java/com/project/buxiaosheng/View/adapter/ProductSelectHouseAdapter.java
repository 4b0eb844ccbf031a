/*
 * Lists products to pick from, each row showing only the product name in tv_name of a layout
 * supplied by the caller.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QueryProductEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductSelectHouseAdapter extends BaseQuickAdapter<QueryProductEntity, BaseViewHolder> {
    public ProductSelectHouseAdapter(int layoutResId, @Nullable List<QueryProductEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Only the name is bound; the entity's other fields are not read here.
     */
    @Override
    protected void convert(BaseViewHolder helper, QueryProductEntity item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
