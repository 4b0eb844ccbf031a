/*
 * Shows the analysis home screen: a four-column grid of buttons loaded from the server, and four
 * tabbed pages, one for each period. initData sets up the grid adapter over roles, requests the
 * buttons and builds the pages. The tab bar and the ViewPager each move the other when one
 * changes, so the two stay in step. Tapping a button opens PhotoActivity for a web address, or
 * otherwise starts an intent whose action is the button's role code, passing its child buttons as
 * JSON.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.CommonBtnAdapter;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.AnalysisFragment;
import com.project.buxiaosheng.api2.TabEntity;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalysisActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vp_page)
    ViewPager vpPage;
    @BindView(R.id.rv_btns)
    RecyclerView rvBtns;

    /**
     * Backs the button grid and is indexed by position in onRoleClicked, so it is only cleared and
     * refilled, never replaced.
     */
    private List<RoleEntity> roles = new ArrayList<>();

    private void loadButtons() {
        Map<String, Object> maps = new HashMap<>();
        // The parent button id comes from the launching intent's "id" extra, and defaults to 0.
        maps.put("buttonId", getIntent().getIntExtra("id", 0));
        maps.put("buttonType", 0);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, maps);
        SystemRepository systemRepository = new SystemRepository();
        compositeDisposable.add(systemRepository.getRoleList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {

            @Override
            public void onSuccess(ApiResponse<List<RoleEntity>> response) {
                // The list is cleared before the code is checked. The adapter is notified only
                // when the code is 200.
                roles.clear();
                if (response.getCode() == 200) {
                    roles.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        }, new ErrorConsumer(this)));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis;
    }

    /**
     * Assigned in initData before loadButtons is called, so the response callback can notify it.
     */
    private CommonBtnAdapter adapter;

    @Override
    protected void initData() {
        tvTitle.setText("分析");

        // Four buttons per row.
        rvBtns.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new CommonBtnAdapter(roles);
        adapter.bindToRecyclerView(rvBtns);
        adapter.setOnItemClickListener((adapter1, view, position) -> onRoleClicked(adapter1, view, position));
        loadButtons();
        initPages();
    }

    // 资金分析 of each period, dateType 1 to 4, on the tabs above the buttons
    private void initPages() {
        String[] titles = {"本日", "本月", "季度", "全年"};
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            tabs.add(new TabEntity(titles[i], 0, 0));
            Bundle bundle = new Bundle();
            // Each page gets a type of 1 to 4, its index plus one. For example, "季度" at index 2
            // gets type 3.
            bundle.putInt("type", i + 1);
            AnalysisFragment fragment = new AnalysisFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpPage.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // A limit of 4 is enough to keep all four pages in memory, so they are not rebuilt when
        // the user switches tabs.
        vpPage.setOffscreenPageLimit(titles.length);
        vpPage.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        // The reverse of the tab listener: swiping the pager also moves the selected tab.
        vpPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
    }

    private void onRoleClicked(BaseQuickAdapter adapter, View view, int position) {
        // Buttons with an empty or null role code do nothing when tapped.
        if (!TextUtils.isEmpty(roles.get(position).getRoleCode())) {
            // matches needs the whole string to fit, so any code that starts with "http" goes to
            // PhotoActivity, and "https" codes are covered by the same prefix.
            if (roles.get(position).getRoleCode().matches("(http|https).*")) {
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putExtra("url", roles.get(position).getRoleCode());
                startPage(intent);
            } else {
                // Any other code is used as an intent action. The button's child list is sent as
                // JSON under "buttons".
                startPage(new Intent(roles.get(position).getRoleCode())
                        .putExtra("buttons", JsonUtils.toJson(roles.get(position).getChildList())));
            }

        }
    }
}
