/*
 * Shows a paged list of weaving production plans and re-fetches it whenever the status tab, search
 * text, date range, filter popup, pull-to-refresh, a returning detail screen or an
 * "update_production_list" event changes what should be shown. Every such trigger resets pageNo to
 * 1 and calls loadPage. loadPage rebuilds the request from shared fields (search, startDate,
 * endDate, filterType, createdBy and the current tab), so each filter adds to the others instead
 * of replacing them. Load-more raises pageNo before it requests. Results go into planList, which
 * the adapter displays; page 1 replaces the list and later pages append to it.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ProductionPlanListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProductionPlanAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.FilterPopup6;
import com.project.buxiaosheng.View.pop.PlanTypePopup;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 织造生产计划单列表
 */
public class ProductionPlanListActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_add_production)
    ImageView ivAddProduction;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Built over planList in initData; loadPage changes planList and then notifies this adapter.
     */
    private ProductionPlanAdapter adapter;
    /**
     * Created on the first tap of the add button and reused on later taps, keeping its listener.
     */
    private PlanTypePopup planTypePopup;
    /**
     * Trimmed search text, set only when the keyboard's search action fires; null or empty means
     * no "search" parameter is sent.
     */
    private String search;
    /**
     * Rows shown by the adapter; onItemClick reads the plan id from it by position.
     */
    private List<ProductionPlanListEntity> planList = new ArrayList<>();
    /**
     * Dates last chosen in a date popup, handed back to the next popup it opens.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * 1-based index of the page most recently requested.
     */
    private int pageNo = 1;
    /**
     * Tab order drives loadPage: index 0 sends no productionType, index 1 sends 0 and index 2
     * sends 1.
     */
    private String[] tabTitles = {"全部", "未完成", "已完成"};
    /**
     * Null or empty means no bound is sent; choosing a single date sets both to that date.
     */
    private String startDate,endDate;
    /**
     * -1 means no "type" parameter; any other value comes from FilterPopup6.
     */
    private int filterType = -1;
    /**
     * -1 means no "createdBy" parameter is sent.
     */
    private int createdBy = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_plan_list;
    }

    @Override
    protected void initData() {
        // Wires the search, load-more, refresh, item-click and tab listeners before the first
        // load, so the first response already reaches a bound adapter.
        tvTitle.setText("生产计划单列表");
        tabLayout.setTabData(tabTitles);
        etSearch.setOnEditorActionListener(this::onSearchAction);
        adapter = new ProductionPlanAdapter(R.layout.item_production_plan, planList);
        adapter.bindToRecyclerView(rvList);
        adapter.setOnLoadMoreListener(this::loadNextPage, rvList);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        adapter.setOnItemClickListener(this::onItemClick);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Switching tabs changes productionType, so the list restarts at page 1.
                pageNo = 1;
                loadPage(pageNo);
            }

            // Left empty, so tapping the tab that is already selected does not reload.
            @Override
            public void onTabReselect(int i) {

            }
        });
        loadPage(pageNo);
    }

    /**
     * 加载数据
     */
    private void loadPage(int page) {
        Map<String, Object> params = new HashMap<>();
        // Example: tab 1 sends productionType 0 and tab 2 sends 1; tab 0 leaves the key out, so
        // both kinds come back.
        if (tabLayout.getCurrentTab() != 0) {
            params.put("productionType", tabLayout.getCurrentTab() == 1 ? 0 : 1);
        }
        if (!TextUtils.isEmpty(search)) {
            params.put("search", search);
        }
        params.put("pageNo", page);
        // Fixed page size; a page counts as the last one only when it comes back empty, not when
        // it is short.
        params.put("pageSize", 15);
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (filterType != -1) {
            params.put("type", filterType);
        }
        if(createdBy != -1){
            params.put("createdBy", createdBy);
        }
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        // Requests on the io scheduler and handles results on the main thread so views can be
        // updated; the subscription is added to compositeDisposable.
        compositeDisposable.add(new ProductionApi().getProductionPlans(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // Runs on a stream error before ErrorConsumer. refreshLayout may already be
                    // null here, because unbind clears it if the response arrives after the screen
                    // is gone.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(false);
                    }
                    // Rolls back the increment made by loadNextPage. Example: if page 3 fails,
                    // pageNo returns to 2, so the next scroll asks for page 3 again.
                    if (page > 1) {
                        pageNo = page - 1;
                        adapter.loadMoreFail();
                    }
                })
                .subscribe(new ResponseObserver<ApiResponse<List<ProductionPlanListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ProductionPlanListEntity>> listApiResponse) {
                        // Only code 200 counts as success; any other code shows the server message
                        // and takes the same rollback path as a stream error.
                        if (listApiResponse.getCode() == 200) {
                            // Page 1 replaces the rows, which clears old results after a filter
                            // change; later pages append.
                            if (page == 1 && planList.size() > 0) {
                                planList.clear();
                            }
                            planList.addAll(listApiResponse.getData());
                            adapter.notifyDataSetChanged();
                            // A non-empty page re-enables load-more, even if it has fewer than 15
                            // rows; only an empty page ends it.
                            if (listApiResponse.getData().size() > 0) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        } else {
                            showToast(listApiResponse.getMessage());
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            if (page > 1) {
                                pageNo = page - 1;
                                adapter.loadMoreFail();
                            }
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private boolean onSearchAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the keyboard search action triggers a reload. Returning false for other actions
        // leaves them to default handling.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            search = etSearch.getText().toString().trim();
            pageNo = 1;
            loadPage(pageNo);
            return true;
        }
        return false;
    }

    /**
     * Increments before loading; loadPage steps it back if the request fails.
     */
    private void loadNextPage() {
        pageNo++;
        loadPage(pageNo);
    }

    /**
     * Pull-to-refresh keeps every current filter and only restarts at page 1.
     */
    private void onRefresh(RefreshLayout layout) {
        pageNo = 1;
        loadPage(pageNo);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        Intent intent = new Intent(this, ProductionDetailActivity.class);
        intent.putExtra("id", planList.get(i).getId());
        // Request code 100 matches onActivityResult, which reloads page 1 when the detail screen
        // returns RESULT_OK.
        startPageForResult(intent, 100);
    }

    /**
     * One handler for the four buttons that the ViewBinding wires; it picks the action by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_add_production, R.id.iv_filter, R.id.iv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_add_production:
                if (planTypePopup == null) {
                    planTypePopup = new PlanTypePopup(this);
                    planTypePopup.setOnPlanSelectListener(this::onPlanTypeSelected);
                }
                planTypePopup.showBelow(ivAddProduction);
                break;
            case R.id.iv_filter:
                // Created fresh on each tap and given the current filterType and createdBy, so it
                // opens showing the active filter; it is shown at the end edge of rootView.
                FilterPopup6 filterPopup = new FilterPopup6(this,filterType,createdBy);
                filterPopup.setOnComfirmClickListener(this::onFilterConfirmed);
                filterPopup.showAtGravity(rootView, Gravity.END);
                break;
            case R.id.iv_date:
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(ivDate);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> date) {
                        // selectedDates is replaced before the size is checked. If the list has
                        // neither 1 nor 2 entries, the method toasts and returns without
                        // reloading, and startDate and endDate keep their old values.
                        selectedDates.clear();
                        if (date != null) {
                            selectedDates.addAll(date);
                            // Example: one chosen date sets both startDate and endDate to it, so
                            // the query covers that single day.
                            if (date.size() == 1) {
                                startDate = date.get(0);
                                endDate = date.get(0);
                                tvDate.setText(date.get(0));
                            } else if (date.size() == 2) {
                                startDate = date.get(0);
                                endDate = date.get(1);
                                tvDate.setText(String.format("%s 至 %s", date.get(0), date.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null list clears the range, and the label shows "全部".
                            startDate = "";
                            endDate = "";
                            tvDate.setText("全部");
                        }
                        pageNo = 1;
                        loadPage(pageNo);
                    }

                    @Override
                    public void onCleared() {
                        // Wrapped in runOnUiThread so the dismiss and the new popup happen on the
                        // main thread whichever thread calls back.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, selectedDates);
                            dateFilterPopup.showAsDropDown(ivDate);
                            dateFilterPopup.setOnResultListener(list -> {
                                // Takes the returned list itself as selectedDates. As in the other
                                // listener, size 1 gives one day and size 2 a range, but here any
                                // other size clears both bounds instead of aborting.
                                selectedDates = list;
                                tvDate.setText(DateUtils.getInstance().formatDateRange(selectedDates));
                                if(list.size() == 1){
                                    startDate = list.get(0);
                                    endDate = startDate;
                                }else if(list.size() == 2){
                                    startDate = list.get(0);
                                    endDate = list.get(1);
                                }else{
                                    startDate = "";
                                    endDate = "";
                                }
                                pageNo = 1;
                                loadPage(pageNo);
                            });
                        });
                    }
                });
                break;
        }
    }

    private void onPlanTypeSelected(PlanTypePopup.PlanType type) {
        // Each plan type opens a different creation screen, and the popup is dismissed after
        // either choice.
        switch (type) {
            case ORDER_PLAN:
                startPage(new Intent(this, LinkOrdersActivity.class));
                break;
            case STOCK_PLAN:
                startPage(new Intent(this, StockProductionActivity.class));
                break;
        }
        planTypePopup.dismiss();
    }

    private void onFilterConfirmed(int type, int created) {
        // Both values replace the previous ones; -1 means loadPage leaves that filter out.
        this.filterType = type;
        this.createdBy = created;
        pageNo = 1;
        loadPage(pageNo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新列表
        if (requestCode == 100 && resultCode == RESULT_OK) {
            pageNo = 1;
            loadPage(pageNo);
        }
    }

    /**
     * EventBus subscriber: any post with this tag reloads page 1; the string payload is ignored.
     */
    @Subscriber(tag = "update_production_list")
    private void updateList(String s) {
        pageNo = 1;
        loadPage(pageNo);
    }
}
