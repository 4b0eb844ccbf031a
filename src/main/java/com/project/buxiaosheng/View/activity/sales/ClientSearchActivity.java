/*
 * Runs a paged customer search. Each edit to the search box resets to page 1 and requests again,
 * and scrolling to the end asks for the next page. Requests are made only when the roles passed in
 * by the launcher include the clientManagerList code. Every reply is checked against the page and
 * text it was sent with, so a slow reply for older input is dropped and a failed next-page request
 * rolls pageNo back. Tapping a result opens AddClientActivity with that customer's id.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.project.buxiaosheng.Entity.CustomerListEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.View.adapter.CustomerAdapter;
import com.project.buxiaosheng.customer.CustomerRepository;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientSearchActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_customer)
    RecyclerView rvCustomer;
    private CustomerAdapter customerAdapter;
    private List<CustomerListEntity> customers = new ArrayList<>();
    private CustomerRepository searchApi;
    /**
     * 1-based page counter. The text watcher resets it, loadNextPage increments it, and the
     * failure paths decrement it.
     */
    private int pageNo = 1;
    /**
     * Also the last-page threshold: a reply shorter than this ends load-more.
     */
    private int pageSize = 15;
    private List<RoleEntity> roles = new ArrayList<>();//权限列表
    /**
     * Set only in initData. While it is false, loadCustomers returns at once and the list stays
     * empty.
     */
    private boolean canListClients = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_client_search;
    }

    /**
     * 加载客户列表
     */
    private void loadCustomers() {
        if (!canListClients) return;
        Map<String, Object> params = new HashMap<>();
        // Role type 0 sends the current user's id as memberId.
        if (UserManager.getInstance().getRoleType(this)==0){
            params.put("memberId",UserManager.getInstance().getUserId(this));
        }
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // Blank text sends no searchName at all rather than an empty one.
        if (!TextUtils.isEmpty(etSearch.getText().toString()))
            params.put("searchName", etSearch.getText().toString());
        // type comes from the launcher's Intent and is 1 when absent.
        params.put("type", getIntent().getIntExtra("type", 1));
        Map<String, Object> newParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        // Snapshot of the page and text this request was sent with, compared with current state
        // when the reply arrives.
        final int requestPage = pageNo;
        final String requestSearch = etSearch.getText().toString();
        compositeDisposable.add(searchApi.getCustomerList(newParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // Rolls pageNo back and marks load-more as failed only for the current
                    // next-page request. A page-1 error, or one for stale input, leaves the
                    // counter alone. Example: page 3 fails with the text unchanged, so pageNo
                    // becomes 2 and the next scroll asks for 3 again.
                    if (requestPage == pageNo && pageNo > 1 && requestSearch.equals(etSearch.getText().toString())) {
                        pageNo--;
                        customerAdapter.loadMoreFail();
                    }
                })
                .subscribe(new ResponseObserver<ApiResponse<List<CustomerListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<CustomerListEntity>> listApiResponse) {
                        // A response for an older page or search text is dropped.
                        if (requestPage != pageNo || !requestSearch.equals(etSearch.getText().toString()))
                            return;
                        if (listApiResponse.getCode() == 200) {
                            // Page 1 replaces the list; later pages append.
                            if (requestPage == 1) {
                                if (customers.size() > 0)
                                    customers.clear();
                            }
                            customers.addAll(listApiResponse.getData());
                            customerAdapter.notifyDataSetChanged();
                            // With pageSize 15, a reply of 15 rows keeps load-more open and 7 rows
                            // marks the end. An exactly full last page needs one more short reply
                            // to end.
                            if (listApiResponse.getData().size() < pageSize)
                                customerAdapter.loadMoreEnd();
                            else
                                customerAdapter.loadMoreComplete();
                        } else {
                            // A non-200 reply for a later page undoes the increment so the same
                            // page is retried. On page 1 only the message is shown.
                            if (pageNo > 1) {
                                pageNo--;
                                customerAdapter.loadMoreFail();
                            }
                            showToast(listApiResponse.getMessage());
                        }
                    }
                }
                        , new ErrorConsumer(this)));
    }

    /**
     * 点击打开客户详情
     */
    private void openCustomerDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(activityContext, AddClientActivity.class);
        // The position indexes customers directly, the same list the adapter displays.
        intent.putExtra("id", customers.get(position).getId());
        intent.putExtra("roles", JsonUtils.toJson(roles));
        startPage(intent);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Increments before the request so the snapshot in loadCustomers tags it with the new
        // page.
        pageNo++;
        loadCustomers();
    }

    @Override
    protected void initData() {
        tvTitle.setText("搜索客户");
        // Role codes arrive as JSON in the roles extra, and only clientManagerList enables
        // searching here.
        roles = JsonUtils.parseList(getIntent().getStringExtra("roles"), RoleEntity.class);
        for (int i = 0; i < roles.size(); i++) {
            if (roles.get(i).getRoleCode().equals("clientManagerList")) {//有搜索栏
                canListClients = true;
            }
        }
        searchApi = new CustomerRepositoryImpl();
        // Each change reloads from page 1 at once, without waiting for typing to pause;
        // loadCustomers filters out stale replies.
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                //搜索客户列表
                pageNo = 1;
                loadCustomers();
            }
        });
        rvCustomer.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares the customers list, so changes to it show after notifyDataSetChanged.
        customerAdapter = new CustomerAdapter(R.layout.client_search_item, customers);
        customerAdapter.bindToRecyclerView(rvCustomer);
        customerAdapter.setEmptyView(R.layout.layout_empty_view);
        customerAdapter.setOnItemClickListener(this::openCustomerDetail);
        customerAdapter.setOnLoadMoreListener(this::loadNextPage, rvCustomer);
        // First load with empty text, so the unfiltered list appears when searching is allowed.
        loadCustomers();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Back goes through exitWithConfirm rather than a plain finish.
        exitWithConfirm();
    }
}
