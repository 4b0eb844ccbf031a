/*
 * Shows two WeavAndDyeFragment pages, created with indexes 0 and 1, in a ViewPager under a
 * two-segment tab bar. The pager and the tab bar follow each other: swiping to a page moves the
 * tab, and tapping a tab moves the page. The back view finishes the activity.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.WeavAndDyeFragment;

import java.util.ArrayList;
import java.util.List;

public class WeavAndDyeActivity extends BaseActivity{

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.vpPager)
    ViewPager vpPager;
    @BindView(R.id.backView)
    ImageView ivBack;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The number of labels sets how many fragments are made, and each fragment receives the index
     * of its label.
     */
    private String[] titles = new String[]{
            "织造", "染色"
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weaveanddye;
    }

    @Override
    protected void initData() {
        tvTitle.setText("织造染色");
        tabLayout.setTabData(titles);
        // One fragment is made per title, in title order, so page i always matches tab i.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(WeavAndDyeFragment.newInstance(i));
        }
        vpPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moves to the page for a tapped tab; reselecting the current tab does nothing.
                vpPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick(R.id.backView)
    public void onViewClicked() {
        finish();
    }
}
