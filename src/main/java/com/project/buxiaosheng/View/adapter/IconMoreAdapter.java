/*
 * Shows more-menu entries as an optional icon plus a title, hiding the icon view when the entity's
 * icon id is 0.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.IconMoreMenuEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class IconMoreAdapter extends BaseQuickAdapter<IconMoreMenuEntity, BaseViewHolder> {


    public IconMoreAdapter(int layoutResId, @Nullable List<IconMoreMenuEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IconMoreMenuEntity item) {
        //图标为0时不展示图标
        if (item.getIcon() != 0) {
            // In this library setGone's boolean means visible, so true shows the view and false
            // sets it to GONE.
            helper.setGone(R.id.ivIcon, true);
            helper.setImageResource(R.id.ivIcon, item.getIcon());
        } else {
            helper.setGone(R.id.ivIcon, false);
        }
        // The title is written into the view with id etNumber.
        helper.setText(R.id.etNumber, item.getTitle());
    }
}
