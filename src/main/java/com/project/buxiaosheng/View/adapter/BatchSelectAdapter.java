/*
 * Lists batch strings, each shown as-is in the row's batch text view with no formatting.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import com.project.buxiaosheng.R;

public class BatchSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BatchSelectAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_batch, item);
    }
}
