/*
 * Shows a paged profit-analysis list with summary totals, filtered by date range, a singleType
 * value and a shop scope. The instance fields startDate, endDate, pageNo, singleType and
 * filterType hold the shared query state, and loadData reads them to build each request. initData
 * sets up the list, pull-to-refresh, load-more and item clicks, picks the shop scope from the
 * user's role, then loads page 1. The date popups and the filter popup change the state, set the
 * page back to 1 and reload. pageNo is the one cursor shared by refresh, load-more and the failure
 * rollback.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.project.buxiaosheng.Entity.ProfitAnalysisDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.FinanceReturnOrderDetailActivity;
import com.project.buxiaosheng.View.activity.sales.DirectBillingDetailActivity;
import com.project.buxiaosheng.View.activity.warehouse.CustomerBillingDetailActivity;
import com.project.buxiaosheng.View.adapter.ProfitAnalaysisAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.FilterPopup4;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api.analysis.AnalysisApi;
import com.project.buxiaosheng.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 利润分析
 */
public class ProfitActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView  tvTitle;
    @BindView(R.id.tvFilter)
    TextView  tvFilter;
    @BindView(R.id.tvTotalCost)
    TextView  tvTotalCost;
    @BindView(R.id.tvTotalProfit)
    TextView  tvTotalProfit;
    @BindView(R.id.tvTotalProfitMargin)
    TextView tvTotalProfitMargin;
    @BindView(R.id.tvTotalNum)
    TextView  tvTotalNum;
    @BindView(R.id.tvTotalPrice)
    TextView  tvTotalPrice;
    @BindView(R.id.tvTime)
    TextView          tvTime;
    @BindView(R.id.rvList)
    RecyclerView      rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    View              mToolbar;

    /**
     * The adapter is built over profitList itself, so changing profitList and then calling
     * notifyDataSetChanged updates the rows.
     */
    private ProfitAnalaysisAdapter adapter;
    /**
     * Passed to both date popups as the current selection, and rewritten whenever dates are
     * chosen.
     */
    private List<String>                   selectedDates    = new ArrayList<>();
    private List<ProfitAnalysisDetailEntity.NalysiListBean> profitList = new ArrayList<>();
    /**
     * Empty or null means no bound: loadData then leaves the startDate and endDate keys out of the
     * request.
     */
    private String startDate, endDate;
    /**
     * 1-based page cursor. It goes up before a load-more request and comes back down when that
     * request fails.
     */
    private int    pageNo     = 1;
    /**
     * Shop scope passed to buildParamsForShop. It stays 0 for role type 1, and for other roles it
     * becomes the company shop id.
     */
    private int             filterType = 0;
    /**
     * -1 means no singleType filter, and the key is then left out of the request.
     */
    private int             singleType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profit;
    }

    @Override
    protected void initData() {
        tvTitle.setText("利润分析");
        tvTime.setText("本月");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProfitAnalaysisAdapter(R.layout.app_item_profit_analysis, profitList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.app_common_empty_layout);
        adapter.setOnLoadMoreListener(this::loadNextPage, rvList);
        adapter.setOnItemClickListener(this::onItemClick);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // Only roles other than 1 are limited to their own company shop id. Role 1 keeps
        // filterType 0.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            filterType = UserManager.getInstance().getCompanyShopId(ProfitActivity.this);
        }
        loadData();
    }

    private void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        if (!TextUtils.isEmpty(startDate))
            params.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate))
            params.put("endDate", endDate);
        params.put("pageNo", pageNo);
        // The page size of 15 must match the size check in onSuccess that decides whether more
        // pages exist.
        params.put("pageSize", 15);
        if (singleType != -1)
            params.put("singleType", singleType);
        // filterType goes to the builder separately from params, which supplies the map that is
        // actually sent.
        Map<String, Object> signedParams = RequestParamsBuilder.getInstance().buildParamsForShop(this, params,filterType);
        // The request runs on the io scheduler and its result is handled on the main thread. Start
        // and complete only show or hide the waiting dialog for page 1.
        compositeDisposable.add(new AnalysisApi().getProfitAnalysisDetail(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onRequestStart(disposable))
                .doOnComplete(() -> onRequestComplete())
                .doOnError(throwable -> {
                    // On a transport error during load-more, pageNo is stepped back so a retry
                    // asks for the same page. For example, a failed request for page 3 leaves
                    // pageNo at 2, and the next loadNextPage asks for 3 again.
                    if (pageNo > 1) {
                        pageNo -= 1;
                        adapter.loadMoreFail();
                    }
                })
                .subscribe(new ResponseObserver<ApiResponse<ProfitAnalysisDetailEntity>>(ProfitActivity.this) {
                    @Override
                    public void onSuccess(ApiResponse<ProfitAnalysisDetailEntity> models) {
                        if (models.getCode() == 200) {
                            // Page 1 replaces the old rows, and later pages are appended after
                            // them.
                            if (pageNo == 1 && profitList.size() > 0) {
                                profitList.clear();
                            }
                            profitList.addAll(models.getData().getNalysiList());
                            adapter.notifyDataSetChanged();
                            tvTotalCost.setText(models.getData().getCostPrice());
                            tvTotalNum.setText(models.getData().getTotalNum());
                            tvTotalProfitMargin.setText(models.getData().getTotalMaori());
                            tvTotalProfit.setText(models.getData().getMaori());
                            tvTotalPrice.setText(models.getData().getTurnover());
                            refreshLayout.finishRefresh();
                            // A short page, such as 9 rows, marks the end of the list. A full page
                            // of 15 keeps load-more on, so the next page is requested even if it
                            // turns out to be empty.
                            if (models.getData().getNalysiList().size() < 15) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            showToast(models.getMessage());
                            // A non-200 code steps pageNo back, so after a failed load-more the
                            // next attempt asks for the same page again.
                            if (pageNo > 1) {
                                pageNo -= 1;
                                adapter.loadMoreFail();
                            }
                            refreshLayout.finishRefresh(false);
                        }
                    }

                }, new ErrorConsumer(this)));
    }

    /**
     * Only page 1 shows the waiting dialog, so load-more relies on the adapter's own footer.
     */
    private void onRequestStart(Disposable disposable) throws Exception {
        if (pageNo == 1)
            showWaiting();
    }

    private void onRequestComplete() throws Exception {
        if (pageNo == 1)
            hideProgress();
    }

    /**
     * Advances the cursor before requesting. Both failure paths in loadData undo the step.
     */
    private void loadNextPage() {
        pageNo += 1;
        loadData();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Type 0 rows are orders opened by their order number. Any other type opens the
        // return-order detail, with the same orderNo passed as "id".
        if (profitList.get(position).getType() == 0) {
            Intent intent;
            // Order numbers containing "zjkd" open the direct-billing detail, and all others open
            // the customer-billing detail.
            if (profitList.get(position).getOrderNo().contains("zjkd")) {
                intent = new Intent(ProfitActivity.this, DirectBillingDetailActivity.class);
            } else {
                intent = new Intent(ProfitActivity.this, CustomerBillingDetailActivity.class);
            }
            intent.putExtra("orderNo", profitList.get(position).getOrderNo());
            startPage(intent);
        } else {
            Intent intent = new Intent(ProfitActivity.this, FinanceReturnOrderDetailActivity.class);
            intent.putExtra("id", profitList.get(position).getOrderNo());
            startPage(intent);
        }
    }

    /**
     * Both a pull gesture and refreshLayout.autoRefresh() land here, so any date change reloads
     * from page 1.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadData();
    }

    @OnClick({R.id.ivBack, R.id.iv_date, R.id.tvFilter})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.ivBack:
                exitWithConfirm();
                break;
            // opens the date picker
            case R.id.iv_date:
                DatePopup datePopup = new DatePopup(ProfitActivity.this, selectedDates);
                datePopup.showAsDropDown(mToolbar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        selectedDates.clear();
                        // Null clears both bounds and shows "全部". One date d gives startDate =
                        // endDate = d, and two dates give a range. Any other count shows a toast
                        // and returns without refreshing.
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTime.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCleared() {
                        // Runs on the UI thread because it dismisses and shows popups.
                        runOnUiThread(()->{showFilterPanel(datePopup);});
                    }

                    /** 弹出日期筛选面板 */
                    private void showFilterPanel(DatePopup datePopup) {
                        datePopup.dismiss();
                        DateFilterPopup popup = new DateFilterPopup(activityContext, selectedDates);
                        popup.showAsDropDown(mToolbar);
                        popup.setOnResultListener(dates -> applyDates(dates));
                    }

                    /** 应用选中的日期 */
                    private void applyDates(List<String> dates) {
                        // selectedDates now refers to the list the popup returned. A size other
                        // than 1 or 2 clears both bounds, while tvTime shows whatever DateUtils
                        // formats.
                        selectedDates = dates;
                        tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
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
                    }
                });
                break;
            case R.id.tvFilter:
                // The popup receives the current singleType and filterType. Reset and confirm both
                // reload page 1 by calling loadData directly, not through autoRefresh.
                FilterPopup4 popup = new FilterPopup4(ProfitActivity.this, singleType, filterType);
                popup.showAtGravity(rootView, Gravity.END);
                popup.setOnResetClickListener(() -> resetFilter());
                popup.setOnConfirmClickListener((singleType, filterType) -> applyFilter(singleType, filterType));
                break;
        }
    }

    private void resetFilter() {
        // Reset follows the same role rule as initData, so role 1 returns to filterType 0.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            filterType = UserManager.getInstance().getCompanyShopId(ProfitActivity.this);
        } else {
            filterType = 0;
        }
        // Back to -1, so the reload sends no singleType.
        singleType = -1;
        pageNo = 1;
        loadData();
    }

    /**
     * The parameters shadow the fields of the same names, so "this." is needed to store them.
     */
    private void applyFilter(int singleType, int filterType) {
        this.filterType = filterType;
        this.singleType = singleType;
        pageNo = 1;
        loadData();
    }
}
