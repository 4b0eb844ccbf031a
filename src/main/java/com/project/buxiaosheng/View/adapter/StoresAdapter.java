/*
 * Lists store entries and reports taps on each row's edit area with that row's position. The
 * string item itself is not shown by this adapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import com.project.buxiaosheng.R;

public class StoresAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnEditClickListener onEditClick;

    public StoresAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public void setOnEditClick(OnEditClickListener onEditClick) {
        this.onEditClick = onEditClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The handler reads the layout position when tapped, so it reports the row's current
        // position even after items above it move.
        helper.getView(R.id.ll_edit).setOnClickListener(v -> {
            if (onEditClick != null) {
                onEditClick.onEdit(helper.getLayoutPosition());
            }
        });


    }

    /**
     * Receives the adapter position of the row whose edit area was tapped.
     */
    public interface OnEditClickListener {

        void onEdit(int position);

    }
}
