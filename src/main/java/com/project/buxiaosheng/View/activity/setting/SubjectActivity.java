/*
 * Shows expense subjects in four tabs, each backed by a SubjectFragment, with the tab bar and the
 * ViewPager kept in step. initData builds the tab bar, hides the add icon and calls loadRoles. The
 * role response both decides whether the add icon is shown and creates the fragments and the pager
 * adapter, so the pages exist only after that request succeeds. The add icon opens
 * AddSubjectActivity for a result with request code 1, and a successful result makes every
 * fragment reload using its current search text.
 */
package com.project.buxiaosheng.View.activity.setting;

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
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.SubjectFragment;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.api2.TabEntity;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.system.SystemRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 科目界面
 */
public class SubjectActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tab_subject)
    CommonTabLayout tabSubject;
    @BindView(R.id.vp_subject)
    ViewPager vpSubject;

    /**
     * Tab order follows this array. Each index is also the position passed to
     * SubjectFragment.newInstance, so tab i and page i always refer to the same title.
     */
    private String[] titles = {"管理费用", "销售费用", "财务费用", "其他费用"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();
    private List<RoleEntity> roles = new ArrayList<>();

    /**
     * Set from the "canSelect" extra in initData before loadRoles runs, so every fragment is
     * created with the final value.
     */
    private boolean canSelect = false;

    //检测权限
    private void loadRoles() {
        // Sends the "id" extra of the launching intent as buttonId, with buttonType 0, to fetch
        // the user's roles for this page. The subscription is added to compositeDisposable.
        Map<String, Object> map = new HashMap<>();
        map.put("buttonId", getIntent().getIntExtra("id", 0));
        map.put("buttonType", 0);

        Map<String, Object> param = RequestParamsBuilder.getInstance().buildParams(this, map);
        SystemRepository api = new SystemRepository();
        compositeDisposable.add(api.getRoleList(param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<RoleEntity>> listApiResponse) {
                        roles.clear();
                        roles.addAll(listApiResponse.getData());

                        // The add icon becomes visible if any role code is "add"; otherwise it
                        // stays hidden, as set in initData.
                        for (int i = 0; i < roles.size(); i++) {
                            if (roles.get(i).getRoleCode().equals("add")) {
                                //显示新增按钮
                                ivSearch.setVisibility(View.VISIBLE);
                            }
                        }

                        // Creates one fragment per title, and every fragment gets the same
                        // canSelect and "isList" flags.
                        for (int i = 0; i < titles.length; i++) {
                            fragments.add(SubjectFragment.newInstance(i, canSelect, getIntent().getBooleanExtra("isList", false)));
                        }

                        vpSubject.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));

                        // Keeps the tab bar in step with swipes through the pages. The opposite
                        // direction, tab to page, is set up in initData.
                        vpSubject.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                tabSubject.setCurrentTab(position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Returns the activity's own list rather than a copy. The list is empty until loadRoles
     * succeeds and is refilled on each success.
     */
    public List<RoleEntity> getRoles() {
        return roles;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject;
    }

    @Override
    protected void initData() {
        canSelect = getIntent().getBooleanExtra("canSelect", false);

        tvTitle.setText("科目");

        // Builds one tab per title with both icon values set to 0, giving four tabs to match the
        // four fragments created in loadRoles.
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabSubject.setTabData(tabEntities);

        ivSearch.setImageResource(R.mipmap.store_icon_add_white);
        // Hidden by default; only a role with the code "add" makes it visible.
        ivSearch.setVisibility(View.GONE);

        tabSubject.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpSubject.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        loadRoles();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the add icon's startPageForResult. If the roles never loaded,
        // fragments is empty and nothing is reloaded.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //刷新
            for (int i = 0; i < fragments.size(); i++) {
                ((SubjectFragment) fragments.get(i)).loadSubjects(((SubjectFragment) fragments.get(i)).getSearchText());
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                startPageForResult(new Intent(this, AddSubjectActivity.class), 1);
                break;
        }
    }

}
