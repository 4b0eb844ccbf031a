/*
 * Shows a paged list of warehouse movements, with in and out totals above it, filtered by date
 * range, movement type and search keyword. initData reads any preset filters from the launching
 * Intent, then loadDynamicList and loadStatistics run as a pair. Each applied filter change
 * (keyboard search, type popup, either date popup) resets pageNo to 1 and firstLoad to true, then
 * repeats that pair. The fields dateType, filterType, startDate, endDate and searchKeyword form
 * the query that both requests read. pageNo and dynamicList carry paging state between
 * loadNextPage, the response handler and onLoadFailed, and tapping a row opens a detail screen
 * chosen from the row's type fields.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.HouseDynamicListEntity;
import com.project.buxiaosheng.Entity.StoreOperationDetailEntity;
import com.project.buxiaosheng.Entity.WareHouseStatisticsSumEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.FinanceReturnOrderDetailActivity;
import com.project.buxiaosheng.View.activity.sales.OutStockDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ReverseDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptDetailActivity;
import com.project.buxiaosheng.View.adapter.WarehouseDynamicAdapter;
import com.project.buxiaosheng.View.pop.TypeFilterPopup;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides the getLayoutId and initData hooks and uses inherited helpers such as showToast,
 * startPage, showWaiting and hideProgress.
 */
