/*
 * Tracks orders across four pages held in a ViewPager and kept in step with a CommonTabLayout:
 * picking a tab moves the pager, and swiping the pager selects the tab. initData builds the
 * fragments and tab entries once, in the same index order as tabTitles. The pager adapter swaps in
 * whatever fragment instance the FragmentManager actually attaches. Tapping the time label opens a
 * DatePopup; the chosen dates are kept in selectedDates and passed to applyDateFilter, which
 * reloads only the current page, either with a start and end date or with empty strings. The
 * search icon opens OrderSaleListActivity with type 1.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.fragment.AlreadyDeliveredFragment;
import com.project.buxiaosheng.View.fragment.AlreadyStorageFragment;
import com.project.buxiaosheng.View.fragment.BeShippedFragment;
import com.project.buxiaosheng.View.fragment.OutStorageFragment;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.api2.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能: 订单跟踪页面
 */
public class OrderTrackActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.orderTab)
    CommonTabLayout orderTab;
    @BindView(R.id.filterView)
    View filterView;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Index i holds the fragment for tabTitles[i]; applyDateFilter casts by index, so the order
     * here and in initData must match.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private OrderTrackPagerAdapter pagerAdapter;

    /**
     * Its length sets both the tab count and the adapter's getCount, so it must equal the number
     * of fragments created in initData.
     */
    private String[] tabTitles = {"待出库", "已出库", "待出货", "已交货"};
    //标题数组对应的对象集合
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    //选择的时间
    private List<String> selectedDates = new ArrayList<>();//筛选日期

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_track_layout;
    }

    @Override
    protected void initData() {
        tvTitle.setText("订单跟踪");
        ivSearch.setImageResource(R.mipmap.ic_order_list_menu);
        // The size check keeps a repeated initData call from appending a second set of four
        // fragments; the switch maps each tab index to its page type.
        if (fragments.size() <= 0) {
            for (int i = 0; i < tabTitles.length; i++) {
                switch (i) {
                    case 0:
                        fragments.add(OutStorageFragment.newInstance());
                        break;
                    case 1:
                        fragments.add(AlreadyStorageFragment.newInstance());
                        break;
                    case 2:
                        fragments.add(BeShippedFragment.newInstance());
                        break;
                    case 3:
                        fragments.add(AlreadyDeliveredFragment.newInstance());
                        break;
                }
            }
        }

        pagerAdapter = new OrderTrackPagerAdapter(getSupportFragmentManager());
        // With four pages, a limit of 4 keeps every page alive, so pages are not destroyed and
        // recreated while swiping.
        vpOrder.setOffscreenPageLimit(4);
        // Same guard as for fragments, so tab entries are not duplicated.
        if (tabEntities.size() <= 0) {
            for (String title : tabTitles) {
                tabEntities.add(new TabEntity(title, 0, 0));
            }
        }
        // Tab selection drives the pager here, and the page listener below drives the tab, so both
        // stay on the same index.
        orderTab.setTabData(tabEntities);
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                vpOrder.setCurrentItem(position, true);
            }
        });
        vpOrder.setAdapter(pagerAdapter);
        //监听ViewPager的页面改变，然后联动到TabBar
        vpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                orderTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search://查询
                // The search icon shows a menu image set in initData, but it opens the order list
                // screen with the extra type set to 1.
                Intent intent = new Intent(this, OrderSaleListActivity.class);
                intent.putExtra("type", 1);
                startPage(intent);
                break;
            case R.id.tv_time:
                //选择时间
                DatePopup datePopup = new DatePopup(this, selectedDates);
                // The popup opens below filterView, using the current selectedDates as its initial
                // state.
                datePopup.showAsDropDown(filterView);
                datePopup.setOnDateListener(new DatePopup.DateListener() {

                    @Override
                    public void onDatesSelected(List<String> dates) {
                        // One date shows that date and two dates show "a 至 b", but both cases then
                        // go through applyDateFilter, which rewrites the label. Two dates become
                        // "a - b"; one date triggers a toast and reloads the page with empty
                        // bounds. A list of any other size is still stored in selectedDates, but
                        // it only shows a toast and reloads nothing.
                        if (dates != null) {
                            selectedDates.clear();
                            selectedDates.addAll(dates);
                            if (dates.size() == 1) {
                                tvTime.setText(dates.get(0));
                                applyDateFilter(dates);
                            } else if (dates.size() == 2) {
                                tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                                applyDateFilter(dates);
                            } else {
                                showToast("请选择时间");
                            }
                        } else {
                            // A null result shows 全部 and reloads the current page without a date
                            // range.
                            tvTime.setText("全部");
                            applyDateFilter(dates);
                        }
                    }

                    @Override
                    public void onCleared() {
                        // Clearing dismisses the date popup and opens a DateFilterPopup in its
                        // place; runOnUiThread keeps the popup work on the main thread.
                        runOnUiThread(() -> {
                            showResultPopup(datePopup);
                        });
                    }

                    private void showResultPopup(DatePopup datePopup) {
                        datePopup.dismiss();
                        DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, selectedDates);
                        dateFilterPopup.showAsDropDown(filterView);
                        dateFilterPopup.setOnResultListener(dates -> {
                            applyDates(dates);
                        });
                    }

                    private void applyDates(List<String> dates) {
                        // The result list replaces selectedDates by reference, so the next
                        // DatePopup starts from it.
                        selectedDates = dates;
                        applyDateFilter(dates);
                    }
                });
                break;
        }
    }

    /**
     * Reloads only the page currently shown in vpOrder; the other pages keep their earlier data
     * until they are filtered while current. For example, with [a, b] the label becomes "a - b"
     * and the current fragment loads from a to b. With any other size, the label is reset and the
     * page loads with empty strings for both bounds.
     */
    private void applyDateFilter(List<String> dates) {
        if (dates != null) {
            if (dates.size() == 2) {
                StringBuilder sb = new StringBuilder("");
                for (int i = 0; i < dates.size(); i++) {
                    // The separator goes only before the second and later items.
                    if (i != 0)
                        sb.append(" - ");
                    sb.append(dates.get(i));
                }
                tvTime.setText(sb.toString());

                // Each case casts to the type created at the same index in initData; changing the
                // page order there means changing these casts too.
                switch (vpOrder.getCurrentItem()) {
                    case 0:
                        ((OutStorageFragment) fragments.get(0)).loadOrders(dates.get(0), dates.get(1));
                        break;
                    case 1:
                        ((AlreadyStorageFragment) fragments.get(1)).loadData(dates.get(0), dates.get(1));
                        break;
                    case 2:
                        ((BeShippedFragment) fragments.get(2)).loadOrders(dates.get(0), dates.get(1));
                        break;
                    case 3:
                        ((AlreadyDeliveredFragment) fragments.get(3)).loadData(dates.get(0), dates.get(1));
                        break;
                }
            } else {
                // Default label, overwritten just below when exactly one date was chosen.
                tvTime.setText("点击选择时间");

                if (dates.size() == 1) {
                    showToast("请选择开始及结束时间");
                    tvTime.setText(dates.get(0));
                }
                switch (vpOrder.getCurrentItem()) {
                    case 0:
                        ((OutStorageFragment) fragments.get(0)).loadOrders("", "");
                        break;
                    case 1:
                        ((AlreadyStorageFragment) fragments.get(1)).loadData("", "");
                        break;
                    case 2:
                        ((BeShippedFragment) fragments.get(2)).loadOrders("", "");
                        break;
                    case 3:
                        ((AlreadyDeliveredFragment) fragments.get(3)).loadData("", "");
                        break;
                }
            }
        } else {
            // On null, the label is left as the caller set it, and the page loads unfiltered.
            switch (vpOrder.getCurrentItem()) {
                case 0:
                    ((OutStorageFragment) fragments.get(0)).loadOrders("", "");
                    break;
                case 1:
                    ((AlreadyStorageFragment) fragments.get(1)).loadData("", "");
                    break;
                case 2:
                    ((BeShippedFragment) fragments.get(2)).loadOrders("", "");
                    break;
                case 3:
                    ((AlreadyDeliveredFragment) fragments.get(3)).loadData("", "");
                    break;
            }
        }
    }

    /**
     * Serves pages from the activity's fragments list, whose size must equal tabTitles.length.
     */
    private class OrderTrackPagerAdapter extends FragmentPagerAdapter {
        public OrderTrackPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter returns a fragment the FragmentManager already holds for this
            // position when there is one, for example after the activity is recreated. Storing it
            // back keeps fragments pointing at the instance on screen, which applyDateFilter
            // relies on.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

    }
}
