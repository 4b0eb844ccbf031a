/*
 * Binds each product into a row that shows its name, group name, alias and factory product name.
 * It uses the same entity as SelectProductAdapter and differs only in the extra tv_factory field,
 * so the layout passed in must contain that view.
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
public class SelectProductWithAliasAdapter extends BaseQuickAdapter<FunProductListEntity, BaseViewHolder> {

    public SelectProductWithAliasAdapter(int layoutResId, @Nullable List<FunProductListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunProductListEntity item) {
        helper.setText(R.id.tv_content, item.getName());
        helper.setText(R.id.tv_class, item.getGroupName());
        helper.setText(R.id.tv_alias, item.getAlias());
        helper.setText(R.id.tv_factory, item.getFactoryProductName());
    }
}
