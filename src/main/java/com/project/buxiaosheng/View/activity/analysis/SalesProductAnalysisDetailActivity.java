/*
 * Shows a paginated list of products for the sales analysis figures of one drawer, with a summary
 * row of totals above it, both fetched from AnalysisApi with the same filters. The dates, drawer
 * id, shop id and product id start out as values from the launching Intent. The date popups, the
 * filter popup and the search box change those fields, reset pageNo to 1 and then call loadSummary
 * and loadProductList again. Tapping a row opens SalesProductColorAnalysisDetailActivity with the
 * current filters.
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
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ProductCustomerColorEntity;
import com.project.buxiaosheng.Entity.ProductCustomerOrColorTotalEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SalerInfoAnalysisAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.FilterPopup4;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.api.analysis.AnalysisApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesProductAnalysisDetailActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.mToolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSaleNum)
    TextView tvSaleNum;
    @BindView(R.id.tvSaleTotal)
    TextView tvSaleTotal;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvProfit)
    TextView tvProfit;
    private SalerInfoAnalysisAdapter adapter;
    /**
     * Page of the list request, starting at 1; loadNextPage increments it before requesting, and
     * failed requests for later pages decrement it back.
     */
    private int pageNo = 1;
    /**
     * Backing list handed to the adapter; responses change it in place and then notify the
     * adapter, so it must never be reassigned.
     */
    private List<ProductCustomerColorEntity> productList = new ArrayList<>();
    /**
     * Dates last chosen in either date popup; each popup opens with them as its starting
     * selection.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Empty means no lower bound; empty dates are left out of both requests.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Shop filter passed to RequestParamsBuilder; 0 is kept only when no shop was given and the
     * role type is 1.
     */
    private int companyShopId = 0;
    private int productId = 0;
    private String companyShopName = "";
    /**
     * Filter value owned by FilterPopup4, -1 meaning none chosen; it is handed back to that popup
     * and forwarded when opening a row.
     */
    private int singleType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_statistic_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvOne.setText("产品");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        productId = getIntent().getIntExtra("productId", 0);
        singleType = getIntent().getIntExtra("singleType", -1);
        adapter = new SalerInfoAnalysisAdapter(productList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.layout_empty_view);
        // Scrolling to the end of rvList calls loadNextPage, which requests the following page of
        // 15.
        adapter.setOnLoadMoreListener(this::loadNextPage, rvList);
        adapter.setOnItemClickListener(this::onItemClick);
        etSearch.setOnEditorActionListener(this::onSearchAction);
        companyShopId = getIntent().getIntExtra("companyShopId", 0);
        // A missing shop id falls back to the user's own shop unless the role type is 1.
        if (companyShopId == 0 && UserManager.getInstance().getRoleType(this) != 1)
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        companyShopName = getIntent().getStringExtra("companyShopName");

        //选中的日期
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            // Equal start and end dates are shown as one day, otherwise as a range.
            if (startDate.equals(endDate))
                tvTime.setText(startDate);
            else
                tvTime.setText(String.format("%s 至 %s", startDate, endDate));
        }
        // Both requests start here, once the filter fields above have been read from the Intent.
        loadSummary();
        loadProductList();
    }

    /**
     * 获取汇总数据
     */
    private void loadSummary() {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(startDate))
            params.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate))
            params.put("endDate", endDate);
        // Always sent, as 0 when the Intent carries no drawerId.
        params.put("drawerId", getIntent().getIntExtra("drawerId", 0));
        if (!TextUtils.isEmpty(etSearch.getText().toString()))
            params.put("searchName", etSearch.getText().toString());
        // The map returned here, not the one built above, is what gets sent.
        params = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, companyShopId);
        compositeDisposable.add(new AnalysisApi().getProductCustomerOrColorTotal(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSummaryRequestStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<ProductCustomerOrColorTotalEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ProductCustomerOrColorTotalEntity> response) {
                        if (response.getCode() == 200) {
                            // The doubled percent sign prints a literal "%" after the rate.
                            tvRate.setText(String.format("盈利率%s%%", response.getData().getSumRate()));
                            tvSaleNum.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalSales()));
                            tvSaleTotal.setText(String.format("条数%s", response.getData().getSalesTotal()));
                            tvMoney.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalSaleAmount()));
                            tvProfit.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalMaori()));
                        } else
                            showToast(response.getMessage());
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 获取列表数据
     */
    private void loadProductList() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        // Must match the 15 checked in onSuccess, which treats a shorter page as the last one.
        params.put("pageSize", 15);

        if (!TextUtils.isEmpty(etSearch.getText().toString()))
            params.put("searchName", etSearch.getText().toString());
        if (!TextUtils.isEmpty(startDate))
            params.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate))
            params.put("endDate", endDate);
        // 0 means no product, so the key is left out.
        if (productId != 0)
            params.put("productId", productId);
        params.put("drawerId", getIntent().getIntExtra("drawerId", 0));

        params = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, companyShopId);

        compositeDisposable.add(new AnalysisApi().getProductCustomerColorDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onListRequestStart)
                .doOnComplete(this::onListRequestEnd)
                .doOnError(throwable -> {
                    // A failed later page rolls pageNo back so the next scroll asks for the same
                    // page again, e.g. page 3 fails and pageNo returns to 2.
                    if (pageNo > 1) {
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                })
                .subscribe(new ResponseObserver<ApiResponse<List<ProductCustomerColorEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ProductCustomerColorEntity>> response) {
                        if (response.getCode() == 200) {
                            // Old rows are dropped only once page 1 has arrived, so the previous
                            // results stay on screen while a new search or filter is loading.
                            if (pageNo == 1 && productList.size() > 0)
                                productList.clear();
                            productList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // For example, a page of 7 rows marks the end and stops further
                            // load-more calls, while a full page of 15 allows another request.
                            if (response.getData().size() < 15)
                                adapter.loadMoreEnd();
                            else
                                adapter.loadMoreComplete();
                        } else {
                            // A non-200 reply undoes the page increment the same way as a network
                            // error.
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
     * The summary request always shows the waiting indicator, and hideProgress runs when it
     * completes.
     */
    private void onSummaryRequestStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onListRequestStart(Disposable disposable) throws Exception {
        // Only a first-page load blocks the screen; load-more pages rely on the adapter's footer.
        if (pageNo == 1)
            showWaiting();
    }

    private void onListRequestEnd() throws Exception {
        // pageNo is read when the request completes, so it must not change while a first-page
        // request is running.
        if (pageNo == 1)
            hideProgress();
    }

    /**
     * Increments before loading, so loadProductList sends the new page number.
     */
    private void loadNextPage() {
        pageNo++;
        loadProductList();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The new screen's title is this title plus " - " and the product name, and this title is
        // also passed as drawerName.
        startPage(new Intent(this, SalesProductColorAnalysisDetailActivity.class)
                .putExtra("productId", productList.get(position).getProductId())
                .putExtra("productName", productList.get(position).getName())
                .putExtra("drawerName", getIntent().getStringExtra("title"))
                .putExtra("startDate", startDate)
                .putExtra("endDate", endDate)
                .putExtra("title", String.format("%s - %s", getIntent().getStringExtra("title"), productList.get(position).getName()))
                .putExtra("drawerId", getIntent().getIntExtra("drawerId", 0))
                .putExtra("companyShopId", companyShopId)
                .putExtra("companyShopName", companyShopName)
                .putExtra("singleType", singleType));
    }

    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        // Only the search key reloads, restarting from page 1 with the text now in etSearch.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            pageNo = 1;
            loadProductList();
            loadSummary();
        }
        // Returns true for every action, so all editor actions are consumed here.
        return true;
    }

    private void onFilterReset() {
        // Resetting restores the same shop rule used in initData: 0 for role type 1, otherwise the
        // user's own shop.
        if (UserManager.getInstance().getRoleType(this) == 1)
            companyShopId = 0;
        else
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        singleType = -1;
        pageNo = 1;
        loadProductList();
        loadSummary();
    }

    /**
     * Called by FilterPopup4 with the chosen values, which replace the current filters before
     * reloading from page 1.
     */
    private void onFilterConfirm(int singleType, int companyShopId) {
        this.companyShopId = companyShopId;
        this.singleType = singleType;
        pageNo = 1;
        loadProductList();
        loadSummary();
    }

    /**
     * Handles clicks on the back button, the date row and the filter button.
     */
    @OnClick({R.id.ivBack, R.id.tvFilter, R.id.llDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                exitWithConfirm();
                break;
            case R.id.llDate:
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(mToolbar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> mDates) {
                        // The earlier selection is cleared before the count is checked, so
                        // selectedDates keeps whatever came back, even a list that is then
                        // rejected.
                        selectedDates.clear();
                        if (mDates != null) {
                            selectedDates.addAll(mDates);
                            if (mDates.size() == 1) {
                                startDate = mDates.get(0);
                                endDate = mDates.get(0);
                                tvTime.setText(mDates.get(0));
                            } else if (mDates.size() == 2) {
                                startDate = mDates.get(0);
                                endDate = mDates.get(1);
                                tvTime.setText(String.format("%s 至 %s", mDates.get(0), mDates.get(1)));
                            } else {
                                // Any count other than one or two shows a toast and returns
                                // without changing the dates or reloading.
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null result removes both date bounds, so the requests carry no
                            // dates.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        // Reaching here means the date fields changed, so both requests are rerun
                        // from the first page.
                        pageNo = 1;
                        loadSummary();
                        loadProductList();
                    }

                    @Override
                    public void onCleared() {
                        // Swaps the simple date popup for DateFilterPopup, seeded with the current
                        // selectedDates.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, selectedDates);
                            dateFilterPopup.showAsDropDown(mToolbar);
                            dateFilterPopup.setOnResultListener(mDates -> {
                                // The result list itself becomes selectedDates, and the label is
                                // formatted by DateUtils.
                                selectedDates = mDates;
                                tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
                                if (mDates.size() == 1) {
                                    startDate = mDates.get(0);
                                    endDate = startDate;
                                } else if (mDates.size() == 2) {
                                    startDate = mDates.get(0);
                                    endDate = mDates.get(1);
                                } else {
                                    // Any count other than one or two clears both dates.
                                    startDate = "";
                                    endDate = "";
                                }
                                pageNo = 1;
                                loadSummary();
                                loadProductList();
                            });
                        });
                    }
                });
                break;
            case R.id.tvFilter:
                // The popup opens showing the current singleType and companyShopId.
                FilterPopup4 filterPopup = new FilterPopup4(this, singleType, companyShopId);
                filterPopup.showAtGravity(rootView, Gravity.END);
                filterPopup.setOnResetClickListener(this::onFilterReset);
                filterPopup.setOnConfirmClickListener(this::onFilterConfirm);
                break;
        }
    }
}
