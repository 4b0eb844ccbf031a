/*
 * Shows each row exactly as its layout inflates, because convert binds nothing from the string
 * item.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WeavOutBoundAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WeavOutBoundAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
