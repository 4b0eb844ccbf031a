/*
 * Shows purchase instruction orders in three tabbed pages (all, unfinished, finished), each a
 * PurchaseOrderFragment, under one shared filter of start date, end date and keyword. The search
 * box, the date popups and a returning child screen each change that filter and then call
 * refreshFragments, which pushes the same three values to every page. The tab strip and the pager
 * each select the other, so both show the same page. There are two date paths: DatePopup picks one
 * day or a range, and clearing it swaps to DateFilterPopup, whose result goes through
 * updateDateText.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.PurchaseOrderFragment;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购指示单列表
 */

public class PurchaseOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.vp_page)
    ViewPager vpPage;
    @BindView(R.id.ll_select_date)
    View llSelectDate;

    /**
     * One fragment is created per entry, with its index passed to newInstance, so page order
     * follows this array.
     */
    private String[] tabTitles = new String[]{"全部", "未完成", "已完成"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Passed to the popups as their starting selection. applySelectedDates replaces the whole
     * list, so code must not keep an older reference to it.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * All three start as null and go to the fragments that way until a search or a date choice
     * sets them. Clearing the dates sets them to empty strings, not null.
     */
    private String keyword, startDate, endDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_order;
    }

    @Override
    protected void initData() {
        ivSearch.setImageResource(R.mipmap.ic_filter);
        tvTitle.setText("采购指示单列表");

        tabLayout.setTabData(tabTitles);
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(PurchaseOrderFragment.newInstance(i));
        }
        vpPage.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(),fragments));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                vpPage.setCurrentItem(position);
            }
        });
        // Returns true for every editor action, so the keyboard action is always consumed. Only
        // the search action reads the text and refreshes.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = etSearch.getText().toString();
                refreshFragments();
            }
            return true;
        });

        // With three pages, a limit of 2 keeps every page's fragment alive once created, so
        // switching tabs does not rebuild them.
        vpPage.setOffscreenPageLimit(2);
        vpPage.addOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 100 and RESULT_OK refreshes, and it reuses the current
        // filter unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            refreshFragments();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.ll_select_date})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            exitWithConfirm();
        } else if (viewId == R.id.ll_select_date) {
            // A new DatePopup is built on every tap and given the current selection, so earlier
            // picks show as chosen.
            DatePopup datePopup = new DatePopup(this, selectedDates);
            datePopup.showAsDropDown(llSelectDate);
            datePopup.setOnDateListener(new DatePopup.DateListener() {
                @Override
                public void onDatesSelected(List<String> selectedDates) {
                    //清除日期
                    PurchaseOrderActivity.this.selectedDates.clear();
                    if (selectedDates != null) {
                        //构建日期
                        PurchaseOrderActivity.this.selectedDates.addAll(selectedDates);
                        // Example: [A] sets start and end to A and shows A, while [A, B] sets
                        // start to A, end to B and shows "A 至 B". Any other size shows a toast and
                        // returns without refreshing. The copied list stays in place and the
                        // previous dates remain in effect.
                        if (selectedDates.size() == 1) {
                            //当天
                            startDate = selectedDates.get(0);
                            endDate = selectedDates.get(0);
                            //提示
                            tvDate.setText(selectedDates.get(0));
                        } else if (selectedDates.size() == 2) {
                            //范围
                            startDate = selectedDates.get(0);
                            endDate = selectedDates.get(1);
                            //提示
                            tvDate.setText(String.format("%s 至 %s", selectedDates.get(0), selectedDates.get(1)));
                        } else {
                            showToast("请选择时间");
                            return;
                        }
                    }
                    //清除日期
                    else {
                        // A null list means the selection was cleared: the dates become empty
                        // strings and the label reads 全部 before the refresh.
                        PurchaseOrderActivity.this.selectedDates.clear();
                        startDate = "";
                        endDate = "";
                        tvDate.setText("全部");
                    }
                    //刷新一遍数据
                    refreshFragments();
                }

                @Override
                public void onCleared() {
                    // The switch to the filter popup is posted to the UI thread because it
                    // dismisses one popup window and shows another.
                    runOnUiThread(() -> showDateFilter(datePopup));
                }

                private void showDateFilter(DatePopup datePopup) {
                    //显示
                    datePopup.dismiss();
                    // selectedDates here is the activity field, since the anonymous listener has
                    // no field of that name.
                    DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, selectedDates);
                    dateFilterPopup.showAsDropDown(llSelectDate);
                    dateFilterPopup.setOnResultListener(selectList -> applySelectedDates(selectList));
                }

                private void applySelectedDates(List<String> selectedDates) {
                    // The field is replaced by the popup's list rather than having the popup's
                    // items copied into it.
                    PurchaseOrderActivity.this.selectedDates = selectedDates;
                    updateDateText(selectedDates);
                }
            });
        }
    }

    /**
     * 更新时间文本
     */
    private void updateDateText(List<String> selectedDates) {
        //只有2天,才是范围
        StringBuilder builder = new StringBuilder();
        // Only a two-day list counts as a range. Example: [A, B] sets start to A, end to B and
        // labels "A - B". Any other size clears both dates and shows 可筛选时间.
        if(selectedDates.size() == 2) {
            for (int i = 0; i < selectedDates.size(); i++) {
                if(i != 0){
                    builder.append(" - ");
                }
                builder.append(selectedDates.get(i));
                if(i == 0) {
                    startDate = selectedDates.get(0);
                } else {
                    endDate = selectedDates.get(1);
                }
            }
        } else {
            builder.append("可筛选时间");
            startDate = "";
            endDate = "";
        }
        // The fragments are refreshed before the label changes, using the start and end values
        // just set.
        refreshFragments();
        tvDate.setText(builder.toString());
    }

    public void refreshFragments() {
        for (int i = 0; i < fragments.size(); i++) {
            // The cast relies on every entry having been made by
            // PurchaseOrderFragment.newInstance, as initData does.
            PurchaseOrderFragment fragment = (PurchaseOrderFragment) fragments.get(i);
            fragment.setFilter(startDate, endDate, keyword);//使用最后一次的选中时间
        }
    }

}
