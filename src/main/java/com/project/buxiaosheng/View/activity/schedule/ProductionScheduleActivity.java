/*
 * Lists production schedules in three tabs (all, unfinished, finished), each a
 * ProductionScheduleFragment, filtered by date and a search keyword. initData builds the fragments
 * and keeps the segment tabs and the ViewPager in step. The search key, the date popups and a
 * return from an add screen all lead to refreshFragments. refreshFragments pushes the shared
 * startDate, endDate and keyword to each fragment. activityType from the intent picks the title
 * and whether the add button shows.
 */
package com.project.buxiaosheng.View.activity.schedule;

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
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.SingleSelectDialog;
import com.project.buxiaosheng.api2.OptionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 生产进度表列表
 */
public class ProductionScheduleActivity extends BaseActivity {

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_add) ImageView ivAdd;
    @BindView(R.id.tab_layout) SegmentTabLayout tabLayout;
    @BindView(R.id.et_search) EditText etSearch;
    @BindView(R.id.tv_date) TextView tvDate;
    @BindView(R.id.vp_page) ViewPager vpPage;
    @BindView(R.id.ll_select_date) View llSelectDate;

    /**
     * Used when opening either add screen; onActivityResult refreshes only for this code together
     * with result code 1.
     */
    private final int addRequestCode = 100;
    private final String[] tabTitles = new String[]{"全部", "未完成", "已完成"};
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Given to both date popups as the current selection, and refilled only by applyDates.
     */
    private final List<String> selectedDates = new ArrayList<>();
    /**
     * An empty string here means no date filter.
     */
    private String startDate = "";
    private String endDate = "";
    private String keyword = "";
    /**
     * 0 shows the add button and the schedule title; any other value hides the add button and
     * shows the tracking title.
     */
    private int activityType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_schedule;
    }

    @Override
    protected void initData() {
        activityType = getIntent().getIntExtra("activityType", 0);
        tvTitle.setText(activityType == 0 ? "生产进度表" : "生产进度跟踪");
        ivAdd.setVisibility(activityType == 0 ? View.VISIBLE : View.GONE);
        tabLayout.setTabData(tabTitles);
        for (int i = 0; i < tabTitles.length; i++) {
            // Each fragment receives its tab index and activityType, so the page order matches
            // tabTitles.
            fragments.add(ProductionScheduleFragment.newInstance(i, activityType));
        }
        vpPage.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        // With three pages, a limit of 2 keeps every page alive once it is created, so
        // refreshFragments can reach each fragment that has a view.
        vpPage.setOffscreenPageLimit(2);
        // Tab taps move the pager and page changes move the tab, so both always show the same
        // index.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                vpPage.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {
            }
        });
        vpPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Only the search action reads the field and refreshes. The listener returns true for
        // every action, so other editor actions are consumed as well.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = etSearch.getText().toString();
                refreshFragments();
            }
            return true;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == addRequestCode && resultCode == 1) {
            refreshFragments();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_add, R.id.ll_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_add:
                List<OptionItem> items = new ArrayList<>();
                items.add(new OptionItem("新建生产进度表", 0));
                items.add(new OptionItem("新建生产指示单", 2));
                SingleSelectDialog dialog = new SingleSelectDialog(this, items);
                // Option value 2 opens the production indicate screen, and any other value opens
                // the schedule screen; both use addRequestCode.
                dialog.setItemSelectListener(item -> startPageForResult(new Intent(this,
                        item.getValue() == 2 ? AddProductionIndicateActivity.class : AddProductionScheduleActivity.class), addRequestCode));
                dialog.showAtBottom();
                break;
            case R.id.ll_select_date:
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(llSelectDate);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        applyDates(dates);
                    }

                    @Override
                    public void onCleared() {
                        // Clearing in DatePopup opens a DateFilterPopup seeded with the same
                        // selectedDates, and its result also goes through applyDates.
                        DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, selectedDates);
                        dateFilterPopup.showAsDropDown(llSelectDate);
                        dateFilterPopup.setOnResultListener(dates -> applyDates(dates));
                    }
                });
                break;
        }
    }

    /**
     * One date filters a single day, two a range, null clears the filter.
     */
    private void applyDates(List<String> dates) {
        // Any size other than one or two, including an empty list, shows a toast and leaves the
        // current filter untouched.
        if (dates != null && dates.size() != 1 && dates.size() != 2) {
            showToast("请选择时间");
            return;
        }
        // The copy is taken before selectedDates is cleared, so this still works if a popup hands
        // back the list it was given.
        List<String> chosen = dates == null ? null : new ArrayList<>(dates);
        selectedDates.clear();
        if (chosen != null) {
            selectedDates.addAll(chosen);
            // The first entry is the start and the last is the end. With one entry A, both are A
            // and the label shows A alone. With entries A and B, the label reads "A 至 B".
            startDate = chosen.get(0);
            endDate = chosen.get(chosen.size() - 1);
            tvDate.setText(chosen.size() == 1 ? startDate : String.format("%s 至 %s", startDate, endDate));
        } else {
            startDate = "";
            endDate = "";
            tvDate.setText("全部");
        }
        refreshFragments();
    }

    public void refreshFragments() {
        for (int i = 0; i < fragments.size(); i++) {
            // A fragment whose view is not yet created is skipped and does not receive the filter
            // from this call.
            if (fragments.get(i).getView() != null) {
                ((ProductionScheduleFragment) fragments.get(i)).setFilter(startDate, endDate, keyword);
            }
        }
    }
}
