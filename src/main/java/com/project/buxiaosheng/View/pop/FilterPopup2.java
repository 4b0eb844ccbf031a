/*
 * Offers three single-choice filter lists and returns the chosen id from each to a
 * FilterConfirmListener. Each item carries its own select flag. Tapping an item toggles it and
 * clears every other item in that list, so at most one item per list stays selected. Confirm scans
 * the three lists, reports the selected ids (or -1, 0 and -1 when a list has nothing selected) and
 * closes. Reset clears every flag, reports those same defaults and closes. The lists come from the
 * caller and are changed in place.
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

public class FilterPopup2 extends BasePopupWindow implements View.OnClickListener {

    private RecyclerView firstRecycelView, secondRecyclerView, thirdRecyclerView;
    private CommonFilterAdapter firstAdapter, secondAdapter, thirdAdapter;
    /**
     * These are caller-owned lists shared with the adapters. The select flags written here are
     * what confirm reads back.
     */
    private List<FilterItem> firstList, secondList, thirdList;
    private FilterConfirmListener listener;
    private TextView confirmText;
    private View resetTxt;

    public FilterPopup2(Context context, List<FilterItem> firstList, List<FilterItem> secondList, List<FilterItem> thirdList) {
        super(context);
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        // setupAdapters binds to the RecyclerViews found in initViews, so those must already be
        // set when this runs.
        setupAdapters();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.right_in_out);
        firstRecycelView = (RecyclerView) findView(R.id.ry_pop_filter_one);
        secondRecyclerView = (RecyclerView) findView(R.id.ry_pop_filter_two);
        thirdRecyclerView = (RecyclerView) findView(R.id.ry_pop_filter_three);
        confirmText = (TextView) findView(R.id.tv_comfirm);
        resetTxt = findView(R.id.tv_pop_filter_reset);
        // Nested scrolling is turned off on all three lists, so none of them takes part in nested
        // scrolling with its parent.
        firstRecycelView.setNestedScrollingEnabled(false);
        secondRecyclerView.setNestedScrollingEnabled(false);
        thirdRecyclerView.setNestedScrollingEnabled(false);

        confirmText.setOnClickListener(this);
        resetTxt.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_fragment_filter_2;
    }

    protected void setupAdapters() {
        firstAdapter = new CommonFilterAdapter(R.layout.item_choose_filter, firstList);
        secondAdapter = new CommonFilterAdapter(R.layout.item_choose_filter, secondList);
        thirdAdapter = new CommonFilterAdapter(R.layout.item_choose_filter, thirdList);

        firstAdapter.bindToRecyclerView(firstRecycelView);
        secondAdapter.bindToRecyclerView(secondRecyclerView);
        thirdAdapter.bindToRecyclerView(thirdRecyclerView);

        //首项点击
        firstAdapter.setOnItemClickListener((adapter, view, position) -> onFirstItemClick(adapter, view, position));

        //次级点击
        secondAdapter.setOnItemClickListener((adapter, view, position) -> onSecondItemClick(adapter, view, position));

        //末级
        thirdAdapter.setOnItemClickListener((adapter, view, position) -> onThirdItemClick(adapter, view, position));
    }

    // 首项点击
    private void onFirstItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Toggles the tapped item and clears the rest. With items A, B and C, and A selected,
        // tapping B leaves only B selected, and tapping B again leaves none.
        for (int i = 0; i < firstList.size(); i++) {
            if (i == position) firstList.get(i).setSelect(!firstList.get(position).isSelect());
            else firstList.get(i).setSelect(false);
        }
        firstAdapter.notifyDataSetChanged();
    }

    // 次级点击
    private void onSecondItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This is the same single-choice toggle as the first list, applied to the second list.
        for (int i = 0; i < secondList.size(); i++) {
            if (i == position) secondList.get(i).setSelect(!secondList.get(position).isSelect());
            else secondList.get(i).setSelect(false);
        }
        secondAdapter.notifyDataSetChanged();
    }

    // 末级点击
    private void onThirdItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This is the same single-choice toggle as the first list, applied to the third list.
        for (int i = 0; i < thirdList.size(); i++) {
            if (i == position) thirdList.get(i).setSelect(!thirdList.get(position).isSelect());
            else thirdList.get(i).setSelect(false);
        }
        thirdAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pop_filter_reset:         //重置
                // Reset clears every flag in all three lists before redrawing, so the lists show
                // nothing chosen afterwards.
                for (int i = 0; i < firstList.size(); i++) {
                    firstList.get(i).setSelect(false);
                }
                for (int i = 0; i < secondList.size(); i++) {
                    secondList.get(i).setSelect(false);
                }
                for (int i = 0; i < thirdList.size(); i++) {
                    thirdList.get(i).setSelect(false);
                }
                //刷新
                firstAdapter.notifyDataSetChanged();
                secondAdapter.notifyDataSetChanged();
                thirdAdapter.notifyDataSetChanged();

                // Reports the same values confirm would send with nothing selected, so the
                // listener sees a reset as an empty filter.
                listener.onConfirm(-1, 0, -1);
                dismiss();
                break;
            case R.id.tv_comfirm:      //确认
                if (listener != null) {

                    // Defaults to -1 when no item in the first list is selected. If several were
                    // flagged, the last one would win, though the click handler keeps it to one.
                    int businessChanceLevel = -1;
                    for (int i = 0; i < firstList.size(); i++) {
                        if (firstList.get(i).isSelect()) {
                            businessChanceLevel = firstList.get(i).getId();
                        }
                    }

                    // Status defaults to 0 rather than -1, which matches the value reset sends.
                    int businessChanceStatus = 0;
                    for (int i = 0; i < secondList.size(); i++) {
                        if (secondList.get(i).isSelect()) {
                            businessChanceStatus = secondList.get(i).getId();
                        }
                    }

                    int businessChanceStage = -1;
                    for (int i = 0; i < thirdList.size(); i++) {
                        if (thirdList.get(i).isSelect()) {
                            businessChanceStage = thirdList.get(i).getId();
                        }
                    }

                    listener.onConfirm(businessChanceLevel, businessChanceStatus, businessChanceStage);

                    // The popup closes only inside the listener check, so without a listener
                    // tapping confirm leaves it open.
                    dismiss();
                }
                break;

            default:
                break;
        }
    }

    public void setOnFilterConfirmListener(FilterConfirmListener listener) {
        this.listener = listener;
    }

    public interface FilterConfirmListener {
        /**
         * The arguments are the ids of the selected items in the first, second and third lists, in
         * that order, or -1, 0 and -1 when none is chosen.
         */
        void onConfirm(int businessChanceLevelId, int businessChanceStatusId, int businessChanceStageId);
    }

}
