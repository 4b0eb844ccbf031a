/*
 * Shows four tabs, each holding its own SalerAnalysisFragment created with the tab's index. A
 * CommonTabLayout and a ViewPager share the same fragment order. A tab tap moves the pager, and a
 * swipe moves the selected tab, so the two stay in step.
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
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.SalerAnalysisFragment;
import com.project.buxiaosheng.api2.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 开单人分析
 */
public class SalerAnalysisActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView            ivBack;
    @BindView(R.id.tvTitle)
    TextView             tvTitle;
    @BindView(R.id.tabLayout)
    CommonTabLayout      tabLayout;
    @BindView(R.id.vpPager)
    ViewPager            vpPager;

    /**
     * The order of the titles sets the index each fragment receives: 0 for 本日, 1 for 本月, 2 for 季度
     * and 3 for 全年.
     */
    private String[]      titles    = {"本日", "本月", "季度", "全年"};
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_saler_analysis;
    }

    @Override
    protected void initData() {
        tvTitle.setText("开单人分析");
        // With four pages, a limit of 4 keeps every fragment alive instead of recreating pages
        // when tabs switch.
        vpPager.setOffscreenPageLimit(4);

        for (int i = 0; i < titles.length; i++) {
            tabItems.add(new TabEntity(titles[i], 0, 0));
            fragments.add(SalerAnalysisFragment.newInstance(i));
        }
        tabLayout.setTabData(tabItems);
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
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int i) {
                // Swipes update the tab strip here, matching the tab-to-pager direction set in
                // onTabSelect.
                tabLayout.setCurrentTab(i);
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
