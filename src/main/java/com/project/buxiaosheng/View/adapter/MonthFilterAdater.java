/*
 * Shows each FilterItem's name in one text view and marks it selected from the item's flag. The
 * adapter holds no selection logic, so choosing an entry means changing the flags and refreshing.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api2.FilterItem;

import java.util.List;

public class MonthFilterAdater extends BaseQuickAdapter<FilterItem, BaseViewHolder> {
    public MonthFilterAdater(int layoutResId, @Nullable List<FilterItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterItem item) {
        TextView tvFilterTime = helper.getView(R.id.tv_filter_time);
        tvFilterTime.setText(item.getName());
        tvFilterTime.setSelected(item.isSelect());
    }
}
