/*
 * Shows each string of the list in a single text view of the adapter_item_show_pop layout, with no
 * click handling or state of its own.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;

import java.util.List;

public class ShowListPopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ShowListPopAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_item_show_pop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.content_txt, item);
    }
}
