/*
 * Shows a paged list of colour rows for one product, with summary totals, loaded from one of two
 * endpoints chosen by the type extra. initData reads the product, the date range and type from the
 * intent, wires up search, the date label and the RecyclerView adapter, then requests page 1.
 * Typing, the search key, the date popups and scrolling to the end all reset or advance the shared
 * pageNo, startDate, endDate and dateType, then call the loader that matches type. Each loader
 * sends those filters and merges the reply into productList and the summary views: page 1 replaces
 * the rows, later pages append, and a failed later page rolls pageNo back through onPageFailed.
 */
package com.project.buxiaosheng.View.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.GoodsColorEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.HomeColorAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.api.product.ProductApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeColorDataActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_select_time)
    LinearLayout llSelectTime;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_mi)
    TextView tvMi;
    @BindView(R.id.tv_ma)
    TextView tvMa;
    @BindView(R.id.tv_gj)
    TextView tvGj;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * 0 loads through loadBigGoodsColors and 1 through loadSheetClothColors; any other value loads
     * nothing.
     */
    private int type = 0; //查看类型
    /**
     * Sent with every request. It starts as the intent's value and is set to -1 when explicit
     * dates are present or the range is cleared; initData turns 0 to 3 into the time label and
     * treats any other value as a date range.
     */
    private int dateType = 0;
    /**
     * Built in initData, which returns before any reply arrives, so it exists by the time a loader
     * touches it.
     */
    private HomeColorAdapter adapter;
    /**
     * The adapter holds this list instance, so the loaders change it in place and notify instead
     * of assigning a new list.
     */
    private List<GoodsColorEntity.ProductListBean> productList = new ArrayList<>();
    /**
     * The last page asked for by load-more; search, date changes and page-1 loads set it back to
     * 1.
     */
    private int pageNo = 1;
    private String startDate;//开始时间
    private String endDate;//结束时间
    /**
     * Holds zero, one or two date strings, a single date or a start and end, and is handed to both
     * date popups as the current selection.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * 0 means the intent gave no product, and every loader then stops with a toast.
     */
    private int productId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.home_color_data_activity;
    }

    /**
     * 根据色号获取信息
     *
     * @param page 当前页码
     */
    private void loadBigGoodsColors(final int page) {
        // Returns before any request is made, so pageNo and the adapter's load-more state stay as
        // they were.
        if (productId == 0) {
            showToast("产品有误");
            return;
        }

        // Empty dates and empty search text are left out entirely instead of being sent blank;
        // pageSize 15 has to match the end-of-data check below.
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId); //商品id
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        params.put("pageNo", page);
        params.put("pageSize", 15);
        params.put("dateType", dateType);
        // Read fresh on each call, so load-more pages keep whatever search is in the box at that
        // moment.
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            params.put("searchName", etSearch.getText().toString());
        }
        Map<String, Object> parsMap = RequestParamsBuilder.getInstance().buildParams(this, params);
        // The request runs on the io scheduler and the result comes back on the main thread, where
        // the views and productList are changed.
        compositeDisposable.add(new ProductApi().getGoodsColor(parsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<GoodsColorEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<GoodsColorEntity> response) {
                        if (response.getCode() == 200) {

                            // A fresh page 1 after a search or date change must not keep rows from
                            // the old query; every later page appends.
                            if (page == 1) {
                                if (productList.size() > 0) {
                                    productList.clear();
                                }
                            }

                            productList.addAll(response.getData().getProductList());

                            // The totals come from each reply, so the latest page's figures
                            // overwrite the earlier ones.
                            tvGj.setText(response.getData().getTotalKg());
                            tvMi.setText(response.getData().getTotalRice());
                            tvMa.setText(response.getData().getTotalCode());
                            tvTotal.setText(response.getData().getTotalAll());
                            tvCount.setText(response.getData().getTotalNumber());
                            tvMoney.setText(response.getData().getTotalPrice());

                            // A short page marks the end. With 22 rows the pages hold 15 and then
                            // 7, and the 7 triggers loadMoreEnd. With exactly 30 rows, a third
                            // request returns 0 rows and only then ends paging.
                            if (response.getData().getProductList().size() < 15) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }

                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                            onPageFailed(page);
                        }

                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void accept(Throwable throwable) {
                        // After the base error handling, it undoes the page advance just as a
                        // rejected reply does.
                        super.accept(throwable);
                        onPageFailed(page);
                    }
                }));

    }

    /**
     * 根据色号获取信息
     *
     * @param page 当前页码
     */
    private void loadSheetClothColors(final int page) {
        // Same guard as the other loader: without a product id nothing is sent and the paging
        // state is left alone.
        if (productId == 0) {
            showToast("产品有误");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId); //商品id
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        params.put("pageNo", page);
        params.put("pageSize", 15);
        params.put("dateType", dateType);
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            params.put("searchName", etSearch.getText().toString());
        }
        Map<String, Object> parsMap = RequestParamsBuilder.getInstance().buildParams(this, params);
        // Same as loadBigGoodsColors apart from the endpoint, so changes to the paging or the
        // parameters must be made in both.
        compositeDisposable.add(new ProductApi().getGoodsColorDetail(parsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<GoodsColorEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<GoodsColorEntity> response) {
                        if (response.getCode() == 200) {

                            if (page == 1) {
                                if (productList.size() > 0) {
                                    productList.clear();
                                }
                            }

                            productList.addAll(response.getData().getProductList());

                            tvGj.setText(response.getData().getTotalKg());
                            tvMi.setText(response.getData().getTotalRice());
                            tvMa.setText(response.getData().getTotalCode());
                            tvTotal.setText(response.getData().getTotalAll());
                            tvCount.setText(response.getData().getTotalNumber());
                            tvMoney.setText(response.getData().getTotalPrice());

                            // The same 15-row end test as in loadBigGoodsColors; it only holds if
                            // pageSize above stays 15.
                            if (response.getData().getProductList().size() < 15) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }

                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                            onPageFailed(page);
                        }

                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        onPageFailed(page);
                    }
                }));

    }

    @Override
    protected void initData() {

        // A missing productId extra gives 0, so the screen opens but every load stops at the
        // product guard.
        productId = getIntent().getIntExtra("productId", 0);
        type = getIntent().getIntExtra("type", 0);
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        // A single-day range becomes one entry; the end date is added only when it differs, so
        // start equal to end gives a list of size 1 and a one-date label.
        if (!TextUtils.isEmpty(startDate)) {
            selectedDates.add(startDate);
        }
        if (!TextUtils.isEmpty(endDate) && !startDate.equals(endDate)) {
            selectedDates.add(endDate);
        }
        tvTitle.setText(String.format("%s-销售详情", getIntent().getStringExtra("productName")));
        dateType = getIntent().getIntExtra("dateType", 0);
        //点击完成
        etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));

        //监听输入框变化
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                pageNo = 1;

                switch (type) {
                    case 0:
                        loadBigGoodsColors(pageNo);
                        break;
                    case 1:
                        loadSheetClothColors(pageNo);
                        break;
                }

            }
        });

        // Explicit dates win over the intent's dateType: -1 falls to the default branch, which
        // builds the range label and starts a load.
        if (selectedDates.size() > 0) {
            dateType = -1;
        }
        //当前时间
        switch (dateType) {
            case 0:
                tvTime.setText(DateUtils.getInstance().getCurrentDate());
                break;
            case 1:
                tvTime.setText("本日");
                break;
            case 2:
                tvTime.setText("本月");
                break;
            case 3:
                tvTime.setText("本年");
                break;
            default:
                applyDateRange(selectedDates);
                break;
        }

        // The adapter shares productList, so the loaders' changes appear once they call
        // notifyDataSetChanged.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeColorAdapter(productList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.empty_layout);
        // loadNextPage raises pageNo before the request; a failed page rolls it back, so the retry
        // asks for the same number.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), rvList);

        // The first request for the screen; the date branch above may already have started one for
        // page 1 too.
        switch (type) {
            case 0:
                loadBigGoodsColors(1);
                break;
            case 1:
                loadSheetClothColors(1);
                break;
        }
    }

    /**
     * Returns true for every editor action, so the keyboard's default handling never runs; only
     * the search action causes a reload.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //修改回车键功能
            //点击搜索要做的操作
            this.pageNo = 1;
            switch (type) {
                case 0:
                    loadBigGoodsColors(1);
                    break;
                case 1:
                    loadSheetClothColors(1);
                    break;
            }
        }
        return true;
    }

    /**
     * Page 1 failures need no rollback. For a later page, pageNo is moved back only if it still
     * names that page: if the user searched while page 3 was loading, pageNo is already 1 and is
     * left alone.
     */
    private void onPageFailed(int page) {
        if (page > 1) {
            if (pageNo == page) {
                pageNo--;
            }
            // Switches the list footer to its retry state so the user can ask for the same page
            // again.
            adapter.loadMoreFail();
        }
    }

    /**
     * Advances first, then loads; e.g. pageNo 2 becomes 3, and if page 3 fails onPageFailed sets
     * it back to 2 so the next scroll asks for 3 again.
     */
    private void loadNextPage() {
        pageNo++;
        switch (type) {
            case 0:
                loadBigGoodsColors(pageNo);
                break;
            case 1:
                loadSheetClothColors(pageNo);
                break;
        }
    }

    /**
     * The ids here must match the listeners set in HomeColorDataActivity_ViewBinding; an unknown
     * id does nothing.
     */
    @OnClick({R.id.iv_back, R.id.ll_select_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.ll_select_time:
                // The popup gets the current selection, and its callbacks below either set the
                // range directly or switch to the filter popup.
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(llSelectTime);
                datePopup.setOnDateListener(new DatePopup.DateListener() {

                    // Replaces the list reference with the filter popup's result and then reloads
                    // through applyDateRange, which also sets the label.
                    private void applySelection(List<String> dates) {
                        selectedDates = dates;
                        applyDateRange(dates);
                    }

                    // The calendar is dismissed before the filter popup opens at the same anchor,
                    // so only one popup shows at a time.
                    private void showFilterPopup(DatePopup parent) {
                        parent.dismiss();
                        DateFilterPopup filterPopup = new DateFilterPopup(activityContext, selectedDates);
                        filterPopup.showAsDropDown(llSelectTime);
                        filterPopup.setOnResultListener(this::applySelection);
                    }

                    @Override
                    public void onDatesSelected(List<String> date) {

                        // Cleared up front so the new selection replaces the old one instead of
                        // joining it.
                        selectedDates.clear();

                        if (date != null) {
                            selectedDates.addAll(date);
                            // One date is a single day, so start and end are the same; two dates
                            // form a range. Any other count shows a toast and returns before any
                            // load.
                            if (date.size() == 1) {
                                startDate = date.get(0);
                                endDate = date.get(0);
                                tvTime.setText(date.get(0));
                            } else if (date.size() == 2) {
                                startDate = date.get(0);
                                endDate = date.get(1);
                                tvTime.setText(String.format("%s 至 %s", date.get(0), date.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null result means no date limit: both dates are emptied, dateType
                            // becomes -1 and the label reads all.
                            pageNo = 1;
                            startDate = "";
                            endDate = "";
                            dateType = -1;
                            tvTime.setText("全部");
                        }
                        // Every accepted choice restarts from page 1 with the new dates.
                        pageNo = 1;
                        switch (type) {
                            case 0:
                                loadBigGoodsColors(pageNo);
                                break;
                            case 1:
                                loadSheetClothColors(pageNo);
                                break;
                        }
                    }

                    @Override
                    public void onCleared() {
                        // 关闭日历弹窗，打开筛选弹窗
                        runOnUiThread(() -> {
                            showFilterPopup(datePopup);
                        });
                    }
                });
                break;
        }
    }

    /**
     * Turns a selection into the label and the request dates and then reloads page 1. For example,
     * ["A","B"] gives "A 至 B" with start A and end B; ["A"] sets both dates to A; an empty list
     * clears both and sets dateType to -1.
     */
    private void applyDateRange(List<String> dates) {
        StringBuilder period = new StringBuilder();
        if (dates.size() == 2) {
            for (int i = 0; i < dates.size(); i++) {
                if (i != 0) period.append(" 至 ");
                period.append(dates.get(i));
                // Index 0 sets the start date and index 1 sets the end date, while the separator
                // goes only before the second entry.
                if (i == 0) startDate = dates.get(0);
                else endDate = dates.get(1);
            }
        } else if (dates.size() == 1) {
            period.append(dates.get(0));
            startDate = endDate = dates.get(0);
        } else {
            period.append("全部");
            startDate = "";
            endDate = "";
            dateType = -1;
        }
        pageNo = 1;
        switch (type) {
            case 0:
                loadBigGoodsColors(1);
                break;
            case 1:
                loadSheetClothColors(1);
                break;
        }
        // The label is written after the request starts, but the reply is handled later on the
        // main thread, so the view is still current when the data arrives.
        tvTime.setText(period.toString());
    }
}
