/*
 * Shows a paged customer list with a total count, filtered by the type argument and an optional
 * label name. loadClients and loadCount send their requests separately but with the same filter
 * fields. pageNo is shared state: it is reset to 1 by refresh and by returning from the detail
 * screen, incremented by load-more, and rolled back when a later page fails. Both loaders do
 * nothing unless the roles argument contains the clientManagerList code. Their subscriptions are
 * added to compositeDisposable.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.CustomerListEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.AddClientActivity;
import com.project.buxiaosheng.View.adapter.ClientListAdapter;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ClientListFragment extends BaseFragment {

    @BindView(R.id.rv_client_list)
    RecyclerView rvClientList;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read from the arguments in onAttach. 1 adds the current user's memberId, 3 sends memberId 0,
     * 4 adds the shop id, and other values add no extra field.
     */
    private int type = 0;
    private ClientListAdapter clientAdapter;

    private List<CustomerListEntity> customers = new ArrayList<>();
    /**
     * One-based; page 1 replaces the list and later pages append to it.
     */
    private int pageNo = 1;

    private List<RoleEntity> roles = new ArrayList<>();
    /**
     * Set in initViews when any role has the clientManagerList code; it gates both loaders.
     */
    private boolean canManageClients = false;
    private String labelName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_client_list;
    }

    @Override
    protected void initViews() {

        // The roles JSON string supplied through newInstance is parsed here; it is also forwarded
        // to the detail screen.
        roles = JsonUtils.parseList(getArguments().getString("roles"), RoleEntity.class);
        for (int i = 0; i < roles.size(); i++) {
            if (roles.get(i).getRoleCode().equals("clientManagerList")) {
                canManageClients = true;
            }
        }

        clientAdapter = new ClientListAdapter(R.layout.item_client_list, customers);
        rvClientList.setLayoutManager(new LinearLayoutManager(getActivity()));
        clientAdapter.setOnItemClickListener((adapter, view, position) -> openClientDetail(adapter, view, position));
        // setEmptyView with a layout id inflates into the adapter's bound RecyclerView, so the
        // adapter must be bound first.
        clientAdapter.bindToRecyclerView(rvClientList);
        clientAdapter.setEmptyView(R.layout.item_empty_list);
        clientAdapter.setOnLoadMoreListener(() -> loadNextPage(), rvClientList);
        refreshLayout.setOnRefreshListener(layout -> {
            onRefresh(layout);
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before the views are created and before data loads, so type is set before
        // any request uses it.
        type = getArguments().getInt("type");
    }

    public static ClientListFragment newInstance(int type, String roles) {
        Bundle bundle = new Bundle();
        ClientListFragment fragment = new ClientListFragment();
        bundle.putInt("type", type);
        bundle.putString("roles", roles);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        loadClients();
        loadCount();
    }

    /**
     * Resets to the first page and reloads the count; the old rows are cleared only when page 1
     * arrives, not here.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadClients();
        loadCount();
    }

    private void loadNextPage() {
        // Incremented before the request; the failure paths in loadClients decrement it again.
        pageNo++;
        loadClients();
    }

    private void openClientDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(baseActivity, AddClientActivity.class);
        // position indexes customers directly, which works because the adapter renders that same
        // list.
        intent.putExtra("id", customers.get(position).getId());
        intent.putExtra("roles", JsonUtils.toJson(roles));
        // Request code 2; onActivityResult reloads only when the detail screen returns result 2.
        startPageForResult(intent, 2);
    }

    public void loadClients() {

        if (baseActivity == null) {
            return;
        }

        // Without the role, no request is made; the pull-to-refresh spinner is stopped so it does
        // not hang.
        if (!canManageClients) {
            refreshLayout.finishRefresh();
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", pageNo);
        // Fixed page size of 15.
        param.put("pageSize", 15);
        if (!TextUtils.isEmpty(labelName)) {
            param.put("labelName", labelName);
        }
        switch (type) {
            case 1:
                param.put("memberId", UserManager.getInstance().getUserId(baseActivity));
                break;
            case 3:
                param.put("memberId", 0);
                break;
            case 4:
                param.put("companyShopId", UserManager.getInstance().getCompanyShopId(baseActivity));
                break;
        }
        param.put("type", type);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, param);
        compositeDisposable.add(new CustomerRepositoryImpl().getCustomerList(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            new ResponseObserver<ApiResponse<List<CustomerListEntity>>>(baseActivity) {
                @Override
                public void onSuccess(ApiResponse<List<CustomerListEntity>> response) {
                    if (response.getCode() == 200) {
                        // Example: with pageNo 3 and 15 rows returned, the list grows by 15 and
                        // load-more stays enabled; with pageNo 1 the old rows are cleared first.
                        if (pageNo == 1 && customers.size() > 0) {
                            customers.clear();
                        }
                        customers.addAll(response.getData());
                        clientAdapter.notifyDataSetChanged();
                        // Only an empty page ends load-more; any non-empty page, even one shorter
                        // than 15 rows, allows another request.
                        if (response.getData().size() > 0) {
                            clientAdapter.loadMoreComplete();
                        } else {
                            clientAdapter.loadMoreEnd();
                        }
                        // Guarded because unbind nulls the view fields, and the response can
                        // arrive after that.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        // Stepping back lets the next load-more request the same page again; page
                        // 1 is never rolled back.
                        if (pageNo > 1) {
                            pageNo--;
                            clientAdapter.loadMoreFail();
                        }
                        showToastOnUi(response.getMessage());
                    }
                }
            }, new ErrorConsumer(baseActivity) {
                // Network or parsing errors follow the same rollback and stop the refresh as
                // failed.
                @Override
                public void accept(Throwable throwable) {
                    super.accept(throwable);
                    if (pageNo > 1) {
                        pageNo--;
                        clientAdapter.loadMoreFail();
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(false);
                    }
                }
            }));
    }

    /**
     * Sends the same type, member or shop fields, and label filter as loadClients, but with no
     * paging.
     */
    private void loadCount() {
        if (baseActivity == null) {
            return;
        }
        if (!canManageClients) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(labelName)) {
            param.put("labelName", labelName);
        }
        param.put("type", type);
        switch (type) {
            case 1:
                param.put("memberId", UserManager.getInstance().getUserId(baseActivity));
                break;
            case 3:
                param.put("memberId", 0);
                break;
            case 4:
                param.put("companyShopId", UserManager.getInstance().getCompanyShopId(baseActivity));
                break;
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, param);
        compositeDisposable.add(new CustomerRepositoryImpl().getCustomerCount(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            new ResponseObserver<ApiResponse<Integer>>(baseActivity) {
                @Override
                public void onSuccess(ApiResponse<Integer> response) {
                    if (response.getCode() == 200) {
                        if (tvCount != null) {
                            // Writes the returned total into the count text.
                            tvCount.setText(String.format(Locale.getDefault(), "共%d人", response.getData()));
                        }
                    } else {
                        showToastOnUi(response.getMessage());
                        if (tvCount != null) {
                            // A non-200 code shows the message and sets the count text to zero.
                            tvCount.setText("共0人");
                        }
                    }
                }
            }, new ErrorConsumer(baseActivity)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 2 for the list and count to reload
        // from page 1.
        if (requestCode == 2 && resultCode == 2) {
            pageNo = 1;
            loadClients();
            loadCount();
        }
    }

    /**
     * Stores the label filter and calls autoRefresh, which fires the refresh listener; onRefresh
     * then sets pageNo to 1 and reloads both the list and the count with the new label.
     */
    public void applyFilter(int type, String filter) {
        this.pageNo = type;
        labelName = filter;
        refreshLayout.autoRefresh();
    }
}
