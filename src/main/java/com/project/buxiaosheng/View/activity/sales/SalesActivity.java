/*
 * Shows the sales menu as a four-column grid of buttons loaded from the server and opens the page
 * chosen by each button. initData sets the title, attaches the adapter to the roles list, and only
 * then calls loadRoles, whose success callback refreshes that adapter. A tap looks up the role at
 * the tapped position. If its roleCode starts with http, the code opens a photo page with that
 * code as its url. Otherwise it starts an intent whose action is the roleCode. The back button
 * asks for confirmation before leaving.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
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
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.CommonBtnAdapter;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvSaesFunc)
    RecyclerView rvSaesFunc;
    /**
     * Filled by loadRoles and read by handleItemClick by position, so item positions in the grid
     * must line up with indexes in this list.
     */
    private List<RoleEntity> roles= new ArrayList<>();
    private CommonBtnAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales;
    }


    /**
     * Requests the buttons for the id passed in the launching intent; with no "id" extra the
     * request uses 0.
     */
    private void loadRoles() {
        HashMap<String, Object> map = new HashMap<>();
        int id = getIntent().getIntExtra("id", 0);
        map.put("buttonId",id);    //获取的按钮id
        map.put("buttonType",0);    //按钮类型
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        // The request runs on the io scheduler and the result is handled on the main thread, where
        // touching the adapter is allowed; the subscription is added to the base class's
        // compositeDisposable.
        compositeDisposable.add(new SystemRepository().getRoleList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<RoleEntity>> response) {
                        // The list is emptied on every success response, but it is only refilled
                        // and the grid redrawn when the code is 200.
                        roles.clear();
                        if (response.getCode()== 200){
                            roles.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new ErrorConsumer(this)));
    }
    
    @Override
    protected void initData() {
        tvTitle.setText("销售");

        // Four columns: eight roles fill two rows, and a fifth role starts a third row on its own.
        rvSaesFunc.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter must exist before loadRoles runs, because the success callback calls
        // notifyDataSetChanged on it.
        adapter = new CommonBtnAdapter(roles);
        rvSaesFunc.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            handleItemClick(adapter,view,position);
        });
        loadRoles();
    }

    private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Roles with an empty or null roleCode do nothing when tapped.
        if (!TextUtils.isEmpty(roles.get(position).getRoleCode())){
            // matches needs the whole string to fit, and ".*" takes the rest, so any code
            // beginning with "http" (this also covers "https") goes to PhotoActivity.
            if (roles.get(position).getRoleCode().matches("(http|https).*")){
                Intent intent=new Intent(this,PhotoActivity.class);
                intent.putExtra("url",roles.get(position).getRoleCode());
                startPage(intent);
            }else {
                // Any other roleCode is used as an intent action, so the page opened is whichever
                // activity declares that action; the role id travels as the "id" extra, as this
                // screen's own id did.
                startPage(new Intent(roles.get(position).getRoleCode()).putExtra("id", roles.get(position).getId()));
            }
        }
    }

    /**
     * Back goes through exitWithConfirm instead of closing the screen directly.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        //返回
        exitWithConfirm();
    }

}
