/*
 * Lists settings groups, each with a title and a nested list of buttons drawn by
 * SettingBtnAdapter. A tap on a button is passed to a single listener as the group's row position
 * and the button's position within that group.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.CustomItemDecoration;

import java.util.List;

public class SettingAdapter extends BaseQuickAdapter<RoleEntity, BaseViewHolder> {

    public interface OnSettingItemClickListener {
        /**
         * father is the group's layout position in this list, and child is the button's position
         * in the group's child list.
         */
        void onItemClick(int father, int child);
    }

    private OnSettingItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnSettingItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SettingAdapter(@Nullable List<RoleEntity> data) {
        super(R.layout.adapter_item_settings, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoleEntity entity) {
        holder.setText(R.id.title_txt, entity.getName());
        RecyclerView recyclerView = holder.getView(R.id.btn_recycler);
        // A new button adapter is bound on every bind, and a null child list gives an empty group.
        SettingBtnAdapter btnAdapter = new SettingBtnAdapter(entity.getChildList());
        btnAdapter.bindToRecyclerView(recyclerView);
        // Adds the decoration once per row's RecyclerView, so a recycled row keeps a single
        // decoration each time it is rebound.
        if (recyclerView.getTag(R.id.btn_recycler) == null) {
            recyclerView.addItemDecoration(new CustomItemDecoration(mContext, Color.parseColor("#EEEEEE"), 0.5f, 44f, 12f));
            recyclerView.setTag(R.id.btn_recycler, Boolean.TRUE);
        }
        btnAdapter.setOnItemClickListener((adapter, view, position) -> {
            // With no listener set, button taps are ignored.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getLayoutPosition(), position);
            }
        });
    }
}
