/*
 * Binds each vendor entity's name into the tv_content view of its row; the adapter keeps no state
 * and sets no listeners, so clicks are left to whoever registers them on it.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * @package：com.project.buxiaosheng.View.adapter
 */
public class SelectFactoryAdapter extends BaseQuickAdapter<FunVendorListEntity, BaseViewHolder> {

    public SelectFactoryAdapter(int layoutResId, @Nullable List<FunVendorListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunVendorListEntity item) {
        helper.setText(R.id.tv_content, item.getName());
    }
}
