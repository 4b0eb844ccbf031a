/*
 * Shows a paged list of one person's sales plus the totals returned with each page, filtered by
 * dates and an optional search name. initData reads the intent's extras, binds the adapter to
 * saleList and requests page 1. loadSaleList builds the query from the shared fields startDate,
 * endDate, dateType, memberId and the search box, and the intent's "type" extra picks both the id
 * key and the API. The search action, both date popups and load-more change that state and call
 * loadSaleList again, and onPageFailed keeps pageNo in step when a later page fails.
 */
package com.project.buxiaosheng.View.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.SaleProductListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SaleProductAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.api.product.ProductApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalerDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_mi)
    TextView tvMi;
    @BindView(R.id.tv_ma)
    TextView tvMa;
    @BindView(R.id.tv_gj)
    TextView tvGj;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.m_view)
    View mView;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Sent as drawerId or memberId depending on the type extra; stays 0 when the intent carries no
     * memberId.
     */
    private long memberId = 0;
    /**
     * Read from the "dataType" extra; -1 means no dateType parameter is sent.
     */
    private int dateType = 0;
    /**
     * 1-based page of the last request; load-more advances it and every new filter resets it to 1.
     */
    private int pageNo = 1;
    private String startDate, endDate;
    /**
     * The adapter holds this same list, so rows are changed here in place and then announced with
     * notifyDataSetChanged.
     */
    private List<SaleProductListEntity.SaleListBean> saleList = new ArrayList<>();
    private SaleProductAdapter saleAdapter;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * page is final so both callbacks can compare it with pageNo after the response arrives.
     */
    private void loadSaleList(final int page) {
        Map<String, Object> params = new HashMap<>();
        if (dateType != -1)
            params.put("dateType", dateType);
        // type 0 queries by drawer, any other type by member
        if (getIntent().getIntExtra("type", 0) == 0)
            params.put("drawerId", memberId);
        else
            params.put("memberId", memberId);
        params.put("pageNo", page);
        if (!TextUtils.isEmpty(startDate))
            params.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate))
            params.put("endDate", endDate);
        // Pages hold 15 rows.
        params.put("pageSize", 15);
        // The search text is read at request time, so load-more reuses whatever is currently typed
        // in the box.
        if (!TextUtils.isEmpty(etSearch.getText().toString()))
            params.put("searchName", etSearch.getText().toString());
        Map<String, Object> options = RequestParamsBuilder.getInstance().buildParams(this, params);
        Observable<ApiResponse<SaleProductListEntity>> request;
        if (getIntent().getIntExtra("type", 0) == 0)
            request = new ProductApi().getSaleProductList(options);
        else request = new OrderApiImpl().getSaleProductList(options);
        compositeDisposable.add(request.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<SaleProductListEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<SaleProductListEntity> saleProductListEntityApiResponse) {
                        if (saleProductListEntityApiResponse.getCode() == 200) {
                            // Page 1 replaces the rows and later pages append: two pages of 15
                            // leave 30 rows. The totals below are overwritten by each response.
                            if (page == 1 && saleList.size() > 0)
                                saleList.clear();
                            saleList.addAll(saleProductListEntityApiResponse.getData().getSaleList());
                            saleAdapter.notifyDataSetChanged();
                            tvGj.setText(saleProductListEntityApiResponse.getData().getTotalKg());
                            tvMa.setText(saleProductListEntityApiResponse.getData().getTotalCode());
                            tvMi.setText(saleProductListEntityApiResponse.getData().getTotalRice());
                            tvMoney.setText(saleProductListEntityApiResponse.getData().getTotalPrice());
                            tvCount.setText(saleProductListEntityApiResponse.getData().getTotalNumber());
                            tvTotal.setText(saleProductListEntityApiResponse.getData().getTotalAll());
                            // Only an empty page ends load-more; a short page of, say, 4 rows
                            // still completes and lets the list ask for the next one.
                            if (saleProductListEntityApiResponse.getData().getSaleList().size() > 0)
                                saleAdapter.loadMoreComplete();
                            else
                                saleAdapter.loadMoreEnd();
                        } else {
                            showToast(saleProductListEntityApiResponse.getMessage());
                            // A non-200 code shows the server message and is then handled like a
                            // network error.
                            onPageFailed(page);
                        }
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void accept(Throwable throwable) {
                        // ErrorConsumer's own handling runs first, then the page bookkeeping.
                        super.accept(throwable);
                        onPageFailed(page);
                    }
                }));
    }

    /**
     * Failures of page 1 change nothing. For a later page pageNo is stepped back only if it still
     * equals that page, so a reset to 1 made while the request was running is kept; e.g. load-more
     * sets pageNo to 3, the call fails, pageNo returns to 2 and the next load-more retries page 3.
     */
    private void onPageFailed(int page) {
        if (page > 1) {
            if (pageNo == page) {
                pageNo--;
            }
            saleAdapter.loadMoreFail();
        }
    }

    /**
     * Returns true for every action, so the editor consumes it; only the search action restarts
     * from page 1.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            pageNo = 1;
            loadSaleList(pageNo);
        }
        return true;
    }

    private void loadNextPage() {
        pageNo += 1;
        loadSaleList(pageNo);
    }

    /**
     * Current date selection, handed to both popups so they open on it.
     */
    private List<String> dateRange = new ArrayList<>();

    @Override
    protected void initData() {
        // Title is the salerName extra followed by the sales-detail suffix.
        tvTitle.setText(String.format("%s-销售详情", getIntent().getStringExtra("salerName")));
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        // Dates passed in through the intent seed the popup selection.
        if (!TextUtils.isEmpty(startDate))
            dateRange.add(startDate);
        if (!TextUtils.isEmpty(endDate))
            dateRange.add(endDate);
        // With no startDate the label reads 本月 (this month); with both dates it shows the range.
        if (TextUtils.isEmpty(startDate))
            tvTime.setText("本月");
        else if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate))
            tvTime.setText(String.format("%s 至 %s", startDate, endDate));
        else if (!TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate))
            tvTime.setText(startDate);
        else tvTime.setText("请选择日期");
        etSearch.setOnEditorActionListener((textView, actionId, keyEvent) ->
                onEditorAction(textView, actionId, keyEvent));
        // memberId and dateType keep their defaults when the extras are absent; both are set
        // before the first load below.
        memberId = getIntent().getLongExtra("memberId", memberId);
        dateType = getIntent().getIntExtra("dataType", dateType);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        saleAdapter = new SaleProductAdapter(R.layout.item_sale_product, saleList);
        saleAdapter.bindToRecyclerView(rvList);
        saleAdapter.setEmptyView(R.layout.empty_layout);
        // Load-more increments pageNo before the request; a failed request rolls it back.
        saleAdapter.setOnLoadMoreListener(() -> loadNextPage(), rvList);
        loadSaleList(pageNo);
    }

    /**
     * Applies a result from the custom date popup: two dates become start and end with the label
     * "A 至 B", one date is used for both ends, and any other size clears both dates, labels it 全部
     * (all) and sets dateType to -1. Every case restarts at page 1 before the label is updated.
     */
    private void setDateRange(List<String> data) {
        StringBuilder builder = new StringBuilder();
        if (data.size() == 2) {
            for (int i = 0; i < data.size(); i++) {
                if (i != 0) {
                    builder.append(" 至 ");
                }
                builder.append(data.get(i));
                if (i == 0) {
                    startDate = data.get(0);
                } else {
                    endDate = data.get(1);
                }
            }
        } else if (data.size() == 1) {
            builder.append(data.get(0));
            startDate = data.get(0);
            endDate = data.get(0);
        } else {
            builder.append("全部");
            startDate = "";
            endDate = "";
            dateType = -1;
        }
        pageNo = 1;
        loadSaleList(pageNo);
        tvTime.setText(builder.toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_saler_detail;
    }

    /**
     * Also wired through the binding class; the two ids are the back icon and the date area.
     */
    @OnClick({R.id.iv_back, R.id.m_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.m_view:
                // The popup opens below mView on the current dateRange.
                DatePopup popup = new DatePopup(SalerDetailActivity.this, dateRange);
                popup.showAsDropDown(mView);
                popup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        // dateRange is emptied and refilled from the result before the size check,
                        // so a list of any other size is kept there even though the toast returns
                        // without changing dates or reloading.
                        dateRange.clear();
                        if (dates != null) {
                            dateRange.addAll(dates);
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
                            // A null date list or an empty custom selection drops dateType from
                            // later requests; dateType is never set back.
                            dateType = -1;
                        }
                        // Only a one-date, two-date or null result reaches this reload from page
                        // 1.
                        pageNo = 1;
                        loadSaleList(pageNo);
                    }

                    @Override
                    public void onCleared() {
                        // Swapping to the custom picker is posted to the UI thread, where the
                        // quick popup is dismissed first.
                        SalerDetailActivity.this.runOnUiThread(() -> showCustomDatePicker(popup));
                    }

                    private void showCustomDatePicker(DatePopup popup) {
                        popup.dismiss();
                        DateFilterPopup customPopup = new DateFilterPopup(activityContext, dateRange);
                        customPopup.showAsDropDown(mView);
                        customPopup.setOnResultListener(dates -> {
                            // The field now refers to the popup's returned list itself, and
                            // setDateRange derives dates, label and reload from it.
                            dateRange = dates;
                            setDateRange(dates);
                        });
                    }
                });
                break;
        }
    }
}
