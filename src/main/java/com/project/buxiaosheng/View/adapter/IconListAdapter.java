/*
 * Shows entries in the fixed item_create layout, each as an icon taken from the entity's resource
 * id plus its name.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.IconListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class IconListAdapter extends BaseQuickAdapter<IconListEntity, BaseViewHolder> {

    public IconListAdapter(@Nullable List<IconListEntity> data) {
        super(R.layout.item_create, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IconListEntity item) {
        // The icon value is used directly as an image resource id, so it must refer to an existing
        // drawable.
        helper.setImageResource(R.id.ivIcon, item.getIcon());
        helper.setText(R.id.tvName, item.getName());
    }
}
