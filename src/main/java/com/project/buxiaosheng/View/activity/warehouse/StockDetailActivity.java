/*
 * Lists the products held in one warehouse, 15 per page, with search, sort/unit/group filters,
 * pull-to-refresh and load-more. initData reads the warehouse id and flags from the intent and
 * binds StockDetailAdapter to productList. It then starts three separate requests: the first
 * product page, the unit list (which on success chains into the warehouse totals) and the product
 * group list. pageNo, sortField, unitId, groupId and searchKeyword are shared state that
 * loadProducts turns into query keys. A search or a filter change resets paging and reloads from
 * page 1, and so does a refresh. Tapping a row opens a stock popup; long-pressing fetches its
 * shelves.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.HouseInfoEntity;
import com.project.buxiaosheng.Entity.HouseProductListEntity;
import com.project.buxiaosheng.Entity.ProductShelvesEntity;
import com.project.buxiaosheng.View.adapter.StockDetailAdapter;
import com.project.buxiaosheng.View.pop.FilterPopup5;
import com.project.buxiaosheng.View.pop.HouseProductPopup;
import com.project.buxiaosheng.View.pop.HouseStockPopup;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.api.stock.StockApi;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 库存详情
 */
public class StockDetailActivity extends BaseActivity {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private StockDetailAdapter adapter;
    /**
     * Shared with the adapter; page 1 replaces its contents and later pages append to it.
     */
    private List<HouseProductListEntity> productList = new ArrayList<>();
    @BindView(R.id.etSearch)
    EditText etSearch;
    /**
     * Holds the two fixed sort choices added in initData, passed to the filter popup.
     */
    private List<FilterItem> sortOptions = new ArrayList<>();
    private List<FilterItem> unitList = new ArrayList<>();
    private List<FilterItem> groupList = new ArrayList<>();
    private FilterPopup5 filterPop;
    /**
     * Warehouse id from the id extra, -1 when absent; sent with both the product and the totals
     * requests.
     */
    private long houseId = -1;
    /**
     * Page of the latest list request; onLoadMore moves it ahead and onLoadFailed moves it back.
     */
    private int pageNo = 1;
    /**
     * An empty sortField, or a unitId or groupId of 0, leaves that filter out of the query.
     */
    private String sortField = "";
    private long unitId = 0;
    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private long groupId = 0;
    //分组列表是否已重试过
    private boolean groupsRetried = false;
    private HouseStockPopup detailPopup;
    @BindView(R.id.tvCodeNum)
    TextView tvCodeNum;
    @BindView(R.id.tvKgNum)
    TextView tvKgNum;
    @BindView(R.id.tvMemters)
    TextView tvMemters;
    @BindView(R.id.tvCountNum)
    TextView tvCountNum;
    //是否显示价格
    private int showPrice = 0;
    //是否支持计算多单位，true是多单位
    private boolean isMore = false;

    /**
     * Last submitted search text; null or empty sends no searchName key.
     */
    private String searchKeyword;

