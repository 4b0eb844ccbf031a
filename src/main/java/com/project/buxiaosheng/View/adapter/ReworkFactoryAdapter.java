/*
 * Binds each rework factory entity to a list row by writing its factory name into the row's text
 * view, with the layout and starting list handed straight to BaseQuickAdapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkFactoryEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkFactoryAdapter extends BaseQuickAdapter<ReworkFactoryEntity, BaseViewHolder> {

    public ReworkFactoryAdapter(int layoutResId, @Nullable List<ReworkFactoryEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReworkFactoryEntity item) {
        helper.setText(R.id.factoryName, item.getFactoryName());
    }
}
