/*
 * Shows client demands as pages of out-storage records fetched from WarehouseRepository, with
 * pull-to-refresh, load-more and an empty view. The page counter drives every request: refresh
 * resets it to 1, load-more raises it, and loadDemands sends it with pageSize, then replaces the
 * list for page 1 or appends for later pages. A failed later page steps the counter back. Refresh
 * is also started by an "update_list" event and by activity results with request code 1 or 2 and
 * result code 1; tapping a row opens its order detail.
 */
package com.project.buxiaosheng.View.activity.warehouse;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.OutStorageListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.OrderDetailActivity;
import com.project.buxiaosheng.View.adapter.ClientDemandAdapter;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * description : ClientDemandActivity  客户需求
 */
public class ClientDemandActivity extends BaseActivity {

    @BindView(R.id.rv_demand)
    RecyclerView rvDemand;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * The adapter shows this same list; loadDemands changes it in place and then notifies the
     * adapter, so it must not be swapped for a new list.
     */
    private List<OutStorageListEntity> demands = new ArrayList<>();
    private ClientDemandAdapter adapter;

    /**
     * One-based page sent as pageNo; changed only by loadNextPage, refreshDemands and the failure
     * rollbacks in loadDemands.
     */
    private int page = 1;
    private int pageSize = 15;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_demand;
    }

    @Override
    protected void initData() {
        tvTitle.setText("客户需求");
        ivSearch.setImageResource(R.mipmap.ic_more);
        rvDemand.setLayoutManager(new LinearLayoutManager(ClientDemandActivity.this));
        adapter = new ClientDemandAdapter(R.layout.item_client_demand, demands);
        adapter.bindToRecyclerView(rvDemand);
        adapter.setOnItemClickListener((ad, view, position) -> openOrderDetail(ad, view, position));
        adapter.setOnLoadMoreListener(() -> loadNextPage(), rvDemand);
        adapter.setEmptyView(R.layout.layout_empty);

        // The first request uses page 1; the refresh listener is attached afterwards.
        loadDemands();

        refreshLayout.setOnRefreshListener(layout -> refreshDemands(layout));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes lead to the same autoRefresh, which runs refreshDemands and reloads
        // from page 1.
        if (requestCode == 1 && resultCode == 1) {
            refreshLayout.autoRefresh();
        }
        if (requestCode == 2 && resultCode == 1) {
            refreshLayout.autoRefresh();

        }
    }

    /**
     * 加载客户需求
     */
    private void loadDemands() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("pageSize", pageSize);
        // The map returned by the builder, not params itself, is what the request sends.
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        WarehouseRepository repository = new WarehouseRepository();
        repository.getOutStorageList(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<OutStorageListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<OutStorageListEntity>> listApiResponse) {
                        super.onNext(listApiResponse);
                        if (listApiResponse != null) {
                            if (listApiResponse.getCode() == 200) {
                                // Page 1 replaces the rows, so a refresh drops stale entries,
                                // while later pages append. Example: 15 rows shown, refresh
                                // returns 15, leaving 15; load more then returns 15, leaving 30.
                                if (page == 1 && demands.size() > 0)
                                    demands.clear();
                                demands.addAll(listApiResponse.getData());
                                adapter.notifyDataSetChanged();
                                // Only an empty page ends load-more; a short non-empty page leaves
                                // it open, so the end shows after one more request comes back
                                // empty.
                                if (listApiResponse.getData().size() > 0)
                                    adapter.loadMoreComplete();
                                else
                                    adapter.loadMoreEnd();
                                // refreshLayout becomes null once the binding is cleared, so a
                                // late response must not touch it.
                                if (refreshLayout != null)
                                    refreshLayout.finishRefresh();
                            } else {
                                // Same rollback as in onError; page 1 is never decremented, so the
                                // counter cannot fall below 1.
                                if (page > 1) { page--; adapter.loadMoreFail(); }
                                if (refreshLayout != null)
                                    refreshLayout.finishRefresh(false);
                                showToast(listApiResponse.getMessage());
                            }
                        } else {
                            // A null response is handled like a failed request.
                            if (page > 1) { page--; adapter.loadMoreFail(); }
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh(false);
                            showToast("获取客户需求失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page request rolls page back, so the next load more asks for
                        // the same page again.
                        super.onError(e);
                        if (page > 1) { page--; adapter.loadMoreFail(); }
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(false);
                        showToast("获取客户需求失败");
                    }
                });
    }


    @OnClick({R.id.view_back, R.id.ivSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                ClientDemandActivity.this.finish();
                break;
            // This control shows the ic_more image set in initData and opens the order list
            // screen.
            case R.id.ivSearch:
                Intent myIntent = new Intent(ClientDemandActivity.this, MyOrderActivity.class);
                startPage(myIntent);
                break;
        }
    }

    private void openOrderDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(ClientDemandActivity.this, OrderDetailActivity.class);
        // The position indexes demands directly, the same list the adapter displays.
        intent.putExtra("id", demands.get(position).getId());
        intent.putExtra("showPrint", true);
        intent.putExtra("hidePrice", true);
        startPage(intent);

    }

    /**
     * Any post with tag update_list reloads from page 1; the String payload is not read.
     */
    @Subscriber(tag = "update_list")
    private void updateList(String tag) {
        refreshLayout.autoRefresh();
    }

    /**
     * The page is raised before the request; loadDemands lowers it again if the request fails.
     */
    private void loadNextPage() {
        page++;
        loadDemands();
    }

    /**
     * Going back to page 1 makes the response replace the list rather than append; the refresh
     * animation is finished in loadDemands' callbacks.
     */
    private void refreshDemands(RefreshLayout refreshLayout) {
        page = 1;
        loadDemands();
    }

}
