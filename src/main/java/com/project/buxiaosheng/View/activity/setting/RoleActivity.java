/*
 * Shows a list of roles that the user can copy, delete, open or add to. When started with the
 * "isSelect" extra set, it instead returns the tapped role to the caller. loadRoles fetches the
 * whole list into roleList, which RoleAdapter displays. A successful copy and a RESULT_OK from
 * AddRoleActivity both trigger a full reload, while a successful delete removes only the tapped
 * row locally. Each request runs on the io scheduler, delivers on the main thread, shows a waiting
 * indicator on subscribe, hides it on completion and is added to compositeDisposable.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.RoleListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.RoleAdapter;
import com.project.buxiaosheng.api2.role.RoleApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoleActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add_role)
    TextView tvAddRole;
    @BindView(R.id.rv_role)
    RecyclerView rvRole;


    /**
     * Backing list handed to roleAdapter in initData; it is only cleared, appended to or removed
     * from, never reassigned, so the adapter keeps seeing the same instance.
     */
    private List<RoleListEntity> roleList = new ArrayList<>();
    private RoleAdapter roleAdapter;
    /**
     * Request code for AddRoleActivity, used both for adding and for editing; onActivityResult
     * compares against this field, not its own parameter of the same name.
     */
    private final int requestCode = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_role;
    }

    /**
     * 复制角色
     *
     * @param id   角色id
     * @param name 名称
     */
    private void copyRole(int id, String name, String remark) {
        Map<String, Object> map = new HashMap<>();
        map.put("copyId", id);
        // The copy is named after the source plus a " 副本" suffix, so a role "Sales" is copied as
        // "Sales 副本"; copyId tells the server which role to duplicate.
        map.put("name", String.format("%s 副本", name));
        map.put("remark", remark);
        map.put("type", 2);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        RoleApi roleApi = new RoleApi();
        compositeDisposable.add(roleApi.insertCopyRole(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showCopyLoading(disposable))
                .doOnComplete(this::hideProgress)
                .subscribe(
                        new ResponseObserver<ApiResponse>(this) {
                            @Override
                            public void onSuccess(ApiResponse apiResponse) {
                                // On code 200 the whole list is reloaded so the copy shows up; any
                                // other code only shows the server message and leaves the list as
                                // it was.
                                if (apiResponse.getCode() == 200) {
                                    loadRoles();
                                } else {
                                    showToast(apiResponse.getMessage());
                                }
                            }
                        },
                        new ErrorConsumer(this)
                ));
    }

    /**
     * 删除角色
     *
     * @param id 角色id
     */
    private void deleteRole(int id, int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        RoleApi roleApi = new RoleApi();
        compositeDisposable.add(roleApi.deleteRole(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showDeleteLoading(disposable))
                .doOnComplete(this::hideProgress)
                .subscribe(
                        new ResponseObserver<ApiResponse>(this) {
                            @Override
                            public void onSuccess(ApiResponse apiResponse) {
                                // The server message is shown whether or not the delete succeeded.
                                showToast(apiResponse.getMessage());
                                if (apiResponse.getCode() == 200) {
                                    // Removes by the position passed with the click, not by id, so
                                    // roleList must still be in the order the adapter showed when
                                    // delete was tapped.
                                    roleList.remove(pos);
                                    roleAdapter.notifyDataSetChanged();
                                }
                            }
                        },
                        new ErrorConsumer(this)
                ));
    }


    /**
     * 加载角色列表
     */
    private void loadRoles() {
        Map<String, Object> map = new HashMap<>();
        // No fields are set; the request carries only what buildParams produces from an empty map.
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        RoleApi roleApi = new RoleApi();
        compositeDisposable.add(roleApi.getRoleList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showListLoading(disposable))
                .doOnComplete(this::hideProgress)
                .subscribe(
                        new ResponseObserver<ApiResponse<List<RoleListEntity>>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<List<RoleListEntity>> apiResponse) {
                                // Contents are replaced in place rather than by assigning a new
                                // list, because the adapter was built around this instance.
                                if (roleList.size() > 0) {
                                    roleList.clear();
                                }
                                roleList.addAll(apiResponse.getData());
                                roleAdapter.notifyDataSetChanged();
                            }
                        },
                        new ErrorConsumer(this)
                ));

    }


    /**
     * Each of these three methods is the doOnSubscribe action of one request; all ignore the
     * Disposable and show the same waiting indicator.
     */
    private void showCopyLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void showDeleteLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void showListLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * In selection mode, tapping any row returns RESULT_OK with the role's id and name and closes
     * the screen. Otherwise the tapped role's fields are passed to the edit screen.
     */
    private void openRoleDetail(int pos) {
        // "isSelect" defaults to false, so callers that do not set it get the edit behaviour.
        if (getIntent().getBooleanExtra("isSelect", false)) {
            //选择角色
            Intent intent = new Intent();
            intent.putExtra("roleId", roleList.get(pos).getId());
            intent.putExtra("name", roleList.get(pos).getName());
            setResult(RESULT_OK, intent);
            exitWithConfirm();
        } else {
            Intent intent = new Intent(this, AddRoleActivity.class);
            intent.putExtra("roleId", roleList.get(pos).getId());
            intent.putExtra("name", roleList.get(pos).getName());
            intent.putExtra("remark", roleList.get(pos).getRemark());
            // The edit screen is told the role is the boss role when its type is 1.
            intent.putExtra("isBoss", roleList.get(pos).getType() == 1);
            // A RESULT_OK from the edit screen comes back through onActivityResult and reloads the
            // list.
            startPageForResult(intent, requestCode);
        }
    }


    @Override
    protected void initData() {
        tvTitle.setText("角色权限");
        // The adapter must exist before loadRoles runs, because every success callback notifies
        // it.
        roleAdapter = new RoleAdapter(roleList);
        roleAdapter.bindToRecyclerView(rvRole);
        roleAdapter.setOnItemClick(pos -> openRoleDetail(pos));
        // Turns off nested scrolling so the RecyclerView does not scroll separately from any
        // enclosing scrolling parent.
        rvRole.setNestedScrollingEnabled(false);
        roleAdapter.setOnCopyClick((id, name, remark) -> copyRole(id, name, remark));
        roleAdapter.setOnDeleteClick((id, pos) -> deleteRole(id, pos));
        loadRoles();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK refreshes; backing out of the add or edit screen leaves the list
        // untouched.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            loadRoles();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_add_role})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_add_role:
                startPageForResult(new Intent(this, AddRoleActivity.class), requestCode);
                break;
        }
    }
}
