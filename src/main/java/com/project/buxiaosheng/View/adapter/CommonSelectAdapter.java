/*
 * Binds selectable options to tag views and reports taps through its own one-argument listener
 * rather than the base adapter's item-click mechanism. The adapter only shows each option's
 * selected flag; changing the flags and refreshing is left to whoever receives the click.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api2.OptionItem;

import java.util.List;

public class CommonSelectAdapter extends BaseQuickAdapter<OptionItem, BaseViewHolder> {

    /**
     * Held apart from the base class listener; the setter below overloads the base setter by
     * parameter type.
     */
    private CommonSelectAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(CommonSelectAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CommonSelectAdapter(int layoutResId, @Nullable List<OptionItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionItem item) {
        TextView tvTag = helper.getView(R.id.tv_tag);
        tvTag.setText(item.getText());
        tvTag.setSelected(item.isSelect());
        tvTag.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read when the tap happens rather than captured at bind time, so
                // it stays current if rows move.
                onItemClickListener.onItemClick(helper.getLayoutPosition());
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
