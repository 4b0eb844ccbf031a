/*
 * Binds the backflush list, with one row per collected product showing its name, completed
 * quantity and stock-in quantity. Each row also holds a nested list of linked materials drawn by
 * ReverseContactProductAdapter. Rows with three or more materials get an expand control that flips
 * the item's expand flag and rebinds the row, which then shows two materials when collapsed and
 * all of them when expanded. The backflush button passes the row's current position and its item
 * to the BackFlushClickListener.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReverseInitEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ReverseAdapter extends BaseQuickAdapter<ReverseInitEntity.CollectProductListBean, BaseViewHolder> {

    public ReverseAdapter(int layoutResId, @Nullable List<ReverseInitEntity.CollectProductListBean> data) {
        super(layoutResId, data);
    }

    public interface BackFlushClickListener {
        void onBackFlushClick(int position, ReverseInitEntity.CollectProductListBean bean);
    }

    private BackFlushClickListener onBackFlushClickListener;

    public void setOnBackFlushClickListener(BackFlushClickListener onBackFlushClickListener) {
        this.onBackFlushClickListener = onBackFlushClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReverseInitEntity.CollectProductListBean item) {
        helper.setText(R.id.tv_name, item.getProductName());
        // Completed shows numberBefore when it is present, otherwise number, otherwise "0". For
        // example, an empty numberBefore with a number of "3.5" shows 3.5 fixed to two decimals.
        helper.setText(R.id.item_reverse_complete, TextUtils.isEmpty(item.getNumberBefore()) ? (TextUtils.isEmpty(item.getNumber()) ? "0" : NumberUtils.formatWithDecimals(2, item.getNumber())) : NumberUtils.formatWithDecimals(2, item.getNumberBefore()));
        helper.setText(R.id.item_reverse_houseNumber, !TextUtils.isEmpty(item.getHouseNumber()) ? NumberUtils.formatWithDecimals(2, item.getHouseNumber()) : "0");
        if (NumberUtils.toDouble(item.getHouseNumber()) < NumberUtils.toDouble(item.getNumberBefore())) {
            helper.setTextColor(R.id.item_reverse_houseNumber, Color.parseColor("#FF0404"));
        } else {
            helper.setTextColor(R.id.item_reverse_houseNumber, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }
        if (item.getPcmArray() != null) {
            // Two or fewer materials are always shown in full, so the expand control is hidden for
            // them.
            if (item.getPcmArray().size() < 3) {
                helper.setVisible(R.id.item_reverse_expand, false);
            } else {
                helper.setVisible(R.id.item_reverse_expand, true);
                helper.setImageResource(R.id.item_reverse_expand_img, item.isExpand() ? R.mipmap.ic_enlarged : R.mipmap.ic_shrink);
            }
            helper.getView(R.id.item_reverse_expand).setOnClickListener(v -> {
                // The expand flag is stored on the item, so it survives rebinds. Binding the row
                // again sets the icon and the nested list's length.
                item.setExpand(!item.isExpand());
                notifyItemChanged(helper.getLayoutPosition());
            });
        } else {
            helper.setVisible(R.id.item_reverse_expand, false);
        }
        // A new child adapter is built on every bind. A null pcmArray gives it no data; a
        // collapsed row of three or more linked materials lists the first two.
        ReverseContactProductAdapter reverseContactProductAdapter = new ReverseContactProductAdapter(R.layout.item_reverse_content_text,
                item.getPcmArray() != null && item.getPcmArray().size() >= 3 && !item.isExpand() ? item.getPcmArray().subList(0, 2) : item.getPcmArray());
        // bindToRecyclerView sets the fresh child adapter on the row's nested RecyclerView.
        reverseContactProductAdapter.bindToRecyclerView(helper.getView(R.id.item_reverse_list));

        View cancel = helper.getView(R.id.item_reverse_backflush);
        cancel.setOnClickListener(v -> {
            // The position is read at click time; nothing happens if no listener has been set.
            if (onBackFlushClickListener != null)
                onBackFlushClickListener.onBackFlushClick(helper.getLayoutPosition(), item);
        });
    }
}
