/*
 * Shows one of four home-screen sales breakdowns: bulk goods, sample cloth, sales by order
 * creator, or sales by person in charge. The kind is picked by the "type" intent extra, and the
 * reporting period comes from the "dateType" extra. Each kind uses its own adapter over its own
 * list. The date popup, the shop filter, the search box and load-more all feed one shared set of
 * query fields (pageNo, startDate, endDate, dateType, filterValue) and then call the loader for
 * the current type. The first data request is sent only after the shop list has loaded, and
 * tapping a row opens a detail screen that receives the same period values.
 */
package com.project.buxiaosheng.View.activity.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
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
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.HomeGoodsListEntity;
import com.project.buxiaosheng.Entity.ProductNumberEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.BigGoodsAdapter;
import com.project.buxiaosheng.View.adapter.SaleListAdapter;
import com.project.buxiaosheng.View.adapter.SheetClothAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.member.MemberApiImpl;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.api.product.ProductApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.DebounceHandler;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single activity serves all four kinds. Each handler dispatches on type, so adding a kind means
 * adding a case to every such switch and a loader.
 */
public class HomeDataDetailActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.v)
    View mView;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    @BindView(R.id.toolBar)
    View toolBar;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    /**
     * Set from the intent in getLayoutId, which must run before initData, because initData's
     * switch reads it.
     */
    private int type = 0; //0 大货销售  1 板布销售 2 开单人销售 3 负责人销售
    /**
     * 0 means no named period, and the current date is shown instead. -1 is set when the date
     * filter is cleared, and loadSheetList then leaves the key out.
     */
    private int dateType = 0; // 1 本日  2 本月 3 本年

    /**
     * Bound only for types 0 and 1. They stay null for types 2 and 3, whose layout and loaders do
     * not use them.
     */
    private TextView totalRice;
    private TextView totalCode;
    private TextView totalKg;
    private TextView totalNumber;
    private TextView totalPrice;
    private TextView totalAll;

    private BigGoodsAdapter bigGoodsAdapter;
    private SheetClothAdapter sheetClothAdapter;
    private SaleListAdapter saleListAdapter;
    /**
     * Each adapter is built over one of these lists and shows it in place, so loaders change the
     * list and then notify the adapter.
     */
    private final List<HomeGoodsListEntity.ProductListBean> productList = new ArrayList<>();
    private final List<HomeGoodsListEntity.ProductListBean> sheetProductList = new ArrayList<>();
    private final List<ProductNumberEntity.SaleListBean> saleList = new ArrayList<>();
    /**
     * One page counter is shared by every loader. Any new query resets it to 1, load-more raises
     * it by one, and onPageFailed takes it back after a failed later page.
     */
    private int pageNo = 1;
    /**
     * Sent to every loader only when non-empty, and handed on to the detail screens. They stay
     * null until a date is picked and become "" when the filter is cleared.
     */
    private String startDate, endDate;
    /**
     * Holds the last chosen dates so each new date popup opens with them already selected.
     */
    private final List<String> selectedDates = new ArrayList<>();
    /**
     * Options for the shop dialog. They are filled by loadShopFilter, with a "全部" entry of value 0
     * first.
     */
    private final List<OptionItem> filterItems = new ArrayList<>();
    private int filterValue = 0;    // 筛选

    private String searchName = ""; // 搜索关键字
    private String sheetSearchName = ""; // 板布搜索关键字
    /**
     * Bound to the main looper so the delayed query reaches searchBigGoods on the UI thread and
     * can touch views.
     */
    private final DebounceHandler searchDebouncer = new DebounceHandler(Looper.getMainLooper());

    /**
     * Sets the period label, builds the list for the current type, sets the default shop, and
     * starts the shop request whose success sends the first data query.
     */
    @Override
    protected void initData() {
        // An unknown non-zero value such as 4 matches no case, so tvTime keeps its layout text.
        dateType = getIntent().getIntExtra("dateType", 0);
        if (dateType != 0) {
            switch (dateType) {
                case 1:
                    tvTime.setText("本日");
                    break;
                case 2:
                    tvTime.setText("本月");
                    break;
                case 3:
                    tvTime.setText("本年");
                    break;
            }
        } else {
            tvTime.setText(DateUtils.getInstance().getCurrentDate());
        }

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Types 0 and 1 bind the same total views and the same search field. They differ in
        // adapter, data list, search keyword and search timing.
        switch (type) {
            case 0: // 大货
                totalRice = findViewById(R.id.totalRice);
                totalCode = findViewById(R.id.totalCode);
                totalKg = findViewById(R.id.totalKg);
                totalNumber = findViewById(R.id.totalNumber);
                totalPrice = findViewById(R.id.totalPrice);
                totalAll = findViewById(R.id.totalAll);

                tvTitle.setText("大货销售详情");
                EditText etName = findViewById(R.id.etName);
                // The editor action handler returns true, so the keyboard action counts as
                // handled.
                etName.setOnEditorActionListener((v, actionId, event) -> onBigGoodsSearchAction(etName, v, actionId, event));
                // Each edit restarts the debounce, so bulk goods are searched only after typing
                // pauses, through searchBigGoods.
                etName.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        searchDebouncer.schedule(s.toString());
                    }
                });
                searchDebouncer.setListener(query -> searchBigGoods(query));
                bigGoodsAdapter = new BigGoodsAdapter(R.layout.item_home_big_goods, productList);
                bigGoodsAdapter.setOnItemClickListener((adapter, view, position) -> onBigGoodsItemClick(adapter, view, position));
                bigGoodsAdapter.bindToRecyclerView(rvList);
                bigGoodsAdapter.setEmptyView(R.layout.view_empty_layout);
                // The load-more listener asks for the next page with the last searched keyword,
                // not the text currently in the box.
                bigGoodsAdapter.setOnLoadMoreListener(() -> loadMoreBigGoods(), rvList);
                break;
            case 1: // 板布
                totalRice = findViewById(R.id.totalRice);
                totalCode = findViewById(R.id.totalCode);
                totalKg = findViewById(R.id.totalKg);
                totalNumber = findViewById(R.id.totalNumber);
                totalPrice = findViewById(R.id.totalPrice);
                totalAll = findViewById(R.id.totalAll);
                tvTitle.setText("板布销售详情");
                EditText etSheetName = findViewById(R.id.etName);
                etSheetName.setOnEditorActionListener((v, actionId, event) -> onSheetSearchAction(etSheetName, v, actionId, event));
                // Unlike bulk goods, every edit of the sample-cloth search sends a new first-page
                // request at once.
                etSheetName.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        sheetSearchName = s.toString();
                        pageNo = 1;
                        loadSheetList(sheetSearchName);
                    }
                });
                sheetClothAdapter = new SheetClothAdapter(R.layout.item_home_big_goods, sheetProductList);
                sheetClothAdapter.setOnItemClickListener((adapter, view, position) -> onSheetItemClick(adapter, view, position));
                sheetClothAdapter.bindToRecyclerView(rvList);
                sheetClothAdapter.setEmptyView(R.layout.view_empty_layout);
                sheetClothAdapter.setOnLoadMoreListener(() -> loadMoreSheet(), rvList);
                break;
            case 2: // 开单人销售详情
                tvTitle.setText("开单人销售详情");
                // Creator and person-in-charge lists share one adapter and list. They differ only
                // in the click handler, which tells the detail screen which role the row is.
                saleListAdapter = new SaleListAdapter(R.layout.item_sale_list, saleList);
                saleListAdapter.bindToRecyclerView(rvList);
                saleListAdapter.setEmptyView(R.layout.view_empty_layout);
                saleListAdapter.setOnItemClickListener((adapter, view, position) -> onOpenSalerItemClick(adapter, view, position));
                break;
            case 3: // 负责人销售详情
                tvTitle.setText("负责人销售详情");
                saleListAdapter = new SaleListAdapter(R.layout.item_sale_list, saleList);
                saleListAdapter.bindToRecyclerView(rvList);
                saleListAdapter.setEmptyView(R.layout.view_empty_layout);
                saleListAdapter.setOnItemClickListener((adapter, view, position) -> onSalerItemClick(adapter, view, position));
                break;
        }
        // Users whose role type is not 1 are fixed to their own shop id. loadShopFilter also hides
        // the shop filter for them, so they cannot pick another shop.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            filterValue = UserManager.getInstance().getCompanyShopId(this);
        }
        // No list is loaded here. The first query goes out from the shop-list success handler, so
        // it already uses the filterValue set above.
        loadShopFilter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any search still waiting on the debouncer, so searchBigGoods does not run after
        // the screen is gone.
        searchDebouncer.cancel();
    }

    /**
     * Called by the debouncer with the text typed so far. It remembers the keyword for later
     * load-more pages and restarts at page 1.
     */
    private void searchBigGoods(String name) {
        searchName = name;
        pageNo = 1;
        loadBigGoodsList(searchName);
    }

    /**
     * Runs when the keyboard action is Search. It reads the box directly, so the query runs at
     * once without waiting for the debounce.
     */
    private boolean onBigGoodsSearchAction(EditText searchField, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchName = searchField.getText().toString();
            pageNo = 1;
            loadBigGoodsList(searchName);
        }
        return true;
    }

    /**
     * The position indexes productList directly. The adapter shows that list with no header
     * offset.
     */
    private void onBigGoodsItemClick(BaseQuickAdapter adapter, View view, int position) {
        startPage(new Intent(this, HomeColorDataActivity.class)
                .putExtra("productName", productList.get(position).getProductName())
                .putExtra("type", type)
                .putExtra("dateType", dateType)
                .putExtra("productId", productList.get(position).getProductId())
                .putExtra("startDate", startDate)
                .putExtra("endDate", endDate));
    }

    /**
     * The page is raised before the request. A failed request lowers it again in onPageFailed, so
     * the next load-more asks for the same page.
     */
    private void loadMoreBigGoods() {
        pageNo += 1;
        loadBigGoodsList(searchName);
    }

    /**
     * Same as the bulk-goods search action, but it keeps the sample-cloth keyword separately.
     */
    private boolean onSheetSearchAction(EditText searchField, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            sheetSearchName = searchField.getText().toString();
            pageNo = 1;
            loadSheetList(sheetSearchName);
        }
        return true;
    }

    private void onSheetItemClick(BaseQuickAdapter adapter, View view, int position) {
        startPage(new Intent(this, HomeColorDataActivity.class)
                .putExtra("productName", sheetProductList.get(position).getProductName())
                .putExtra("type", type)
                .putExtra("dateType", dateType)
                .putExtra("productId", sheetProductList.get(position).getProductId())
                .putExtra("startDate", startDate)
                .putExtra("endDate", endDate));
    }

    private void loadMoreSheet() {
        pageNo += 1;
        loadSheetList(sheetSearchName);
    }

    /**
     * The period goes out under the key "dataType", and "type" 0 marks the row as an order creator
     * for the detail screen.
     */
    private void onOpenSalerItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, SalerDetailActivity.class);
        intent.putExtra("salerName", saleList.get(position).getMemberName());
        intent.putExtra("dataType", dateType);  // 数据类型
        intent.putExtra("memberId", saleList.get(position).getMemberId());
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("type", 0); // 0 代表开单人
        startPage(intent);
    }

    /**
     * Same extras as the creator click, but "type" 1 marks the row as the person in charge.
     */
    private void onSalerItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, SalerDetailActivity.class);
        intent.putExtra("salerName", saleList.get(position).getMemberName());
        intent.putExtra("dataType", dateType);  // 数据类型
        intent.putExtra("memberId", saleList.get(position).getMemberId());
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("type", 1); // 1 代表负责人
        startPage(intent);
    }


    /**
     * A shop pick replaces filterValue and reloads page 1 of the current type. The search keyword
     * and dates are kept.
     */
    private void onFilterSelected(OptionItem item) {
        filterValue = item.getValue();
        pageNo = 1;
        switch (type) {
            case 0:
                loadBigGoodsList(searchName);
                break;
            case 1:
                loadSheetList(sheetSearchName);
                break;
            case 2:
                loadOpenerSales();
                break;
            case 3:
                loadChargePersonSales();
                break;
        }
    }

    /**
     * Handles the result of the custom date popup opened from onCleared. It updates the dates and
     * label and reloads page 1.
     */
    private void onDateRangeSelected(List<String> list) {
        StringBuilder sb = new StringBuilder();
        // Two dates give a range shown as "start 至 end", one date gives a single day, and anything
        // else clears both dates and the period and shows "全部".
        if (list.size() == 2) {
            for (int i = 0; i < list.size(); i++) {
                if (i != 0) sb.append(" 至 ");
                sb.append(list.get(i));
                if (i == 0) {
                    startDate = list.get(0);
                } else {
                    endDate = list.get(1);
                }
            }
        } else if (list.size() == 1) {
            sb.append(list.get(0));
            startDate = endDate = list.get(0);
        } else {
            sb.append("全部");
            startDate = "";
            endDate = "";
            dateType = -1;
        }

        // The reload starts before the label is set. The request is asynchronous, so the label
        // still changes before any response arrives.
        pageNo = 1;
        switch (type) {
            case 0:
                loadBigGoodsList(searchName);
                break;
            case 1:
                loadSheetList(sheetSearchName);
                break;
            case 2:
                loadOpenerSales();
                break;
            case 3:
                loadChargePersonSales();
                break;
        }

        tvTime.setText(sb.toString());
    }

    /**
     * Asks for one page of bulk goods, 15 rows per page. For example, page 1 returning 15 rows
     * keeps load-more on; page 2 returning 6 rows ends it.
     */
    private void loadBigGoodsList(String name) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dateType", dateType);
        params.put("pageNo", pageNo);
        // The page size must match the 15 tested in the success handler. Otherwise a full page
        // could be taken as the last one.
        params.put("pageSize", 15);
        if (!TextUtils.isEmpty(name)) {
            params.put("searchName", name);
        }
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        // filterValue is passed as the shop to query, where 0 is the "全部" option.
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, filterValue);
        compositeDisposable.add(new ProductApi().getHomeGoodsList(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<HomeGoodsListEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<HomeGoodsListEntity> response) {
                        if (response.getCode() == 200) {
                            // Only page 1 replaces the list. Later pages are appended, so rows
                            // build up as the user scrolls.
                            if (productList.size() > 0 && pageNo == 1) {
                                productList.clear();
                            }
                            productList.addAll(response.getData().getProductList());
                            bigGoodsAdapter.notifyDataSetChanged();

                            // The totals are rewritten from each response, page 1 or later, using
                            // two-decimal formatting. totalAll is shown as the server sends it.
                            totalRice.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalRice()));
                            totalCode.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalCode()));
                            totalKg.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalKg()));
                            totalNumber.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalNumber()));
                            totalPrice.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalPrice()));
                            totalAll.setText(response.getData().getTotalAll());

                            // A page shorter than pageSize means there is no more data. A full
                            // page lets the footer ask again.
                            if (response.getData().getProductList().size() < 15) {
                                bigGoodsAdapter.loadMoreEnd();
                            } else {
                                bigGoodsAdapter.loadMoreComplete();
                            }
                        } else {
                            // A non-200 reply counts as a failed page, like a network error, so a
                            // later page can be asked for again.
                            showToast(response.getMessage());
                            onPageFailed(bigGoodsAdapter);
                        }
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        onPageFailed(bigGoodsAdapter);
                    }
                }));
    }

    /**
     * Loads the company shops for the filter dialog. On a 200 reply it sends the first data query
     * even when no shops exist.
     */
    private void loadShopFilter() {
        compositeDisposable.add(new MemberApiImpl().getCompanyShopList(RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<QueryCompanyShopListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<QueryCompanyShopListEntity>> response) {
                        if (response.getCode() == 200) {
                            // With no shops the filter button is hidden, filterItems stays empty,
                            // and loading still goes on below.
                            if (response.getData() == null || response.getData().size() == 0) {
                                tvFilter.setVisibility(View.GONE);
                            } else {
                                // Only role type 1 sees the shop filter. Other roles keep the shop
                                // id set in initData.
                                int permission = UserManager.getInstance().getRoleType(activityContext);
                                if (permission == 1) {
                                    tvFilter.setVisibility(View.VISIBLE);
                                } else {
                                    tvFilter.setVisibility(View.GONE);
                                }
                                // Items are appended, not replaced, so this relies on being called
                                // once per screen; a second call would list every shop twice.
                                filterItems.add(new OptionItem("全部", 0));
                                for (int i = 0; i < response.getData().size(); i++) {
                                    filterItems.add(new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId()));
                                }
                            }
                            // This is the first data request of the screen. After a non-200 reply
                            // it is skipped, and the list stays empty until another filter or date
                            // change.
                            pageNo = 1;
                            switch (type) {
                                case 0:
                                    loadBigGoodsList(searchName);
                                    break;
                                case 1:
                                    loadSheetList(sheetSearchName);
                                    break;
                                case 2:
                                    loadOpenerSales();
                                    break;
                                case 3:
                                    loadChargePersonSales();
                                    break;
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    // 负责人销售
    private void loadChargePersonSales() {
        // Loads the whole person-in-charge list in one request, with no paging and no search
        // keyword. It shows a waiting view while the request runs.
        HashMap<String, Object> params = new HashMap<>();
        params.put("dateType", dateType);
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, filterValue);
        compositeDisposable.add(new OrderApiImpl().getProductNumberSaleList(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onChargeSubscribe(disposable))
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<ProductNumberEntity.SaleListBean>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ProductNumberEntity.SaleListBean>> response) {
                        if (response.getCode() == 200) {
                            // Each reply replaces the whole list, because there are no further
                            // pages to append.
                            if (saleList.size() > 0) {
                                saleList.clear();
                            }
                            saleList.addAll(response.getData());
                            saleListAdapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 开单人销售
     */
    private void loadOpenerSales() {
        // Same flow as loadChargePersonSales, but it calls a different endpoint and also sends the
        // company id from the stored user info.
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        params.put("dateType", dateType);
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, filterValue);
        compositeDisposable.add(new ProductApi().getSaleList(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onOpenerSubscribe(disposable))
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<ProductNumberEntity.SaleListBean>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ProductNumberEntity.SaleListBean>> response) {
                        if (response.getCode() == 200) {
                            if (saleList.size() > 0) {
                                saleList.clear();
                            }
                            saleList.addAll(response.getData());
                            saleListAdapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Called by doOnSubscribe when the request starts. hideProgress runs from doOnComplete when it
     * finishes.
     */
    private void onChargeSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onOpenerSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Asks for one page of sample cloth. Unlike bulk goods, it can leave out dateType, and it
     * stops load-more only on an empty page.
     */
    private void loadSheetList(String search) {
        HashMap<String, Object> params = new HashMap<>();
        // A dateType of -1 is set when the date popup is cleared with a null list or an empty
        // custom selection; the key is then left out here, while the other loaders send -1.
        if (dateType != -1) {
            params.put("dateType", dateType);
        }
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(search)) {
            params.put("searchName", search);
        }

        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, filterValue);
        compositeDisposable.add(new ProductApi().getSheetClothList(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<HomeGoodsListEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<HomeGoodsListEntity> response) {
                        if (response.getCode() == 200) {
                            // Page 1 replaces earlier rows and later pages append, as with bulk
                            // goods.
                            if (pageNo == 1 && sheetProductList.size() > 0) {
                                sheetProductList.clear();
                            }
                            sheetProductList.addAll(response.getData().getProductList());
                            sheetClothAdapter.notifyDataSetChanged();

                            totalRice.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalRice()));
                            totalCode.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalCode()));
                            totalKg.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalKg()));
                            totalNumber.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalNumber()));
                            totalPrice.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalPrice()));
                            totalAll.setText(response.getData().getTotalAll());

                            // Any non-empty page keeps load-more on. For example, a final page of
                            // 4 rows still completes, and the next, empty page ends it.
                            if (response.getData().getProductList().size() > 0) {
                                sheetClothAdapter.loadMoreComplete();
                            } else {
                                sheetClothAdapter.loadMoreEnd();
                            }
                        } else {
                            showToast(response.getMessage());
                            onPageFailed(sheetClothAdapter);
                        }
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        onPageFailed(sheetClothAdapter);
                    }
                }));
    }

    /**
     * A failed later page gives back the page number that load-more raised and lets the footer
     * ask for that page again.
     */
    private void onPageFailed(BaseQuickAdapter adapter) {
        // A failed first page needs no undo, because there is no load-more footer to retry from.
        // The list simply keeps its last contents.
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    /**
     * The three cases are back, the date area and the shop filter.
     */
    @OnClick({R.id.iv_back, R.id.m_view, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.m_view:
                // The popup is built with the last chosen dates and drops down under the toolbar.
                DatePopup popup = new DatePopup(this, selectedDates);
                popup.showAsDropDown(toolBar);
                popup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> list) {
                        // The stored dates are replaced before the size check, so a later popup
                        // shows this pick even when it is rejected below.
                        selectedDates.clear();
                        if (list != null) {
                            selectedDates.addAll(list);
                            // One date sets start and end to that day. Two dates form a range
                            // shown as "start 至 end".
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
                            // A null list clears the date filter. Both dates become empty and
                            // dateType becomes -1, so loadSheetList leaves the key out.
                            pageNo = 1;
                            startDate = "";
                            endDate = "";
                            dateType = -1;
                            tvTime.setText("全部");
                        }
                        // Every accepted pick starts again from page 1 of the current type.
                        pageNo = 1;
                        switch (type) {
                            case 0:
                                loadBigGoodsList(searchName);
                                break;
                            case 1:
                                loadSheetList(sheetSearchName);
                                break;
                            case 2:
                                loadOpenerSales();
                                break;
                            case 3:
                                loadChargePersonSales();
                                break;
                        }
                    }

                    @Override
                    public void onCleared() {
                        // Runs on the UI thread before touching views. It closes the first popup
                        // and opens the custom range popup, whose result goes to
                        // onDateRangeSelected.
                        runOnUiThread(() -> {
                            popup.dismiss();
                            DateFilterPopup popup1 = new DateFilterPopup(activityContext, selectedDates);
                            popup1.showAsDropDown(toolBar);
                            // The stored dates are replaced first, so the next popup opens with
                            // this selection.
                            popup1.setOnResultListener(list -> {
                                selectedDates.clear();
                                selectedDates.addAll(list);
                                onDateRangeSelected(list);
                            });
                        });
                    }
                });
                break;
            case R.id.tv_filter:
                // The dialog lists filterItems as loaded so far. Before loadShopFilter succeeds it
                // has no options.
                OptionListDialog dialog = new OptionListDialog(this, filterItems);
                dialog.setOnOptionSelectedListener(item -> onFilterSelected(item));
                dialog.buildAndShow();
                break;
        }
    }

    /**
     * Also reads type from the intent here, because initData's switch uses it after the layout is
     * chosen.
     */
    @Override
    protected int getLayoutId() {
        type = getIntent().getIntExtra("type", 0);
        int layoutId = R.layout.activity_home_data_detail;
        // Creator and person-in-charge lists use the second layout, which has no total views or
        // search field. Types 0, 1 and any other value use the first.
        if (type == 2 || type == 3) {
            layoutId = R.layout.activity_home_data_detail_2;
        }
        return layoutId;
    }
}
