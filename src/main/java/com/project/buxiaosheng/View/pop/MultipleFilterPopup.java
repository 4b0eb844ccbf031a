/*
 * Shows a titled list of filter groups in which the user picks a filter within each group, and
 * reports the picks on confirm. The constructor stores the title, the groups and one preselected
 * id per group. setupData then marks the matching filters and binds the grouped adapter, whose
 * clicks go to selectFilter. Confirm collects a group and id pair for each selected filter and
 * passes them to the listener, while reset clears every selection. Selection flags live on the
 * filter objects of the caller's list, so they change in place.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.FilterEntity;
import com.project.buxiaosheng.Entity.MultipleFilterEntity;
import com.project.buxiaosheng.Entity.MultipleFilterResultEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.FilterAdapter;
import com.project.buxiaosheng.View.adapter.MultipleFilterAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultipleFilterPopup extends BasePopupWindow implements View.OnClickListener {


    private OnFilterResultListener resultListener;
    private TextView titleText, resetButton, confirmButton;
    private RecyclerView recyclerView;


    private MultipleFilterAdapter filterAdapter;

    private String title;
    private List<MultipleFilterEntity> filterGroups;
    private List<Integer> selectedIds;


    /**
     * ids are matched to groups by position: the first id preselects in the first group, and so
     * on. There must be at least as many ids as groups, since setupData reads one id for every
     * group.
     */
    public MultipleFilterPopup(Context context, String title, List<MultipleFilterEntity> data, Integer... ids) {
        super(context);
        this.title = title;
        this.filterGroups = data;
        this.selectedIds = Arrays.asList(ids);
        setupData();
    }

    /**
     * Makes filterNum the only selected filter of group groupNum and leaves other groups
     * unchanged, then refreshes through the adapter passed in by the click callback.
     */
    private void selectFilter(FilterAdapter adapter, int groupNum, int filterNum) {
        for (int g = 0; g < filterGroups.size(); g++) {
            for (int f = 0; f < filterGroups.get(g).getFilters().size(); f++) {
                if (groupNum == g) {
                    filterGroups.get(g).getFilters().get(f).setSelect(f == filterNum);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.Animation_Popup);
        setHeight(RecyclerView.LayoutParams.MATCH_PARENT);

        titleText = (TextView) findView(R.id.title);
        resetButton = (TextView) findView(R.id.resetButton);
        confirmButton = (TextView) findView(R.id.confirmButton);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Expects initViews to have assigned titleText and recyclerView already. A filter starts
     * selected when its id equals the id given for its group's position: ids (3, 7) select id 3 in
     * group 0 and id 7 in group 1, and every other filter is cleared.
     */
    protected void setupData() {
        titleText.setText(title);

        for (int g = 0; g < filterGroups.size(); g++) {
            for (int f = 0; f < filterGroups.get(g).getFilters().size(); f++) {
                filterGroups.get(g).getFilters().get(f).setSelect(filterGroups.get(g).getFilters().get(f).getId() == selectedIds.get(g));
            }
        }

        // Lays out each group as a two-column grid, and the adapter forwards group and filter
        // positions to selectFilter.
        filterAdapter = new MultipleFilterAdapter(filterGroups, MultipleFilterAdapter.LayoutManagerType.GridLayoutManager, 2);
        filterAdapter.bindToRecyclerView(recyclerView);
        filterAdapter.setOnMultipleItemClickListener((adapter, groupPosition, filterPosition) ->
                selectFilter(adapter, groupPosition, filterPosition));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.popup_multiple_filter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmButton:
                // With no listener set, confirm does nothing and the popup stays open.
                if (resultListener != null) {

                    List<MultipleFilterResultEntity>  list = new ArrayList<>();
                    for (int g = 0; g < filterGroups.size(); g++) {
                        for (int f = 0; f < filterGroups.get(g).getFilters().size(); f++) {
                            if (filterGroups.get(g).getFilters().get(f).isSelect()) {
                                // Adds one result per selected filter, carrying its group and id.
                                // A group with nothing selected, as after a reset, adds no entry.
                                list.add(new MultipleFilterResultEntity(filterGroups.get(g).getGroup(),filterGroups.get(g).getFilters().get(f).getId()));
                            }
                        }
                    }
                    resultListener.onResult(list);
                    dismiss();
                }
                break;
            case R.id.resetButton:
                // Reset only clears the flags: the popup stays open and nothing is reported until
                // confirm.
                for (int g = 0; g < filterGroups.size(); g++) {
                    for (int f = 0; f < filterGroups.get(g).getFilters().size(); f++) {
                        filterGroups.get(g).getFilters().get(f).setSelect(false);
                    }
                }
                filterAdapter.notifyDataSetChanged();
                break;
        }
    }

    public void setOnItemSelectListener(OnFilterResultListener listener) {
        this.resultListener = listener;
    }

    public interface OnFilterResultListener {
        void onResult(List<MultipleFilterResultEntity> filters);
    }

}
