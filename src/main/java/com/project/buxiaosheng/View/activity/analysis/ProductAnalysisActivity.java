/*
 * Shows four tabs backed by a ViewPager, each page a ProductAnalysisFragment created with its
 * index 0 to 3. Tab clicks move the pager and pager swipes update the selected tab, keeping the
 * two in step. The back button exits through exitWithConfirm.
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
import com.project.buxiaosheng.View.fragment.ProductAnalysisFragment;
import com.project.buxiaosheng.api2.TabEntity;

import java.util.ArrayList;
import java.util.List;

//ps：产品统计
public class ProductAnalysisActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;

    /**
     * The array order fixes the index each fragment receives, since page i is created with
     * newInstance(i).
     */
    private String[] titles = new String[]{"本日", "本月", "季度", "全年"};
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_analysis;
    }

    @Override
    protected void initData() {
        tvTitle.setText("产品分析");
        // With four pages, an offscreen limit of 4 keeps every fragment alive instead of
        // recreating it on swipes.
        vpPager.setOffscreenPageLimit(4);
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
            fragments.add(ProductAnalysisFragment.newInstance(i));
        }
        tabLayout.setTabData(tabEntities);
        // Tab selection drives the pager; the page listener below drives the tab in the other
        // direction.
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
                // Keeps the tab highlight matching the page after a swipe.
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
