/*
 * Presents groups of filter options in a list and reports one selected id per group when the user
 * confirms or resets. setData stores the groups, optionally preselects items, and binds the
 * adapter; reset and confirm both read the same group list and must come after setData.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.CommonFilterEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonFilterHeadAdapter;

import java.util.List;

public class CommonFilterPop extends BasePopupWindow {

    private TextView tvTitle;
    private TextView tvConfirm;
    private TextView tvReset;
    private RecyclerView recyclerView;

    private CommonFilterHeadAdapter headAdapter;
    private OnConfirmListener listener;
    private List<CommonFilterEntity> filterGroups;

    public CommonFilterPop(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_common_filter;
    }


    @Override
    protected void initViews() {
        setAnimationStyle(R.style.common_style);
        tvTitle = findView(R.id.tvTitle);
        tvConfirm = findView(R.id.tvConfirm);
        tvReset = findView(R.id.tvReset);
        recyclerView = findView(R.id.recyclerView);
        tvReset.setOnClickListener(v -> onReset(v));
        tvConfirm.setOnClickListener(this::onConfirm);
        afterInit();
    }

    /**
     * Empty hook called at the end of initViews so subclasses can add their own view setup.
     */
    protected void afterInit() {
    }


    /**
     * statusIds is read by group position, so when given it needs at least one entry per group.
     * Example: ids (3, 7) select the item with id 3 in group 0 and id 7 in group 1 and clear every
     * other item. With no ids the existing selection flags stay as they are.
     */
    public void setData(List<CommonFilterEntity> items, int... statusIds) {
        this.filterGroups = items;
        if (statusIds != null && statusIds.length > 0) {
            for (int i = 0; i < filterGroups.size(); i++) {
                for (int j = 0; j < filterGroups.get(i).getItems().size(); j++) {
                    filterGroups.get(i).getItems().get(j).setSelect(
                            statusIds[i] == filterGroups.get(i).getItems().get(j).getId());
                }
            }
        }
        headAdapter = new CommonFilterHeadAdapter(filterGroups);
        headAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Clears every selection, then still reports and closes, so the listener gets -1 for every
     * group.
     */
    private void onReset(View view) {
        for (int i = 0; i < filterGroups.size(); i++) {
            for (int j = 0; j < filterGroups.get(i).getItems().size(); j++) {
                filterGroups.get(i).getItems().get(j).setSelect(false);
            }
        }
        headAdapter.notifyDataSetChanged();
        getFilterResult();
        dismiss();
    }

    private void onConfirm(View v) {
        getFilterResult();
        dismiss();
    }

    // Collects the selected item id of each group, -1 where nothing is selected
    private void getFilterResult() {
        // One slot per group; only the first selected item in a group counts, e.g. groups with
        // selections {5} and none give [5, -1].
        int[] result = new int[filterGroups.size()];
        for (int i = 0; i < filterGroups.size(); i++) {
            result[i] = -1;
            for (int j = 0; j < filterGroups.get(i).getItems().size(); j++) {
                if (filterGroups.get(i).getItems().get(j).isSelect()) {
                    result[i] = filterGroups.get(i).getItems().get(j).getId();
                    break;
                }
            }
        }
        if (listener != null) {
            listener.onConfirm(result);
        }
    }


    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public interface OnConfirmListener {
        void onConfirm(int[] items);
    }
}
