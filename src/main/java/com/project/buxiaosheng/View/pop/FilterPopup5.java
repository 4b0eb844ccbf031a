/*
 * Bottom popup with three single-choice lists built from the caller's FilterItem lists: a price
 * sort order, a source place and a production name. Item taps toggle selection flags directly on
 * those list objects, so the caller sees the changed flags in its own lists. The confirm button
 * reads the flags back, turning the first list into a sort keyword and the other two into ids for
 * OnFilterConfirmListener.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonFilterAdapter;
import com.project.buxiaosheng.api2.FilterItem;

import java.util.List;

/**
 *
 * 筛选
 */
public class FilterPopup5 extends BasePopupWindow {

    private RecyclerView firstRecyclerView, secondRecyclerView, thirdRecyclerView;
    private CommonFilterAdapter firstAdapter, secondAdapter, thirdAdapter;
    private TextView confirmText;

    private List<FilterItem> firstItems;
    private List<FilterItem> thirdItems;
    private List<FilterItem> secondItems;

    private OnFilterConfirmListener listener;

    public FilterPopup5(Context context, List<FilterItem> firstItems, List<FilterItem> secondItems, List<FilterItem> thirdItems) {
        super(context);
        this.firstItems = firstItems;
        this.secondItems = secondItems;
        this.thirdItems = thirdItems;

        // Needs the recycler views and the confirm text found in initViews to be assigned already,
        // since it binds adapters and a click listener to them.
        initAdapters();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.bottomPopAnimation);

        firstRecyclerView = findView(R.id.rvFuncList1);
        secondRecyclerView = findView(R.id.rvFuncList2);
        thirdRecyclerView = findView(R.id.rvFuncList3);
        confirmText = findView(R.id.tvConfirm);
    }

    protected void initAdapters() {
        this.firstAdapter = new CommonFilterAdapter(R.layout.item_filter, firstItems);
        this.firstAdapter.bindToRecyclerView(firstRecyclerView);

        this.secondAdapter = new CommonFilterAdapter(R.layout.item_filter, secondItems);
        this.secondAdapter.bindToRecyclerView(secondRecyclerView);

        this.thirdAdapter = new CommonFilterAdapter(R.layout.item_filter, thirdItems);
        this.thirdAdapter.bindToRecyclerView(thirdRecyclerView);

        this.secondAdapter.setOnItemClickListener((adapter, view, position) -> onSecondItemClick(adapter, view, position));
        this.firstAdapter.setOnItemClickListener((adapter, view, position) -> onFirstItemClick(adapter, view, position));
        this.thirdAdapter.setOnItemClickListener((adapter, view, position) -> onThirdItemClick(adapter, view, position));

        this.confirmText.setOnClickListener(v -> onConfirmClick(v));

    }

    /**
     * Makes the list single-choice with deselection: the tapped row flips its flag and every other
     * row is cleared, so tapping a selected row leaves nothing selected. For example, with rows A
     * (selected) and B, tapping A leaves none selected, and tapping B leaves only B selected.
     */
    private void onFirstItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < firstItems.size(); i++) {
            if (position == i) {
                firstItems.get(i).setSelect(!firstItems.get(i).isSelect());
            } else {
                firstItems.get(i).setSelect(false);
            }
        }
        firstAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the same single-choice toggle as the first list, here to the second list; the third
     * list's handler below follows the same rule.
     */
    private void onSecondItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < secondItems.size(); i++) {
            if (position == i) {
                secondItems.get(i).setSelect(!secondItems.get(i).isSelect());
            } else {
                secondItems.get(i).setSelect(false);
            }
        }
        secondAdapter.notifyDataSetChanged();
    }

    private void onThirdItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < thirdItems.size(); i++) {
            if (position == i) {
                thirdItems.get(i).setSelect(!thirdItems.get(i).isSelect());
            } else {
                thirdItems.get(i).setSelect(false);
            }
        }
        thirdAdapter.notifyDataSetChanged();
    }

    private void onConfirmClick(View v) {
        if (listener != null) {
            // Stays empty when no sort row is selected. Any selected row other than the descending
            // label yields ASC.
            String selectedSort = "";

            for (int i = 0; i < firstItems.size(); i++) {
                if (firstItems.get(i).isSelect()) {
                    if (firstItems.get(i).getName().equals("从高到低")) {
                        selectedSort = "DESC";
                    } else {
                        selectedSort = "ASC";
                    }
                }
            }

            // Zero means no row was picked; otherwise this holds the id of the selected row. If
            // several rows carry the flag, the last one in the list wins, and the same applies to
            // the production name below.
            long goodsCityId = 0;

            for (int i = 0; i < secondItems.size(); i++) {
                if (secondItems.get(i).isSelect()) {
                    goodsCityId = secondItems.get(i).getId();
                }
            }

            long productionName = 0;
            for (int i = 0; i < thirdItems.size(); i++) {
                if (thirdItems.get(i).isSelect()) {
                    productionName = thirdItems.get(i).getId();
                }
            }

            // The popup closes only after the listener has run. Without a listener, the confirm
            // tap is ignored.
            listener.onFilterConfirmed(selectedSort, goodsCityId, productionName);
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_filter5;
    }


    public void setOnComfirmListener(OnFilterConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnFilterConfirmListener {
        void onFilterConfirmed(String priceSort, long goodSourcePlaceId, long productionNameId);
    }
}
