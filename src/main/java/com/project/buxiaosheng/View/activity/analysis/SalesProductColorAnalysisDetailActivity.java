/*
 * Shows sales analysis broken down by color for one product. Filters come from the launching
 * intent; a totals request then fills the header, and a paged list request fills colorList. Both
 * requests build their parameters from the same shared fields: startDate, endDate, productId,
 * companyShopId, the search text and the intent's drawerId. So each change to the dates, the
 * search text or the filter panel resets pageNo to 1 and sends both requests again. Load-more only
 * advances pageNo and repeats the list request, and tapping a row opens SalesStatisticalActivity
 * with the current filters plus that row's color.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.content.Intent;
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
import com.project.buxiaosheng.Entity.ProductCustomerColorEntity;
import com.project.buxiaosheng.Entity.ProductCustomerOrColorTotalEntity;
import com.project.buxiaosheng.View.activity.sales.SalesStatisticalActivity;
import com.project.buxiaosheng.View.adapter.SalerInfoAnalysisAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.FilterPopup4;
import com.project.buxiaosheng.api.analysis.AnalysisApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesProductColorAnalysisDetailActivity extends BaseActivity {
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
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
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

    /**
     * Page to request next. On page 1 the list is replaced rather than appended, and the page
     * number is stepped back by one when a later page fails.
     */
    private int pageNo = 1;
    private SalerInfoAnalysisAdapter adapter;
    /**
     * Rows shown by the adapter; cleared on a successful first-page load and extended on later
     * pages.
     */
    private List<ProductCustomerColorEntity> colorList = new ArrayList<>();

    /**
     * Last picked dates, handed to the date popups so they open with the current selection.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * Empty or null dates mean no bound, and such values are left out of both requests.
     */
    private String startDate = "", endDate = "";
    /**
     * A productId of 0 is left out of requests; companyShopId is always passed to the shop-aware
     * parameter builder, even when it is 0.
     */
    private int companyShopId = 0, productId = 0;
    private String companyShopName = "";
    /**
     * Starts at -1 from the intent and returns to -1 after a reset; it is handed to the filter
     * popup and to the statistics page.
     */
    private int singleType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_product_color_analysis_detail_test;
    }

    @Override
    protected void initData() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvOne.setText("颜色");

        // These extras may be null when absent; TextUtils.isEmpty treats null and empty alike, so
        // the later checks cover both.
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        productId = getIntent().getIntExtra("productId", 0);
        singleType = getIntent().getIntExtra("singleType", -1);

        // The adapter is given colorList, and each change to that list is followed by
        // notifyDataSetChanged.
        adapter = new SalerInfoAnalysisAdapter(colorList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.layout_empty_view);
        // Load-more only increments pageNo and repeats the list request.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), rvList);
        adapter.setOnItemClickListener((adapter, view, position) -> openColorStatistics(adapter, view, position));

        etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

        // With no shop in the intent, a user whose role type is not 1 falls back to their own shop
        // id, while role type 1 keeps 0.
        companyShopId = getIntent().getIntExtra("companyShopId", 0);
        if (companyShopId == 0 && UserManager.getInstance().getRoleType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }
        companyShopName = getIntent().getStringExtra("companyShopName");

        // The time label is set only when both dates are present: equal dates show one day,
        // different dates show the range format.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            if (startDate.equals(endDate)) {
                tvTime.setText(startDate);
            } else {
                tvTime.setText(String.format("%s 至 %s", startDate, endDate));
            }
        }

        // The totals request and the first list page are sent together, each with its own loading
        // hooks.
        loadSummary();
        loadList();
    }

    //加载统计
    private void loadSummary() {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        if (productId != 0) {
            map.put("productId", productId);
        }
        // drawerId is always sent, read from the intent on each call, and defaults to 0.
        map.put("drawerId", getIntent().getIntExtra("drawerId", 0));
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            map.put("searchName", etSearch.getText().toString());
        }
        // The shop id goes to the builder separately from the other parameters.
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParamsForShop(this, map, companyShopId);
        compositeDisposable.add(new AnalysisApi().getProductCustomerOrColorTotal(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<ProductCustomerOrColorTotalEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ProductCustomerOrColorTotalEntity> response) {
                        // Only code 200 updates the header; any other code shows the server
                        // message and leaves the previous totals on screen.
                        if (response.getCode() == 200) {
                            // The rate is inserted as returned, followed by a literal percent sign
                            // (%% escapes it); the amounts use the two-decimal formatter.
                            tvRate.setText(String.format("盈利率%s%%", response.getData().getSumRate()));
                            tvSaleNum.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalSales()));
                            tvSaleTotal.setText(String.format("条数%s", response.getData().getSalesTotal()));
                            tvMoney.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalSaleAmount()));
                            tvProfit.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalMaori()));
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));

    }

    //加载列表
    private void loadList() {
        HashMap<String, Object> map = new HashMap<>();
        // Pages hold 15 rows, and the same constant decides below whether more pages remain.
        map.put("pageNo", pageNo);
        map.put("pageSize", 15);
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            map.put("searchName", etSearch.getText().toString());
        }
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        if (productId != 0) {
            map.put("productId", productId);
        }
        map.put("drawerId", getIntent().getIntExtra("drawerId", 0));
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParamsForShop(this, map, companyShopId);
        compositeDisposable.add(new AnalysisApi().getProductCustomerColorList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showFirstPageLoading)
                .doOnComplete(this::hideFirstPageLoading)
                .doOnError(throwable -> {
                    // After a transport error on a later page, pageNo is stepped back so the next
                    // load-more retries the same page. For example, a failed page 3 leaves pageNo
                    // at 2, and the next scroll asks for page 3 again.
                    if (pageNo > 1) {
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                })
                .subscribe(new ResponseObserver<ApiResponse<List<ProductCustomerColorEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ProductCustomerColorEntity>> response) {
                        if (response.getCode() == 200) {
                            // A first-page reply replaces the rows, which is how date, search and
                            // filter changes drop the old ones.
                            if (pageNo == 1) {
                                if (colorList.size() > 0) {
                                    colorList.clear();
                                }
                            }
                            colorList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // A short page ends paging: a page of 9 rows stops further loads,
                            // while a page of exactly 15 allows one more request, which may come
                            // back empty and then end it.
                            if (response.getData().size() < 15) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // A non-200 reply for a later page also steps pageNo back and marks
                            // load-more as failed; on the first page it only shows the message.
                            if (pageNo > 1) {
                                pageNo--;
                                adapter.loadMoreFail();
                            }
                            showToast(response.getMessage());
                        }

                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * The parameter fits doOnSubscribe; the Disposable is not used.
     */
    private void showLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * The waiting indicator appears only for page 1, so appending later pages does not block the
     * screen; hideFirstPageLoading uses the same check.
     */
    private void showFirstPageLoading(Disposable disposable) throws Exception {
        if (pageNo == 1) {
            showWaiting();
        }
    }

    private void hideFirstPageLoading() throws Exception {
        if (pageNo == 1) {
            hideProgress();
        }
    }

    /**
     * pageNo is advanced before the request so that loadList reads the new value.
     */
    private void loadNextPage() {
        pageNo++;
        loadList();
    }

    @OnClick({ R.id.iv_back, R.id.tv_date,  R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_date://时间选择
                DatePopup datePopup = new DatePopup(this, dateList);
                datePopup.showAsDropDown(mToolbar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> list) {
                        // dateList is cleared before the result is checked, so it mirrors the
                        // latest popup result.
                        dateList.clear();
                        if (null != list) {
                            dateList.addAll(list);
                            // A single entry is one day used as both bounds; two entries are the
                            // start and the end.
                            if (list.size() == 1) {
                                startDate = list.get(0);
                                endDate = list.get(0);
                                tvTime.setText(list.get(0));
                            } else if (list.size() == 2) {
                                startDate = list.get(0);
                                endDate = list.get(1);
                                tvTime.setText(String.format("%s 至 %s", list.get(0), list.get(1)));
                            } else {
                                // A list of any other length prompts for a date and returns
                                // without changing startDate or endDate and without reloading.
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null result means all dates: both bounds are emptied, so the
                            // requests carry no date range.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        // Each accepted date change restarts from page 1 and reloads both the
                        // totals and the list.
                        pageNo = 1;
                        loadSummary();
                        loadList();
                    }

                    @Override
                    public void onCleared() {
                        // Clearing switches to the range-filter popup, posted to the UI thread.
                        runOnUiThread(() -> showFilterPanel(datePopup));
                    }

                    private void showFilterPanel(DatePopup datePopup) {
                        datePopup.dismiss();
                        DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, dateList);
                        dateFilterPopup.showAsDropDown(mToolbar);
                        dateFilterPopup.setOnResultListener(this::applyDates);
                    }

                    private void applyDates(List<String> ls) {
                        // The result list replaces dateList rather than being copied into it, and
                        // DateUtils formats the label.
                        dateList = ls;
                        tvTime.setText(DateUtils.getInstance().formatDateRange(dateList));
                        if (ls.size() == 1) {//单日期
                            startDate = ls.get(0);
                            endDate = startDate;
                        } else if (ls.size() == 2) {
                            startDate = ls.get(0);
                            endDate = ls.get(1);
                        } else {
                            // Any other length, including an empty list, clears both bounds so the
                            // requests cover all dates.
                            startDate = "";
                            endDate = "";
                        }
                        pageNo = 1;
                        loadSummary();
                        loadList();
                    }
                });
                break;

            case R.id.tv_filter:
                // The filter popup opens with the current singleType and shop id.
                FilterPopup4 reportFilterPopup = new FilterPopup4(this, singleType, companyShopId);
                reportFilterPopup.showAtGravity(rootView, Gravity.END);
                reportFilterPopup.setOnResetClickListener(this::resetFilter);
                // The lambda's companyShopId parameter shadows the field; applyFilter stores it
                // into the field.
                reportFilterPopup.setOnConfirmClickListener((secondFilterType, companyShopId) -> applyFilter(secondFilterType, companyShopId));
                break;
        }
    }

    //开始搜索
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action reloads, but returning true consumes every editor action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            pageNo = 1;
            loadList();
            loadSummary();
        }
        return true;
    }

    //重置筛选
    private void resetFilter() {
        // Reset applies the role rule again (own shop for role types other than 1, otherwise 0)
        // and does not reuse the shop id from the intent.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        } else {
            companyShopId = 0;
        }
        singleType = -1;
        pageNo = 1;
        loadList();
        loadSummary();
    }

    //点击筛选确定
    private void applyFilter(int secondType, int companyShopId) {
        // The this. prefix is needed because the parameter has the same name as the field.
        this.companyShopId = companyShopId;
        this.singleType = secondType;

        pageNo = 1;
        loadList();
        loadSummary();
    }

    //打开颜色统计页
    private void openColorStatistics(BaseQuickAdapter adapter, View view, int position) {
        // position indexes colorList, the adapter's data. productId, drawerId and colorId are
        // widened to long, and the dates, shop and singleType sent are the current values, not the
        // ones from the intent.
        startPage(new Intent(this, SalesStatisticalActivity.class)
                .putExtra("productId", (long) getIntent().getIntExtra("productId", 0))
                .putExtra("productName", getIntent().getStringExtra("productName"))
                .putExtra("drawerName", getIntent().getStringExtra("drawerName"))
                .putExtra("startDate", startDate)
                .putExtra("endDate", endDate)
                .putExtra("colorName", colorList.get(position).getName())
                .putExtra("colorId", (long) colorList.get(position).getColorId())
                .putExtra("drawerId", (long) getIntent().getIntExtra("drawerId", 0))
                .putExtra("companyShopId", companyShopId)
                .putExtra("companyShopName", companyShopName)
                .putExtra("singleType", singleType)
                .putExtra("refresh", true));
    }
}
