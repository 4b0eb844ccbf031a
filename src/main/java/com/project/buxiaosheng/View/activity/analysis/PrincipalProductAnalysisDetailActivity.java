/*
 * Shows one person's sales figures per product as a paged list, with a row of totals above it;
 * both come from AnalysisApi and use the same filter fields. initData reads the title, date range,
 * person, single type and shop from the launching Intent, sets up the adapter, the search box and
 * the clicks, then calls loadSummary and loadList. Date, search, filter and reset actions change
 * those shared fields, set currentPage back to 1 and call both loaders again, while load-more
 * calls only loadList. Tapping a row opens PrincipalProductColorAnalysisDetailActivity with the
 * current filters plus that product's id and name.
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
import com.project.buxiaosheng.View.adapter.PrincipalAnalysisAdapter;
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

/**
 * <b>description </b> 负责人数据分析-产品
 */
public class PrincipalProductAnalysisDetailActivity extends BaseActivity {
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
     * Shows productColorList by reference, so clearing or appending that list and then calling
     * notifyDataSetChanged is what updates the screen.
     */
    private PrincipalAnalysisAdapter analysisAdapter;

    /**
     * One-based page sent as pageNo; every fresh query sets it to 1, load-more adds 1, and a
     * failed load-more subtracts 1 again so the next attempt asks for the same page.
     */
    private int currentPage = 1;
    /**
     * Rows in the order the server returned them; openProductColorDetail indexes this list with
     * the adapter position, which holds because the adapter shows this same list.
     */
    private List<ProductCustomerColorEntity> productColorList = new ArrayList<>();//产品
    /**
     * Current date selection, handed to DatePopup and DateFilterPopup when they open.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * An empty value (or null, since TextUtils.isEmpty accepts it) means no bound, and both
     * loaders then leave out the key.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * A value of 0 is left as passed to buildParamsForShop; initData and resetFilter put the
     * user's own shop here unless the role type is 1.
     */
    private int companyShopId = 0;//门店
    private int personType = 0;
    /**
     * Sent only when non-zero.
     */
    private int personId = 0;//负责人编号
    private String companyShopName = "";
    /**
     * The value -1 means no filter, and both loaders then leave out the key.
     */
    private int singleType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_principal_product_analysis_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvOne.setText("产品");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        personId = getIntent().getIntExtra("personId", 0);
        singleType = getIntent().getIntExtra("singleType", -1);
        analysisAdapter = new PrincipalAnalysisAdapter(productColorList);
        analysisAdapter.bindToRecyclerView(rvList);
        analysisAdapter.setEmptyView(R.layout.comm_view_no_content);
        // Load-more fires loadNextPage, which advances currentPage before fetching.
        analysisAdapter.setOnLoadMoreListener((() -> loadNextPage()), rvList);
        analysisAdapter.setOnItemClickListener(((adapter, view, position) -> {
            openProductColorDetail(adapter, view, position);
        }));
        etSearch.setOnEditorActionListener(((v, actionId, event) -> onSearchAction(v, actionId, event)));
        companyShopName = getIntent().getStringExtra("companyShopName");
        companyShopId = getIntent().getIntExtra("companyShopId", 0);
        // Example: an Intent without companyShopId gives 0; a user whose role type is not 1 is
        // then pinned to their own shop, and a role type 1 user keeps 0.
        if (companyShopId == 0) {
            if (!(UserManager.getInstance().getRoleType(this) == 1)) {
                companyShopId = UserManager.getInstance().getCompanyShopId(this);
            }
        }
        loadSummary();
        loadList();
    }

    /**
     * Fetches the totals row with the same date, person, single type, search and shop filters as
     * loadList but with no paging, so both views describe the same data.
     */
    private void loadSummary() {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (personId != 0) {
            params.put("personId", personId);
        }
        if (singleType != -1) {
            params.put("singleType", singleType);
        }
        // The search text is read at call time, so totals and list agree after a search.
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            params.put("searchName", etSearch.getText().toString());
        }

        Map<String, Object> requestParams = RequestParamsBuilder.getInstance()
                .buildParamsForShop(this, params, companyShopId);
        Disposable disposable = new AnalysisApi().getProductCustomerOrColorTotalReport(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSummaryRequestStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<ProductCustomerOrColorTotalEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ProductCustomerOrColorTotalEntity> apiResponse) {
                        // Code 200 fills the labels; any other code only shows the server message.
                        // In the rate format "%%" prints a literal percent sign, so a sumRate of
                        // 12.5 appears as 12.5 followed by %.
                        if (apiResponse.getCode() == 200) {
                            tvRate.setText(String.format("盈利率%s%%", apiResponse.getData().getSumRate()));
                            tvSaleNum.setText(NumberUtils.formatTwoDecimals(apiResponse.getData().getTotalSales()));
                            tvSaleTotal.setText(String.format("条数%s", apiResponse.getData().getSalesTotal()));
                            tvMoney.setText(NumberUtils.formatTwoDecimals(apiResponse.getData().getTotalSaleAmount()));
                            tvProfit.setText(NumberUtils.formatTwoDecimals(apiResponse.getData().getTotalMaori()));
                        } else {
                            showToast(apiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this));
        compositeDisposable.add(disposable);
    }

    /**
     * Fetches page currentPage of 15 rows with the current filters and either replaces or extends
     * productColorList.
     */
    private void loadList() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", currentPage);
        // The size 15 here must match the short-page check in onSuccess.
        params.put("pageSize", 15);
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            params.put("searchName", etSearch.getText().toString());
        }
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (personId != 0) {
            params.put("personId", personId);
        }
        if (singleType != -1) {
            params.put("singleType", singleType);
        }
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance()
                .buildParamsForShop(this, params, companyShopId);

        Disposable disposable = new AnalysisApi().getProductCustomerColorSummaryList(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onListRequestStart)
                .doOnComplete(this::onListRequestComplete)
                .doOnError(throwable -> {
                    // On a network or parsing error during load-more, currentPage steps back and
                    // the footer switches to its retry state; a page-1 error leaves currentPage at
                    // 1.
                    if (currentPage > 1) {
                        currentPage -= 1;
                        analysisAdapter.loadMoreFail();
                    }
                })
                .subscribe(new ResponseObserver<ApiResponse<List<ProductCustomerColorEntity>>>(this) {

                    @Override
                    public void onSuccess(ApiResponse<List<ProductCustomerColorEntity>> apiResponse) {
                        if (apiResponse.getCode() == 200) {
                            // Page 1 replaces the rows and later pages append. Example: page 1
                            // returns 15 rows and calls loadMoreComplete; scrolling loads page 2,
                            // which returns 7 rows, giving 22 rows and loadMoreEnd.
                            if (currentPage == 1 && productColorList.size() > 0) {
                                productColorList.clear();
                            }
                            productColorList.addAll(apiResponse.getData());
                            analysisAdapter.notifyDataSetChanged();
                            // Fewer than 15 rows means the server has no further page, so
                            // load-more stops.
                            if (apiResponse.getData().size() < 15) {
                                analysisAdapter.loadMoreEnd();
                            } else {
                                analysisAdapter.loadMoreComplete();
                            }
                        } else {
                            // A non-200 answer on a later page rolls back the same way as a thrown
                            // error.
                            if (currentPage > 1) {
                                currentPage -= 1;
                                analysisAdapter.loadMoreFail();
                            }
                            showToast(apiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this));
        compositeDisposable.add(disposable);
    }

    private void onSummaryRequestStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Only a fresh page-1 query shows the waiting dialog; load-more pages rely on the adapter
     * footer instead.
     */
    private void onListRequestStart(Disposable disposable) throws Exception {
        if (currentPage == 1) {
            showWaiting();
        }
    }

    /**
     * Closes only the dialog that onListRequestStart opened for page 1.
     */
    private void onListRequestComplete() throws Exception {
        if (currentPage == 1) {
            hideProgress();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_date, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_filter:
                // The popup opens with the current single type and shop, and confirm passes the
                // chosen pair to applyFilter.
                FilterPopup4 filterPopup = new FilterPopup4(this, singleType, companyShopId);
                filterPopup.showAtGravity(rootView, Gravity.END);
                filterPopup.setOnResetClickListener(() -> resetFilter());
                filterPopup.setOnConfirmClickListener(((singleType, companyShopId) -> applyFilter(singleType, companyShopId)));
                break;
            case R.id.iv_date:
                DatePopup datePopup = new DatePopup(this, dateList);
                datePopup.showAsDropDown(mToolbar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> list) {
                        dateList.clear();
                        // A null list means the selection was cleared: both bounds become empty
                        // and the label shows the all-dates text. One date sets both bounds to
                        // that day, two dates form a range, and any other size shows a toast and
                        // returns without reloading, although dateList already holds that list.
                        if (list != null) {
                            dateList.addAll(list);
                            if (list.size() == 1) {
                                startDate = list.get(0);
                                endDate = list.get(0);
                                tvTime.setText(list.get(0));
                            } else if (list.size() == 2) {
                                startDate = list.get(0);
                                endDate = list.get(1);
                                tvTime.setText(String.format("%s 至 %s", list.get(0), list.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        currentPage = 1;
                        loadSummary();
                        loadList();
                    }

                    @Override
                    public void onCleared() {
                        // Swaps the plain date popup for DateFilterPopup. Its result replaces
                        // dateList with the returned list, and unlike onDatesSelected, a list of
                        // any other size clears both bounds and still reloads.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, dateList);
                            dateFilterPopup.showAsDropDown(mToolbar);
                            dateFilterPopup.setOnResultListener(list -> {
                                dateList = list;
                                tvTime.setText(DateUtils.getInstance().formatDateRange(dateList));
                                if (list.size() == 1) {
                                    startDate = list.get(0);
                                    endDate = startDate;
                                } else if (list.size() == 2) {
                                    startDate = list.get(0);
                                    endDate = list.get(1);
                                } else {
                                    startDate = "";
                                    endDate = "";
                                }
                                currentPage = 1;
                                loadSummary();
                                loadList();
                            });
                        });
                    }
                });
                break;
        }
    }

    /**
     * Advances the page before loadList reads currentPage; the error paths in loadList undo this
     * step.
     */
    private void loadNextPage() {
        currentPage += 1;
        loadList();
    }

    private void openProductColorDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, PrincipalProductColorAnalysisDetailActivity.class);
        // The child title is "parent title - product name", and memberName receives the parent
        // title unchanged.
        intent.putExtra("productId", productColorList.get(position).getProductId())
                .putExtra("productName", productColorList.get(position).getName())
                .putExtra("personId", personId)
                .putExtra("title", String.format("%s - %s", getIntent().getStringExtra("title"), productColorList.get(position).getName()))
                .putExtra("startDate", startDate)
                .putExtra("endDate", endDate)
                .putExtra("personId", personId)
                .putExtra("memberName", getIntent().getStringExtra("title"))
                .putExtra("companyShopId", companyShopId)
                .putExtra("companyShopName", companyShopName)
                .putExtra("singleType", singleType);
        startPage(intent);
    }

    /**
     * Returns true for every editor action, so the keyboard action is always consumed, but only
     * the search action reloads from page 1.
     */
    private boolean onSearchAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            currentPage = 1;
            loadSummary();
            loadList();
        }
        return true;
    }

    private void resetFilter() {
        // Restores the same shop default that initData applies when the Intent gives no shop, and
        // clears the single-type filter.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        } else {
            companyShopId = 0;
        }
        singleType = -1;
        currentPage = 1;
        loadList();
        loadSummary();
    }

    private void applyFilter(int singleType, int companyShopId) {
        // Stores the popup's choices before loadList and loadSummary read them.
        this.companyShopId = companyShopId;
        this.singleType = singleType;
        currentPage = 1;
        loadList();
        loadSummary();
    }
}
