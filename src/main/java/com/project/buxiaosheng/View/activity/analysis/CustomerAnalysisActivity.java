/*
 * Hosts four CustomerAnalysisFragment pages, one per period title, in a ViewPager kept in step
 * with a CommonTabLayout. initData builds each tab entry and its fragment in the same loop, so tab
 * index, page index and the index given to the fragment always match. Selecting a tab moves the
 * pager, and swiping to a page moves the tab highlight.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.CustomerAnalysisFragment;
import com.project.buxiaosheng.api2.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户分析
 */
public class CustomerAnalysisActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;

    /**
     * The order sets the index each fragment receives: 0 for today, 1 for this month, 2 for the
     * quarter and 3 for the whole year.
     */
    private String[] titles = {"本日", "本月", "季度", "全年"};
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntries = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_analysis;
    }

    @Override
    protected void initData() {
        tvTitle.setText("客户分析");

        // A limit of 4 covers the other three pages, so all four fragments are kept once created
        // instead of being rebuilt when swiped away.
        vpPager.setOffscreenPageLimit(4);
        for (int i = 0; i < titles.length; i++) {
            // Both icon arguments are 0.
            tabEntries.add(new TabEntity(titles[i], 0, 0));
            fragments.add(CustomerAnalysisFragment.newInstance(i));
        }
        tabLayout.setTabData(tabEntries);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vpPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes between pages.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
