/*
 * Shows a paged list of product analysis rows under a totals header, filtered by a date range, an
 * optional singleType, a shop and the search box. initData sets the first range from the intent,
 * wires the adapter and search callbacks, then starts loadSummary and loadList. Each later change
 * (search, either date popup, filter reset or confirm) sets pageNo back to 1 and calls both again.
 * Both requests read the shared fields startDate, endDate, singleType and shopId plus the search
 * text, so those fields must be updated before the calls. pageNo is also shared with load-more,
 * which raises it before a request and lowers it again when that page fails.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ColorConversionDetailEntity;
import com.project.buxiaosheng.Entity.ProductAnalysisDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api.analysis.AnalysisApi;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.View.adapter.ProductAnalysisDetailAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.FilterPopup4;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAnalysisDetailActivity extends BaseActivity {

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
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.mToolbar)
    View mToolbar;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Wraps productList itself, so loadList changes that list in place and then calls
     * notifyDataSetChanged.
     */
    private ProductAnalysisDetailAdapter adapter;
    /**
     * One-based page index. Page 1 is the only page that replaces the list on success and the only
     * one that shows and hides the waiting indicator.
     */
    private int pageNo = 1;
    private List<ProductAnalysisDetailEntity> productList = new ArrayList<>();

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
     * Dates last chosen in either date popup. They are passed back in so the popup opens with that
     * selection.
     */
    private List<String> selectedDates = new ArrayList<>();
    private int type = 1;
    private String startDate = "";
    private String endDate = "";
    /**
     * Starts at 0. For users whose role type is not 1, initData and filter reset replace it with
     * the user's company shop id.
     */
    private int shopId = 0;
    private String shopName = "";
    /**
     * -1 means no singleType filter: both requests then leave the key out, and the value is still
     * passed to the row detail screen.
     */
    private int singleType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_analysis_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText("产品分析详情");
        // The type extra picks the initial range: 1 today, 2 this month, 3 this quarter, 4 this year;
        // any other value leaves both dates empty.
        type = getIntent().getIntExtra("type", 1);
        rvList.setLayoutManager(new LinearLayoutManager(ProductAnalysisDetailActivity.this));
        adapter = new ProductAnalysisDetailAdapter(R.layout.item_analysis_detail_product, productList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.layout_empty);
        // Returns true for every editor action, not only search. Only the search action resets to
        // page 1 and reloads.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = 1;
                loadList();
                loadSummary();
            }
            return true;
        });
        // The page number is raised before the request. loadList lowers it again if the request
        // errors or returns a non-200 code.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadList();
        }, rvList);
        // Reads the row from productList by position and passes the current filters along, so the
        // detail screen uses the same range, shop and singleType.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            startPage(new Intent(this, ProductInfoDetailAnalysisDetailActivity.class)
                    .putExtra("title", productList.get(position).getProductName())
                    .putExtra("productId", productList.get(position).getProductId())
                    .putExtra("startDate", startDate)
                    .putExtra("endDate", endDate)
                    .putExtra("companyShopName", shopName)
                    .putExtra("companyShopId", shopId)
                    .putExtra("singleType", singleType)
            );
        });
        switch (type) {
            case 1:
                tvTime.setText(DateUtils.getInstance().getCurrentDate());
                startDate = tvTime.getText().toString();
                endDate = tvTime.getText().toString();
                break;
            case 2:
                tvTime.setText(DateUtils.getInstance().getThisMonth());
                // The text must have the form "start 至 end". Spaces are stripped, then it is split
                // at the separator, giving [0] as start and [1] as end; for example "X 至 Y"
                // becomes "X至Y", which splits into X and Y. Text without the separator has no
                // element [1].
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
        // The margin views are shown only for role type 1.
        tvMaori.setVisibility(UserManager.getInstance().getRoleType(ProductAnalysisDetailActivity.this) == 1 ? View.VISIBLE : View.GONE);
        llMaori.setVisibility(UserManager.getInstance().getRoleType(ProductAnalysisDetailActivity.this) == 1 ? View.VISIBLE : View.GONE);
        // Other roles are fixed to their own company shop id. Role 1 keeps 0 until the filter
        // popup sets a shop.
        if (UserManager.getInstance().getRoleType(ProductAnalysisDetailActivity.this) != 1) {
            this.shopId = UserManager.getInstance().getCompanyShopId(ProductAnalysisDetailActivity.this);
        }
        loadSummary();
        loadList();
    }

    /**
     * Fetches totals for the same filters as loadList, without paging. It always shows the waiting
     * indicator on subscribe and hides it on completion.
     */
    private void loadSummary() {
        Map<String, Object> params = new HashMap<>();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        // singleType is sent only when it is set, and searchName only when the box is not empty.
        // Leaving a key out is how "no filter" is expressed.
        if (this.singleType != -1) {
            params.put("singleType", this.singleType);
        }
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            params.put("searchName", etSearch.getText().toString());
        }
        // The request sends the result of buildParamsForShop, built from the filter map and the
        // current shopId, not the bare map.
        Map<String, Object> param = RequestParamsBuilder.getInstance().buildParamsForShop(ProductAnalysisDetailActivity.this, params, this.shopId);
        // Runs the request on the io scheduler and delivers results on the main thread, which the
        // view updates in onSuccess need.
        compositeDisposable.add(new AnalysisApi().getProductAnalysisTotal(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSummarySubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<ColorConversionDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ColorConversionDetailEntity> response) {
                        if (response.getCode() == 200) {
                            // %% writes a literal percent sign after the rate.
                            tvRate.setText(String.format("盈利率%s%%", response.getData().getSumRate()));
                            tvSaleNum.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalSales()));
                            tvSaleTotal.setText(String.format("条数%s", response.getData().getSalesTotal()));
                            tvMoney.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalSaleAmount()));
                            tvProfit.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalMaori()));
                        } else {
                            // On a non-200 code the header keeps its previous values and only a
                            // toast is shown.
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Fetches one page of 15 rows for the current filters. It appends the rows or, on page 1,
     * replaces the list.
     */
    private void loadList() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        // The page size must match the < 15 check in onSuccess, or paging would end too early or
        // never end.
        params.put("pageSize", 15);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        if (this.singleType != -1) {
            params.put("singleType", this.singleType);
        }
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            params.put("searchName", etSearch.getText().toString());
        }
        Map<String, Object> param = RequestParamsBuilder.getInstance().buildParamsForShop(ProductAnalysisDetailActivity.this, params, this.shopId);
        compositeDisposable.add(new AnalysisApi().getProductAnalysisDetail(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onListSubscribe)
                .doOnComplete(this::onListComplete)
                .doOnError(throwable -> {
                    if (pageNo > 1) {
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                })
                .subscribe(new ResponseObserver<ApiResponse<List<ProductAnalysisDetailEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ProductAnalysisDetailEntity>> response) {
                        if (response.getCode() == 200) {
                            // Old rows are cleared only once a first page succeeds, so a failed
                            // refresh leaves the previous list on screen.
                            if (pageNo == 1 && productList.size() > 0) {
                                productList.clear();
                            }
                            productList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // A short page marks the end. A full page allows another load-more,
                            // even if the next page turns out to be empty. For example, 15 + 15 +
                            // 7 rows take three requests, and the third ends paging.
                            if (response.getData().size() < 15) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // A server-side failure on a later page rolls back in the same way as
                            // a transport error, so the retry asks for the same page.
                            if (pageNo > 1) {
                                pageNo--;
                                adapter.loadMoreFail();
                            }
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private void onSummarySubscribe(Disposable d) throws Exception {
        showWaiting();
    }

    /**
     * Load-more pages skip the blocking indicator and rely on the adapter's load-more state
     * instead.
     */
    private void onListSubscribe(Disposable d) throws Exception {
        if (pageNo == 1) {
            showWaiting();
        }
    }

    private void onListComplete() throws Exception {
        if (pageNo == 1) {
            hideProgress();
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_date, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.ll_date:
                // Opens with the previously chosen dates, taken from selectedDates.
                DatePopup popup = new DatePopup(ProductAnalysisDetailActivity.this, selectedDates);
                popup.showAsDropDown(mToolbar);
                popup.setOnDateListener(new DatePopup.DateListener() {

                    @Override
                    public void onDatesSelected(List<String> dates) {
                        selectedDates.clear();
                        // A null list means no date filter: both dates are sent as empty strings.
                        if (dates == null) {
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        } else {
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
                        }
                        pageNo = 1;
                        loadSummary();
                        loadList();
                    }

                    @Override
                    public void onCleared() {
                        // Runs on the UI thread, where the popups are swapped.
                        runOnUiThread(() -> showDateFilter(popup));
                    }

                    // Closes the DatePopup and opens a DateFilterPopup under the toolbar, seeded
                    // with the same selection.
                    private void showDateFilter(DatePopup popup) {
                        popup.dismiss();
                        DateFilterPopup datePopup = new DateFilterPopup(activityContext, selectedDates);
                        datePopup.showAsDropDown(mToolbar);
                        datePopup.setOnResultListener(resultDates -> {
                            // Keeps the result list itself rather than a copy, so later clear or
                            // addAll calls act on the popup's list.
                            selectedDates = resultDates;
                            tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
                            if (resultDates.size() == 1) {
                                startDate = resultDates.get(0);
                                endDate = startDate;
                            } else if (resultDates.size() == 2) {
                                startDate = resultDates.get(0);
                                endDate = resultDates.get(1);
                            } else {
                                startDate = "";
                                endDate = "";
                            }
                            pageNo = 1;
                            loadSummary();
                            loadList();
                        });
                    }
                });
                break;
            case R.id.tv_filter:
                // Opens with the current singleType and shopId so the popup reflects the active
                // filter.
                FilterPopup4 filterPopup = new FilterPopup4(this, singleType, shopId);
                filterPopup.showAtGravity(rootView, Gravity.END);
                // Reset restores the same defaults initData sets: no singleType, and shopId set by
                // role.
                filterPopup.setOnResetClickListener(() -> {
                    singleType = -1;
                    if (UserManager.getInstance().getRoleType(this) != 1) {
                        shopId = UserManager.getInstance().getCompanyShopId(this);
                    } else {
                        shopId = 0;
                    }
                    pageNo = 1;
                    loadList();
                    loadSummary();
                });
                // The lambda parameters hide the fields, which is why this. is needed. The shopId
                // chosen here replaces any role-based default.
                filterPopup.setOnConfirmClickListener((singleType, shopId) -> {
                    this.shopId = shopId;
                    this.singleType = singleType;
                    pageNo = 1;
                    loadList();
                    loadSummary();
                });
                break;
        }
    }
}
