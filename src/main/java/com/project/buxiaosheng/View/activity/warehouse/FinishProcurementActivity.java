/*
 * Lists finished purchase and processing records page by page, with an optional date range, and
 * opens the record a user taps. loadFinishedList builds each request from the shared pageNo,
 * startDate and endDate fields. Its subscriber replaces the rows on page 1, appends them on later
 * pages, and steps a failed load-more page back so it can be retried. Date choices and
 * pull-to-refresh both end in a page 1 reload, because autoRefresh fires the refresh listener.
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

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.HandleListEntity;
import com.project.buxiaosheng.View.adapter.FinishProcurementAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.purchase.PurchaseApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购加工-已完成列表Activity
 */
public class FinishProcurementActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_finish)
    RecyclerView rvFinish;
    @BindView(R.id.toolBar)
    View toolBar;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private FinishProcurementAdapter adapter;       //Adapter实例
    private List<HandleListEntity> items = new ArrayList<>();       //RecyclerView数据列表
    private List<String> selectedDates = new ArrayList<>();         //已选择的日期
    /**
     * pageNo is set to 1 by refresh, raised by load-more and lowered on a failed later page;
     * pageSize stays 15.
     */
    private int pageNo = 1, pageSize = 15;          //页码，页面容量
    /**
     * Empty strings mean no date filter, because empty values are left out of the request.
     */
    private String startDate = "", endDate = "";    //开始/结束日期

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wait_handle;
    }

    @Override
    protected void initData() {
        tvTitle.setText("采购加工-已完成");
        ivSearch.setImageResource(R.mipmap.screen);
        rvFinish.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FinishProcurementAdapter(R.layout.item_procurement, items);
        adapter.bindToRecyclerView(rvFinish);
        // Load-more advances pageNo before fetching; a failed page steps pageNo back so it can be
        // retried.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadFinishedList();
        }, rvFinish);
        adapter.setEmptyView(R.layout.item_empty_view);
        // The tapped record opens in ProcurementListActivity with its id, type 0, and isProcess
        // true only when purchaseType is 1.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, ProcurementListActivity.class);
            intent.putExtra("buyId", items.get(position).getId());
            intent.putExtra("type", 0);
            intent.putExtra("isProcess", items.get(position).getPurchaseType() == 1);
            startPage(intent);
        });
        // First load uses page 1 with no date range.
        loadFinishedList();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Every autoRefresh from the date popups also lands here, so changing dates always
            // restarts at page 1.
            pageNo = 1;
            loadFinishedList();
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //退回上一页
                exitWithConfirm();
                break;
            case R.id.iv_search:
                // Seeded with the current selection, so the popup shows dates chosen before.
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(toolBar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> list) {
                        // The list is cleared and refilled before validation, so it already holds
                        // the new dates if the size check fails.
                        selectedDates.clear();
                        if (list != null) {
                            selectedDates.addAll(list);
                            // One date gives a single day, with start equal to end; two give a
                            // range. An empty list or one with more than two dates shows a warning
                            // and returns without reloading.
                            if (list.size() == 1) {
                                startDate = list.get(0);
                                endDate = list.get(0);
                            } else if (list.size() == 2) {
                                startDate = list.get(0);
                                endDate = list.get(1);
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null list clears both dates, so the next load covers all dates.
                            startDate = "";
                            endDate = "";
                        }
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCleared() {
                        // Clearing swaps to the filter popup on the UI thread, after dismissing
                        // the date popup.
                        runOnUiThread(() -> showFilterPopup(datePopup));
                    }

                    private void showFilterPopup(DatePopup popup) {
                        popup.dismiss();
                        DateFilterPopup filterPopup = new DateFilterPopup(activityContext, selectedDates);
                        filterPopup.showAsDropDown(toolBar);
                        filterPopup.setOnResultListener(list -> updateDates(list));
                    }

                    private void updateDates(List list) {
                        // The filter result replaces the selection list itself. Any size other
                        // than one or two, including empty, clears the range.
                        selectedDates = list;
                        if (list.size() == 1) {
                            startDate = (String) list.get(0);
                            endDate = startDate;
                        } else if (list.size() == 2) {
                            startDate = (String) list.get(0);
                            endDate = (String) list.get(1);
                        } else {
                            startDate = "";
                            endDate = "";
                        }
                        refreshLayout.autoRefresh();
                    }
                });
                break;
        }
    }

    /**
     * 获取已完成列表
     */
    private void loadFinishedList() {
        // pageNo and pageSize are always sent; each date is added only when non-empty.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        Map<String, Object> paramsMap = RequestParamsBuilder.getInstance().buildParams(this, params);
        new PurchaseApi().listHandleRecords(paramsMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<HandleListEntity>>>(this) {
                    // onSubscribe is overridden with an empty body, so this subscriber does
                    // nothing with the Disposable it receives.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<HandleListEntity>> response) {
                        // super.onNext runs first, before the response is checked.
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Page 1 replaces the rows and later pages append to them.
                                if (pageNo == 1 && items.size() > 0) items.clear();
                                items.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // Load-more ends only on an empty page; a partial page still
                                // allows one more request.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                // refreshLayout is checked for null before each use, because the
                                // response may arrive after the bound views have been cleared.
                                if (refreshLayout != null) refreshLayout.finishRefresh();
                            } else {
                                if (refreshLayout != null) refreshLayout.finishRefresh(false);
                                showToast(response.getMessage());
                                // Rolls a failed load-more back, for example from 4 to 3, so the
                                // next scroll requests page 4 again; a failed page 1 keeps the
                                // current rows.
                                if (pageNo > 1) {
                                    pageNo--;
                                    adapter.loadMoreFail();
                                }
                            }
                        } else {
                            // A null response is handled like a failed request: the refresh fails,
                            // a toast is shown and the page is rolled back.
                            if (refreshLayout != null) refreshLayout.finishRefresh(false);
                            showToast("获取跟单已完成数据失败");
                            if (pageNo > 1) {
                                pageNo--;
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Same rollback as the failure branch of onNext, after the superclass has
                        // handled the error.
                        super.onError(throwable);
                        if (pageNo > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                        if (refreshLayout != null) refreshLayout.finishRefresh(false);
                        showToast("获取跟单已完成数据失败");
                    }
                });
    }
}
