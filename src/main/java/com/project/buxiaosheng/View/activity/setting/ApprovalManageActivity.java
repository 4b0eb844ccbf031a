/*
 * Lists approvers and lets the user add or delete them, with each action gated by role codes
 * fetched for the button id in the launching intent. initData sets up the adapter over the
 * approvers list and calls loadRoles. In the roles response, a "list" code triggers loadApprovers,
 * "add" reveals the add icon, and "delete" sets a flag exposed through isDeleteAllowed. New
 * approvers are chosen in SelectMemberActivity; a RESULT_OK return, like a successful delete,
 * reloads the list.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.View.adapter.ApprovalManageAdapter;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApprovalManageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_approval)
    RecyclerView rvApproval;

    /**
     * Passed to the adapter and refilled in place with clear and addAll, followed by
     * notifyDataSetChanged; the field is never reassigned.
     */
    private List<ApproverListEntity> approvers = new ArrayList<>();
    private List<RoleEntity> roles = new ArrayList<>();
    private ApprovalManageAdapter adapter;
    /**
     * Both stay false until loadRoles finds the matching code, and nothing sets them back to
     * false.
     */
    private boolean deleteAllowed = false;
    private boolean listAllowed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_manage_list;
    }

    @Override
    protected void initData() {
        tvTitle.setText("审批人管理");

        // The search icon is reused as the add button and stays hidden unless the roles include
        // "add".
        ivSearch.setImageResource(R.mipmap.icon_add_black);
        ivSearch.setVisibility(View.GONE);

        rvApproval.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApprovalManageAdapter(R.layout.item_approval_manage, approvers);
        adapter.bindToRecyclerView(rvApproval);
        // The empty layout is shown while the list has no approvers, including before the roles
        // response arrives.
        adapter.setEmptyView(R.layout.view_list_empty);
        adapter.setOnDeleteClickListener(this::deleteApprover);

        loadRoles();
    }

    private void loadRoles() {
        HashMap<String, Object> params = new HashMap<>();
        // The intent's "id" extra (0 when absent) is sent as buttonId, with buttonType 0.
        params.put("buttonId", getIntent().getIntExtra("id", 0));
        params.put("buttonType", 0);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        SystemRepository repository = new SystemRepository();
        Disposable disposable = repository.getRoleList(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<RoleEntity>> response) {
                        // The loop only ever sets flags to true; role codes other than the three
                        // cases are ignored.
                        roles.clear();
                        roles.addAll(response.getData());
                        for (int i = 0; i < roles.size(); i++) {
                            switch (roles.get(i).getRoleCode()) {
                                case "delete":
                                    deleteAllowed = true;
                                    break;
                                case "list":
                                    listAllowed = true;
                                    // The list is fetched at the moment "list" is met, so it is
                                    // fetched once for each "list" entry in the response.
                                    loadApprovers();
                                    break;
                                case "add":
                                    ivSearch.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    }
                }, new ErrorConsumer(this));
        // Adding the subscription to compositeDisposable ties it to that container.
        compositeDisposable.add(disposable);
    }

    private void loadApprovers() {
        // This guard also applies to reloads from onActivityResult and after a delete, so nothing
        // is fetched without the "list" code.
        if (!listAllowed) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The map is empty, so the request carries only what buildParams adds.
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        ApproverApi approverApi = new ApproverApi();
        approverApi.getApproverList(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<ApproverListEntity>> response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                if (approvers.size() > 0) {
                                    approvers.clear();
                                }
                                // The server data is added as a whole after the old entries are
                                // cleared, so the list mirrors the latest response.
                                approvers.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }

    private void deleteApprover(int position) {
        HashMap<String, Object> params = new HashMap<>();
        // The int from the adapter's delete listener is sent unchanged as the id.
        params.put("id", position);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(activityContext, params);
        ApproverApi approverApi = new ApproverApi();
        Disposable disposable = approverApi.deleteApprover(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showWaitingOnSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        showToast(response.getMessage());
                        // The server message is shown whatever the code, but only 200 reloads the
                        // list.
                        if (response.getCode() == 200) {
                            loadApprovers();
                        }
                    }
                }, new ErrorConsumer(this));
        compositeDisposable.add(disposable);
    }

    /**
     * Matches doOnSubscribe's Consumer shape, which takes the Disposable and may throw Exception;
     * the Disposable itself is not used.
     */
    private void showWaitingOnSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // Opens member selection with type 0 under request code 1, which onActivityResult
                // checks for.
                startPageForResult(new Intent(this, SelectMemberActivity.class).putExtra("title", "选择审批人").putExtra("type", 0), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadApprovers();
        }
    }

    /**
     * Reports whether loadRoles found the "delete" code; it is false until the roles response
     * arrives.
     */
    public boolean isDeleteAllowed() {
        return deleteAllowed;
    }

}
