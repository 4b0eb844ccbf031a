/*
 * Binds a data board list item by writing the entry's number and name into a layout chosen by the
 * caller, which must contain tv_number and tv_name.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DataBoardSordEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class DataBoardAdapter extends BaseQuickAdapter<DataBoardSordEntity, BaseViewHolder> {

    public DataBoardAdapter(int layouResId, @Nullable List<DataBoardSordEntity> data) {
        super(layouResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBoardSordEntity item) {
        // Both values are set as returned, with no formatting.
        helper.setText(R.id.tv_number, item.getNumber())
                .setText(R.id.tv_name, item.getName());
    }
}
