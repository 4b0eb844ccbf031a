/*
 * Shows ProcurementProcessFragment pages under a segmented tab bar, one per entry in titles, with
 * tab and pager kept in step in both directions. The fragment at position i is created with
 * newInstance(i), so the tab index is also the fragment's argument. The back arrow goes through
 * exitWithConfirm, and the search icon opens FinishProcurementActivity.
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
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.ProcurementProcessFragment;

import java.util.ArrayList;
import java.util.List;

public class ProcurementProcessActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;

    /**
     * Its length sets both the fragment count and the offscreen limit. Adding a title adds a tab
     * and a fragment with the next index.
     */
    private String[] titles = new String[]{"销售", "老板"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initData() {
        tvTitle.setText("采购加工");

        tabLayout.setTabData(titles);

        ivSearch.setImageResource(R.mipmap.search4);
        for (int i = 0; i < titles.length; i++) {
            fragments.add(ProcurementProcessFragment.newInstance(i));
        }

        // A limit equal to the page count keeps every fragment alive, so switching tabs does not
        // recreate them.
        vpPager.setOffscreenPageLimit(titles.length);
        vpPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        //tabLayout组件触发，ViewPager跟着变化
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //ViewPager页面改变，tabLayout跟着变化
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


    @Override
    protected int getLayoutId() {
        return R.layout.activity_procurement_process;
    }


    /**
     * One handler serves both bound ids and dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                exitWithConfirm();
                break;
            case R.id.iv_search:
                startPage(new Intent(this, FinishProcurementActivity.class));
                break;
        }
    }
}
