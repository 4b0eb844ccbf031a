/*
 * Shows the cloth conversion rate across four period tabs, each backed by its own
 * ClothConversionFragment. initData builds the tab entries and the fragments in one pass over
 * dateTitles, so tab i and page i always match. It then links the tab strip and the pager in both
 * directions.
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
import com.project.buxiaosheng.View.fragment.ClothConversionFragment;
import com.project.buxiaosheng.api2.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class ClothConversionActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;

    /**
     * The array length sets the tab and page count; index 0 is today and 3 is the whole year.
     */
    private String[] dateTitles = new String[]{"本日", "本月", "季度", "全年"};
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloth_conversion;
    }

    @Override
    protected void initData() {
        tvTitle.setText("板布转化率");
        // With four pages, a limit of 4 keeps every page alive, so no page is torn down when the
        // user jumps to a distant tab.
        vpPager.setOffscreenPageLimit(4);
        for (int i = 0; i < dateTitles.length; i++) {
            tabEntities.add(new TabEntity(dateTitles[i], 0, 0));
            // Each fragment receives its tab index, 0 to 3.
            fragments.add(ClothConversionFragment.newInstance(i));
        }
        tab.setTabData(tabEntities);
        // A tab tap moves the pager, and the page listener below moves the tab when the user
        // swipes, so both stay on the same index.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                vpPager.setCurrentItem(position);
            }
        });
        // The adapter is set only after the loop has filled fragments, so it sees all four pages.
        vpPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tab.setCurrentTab(position);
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
