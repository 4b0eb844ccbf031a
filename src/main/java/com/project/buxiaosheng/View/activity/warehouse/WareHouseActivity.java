/*
 * Loads the button entries for the screen id passed in the Intent and shows them in a four-column
 * grid. roleList is shared with CommonBtnAdapter, so each successful response refills it and the
 * grid is refreshed. A tap on an entry with a roleCode that starts with http or https opens
 * PhotoActivity with that address. Any other non-empty roleCode is used as an Intent action, with
 * the entry id passed along.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.CommonBtnAdapter;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 仓库管理
 */

public class WareHouseActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_warehouse)
    RecyclerView rvWarehouse;

    private CommonBtnAdapter adapter;
    /**
     * Backing list of the adapter; only modified in place so the adapter keeps seeing it.
     */
    private List<RoleEntity> roleList = new ArrayList<>();

    //获取角色权限列表
    private void loadButtons() {
        Map<String, Object> map = new HashMap<>();
        // The caller's "id" extra becomes buttonId, falling back to 0 when absent; buttonType is
        // always 0 here.
        map.put("buttonId", getIntent().getIntExtra("id", 0));
        map.put("buttonType", 0);

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);

        // The subscription is added to the inherited compositeDisposable; errors go to
        // ErrorConsumer instead of onSuccess.
        compositeDisposable.add(new SystemRepository().getRoleList(params)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                                                @Override
                                                public void onSuccess(ApiResponse<List<RoleEntity>> apiResponse) {
                                                    // Cleared on each delivered response so a reload
                                                    // replaces rather than appends; notifyDataSetChanged
                                                    // runs only on the 200 branch.
                                                    roleList.clear();
                                                    if (apiResponse.getCode() == 200) {
                                                        roleList.addAll(apiResponse.getData());
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }, new ErrorConsumer(this)));
    }

    //打开链接或对应页面
    private void openRole(BaseQuickAdapter adapter, View v, int position) {
        // Entries with a null or empty roleCode do nothing when tapped.
        if (!TextUtils.isEmpty(roleList.get(position).getRoleCode())) {
            // String.matches needs the whole string to match, and the trailing ".*" accepts
            // anything after the http or https prefix; e.g. a code beginning "https" goes to
            // PhotoActivity under "url".
            if (roleList.get(position).getRoleCode().matches("(http|https).*")) {
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putExtra("url", roleList.get(position).getRoleCode());
                startPage(intent);
            } else {
                // Any other code is taken as an Intent action string, and the entry id is passed
                // as "id".
                startPage(new Intent(roleList.get(position).getRoleCode()).putExtra("id", roleList.get(position)
                                                                                                 .getId()));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warehouse;
    }

    @Override
    protected void initData() {
        tvTitle.setText("仓库");

        //初始化按钮展示
        rvWarehouse.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new CommonBtnAdapter(roleList);
        adapter.bindToRecyclerView(rvWarehouse);

        adapter.setOnItemClickListener((adapter, view, position) -> openRole(adapter, view, position));

        // Called after the adapter exists because onSuccess notifies it.
        loadButtons();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only iv_back is wired to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
