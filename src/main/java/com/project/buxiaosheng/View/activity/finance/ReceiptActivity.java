/*
 * Shows the receipt screen as four tabs, each backed by a fragment in a ViewPager, with a back
 * button and a search icon that opens ReceiptListActivity. initData builds one tab entry and one
 * fragment per title in matching order, attaches both, then keeps the tab bar and the pager in
 * step with a listener on each side.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import com.project.buxiaosheng.View.fragment.ClientReceiptFragment;
import com.project.buxiaosheng.View.fragment.FactoryRefundFragment;
import com.project.buxiaosheng.View.fragment.OtherReceiptFragment;
import com.project.buxiaosheng.api2.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款单
 */
public class ReceiptActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vp_receipt)
    ViewPager vpReceipt;

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Position i in this array, in tabEntities and in fragments must describe the same tab, since
     * both listeners pass positions straight across.
     */
    private String[] tabTitles = {"客户收款单", "调整金额", "其他收入", "厂商收款单"};
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt;
    }

    @Override
    protected void initData() {
        tvTitle.setText("收款单");
        ivSearch.setImageResource(R.mipmap.crm_cuxiao);

        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
            // Tabs 0 and 1 both use ClientReceiptFragment and are told apart only by the index
            // passed to newInstance; tabs 2 and 3 take their own fragment types.
            if (i == 0 || i == 1) {
                fragments.add(ClientReceiptFragment.newInstance(i));
            } else if (i == 2) {
                fragments.add(OtherReceiptFragment.newInstance());
            } else if (i == 3) {
                fragments.add(FactoryRefundFragment.newInstance());
            }

        }

        tabLayout.setTabData(tabEntities);
        vpReceipt.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps drive the pager here; swipes drive the tab bar through onPageSelected
                // below.
                vpReceipt.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpReceipt.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
     * Both ids share this handler and are told apart by view id: back finishes the activity,
     * search opens ReceiptListActivity through the base class's startPage.
     */
    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(this, ReceiptListActivity.class);
                startPage(intent);
                break;
        }
    }
}
