/*
 * Shows one grid of FilterItem labels where at most one can be selected, and returns the chosen id
 * on confirm. The constructor stores the list and setupList binds the adapter and click handlers,
 * while selectItem edits the shared select flags that onConfirmClick later reads.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.View.adapter.CommonFilterAdapter;
import com.project.buxiaosheng.api2.FilterItem;

import java.util.List;

public class SingleFilterPopup extends BasePopupWindow {
    private TextView confirmView;
    private CommonFilterAdapter adapter;
    private List<FilterItem> items;
    private RecyclerView listView;
    private SelectListener selectListener;

    /**
     * The list is kept by reference, so selection flags set here remain on the caller's FilterItem
     * objects.
     */
    public SingleFilterPopup(Context context, List<FilterItem> items) {
        super(context);
        this.items = items;
        setupList();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.public_menu_dialog_theme);
        confirmView = (TextView) findView(R.id.tv_filter_sub);
        listView = (RecyclerView) findView(R.id.rv_filter_th);
        listView.setLayoutManager(new GridLayoutManager(context, 3));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_product_other_filter;
    }

    protected void setupList() {
        adapter = new CommonFilterAdapter(R.layout.item_filter_label, items);
        adapter.bindToRecyclerView(listView);
        adapter.setOnItemClickListener((adapter1, view, position) -> selectItem(adapter1, view, position));
        confirmView.setOnClickListener(v -> onConfirmClick(v));
    }

    /**
     * Toggles the tapped item and clears all others; tapping the selected item again leaves
     * nothing selected.
     */
    private void selectItem(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < items.size(); i++) {
            if (position == i) {
                items.get(i).setSelect(!items.get(i).isSelect());
            } else {
                items.get(i).setSelect(false);
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Reports the first selected item's id, or -1 when none is selected, and closes the popup
     * whether or not a listener is set.
     */
    private void onConfirmClick(View view) {
        if (selectListener != null) {
            int selectedId = -1;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelect()) {
                    selectedId = items.get(i).getId();
                    break;
                }
            }
            selectListener.onSelect(selectedId);
        }
        dismiss();
    }

    public void setOnSelectListener(SelectListener listener) {
        selectListener = listener;
    }

    public interface SelectListener {
        public void onSelect(int id);
    }
}
