/*
 * Shows filter options, with each option's selection reflected in its text view's selected state.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api2.FilterItem;

import java.util.List;

public class CommonFilterAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {
    public CommonFilterAdapter(int layoutResId, @Nullable List<FilterItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterItem item) {
        TextView textView = helper.getView(R.id.tv_item);
        textView.setText(item.getName());
        // Only the view's selected state is set from isSelect; the adapter never changes isSelect
        // itself.
        textView.setSelected(item.isSelect());
    }
}
