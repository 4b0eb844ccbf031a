/*
 * Shows a three-tab, swipeable list of production instructions, each tab a
 * ProductionInstructionListFragment created with its tab index, and keeps one set of filter values
 * that every fragment receives together. The filters change from three sources: the search box
 * keyword, the date popups, and the result returned by ProductionInstructionFilterActivity. Each
 * source updates the fields and then pushes the full set to all fragments through refreshFragments
 * or the same loop. The filter screen is opened with the current values as extras and returns new
 * ones under the same keys, so the state round-trips between the two screens. Tab bar and
 * ViewPager are linked in both directions by listeners.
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
import com.project.buxiaosheng.View.fragment.ProductionInstructionListFragment;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 织造生产指示单列表
 */
public class ProductionInstructionListActivity extends BaseActivity {

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_search) ImageView ivSearch;
    @BindView(R.id.tab_layout) SegmentTabLayout tabLayout;
    @BindView(R.id.et_search) EditText etSearch;
    @BindView(R.id.tv_date) TextView tvDate;
    @BindView(R.id.vp_page) ViewPager vpPage;
    @BindView(R.id.ll_select_date) View llSelectDate;

    /**
     * Request code for the filter screen; onActivityResult matches on it to read the returned
     * filter extras.
     */
    private final int filterRequestCode = 1001;
    /**
     * Tab labels; their count also sets how many fragments are created, and fragment i is built
     * with index i.
     */
    private final String[] tabTitles = new String[]{"全部","未完成","已完成"};
    /**
     * Filled once in initData in tab order; later code casts every entry to
     * ProductionInstructionListFragment, which holds because only that type is added.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Dates last chosen, passed to both date popups to seed them with the current choice.
     */
    private final List<String> selectedDates = new ArrayList<>();
    /**
     * Stay null until a date choice is made; a cleared choice sets them to empty strings, and
     * either value is passed to the fragments as it is.
     */
    private String startDate;
    private String endDate;
    /**
     * Null until the first search action.
     */
    private String keyword;
    /**
     * Filter ids and names start at 0 and empty text; these values prefill the filter screen on
     * its first launch and come back from it through onActivityResult.
     */
    private int procedureId = 0;
    private String procedureName = "";
    private int factoryId = 0;
    private String factoryName = "";
    private int productId = 0;
    private String productName = "";
    private int colorId = 0;
    private String colorName = "";
    private int creatorId = 0;
    private String creatorName = "";
    private int designateId = 0;
    private String designateName = "";
    /**
     * Type filters start at -1 and progressId at -2, and are sent to the filter screen as they
     * stand.
     */
    private int productionType = -1;
    private int productType = -1;
    private int priorityType = -1;
    private int progressId = -2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_production_instruction;
    }

    @Override
    protected void initData() {
        // The header's search icon slot is used as the filter button; its click opens the filter
        // screen.
        ivSearch.setImageResource(R.mipmap.ic_filter_progress_2);
        tvTitle.setText("生产指示单列表");
        tabLayout.setTabData(tabTitles);


        // One fragment per tab title, so three here.
        for(int i = 0;i<tabTitles.length;i++){
            fragments.add(ProductionInstructionListFragment.newInstance(i));
        }
        vpPage.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        // Tapping a tab moves the pager, and the page-change listener below moves the tab in step,
        // so both stay in sync whichever one the user touches.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                vpPage.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {
            }
        });

        //搜索框监听
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard search action applies the keyword; text typed so far is not sent
            // until then.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = etSearch.getText().toString();
                refreshFragments();
            }
            // Returns true for every action, so each editor action counts as handled, including
            // ones that are not search.
            return true;
        });

        // With three pages, a limit of two keeps every page's fragment alive whichever page is
        // shown, so a filter change also reaches pages off screen.
        vpPage.setOffscreenPageLimit(2);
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 100 only reloads the lists, with the current
        // filters unchanged.
        if(requestCode == 100 && resultCode == RESULT_OK){
            refreshFragments();
        }
        if(requestCode == filterRequestCode && resultCode == RESULT_OK) {
            // Reads each filter back under the keys used when the filter screen was opened; a
            // missing int falls back to the default given here, and a missing name becomes null.
            procedureId = data.getIntExtra("procedureId",0);
            procedureName = data.getStringExtra("procedureName");
            factoryId = data.getIntExtra("factoryId",0);
            factoryName = data.getStringExtra("factoryName");
            productId = data.getIntExtra("productId",0);
            productName = data.getStringExtra("productName");
            colorId = data.getIntExtra("colorId",0);
            colorName = data.getStringExtra("colorName");
            creatorId = data.getIntExtra("creatorId",0);
            creatorName = data.getStringExtra("creatorName");
            designateId = data.getIntExtra("designateId",0);
            designateName = data.getStringExtra("designateName");
            productionType = data.getIntExtra("productionType", -1);
            productType = data.getIntExtra("productType", -1);
            // These two fall back to 0 when absent, while their starting values are -1 and -2.
            priorityType = data.getIntExtra("priorityType", 0);
            progressId = data.getIntExtra("progressId", 0);

            // Same push as refreshFragments: every fragment gets the full filter set, including
            // the current dates and keyword.
            for(int i = 0;i<fragments.size();i++){
                ((ProductionInstructionListFragment)fragments.get(i)).filter(startDate,endDate,keyword,procedureId,factoryId,productId,colorId,creatorId,designateId, productionType, productType, priorityType, progressId);
            }
        }
    }

    /**
     * One handler for the back button, the filter icon and the date row, chosen by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.ll_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:  //返回
                // Leaves through the base class's confirm-exit path.
                exitWithConfirm();
                break;
            case R.id.iv_search:  //筛选
                // Sends every current filter id and name so the filter screen opens showing them;
                // the result returns to onActivityResult under filterRequestCode.
                startPageForResult(new Intent(this, ProductionInstructionFilterActivity.class)
                        .putExtra("procedureId",procedureId)
                        .putExtra("procedureName",procedureName)
                        .putExtra("factoryId",factoryId)
                        .putExtra("factoryName",factoryName)
                        .putExtra("productId",productId)
                        .putExtra("productName",productName)
                        .putExtra("colorId",colorId)
                        .putExtra("colorName",colorName)
                        .putExtra("creatorId",creatorId)
                        .putExtra("creatorName",creatorName)
                        .putExtra("designateId", designateId)
                        .putExtra("designateName", designateName)
                        .putExtra("productionType", productionType)
                        .putExtra("productType", productType)
                        .putExtra("priorityType", priorityType)
                        .putExtra("progressId", progressId)
                ,filterRequestCode);
                break;
            case R.id.ll_select_date:  //筛选时间
                // Seeded with selectedDates and shown below the date row; its listener is set
                // after it is shown.
                final DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(llSelectDate);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        // The list is cleared and refilled before the size check, so even a
                        // rejected choice replaces selectedDates.
                        selectedDates.clear();
                        // A null result clears the range: both dates become empty strings and the
                        // label shows "全部".
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            // One date means a single day, so start and end get the same value;
                            // two dates A and B give a range shown as "A 至 B".
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvDate.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvDate.setText(String.format("%s 至 %s",dates.get(0),dates.get(1)));
                            } else {
                                // Any other count, such as three dates or an empty list, shows a
                                // hint and returns without refreshing, so the dates and label keep
                                // their old values.
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            startDate = "";
                            endDate = "";
                            tvDate.setText("全部");
                        }

                        // Reached only for null, one or two dates.
                        refreshFragments();
                    }

                    @Override
                    public void onCleared() {
                        // Swaps popups on the UI thread: the date popup closes and a
                        // DateFilterPopup opens, seeded with selectedDates.
                        runOnUiThread(() -> showDateFilter(datePopup));
                    }

                    private void showDateFilter(DatePopup datePopup) {
                        datePopup.dismiss();
                        DateFilterPopup popup = new DateFilterPopup(activityContext, selectedDates);
                        popup.showAsDropDown(llSelectDate);
                        // This popup's result goes through applySelection, not through
                        // onDatesSelected.
                        popup.setOnResultListener(dates -> applySelection(dates));
                    }

                    // dates is read without a null check, so this path expects a list.
                    private void applySelection(List<String> dates) {
                        selectedDates.clear();
                        selectedDates.addAll(dates);
                        applyDateRange(dates);
                    }

                    // Gives the same dates as onDatesSelected for one or two entries but with its
                    // own label: two dates A and B show as "A - B", one date A shows "A" with
                    // start and end both A.
                    private void applyDateRange(List<String> dates) {
                        StringBuilder dateShow = new StringBuilder();
                        if (dates.size() == 2) {
                            // The loop adds the separator only before the second entry, and sets
                            // startDate on the first pass and endDate on the second.
                            for (int i = 0; i < dates.size(); i++) {
                                if (i != 0) {
                                    dateShow.append(" - ");
                                }
                                dateShow.append(dates.get(i));
                                if (i == 0) {
                                    startDate = dates.get(0);
                                } else {
                                    endDate = dates.get(1);
                                }
                            }
                        } else if (dates.size() == 1) {
                            startDate = dates.get(0);
                            endDate = startDate;
                            dateShow.append(startDate);
                        } else {
                            // Zero dates, or more than two, reset both dates to empty strings and
                            // show a placeholder label, and the lists are still refreshed.
                            dateShow.append("可筛选时间");
                            startDate = "";
                            endDate = "";
                        }
                        // Fragments are refreshed before the label is updated.
                        refreshFragments();
                        tvDate.setText(dateShow.toString());
                    }
                });
                break;
        }
    }

    /**
     * Sends the full current filter set to each fragment; called after each search action, date
     * change and result for code 100.
     */
    public void refreshFragments() {
        for(int i = 0; i<fragments.size(); i++) {
            ((ProductionInstructionListFragment)fragments.get(i)).filter(startDate, endDate, keyword, procedureId, factoryId, productId, colorId, creatorId, designateId, productionType, productType, priorityType, progressId);
        }
    }
}
