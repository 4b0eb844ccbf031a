/*
 * Shows a list of approvers fetched from the server and lets the user add one, chosen on a
 * member-picking screen, or delete one from the list. initData sets up the adapter over the shared
 * approvers list and starts the first load. The add and delete requests run on an io thread and
 * show the server's message; on code 200 they reload the list, which replaces the list's contents
 * and notifies the adapter. Adding takes two steps: the toolbar icon starts SelectMemberActivity
 * with request code 1001, and onActivityResult turns the returned member id into an add request.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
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
import com.project.buxiaosheng.View.adapter.EntranceGuardAdapter;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.ResponseObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntranceGuardActivity extends BaseActivity {


    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * A single list owned by the activity and handed to the adapter. It is filled in place rather
     * than replaced, so the adapter keeps seeing the same instance.
     */
    private final List<ApproverListEntity> approvers = new ArrayList<>();
    private EntranceGuardAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entrance_guard;
    }

    @Override
    protected void initData() {
        tvTitle.setText("门禁系统通知");
        // The search icon is reused as an add button; its clicks go to the iv_search case in
        // onViewClicked.
        ivSearch.setImageResource(R.mipmap.ic_toolbar_add);

        adapter = new EntranceGuardAdapter(R.layout.item_entrance_guard, approvers);
        // The adapter calls deleteApprover with the id of the entry the user tapped.
        adapter.setOnDeleteClickListener(this::deleteApprover);
        rvList.setAdapter(adapter);

        loadApprovers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 must match the request code passed to startPageForResult in onViewClicked.
        // Cancelled results and other request codes are ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // -1 is the default when the "id" extra is missing, and addApprover rejects it.
            addApprover(data.getIntExtra("id", -1));
        }
    }

    private void addApprover(int id) {
        if (id == -1) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", id);
        params.put("type", 1);

        // The map sent to the API is the one returned by buildParams, not the raw params map.
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);

        ApproverApi api = new ApproverApi();

        compositeDisposable.add(
                api.addApprover(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showLoadingOnSubscribe)
                        .doOnComplete(this::hideProgress)
                        .subscribe(new ResponseObserver<ApiResponse>(this) {
                            @Override
                            public void onSuccess(ApiResponse apiResponse) {
                                // The server message is shown whatever the code. Only code 200
                                // sets the OK result and refreshes the list.
                                EntranceGuardActivity.this.showToast(apiResponse.getMessage());
                                if (apiResponse.getCode() == 200) {
                                    // setResult(RESULT_OK) tells the screen that started this one
                                    // that an approver was added, even if the user later leaves
                                    // with back.
                                    setResult(RESULT_OK);
                                    loadApprovers();
                                }
                            }
                        }, new ErrorConsumer(this)));

    }

    private void deleteApprover(int id) {

        HashMap<String, Object> params = new HashMap<>();
        // Deletion is keyed by the entry's "id", while adding sends "memberId".
        params.put("id", id);
        params.put("type", 1);

        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(activityContext, params);

        ApproverApi api = new ApproverApi();

        compositeDisposable.add(
                api.deleteApprover(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showDeleteLoadingOnSubscribe)
                        .doOnComplete(this::hideProgress)
                        .subscribe(new ResponseObserver<ApiResponse>(this) {
                            @Override
                            public void onSuccess(ApiResponse apiResponse) {
                                EntranceGuardActivity.this.showToast(apiResponse.getMessage());
                                if (apiResponse.getCode() == 200) {
                                    loadApprovers();
                                }
                            }
                        }, new ErrorConsumer(this)));
    }

    /**
     * This request is not added to compositeDisposable, unlike add and delete, and it has no onSubscribe
     * loading step.
     */
    private void loadApprovers() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);

        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);

        ApproverApi api = new ApproverApi();

        api.getApproverList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<ApproverListEntity>> apiResponse) {
                        // hideProgress is called here because this chain, unlike add and delete,
                        // has no doOnComplete step to do it.
                        EntranceGuardActivity.this.hideProgress();
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            if (apiResponse.getCode() == 200) {
                                // Clearing and then calling addAll swaps the contents on each
                                // successful load, so reloads after add or delete do not duplicate
                                // entries.
                                if (approvers.size() > 0) {
                                    approvers.clear();
                                }
                                approvers.addAll(apiResponse.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                // A non-200 code, like a null response below, leaves the current
                                // list unchanged and only shows a toast.
                                EntranceGuardActivity.this.showToast(apiResponse.getMessage());
                            }
                        } else {
                            EntranceGuardActivity.this.showToast("获取数据失败");
                        }
                    }
                });
    }

    /**
     * Both doOnSubscribe hooks show the same waiting indicator. The Disposable argument is unused
     * and is there only to fit the callback signature.
     */
    private void showLoadingOnSubscribe(Disposable d) throws Exception {
        showWaiting();
    }

    private void showDeleteLoadingOnSubscribe(Disposable d) throws Exception {
        showWaiting();
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(this, SelectMemberActivity.class);
                intent.putExtra("title", "选择审批人");
                // title and type are read by SelectMemberActivity. The chosen member must come
                // back in the "id" extra for onActivityResult to use it.
                intent.putExtra("type", 3);
                startPageForResult(intent, 1001);
                break;
        }
    }
}
