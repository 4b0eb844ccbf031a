/*
 * Shows a customer profit analysis screen with a summary header and a paged customer list, both
 * filtered by the same date range, order type, shop and search text. initData picks an initial
 * date range from the "type" extra, then fires loadSummary and loadRateList. The date popups,
 * filter popup and search box all rewrite the shared filter fields, reset pageIndex to 1 and rerun
 * both requests, so the header and the list always use the same filters. Tapping a row opens the
 * per-customer product detail with those filters passed along.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.CustomerAnalysisRateListEntity;
import com.project.buxiaosheng.Entity.ProductCustomerOrColorTotalEntity;
import com.project.buxiaosheng.View.adapter.CustomerAnalysisDetailAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.FilterPopup4;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.api.analysis.AnalysisApi;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerAnalysisDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.m_toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.tv_sale_total)
    TextView tvSaleTotal;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.tv_maori)
    TextView tvMaori;
    @BindView(R.id.ll_maori)
    View llMaori;

    /**
     * 1-based page of the customer list; only page 1 shows the blocking progress dialog and
     * replaces rateList instead of appending to it.
     */
    private int pageIndex = 1;
    /**
     * The adapter is built on this same list instance, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<CustomerAnalysisRateListEntity> rateList = new ArrayList<>();
    private CustomerAnalysisDetailAdapter adapter;
    /**
     * Dates last picked in either date popup; passed back into them so they open with the current
     * selection.
     */
    private List<String> dateList = new ArrayList<>();
    //分析类型
    private int analysisType = 1;
    /**
     * Request date bounds; an empty string is sent when the "全部" (all) range is chosen.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * 0 unless the user's role type is not 1, in which case initData and onResetFilter set it to
     * the company shop id.
     */
    private int shopId = 0;
    private String shopName = "";
    // -1 表示全部
    private int singleType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_analysis_detail_layout;
    }

    @Override
    protected void initData() {
        // The "type" extra picks the preset range: 1 is today (one date used for both ends), while
        // 2, 3 and 4 are this month, quarter and year, shown as a range joined by "至". Any other
        // value leaves both dates empty.
        tvTitle.setText("客户分析详情");
        tvOne.setText("客户");
        analysisType = getIntent().getIntExtra("type", 1);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomerAnalysisDetailAdapter(R.layout.item_customer_analysis_layout, rateList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.null_data);
        adapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, rvList);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            onItemClick(adapter1, view, position);
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            return onEditorAction(v, actionId, event);
        });
        switch (analysisType) {
            case 1:
                tvTime.setText(DateUtils.getInstance().getCurrentDate());
                startDate = tvTime.getText().toString();
                endDate = tvTime.getText().toString();
                break;
            case 2:
                tvTime.setText(DateUtils.getInstance().getThisMonth());
                // Spaces are stripped before splitting on "至", so a label "A 至 B" gives startDate
                // "A" and endDate "B".
                startDate = tvTime.getText().toString().replace(" ", "").split("至")[0];
                endDate = tvTime.getText().toString().replace(" ", "").split("至")[1];
                break;
            case 3:
                tvTime.setText(DateUtils.getInstance().getThisQuarter());
                startDate = tvTime.getText().toString().replace(" ", "").split("至")[0];
                endDate = tvTime.getText().toString().replace(" ", "").split("至")[1];
                break;
            case 4:
                tvTime.setText(DateUtils.getInstance().getThisYear());
                startDate = tvTime.getText().toString().replace(" ", "").split("至")[0];
                endDate = tvTime.getText().toString().replace(" ", "").split("至")[1];
                break;
        }
        // Users whose role type is not 1 are pinned to their company shop, and the profit column
        // and block are shown only for role type 1.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            shopId = UserManager.getInstance().getCompanyShopId(this);
        }
        tvMaori.setVisibility(UserManager.getInstance().getRoleType(this) == 1 ? View.VISIBLE : View.GONE);
        llMaori.setVisibility(UserManager.getInstance().getRoleType(this) == 1 ? View.VISIBLE : View.GONE);
        // Both requests start together; loadSummary's own progress dialog and loadRateList's
        // page-1 dialog overlap here.
        loadSummary();
        loadRateList();
    }

    /**
     * 获取客户利润率列表
     */
    private void loadRateList() {
        //参入参数
        Map<String, Object> params = new HashMap<>();
        // The page size of 15 must match the check in onSuccess that decides whether more pages
        // exist.
        params.put("pageNo", pageIndex);
        params.put("pageSize", 15);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        if (singleType != -1) {
            params.put("singleType", singleType);
        }
        // The search text is read fresh on every request, so typed but unsubmitted text is also
        // applied by later filter or date reloads.
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            params.put("searchName", etSearch.getText().toString());
        }
            // Shop scoping is applied last by the shared builder, using the current shopId.
            params = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, shopId);
        compositeDisposable.add(new AnalysisApi()
                .getCustomerAnalysisRateList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    showLoadingBeforeRequest(disposable);
                })
                .doOnComplete(() -> {
                    hideLoadingAfterRequest();
                })
                .doOnError(throwable -> {
                    // A failed load-more undoes the increment from loadNextPage so the same page
                    // is asked for again; on page 1 nothing is rolled back.
                    if (pageIndex > 1) {
                        pageIndex--;
                        adapter.loadMoreFail();
                    }
                })
                .subscribe(new ResponseObserver<ApiResponse<List<CustomerAnalysisRateListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<CustomerAnalysisRateListEntity>> response) {
                        //请求成功
                        if (response.getCode() == 200) {
                            // Page 1 replaces the list (search, filter or date change); later
                            // pages append.
                            if (pageIndex == 1 && rateList.size() > 0) {
                                rateList.clear();
                            }
                            rateList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            //判断是否还有下页数据
                            if (response.getData().size() < 15) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // A non-200 reply on a later page is rolled back the same way as a
                            // network error.
                            if (pageIndex > 1) {
                                pageIndex--;
                                adapter.loadMoreFail();
                            }
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Only the first page blocks the screen; load-more relies on the adapter's footer instead.
     */
    private void showLoadingBeforeRequest(Disposable disposable) throws Exception {
        if (pageIndex == 1) showWaiting();
    }

    private void hideLoadingAfterRequest() throws Exception {
        if (pageIndex == 1) hideProgress();
    }

    private void showSummaryLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * 获取客户利润率总和
     */
    private void loadSummary() {
        // Uses the same filters as loadRateList but without paging, so the header totals cover
        // every matching customer, not just the loaded pages.
        Map<String, Object> params = new HashMap<>();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        if (singleType != -1) {
            params.put("singleType", singleType);
        }
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            params.put("searchName", etSearch.getText().toString());
        }
        params = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, shopId);
        compositeDisposable.add(new AnalysisApi()
                .getProductCustomerOrColorSummary(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    showSummaryLoading(disposable);
                })
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<ProductCustomerOrColorTotalEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ProductCustomerOrColorTotalEntity> data) {
                        if (data.getCode() == 200) {
                            // "%%" prints a literal percent sign, so a sum rate of 12.5 shows as
                            // "盈利率12.5%".
                            tvRate.setText(String.format("盈利率%s%%", data.getData().getSumRate()));
                            tvSaleNum.setText(NumberUtils.formatTwoDecimals(data.getData().getTotalSales()));
                            tvSaleTotal.setText(String.format("条数%s", data.getData().getSalesTotal()));
                            tvMoney.setText(NumberUtils.formatTwoDecimals(data.getData().getTotalSaleAmount()));
                            tvProfit.setText(NumberUtils.formatTwoDecimals(data.getData().getTotalMaori()));
                        } else {
                            showToast(data.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * pageIndex is incremented before the request and rolled back if it fails, so a failed page
     * is asked for again on the next load-more.
     */
    private void loadNextPage() {
        pageIndex++;
        loadRateList();
    }

    private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        // Hands over the row's customer plus the current date range, shop and order type, so the
        // detail screen opens with the same filters.
        startPage(new Intent(this, CustomerProductAnalysisDetailActivity.class)
                .putExtra("customerId", rateList.get(position).getCustomerId())
                .putExtra("customerName", rateList.get(position).getCustomerName())
                .putExtra("startDate", startDate)
                .putExtra("endDate", endDate)
                .putExtra("title", rateList.get(position).getCustomerName())
                .putExtra("companyShopName", shopName)
                .putExtra("companyShopId", shopId)
                .putExtra("singleType", singleType));
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action reloads; the method returns true for every editor action, so all
        // of them are consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            pageIndex = 1;
            loadRateList();
            loadSummary();
        }
        return true;
    }

    private void onResetFilter() {
        //重置
        if (UserManager.getInstance().getRoleType(this) != 1) {
            shopId = UserManager.getInstance().getCompanyShopId(this);
        } else {
            shopId = 0;
        }
        singleType = -1;
        pageIndex = 1;
        loadRateList();
        loadSummary();
    }

    /**
     * Values come from FilterPopup4's confirm callback as (order type, shop id).
     */
    private void onConfirmFilter(int singleType, int shopId) {
        this.shopId = shopId;
        this.singleType = singleType;
        pageIndex = 1;
        loadRateList();
        loadSummary();
    }

    @OnClick({R.id.iv_back, R.id.tv_filter, R.id.iv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_date:
                // A fresh popup is built on each tap, seeded with the last selected dates.
                DatePopup datePopup = new DatePopup(this, dateList);
                datePopup.showAsDropDown(mToolbar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> data) {
                        //选择日期
                        dateList.clear();
                        if (data != null) {
                            dateList.addAll(data);
                            if (data.size() == 1) {
                                startDate = data.get(0);
                                endDate = data.get(0);
                                tvTime.setText(data.get(0));
                            } else if (data.size() == 2) {
                                startDate = data.get(0);
                                endDate = data.get(1);
                                tvTime.setText(String.format("%s 至 %s", data.get(0), data.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null selection means all dates: both bounds become empty and the
                            // label shows "全部".
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        pageIndex = 1;
                        loadSummary();
                        loadRateList();
                    }

                    @Override
                    public void onCleared() {
                        //点击自定义日期筛选
                        runOnUiThread(() -> showDateFilter(datePopup));
                    }
                });
                break;
            case R.id.tv_filter:
                FilterPopup4 filterPopup = new FilterPopup4(this, singleType, shopId);
                filterPopup.showAtGravity(rootView, Gravity.END);
                filterPopup.setOnResetClickListener(() -> {
                    onResetFilter();
                });
                filterPopup.setOnConfirmClickListener((d, s) -> {
                    onConfirmFilter(d, s);
                });
                break;
        }
    }

    private void showDateFilter(DatePopup datePopup) {
        datePopup.dismiss();
        // The custom-range popup is opened only after the quick-date popup is dismissed, so the
        // two never show at the same time.
        DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, dateList);
        dateFilterPopup.showAsDropDown(mToolbar);
        dateFilterPopup.setOnResultListener(data -> {
            // The result list replaces dateList itself, so the next DatePopup is seeded with this
            // custom range.
            dateList = data;
            tvTime.setText(DateUtils.getInstance().formatDateRange(dateList));
            // One date means a single day and two dates mean a range; any other count, including
            // empty, clears both bounds.
            if (data.size() == 1) {
                startDate = data.get(0);
                endDate = data.get(0);
            } else if (data.size() == 2) {
                startDate = data.get(0);
                endDate = data.get(1);
            } else {
                startDate = "";
                endDate = "";
            }
            pageIndex = 1;
            loadSummary();
            loadRateList();
        });
    }
}
