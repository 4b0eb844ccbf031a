/*
 * Shows the warehouse list, but only after the permissions for this screen have been loaded.
 * initData builds the adapter over houseList and calls loadRoles, which asks the system repository
 * for the role codes of the button id passed in the launching intent. An "add" code reveals the
 * top-right add icon, and a "list" code sets canList and triggers loadHouseList. Tapping a row
 * opens AddWareHouseActivity in edit mode under request code 2, and the add icon opens it under
 * request code 1. A RESULT_OK from either request reloads the list, still subject to canList.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.WareHouseAdapter;
import com.project.buxiaosheng.api.house.HouseApi;
import com.project.buxiaosheng.api.house.HouseApiImpl;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 仓库
 */

public class WareHouseActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_warehouse)
    RecyclerView rvWarehouse;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Created in initData, so loadHouseList must not be reached before initData has run.
     */
    private HouseApi model;
    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, and click positions index straight into it.
     */
    private List<HouseListEntity> houseList = new ArrayList<>();
    private WareHouseAdapter adapter;
    /**
     * Role entries from loadRoles, passed as JSON to the edit page.
     */
    private List<RoleEntity> roleList = new ArrayList<>();
    /**
     * Set only when a "list" role arrives; while false, loadHouseList returns without a request,
     * including the reload after returning from the add or edit page.
     */
    private boolean canList = false;

    @Override
    protected void initData() {
        model = new HouseApiImpl();
        tvTitle.setText("仓库");

        // The add icon reuses the search ImageView, which starts hidden; loadRoles shows it only
        // when an "add" role code is returned.
        ivSearch.setImageResource(R.mipmap.tianjiapeizhui);
        ivSearch.setVisibility(View.GONE);
        rvWarehouse.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WareHouseAdapter(R.layout.item_warehouse, houseList);
        adapter.bindToRecyclerView(rvWarehouse);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            openEditActivity(adapter, view, position);
        });

        // Shown while houseList is empty, for example before the list loads or when no "list" role
        // was returned.
        adapter.setEmptyView(R.layout.layout_empty_view);
        // The list request is not made here; it is chained from the success callback of the roles
        // request.
        loadRoles();
    }

    /**
     * The position from the adapter click is used directly on houseList; request code 2 tells
     * onActivityResult that an edit page returned.
     */
    private void openEditActivity(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, AddWareHouseActivity.class);
        intent.putExtra("id", houseList.get(position).getId());
        intent.putExtra("buttons", JsonUtils.toJson(roleList));
        startPageForResult(intent, 2);
    }

    private void loadHouseList() {
        if (!canList) return;
        HashMap<String, Object> maps = new HashMap<>();
        // Fixed filter value 0 sent with every list request.
        maps.put("type", 0);
        Map<String, Object> params = RequestParamsBuilder.getInstance()
                .buildParams(this, maps);
        // The request runs on the io scheduler, and results arrive on the main thread so that
        // adapter updates and toasts run on the UI thread.
        model.getHouseList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<HouseListEntity>>>(activityContext) {
                    @Override
                    public void onNext(ApiResponse<List<HouseListEntity>> houseListEntities) {
                        hideProgress();
                        super.onNext(houseListEntities);
                        if (houseListEntities != null) {
                            if (houseListEntities.getCode() == 200) {
                                // The old rows are cleared on every 200 response, so a 200 with
                                // null data leaves the list empty and the adapter refreshed.
                                if (houseList.size() > 0) {
                                    houseList.clear();
                                    adapter.notifyDataSetChanged();
                                }

                                if (houseListEntities.getData() != null) {
                                    houseList.addAll(houseListEntities.getData());
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // On a non-200 code the old rows stay on screen and only the
                                // server message is shown.
                                showToast(houseListEntities.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }

    private void loadRoles() {
        HashMap<String, Object> maps = new HashMap<>();
        // buttonId comes from the "id" extra of the launching intent; it falls back to 0 when that
        // extra is absent.
        maps.put("buttonId", getIntent().getIntExtra("id", 0));
        maps.put("buttonType", 0);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, maps);
        // Unlike the list request, this subscription is tracked in compositeDisposable.
        compositeDisposable.add(new SystemRepository().getRoleList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {

                    @Override
                    public void onSuccess(ApiResponse<List<RoleEntity>> listApiResponse) {
                        // Clearing first keeps entries from doubling if this callback runs again.
                        roleList.clear();
                        roleList.addAll(listApiResponse.getData());

                        // Every entry is tested against both codes, so a response holding "add"
                        // and "list" both shows the icon and loads the list; two "list" entries
                        // would send two list requests.
                        for (int i = 0; i < roleList.size(); i++) {
                            if (roleList.get(i).getRoleCode().equals("add")) {
                                ivSearch.setVisibility(View.VISIBLE);

                            }
                            if (roleList.get(i).getRoleCode().equals("list")) {
                                // The flag must be set before the call, because loadHouseList
                                // returns at once while canList is false.
                                canList = true;
                                loadHouseList();

                            }
                        }


                    }
                }, new ErrorConsumer(this)));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_warehouse;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; request codes 1 (add) and 2 (edit) are handled alike.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 1 || requestCode == 2) {
                loadHouseList();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();//返回
                break;
            case R.id.iv_search:
                // The add page gets the "buttons" string extra from this activity's own launching
                // intent, not the roleList fetched here.
                startPageForResult(new Intent(this, AddWareHouseActivity.class).
                        putExtra("buttons", getIntent().getStringExtra("buttons")), 1);
                break;
        }
    }
}
