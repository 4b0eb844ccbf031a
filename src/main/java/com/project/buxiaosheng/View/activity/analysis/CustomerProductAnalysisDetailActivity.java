/*
 * Shows one customer's sales broken down by product. The screen has a summary strip (profit rate,
 * quantity, row count, amount, gross profit) and a paged product list. Both are filtered by date
 * range, shop, singleType and the search text. initData reads these filters from the launching
 * intent and starts both requests, and every later filter change (search key, filter popup, date
 * popups) sets pageNo back to 1 and calls loadSummary and loadDetailList again. The adapter's
 * load-more callback, loadNextPage, onListLoaded and the failure paths all share pageNo and
 * entities. Tapping a product opens a per-colour detail screen that carries the same filters.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.project.buxiaosheng.View.adapter.ProductInfoAnalysisAdapter;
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
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class CustomerProductAnalysisDetailActivity extends BaseActivity {
    /**
     * Built over entities itself, so rows added to or cleared from that list appear once
     * notifyDataSetChanged is called.
     */
    private ProductInfoAnalysisAdapter adapter;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_maori)
    View llMaori;
    @BindView(R.id.mToolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_maori)
    TextView tvMaori;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.tv_sale_total)
    TextView tvSaleTotal;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 1-based page of the product list; while it is 1 the next successful response replaces
     * entities instead of appending to them.
     */
    private int pageNo = 1;
    private List<ProductCustomerColorEntity> entities = new ArrayList<>();
    /**
     * Dates last chosen in the date popups, handed back to them so they open on the current
     * choice; one entry means a single day, two a range.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * An empty or null start/end means no date bound: loadDetailList leaves it out, while
     * loadSummary sends it as it stands.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * 0 means no shop filter in the summary; for users whose role type is not 1, initData and the
     * filter reset replace it with the user's own shop.
     */
    private int companyShopId = 0;
    /**
     * 0 means no customer, and then both requests leave customerId out.
     */
    private int customerId = 0;
    private String companyShopName = "";
    /**
     * -1 means no type chosen, and then both requests leave singleType out.
     */
    private int singleType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_products_list;
    }

    @Override
    protected void initData() {
        this.tvTitle.setText(getIntent().getStringExtra("title"));
        this.tvOne.setText("产品");
        this.startDate = getIntent().getStringExtra("startDate");
        this.endDate = getIntent().getStringExtra("endDate");
        this.customerId = getIntent().getIntExtra("customerId", 0);
        this.singleType = getIntent().getIntExtra("singleType", -1);
        // The adapter must exist before the listeners below are attached to it.
        this.adapter = new ProductInfoAnalysisAdapter(this.entities);
        this.adapter.bindToRecyclerView(this.rvList);
        this.adapter.setEmptyView(R.layout.view_empty);
        // Fires when the list is scrolled to its end while load-more is still open; onListLoaded
        // decides when it ends.
        this.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                CustomerProductAnalysisDetailActivity.this.loadNextPage();
            }
        }, this.rvList);
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CustomerProductAnalysisDetailActivity.this.onItemClick(baseQuickAdapter, view, position);
            }
        });
        this.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                return CustomerProductAnalysisDetailActivity.this.onSearchAction(textView, actionId, keyEvent);
            }
        });
        // Equal dates show as one day, different ones as "start 至 end"; if either is missing, the
        // label keeps the layout's text.
        if (!TextUtils.isEmpty(this.startDate) && !TextUtils.isEmpty(this.endDate)) {
            if (this.startDate.equals(this.endDate)) {
                this.tvTime.setText(this.startDate);
            } else {
                this.tvTime.setText(String.format("%s 至 %s", this.startDate, this.endDate));
            }
        }
        // The gross margin views show only for role type 1.
        this.tvMaori.setVisibility(UserManager.getInstance().getRoleType(this) == 1 ? View.VISIBLE : View.GONE);
        this.llMaori.setVisibility(UserManager.getInstance().getRoleType(this) == 1 ? View.VISIBLE : View.GONE);
        this.companyShopId = getIntent().getIntExtra("companyShopId", 0);
        // Only role type 1 may look across all shops with id 0; any other user falls back to their
        // own shop when the intent gives none.
        if (this.companyShopId == 0 && UserManager.getInstance().getRoleType(this) != 1) {
            this.companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }
        this.companyShopName = getIntent().getStringExtra("companyShopName");
        // Both requests start together, and each shows the waiting dialog when it subscribes.
        loadSummary();
        loadDetailList();
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Forwards the current filters. The title becomes "<this title> - <product name>", e.g. "A
        // - B", and this screen's title also goes on as customerName.
        startPage(new Intent(this, CustomerProductColorAnalysisDetailActivity.class).putExtra("productId", this.entities.get(position).getProductId()).putExtra("productName", this.entities.get(position).getName()).putExtra("startDate", this.startDate).putExtra("endDate", this.endDate).putExtra("title", String.format("%s - %s", getIntent().getStringExtra("title"), this.entities.get(position).getName())).putExtra("customerId", this.customerId).putExtra("customerName", getIntent().getStringExtra("title")).putExtra("companyShopId", this.companyShopId).putExtra("companyShopName", this.companyShopName).putExtra("singleType", this.singleType));
    }

    /**
     * Returns true for every editor action, so other keyboard actions are consumed as well; only
     * the search action resets paging and reloads both parts with the current text.
     */
    private boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.pageNo = 1;
            loadDetailList();
            loadSummary();
        }
        return true;
    }

    /**
     * Totals for the same filters as the list, minus paging and drawerId; the two dates are put
     * even when empty.
     */
    private void loadSummary() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("startDate", this.startDate);
        hashMap.put("endDate", this.endDate);
        if (this.singleType != -1) {
            hashMap.put("singleType", this.singleType);
        }
        if (this.companyShopId != 0) {
            hashMap.put("companyShopId", this.companyShopId);
        }
        if (this.customerId != 0) {
            hashMap.put("customerId", this.customerId);
        }
        if (!TextUtils.isEmpty(this.etSearch.getText().toString())) {
            hashMap.put("searchName", this.etSearch.getText().toString());
        }
        // The request runs on the io scheduler and delivers on the main thread; the waiting dialog
        // opens on subscribe, and stream errors go to ErrorConsumer.
        compositeDisposable.add(new AnalysisApi().getProductCustomerOrColorSummary(RequestParamsBuilder.getInstance().buildParamsForShop(this, hashMap, this.companyShopId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> onSummarySubscribe(disposable)).doOnComplete(this::hideProgress).subscribe(new ResponseObserver<ApiResponse<ProductCustomerOrColorTotalEntity>>(this) {
            @Override
            public void onSuccess(ApiResponse<ProductCustomerOrColorTotalEntity> apiResponse) {
                // A non-200 code leaves the previous totals on screen.
                if (apiResponse.getCode() != 200) {
                    CustomerProductAnalysisDetailActivity.this.showToast(apiResponse.getMessage());
                    return;
                }
                // %% prints a literal percent sign, so a sumRate of 12.5 shows as 盈利率12.5%.
                CustomerProductAnalysisDetailActivity.this.tvRate.setText(String.format("盈利率%s%%", apiResponse.getData().getSumRate()));
                CustomerProductAnalysisDetailActivity.this.tvSaleNum.setText(NumberUtils.formatTwoDecimals(apiResponse.getData().getTotalSales()));
                CustomerProductAnalysisDetailActivity.this.tvSaleTotal.setText(String.format("条数%s", apiResponse.getData().getSalesTotal()));
                CustomerProductAnalysisDetailActivity.this.tvMoney.setText(NumberUtils.formatTwoDecimals(apiResponse.getData().getTotalSaleAmount()));
                CustomerProductAnalysisDetailActivity.this.tvProfit.setText(NumberUtils.formatTwoDecimals(apiResponse.getData().getTotalMaori()));
            }
        }, new ErrorConsumer(this)));
    }

    private void onSummarySubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Requests one page of 15 products; onListLoaded compares the response against the same 15 to
     * tell whether more pages exist.
     */
    private void loadDetailList() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageNo", this.pageNo);
        hashMap.put("pageSize", 15);
        if (this.singleType != -1) {
            hashMap.put("singleType", this.singleType);
        }
        if (!TextUtils.isEmpty(this.etSearch.getText().toString())) {
            hashMap.put("searchName", this.etSearch.getText().toString());
        }
        if (!TextUtils.isEmpty(this.startDate)) {
            hashMap.put("startDate", this.startDate);
        }
        if (!TextUtils.isEmpty(this.endDate)) {
            hashMap.put("endDate", this.endDate);
        }
        if (this.customerId != 0) {
            hashMap.put("customerId", this.customerId);
        }
        // drawerId is always sent, as 0 when the intent has none.
        hashMap.put("drawerId", getIntent().getIntExtra("drawerId", 0));
        compositeDisposable.add(new AnalysisApi().getProductCustomerColorGroups(RequestParamsBuilder.getInstance().buildParamsForShop(this, hashMap, this.companyShopId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> onDetailSubscribe(disposable)).doOnComplete(() -> onListComplete()).subscribe(apiResponse -> onListLoaded(apiResponse), throwable -> onListError(throwable)));
    }

    /**
     * Only the first page shows the full-screen waiting dialog; later pages rely on the adapter's
     * load-more footer.
     */
    private void onDetailSubscribe(Disposable disposable) throws Exception {
        if (this.pageNo == 1) {
            showWaiting();
        }
    }

    private void onListComplete() throws Exception {
        if (this.pageNo == 1) {
            hideProgress();
        }
    }

    /**
     * Page 1 replaces the rows and later pages append to them. A page with fewer than 15 rows ends
     * load-more: 32 products arrive as 15, 15 and 2, and the third page calls loadMoreEnd. With
     * exactly 30 products, a fourth, empty page is needed to end it.
     */
    private void onListLoaded(ApiResponse apiResponse) throws Exception {
        if (apiResponse.getCode() != 200) {
            showToast(apiResponse.getMessage());
            // Stepping pageNo back lets the next load-more ask for the same page again.
            if (this.pageNo > 1) {
                this.pageNo--;
                this.adapter.loadMoreFail();
            }
            return;
        }
        if (this.pageNo == 1 && this.entities.size() > 0) {
            this.entities.clear();
        }
        this.entities.addAll((Collection) apiResponse.getData());
        this.adapter.notifyDataSetChanged();
        if (((List) apiResponse.getData()).size() < 15) {
            this.adapter.loadMoreEnd();
        } else {
            this.adapter.loadMoreComplete();
        }
    }

    private void onListError(Throwable throwable) throws Exception {
        // Runs on every error, because doOnComplete is not called when the stream ends in an
        // error.
        hideProgress();
        showToast("获取详细列表数据失败");
        if (this.pageNo > 1) {
            this.pageNo--;
            this.adapter.loadMoreFail();
        }
    }

    /**
     * The page is advanced before the request and is rolled back if it fails.
     */
    private void loadNextPage() {
        this.pageNo++;
        loadDetailList();
    }

    /**
     * Dispatches the three bound views: back asks for exit confirmation, ll_option opens the quick
     * date popup, and tv_filter opens the filter popup.
     */
    @OnClick({R.id.iv_back, R.id.ll_option, R.id.tv_filter})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.iv_back) {
            if (id != R.id.ll_option) {
                if (id == R.id.tv_filter) {
                    FilterPopup4 filterPopup4 = new FilterPopup4(this, this.singleType, this.companyShopId);
                    filterPopup4.showAtGravity(this.rootView, GravityCompat.END);
                    // Reset applies the same shop rule as initData (0 for role type 1, otherwise
                    // the user's shop), clears the type, and reloads from page 1.
                    filterPopup4.setOnResetClickListener(() -> {
                        CustomerProductAnalysisDetailActivity.this.companyShopId = UserManager.getInstance().getRoleType(CustomerProductAnalysisDetailActivity.this) == 1 ? 0 : UserManager.getInstance().getCompanyShopId(CustomerProductAnalysisDetailActivity.this);
                        CustomerProductAnalysisDetailActivity.this.singleType = -1;
                        CustomerProductAnalysisDetailActivity.this.pageNo = 1;
                        CustomerProductAnalysisDetailActivity.this.loadDetailList();
                        CustomerProductAnalysisDetailActivity.this.loadSummary();
                    });
                    // Confirm takes the type and shop picked in the popup and reloads from page 1.
                    filterPopup4.setOnConfirmClickListener((type, shopId) -> {
                        CustomerProductAnalysisDetailActivity.this.companyShopId = shopId;
                        CustomerProductAnalysisDetailActivity.this.singleType = type;
                        CustomerProductAnalysisDetailActivity.this.pageNo = 1;
                        CustomerProductAnalysisDetailActivity.this.loadDetailList();
                        CustomerProductAnalysisDetailActivity.this.loadSummary();
                    });
                }
            } else {
                // The popup is handed selectedDates itself, so it opens showing the current
                // choice.
                final DatePopup datePopup = new DatePopup(this, this.selectedDates);
                datePopup.showAsDropDown(this.mToolbar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    // Swaps the quick popup for the range picker, anchored under the same toolbar.
                    private void showRangePicker(final DatePopup datePopup2) {
                        datePopup2.dismiss();
                        DateFilterPopup dateFilterPopup = new DateFilterPopup(CustomerProductAnalysisDetailActivity.this.activityContext, CustomerProductAnalysisDetailActivity.this.selectedDates);
                        dateFilterPopup.showAsDropDown(CustomerProductAnalysisDetailActivity.this.mToolbar);
                        dateFilterPopup.setOnResultListener(list -> onRangeSelected(list));
                    }

                    // Unlike onDatesSelected, any count other than 1 or 2 clears both dates to
                    // show everything and still reloads; the label comes from DateUtils.
                    private void onRangeSelected(List list) {
                        // From here selectedDates refers to the picker's own list.
                        CustomerProductAnalysisDetailActivity.this.selectedDates = list;
                        CustomerProductAnalysisDetailActivity.this.tvTime.setText(DateUtils.getInstance().formatDateRange(CustomerProductAnalysisDetailActivity.this.selectedDates));
                        if (list.size() == 1) {
                            CustomerProductAnalysisDetailActivity.this.startDate = (String) list.get(0);
                            CustomerProductAnalysisDetailActivity.this.endDate = CustomerProductAnalysisDetailActivity.this.startDate;
                        } else if (list.size() == 2) {
                            CustomerProductAnalysisDetailActivity.this.startDate = (String) list.get(0);
                            CustomerProductAnalysisDetailActivity.this.endDate = (String) list.get(1);
                        } else {
                            CustomerProductAnalysisDetailActivity.this.startDate = "";
                            CustomerProductAnalysisDetailActivity.this.endDate = "";
                        }
                        CustomerProductAnalysisDetailActivity.this.pageNo = 1;
                        CustomerProductAnalysisDetailActivity.this.loadSummary();
                        CustomerProductAnalysisDetailActivity.this.loadDetailList();
                    }

                    @Override
                    public void onCleared() {
                        CustomerProductAnalysisDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showRangePicker(datePopup);
                            }
                        });
                    }

                    @Override
                    public void onDatesSelected(List<String> list) {
                        CustomerProductAnalysisDetailActivity.this.selectedDates.clear();
                        if (list != null) {
                            CustomerProductAnalysisDetailActivity.this.selectedDates.addAll(list);
                            if (list.size() == 1) {
                                CustomerProductAnalysisDetailActivity.this.startDate = list.get(0);
                                CustomerProductAnalysisDetailActivity.this.endDate = list.get(0);
                                CustomerProductAnalysisDetailActivity.this.tvTime.setText(list.get(0));
                            } else if (list.size() == 2) {
                                CustomerProductAnalysisDetailActivity.this.startDate = list.get(0);
                                CustomerProductAnalysisDetailActivity.this.endDate = list.get(1);
                                CustomerProductAnalysisDetailActivity.this.tvTime.setText(String.format("%s 至 %s", list.get(0), list.get(1)));
                            } else {
                                CustomerProductAnalysisDetailActivity.this.showToast("请选择时间");
                                return;
                            }
                        } else {
                            CustomerProductAnalysisDetailActivity.this.startDate = "";
                            CustomerProductAnalysisDetailActivity.this.endDate = "";
                            CustomerProductAnalysisDetailActivity.this.tvTime.setText("全部");
                        }
                        // Every accepted choice restarts paging before both reloads.
                        CustomerProductAnalysisDetailActivity.this.pageNo = 1;
                        CustomerProductAnalysisDetailActivity.this.loadSummary();
                        CustomerProductAnalysisDetailActivity.this.loadDetailList();
                    }
                });
            }
        } else {
            exitWithConfirm();
        }
    }
}
