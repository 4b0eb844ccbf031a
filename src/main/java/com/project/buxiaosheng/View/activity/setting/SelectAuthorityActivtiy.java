/*
 * Loads the permissions a member can be given and submits the ones chosen in
 * SelectMemberRootAdapter. The member id comes from the "id" extra; when it is absent the id stays
 * -1, and both loading and submitting return without sending a request. loadRootList fills
 * rootList in place for the adapter, and a failed load shows a message and leaves the screen. A
 * successful submit sets result code 1 and closes. Both requests use ProgressSubscriber and hide
 * the progress indicator themselves before passing the response on to the superclass.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.MemberRootEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SelectMemberRootAdapter;
import com.project.buxiaosheng.api.member.MemberApi;
import com.project.buxiaosheng.api.member.MemberApiImpl;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAuthorityActivtiy extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rv_root)
    RecyclerView rvRoot;

    private List<MemberRootEntity> rootList = new ArrayList<>();
    private SelectMemberRootAdapter rootAdapter;

    /**
     * Created in initData before loadRootList, which needs it.
     */
    private MemberApi authorityApi;
    /**
     * Stays -1 until initData reads the "id" extra, whose default is also -1; both requests treat
     * -1 as "no member".
     */
    private int memberId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_authority;
    }

    /**
     * 提交授权
     *
     * @param id 成员id
     */
    private void submitAuthority(int id) {
        if (id == -1) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", id);
        // When the adapter reports no chosen ids, a toast is shown and nothing is sent.
        if (!TextUtils.isEmpty(rootAdapter.rootIdList())) {
            map.put("bids", rootAdapter.rootIdList());
        } else {
            showToast("没有可选权限");
            return;
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        authorityApi.addMemberRoleButton(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        // Progress is hidden before super.onNext runs, for every response,
                        // whatever its code.
                        SelectAuthorityActivtiy.this.hideProgress();
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            if (apiResponse.getCode() == 200) {
                                showToast(apiResponse.getMessage());
                                // Result code 1 is used instead of RESULT_OK (-1), so the caller
                                // must check for 1.
                                setResult(1);
                                exitWithConfirm();
                            } else {
                                showToast(apiResponse.getMessage());
                            }
                        } else {
                            showToast("添加权限失败");
                        }
                    }
                });
    }

    /**
     * 加载选择权限列表
     *
     * @param id 成员id
     */
    private void loadRootList(int id) {
        if (id == -1) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", id);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        authorityApi.listCompanyUsableRoles(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<MemberRootEntity>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<MemberRootEntity>> apiResponse) {
                        SelectAuthorityActivtiy.this.hideProgress();
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            if (apiResponse.getCode() == 200) {
                                // Replaced in place because the adapter was built around this list
                                // instance.
                                if (rootList.size() > 0) {
                                    rootList.clear();
                                }
                                rootList.addAll(apiResponse.getData());
                                rootAdapter.notifyDataSetChanged();
                            } else {
                                // A non-200 or null response closes the screen, leaving nothing to
                                // choose from.
                                showToast(apiResponse.getMessage());
                                exitWithConfirm();
                            }
                        } else {
                            showToast("获取权限列表失败");
                            exitWithConfirm();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        tvTitle.setText("选择添加权限");
        authorityApi = new MemberApiImpl();
        memberId = getIntent().getIntExtra("id", -1);
        rvRoot.setLayoutManager(new LinearLayoutManager(this));
        rootAdapter = new SelectMemberRootAdapter(R.layout.item_member_authority, rootList);
        rootAdapter.bindToRecyclerView(rvRoot);
        loadRootList(memberId);
    }


    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back calls finish directly and sets no result.
                finish();
                break;
            case R.id.tv_save:
                submitAuthority(memberId);
                break;
        }
    }
}
