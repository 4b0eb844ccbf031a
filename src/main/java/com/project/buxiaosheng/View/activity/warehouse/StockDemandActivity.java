/*
 * Two-tab screen that pairs a SegmentTabLayout with a ViewPager holding a purchase fragment and a
 * processing fragment. Selecting a tab moves the pager and swiping the pager moves the tab, so the
 * two stay in step. titles and fragments must therefore keep the same order and count. The
 * top-right icon is replaced with a menu image and opens StockDemandListActivity.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.StockDemanProcessFragment;
import com.project.buxiaosheng.View.fragment.StockDemandPurchaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:备货需求
 */
public class StockDemandActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Tab order here must match the order in which fragments are added below: index 0 is purchase
     * and index 1 is processing.
     */
    private String[] titles = {"采购", "加工"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_demand;
    }

    @Override
    protected void initData() {
        tvTitle.setText("备货需求");
        tabLayout.setTabData(titles);
        ivSearch.setImageResource(R.mipmap.ic_menu_main);
        // The size check stops a repeated initData from adding a second pair of fragments.
        if (fragments.size() <= 0) {
            fragments.add(StockDemandPurchaseFragment.newInstance());
            fragments.add(StockDemanProcessFragment.newInstance());
        }
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                // Tab index maps straight to page index, which only holds while titles and
                // fragments share the same order.
                vpPager.setCurrentItem(position);
            }
        });

        // The pager adapter is given the support fragment manager and the fragments list built
        // above.
        vpPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes instead of tapping.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                startPage(new Intent(this, StockDemandListActivity.class));
                break;
        }
    }
}
