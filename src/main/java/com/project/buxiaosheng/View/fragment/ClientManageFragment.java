/*
 * Shows a paged, pull-to-refresh list of customers plus a total count, filtered by an optional
 * label name and by the list type given to newInstance. initViews wires the adapter, item clicks,
 * load-more and refresh callbacks, and all of them lead into loadClients with the current pageNo
 * and labelName. Each list response is merged into the clients list, and then loadCount fetches
 * the total with the same filters and ends the refresh animation. type is read from the arguments
 * in onAttach, and pageNo is rolled back when a later page fails.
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

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.CustomerListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.AddClientActivity;
import com.project.buxiaosheng.View.adapter.ClientListAdapter;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.customer.CustomerRepository;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ClientManageFragment extends BaseFragment {


    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv_client_list)
    RecyclerView rvClientList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * List variant read from the arguments in onAttach: 1 adds memberId 0 to both requests, 2 adds
     * status 1, and any other value adds neither filter.
     */
    private int type = 0;
    private ClientListAdapter adapter;
    /**
     * List handed to the adapter; it is replaced on page 1, appended to on later pages, and
     * indexed by position in onItemClick.
     */
    private List<CustomerListEntity> clients = new ArrayList<>();
    /**
     * 1-based page index. Load-more increments it and onPageFailed decrements it again, so a
     * failed request for page 3 leaves it at 2 for the next attempt.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    private CustomerRepository api;
    private boolean loading = false;
    /**
     * Last label filter passed to loadClients. Refresh, load-more and the count request reuse it,
     * and an empty value sends no labelName.
     */
    private String labelName = "";
    private WeakReference<ClientManageFragment> fragmentRef;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_client_manage;
    }

    /**
     * Stores type in the arguments bundle, which onAttach reads back, so the fragment is meant to
     * be created through this method.
     */
    public static ClientManageFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        ClientManageFragment fragment = new ClientManageFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        fragmentRef = new WeakReference<>(this);
        api = new CustomerRepositoryImpl();
        adapter = new ClientListAdapter(R.layout.item_client_manage_list, clients);
        rvClientList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvClientList.setAdapter(adapter);
        // Binding first lets setEmptyView inflate the empty layout into this RecyclerView.
        adapter.bindToRecyclerView(rvClientList);
        adapter.setEmptyView(R.layout.item_page_empty);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // The adapter calls back when the end of the list is reached, and onLoadMore then requests
        // the next page.
        adapter.setOnLoadMoreListener(() -> onLoadMore(), rvClientList);
        refreshLayout.setOnRefreshListener(layout -> {
            onRefresh(layout);
        });
    }

    @Override
    protected void loadData() {
        loadClients(labelName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of AddClientActivity (request code 2, started in onItemClick) with
        // result code 2 reloads from page 1; other results leave the list unchanged.
        if (requestCode == 2) {
            if (resultCode == 2) {
                pageNo = 1;
                loadClients(labelName);
            }
        }
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout layout) {
        pageNo = 1;
        loadClients(labelName);
    }

    /**
     * 上拉加载
     */
    private void onLoadMore() {
        // Advanced before the request; onPageFailed steps it back if this page fails.
        pageNo++;
        loadClients(labelName);
    }

    /**
     * 点击跳转
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(baseActivity, AddClientActivity.class);
        // position is used as an index into clients, the list given to the adapter.
        intent.putExtra("id", clients.get(position).getId());
        // Request code 2 is the one onActivityResult checks before reloading.
        startPageForResult(intent, 2);
    }

    public void loadClients(String labelName) {
        // Stored before the early return, so later refresh, load-more and count calls reuse this
        // filter even when this call sends nothing.
        this.labelName = labelName;
        if (baseActivity == null) return;
        HashMap<String, Object> map = new HashMap<>();
        switch (type) {
            case 1:
                map.put("memberId", 0);
                break;
            case 2:
                map.put("status", 1);
                break;
        }
        if (!TextUtils.isEmpty(labelName)) {
            map.put("labelName", labelName);
        }
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // companyId comes from the cached user info, and the finished map goes through
        // RequestParamsBuilder with the activity before it is sent.
        map.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
        loading = true;
        api.getCustomerList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<CustomerListEntity>>>(baseActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<CustomerListEntity>> response) {
                        // Progress is hidden before the base handler runs, for both success and
                        // error codes.
                        ClientManageFragment.this.hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Page 1 replaces the list, so a refresh or reload clears the old
                                // rows before adding the new ones, while later pages append.
                                if (pageNo == 1 && clients.size() > 0) {
                                    clients.clear();
                                }
                                clients.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // An empty page marks the end of the data and stops load-more. For
                                // example, 15 rows and then 0 rows ends after page 2, while any
                                // non-empty page, even one shorter than pageSize, keeps load-more
                                // enabled.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                ClientManageFragment.this.showToastOnUi(response.getMessage());
                                onPageFailed();
                            }
                        } else {
                            ClientManageFragment.this.showToastOnUi("获取数据失败");
                            onPageFailed();
                        }
                        // The count is requested after every list response, including error codes,
                        // and that request is what finishes the pull-to-refresh animation; onError
                        // does not request it.
                        loadCount();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network error rolls back the page the same way an error code does, but
                        // it does not request the count.
                        onPageFailed();
                    }
                });
    }

    /**
     * Only load-more pages are rolled back. A failing page 1 keeps pageNo at 1 and leaves the
     * adapter's load-more state unchanged.
     */
    private void onPageFailed() {
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Sends the same companyId, labelName and type filters as loadClients, without paging, to get
     * the total number of matching customers.
     */
    private void loadCount() {
        if (baseActivity == null) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        if (!TextUtils.isEmpty(labelName)) {
            map.put("labelName", labelName);
        }
        switch (type) {
            case 1:
                map.put("memberId", 0);
                break;
            case 2:
                map.put("status", 1);
                break;
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
        CustomerRepositoryImpl repository = new CustomerRepositoryImpl();
        repository.getCustomerCount(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<Integer>>(baseActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<Integer> response) {
                        ClientManageFragment.this.hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                if (refreshLayout != null) {
                                    // A successful count ends the refresh spinner as a success;
                                    // the failure branches pass false.
                                    refreshLayout.finishRefresh();
                                }
                                if (tvCount != null) {
                                    // Formats the integer total into the count label.
                                    fragmentRef.get().tvCount.setText(String.format(Locale.getDefault(), "共%d人", response.getData()));
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                ClientManageFragment.this.showToastOnUi(response.getMessage());
                                if (fragmentRef.get().tvCount != null) {
                                    fragmentRef.get().tvCount.setText("共0人");
                                }
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            ClientManageFragment.this.showToastOnUi("获取用户数量失败");
                            if (tvCount != null) {
                                tvCount.setText("共0人");
                            }
                        }
                    }
                });
    }

    /**
     * Lets a caller reset paging, for example to 1 before calling loadClients with a new label, so
     * the list is replaced instead of appended.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // Read on attach, so type is set from the arguments before the fragment creates its view.
        type = bundle.getInt("type");
    }

}
