/*
 * Builds the person-in-charge analysis screen: a tab bar above a ViewPager of four
 * PrincipalAnalysisFragment pages. initData creates one tab and one fragment per title, and the
 * fragment gets the title's index. Two listeners keep the tabs and pager in step: choosing a tab
 * moves the pager, and swiping the pager selects the matching tab.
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
import com.project.buxiaosheng.View.fragment.PrincipalAnalysisFragment;
import com.project.buxiaosheng.api2.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class PrincipalAnalysisActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;

    /**
     * The order decides each fragment's index: 0 is the first title and 3 the last. Adding a title
     * here adds both a tab and a page.
     */
    private String[] titles = new String[]{"本日", "本月", "季度", "全年"};
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_principal_analysis;
    }

    @Override
    protected void initData() {
        tvTitle.setText("负责人分析");
        // A limit of 4 is more than the other three pages need, so every page stays alive and
        // keeps its data when the user switches tabs.
        vpPager.setOffscreenPageLimit(4);
        for (int i = 0; i < titles.length; i++) {
            // The two zeros fill TabEntity's other two constructor arguments.
            tabEntities.add (new TabEntity(titles[i], 0, 0));
            fragments.add(PrincipalAnalysisFragment.newInstance(i));

        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The pager adapter is set after the fragments list is filled, so it sees all four pages.
        vpPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

    /**
     * The back arrow goes through exitWithConfirm rather than finishing the activity directly.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
       exitWithConfirm();
    }
}
