/*
 * Binds a plain list of strings to a popup list, one string per row, in the text_view of the
 * layout given to the constructor.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;

import java.util.List;

public class OperationPopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OperationPopAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text_view, item);
    }
}
