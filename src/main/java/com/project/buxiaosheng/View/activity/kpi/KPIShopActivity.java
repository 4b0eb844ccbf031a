/*
 * Shows KPI details for one shop, or for all shops when the intent's companyShopId is 0 or absent,
 * along with a date range and two ranking tabs. initData reads the shop id and the dates from the
 * intent, builds two KPIRankFragment pages (index 0 and 1) and keeps the tab bar and the pager in
 * sync. Summary figures arrive through the update_kpi_shop_data event and fill the progress bar
 * and the done and undone labels. Tapping the time label opens date popups, and their result goes
 * through setTimeRange, which updates startDate and endDate and calls toggleSort on every
 * fragment. shopId and both dates are exposed through getters.
 */
package com.project.buxiaosheng.View.activity.kpi;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.StaffShopEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.KPIRankFragment;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.Widget.ProgressBarView;
import com.project.buxiaosheng.Widget.ScrollViewPager;
import com.project.buxiaosheng.api2.TabEntity;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * <pre>
 *     desc   : 门店详情
 * </pre>
 */
public class KPIShopActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_store_detail)
    TextView tvStoreDetail;
    @BindView(R.id.pb_progress)
    ProgressBarView pbProgress;
    @BindView(R.id.tv_undone_title)
    TextView tvUndoneTitle;
    @BindView(R.id.tv_undone)
    TextView tvUndone;
    @BindView(R.id.tv_done_title)
    TextView tvDoneTitle;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vp_leaderboard)
    ScrollViewPager vpLeaderboard;

    /**
     * Tab titles, in the same order as fragments: index 0 ranks by not completed, index 1 by
     * completed.
     */
    private final ArrayList<CustomTabEntity> tabEntries = new ArrayList<>();
    /**
     * Holds exactly the two KPIRankFragment pages added in initData; setTimeRange relies on this
     * when it casts each element to KPIRankFragment.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * The current date selection; the same list instance is handed to DatePopup and
     * DateFilterPopup and is rewritten by setTimeRange.
     */
    private final List<String> selectedDates = new ArrayList<>();
    /**
     * 0 stands for all shops, and both OnDataUpdate and KPIShopAdapter check for it.
     */
    private int shopId = 0;
    private String startDate;
    private String endDate;

    /**
     * Applies a date selection. A null list is rejected with a toast. An empty list clears
     * selectedDates and shows a toast, but leaves startDate and endDate unchanged. One entry sets
     * both dates to that entry, and two or more entries take only the first two. For example, [A]
     * shows "A" and [A, B] shows "A - B".
     */
    private void setTimeRange(List<String> ranges) {
        if (ranges != null) {
            if (selectedDates.size() > 0) {
                selectedDates.clear();
            }
            selectedDates.addAll(ranges);
            if (selectedDates.size() == 0) {
                showToast("请选择时间");
                return;
            }
            if (selectedDates.size() == 1) {
                startDate = selectedDates.get(0);
                endDate = selectedDates.get(0);
            } else {
                startDate = selectedDates.get(0);
                endDate = selectedDates.get(1);
            }
            // The all label appears only when both dates are empty; in every other case startDate
            // is compared with endDate.
            if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
                tvTime.setText("全部");
            } else {
                if (startDate.equals(endDate)) {
                    tvTime.setText(String.format("%s", startDate));
                } else {
                    tvTime.setText(String.format("%s - %s", startDate, endDate));
                }
            }
            // Every page is told about the new range; the cast holds because initData adds only
            // KPIRankFragment instances.
            for (int i = 0; i < fragments.size(); i++) {
                ((KPIRankFragment) fragments.get(i)).toggleSort();
            }
        } else {
            showToast("请选择具体开始日期和结束日期,无法使用[全部]功能");
        }
    }

    public int getShopId() {
        return shopId;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * Runs when an event with this tag carries a ShopAnalysesBean. The header shows the all-shops
     * title when shopId is 0, otherwise the bean's shop name.
     */
    @Subscriber(tag = "update_kpi_shop_data")
    public void OnDataUpdate(StaffShopEntity.ShopAnalysesBean bean) {
        if (shopId == 0) {
            tvStoreDetail.setText("全部门店KPI概况");
        } else {
            tvStoreDetail.setText(bean.getShopName());
        }
        pbProgress.setProgress((float) NumberUtils.toDouble(bean.getTurnoverPro()), NumberUtils.formatMoney(bean.getSumTarget()));
        // Math.abs drops any sign before the value is formatted to one decimal, so an
        // incompletePro of -12.34 is formatted from 12.34; %% prints a literal percent sign.
        tvUndoneTitle.setText(String.format("未完成 %s%%", NumberUtils.formatWithDecimals(1, String.valueOf(Math.abs(NumberUtils.toDouble(bean.getIncompletePro()))))));
        tvDoneTitle.setText(String.format("已完成 %s%%", NumberUtils.formatWithDecimals(1, String.valueOf(Math.abs(NumberUtils.toDouble(bean.getTurnoverPro()))))));
        tvUndone.setText(NumberUtils.formatMoney(bean.getIncomplete()));
        tvDone.setText(NumberUtils.formatMoney(bean.getTurnover()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kpi_shop;
    }

    @Override
    protected void initData() {
        tvTitle.setText("门店绩效详情");
        // A missing extra defaults to 0, which the rest of the class treats as all shops.
        shopId = getIntent().getIntExtra("companyShopId", 0);
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        // Shows the range passed in by the intent; selectedDates stays empty until the user picks
        // dates.
        tvTime.setText(String.format("%s - %s", startDate, endDate));
        tabEntries.add(new TabEntity("按未完成", 0, 0));
        tabEntries.add(new TabEntity("按已完成", 0, 0));
        fragments.add(KPIRankFragment.newInstance(0));
        fragments.add(KPIRankFragment.newInstance(1));
        tabLayout.setTabData(tabEntries);
        // Tab 1 (completed ranking) is selected first, and setCurrentItem(1) at the end moves the
        // pager to match.
        tabLayout.setCurrentTab(1);
        vpLeaderboard.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        // The two listeners mirror each other: tapping a tab moves the pager, and swiping the
        // pager highlights the tab.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int i) {
            }

            @Override
            public void onTabSelect(int i) {
                vpLeaderboard.setCurrentItem(i);
            }
        });
        vpLeaderboard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }
        });
        // Runs after the adapter is set, so page 1 exists to be selected.
        vpLeaderboard.setCurrentItem(1);
    }

    @OnClick({R.id.iv_back, R.id.tv_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_time:
                // Seeds the popup with the current selection; the onCleared lambda captures
                // datePopup so it can dismiss it.
                DatePopup datePopup = new DatePopup(KPIShopActivity.this, selectedDates);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> ranges) {
                        setTimeRange(ranges);
                    }

                    @Override
                    public void onCleared() {
                        // Swap the date popup for the range filter popup
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            // The filter popup's result also goes through setTimeRange, so the
                            // same rules for null, empty and single-date input apply.
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, selectedDates);
                            dateFilterPopup.showAsDropDown(tvTime);
                            dateFilterPopup.setOnResultListener(dateRanges -> {
                                setTimeRange(dateRanges);
                            });
                        });
                    }
                });
                datePopup.showAsDropDown(tvTime);
                break;
            default:
                break;
        }
    }
}