    @Override
    protected void initData() {
        // isMore decides which unit endpoint loadUnits calls and is passed on to each stock popup.
        isMore = getIntent().getBooleanExtra("isMore", false);
        houseId = getIntent().getLongExtra("id", -1);
        showPrice = getIntent().getIntExtra("showPrice", 0);
        String houseName = getIntent().getStringExtra("name");
        tvTitle.setText(houseName);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        sortOptions.add(new FilterItem("从高到低"));
        sortOptions.add(new FilterItem("从低到高"));
        adapter = new StockDetailAdapter(productList);
        adapter.bindToRecyclerView(rvList);
        // The keyboard's search action submits the current text and reloads from page 1; other
        // editor actions are not consumed.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                searchKeyword = etSearch.getText().toString();
                pageNo = 1;
                loadProducts(1);
                return true;
            }
            return false;
        });
        adapter.setEmptyView(R.layout.layout_empty);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The item at position is read straight from productList, so the list must match what
            // the adapter is showing.
            detailPopup = new HouseStockPopup(activityContext, isMore, houseId, productList.get(position).getId());
            detailPopup.showAtGravity(mRootView, Gravity.END);
        });
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            showShelves(position);
            return true;
        });
        adapter.setOnLoadMoreListener(this::onLoadMore, rvList);
        // pageNo is still 1 here, so this requests the first page.
        loadProducts(pageNo);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // Units and groups load alongside the product list; the filter button stays inert until
        // units arrive.
        loadUnits();
        loadGroupList();
    }

    /**
     * Fetches the product groups for the current business into groupList for the filter popup.
     */
    private void loadGroupList() {
        Map<String, Object> params;
        Map<String, Object> queries = new HashMap<>();
        queries.put("businessId", UserManager.getInstance().getBusinessId(this));
        params = RequestParamsBuilder.getInstance().buildParams(this, queries);
        new ProductApiImpl().listProductGroups(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FilterItem>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<FilterItem>> data) {
                        hideProgress();
                        super.onNext(data);
                        if (data != null) {
                            if (data.getCode() == 200) {
                                // The contents are swapped rather than the list, so the next
                                // FilterPopup5 built from groupList sees the latest groups.
                                if (groupList.size() > 0) groupList.clear();
                                groupList.addAll(data.getData());
                            }
                        } else {
                            // A null reply shows a toast and asks to leave the screen; a non-200
                            // code is ignored without a message.
                            showToast("获取分组数据失败");
                            exitWithConfirm();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any failure other than a refused connection retries once, so a steady
                        // server error does not keep requesting.
                        if (!(e instanceof ConnectException) && !groupsRetried) {
                            groupsRetried = true;
                            loadGroupList();
                        }
                    }
                });

    }

    /**
     * Both pull-to-refresh and applyFilter's autoRefresh land here, resetting paging and reloading
     * page 1 with the current filters.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadProducts(1);
    }


    /**
     * Fetches shelf data for the product at position, then shows it in a centered
     * HouseProductPopup together with the row's name, images and group taken from productList.
     */
    private void showShelves(int position) {
        Map<String, Object> params;
        Map<String, Object> queries = new HashMap<>();
        queries.put("productId", productList.get(position).getId());
        params = RequestParamsBuilder.getInstance().buildParams(this, queries);
        new StockApi().getProductShelves(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ProductShelvesEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<ProductShelvesEntity> value) {
                        super.onNext(value);
                        hideProgress();
                        // Only code 200 builds the popup; any other code shows the server's
                        // message.
                        if (value.getCode() == 200) {
                            HouseProductListEntity entity = new HouseProductListEntity();
                            entity.setProductName(productList.get(position).getProductName());
                            entity.setShelvesNum(value.getData().getShelvesNum());
                            entity.setShelves(value.getData().getShelves());
                            entity.setImgs(productList.get(position).getImgs());
                            entity.setGroupName(productList.get(position).getGroupName());
                            new HouseProductPopup(activityContext, entity).showAtGravity(mRootView, Gravity.CENTER);
                        } else {
                            showToast(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取货架信息失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

    /**
     * 单位列表
     */
    private void loadUnits() {
        Map<String, Object> params;
        Map<String, Object> queries = new HashMap<>();
        queries.put("businessId", UserManager.getInstance().getBusinessId(this));
        params = RequestParamsBuilder.getInstance().buildParams(this, queries);
        // isMore picks the endpoint; both branches handle the reply the same way.
        if (!isMore) {
            new ProductApiImpl().listProductUnits(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse<List<FilterItem>>>(this) {
                        @Override
                        public void onNext(ApiResponse<List<FilterItem>> data) {
                            super.onNext(data);
                            if (data != null) {
                                if (data.getCode() == 200) {
                                    if (unitList.size() > 0) unitList.clear();
                                    unitList.addAll(data.getData());
                                    // Warehouse totals are requested only after units succeed, so
                                    // a failed unit request leaves the totals unfilled.
                                    loadWarehouseInfo();
                                } else {
                                    showToast(data.getMessage());
                                }
                            } else {
                                showToast("获取单位列表失败");
                            }
                        }
                    });
        } else {
            new ProductApiImpl().listMoreProductUnits(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse<List<FilterItem>>>(this) {
                        @Override
                        public void onNext(ApiResponse<List<FilterItem>> data) {
                            super.onNext(data);
                            if (data != null) {
                                if (data.getCode() == 200) {
                                    if (unitList.size() > 0) unitList.clear();
                                    unitList.addAll(data.getData());
                                    loadWarehouseInfo();
                                } else {
                                    showToast(data.getMessage());
                                }
                            } else {
                                showToast("获取单位列表失败");
                            }
                        }
                    });
        }


    }

    /**
     * Fetches warehouse-wide totals for houseId and writes them into the summary views, numbers
     * formatted to two decimals.
     */
    private void loadWarehouseInfo() {
        Map<String, Object> params;
        Map<String, Object> queries = new HashMap<>();
        queries.put("houseId", houseId);
        params = RequestParamsBuilder.getInstance().buildParams(this, queries);
        new StockApi().getHouseInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<HouseInfoEntity>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<HouseInfoEntity> value) {
                        hideProgress();
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                // Each view is null-checked so that a reply arriving after the
                                // view fields are cleared does not throw.
                                if (tvCodeNum != null)
                                    tvCodeNum.setText(NumberUtils.formatTwoDecimals(value.getData().getTotalCode()));
                                if (tvKgNum != null)
                                    tvKgNum.setText(NumberUtils.formatTwoDecimals(value.getData().getTotalKg()));
                                if (tvMemters != null)
                                    tvMemters.setText(NumberUtils.formatTwoDecimals(value.getData().getTotalRice()));
                                if (tvCountNum != null)
                                    tvCountNum.setText("总条数：" + value.getData().getTotal());
                            } else {
                                hideProgress();
                                showToast(value.getMessage());
                            }
                        } else {
                            hideProgress();
                            showToast("获取仓库数据失败");
                        }
                    }
                });
    }

    /**
     * 库存列表
     */
    private void loadProducts(int page) {
        Map<String, Object> params;
        Map<String, Object> queries = new HashMap<>();
        queries.put("houseId", houseId);
        queries.put("pageNo", page);
        if (!TextUtils.isEmpty(sortField)) queries.put("sort", sortField);
        if (unitId != 0) queries.put("unitId", unitId);
        if (groupId != 0) queries.put("groupId", groupId);
        queries.put("pageSize", 15);
        if (!TextUtils.isEmpty(searchKeyword)) queries.put("searchName", searchKeyword);
        queries.put("businessId", UserManager.getInstance().getBusinessId(this));
        params = RequestParamsBuilder.getInstance().buildParams(this, queries);
        new StockApi().getHouseProductList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<HouseProductListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<HouseProductListEntity>> value) {
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                // Page 1 replaces the list; every later page is appended.
                                if (page == 1 && productList.size() > 0) productList.clear();
                                productList.addAll(value.getData());
                                adapter.notifyDataSetChanged();
                                // A non-empty page marks load-more complete so another page may be
                                // asked for, even when it held fewer than 15 rows; only an empty
                                // page ends load-more.
                                if (value.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                if (refreshLayout != null) refreshLayout.finishRefresh();
                            } else {
                                // Failed replies and errors call u(false) to end the refresh as
                                // failed; a failed load-more is rolled back and marked failed.
                                if (refreshLayout != null) refreshLayout.finishRefresh(false);
                                onLoadFailed(page);
                                showToast(value.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) refreshLayout.finishRefresh(false);
                            onLoadFailed(page);
                            showToast("获取库存失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A thrown error takes the same failure path as a bad reply.
                        if (refreshLayout != null) refreshLayout.finishRefresh(false);
                        onLoadFailed(page);
                        showToast("获取库存失败");
                    }
                });
    }

    /**
     * Moves pageNo forward before the request; a failed load moves it back to the page before.
     */
    private void onLoadMore() {
        pageNo = pageNo + 1;
        loadProducts(pageNo);
    }

    /**
     * 加载更多失败时回退页码
     */
    private void onLoadFailed(int page) {
        // Example: pageNo is 2, onLoadMore makes it 3 and page 3 fails, so onLoadFailed(3) sees 3
        // > 1 and pageNo == 3, sets pageNo back to 2 and marks load-more as failed. A failed page
        // 1 changes nothing here. So does a page 3 reply that arrives after a refresh has already
        // reset pageNo to 1.
        if (page > 1 && pageNo == page) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_stock_detail_layout;
    }

    @OnClick({R.id.iv_back, R.id.iv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes the screen at once, with no confirmation.
                finish();
                break;
            case R.id.iv_filter:
                // The popup opens only once units have loaded; groupList may still be empty at
                // that point.
                if (unitList.size() > 0) {
                    filterPop = new FilterPopup5(this, sortOptions, unitList,groupList);
                    filterPop.showAtGravity(mRootView, Gravity.END);
                    // Confirming hands the chosen sort, unit id and group id to applyFilter.
                    filterPop.setOnComfirmListener(this::applyFilter);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the chosen filters, then autoRefresh triggers the refresh listener, onRefresh, which
     * reloads from page 1 with them.
     */
    private void applyFilter(String sortType, long unitId, long groupId) {
        this.unitId = unitId;
        sortField = sortType;
        this.groupId = groupId;
        refreshLayout.autoRefresh();
    }

    /**
     * Exposes the showPrice extra, 0 when absent, to other code.
     */
    public int getShowPrice() {
        return showPrice;
    }
}
