/*
 * Shows shelf items as a list in which selected rows are drawn in the highlight color with a
 * visible left bar. A row click marks that item selected and requests a refresh of every row with
 * notifyDataSetChanged. It then reports the item's id and name to the registered listener, if one
 * is set.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ShelvesListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class SelShelveAdapter extends BaseQuickAdapter<ShelvesListEntity.ShelvesItemsBean, BaseViewHolder> {

    /**
     * Null until setOnButtonClickListener is called; clicks still mark and refresh rows when it is
     * null.
     */
    private OnButtonClickListener onButtonClickListener;

    public SelShelveAdapter(@Nullable List<ShelvesListEntity.ShelvesItemsBean> data) {
        super(R.layout.item_item_span, data);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShelvesListEntity.ShelvesItemsBean item) {
        helper.setText(R.id.tv_item_name, item.getName());

        // Both branches set the text color and the bar visibility, so a recycled row never keeps
        // the look of the item it showed before.
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_item_name, ContextCompat.getColor(mContext, R.color.A5C28A));
            helper.getView(R.id.bg_left).setVisibility(View.VISIBLE);
        } else {
            helper.setTextColor(R.id.tv_item_name, ContextCompat.getColor(mContext, R.color.c333333));
            helper.getView(R.id.bg_left).setVisibility(View.GONE);
        }


        // Only this item's flag is set to true; the flags of other items are not cleared here.
        helper.getView(R.id.rl_cell).setOnClickListener(v -> {
            item.setSelect(true);
            notifyDataSetChanged();
            if (onButtonClickListener != null) {
                onButtonClickListener.onButtonClick(item.getId(), item.getName());
            }
        });

    }

    /**
     * Called with the clicked item's id and name after the refresh has been requested.
     */
    public interface OnButtonClickListener {
        void onButtonClick(int id,String name);
    }
}
