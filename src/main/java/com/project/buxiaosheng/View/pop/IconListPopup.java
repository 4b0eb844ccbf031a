/*
 * Shows a fixed-width list of icon entries in a popup and reports the name of the tapped entry
 * through IconSelectListener. Rows are drawn by IconListAdapter and separated by a
 * CustomItemDecoration in the app's line color.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.IconListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.IconListAdapter;
import com.project.buxiaosheng.Widget.CustomItemDecoration;
import com.project.buxiaosheng.util.DensityUtils;

import java.util.List;

public class IconListPopup extends BasePopupWindow {
 
    private List<IconListEntity> list;
    private RecyclerView recyclerView;
    private IconSelectListener listener;

    public IconListPopup(Context context, List<IconListEntity> list) {
        super(context, false);
        this.list = list;
        setupAdapter();
    }

    @Override
    protected void initViews() {
        // The width is 120dp converted to pixels for the device density. The height follows the
        // content, so the popup grows with the number of entries.
        setWidth(DensityUtils.dp2px(context, 120.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); 
        recyclerView = (RecyclerView) findView(R.id.rv_list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_icon_list;
    }

    protected void setupAdapter() {
        // The adapter is kept only as a local. The click lambda receives it back, and entries are
        // looked up in list by position.
        IconListAdapter adapter = new IconListAdapter(list); 
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new CustomItemDecoration(context, ContextCompat.getColor(context, R.color.color_line), 0.5f, 13.0F, 12.0F));
        adapter.setOnItemClickListener((adapter1, view, position) -> onIconItemClick(adapter1, view, position));
    } 

    private void onIconItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the entry's name is reported. With no listener set, taps do nothing.
        if (listener != null) listener.onIconSelected(list.get(position).getName());
    }

    public void setOnItemCLickListener(IconSelectListener listener) {
        this.listener = listener;
    }

    public interface IconSelectListener {
        void onIconSelected(String name);
    }
}
