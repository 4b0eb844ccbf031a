/*
 * Shows plain strings one per row in the tvType view of the caller's layout; the list items are
 * the label texts themselves.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;

import java.util.List;

public class HorizontalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HorizontalAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvType, item);
    }
}
