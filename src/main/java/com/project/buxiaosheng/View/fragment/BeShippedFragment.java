/*
 * Shows a paged list of orders from the order API, with pull-to-refresh, load-more and
 * tap-to-open-detail. Every load path goes through loadOrders, which stores the date range so that
 * later pages use the same filter. Results land in the orders list that the adapter also holds:
 * page 1 replaces its contents and later pages append to it. A failed page request steps pageNo
 * back, so the next load-more asks for the same page again. After each successful load, whether
 * any orders exist is posted on the EventBus tag "update_track_three".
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
import com.project.buxiaosheng.Entity.ShippedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.OutStockDetailActivity;
import com.project.buxiaosheng.View.adapter.BeShippedAdapter;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class BeShippedFragment extends BaseFragment {

    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private BeShippedAdapter adapter;
    /**
     * The adapter receives this same list instance in initViews, so it is only ever changed in
     * place and never reassigned; the adapter reads it directly after notifyDataSetChanged.
     */
    private List<ShippedListEntity> orders = new ArrayList<>();

    /**
     * The page number starts at 1. loadNextPage raises it before a request is sent, and the
     * failure branches lower it again.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * An empty string means no date filter, because loadOrders only sends startDate and endDate
     * when they are non-empty.
     */
    private String startDate = "";
    private String endDate = "";

    public static BeShippedFragment newInstance() {

        Bundle args = new Bundle();

        BeShippedFragment fragment = new BeShippedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wait_out;
    }

    @Override
    protected void initViews() {
        rvOrderList.setLayoutManager(new LinearLayoutManager(baseActivity));
        adapter = new BeShippedAdapter(R.layout.item_wait_out, orders, this);
        adapter.bindToRecyclerView(rvOrderList);
        // When the list scrolls near its end, loadNextPage runs, which increments pageNo and
        // requests the next page with the stored range.
        adapter.setOnLoadMoreListener(this::loadNextPage, rvOrderList);
        adapter.setOnItemClickListener(this::onOrderClick);
        adapter.setEmptyView(R.layout.layout_empty_view);

        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to page 1 makes the response replace the list instead of appending to it.
        pageNo = 1;
        loadOrders(startDate, endDate);
    }

    private void loadNextPage() {
        pageNo++;
        loadOrders(startDate, endDate);
    }

    /**
     * The click position is used directly as an index into orders, the list the adapter displays.
     */
    private void onOrderClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intent intent = new Intent(baseActivity, OutStockDetailActivity.class);
        intent.putExtra("orderNo", orders.get(position).getOrderNo());
        startPage(intent);
    }

    @Override
    protected void loadData() {
        loadOrders(startDate, endDate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 returning result code 1 reloads the list. The refresh layout's auto
        // refresh goes through the onRefresh listener, so page 1 is fetched again.
        if (requestCode == 2 && resultCode == 1) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * The range is stored so later refresh and load-more calls reuse it. A new range starts again
     * from page 1.
     */
    public void loadOrders(String startDate, String endDate) {
        // With no baseActivity, nothing is sent and the stored range and pageNo stay as they were.
        if (baseActivity == null) return;
        // For example, if load-more has raised pageNo to 3 and a caller passes a different range,
        // pageNo drops to 1, so the first page of the new range replaces the old rows.
        if (!TextUtils.equals(startDate, this.startDate) || !TextUtils.equals(endDate, this.endDate))
            pageNo = 1;
        this.startDate = startDate;
        this.endDate = endDate;
        HashMap<String, Object> params = new HashMap<>();
        // pageNo and pageSize are always sent. The company id comes from the user info stored by
        // UserManager.
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(startDate))
            params.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate))
            params.put("endDate", endDate);

        Map<String, Object> sendMap = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        // The request runs on the IO scheduler and its callbacks run on the main thread, so the
        // list and adapter are only touched on the UI thread.
        new OrderApiImpl().getShippedList(sendMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ShippedListEntity>>>(baseActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<ShippedListEntity>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // With pageSize 15, page 1 returning 15 rows and page 2 returning
                                // 7 leaves 22 rows. A new page 1 clears them before adding.
                                if (pageNo == 1 && orders.size() > 0) orders.clear();
                                orders.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // Only an empty page ends load-more. A short page such as the 7
                                // rows above keeps it open, so one more request is made, returns
                                // nothing, and then calls loadMoreEnd.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                // The posted value is true when at least one order is listed,
                                // including rows kept from earlier pages.
                                EventBus.getDefault().post(orders.size() > 0, "update_track_three");
                                if (refreshLayout != null)
                                    refreshLayout.finishRefresh();
                            } else {
                                if (refreshLayout != null)
                                    refreshLayout.finishRefresh(false);
                                // Stepping back means the next load-more retries the failed page.
                                // A failed page 1 has nothing to step back, and only refresh state
                                // changes.
                                if (pageNo > 1) { pageNo--; adapter.loadMoreFail(); }
                                showToastOnUi(response.getMessage());
                            }
                        } else {
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh(false);
                            if (pageNo > 1) { pageNo--; adapter.loadMoreFail(); }
                            showToastOnUi("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(false);
                        // Transport errors get the same refresh finish and page rollback as
                        // non-200 and null responses.
                        if (pageNo > 1) { pageNo--; adapter.loadMoreFail(); }
                    }
                });
    }

}
