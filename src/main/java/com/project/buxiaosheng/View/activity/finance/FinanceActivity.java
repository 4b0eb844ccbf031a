/*
 * Shows the finance menu: it fetches a list of RoleEntity buttons for the id passed as the "id"
 * intent extra and displays them through CommonBtnAdapter. Tapping an entry whose role code starts
 * with http or https opens PhotoActivity with that code as the url. Any other non-empty code is
 * used as an intent action, with the entry's children passed as JSON. roleList is shared between
 * the request callback and the adapter.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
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
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.CommonBtnAdapter;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 财务
 */
public class FinanceActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_finance_item)
    RecyclerView rvFinanceItem;

    private CommonBtnAdapter adapter;
    /**
     * The adapter is given this list instance, so the request callback updates it in place.
     */
    private List<RoleEntity> roleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance;
    }

    // 获取角色列表
    private void loadRoles() {
        HashMap<String, Object> paramMap = new HashMap<>();
        // The id extra defaults to 0 when absent, and buttonType is always sent as 0.
        paramMap.put("buttonId", getIntent().getIntExtra("id", 0));
        paramMap.put("buttonType", 0);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(FinanceActivity.this, paramMap);
        compositeDisposable.add(new SystemRepository().getRoleList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(FinanceActivity.this) {
            @Override
            public void onSuccess(ApiResponse<List<RoleEntity>> response) {
                // The list is cleared for every response, while the adapter is notified only when
                // the code is 200.
                roleList.clear();
                if (response.getCode() == 200) {
                    roleList.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        }, new ErrorConsumer(FinanceActivity.this)));
    }

    private void onRoleClicked(BaseQuickAdapter adapter, View view, int position) {
        // A null or empty role code makes the tap do nothing.
        if (!TextUtils.isEmpty(roleList.get(position).getRoleCode())) {
            // The regex must match the whole string, so only codes beginning with http or https
            // take the PhotoActivity branch.
            if (roleList.get(position).getRoleCode().matches("(http|https).*")) {
                Intent intent = new Intent(FinanceActivity.this, PhotoActivity.class);
                intent.putExtra("url", roleList.get(position).getRoleCode());
                startPage(intent);
            } else {
                // The role code becomes the Intent action string, and the tapped entry's child
                // list is serialized into the "buttons" extra.
                startPage(new Intent(roleList.get(position).getRoleCode()).putExtra("buttons", JsonUtils.toJson(roleList.get(position).getChildList())));
            }
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText("财务");
        adapter = new CommonBtnAdapter(roleList);
        adapter.bindToRecyclerView(rvFinanceItem);
        adapter.setOnItemClickListener((adapter, view, position) -> onRoleClicked(adapter, view, position));

        loadRoles();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back simply finishes this screen, with no confirmation step.
                finish();
                break;
        }
    }
}
