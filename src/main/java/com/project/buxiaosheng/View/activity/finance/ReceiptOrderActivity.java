/*
 * Shows the payment order screen as five tabs in a ViewPager, with titles shown in a
 * SlidingTabLayout. A tab's index chooses its fragment: 3 gets PaymentTrimFragment, 4 gets
 * CustomerRefundFragment, and 0 to 2 get ReceiptOrderFragment created with that index. The toolbar
 * icon opens ReceiptOrderListActivity.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.CustomerRefundFragment;
import com.project.buxiaosheng.View.fragment.PaymentTrimFragment;
import com.project.buxiaosheng.View.fragment.ReceiptOrderFragment;
import com.project.buxiaosheng.api2.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class ReceiptOrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.vp_receipt_order)
    ViewPager vpReceiptOrder;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    /**
     * The position of each title must match the fragment chosen for that index below, because the
     * tab layout labels pages by this array.
     */
    private String titles[] = {"供货商付款单", "生产商付款单","加工商付款单","调整金额","客户退款单"};
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_order;
    }

    @Override
    protected void initData() {
        tvTitle.setText("付款单");
        ivSearch.setImageResource(R.mipmap.ic_toolbar_list);
        // The guard stops a repeated initData from adding a second set of tabs and fragments.
        if (tabEntities.size() <= 0) {
            for (int i = 0; i < titles.length; i++) {
                tabEntities.add(new TabEntity(titles[i], 0, 0));
                if (i == 3) {
                    fragments.add(PaymentTrimFragment.newInstance());
                } else if (i == 4) {
                    fragments.add(CustomerRefundFragment.newInstance());
                } else {
                    // Indices 0, 1 and 2 share one fragment class, which receives the index to
                    // know which payment kind to show.
                    fragments.add(ReceiptOrderFragment.newInstance(i));
                }
            }
        }
        vpReceiptOrder.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        // The tabs are labelled from titles while the pages come from fragments; both are built
        // from titles.length, so their counts agree.
        tabLayout.setViewPager(vpReceiptOrder, titles);
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                startPage(new Intent(this, ReceiptOrderListActivity.class));
                break;
        }
    }
}
