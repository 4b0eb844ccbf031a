/*
 * Shows a paged ranking of colors for one product, with a summary header above it. The results can
 * be filtered by date range, person, product, shop, singleType and search text. initData reads the
 * starting filters from the launching Intent, sets up the adapter, then calls loadTotals and
 * loadList. Both loaders read the same filter fields and build their request maps from them with
 * shopId. The date popups, the filter popup, reset and the search key each set pageNo back to 1
 * and call both loaders, while scrolling for more only increments pageNo and calls loadList.
 * Tapping a row opens SalesStatisticalActivity with the current filters and that row's color.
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
import com.project.buxiaosheng.View.activity.sales.SalesStatisticalActivity;
import com.project.buxiaosheng.View.adapter.PrincipalAnalysisAdapter;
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

public class PrincipalProductColorAnalysisDetailActivity extends BaseActivity {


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
    @BindView(R.id.mToolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * 1-based page number sent by loadList with a fixed pageSize of 15; every filter change sets
     * it back to 1 so the next success replaces the rows instead of appending.
     */
    private int pageNo = 1;
    private PrincipalAnalysisAdapter adapter;
    /**
     * Backing list of the adapter, shared by reference: page 1 replaces its contents, later pages
     * append, and openSalesStatistics indexes it by the clicked position.
     */
    private List<ProductCustomerColorEntity> items = new ArrayList<>();
    /**
     * Current date selection with zero, one or two entries, handed back to DatePopup and
     * DateFilterPopup so they reopen showing it.
     */
    private List<String> dateList2 = new ArrayList<>();
    /**
     * An empty or null value means no date bound, because both loaders skip the parameter when
     * TextUtils.isEmpty is true.
     */
    private String startDate = "", endDate = "";
    /**
     * 0 means no shop was chosen; initData and resetFilter may replace it with the user's own shop
     * depending on role type.
     */
    private int shopId = 0;
    /**
     * 0 for productId or personId means the filter is left out of both requests.
     */
    private int productId = 0;
    private int personId = 0;
    private String shopName = "";
    /**
     * -1 means no singleType filter; loadTotals and loadList only send it when it is not -1.
     */
    private int singleType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_billing_analysis_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvOne.setText("颜色");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        // getIntExtra defaults to 0 when the extra is absent, which matches the "not sent" value
        // the loaders test for.
        personId = getIntent().getIntExtra("personId", 0);
        productId = getIntent().getIntExtra("productId", 0);
        // Defaults to -1 so a launch without this extra sends no singleType.
        singleType = getIntent().getIntExtra("singleType", -1);
        adapter = new PrincipalAnalysisAdapter(items);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.empty_data_layout);
        // The adapter calls onLoadMore when the list is scrolled to its end while load-more is
        // still enabled.
        adapter.setOnLoadMoreListener(this::onLoadMore, rvList);
        adapter.setOnItemClickListener((adapter, view, position) -> openSalesStatistics(adapter, view, position));
        // Pressing the keyboard's search action reloads both the totals and page 1 with the typed
        // text as searchName.
        etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        shopId = getIntent().getIntExtra("companyShopId", 0);
        shopName = getIntent().getStringExtra("companyShopName");
        // When the Intent gives no shop, a user whose role type is not 1 is scoped to their own
        // shop, while role type 1 keeps 0 and sends no shop.
        if (shopId == 0) {
            if (UserManager.getInstance().getRoleType(this) != 1) {
                shopId = UserManager.getInstance().getCompanyShopId(this);
            }
        }
        // The two requests run independently; neither depends on the other's result.
        loadTotals();
        loadList();
    }

    /**
     * Fetches the summary figures for the current filters; unlike loadList it sends no paging.
     */
    private void loadTotals() {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(startDate))
            params.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate))
            params.put("endDate", endDate);
        if (personId != 0)
            params.put("personId", personId);
        if (productId != 0)
            params.put("productId", productId);
        if (singleType != -1)
            params.put("singleType", singleType);
        // The search text is read from the field at call time, so totals always match the text the
        // list was loaded with.
        if (!TextUtils.isEmpty(etSearch.getText().toString()))
            params.put("searchName", etSearch.getText().toString());
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, shopId);
        compositeDisposable.add(new AnalysisApi().getProductCustomerOrColorTotalReport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoadingOnSubscribe(disposable))
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<ProductCustomerOrColorTotalEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ProductCustomerOrColorTotalEntity> response) {
                        // Only code 200 updates the header; any other code leaves the old figures
                        // and shows the server message.
                        if (response.getCode() == 200) {
                            // The doubled percent sign in the format yields a literal percent
                            // after the rate value.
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

    private void loadList() {
        HashMap<String, Object> params = new HashMap<>();
        // The page size 15 must match the threshold below that decides whether more pages exist.
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);
        if (!TextUtils.isEmpty(etSearch.getText().toString()))
            params.put("searchName", etSearch.getText().toString());
        if (!TextUtils.isEmpty(startDate))
            params.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate))
            params.put("endDate", endDate);
        if (personId != 0)
            params.put("personId", personId);
        if (productId != 0)
            params.put("productId", productId);
        if (singleType != -1)
            params.put("singleType", singleType);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, shopId);
        compositeDisposable.add(new AnalysisApi().getProductCustomerColorRanking(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoadingOnFirstPage(disposable))
                .doOnComplete(() -> hideLoadingOnFirstPage())
                .doOnError(throwable -> {
                    // A failed later page rolls pageNo back so the next scroll asks for the same
                    // page again; for example, page 3 failing returns pageNo to 2, and onLoadMore
                    // raises it to 3 again.
                    if (pageNo > 1) {
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                })
                .subscribe(new ResponseObserver<ApiResponse<List<ProductCustomerColorEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ProductCustomerColorEntity>> response) {
                        if (response.getCode() == 200) {
                            // Page 1 replaces earlier results, which is why every filter change
                            // resets pageNo before loading.
                            if (pageNo == 1 && items.size() > 0)
                                items.clear();
                            items.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // A page shorter than 15 rows, including an empty one, ends load-more.
                            // A full page of exactly 15 keeps it enabled, so a last full page
                            // causes one further request that returns fewer rows.
                            if (response.getData().size() < 15)
                                adapter.loadMoreEnd();
                            else
                                adapter.loadMoreComplete();
                        } else {
                            // A non-200 answer is treated like a stream error for paging, so
                            // pageNo rolls back the same way.
                            if (pageNo > 1) {
                                pageNo--;
                                adapter.loadMoreFail();
                            }
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));

    }

    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Pairs with hideLoadingOnFirstPage: both test pageNo, so the indicator shown for page 1 is
     * the one hidden.
     */
    private void showLoadingOnFirstPage(Disposable disposable) throws Exception {
        if (pageNo == 1)
            showWaiting();

    }

    private void hideLoadingOnFirstPage() throws Exception {
        if (pageNo == 1)
            hideProgress();
    }

    /**
     * Advances to the next page before requesting; a failed request steps pageNo back.
     */
    private void onLoadMore() {
        // pageNo is raised before the request; the failure paths in loadList lower it again.
        pageNo++;
        loadList();
    }

    @OnClick({R.id.iv_back, R.id.iv_date, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_date:
                // The popup receives dateList2 so it can show the current selection.
                DatePopup popup = new DatePopup(this, dateList2);
                popup.showAsDropDown(mToolbar);
                popup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dateList) {
                        // dateList2 is cleared before the size check, so an invalid selection also
                        // empties the stored list.
                        dateList2.clear();
                        if (dateList != null) {
                            dateList2.addAll(dateList);
                            // One date means a single-day range where start and end are equal, for
                            // example picking one day sends that day as both startDate and
                            // endDate.
                            if (dateList.size() == 1) {
                                startDate = dateList.get(0);
                                endDate = dateList.get(0);
                                tvTime.setText(dateList.get(0));
                            } else if (dateList.size() == 2) {
                                startDate = dateList.get(0);
                                endDate = dateList.get(1);
                                tvTime.setText(String.format("%s 至 %s", dateList.get(0), dateList.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null selection removes the date filter entirely and resets the
                            // label.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        // pageNo returns to 1 so the reload replaces the list rather than
                        // appending.
                        pageNo = 1;
                        loadTotals();
                        loadList();
                    }

                    @Override
                    public void onCleared() {
                        // The clear action closes the date popup and opens a DateFilterPopup in
                        // its place, posted to the UI thread.
                        runOnUiThread(() -> {
                            popup.dismiss();
                            DateFilterPopup filterPopup = new DateFilterPopup(activityContext, dateList2);
                            filterPopup.showAsDropDown(mToolbar);
                            filterPopup.setOnResultListener(list -> {
                                // The field now points at the list returned by the popup instead
                                // of a copy.
                                dateList2 = list;
                                tvTime.setText(DateUtils.getInstance().formatDateRange(dateList2));
                                // Sizes map as in onDatesSelected, but any other size clears both
                                // dates instead of showing a toast.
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
                                pageNo = 1;
                                loadTotals();
                                loadList();
                            });

                        });
                    }
                });
                break;
            case R.id.tv_filter:
                // The filter popup opens with the current singleType and shopId so it reflects the
                // active filters.
                FilterPopup4 popup2 = new FilterPopup4(this, singleType, shopId);
                popup2.showAtGravity(rootView, Gravity.END);
                popup2.setOnResetClickListener(() -> resetFilter());
                popup2.setOnConfirmClickListener((status, shopId2) -> applyFilter(status, shopId2));
                break;
        }
    }

    /**
     * Restores the default scope: a role type other than 1 goes back to the user's own shop, and
     * role type 1 goes to no shop even if the Intent supplied one. singleType goes back to -1,
     * meaning no filter.
     */
    private void resetFilter() {
        if (UserManager.getInstance().getRoleType(this) != 1) {
            shopId = UserManager.getInstance().getCompanyShopId(this);
        } else {
            shopId = 0;
        }
        singleType = -1;
        pageNo = 1;
        // Calling loadList before loadTotals is harmless because each request only reads the
        // fields set above.
        loadList();
        loadTotals();
    }

    /**
     * status from the popup becomes singleType and shopId2 replaces the shop scope; both reloads
     * start from page 1.
     */
    private void applyFilter(int status, int shopId2) {
        shopId = shopId2;
        singleType = status;
        pageNo = 1;
        loadList();
        loadTotals();
    }

    /**
     * The product and person ids are widened to long for the next screen. personId is read again
     * from the Intent, which equals the field since nothing changes it after initData.
     */
    private void openSalesStatistics(BaseQuickAdapter adapter, View view, int position) {
        startPage(new Intent(this, SalesStatisticalActivity.class)
                .putExtra("productId", (long) productId)
                .putExtra("productName", getIntent().getStringExtra("productName"))
                .putExtra("colorId", (long) items.get(position).getColorId())
                .putExtra("colorName", items.get(position).getName())
                .putExtra("startDate", startDate)
                .putExtra("endDate", endDate)
                .putExtra("personId", (long) getIntent().getIntExtra("personId", 0))
                .putExtra("memberName", getIntent().getStringExtra("memberName"))
                .putExtra("refresh", true)
                .putExtra("singleType", singleType)
                .putExtra("companyShopId", shopId)
                .putExtra("companyShopName", shopName)
        );
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action triggers a reload, but returning true consumes every editor
        // action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            pageNo = 1;
            loadTotals();
            loadList();
        }
        return true;
    }


    /**
     * These views are bound by the same generated binding as the fields at the top of the class.
     */
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_sale_total)
    TextView tvSaleTotal;
}
