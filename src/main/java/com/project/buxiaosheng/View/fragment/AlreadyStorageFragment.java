/*
 * Shows a paged list of stored orders with an optional date filter, pull-to-refresh and load-more.
 * Tapping a row opens the out-stock detail screen. A row button, after a confirm dialog, posts a
 * receive request and then reloads from page 1. pageNo, startDate and endDate are shared across
 * load paths: refresh sets page 1, load-more increments the page, and each successful response
 * replaces the list on page 1 or appends to it otherwise. After every successful load, whether the
 * list is non-empty is posted under the "update_track_two" event bus tag.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.AlreadyStorageListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.OutStockDetailActivity;
import com.project.buxiaosheng.View.adapter.AlreadyStorageAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class AlreadyStorageFragment extends BaseFragment {
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * pageNo is 1-based with 15 rows per request. The dates hold the last range asked for, and an
     * empty value means no bound.
     */
    private int pageNo = 1, pageSize = 15;
    private String startDate = "", endDate = "";
    /**
     * This list instance is shared with the adapter. Loads change it in place and then notify the
     * adapter.
     */
    private List<AlreadyStorageListEntity> storageList = new ArrayList<>();
    private AlreadyStorageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_view;
    }

    @Override
    protected void initViews() {
        rvOrderList.setLayoutManager(new LinearLayoutManager(baseActivity));
        adapter = new AlreadyStorageAdapter(R.layout.item_in_storage, storageList);
        adapter.bindToRecyclerView(rvOrderList);
        adapter.setEmptyView(R.layout.layout_base_empty);
        // Row taps open the detail screen for the order number at that position.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            openDetail(adapter, view, position);
        });
        // Load-more advances the page. loadData's failure paths step it back.
        adapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, rvOrderList);
        // The button callback gives the row's order id.
        adapter.setOnBtnClick(position -> {
            showReceiveDialog(position);
        });
        // Pull-to-refresh reloads page 1 with the stored dates.
        refreshLayout.setOnRefreshListener(layout -> refreshData(layout));
    }

    @Override
    protected void loadData() {
        // Uses the stored dates, so the first call loads unfiltered page 1.
        loadData(startDate, endDate);
    }

    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(baseActivity, OutStockDetailActivity.class);
        intent.putExtra("orderNo", storageList.get(position).getOrderNo());
        startPage(intent);
    }

    private void loadNextPage(){
        // Incremented before the request and rolled back if the request fails.
        pageNo++;
        loadData(startDate, endDate);
    }

    /**
     * The parameter is the row's order id, which the adapter's button callback gives.
     */
    private void showReceiveDialog(int orderId){
        ConfirmDialog dialog = new ConfirmDialog(baseActivity);
        dialog.setMessageText("是否确认收货？");
        // Confirm sends the receive request; cancel only dismisses the dialog.
        dialog.setConfirmListener(() -> confirmReceive(orderId));
        dialog.setCancelListener(() -> dialog.dismiss());
        dialog.show();
    }

    /**
     * The layout argument is unused. Stopping the refresh animation is done in loadData's
     * callbacks.
     */
    private void refreshData(RefreshLayout layout){
        pageNo = 1;
        loadData(startDate, endDate);
    }

    /**
     * 确认收货
     */
    private void confirmReceive(int orderId){
        receiveOrder(orderId);
    }

    public static AlreadyStorageFragment newInstance() {
        Bundle args = new Bundle();
        AlreadyStorageFragment fragment = new AlreadyStorageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 收货
     */
    private void receiveOrder(int orderId){
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params.put("orderId", orderId);
        Map<String, Object> orderParams = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        // Receiving is posted to the collect-goods endpoint with the company id and
        // order id.
        new WarehouseRepository().collectGoods(orderParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity){
                    @Override
                    public void onNext(ApiResponse response) {
                        // The progress indicator is hidden before the response is checked.
                        hideProgress();
                        super.onNext(response);
                        if (response != null){
                            if (response.getCode() == 200){
                                showToastOnUi("收货成功");
                                // After a successful receive, the list reloads directly from page
                                // 1 with the current dates, without the pull-to-refresh animation.
                                pageNo = 1;
                                loadData(startDate, endDate);
                            }else {
                                showToastOnUi(response.getMessage());
                            }
                        }else {
                            showToastOnUi("收货失败");
                        }
                    }
                });
    }

    /**
     * 加载数据
     */
    public void loadData(String startDate, String endDate) {
        // Skipped while the fragment is detached. The dates are stored for refresh and paging, a
        // new range starts again from page 1, and empty dates are left out of the request.
        if (baseActivity == null){
            return;
        }
        if (!TextUtils.equals(startDate, this.startDate) || !TextUtils.equals(endDate, this.endDate)) pageNo = 1;
        this.startDate = startDate;
        this.endDate = endDate;
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        Map<String, Object> orderParams = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        new OrderApiImpl().getAlreadyStorageList(orderParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<AlreadyStorageListEntity>>>(baseActivity){
                    // Overridden with an empty body, so the superclass's subscribe handling does
                    // not run for list loads.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<AlreadyStorageListEntity>> response) {
                        super.onNext(response);
                        if (response != null){
                            if (response.getCode() == 200){
                                // Page 1 replaces the list contents and later pages append to
                                // them.
                                if (pageNo == 1){
                                    if (storageList.size() > 0) {
                                        storageList.clear();
                                    }
                                }
                                storageList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // An empty page ends load-more, and a non-empty page lets it
                                // continue.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                }else {
                                    adapter.loadMoreEnd();
                                }
                                // Posts true when any rows are loaded, under the
                                // "update_track_two" tag.
                                EventBus.getDefault().post(storageList.size() > 0, "update_track_two");
                                // Null-checked because unbinding clears refreshLayout, and a
                                // response can arrive after that.
                                if (refreshLayout != null){
                                    refreshLayout.finishRefresh();
                                }
                            }else {
                                if (refreshLayout != null){
                                    refreshLayout.finishRefresh(false);
                                }
                                // Steps back the failed page so a retry asks for it again. If page
                                // 2 fails, pageNo returns to 1 and load-more requests 2 again.
                                if (pageNo > 1) { pageNo--; adapter.loadMoreFail(); }
                                showToastOnUi(response.getMessage());
                            }
                        }else {
                            if (refreshLayout != null){
                                refreshLayout.finishRefresh(false);
                            }
                            if (pageNo > 1) { pageNo--; adapter.loadMoreFail(); }
                            showToastOnUi("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors roll back the page the same way and end the refresh as failed.
                        super.onError(t);
                        if (pageNo > 1) { pageNo--; adapter.loadMoreFail(); }
                        if (refreshLayout != null){
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }
}
