/*
 * Shows a per-drawer sales list under a summary header, filtered by a date range, search text, a
 * singleType value and a shop id. initData reads the "type" extra to seed startDate and endDate,
 * picks the shop id from the user's role, then calls loadSummary and loadList. Both loaders build
 * their parameters from the same shared fields, so changing a field and then calling them changes
 * both requests. The search action, the filter popup and the date popups change those fields, set
 * pageNo back to 1 and rerun both loaders. Paging runs through the adapter's load-more callback,
 * which advances pageNo and calls loadList; a failed page rolls pageNo back.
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
import com.project.buxiaosheng.Entity.ColorConversionDetailEntity;
import com.project.buxiaosheng.Entity.SalespersonAnalysisEntity;
import com.project.buxiaosheng.View.adapter.SalesAnalysisDetailAdapter;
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

public class SalesAnalysisDetailActivity extends BaseActivity {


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
     * 1-based page index read by loadList. loadNextPage increments it, a failed load decrements
     * it, and every filter change resets it to 1; the loading helpers also check it to decide
     * whether to show the waiting dialog.
     */
    private int pageNo = 1;
    private SalesAnalysisDetailAdapter adapter;
    /**
     * Backing list handed to the adapter in initData, so it is changed in place. loadList clears
     * it on page 1, appends each page and then notifies the adapter, and onItemClick indexes into
     * it by adapter position.
     */
    private List<SalespersonAnalysisEntity> entities = new ArrayList<>();
    /**
     * Current date choice, passed into DatePopup and DateFilterPopup so they open on it;
     * onDatesSelected clears and refills it, while applyDates replaces the reference with the
     * popup's list.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Taken from the "type" intent extra in initData. 1 is today, 2 is the month range, 3 is the
     * quarter range and 4 is the year range. Any other value leaves the dates empty, so no date
     * filter is sent.
     */
    private int analysisType = 1;
    /**
     * An empty string means no date bound, and both loaders then leave the key out of the request.
     */
    private String startDate = "", endDate = "";
    /**
     * Passed to buildParamsForShop with every request; it is 0 when the role type is 1, otherwise
     * the user's own shop id.
     */
    private int companyShopId = 0;
    private String companyShopName = "";
    /**
     * -1 means no singleType filter, and both loaders then leave the key out.
     */
    private int singleType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_analysis_detail;
    }

    /**
     * 获取筛选数据，组装数据集合
     */
    private void loadSummary() {
        // Sends the same filter keys as loadList but without paging, and fills the header totals
        // rather than the list.
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (singleType != -1) {
            params.put("singleType", singleType);
        }
        // The search text is read from the field at call time, so text typed without pressing
        // search still applies on the next reload.
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            params.put("searchName", etSearch.getText().toString());
        }

        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, companyShopId);
        // Work runs on the io scheduler, and results return on the main thread because onSuccess
        // writes to views; the waiting dialog opens on subscribe and closes on completion.
        compositeDisposable.add(new AnalysisApi().getColorConversionDetail(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingOnSubscribe)// 弹出界面
                .doOnComplete(this::hideProgress)// 隐藏界面
                .subscribe(new ResponseObserver<ApiResponse<ColorConversionDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ColorConversionDetailEntity> response) {
                        // Only code 200 updates the header; any other code shows the server
                        // message and leaves the previous totals in place.
                        if (response.getCode() == 200) {
                            // %% gives a literal percent sign, so a sumRate of 12.5 displays as
                            // 盈利率12.5%.
                            tvRate.setText(String.format("盈利率%s%%", response.getData().getSumRate()));
                            tvSaleNum.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalSales()));
                            tvSaleTotal.setText(String.format("条数%s", response.getData().getSalesTotal()));
                            tvMoney.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalSaleAmount()));
                            tvProfit.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalMaori()));
                        } else {
                            SalesAnalysisDetailActivity.this.showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 加载指定的页数据
     */
    private void loadList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        // The page size of 15 must match the last-page check in onSuccess.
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
        if (singleType != -1) {
            params.put("singleType", singleType);
        }
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, companyShopId);
        compositeDisposable.add(new AnalysisApi().getSalespersonAnalysis(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingIfFirstPage)// 弹出界面
                .doOnComplete(this::hideLoadingIfFirstPage)// 隐藏界面
                .doOnError(throwable -> {
                    // On a transport error the page number is stepped back so the next load-more
                    // asks for the same page again; page 1 is never decremented.
                    if (pageNo > 1) {
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                })
                .subscribe(new ResponseObserver<ApiResponse<List<SalespersonAnalysisEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<SalespersonAnalysisEntity>> response) {
                        if (response.getCode() == 200) {
                            // Page 1 replaces the rows that are already shown, and later pages are
                            // appended.
                            if (pageNo == 1 && entities.size() > 0) {
                                entities.clear();
                            }
                            entities.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // With 15 rows, loadMoreComplete lets the next scroll request page 2;
                            // with 7 rows, loadMoreEnd stops paging. A final page of exactly 15
                            // rows causes one more request, which returns fewer and then ends.
                            if (response.getData().size() < 15) {//请求数据返回的条数较少则认为是最后一页
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // Same rollback as the error path, so a rejected page can be retried.
                            if (pageNo > 1) {
                                pageNo--;
                                adapter.loadMoreFail();
                            }
                            SalesAnalysisDetailActivity.this.showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * The Disposable parameter is unused; it is there only to fit the doOnSubscribe consumer
     * signature.
     */
    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Only the first page opens the waiting dialog, so loading more rows does not block the
     * screen.
     */
    private void showLoadingIfFirstPage(Disposable disposable) throws Exception {
        if (pageNo == 1) {
            showWaiting();
        }
    }

    /**
     * pageNo is read again when the request completes, and the dialog closes only if it is still
     * 1.
     */
    private void hideLoadingIfFirstPage() throws Exception {
        if (pageNo == 1) {
            hideProgress();
        }
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // pageNo is advanced before the request and is rolled back in loadList if the request fails.
        pageNo++;
        loadList();
    }

    /**
     * Returns true for every editor action, so the event is always consumed. Only the search
     * action starts again from page 1 and reloads the list and the totals.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            pageNo = 1;
            loadList();
            loadSummary();
        }
        return true;
    }

    /**
     * Opens the product-level detail for the tapped drawer and carries over the current dates,
     * shop and singleType so that screen applies the same filters.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        startPage(new Intent(this, SalesProductAnalysisDetailActivity.class)
                .putExtra("title", entities.get(position).getDrawerName())
                .putExtra("drawerId", entities.get(position).getDrawerId())
                .putExtra("itemName", "产品")
                .putExtra("startDate", startDate)
                .putExtra("endDate", endDate)
                .putExtra("companyShopName", companyShopName)
                .putExtra("companyShopId", companyShopId)
                .putExtra("singleType", singleType)
        );
    }


    private void onFilterReset() {
        // Restores the role-based shop id used in initData and clears singleType; the dates and
        // the search text are kept.
        companyShopId = UserManager.getInstance().getRoleType(this) == 1 ? 0 : UserManager.getInstance().getCompanyShopId(this);
        singleType = -1;
        pageNo = 1;
        loadList();
        loadSummary();
    }

    private void onFilterConfirm(int type, int shopId) {
        // Applies the popup's type and shop choice and reloads from page 1.
        companyShopId = shopId;
        singleType = type;
        pageNo = 1;
        loadList();
        loadSummary();
    }

    @Override
    protected void initData() {
        tvTitle.setText("开单人分析详情");
        tvOne.setText("开单人");
        // Falls back to 1 (today) when the extra is missing.
        analysisType = getIntent().getIntExtra("type", 1);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SalesAnalysisDetailAdapter(R.layout.item_sales_analysis_detail, entities);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.dialog_no_data);
        // Scrolling to the end calls loadNextPage, which advances pageNo before loading.
        adapter.setOnLoadMoreListener(this::loadNextPage, rvList);
        etSearch.setOnEditorActionListener(this::onSearchAction);
        adapter.setOnItemClickListener(this::onItemClick);
        // For types 2 to 4 the label has the form "A 至 B"; spaces are removed and the text is
        // split on 至, so "A 至 B" gives A as start and B as end. With no default branch, any other
        // type leaves both dates empty.
        switch (analysisType) {
            case 1:
                tvTime.setText(DateUtils.getInstance().getCurrentDate());
                startDate = tvTime.getText().toString();
                endDate = tvTime.getText().toString();
                break;
            case 2:
                tvTime.setText(DateUtils.getInstance().getThisMonth());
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
        }
        // Role type 1 uses shop id 0; every other role uses the user's own shop id.
        companyShopId = UserManager.getInstance().getRoleType(this) == 1 ? 0 : UserManager.getInstance().getCompanyShopId(this);
        loadSummary();
        loadList();
    }

    @OnClick({R.id.iv_back, R.id.tv_filter, R.id.layout_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Leaves through exitWithConfirm instead of finishing directly.
                exitWithConfirm();
                break;
            case R.id.tv_filter:
                // The popup is seeded with the current singleType and shop id so it opens on the
                // active filter.
                FilterPopup4 filterPopup = new FilterPopup4(this, singleType, companyShopId);
                filterPopup.showAtGravity(rootView, Gravity.END);
                filterPopup.setOnResetClickListener(this::onFilterReset);
                filterPopup.setOnConfirmClickListener(this::onFilterConfirm);
                break;
            case R.id.layout_date:
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(mToolbar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        // A null list means all dates: both bounds are cleared and the label shows
                        // 全部.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            // One date sets the same start and end; two dates set a range labelled
                            // "A 至 B".
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTime.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                            } else {
                                // Any other count shows a toast and returns without reloading, so
                                // the dates in use stay unchanged even though selectedDates now
                                // holds the new list.
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        pageNo = 1;
                        loadSummary();
                        loadList();
                    }

                    @Override
                    public void onCleared() {
                        // Clearing in the list popup switches to the wheel picker on the UI
                        // thread.
                        runOnUiThread(() -> openDateFilter(datePopup));
                    }

                    // 打开 日期滚轮 筛选
                    private void openDateFilter(DatePopup datePopup) {
                        // The first popup is closed before the wheel popup opens at the same
                        // toolbar anchor.
                        datePopup.dismiss();
                        DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, selectedDates);
                        dateFilterPopup.showAsDropDown(mToolbar);
                        dateFilterPopup.setOnResultListener(dateList -> applyDates(dateList));
                    }

                    // 设置选定的日期，并且重新加载列表数据
                    private void applyDates(List<String> dateList) {
                        selectedDates = dateList;
                        // formatDateRange builds the label from the new list.
                        tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
                        // One date gives a single day, two give a range, and any other count
                        // clears both bounds, so no date filter is sent.
                        if (dateList.size() == 1) {
                            startDate = dateList.get(0);
                            endDate = startDate;
                        } else if (dateList.size() == 2) {
                            startDate = dateList.get(0);
                            endDate = dateList.get(1);
                        } else {
                            startDate = "";
                            endDate = "";
                        }
                        pageNo = 1;
                        loadSummary();
                        loadList();
                    }
                });
                break;
        }
    }
}
