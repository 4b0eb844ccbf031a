/*
 * Shows a paged list of delivered orders, with an optional start and end date filter,
 * pull-to-refresh and load-more. Tapping a row opens the sale detail screen. A row button, after a
 * confirm dialog, marks the order complete on the server and then refreshes. pageNo, startDate and
 * endDate are shared by every load path: refresh sets page 1, load-more increments the page, and
 * each successful response replaces the list on page 1 or appends to it otherwise. After every
 * successful load, whether the list is non-empty is posted on the "update_track_four" event bus
 * tag.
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
import com.project.buxiaosheng.Entity.AlreadyDeliveredEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.ReconciliationSaleDetailActivity;
import com.project.buxiaosheng.View.adapter.AlreadyDeliveredAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.order.OrderApiImpl;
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

public class AlreadyDeliveredFragment extends BaseFragment {
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * pageNo is 1-based. Each request asks for pageSize rows.
     */
    private int pageNo = 1, pageSize = 15;
    /**
     * The same list instance is handed to the adapter. Loads change it in place and then notify
     * the adapter.
     */
    private List<AlreadyDeliveredEntity> deliveredList = new ArrayList<>();
    private AlreadyDeliveredAdapter adapter;
    /**
     * The last date range requested. An empty value means that bound is left out of the request.
     */
    private String startDate = "", endDate = "";

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_view;
    }

    @Override
    protected void initViews() {
        rvOrderList.setLayoutManager(new LinearLayoutManager(baseActivity));
        adapter = new AlreadyDeliveredAdapter(R.layout.item_order_sure_arrive, deliveredList);
        adapter.bindToRecyclerView(rvOrderList);
        // The button callback gives the row's order id.
        adapter.setOnBtnClick(position -> {
            showCompleteDialog(position);
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            openDetail(adapter, view, position);
        });
        adapter.setEmptyView(R.layout.layout_base_empty);
        // Load-more advances the page, and a failure rolls it back in loadData's callbacks.
        adapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, rvOrderList);
        // Pull-to-refresh reloads page 1 with the stored dates.
        refreshLayout.setOnRefreshListener(layout -> {
            refreshData(layout);
        });
    }

    @Override
    protected void loadData() {
        // Reuses the stored dates. The first call uses empty dates, so it loads unfiltered page 1.
        loadData(startDate, endDate);
    }

    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(baseActivity, ReconciliationSaleDetailActivity.class);
        // The detail screen gets the order number as "id" along with type 0.
        intent.putExtra("id", deliveredList.get(position).getOrderNo());
        intent.putExtra("type", 0);
        startPage(intent);
    }

    private void loadNextPage(){
        // Incremented before the request and rolled back if the request fails, so a retry asks
        // for the same page.
        pageNo++;
        loadData(startDate, endDate);
    }

    /**
     * The parameter is the row's order id, which the adapter's button callback gives.
     */
    private void showCompleteDialog(int orderId){
        ConfirmDialog dialog = new ConfirmDialog(baseActivity);
        dialog.setMessageText("是否确认完成？");
        // Only confirm sends the completion request; cancel just closes the dialog.
        dialog.setConfirmListener(() -> completeOrder(orderId));
        dialog.setCancelListener(() -> dialog.dismiss());
        dialog.show();
    }

    /**
     * The layout argument is unused. Stopping the refresh animation happens in loadData's
     * callbacks.
     */
    private void refreshData(RefreshLayout layout){
        pageNo = 1;
        loadData(startDate, endDate);
    }

    /**
     * 完成订单
     */
    private void completeOrder(int orderId){
        updateOrder(orderId);
    }

    public static AlreadyDeliveredFragment newInstance() {
        Bundle args = new Bundle();
        AlreadyDeliveredFragment fragment = new AlreadyDeliveredFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 修改订单状态为完成状态
     */
    private void updateOrder(int orderId){
        HashMap<String, Object> params = new HashMap<>();
        // Request params are the current user's company id and the order id, wrapped by
        // RequestParamsBuilder before sending.
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params.put("orderId", orderId);
        Map<String, Object> orderParams = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        new OrderApiImpl().completeSale(orderParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity){
                    @Override
                    public void onNext(ApiResponse response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null){
                            if (response.getCode() == 200){
                                showToastOnUi("更新成功");
                                // autoRefresh fires the refresh listener, which resets to page 1
                                // and reloads, so the completed order's new state shows.
                                refreshLayout.autoRefresh();
                            }else {
                                showToastOnUi(response.getMessage());
                            }
                        }else {
                            showToastOnUi("更新订单失败");
                        }
                    }
                });
    }

    public void loadData(String startDate, String endDate){
        // Nothing loads while the fragment has no activity.
        if (baseActivity == null){
            return;
        }
        // A different start or end date means a new result set, so paging restarts. For example,
        // being on page 3 and then picking a new start date requests page 1.
        if (!TextUtils.equals(startDate, this.startDate) || !TextUtils.equals(endDate, this.endDate)) pageNo = 1;
        this.startDate = startDate;
        this.endDate = endDate;
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // Empty dates are left out of the request rather than sent blank.
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        Map<String, Object> orderParams = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        new OrderApiImpl().getAlreadyDeliveredList(orderParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<AlreadyDeliveredEntity>>>(baseActivity){
                    // Overridden with an empty body, so the superclass's subscribe handling does
                    // not run for list loads.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<AlreadyDeliveredEntity>> response) {
                        super.onNext(response);
                        if (response != null){
                            if (response.getCode() == 200){
                                // Page 1 replaces the list contents and later pages append to
                                // them.
                                if (pageNo == 1){
                                    if (deliveredList.size() > 0) {
                                        deliveredList.clear();
                                    }
                                }
                                deliveredList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // A non-empty page lets load-more continue. An empty page ends it,
                                // so scrolling stops requesting more.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                }else {
                                    adapter.loadMoreEnd();
                                }
                                // Posts a boolean, true when any rows are loaded, under the
                                // "update_track_four" tag for subscribers elsewhere.
                                EventBus.getDefault().post(deliveredList.size() > 0, "update_track_four");
                                // refreshLayout is null-checked because unbinding clears it, and a
                                // response can arrive after that.
                                if (refreshLayout != null){
                                    refreshLayout.finishRefresh();
                                }
                            }else {
                                if (refreshLayout != null){
                                    refreshLayout.finishRefresh(false);
                                }
                                // Rolls back the page that failed, so the next load-more asks for
                                // it again. If page 3 fails, pageNo returns to 2 and load-more
                                // requests 3 again. A failed page 1 needs no rollback.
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
                        // Network or parse errors get the same rollback and stop the refresh
                        // animation as failed.
                        super.onError(t);
                        if (pageNo > 1) { pageNo--; adapter.loadMoreFail(); }
                        if (refreshLayout != null){
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }
}
