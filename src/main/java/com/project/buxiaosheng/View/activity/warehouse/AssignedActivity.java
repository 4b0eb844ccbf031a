/*
 * Builds a two-page assignment screen: a segmented tab bar and a ViewPager hold a purchase page
 * and a process page, both created for the id passed in the launching Intent. Tab taps move the
 * pager and pager swipes move the tab highlight, so the two stay in step in either direction.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.ProcessFragment;
import com.project.buxiaosheng.View.fragment.PurchaseFrangment;

import java.util.ArrayList;
import java.util.List;

public class AssignedActivity extends BaseActivity {

    @BindView(R.id.vp_assigned)
    ViewPager vpAssigned;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    SegmentTabLayout tabLayout;

    /**
     * Read from the Intent extra "id" in initData; it stays 0 when the extra is absent, and that 0
     * is then handed to both pages.
     */
    private long assignedId = 0L;

    /**
     * Label order must match the order of fragments, because a tab position is used directly as a
     * pager index.
     */
    private String[] tabTitles = {"采购", "加工"};

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assigned;
    }

    @Override
    protected void initData() {

        // Must be read before the fragments are built, since both newInstance calls take this
        // value.
        assignedId = getIntent().getLongExtra("id",0L);

        tvTitle.setText("指派");
        tabLayout.setTabData(tabTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                vpAssigned.setCurrentItem(position);
            }
        });
        // The size check keeps a repeated initData call from appending a second pair of pages.
        if (fragments.size() <= 0) {
            fragments.add(PurchaseFrangment.newInstance(assignedId));
            fragments.add(ProcessFragment.newInstance(assignedId));
        }
        // Index 0 is the purchase page and 1 the process page, matching the two tab labels.
        vpAssigned.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        vpAssigned.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirror of the tab listener, so swiping to page 1 highlights tab 1.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick(R.id.view_back)
    public void onViewClicked() {

        finish();

    }
}
