/*
 * Hosts a tab strip over a pager of document lists, one child fragment per title in tabTitles,
 * each created with argument 1. initViews builds the children once and attaches them through
 * CommonPagerAdapter. It keeps tab and pager selection in step in both directions and opens the
 * page given by the "page" argument. refreshFragment lets an owner reload a single child while it
 * is resumed. It calls that child's own reload method, chosen by position.
 */
package com.project.buxiaosheng.View.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批单据分页页面（包括：销售单、入库单、报销单...）
 */
public class FinishApprovedFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Survives view recreation; the size check in initViews keeps a second initViews from adding a
     * second set of children.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Order matters: index i here must match the child built for i and the matching case in
     * refreshFragment.
     */
    private String[] tabTitles = {"销售单","入库单","报销单","客户退单","收款单","付款单","厂商退单","客户出单"};
    private int currentPage = 0;

    /**
     * 创建实例
     */
    public static FinishApprovedFragment newInstance(int type) {
        Bundle args = new Bundle();
        FinishApprovedFragment fragment = new FinishApprovedFragment();
        args.putInt("page", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_finish_approved;
    }

    @Override
    protected void initViews() {

        if(fragments.size() == 0){
            // Runs once per title, so indices 0 to 7 each build the child for that tab, in title
            // order.
            for(int i=0; i<tabTitles.length; i++){
                if(i == 0){
                    fragments.add(SalesOrderFragment.newInstance(1));
                }else if(i == 1){
                    fragments.add(ReceiptFragment.newInstance(1));
                }else if(i == 2){
                    fragments.add(ReimbursementFragment.newInstance(1));
                }else if(i == 3){
                    fragments.add(ReturnFormFragment.newInstance(1));
                }else if(i == 4){
                    fragments.add(ApprovalReceiptFragment.newInstance(1));
                }else if(i == 5){
                    fragments.add(AppraovalPaymentFragment.newInstance(1));
                }else if(i == 6){
                    fragments.add(FactoryReturnFormFragment.newInstance(1));
                }else if(i == 7){
                    fragments.add(CustomerOrderApprovalFragment.newInstance(1));
                }else if(i == 8){
                    fragments.add(AssetManagementFragment.newInstance(1));
                }else{
                    fragments.add(FinancingManagemantFragment.newInstance(1));
                }
            }
        }

        viewpager.setAdapter(new CommonPagerAdapter(getChildFragmentManager(), fragments));
        // The limit equals the child count, so every page stays loaded instead of being torn down
        // when the user swipes away.
        viewpager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewpager, tabTitles);
        // Tab clicks move the pager, and the page listener below moves the tab, so both stay on
        // the same index.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            // 选中标签时切换到对应页面
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        if(getArguments() != null){
            // Missing arguments or a missing key fall back to page 0; newInstance(2), for example,
            // opens on "报销单".
            currentPage = getArguments().getInt("page", 0);
        }
        viewpager.setCurrentItem(currentPage);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Does nothing unless the child at position is resumed. position must lie in 0 to 7, or
     * fragments.get throws.
     */
    public void refreshFragment(int position){

        if(fragments.get(position) == null || !fragments.get(position).isResumed()){
            return;
        }

        // Each child type exposes a different reload method, so each cast must match the type
        // built at that index; cases match by value, so 5 listed before 4 is fine.
        switch (position){
            //销售单
            case 0:
                ((SalesOrderFragment)fragments.get(position)).refreshData();
                break;
            //入库单
            case 1:
                ((ReceiptFragment)fragments.get(position)).update("");
                break;
                //报销单
            case 2:
                ((ReimbursementFragment)fragments.get(position)).refreshList();
                break;
            //客户退单
            case 3:
                ((ReturnFormFragment)fragments.get(position)).update("");
                break;
                //付款单
            case 5:
                ((AppraovalPaymentFragment)fragments.get(position)).refresh();
                break;
                //收款单
            case 4:
                ((ApprovalReceiptFragment)fragments.get(position)).refresh();
                break;
            //厂商退单
            case 6:
                ((FactoryReturnFormFragment)fragments.get(position)).update("");
                break;
            //客户出单
            case 7:
                ((CustomerOrderApprovalFragment)fragments.get(position)).update("");
                break;
        }
    }
}
