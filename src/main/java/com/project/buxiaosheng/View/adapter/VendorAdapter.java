/*
 * Shows a list of vendors by writing each entry's name into the row's tv_vendor_name view, while
 * BaseQuickAdapter inflates the given layout and recycles rows.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.VendorListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class VendorAdapter extends BaseQuickAdapter<VendorListEntity, BaseViewHolder> {
    public VendorAdapter(int layoutResId, @Nullable List<VendorListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VendorListEntity item) {
        // The name is the only field bound; the rest of the entity is not shown.
        helper.setText(R.id.tv_vendor_name, item.getName());
    }
}
