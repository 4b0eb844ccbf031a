/*
 * Shows a paged, pull-to-refresh list of orders fetched from the warehouse repository, optionally
 * limited by a start and end date. pageNo, orders and the two date fields are shared state:
 * refresh resets the page to 1, load-more advances it, and fetchOrders sends whatever page and
 * dates are current. Page 1 replaces the list and later pages append to it. Dates come from a
 * drop-down popup whose clear action opens a second filter popup; both store the range and trigger
 * a refresh. Tapping a row opens its outbound detail with the hide flag set.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.project.buxiaosheng.Entity.AlreadyStorageListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.OutStockDetailActivity;
import com.project.buxiaosheng.View.adapter.MyOrderAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_filter)
    View llFilter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list shared with orderAdapter. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter and the click handler always index the same rows.
     */
    private List<AlreadyStorageListEntity> orders = new ArrayList<>();
    private MyOrderAdapter orderAdapter;
    /**
     * Last date selection, handed to both popups. In onCleared it is replaced by the filter
     * popup's own list rather than copied into.
     */
    private List<String> dateFilters = new ArrayList<>();
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * An empty string means no bound. fetchOrders then leaves the parameter out, so the request
     * carries no date limit on that side.
     */
    private String endDate = "";
    private String startDate = "";

    /**
     * Builds the request from the current pageNo, pageSize and any non-empty dates, so callers
     * must set those fields first. Every failure path (a null response, a non-200 code or an
     * error) rolls the page back through onLoadFailed, stops the refresh spinner in its failed
     * state and shows a toast.
     */
    private void fetchOrders() {

        HashMap<String, Object> param = new HashMap<>();
        param.put("pageNo", pageNo);
        param.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(startDate)) {
            param.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            param.put("endDate", endDate);
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, param);
        new WarehouseRepository().getAlreadyStorageList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<AlreadyStorageListEntity>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<AlreadyStorageListEntity>> data) {
                        super.onNext(data);
                        if (data == null) {
                            onLoadFailed();
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            showToast("获取客户已完成需求订单失败");
                            return;
                        }
                        if (data.getCode() == 200) {
                            // The list is cleared only on page 1, so a refresh replaces stale rows
                            // while load-more keeps what is shown. Example: after pages 1 and 2
                            // (30 rows), a refresh fetches page 1 and the list drops back to 15.
                            if (pageNo == 1 && orders.size() > 0) {
                                orders.clear();
                            }
                            orders.addAll(data.getData());
                            orderAdapter.notifyDataSetChanged();
                            // A non-empty page keeps load-more enabled. An empty page marks the
                            // end, so scrolling asks for no further page.
                            if (data.getData().size() > 0) {
                                orderAdapter.loadMoreComplete();
                            } else {
                                orderAdapter.loadMoreEnd();
                            }

                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        } else {
                            onLoadFailed();
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            showToast(data.getMessage());
                        }
                    }

                    // Overridden with an empty body, so the subscriber's own onSubscribe does not
                    // run for this request.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onLoadFailed();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        showToast("获取客户已完成需求订单失败");
                    }
                });
    }

    /**
     * 打开订单详情
     */
    private void openOrderDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(activityContext, OutStockDetailActivity.class);
        // position indexes orders directly, which matches the adapter because both use the same
        // list.
        intent.putExtra("orderNo", orders.get(position).getOrderNo());
        intent.putExtra("hide", true);
        startPage(intent);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // pageNo moves forward before the request and is rolled back on failure, so a failed
        // page is asked for again on the next load-more.
        pageNo++;
        fetchOrders();
    }

    /**
     * 加载更多失败时回退页码
     */
    private void onLoadFailed() {
        // On page 1 the counter stays at 1 and load-more is not marked failed. Example: a failed
        // page 3 sets pageNo back to 2, so the next load-more asks for 3 again.
        if (pageNo > 1) {
            pageNo--;
            orderAdapter.loadMoreFail();
        }
    }

    /**
     * 刷新，从第一页重新加载
     */
    private void refreshOrders(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes fetchOrders clear the list before adding the fetched rows.
        pageNo = 1;
        fetchOrders();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initData() {
        tvTitle.setText("我的订单");
        ivSearch.setImageResource(R.mipmap.ic_filter);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        tvTime.setText("全部");
        orderAdapter = new MyOrderAdapter(R.layout.item_my_order, orders);
        orderAdapter.bindToRecyclerView(rvOrder);
        orderAdapter.setOnItemClickListener((adapter, view, position) -> openOrderDetail(adapter, view, position));
        // The adapter calls this when scrolling reaches the end of rvOrder, which advances the
        // page.
        orderAdapter.setOnLoadMoreListener(() -> loadNextPage(), rvOrder);
        orderAdapter.setEmptyView(R.layout.item_empty);
        // The first load runs directly with no dates set, matching the "全部" label above.
        fetchOrders();

        refreshLayout.setOnRefreshListener(layout -> refreshOrders(layout));
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                DatePopup datePopup = new DatePopup(this, dateFilters);
                datePopup.showAsDropDown(llFilter);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        // Null dates means the selection was cleared: the list is emptied at once
                        // and both bounds go back to no limit. One date makes start and end the
                        // same day, and two dates give a range. Any other count shows a toast and
                        // returns without refreshing, and by then dateFilters already holds that
                        // list.
                        dateFilters.clear();
                        if (dates != null) {
                            dateFilters.addAll(dates);
                            if (dates.size() == 1) {
                                tvTime.setText(dates.get(0));
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                            } else if (dates.size() == 2) {
                                tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            orders.clear();
                            orderAdapter.notifyDataSetChanged();
                            tvTime.setText("全部");
                            startDate = "";
                            endDate = "";
                        }
                        // autoRefresh drives the refresh listener, which resets pageNo to 1 and
                        // fetches with the new dates.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCleared() {
                        // The popup switch is posted to the UI thread, so the date popup is
                        // dismissed before the filter popup is anchored to the same llFilter view.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup filterPopup = new DateFilterPopup(activityContext, dateFilters);
                            filterPopup.showAsDropDown(llFilter);
                            filterPopup.setOnResultListener(times -> {
                                // times replaces dateFilters outright. Unlike the date popup path,
                                // a list with neither one nor two dates here is accepted as no
                                // date limit and still refreshes.
                                dateFilters = times;
                                tvTime.setText(DateUtils.getInstance().formatDateRange(dateFilters));
                                if (times.size() == 1) {
                                    startDate = times.get(0);
                                    endDate = startDate;
                                } else if (times.size() == 2) {
                                    startDate = times.get(0);
                                    endDate = times.get(1);
                                } else {
                                    startDate = "";
                                    endDate = "";
                                }
                                refreshLayout.autoRefresh();
                            });
                        });
                    }
                });
                break;
        }
    }
}
