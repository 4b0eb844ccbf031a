/*
 * Shows each flaw entity's name as one text row in the fixed item_text layout, so callers pass
 * only the data list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FlawsEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class FlawsAdapter extends BaseQuickAdapter<FlawsEntity, BaseViewHolder> {

    public FlawsAdapter(@Nullable List<FlawsEntity> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlawsEntity item) {
        helper.setText(R.id.tvFlawName, item.getName());
    }
}
