/*
 * Hosts two pages of DirectStorageFragment behind a two-tab segment control and loads the
 * business's product units for them to read. initData builds one fragment per tab title and links
 * the tab control and the pager so that each follows the other. It then starts loadUnits, which
 * fills unitList asynchronously; getUnitList exposes that list. Back asks for confirmation through
 * exitWithConfirm, and the history icon opens DirectStorageListActivity.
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

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.flyco.tablayout.SegmentTabLayout;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.DirectStorageFragment;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectStorageActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * The number of titles sets both the tab count and how many fragments are built, each created
     * with its index, 0 and 1.
     */
    private String[] tabTitles = {"采购", "加工"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled by loadUnits and handed out by getUnitList.
     */
    private List<OptionItem> unitList = new ArrayList<>();

    @Override
    protected void initData() {
        tvTitle.setText("直接入库");
        tabLayout.setTabData(tabTitles);
        // The search slot shows a history image, and tapping it opens DirectStorageListActivity.
        ivSearch.setImageResource(R.mipmap.ic_history);

        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(DirectStorageFragment.newInstance(i));
        }

        vpPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), this.fragments));
        // Tab selection moves the pager, and paging moves the tab, which keeps the selected tab
        // and the visible page in step both ways.
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                vpPager.setCurrentItem(position);
            }
        });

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
        loadUnits();
    }

    private void loadUnits() {
        HashMap<String, Object> map = new HashMap<>();
        // Units are requested for the business id held by UserManager.
        map.put("businessId", UserManager.getInstance().getBusinessId(this));

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        new ProductApiImpl().listProductUnits(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FilterItem>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<FilterItem>> response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {

                                // Each FilterItem becomes an OptionItem of its name and id,
                                // appended in server order. The list is not cleared first, so
                                // another call would add to the existing entries.
                                for (int i = 0; i < response.getData().size(); i++) {
                                    OptionItem unitItem = new OptionItem(response.getData().get(i).getName(),
                                            response.getData().get(i).getId());
                                    unitList.add(unitItem);
                                }
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取单位列表失败");
                        }
                    }
                });
    }

    /**
     * Returns the live list rather than a copy, so callers see it empty until the response arrives
     * and filled afterwards.
     */
    public List<OptionItem> getUnitList() {
        return unitList;
    }

    @Override
    protected int getLayoutId() {
        // Sets the inherited hasUnsavedChanges flag while the layout is being supplied, so it is
        // already true when the screen starts.
        hasUnsavedChanges = true;
        return R.layout.activity_direct_storage;
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back goes through exitWithConfirm instead of finish.
                exitWithConfirm();
                break;
            case R.id.iv_search:
                startPage(new Intent(this, DirectStorageListActivity.class));
                break;
        }
    }
}