public class WareHouseStatisticsListActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInNum)
    TextView tvInNum;
    @BindView(R.id.tvOutNum)
    TextView tvOutNum;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tvOutTotal)
    TextView tvOutTotal;
    @BindView(R.id.tvInTotal)
    TextView tvInTotal;
    /**
     * The adapter is built on this same list, and the code only changes it in place (clear,
     * addAll) before calling notifyDataSetChanged, so the adapter keeps seeing the current rows.
     */
    private List<HouseDynamicListEntity> dynamicList = new ArrayList<>();
    private WarehouseDynamicAdapter adapter;
    /**
     * Preset period from the Intent extra "dateType". The list request always sends it, the totals
     * request only when it is non-zero, and picking dates in DatePopup resets it to 0.
     */
    private int dateType = 0;
    /**
     * -1 means no type filter, so both requests leave out the "type" parameter.
     */
    private int filterType = -1;
    /**
     * Created on the first tap of the search icon and reused after that, so its confirm listener
     * is attached only once.
     */
    private TypeFilterPopup filterPopup;
    /**
     * Page numbers start at 1; loadNextPage advances this before requesting, and onLoadFailed
     * steps it back when a later page fails.
     */
    private int pageNo = 1;
    /**
     * When empty or null, both requests skip this bound; the date popups always set both ends, and
     * a single picked day gives startDate equal to endDate.
     */
    private String startDate;
    private String endDate;
    /**
     * Current date choice, passed to DatePopup and DateFilterPopup so they open with it;
     * showRangePicker replaces the reference with the popup's result list.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Updated on every keystroke but sent only when a request next runs, for example after the
     * keyboard search action.
     */
    private String searchKeyword;
    /**
     * True while a fresh query is pending: the list request then shows the waiting dialog on
     * subscribe and hides it on its first response, while load-more pages run without a dialog.
     */
    private boolean firstLoad = true;
    @BindView(R.id.toolbar)
    View mToolBar;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_warehouse_detail;
    }

    /**
     * The Intent extras must be read first, because the time label and the two initial requests
     * below both use those fields.
     */
    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Absent extras leave the unfiltered state: dateType 0, type -1 and null dates.
            dateType = getIntent().getIntExtra("dateType", 0);
            filterType = getIntent().getIntExtra("type", -1);
            startDate = getIntent().getStringExtra("startDate");
            endDate = getIntent().getStringExtra("endDate");
        }
        tvTitle.setText("仓库统计详情");
        ivSearch.setImageResource(R.mipmap.search_red);
        adapter = new WarehouseDynamicAdapter(R.layout.item_warehouse_dynamic, dynamicList);
        // Attaches the adapter to rvList before the empty view and load-more listener are set on
        // it.
        adapter.bindToRecyclerView(rvList);
        adapter.setOnItemClickListener((adapter1, view, i) -> onItemClick(adapter1, view, i));
        adapter.setEmptyView(R.layout.view_empty);
        // Runs when the list scrolls to its end; the loadMoreComplete, loadMoreEnd and
        // loadMoreFail calls in the response handling decide whether it can run again.
        adapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, rvList);

        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Only records the text; no request is made here.
                searchKeyword = editable.toString();
            }
        });
        // The keyboard search action reloads both the list and the totals from page 1.
        etSearch.setOnEditorActionListener((v, i, e) -> onEditorAction(v, i, e));
        // Both dates give "start 至 end", only a start date shows it alone, and otherwise the label
        // reads 全部, even when only an end date was passed.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)){
            tvTime.setText(String.format("%s 至 %s", startDate, endDate));

        } else if(!TextUtils.isEmpty(startDate)){
            tvTime.setText(String.format("%s", startDate));

        } else {
            tvTime.setText("全部");
        }

        // The two requests run independently; the list request handles its dialog through
        // firstLoad, while the totals response calls hideProgress every time.
        loadDynamicList();
        loadStatistics();
    }

    /**
     * Builds the page request from the shared filter fields, then merges the response into
     * dynamicList: page 1 replaces the contents and later pages append. pageSize is fixed at 15
     * rows.
     */
    private void loadDynamicList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(activityContext).getData().getCompanyId());
        // Unlike loadStatistics, this request sends dateType even when it is 0.
        params.put("dateType", dateType);
        if (filterType != -1) {
            params.put("type", filterType);
        }
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);
        if (!TextUtils.isEmpty(searchKeyword)) {
            params.put("search", searchKeyword);
        }
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        // The repository receives the map returned by buildParams, not the raw params map; the
        // other two requests follow the same pattern.
        Map<String, Object> entries = RequestParamsBuilder.getInstance().buildParams(WareHouseStatisticsListActivity.this, params);

        new WarehouseRepository().getHouseDynamicList(entries)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<HouseDynamicListEntity>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<HouseDynamicListEntity>> listEntity) {
                        super.onNext(listEntity);
                        // The waiting dialog opened in onSubscribe is closed only on the first
                        // response of a fresh query.
                        if (firstLoad) {
                            hideProgress();
                            firstLoad = false;
                        }
                        if (listEntity != null) {
                            if (listEntity.getCode() == 200) {
                                // Skips all list updates when the response arrives after the
                                // activity is destroyed.
                                if(!isDestroyed()) {
                                    // On page 1 the old rows are replaced, so a new query does not
                                    // append to the previous result.
                                    if (pageNo == 1 && dynamicList.size() > 0) {
                                        dynamicList.clear();
                                    }
                                    dynamicList.addAll(listEntity.getData());
                                    adapter.notifyDataSetChanged();
                                    // Only an empty page ends load-more. A short page with any
                                    // rows still re-arms it, so the end is detected by the
                                    // following empty request.
                                    if (listEntity.getData().size() == 0) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreComplete();
                                    }
                                }
                            } else {
                                // A non-200 code rolls back the page and shows the server's
                                // message.
                                onLoadFailed();
                                showToast(listEntity.getMessage());
                            }

                        } else {
                            onLoadFailed();
                            showToast("查询失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("查询失败");
                        onLoadFailed();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (firstLoad) {
                            showWaiting();
                        }
                    }
                });
    }

    /**
     * Requests the in and out totals for the same filters as the list, without paging, and leaves
     * out dateType when it is 0. The results go into four header labels, and each write is guarded
     * against the view already being unbound.
     */
    private void loadStatistics() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(activityContext).getData().getCompanyId());
        if (dateType != 0) {
            params.put("dateType", dateType);
        }
        if (filterType != -1) {
            params.put("type", filterType);
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            params.put("search", searchKeyword);
        }
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        Map<String, Object> entries = RequestParamsBuilder.getInstance().buildParams(WareHouseStatisticsListActivity.this, params);

        new WarehouseRepository().getWareHouseStatisticsSum(entries)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<WareHouseStatisticsSumEntity>>(WareHouseStatisticsListActivity.this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<WareHouseStatisticsSumEntity> sumEntity) {
                        super.onNext(sumEntity);
                        // hideProgress runs on every totals response, whatever firstLoad holds.
                        hideProgress();
                        if (sumEntity.getCode() == 200) {
                            // The null checks cover a response that arrives after unbind has
                            // cleared the bound views.
                            if (tvInNum != null) {
                                // Counts go through NumberUtils.formatWithDecimals with 1 as the
                                // first argument, while the two totals below are set exactly as
                                // the server returns them.
                                tvInNum.setText(NumberUtils.formatWithDecimals(1, sumEntity.getData().getWarehousingNum()));
                            }
                            if (tvOutNum != null) {
                                tvOutNum.setText(NumberUtils.formatWithDecimals(1, sumEntity.getData().getOutStockNum()));
                            }
                            if (tvOutTotal != null) {
                                tvOutTotal.setText(sumEntity.getData().getOutStockTotal());
                            }
                            if (tvInTotal != null) {
                                tvInTotal.setText(sumEntity.getData().getWarehousingTotal());
                            }
                        } else {
                            showToast(sumEntity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                    }
                });
    }

    /**
     * Picks the detail screen from the row's type, and for types 1 and 3 also from issueType or
     * collectType. Most screens get the row's orderNo, but the reverse screen gets mrId and the
     * refund and exchange screens receive orderNo under the key "id". Types 5, 6, 7, 9, 10, 13 and
     * 14 fetch the operation detail first, and unmatched values such as 12 do nothing.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (dynamicList.get(position).getType()) {
            case 0:
                Intent outStockIntent = new Intent(this, OutStockDetailActivity.class);
                outStockIntent.putExtra("orderNo", dynamicList.get(position).getOrderNo());
                startPage(outStockIntent);
                break;
            case 1:
                // issueType 1 reuses the production receipt screen and passes issueType as
                // collectType; 2 opens the reverse screen by mrId; any other value opens the
                // process-out screen.
                if (dynamicList.get(position).getIssueType() == 1) {
                    Intent ywOutIntent = new Intent(this, ProductionReceiptDetailActivity.class);
                    ywOutIntent.putExtra("orderNo", dynamicList.get(position).getOrderNo());
                    ywOutIntent.putExtra("collectType", dynamicList.get(position).getIssueType());
                    startPage(ywOutIntent);
                } else if (dynamicList.get(position).getIssueType() == 2) {
                    startPage(new Intent(this, ReverseDetailActivity.class).putExtra("id", dynamicList.get(position).getMrId()));
                } else {
                    Intent otherOutIntent = new Intent(this, ProcessOutDetailActivity.class);
                    otherOutIntent.putExtra("orderNo", dynamicList.get(position).getOrderNo());
                    startPage(otherOutIntent);
                }
                break;
            case 2:
                Intent refundIntent = new Intent(this, FinanceReturnOrderDetailActivity.class);
                refundIntent.putExtra("id", dynamicList.get(position).getOrderNo());
                refundIntent.putExtra("hideInfo", true);//隐藏订单信息
                startPage(refundIntent);
                break;
            case 3:
                // collectType 0 and 2 both open PurchaseReceiptDetailActivity and are told apart
                // by isProduction; 1 and 4 both open ProductionReceiptDetailActivity and are told
                // apart by isPC; other values open nothing.
                switch (dynamicList.get(position).getCollectType()) {
                    case 0:
                        Intent inStockIntent = new Intent(this, PurchaseReceiptDetailActivity.class);
                        inStockIntent.putExtra("orderNo", dynamicList.get(position).getOrderNo());
                        startPage(inStockIntent);
                        break;
                    case 1:
                        Intent collectIntent = new Intent(this, ProductionReceiptDetailActivity.class);
                        collectIntent.putExtra("orderNo", dynamicList.get(position).getOrderNo());
                        collectIntent.putExtra("collectType", dynamicList.get(position).getCollectType());
                        startPage(collectIntent);
                        break;
                    case 2:
                        Intent purchaseIntent = new Intent(this, PurchaseReceiptDetailActivity.class);
                        purchaseIntent.putExtra("orderNo", dynamicList.get(position).getOrderNo());
                        purchaseIntent.putExtra("isProduction", true);
                        purchaseIntent.putExtra("collectType", dynamicList.get(position).getCollectType());
                        startPage(purchaseIntent);
                        break;
                    case 3:
                        Intent reworkIntent = new Intent(this, ReworkReceiptDetailActivity.class);
                        reworkIntent.putExtra("orderNo", dynamicList.get(position).getOrderNo());
                        startPage(reworkIntent);
                        break;
                    case 4:
                        Intent processInIntent = new Intent(this, ProductionReceiptDetailActivity.class);
                        processInIntent.putExtra("orderNo", dynamicList.get(position).getOrderNo());
                        processInIntent.putExtra("collectType", dynamicList.get(position).getCollectType());
                        processInIntent.putExtra("isPC", true);
                        startPage(processInIntent);
                        break;
                }
                break;
            case 4:
                Intent inStockIntent = new Intent(this, PurchaseReceiptDetailActivity.class);
                inStockIntent.putExtra("orderNo", dynamicList.get(position).getOrderNo());
                inStockIntent.putExtra("isProcess", true);
                startPage(inStockIntent);
                break;
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 13:
            case 14:
                // These types have no direct screen: openStoreOperationDetail fetches the record
                // first and then opens StoreOperationDetailActivity with it.
                openStoreOperationDetail(dynamicList.get(position).getOrderNo());
                break;
            case 8:
                Intent exchangeIntent = new Intent(this, StockExchangeDetailActivity.class);
                exchangeIntent.putExtra("id", dynamicList.get(position).getOrderNo());
                startPage(exchangeIntent);
                break;
            case 11:
                Intent factoryChargeIntent = new Intent(this, FactoryChargeBackDetailActivity.class);
                factoryChargeIntent.putExtra("orderNo", dynamicList.get(position).getOrderNo());
                startPage(factoryChargeIntent);
                break;



        }

    }

    private void loadNextPage() {
        // The page advances before the request, and onLoadFailed reverts it when the request
        // fails, so a failed page is asked for again next time.
        pageNo++;
        loadDynamicList();
    }

    /**
     * 加载更多失败时回退页码
     */
    private void onLoadFailed() {
        // A failure on page 1 changes nothing, since there is no earlier page. Example: load-more
        // from page 2 asks for page 3; if that fails, pageNo returns to 2 and the adapter is told
        // the load failed.
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }
    /**
     * Returning false leaves the key event unconsumed, so the editor's default handling still
     * runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Treated as a new query: firstLoad brings back the waiting dialog, and pageNo 1 makes
            // the response replace the list.
            firstLoad = true;
            pageNo = 1;
            loadDynamicList();
            loadStatistics();
        }
        return false;
    }
    /**
     * Called by TypeFilterPopup with the chosen type; it replaces filterType and reruns both
     * requests from page 1.
     */
    private void onFilterConfirmed(int filterType) {
        firstLoad = true;
        this.filterType = filterType;
        pageNo = 1;
        loadDynamicList();
        loadStatistics();
    }

    /**
     * Looks up one operation by orderNo. On code 200 it opens StoreOperationDetailActivity with
     * the record and its type, and otherwise shows the server message or a fallback toast.
     * onSubscribe and onError are not overridden, so ProgressSubscriber handles them.
     */
    private void openStoreOperationDetail(String orderNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        Map<String, Object> entries = RequestParamsBuilder.getInstance().buildParams(WareHouseStatisticsListActivity.this, params);

        new WarehouseRepository().getStoreOperationDetail(entries)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<StoreOperationDetailEntity>>(WareHouseStatisticsListActivity.this) {
                    @Override
                    public void onNext(ApiResponse<StoreOperationDetailEntity> resp) {
                        hideProgress();
                        super.onNext(resp);
                        if (resp != null) {
                            if (resp.getCode() == 200) {
                                Intent intent = new Intent(activityContext, StoreOperationDetailActivity.class);
                                intent.putExtra("type", resp.getData().getType());
                                // The entity is put into the Intent as an extra, so
                                // StoreOperationDetailEntity has to be a type an Intent extra can
                                // hold.
                                intent.putExtra("data", resp.getData());
                                startPage(intent);
                            } else {
                                showToast(resp.getMessage());
                            }
                        } else {
                            showToast("获取仓库操作详情数据失败");
                        }
                    }
                });
    }

    /**
     * ivFilter opens the date popup, while iv_search opens the type filter popup.
     */
    @OnClick({R.id.backView, R.id.ivFilter, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backView:
                exitWithConfirm();
                break;
            case R.id.ivFilter:
                // Each tap builds a new DatePopup seeded with selectedDates; its listener is set
                // after the popup is shown.
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(mToolBar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        // selectedDates is cleared and refilled before the size check, so an
                        // invalid selection is still kept there even though no reload runs.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            // One date is a single-day range and two dates a from-to range; any
                            // other count only shows a toast and returns.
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
                            // A null result clears the date range and the visible rows, then
                            // reloads without date bounds.
                            dynamicList.clear();
                            adapter.notifyDataSetChanged();
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        // Explicit dates override the preset period from the Intent by resetting
                        // dateType to 0.
                        dateType = 0;
                        pageNo = 1;
                        firstLoad = true;
                        loadDynamicList();
                        loadStatistics();
                    }

                    @Override
                    public void onCleared() {
                        // Switches from the quick date popup to DateFilterPopup on the UI thread.
                        runOnUiThread(() -> {
                            showRangePicker(datePopup);
                        });
                    }
                });
                break;
            case R.id.iv_search:
                // The type popup is built once and kept for later taps.
                if (filterPopup==null) {
                    filterPopup = new TypeFilterPopup(this);
                    filterPopup.setOnComfirmListener(type -> onFilterConfirmed(type));
                }

                filterPopup.showAtGravity(rootView, Gravity.END);
                break;
        }
    }
    /**
     * Closes the quick popup and opens DateFilterPopup with the current selection. The result sets
     * the label through DateUtils.formatDateRange and sets the dates by count as the quick popup
     * does, except that an empty or longer list clears both dates instead of being rejected.
     * dateType is left unchanged here.
     */
    private void showRangePicker(DatePopup rangePicker) {
        rangePicker.dismiss();
        DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, selectedDates);
        dateFilterPopup.showAsDropDown(mToolBar);

        dateFilterPopup.setOnResultListener(result -> {
            // The result list itself becomes selectedDates, so later popups open with it.
            selectedDates = result;
            tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
            if (result.size() == 1) {
                startDate = result.get(0);
                endDate = startDate;
            } else if (result.size() == 2) {
                startDate = result.get(0);
                endDate = result.get(1);
            } else {
                startDate = "";
                endDate = "";
            }
            firstLoad = true;
            pageNo = 1;
            loadDynamicList();
            loadStatistics();
        });
    }
}
