/*
 * Hosts eight approval lists in a swipeable pager with a matching tab strip, and creates one child
 * fragment per tab the first time data loads. Tab taps and page swipes are mirrored onto each
 * other through two listeners, and the page named by the "page" argument is opened last.
 * refreshPage reaches into the stored children by index, so it depends on loadData having filled
 * the list first.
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

public class NotApprovedFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Children in tab order, one per entry of titles. loadData fills it once and refreshPage reads
     * it later, so its indexes must match the switch cases there.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The number of labels sets how many children loadData creates, so a new tab needs a label
     * here, a branch in the loop and a case in refreshPage.
     */
    private String[] titles = new String[]{"销售单", "入库单", "报销单", "客户退单", "收款单", "付款单", "厂商退单", "客户出单"};
    /**
     * Start page, read from the arguments inside loadData and defaulting to 0.
     */
    private int page = 0;

    /**
     * Stores the tab to open under the "page" key, and loadData applies it after the adapter is
     * set. For example, newInstance(2) opens the third tab.
     */
    public static NotApprovedFragment newInstance(int page) {
        Bundle args = new Bundle();
        NotApprovedFragment fragment = new NotApprovedFragment();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_not_approved;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void loadData() {
        // Children are built only while the list is empty, so a repeated loadData reuses the same
        // instances instead of appending a second set of eight.
        if (fragments.size() == 0) {
            for (int i = 0; i < titles.length; i++) {
                // With eight titles, i runs from 0 to 7, and each index gets its own child type,
                // each built with newInstance(0).
                if (i == 0) {
                    fragments.add(SalesOrderFragment.newInstance(0));
                } else if (i == 1) {
                    fragments.add(ReceiptFragment.newInstance(0));
                } else if (i == 2) {
                    fragments.add(ReimbursementFragment.newInstance(0));
                } else if (i == 3) {
                    fragments.add(ReturnFormFragment.newInstance(0));
                } else if (i == 4) {
                    fragments.add(ApprovalReceiptFragment.newInstance(0));
                } else if (i == 5) {
                    fragments.add(AppraovalPaymentFragment.newInstance(0));
                } else if (i == 6) {
                    fragments.add(FactoryReturnFormFragment.newInstance(0));
                } else if (i == 7) {
                    fragments.add(CustomerOrderApprovalFragment.newInstance(0));
                } else if (i==8){
                    fragments.add(AssetManagementFragment.newInstance(0));
                }else {
                    fragments.add(FinancingManagemantFragment.newInstance(0));
                }

            }
        }
        viewpager.setAdapter(new CommonPagerAdapter(getChildFragmentManager(), fragments));
        // The limit equals the page count, so the pager keeps every child alive instead of tearing
        // down pages the user swipes away from.
        viewpager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewpager, titles);
        // Tab taps move the pager to the same index.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int i) {

            }

            @Override
            public void onTabSelect(int i) {
                viewpager.setCurrentItem(i);
            }
        });
        // Pager swipes move the tab highlight, so the two widgets stay in step.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // The argument is read here rather than in initViews, right before it is applied.
        if (getArguments() != null) {
            page = getArguments().getInt("page", 0);
        }
        // This runs after the adapter is attached, so the requested index exists in the pager.
        viewpager.setCurrentItem(page);
    }


    /**
     * Reloads the child at the given tab index by casting it to its known type and calling that
     * type's own reload method. page must lie in 0 to 7, and loadData must already have filled the
     * list, or fragments.get throws IndexOutOfBoundsException before the switch is reached.
     */
    public void refreshPage(int page) {
        if (fragments.get(page) != null) {
            switch (page) {
                case 0:
                    SalesOrderFragment salesOrderFragment = (SalesOrderFragment) fragments.get(page);
                    salesOrderFragment.refreshData();
                    break;
                case 1:
                    ReceiptFragment receiptFragment = (ReceiptFragment) fragments.get(page);
                    // The receipt, return and order children reload through update with an empty
                    // string, while the others use their own no-argument methods.
                    receiptFragment.update("");
                    break;
                case 2:
                    ReimbursementFragment reimbursementFragment = (ReimbursementFragment) fragments.get(page);
                    reimbursementFragment.refreshList();
                    break;
                case 3:
                    ReturnFormFragment returnFormFragment = (ReturnFormFragment) fragments.get(page);
                    returnFormFragment.update("");
                    break;
                case 4:
                    ApprovalReceiptFragment approvalReceiptFragment=(ApprovalReceiptFragment) fragments.get(page);
                    approvalReceiptFragment.refresh();
                    break;
                case 5:
                    AppraovalPaymentFragment appraovalPaymentFragment=(AppraovalPaymentFragment) fragments.get(page);
                    appraovalPaymentFragment.refresh();
                    break;
                case 6:
                    FactoryReturnFormFragment factoryReturnFormFragment=(FactoryReturnFormFragment)fragments.get(page);
                    factoryReturnFormFragment.update("");
                    break;
                case 7:
                    CustomerOrderApprovalFragment customerOrderApprovalFragment=(CustomerOrderApprovalFragment)fragments.get(page);
                    customerOrderApprovalFragment.update("");
                default:
                    break;
            }
        }
    }
}
