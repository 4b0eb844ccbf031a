/*
 * Binds each product into a row that shows its name, alias and group name, with no state or
 * listeners of its own.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * @package：com.project.buxiaosheng.View.adapter
 */
public class SelectProductAdapter extends BaseQuickAdapter<FunProductListEntity, BaseViewHolder> {

    public SelectProductAdapter(int layoutResId, @Nullable List<FunProductListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunProductListEntity item) {
        helper.setText(R.id.tv_content, item.getName());
        // Unlike SelectProductWithAliasAdapter, which uses the same entity, this row has no
        // factory product name.
        helper.setText(R.id.tv_alias, item.getAlias());
        helper.setText(R.id.tv_class, item.getGroupName());
    }
}
