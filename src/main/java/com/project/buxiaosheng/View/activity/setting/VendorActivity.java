/*
 * Shows vendors in three tabs (supplier, producer, processor) after fetching the page's permission
 * roles. initData hides the add icon and calls loadRoles. Its success callback stores the roles,
 * shows the add icon when a role has code "add", and only then builds the fragments and connects
 * the pager and tab strip. The add page is opened with the roles as JSON, and a RESULT_OK under
 * request code 1 makes every tab reload its vendors.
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.flyco.tablayout.SlidingTabLayout;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.VendorFragment;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VendorActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tab_vendor)
    SlidingTabLayout tabVendor;
    @BindView(R.id.vp_vendor)
    ViewPager vpVendor;
    /**
     * Its length sets how many fragments are made, and each index i is passed to
     * VendorFragment.newInstance for tab i.
     */
    private String[] tabTitles = new String[]{"供货商", "生产商", "加工商"};
    private List<Fragment> fragments = new ArrayList<>();


    /**
     * Filled by loadRoles and exposed through getRoles; it stays empty until the role request
     * succeeds.
     */
    private List<RoleEntity> roles = new ArrayList<>();

    private void loadRoles() {
        HashMap<String, Object> params = new HashMap<>();
        // The button id comes from the "id" extra and defaults to 0 when that extra is absent.
        params.put("buttonId", getIntent().getIntExtra("id", 0));
        params.put("buttonType", 0);
        Map<String, Object> mPrams = RequestParamsBuilder.getInstance().buildParams(VendorActivity.this, params);

        SystemRepository systemRepository = new SystemRepository();
        compositeDisposable.add(systemRepository.getRoleList(mPrams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(VendorActivity.this) {

                    @Override
                    public void onSuccess(ApiResponse<List<RoleEntity>> apiResponse) {
                        // Cleared first so a repeated load replaces the roles instead of adding to
                        // them.
                        roles.clear();
                        roles.addAll(apiResponse.getData());
                        for (int i = 0; i < roles.size(); i++) {
                            if (roles.get(i).getRoleCode().equals("add")) {
                                ivSearch.setVisibility(View.VISIBLE);
                            }
                        }

                        // The fragments are created only once; a later load reuses the existing
                        // list.
                        if (fragments.size() <= 0) {
                            for (int i = 0; i < tabTitles.length; i++) {
                                fragments.add(VendorFragment.newInstance(i));
                            }
                        }

                        vpVendor.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));

                        // With three tabs, a limit of 3 keeps every page's fragment alive instead
                        // of destroying pages that go off screen.
                        vpVendor.setOffscreenPageLimit(3);
                        // Called after setAdapter because the tab strip reads its pages from the
                        // pager; the titles array supplies the labels.
                        tabVendor.setViewPager(vpVendor, tabTitles);
                    }
                }, new ErrorConsumer(VendorActivity.this))
        );
    }

    public List<RoleEntity> getRoles() {
        return roles;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vendor;
    }

    @Override
    protected void initData() {
        tvTitle.setText("厂商");
        ivSearch.setImageResource(R.mipmap.ic_toolbar_add);
        ivSearch.setVisibility(View.GONE);
        loadRoles();
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back finishes directly, with no confirmation and no result set.
                finish();
                break;
            case R.id.iv_search:
                startPageForResult(new Intent(this, AddVendorActivity.class)
                        .putExtra("buttons", JsonUtils.toJson(roles)), 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload every vendor tab when the add page reports RESULT_OK
        if (requestCode == 1 && resultCode == RESULT_OK) {
            for (int i = 0; i < fragments.size(); i++) {
                // The list is empty until the role request succeeds, so an earlier result reloads
                // nothing.
                if (fragments.get(i) != null) {
                    ((VendorFragment) fragments.get(i)).loadVendors();
                }
            }
        }
    }
}
