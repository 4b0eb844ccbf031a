/*
 * Shows two approval lists, not yet approved and already approved, as pages of a ViewPager under a
 * two-segment tab bar. The tab bar and pager each move the other when changed. The starting page
 * comes from the "status" extra, and both fragments receive the "page" extra. An "update_approval"
 * event passes a number to both fragments so they can refresh.
 */
package com.project.buxiaosheng.View.activity.finance;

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
import com.project.buxiaosheng.View.fragment.FinishApprovedFragment;
import com.project.buxiaosheng.View.fragment.NotApprovedFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ApprovalActivity extends BaseActivity {

    @BindView(R.id.iv_back)         ImageView ivBack;
    @BindView(R.id.tabLayout)       SegmentTabLayout tabLayout;
    @BindView(R.id.tv_title)        TextView tvTitle;
    @BindView(R.id.vp_frame)        ViewPager vpFrame;

    /**
     * The order of the titles must match the order of the fragments added in initData: index 0 is
     * the not-approved list and index 1 is the approved list.
     */
    private String[] tabTitles={"未审批","已审批"};
    private List<Fragment> fragments=new ArrayList<>();
    private NotApprovedFragment notApprovedFragment;
    private FinishApprovedFragment finishApprovedFragment;

    /**
     * Both fragments must already exist, so this handler depends on initData having run before the
     * event arrives.
     */
    @Subscriber(tag = "update_approval")
    private void updateData(int num){
        notApprovedFragment.refreshPage(num);
        finishApprovedFragment.refreshFragment(num);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval;
    }

    @Override
    protected void initData() {
        tabLayout.setTabData(tabTitles);
        tvTitle.setText("审批");
        // Both fragments get the same "page" extra, which defaults to 0.
        notApprovedFragment = NotApprovedFragment.newInstance(getIntent().getIntExtra("page",0));
        finishApprovedFragment = FinishApprovedFragment.newInstance(getIntent().getIntExtra("page",0));
        fragments.add(notApprovedFragment);
        fragments.add(finishApprovedFragment);
        vpFrame.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        // Selecting a tab moves the pager, and the page listener below moves the tab back, which
        // keeps the two in step whichever one the user touches.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                vpFrame.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        vpFrame.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // This runs after both listeners are set. For example, status 1 opens the approved page,
        // and the page listener then selects the matching tab.
        vpFrame.setCurrentItem(getIntent().getIntExtra("status", 0));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
