/*
 * Shows the company's organization as a list of shops, each with an expandable list of
 * departments, and lets the user open department management, add departments, rename shops and add
 * members. initData wires the adapter's callbacks to this activity's methods and starts
 * loadOrganization, which fills organizationalList from the department repository; every request
 * is added to compositeDisposable, shows the waiting dialog on subscribe and hides it on
 * completion. Adding a department or a member reloads the whole list, while a shop rename or a
 * department rename returned from DepartmentActivity patches the list in place. In select mode, a
 * department picked in DepartmentActivity is handed back as this page's own result.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.OrganizationalInitEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.OrganizationalListAdapter;
import com.project.buxiaosheng.department.DepartmentRepositoryImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrganizationActivity extends BaseActivity
{
    
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_member_num)
    TextView tvMemberNum;
    @BindView(R.id.tv_add_member)
    TextView tvAddMember;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Given to the adapter at creation and afterwards only changed in place (clear, addAll,
     * setters), each change followed by notifyDataSetChanged.
     */
    private List<OrganizationalInitEntity.OrganizationalArrayBean> organizationalList = new ArrayList<>();
    private OrganizationalListAdapter organizationalAdapter;
    //进入部门管理请求码
    private final int departmentRequestCode = 1001;
    /**
     * Result of AddMemberActivity; RESULT_OK triggers a full reload so the member count and quota
     * are refreshed.
     */
    private final int addMemberRequestCode = 1002;
    /**
     * Used instead of departmentRequestCode when isSelectMode is true, so the chosen department is
     * forwarded to this page's caller rather than patched into the list.
     */
    private final int selectDepartmentRequestCode = 1003;
    /**
     * Read from the "isSelect" extra (default false) and passed on to DepartmentActivity.
     */
    private boolean isSelectMode = false; // 是否是选择模式

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_organizational_layout;
    }

    @Override
    protected void initData()
    {
        tvTitle.setText("组织架构");
        isSelectMode = getIntent().getBooleanExtra("isSelect", false);
        tvCompanyName.setText(UserManager.getInstance().getCompanyName(this));
        
        // Role type 0 never sees the add-member button; for role types 1 and above its visibility
        // is decided after loading, from the member quota.
        if (UserManager.getInstance().getRoleType(activityContext) == 0)
        {
            tvAddMember.setVisibility(View.GONE);
        }
        
        organizationalAdapter = new OrganizationalListAdapter(organizationalList);
        organizationalAdapter.bindToRecyclerView(rvList);
        // Tapping a shop row only toggles its expanded state; the other adapter callbacks below
        // start requests or open pages.
        organizationalAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            onItemClick(adapter, view, position);
        });
        organizationalAdapter.setOnIntoManageClick(this::onIntoManageClick);
        organizationalAdapter.setOnAddDepartmentClick(this::addDepartment);
        organizationalAdapter.setOnEditShopNameClick(this::editShopName);

        //加载组织架构
        loadOrganization();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A rename made in DepartmentActivity comes back as updateDeptName, id and name; the
        // department with that deptId (0 if the id extra is missing) is searched in every shop's
        // list and its name updated locally.
        if (requestCode == departmentRequestCode && resultCode == Activity.RESULT_OK)
        {
            boolean isUpdateDeptName = data.getBooleanExtra("updateDeptName", false);
            if (isUpdateDeptName)
            {
                for (int i = 0; i < organizationalList.size(); i++)
                {
                    for (int j = 0; j < organizationalList.get(i).getDeptList().size(); j++)
                    {
                        if (organizationalList.get(i).getDeptList().get(j).getDeptId() == data.getIntExtra("id", 0))
                        {
                            organizationalList.get(i).getDeptList().get(j).setDepartmentName(data.getStringExtra("name"));
                            organizationalAdapter.notifyDataSetChanged();
                            // Leaves only the inner loop, so the remaining shops are still
                            // scanned.
                            break;
                        }
                    }
                }
            }
        }
        
        // Any member added on AddMemberActivity changes the member count, so the whole
        // organization is fetched again.
        if (requestCode == addMemberRequestCode && resultCode == Activity.RESULT_OK)
        {
            loadOrganization();
        }
        
        // Select mode: the department id and name from DepartmentActivity become this activity's
        // RESULT_OK data before it exits through exitWithConfirm.
        if (requestCode == selectDepartmentRequestCode && resultCode == Activity.RESULT_OK)
        {
            Intent intent = new Intent();
            intent.putExtra("id", data.getIntExtra("id", 0));
            intent.putExtra("name", data.getStringExtra("name"));
            setResult(Activity.RESULT_OK, intent);
            exitWithConfirm();
        }
    }

    /**
     * 加载组织架构
     */

    private void loadOrganization()
    {
        Map<String, Object> params = new HashMap<>();
        // No page-specific conditions; the map goes through RequestParamsBuilder, whose returned
        // map is what is sent.
        params = RequestParamsBuilder.getInstance().buildParams(this, params);
        // The subscription goes into compositeDisposable so that it can be cleared along with the page;
        // the waiting dialog is shown on subscribe and hidden only on completion.
        compositeDisposable.add(new DepartmentRepositoryImpl()
                .getOrganizationalInit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onLoadSubscribe(disposable))
                .doOnComplete(() -> hideProgress())
                .subscribe(
                        new ResponseObserver<ApiResponse<OrganizationalInitEntity>>(this)
                        {
                            @Override
                            public void onSuccess(ApiResponse<OrganizationalInitEntity> response)
                            {
                                // Only code 200 touches the views; any other code shows the server
                                // message and leaves the current list as it was.
                                if (response.getCode() == 200)
                                {
                                    // Example: number 8 and limitNum 10 give "现有成员名额8/10".
                                    tvMemberNum.setText(String.format(Locale.getDefault(),
                                            "现有成员名额%d/%d",
                                            response.getData().getNumber(),
                                            response.getData().getLimitNum()));
                                    // Example: 10 of 10 used hides the add button, 9 of 10 shows
                                    // it; role type 0 was already hidden in initData and is not
                                    // re-evaluated here.
                                    if (UserManager.getInstance().getRoleType(activityContext) >= 1)
                                    {
                                        tvAddMember.setVisibility(response.getData().getNumber() >= response.getData()
                                                .getLimitNum() ? View.GONE : View.VISIBLE);
                                    }
                                    
                                    // The list is replaced, not merged: cleared first, then
                                    // refilled only when the server array is non-null and
                                    // non-empty, so a null or empty array leaves no shops shown.
                                    if (organizationalList.size() > 0) { organizationalList.clear(); }
                                    if (response.getData().getOrganizationalArray() != null && response.getData()
                                            .getOrganizationalArray()
                                            .size() > 0) { organizationalList.addAll(response.getData().getOrganizationalArray()); }
                                    organizationalAdapter.notifyDataSetChanged();
                                } else { showToast(response.getMessage()); }
                            }
                        },
                        new ErrorConsumer(this)));
    }

    /**
     * 加载组织架构时显示等待框
     */
    private void onLoadSubscribe(Disposable disposable) throws Exception
    {
        showWaiting();
    }

    /**
     * 点击条目事件
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // The expand flag lives on the shop entity, so it survives notifyDataSetChanged but is
        // lost on the next loadOrganization, which swaps in fresh objects.
        organizationalList.get(position).setExpand(!organizationalList.get(position).isExpand());
        organizationalAdapter.notifyDataSetChanged();
    }

    /**
     * 点击进入部门管理
     */
    private void onIntoManageClick(int id, int position)
    {
        // Passes the id given by the adapter plus the name and shopId of the shop at position; the
        // request code picks which branch of onActivityResult will handle the result.
        startPageForResult(new Intent(this, DepartmentActivity.class).putExtra("id", id)
                .putExtra("shopName", organizationalList.get(position).getShopName())
                .putExtra("shopId", organizationalList.get(position).getShopId())
                .putExtra("isSelect", isSelectMode), isSelectMode ? selectDepartmentRequestCode : departmentRequestCode);
    }

    /**
     * @orientation 添加部门
     */
    private void addDepartment(String name, int id, int position)
    {
        // name and companyShopId come from the adapter callback; on success the list is reloaded
        // rather than patched, so the new department appears as the server returns it.
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("companyShopId", id);
        params = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new DepartmentRepositoryImpl()
                .addDepartment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onAddDepartmentSubscribe(disposable))
                .doOnComplete(() -> hideProgress())
                .subscribe(
                        new ResponseObserver<ApiResponse>(this)
                        {
                            @Override
                            public void onSuccess(ApiResponse response)
                            {
                                if (response.getCode() == 200) { loadOrganization(); } else { showToast(response.getMessage()); }
                            }
                        },
                        new ErrorConsumer(this)));
    }

    /**
     * 添加部门时显示等待框
     */
    private void onAddDepartmentSubscribe(Disposable disposable) throws Exception
    {
        showWaiting();
    }


    /**
     * @orientation 修改门店名
     */
    private void editShopName(String shopName, int id, int position)
    {
        // On success only the shop at position is renamed locally; position is the one captured
        // when the edit was started.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("name", shopName);
        params = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new DepartmentRepositoryImpl()
                .updateShop(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onEditShopNameSubscribe(disposable))
                .doOnComplete(() -> hideProgress())
                .subscribe(
                        new ResponseObserver<ApiResponse>(this)
                        {
                            @Override
                            public void onSuccess(ApiResponse response)
                            {
                                if (response.getCode() == 200)
                                {
                                    organizationalList.get(position).setShopName(shopName);
                                    organizationalAdapter.notifyDataSetChanged();
                                } else { showToast(response.getMessage()); }
                            }
                        },
                        new ErrorConsumer(this)));
    }

    /**
     * 修改门店名时显示等待框
     */
    private void onEditShopNameSubscribe(Disposable disposable) throws Exception
    {
        showWaiting();
    }

    /**
     * Back simply finishes; the add-member button opens AddMemberActivity for a result so a
     * successful add reloads the list.
     */
    @OnClick({R.id.iv_back, R.id.tv_add_member})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_member:
                startPageForResult(new Intent(this, AddMemberActivity.class), addMemberRequestCode);
                break;
        }
    }
}
