/*
 * Shows a titled, read-only list of strings in a popup, with the title and items given to the
 * constructor and bound to the views once by setupList.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.View.adapter.ShowListPopAdapter;

import java.util.List;

public class TextListPopup extends BasePopupWindow {
    private TextView titleView;
    private List<String> items;
    private String title;
    private RecyclerView recyclerView;
    private ShowListPopAdapter adapter;

    public TextListPopup(Context context, String title, List<String> items) {
        super(context);
        this.items = items;
        this.title = title;
        setupList();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.public_menu_dialog_theme);
        titleView = (TextView) findView(R.id.tv_title);
        recyclerView = (RecyclerView) findView(R.id.recyclerview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_show_list;
    }

    /**
     * Needs the views from initViews, and nested scrolling is turned off so the list scrolls with
     * its container.
     */
    protected void setupList() {
        titleView.setText(title);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ShowListPopAdapter(items);
        adapter.bindToRecyclerView(recyclerView);
    }
}
