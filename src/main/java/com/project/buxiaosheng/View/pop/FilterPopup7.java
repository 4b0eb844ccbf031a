/*
 * The constructor body fills the title and list views that initViews finds, so those must already
 * be set when the body runs. Selection is stored as flags on the FilterEntity objects in the
 * caller's own list, so the caller's items are changed in place. Confirm scans the flags, reports
 * one id and dismisses. Reset only clears the flags and keeps the popup open.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.FilterEntity;
import com.project.buxiaosheng.View.adapter.FilterAdapter;
import com.project.buxiaosheng.util.PhotoUtils;

import java.util.List;

/**
 * Side sheet with a title and one single-select list. Confirm reports the chosen item's id, or -1
 * when none is chosen; reset clears the choice.
 */
public class FilterPopup7 extends BasePopupWindow implements View.OnClickListener {
    private TextView titleView;
    private RecyclerView filterRecycler;
    private FilterAdapter filterAdapter;
    private OnItemSelectListener listener;
    private final List<FilterEntity> filterItems;

    /**
     * The item whose id equals selectedId starts selected; any other value, such as -1, selects
     * none.
     */
    public FilterPopup7(Context context, String title, List<FilterEntity> filterItems, int selectedId) {
        super(context);
        this.filterItems = filterItems;
        titleView.setText(title);
        for (FilterEntity item : filterItems) {
            // Every item's flag is rewritten, which clears flags left from an earlier use of the
            // same list. If several items share selectedId, all of them start selected.
            item.setSelect(item.getId() == selectedId);
        }
        filterAdapter = new FilterAdapter(filterItems);
        filterAdapter.bindToRecyclerView(filterRecycler);
        filterAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.PopupRightSlide);
        // The sheet takes three quarters of the screen width and the full height. For example, a
        // width of 1080 gives 810.
        setWidth(PhotoUtils.getScreenWidth(context) * 3 / 4);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        titleView = findView(R.id.tv_title);
        filterRecycler = findView(R.id.rv_filter);
        filterRecycler.setLayoutManager(new LinearLayoutManager(context));
        findView(R.id.tv_reset).setOnClickListener(this);
        findView(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_filter7;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the chosen row clears it, so "none" can be chosen again.
        for (int i = 0; i < filterItems.size(); i++) {
            // All other rows are cleared, so after any tap at most one row stays selected.
            filterItems.get(i).setSelect(i == position && !filterItems.get(i).isSelect());
        }
        filterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                for (FilterEntity item : filterItems) {
                    item.setSelect(false);
                }
                filterAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_confirm:
                // -1 is reported when nothing is flagged. If several items were flagged, the last
                // one in the list wins.
                int selectedId = -1;
                for (FilterEntity item : filterItems) {
                    if (item.isSelect()) {
                        selectedId = item.getId();
                    }
                }
                // The listener runs before dismiss, and the popup dismisses even when no listener
                // is set.
                if (listener != null) {
                    listener.onSelect(selectedId);
                }
                dismiss();
                break;
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onSelect(int id);
    }
}
