/*
 * Shows a daily sales report: totals for the receivable amount and the sales volume, plus a paged
 * list of daily rows with pull-to-refresh and an optional shop filter. initData wires the list and
 * refresh callbacks, then starts a chain in which loadShopList fills the filter options and calls
 * loadSaleData, so the report is fetched only after the shop list answers with code 200.
 * startDate, endDate, pageNo and filterType are shared state read by every loadSaleData call. The
 * date popups, refresh, load-more and the filter dialog each change some of these values and
 * request the report again.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.Entity.SaleDailyEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SaleDailyAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.member.MemberApiImpl;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销售日报
 */
public class SaleDailyActivity extends BaseActivity {

    @BindView(R.id.mToolBar)
    View mToolBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_time_select)
    ImageView ivTimeSelect;
    @BindView(R.id.tv_time_limit)
    TextView tvTimeLimit;
    @BindView(R.id.tv_receivable)
    TextView tvReceivable;
    @BindView(R.id.tv_sale_volume)
    TextView tvSaleVolume;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    // 要查询的日期【根据条件筛选】
    private String startDate;
    private String endDate;

    private SaleDailyAdapter adapter;

    /**
     * The page requested next; refresh and a filter change reset it to 1, and only loadMore raises
     * it.
     */
    private int pageNo = 1;
    private List<SaleDailyEntity.DailyListBean> dailyList = new ArrayList<>();
    /**
     * The dates picked last, handed to both popups so they open showing the current selection.
     */
    private List<String> selectedDates = new ArrayList<>();

    /**
     * A shop id sent with each report request through buildParamsForShop. It stays 0 unless the
     * user's role type is not 1 or a shop is chosen in the filter dialog.
     */
    private int filterType = 0;    // 当前筛选值
    private List<OptionItem> filterOptions = new ArrayList<>(); // 可供选择的选项

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_daily;
    }

    @Override
    protected void initData() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SaleDailyAdapter(R.layout.item_sale_daily, dailyList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.common_empty);
        // Scrolling near the end calls loadMore, which requests the next page.
        adapter.setOnLoadMoreListener(this::loadMore, rvList);
        refreshLayout.setOnRefreshListener(this::onRefresh);


        // Users whose role type is not 1 are pinned to their own shop id. Role 1 keeps 0 and can
        // pick a shop, since loadShopList shows the filter only for that role.
        int userType = UserManager.getInstance().getRoleType(this);
        if (userType != 1)
            filterType = UserManager.getInstance().getCompanyShopId(this);

        loadShopList();

    }

    /**
     * 加载连锁门店列表
     */
    private void loadShopList() {
        // The shop list request carries only the common parameters added by the builder.
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        compositeDisposable.add(
                new MemberApiImpl().getCompanyShopList(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseObserver<ApiResponse<List<QueryCompanyShopListEntity>>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<List<QueryCompanyShopListEntity>> response) {
                                if (response.getCode() == 200) {
                                    // With no shops the filter is hidden and filterOptions stays
                                    // empty.
                                    if (response.getData() == null || response.getData().size() == 0)
                                        tvFilter.setVisibility(View.GONE);
                                    else {
                                        int userType = UserManager.getInstance().getRoleType(activityContext);
                                        if (userType == 1)
                                            tvFilter.setVisibility(View.VISIBLE);
                                        else tvFilter.setVisibility(View.GONE);

                                        // Each shop becomes an option made of its name and id, and
                                        // the chosen id later becomes filterType. loadShopList
                                        // runs only from initData, so the options are added once.
                                        for (int i = 0; i < response.getData().size(); i++)
                                            filterOptions.add(new OptionItem(response.getData().get(i).getName(),
                                                    response.getData().get(i).getId()));
                                    }
                                    // The report load starts here even when the shop list is
                                    // empty.
                                    loadSaleData();
                                } else showToast(response.getMessage());
                            }
                        }, new ErrorConsumer(this)));
    }

    /**
     * 加载销售信息
     */
    private void loadSaleData() {
        HashMap<String, Object> requestParams = new HashMap<>();
        if (!TextUtils.isEmpty(startDate)) requestParams.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate)) requestParams.put("endDate", endDate);
        requestParams.put("pageNo", pageNo);
        requestParams.put("pageSize", 15);

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParamsForShop(this, requestParams, filterType);
        compositeDisposable.add(
                new OrderApiImpl().getSaleDaily(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(refreshLayout::finishRefresh)
                        .subscribe(new ResponseObserver<ApiResponse<SaleDailyEntity>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<SaleDailyEntity> response) {
                                if (response.getCode() == 200) {
                                    // Page 1 replaces the rows; later pages are appended.
                                    if (pageNo == 1 && dailyList.size() > 0) dailyList.clear();

                                    // The totals arrive with every page and overwrite the labels
                                    // each time.
                                    tvReceivable.setText(NumberUtils.formatTwoDecimals(response.getData().getSumReceivablePrice()));
                                    tvSaleVolume.setText(NumberUtils.formatTwoDecimals(response.getData().getSumLabelNumber()));

                                    dailyList.addAll(response.getData().getDailyList());
                                    // Only after a page-1 load is the top row marked expanded;
                                    // rows from later pages stay collapsed.
                                    if (pageNo == 1 && dailyList.size() > 0) dailyList.get(0).setExpend(true);

                                    adapter.notifyDataSetChanged();

                                    // A page with fewer than 15 rows is treated as the last: 15
                                    // rows keep load-more on, while 9 rows end it. A final page of
                                    // exactly 15 rows causes one more request, and that shorter
                                    // reply ends paging.
                                    if (response.getData().getDailyList().size() < 15) adapter.loadMoreEnd();
                                    else adapter.loadMoreComplete();

                                    refreshLayout.finishRefresh();
                                } else {
                                    // Passing false ends the refresh as failed; onPageLoadFailed
                                    // then rolls back any load-more page.
                                    refreshLayout.finishRefresh(false);
                                    onPageLoadFailed();
                                    showToast(response.getMessage());
                                }
                            }
                        }, new ErrorConsumer(this) {
                            @Override
                            public void accept(Throwable t) {
                                super.accept(t);
                                refreshLayout.finishRefresh(false);
                                onPageLoadFailed();
                            }
                        }));
    }

    // ---------------------------------------动作监听------------------------------------------------

    /**
     * 加载更多
     */
    private void loadMore() {
        pageNo++;
        loadSaleData();
    }

    /**
     * Rolls back the page raised by loadMore so the next scroll retries it. For example, if page 2
     * fails, pageNo returns to 1; a page-1 failure needs no rollback.
     */
    private void onPageLoadFailed() {
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Refresh always restarts at page 1, and that page's success clears the old rows.
        pageNo = 1;
        loadSaleData();
    }

    /**
     * 筛选项选择回调
     */
    private void onFilterSelected(OptionItem item) {
        // The option value is a shop id, and the list restarts at page 1 for that shop.
        filterType = item.getValue();
        pageNo = 1;
        loadSaleData();
    }

    @OnClick({R.id.iv_back, R.id.iv_timeSelect, R.id.tvFilter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_timeSelect:
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(mToolBar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onCleared() {
                        // Clearing switches from the date popup to the range filter popup; this is
                        // posted to the UI thread because it dismisses one popup and shows
                        // another.
                        runOnUiThread(() -> showFilterPopup(datePopup));
                    }

                    @Override
                    public void onDatesSelected(List<String> dates) {
                        // selectedDates is emptied first, so a null result leaves it empty.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            // One date sets start and end to that day, and two dates give start
                            // and end. Any other count shows a toast and returns before
                            // refreshing, so the request dates stay as they were.
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTimeLimit.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTimeLimit.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null list means no date limit; the empty strings make loadSaleData
                            // omit both dates.
                            startDate = "";
                            endDate = "";
                            tvTimeLimit.setText("全部");
                        }

                        // autoRefresh fires the refresh listener, onRefresh, which resets pageNo
                        // to 1 and reloads.
                        refreshLayout.autoRefresh();

                    }

                    private void showFilterPopup(DatePopup datePopup) {
                        datePopup.dismiss();
                        DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, selectedDates);
                        dateFilterPopup.showAsDropDown(mToolBar);
                        dateFilterPopup.setOnResultListener(dates -> {
                            // The popup's list replaces selectedDates outright instead of being
                            // copied into it.
                            selectedDates = dates;
                            tvTimeLimit.setText(DateUtils.getInstance().formatDateRange(selectedDates));
                            // Follows the same date-count rules as onDatesSelected, except that
                            // any other count clears both dates instead of showing a toast.
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = startDate;
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                            } else {
                                startDate = "";
                                endDate = "";
                            }
                            refreshLayout.autoRefresh();
                        });
                    }
                });
                break;
            case R.id.tvFilter:
                // The options come from loadShopList, and the chosen one goes to onFilterSelected.
                OptionListDialog optionDialog = new OptionListDialog(this, filterOptions);
                optionDialog.buildAndShow();
                optionDialog.setOnOptionSelectedListener( optionItem -> onFilterSelected(optionItem));
                break;
        }
    }
}
