/*
 * Full-height filter panel with a multi-select list of caller-supplied items plus two single-pick
 * lists built here, print status with ids 0 to 5 and type with ids 0 to 2. The constructor's
 * arguments seed the starting picks: a comma-separated id string for the caller's items and one
 * int each for print status and type. initData needs the views from initViews, because it sets the
 * title and binds the adapters. Confirm reports the picked ids joined by commas, together with the
 * print status and type or -1, and reset clears only the caller's items.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.FilterEntity;
import com.project.buxiaosheng.View.adapter.FilterAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterPopup3 extends BasePopupWindow implements View.OnClickListener {

    private TextView titleView;
    private TextView resetView;
    private TextView confirmView;
    private RecyclerView filterRecycler;
    private RecyclerView printRecycler;
    private RecyclerView typeRecycler;

    private FilterAdapter filterAdapter;
    private FilterAdapter printAdapter;
    private FilterAdapter typeAdapter;

    private OnFilterSelectListener listener;


    private final List<FilterEntity> printStatusItems = new ArrayList<>();
    private final List<FilterEntity> typeItems = new ArrayList<>();
    private final String title;
    /**
     * The caller's list; its select flags are changed in place.
     */
    private final List<FilterEntity> filterItems;
    /**
     * Comma-separated ids that start out selected, with no spaces, for example "3,7".
     */
    private final String selectedIds;
    /**
     * The id of the print status to show as picked at start; a value outside 0 to 5 starts with
     * none picked.
     */
    private final int printStatus;
    private final int type;

    public FilterPopup3(Context context, String title, List<FilterEntity> filterItems, String selectedIds, int printStatus, int type) {
        super(context);
        this.title = title;
        this.filterItems = filterItems;
        this.selectedIds = selectedIds;
        this.printStatus = printStatus;
        this.type = type;
        initData();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.take_photo_anim);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        titleView = (TextView) findView(R.id.tv_receipt_title);
        resetView = (TextView) findView(R.id.tv_reset);
        confirmView = (TextView) findView(R.id.tv_confirm);
        filterRecycler = (RecyclerView) findView(R.id.rv_栏柜);
        printRecycler = (RecyclerView) findView(R.id.rv_print_status);
        typeRecycler = (RecyclerView) findView(R.id.rv_type);

        resetView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_filter;
    }

    protected void initData() {
        titleView.setText(title);
        // Each entry starts picked only if its id equals the passed printStatus, so at most one
        // entry starts picked.
        printStatusItems.add(new FilterEntity(0, "未打印", printStatus == 0));
        printStatusItems.add(new FilterEntity(1, "已打印", printStatus == 1));
        printStatusItems.add(new FilterEntity(2, "销售未打印", printStatus == 2));
        printStatusItems.add(new FilterEntity(3, "销售已打印", printStatus == 3));
        printStatusItems.add(new FilterEntity(4, "仓库未打印", printStatus == 4));
        printStatusItems.add(new FilterEntity(5, "仓库已打印", printStatus == 5));

        typeItems.add(new FilterEntity(0, "大货", type == 0));
        typeItems.add(new FilterEntity(1, "板布", type == 1));
        typeItems.add(new FilterEntity(2, "送客户板布", type == 2));

        // With an empty or null selectedIds the caller's existing select flags are left as they
        // are; otherwise every item's flag is overwritten.
        if (!TextUtils.isEmpty(selectedIds)) {
            List<String> selectedIdList = Arrays.asList(selectedIds.split(","));
            for (int i = 0; i < filterItems.size(); i++) {
                // This compares whole comma-separated ids, so id 1 does not match when selectedIds
                // is "11,12".
                filterItems.get(i).setSelect(selectedIdList.contains(String.valueOf(filterItems.get(i).getId())));
            }
        }
        filterAdapter = new FilterAdapter(filterItems);
        filterAdapter.bindToRecyclerView(filterRecycler);
        filterAdapter.setOnItemClickListener((adapter, view, position) -> onFilterItemClick(adapter, view, position));
        printAdapter = new FilterAdapter(printStatusItems);
        printAdapter.bindToRecyclerView(printRecycler);
        printAdapter.setOnItemClickListener((adapter, view, position) -> onPrintStatusClick(adapter, view, position));
        typeAdapter = new FilterAdapter(typeItems);
        typeRecycler.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener((adapter, view, position) -> onTypeItemClick(adapter, view, position));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (listener != null) {
                    // Joins picked ids with a trailing comma and then drops the last character, so
                    // ids 3 and 7 give "3,7," and then "3,7"; with nothing picked the string stays
                    // "".
                    StringBuilder ids = new StringBuilder();
                    for (int i = 0; i < filterItems.size(); i++) {
                        if (filterItems.get(i).isSelect()) {
                            ids.append(filterItems.get(i).getId()).append(",");
                        }
                    }
                    if (ids.length() > 0) {
                        ids.delete(ids.length() - 1, ids.length());
                    }
                    // -1 is reported when no print status or type is picked.
                    int printStatus = -1;
                    int type = -1;
                    for (int i = 0; i < printStatusItems.size(); i++) {
                        if (printStatusItems.get(i).isSelect()) {
                            printStatus = printStatusItems.get(i).getId();
                        }
                    }

                    for (int i = 0; i < typeItems.size(); i++) {
                        if (typeItems.get(i).isSelect()) {
                            type = typeItems.get(i).getId();
                        }
                    }
                    listener.onFilterSelected(ids.toString(), printStatus, type);
                    dismiss();
                }
                break;
            // Reset clears only the caller's items; the print status and type picks stay as they
            // were.
            case R.id.tv_reset: {
                for (int i = 0; i < filterItems.size(); i++) {
                    filterItems.get(i).setSelect(false);
                }
                filterAdapter.notifyDataSetChanged();
            }
            break;
        }
    }

    public void setOnItemSelectListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Multi-select: only the tapped row flips, and the other rows keep their state.
     */
    private void onFilterItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < filterItems.size(); i++) {
            if (i == position) {
                filterItems.get(i).setSelect(!filterItems.get(i).isSelect());
            }
        }
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * Single pick with toggle: the tapped status flips and all others are cleared, so at most one
     * is picked.
     */
    private void onPrintStatusClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < printStatusItems.size(); i++) {
            if (i == position) {
                printStatusItems.get(i).setSelect(!printStatusItems.get(i).isSelect());
            } else {
                printStatusItems.get(i).setSelect(false);
            }
        }
        printAdapter.notifyDataSetChanged();
    }

    /**
     * Same single-pick toggle, applied to the type list.
     */
    private void onTypeItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < typeItems.size(); i++) {
            if (i == position) {
                typeItems.get(i).setSelect(!typeItems.get(i).isSelect());
            } else {
                typeItems.get(i).setSelect(false);
            }
        }
        typeAdapter.notifyDataSetChanged();
    }
    /**
     * Receives the comma-joined ids, or "" for none, and the print status and type ids, or -1 for
     * none.
     */
    public interface OnFilterSelectListener {
        void onFilterSelected(String ids, int printStatus, int type);
    }
}
