/*
 * Shows a paged, searchable and filterable list of warehouse stock, with a per-item detail popup
 * on click and a shelf popup on long click. initData reads the launch extras, sets up the adapter,
 * then starts three independent requests: units, groups and the first stock page. loadStock is the
 * single fetch path. Paging, search, pull-to-refresh and the filter popup only change the shared
 * fields pageNo, searchName, sortKey, unitId and groupId before calling it. The isMore extra
 * (moreMode) chooses different endpoints for units and stock and adds businessId to the stock
 * query.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.HouseProductListEntity;
import com.project.buxiaosheng.Entity.HouseSearchEntity;
import com.project.buxiaosheng.Entity.ProductShelvesEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.AllStockAdapter;
import com.project.buxiaosheng.View.pop.FilterPopup5;
import com.project.buxiaosheng.View.pop.HouseStockPopup;
import com.project.buxiaosheng.View.pop.HouseProductPopup;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.api.stock.StockApi;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllStockActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_stock)
    RecyclerView rvStock;
    // 根视图
    @BindView(R.id.rl_root_view)
    View mRootView;
    //刷新框架
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backed directly by stockList, so every change to that list must be followed by a notify call
     * on this adapter.
     */
    private AllStockAdapter stockAdapter;
    //排序数据
    private List<FilterItem> sortOptions = new ArrayList<>();
    //单位筛选数据
    private List<FilterItem> unitList = new ArrayList<>();
    //分组筛选数据
    private List<FilterItem> groupList = new ArrayList<>();
    //筛选弹框
    private FilterPopup5 filterPopup;
    //仓库数据
    private List<HouseSearchEntity> stockList = new ArrayList<>();
    //当前是第几页
    private int pageNo = 1;
    //每页显示数据条数
    private int pageSize = 15;
    //搜索关键字
    private String searchName;
    //筛选排序字段
    private String sortKey;
    //单位id
    private long unitId = 0;
    //分组id
    private long groupId = 0;
    //分组列表是否已重试过
    private boolean groupsRetried = false;
    //由启动参数 showPrice 传入
    private int showPrice = 0;
    //仓库详情弹框
    private HouseStockPopup detailPopup;
    //由启动参数 isMore 决定,默认否
    private boolean moreMode = false;

    /**
     * moreMode has to be read before loadUnits and loadStock, because both choose their endpoint
     * from it.
     */
    @Override
    protected void initData() {
        moreMode = getIntent().getBooleanExtra("isMore", false);
        tvTitle.setText("查找全仓库");
        showPrice = getIntent().getIntExtra("showPrice", 0);
        ivSearch.setImageResource(R.mipmap.screen);
        sortOptions.add(new FilterItem("从高到低"));
        sortOptions.add(new FilterItem("从低到高"));
        rvStock.setLayoutManager(new LinearLayoutManager(this));
        stockAdapter = new AllStockAdapter(R.layout.item_all_stock, stockList);
        stockAdapter.bindToRecyclerView(rvStock);
        // The adapter calls this when the list is scrolled to its end, unless loadMoreEnd has
        // marked the data as finished.
        stockAdapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, rvStock);
        stockAdapter.setEmptyView(R.layout.recyclerview_no_more_data);
        stockAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        stockAdapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter, view, position));
        // Units, groups and stock are requested at the same time, and nothing orders their
        // replies.
        loadUnits();
        loadGroups();
        etSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        loadStock();
        // The pull-to-refresh listener is installed after the first load, so that first page comes
        // only from loadStock above.
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    /**
     * 获取分组列表
     */
    private void loadGroups() {
        // The group list only feeds the filter popup, so this request needs just the business id.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> requestMap = RequestParamsBuilder.getInstance().buildParams(this, paramsMap);

        ProductApiImpl productApi = new ProductApiImpl();
        productApi.listProductGroups(requestMap).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FilterItem>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<FilterItem>> response) {
                        // hideProgress runs before super.onNext, so the dialog is dismissed even
                        // if the base handling does more.
                        AllStockActivity.this.hideProgress();
                        super.onNext(response);
                        // A null response shows a toast and leaves via exitWithConfirm. A non-200
                        // code is ignored and groupList keeps its previous contents.
                        if (response != null) {
                            if (response.getCode() == 200) {
                                //分组将全部加入
                                if (groupList.size() > 0) {
                                    groupList.clear();
                                }
                                // The contents are replaced in place rather than the list being
                                // swapped out, because FilterPopup5 is handed this same list
                                // object each time it is opened.
                                groupList.addAll(response.getData());
                            }
                        } else {
                            AllStockActivity.this.showToast("获取分组数据失败");
                            AllStockActivity.this.exitWithConfirm();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any error other than a failed connection retries once, so a fault that
                        // persists does not keep repeating the request.
                        if (!(e instanceof ConnectException) && !groupsRetried) {
                            groupsRetried = true;
                            loadGroups();
                        }
                    }
                });
    }

    /**
     * 获取货架信息
     *
     * @param pos 列表项索引
     */
    private void loadShelves(int pos) {
        // pos indexes stockList both when the request is built and again when the reply arrives.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("productId", stockList.get(pos).getId());
        Map<String, Object> requestMap = RequestParamsBuilder.getInstance().buildParams(this, paramsMap);
        StockApi stockApi = new StockApi();
        stockApi.getProductShelves(requestMap).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ProductShelvesEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<ProductShelvesEntity> response) {
                        super.onNext(response);
                        AllStockActivity.this.hideProgress();
                        // On code 200, the list item's name, images and group are merged with the
                        // shelf data into one entity for HouseProductPopup. Any other code only
                        // shows the server message.
                        if (response.getCode() == 200) {
                            HouseProductListEntity houseProductListEntity = new HouseProductListEntity();
                            houseProductListEntity.setProductName(stockList.get(pos).getProductName());
                            houseProductListEntity.setShelvesNum(response.getData().getShelvesNum());
                            houseProductListEntity.setShelves(response.getData().getShelves());
                            houseProductListEntity.setImgs(stockList.get(pos).getImgs());
                            houseProductListEntity.setGroupName(stockList.get(pos).getGroupName());
                            new HouseProductPopup(AllStockActivity.this.activityContext, houseProductListEntity).showAtGravity(mRootView, Gravity.CENTER);
                        } else {
                            AllStockActivity.this.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AllStockActivity.this.showToast("获取货架信息失败");
                    }

                    // This empty override takes the place of ProgressSubscriber's own onSubscribe,
                    // so the base behaviour on subscription does not run for this request.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }
                });
    }

    /**
     * 获取仓库信息
     */
    private void loadStock() {
        // Optional filters are sent only when set. An empty searchName or sortKey, or a unitId or
        // groupId of 0, means that filter is omitted. For example, sortKey "从高到低" with unitId 0
        // sends pageNo, pageSize and sort only.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageNo", pageNo);
        paramsMap.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(searchName)) {
            paramsMap.put("searchName", searchName);
        }
        if (!TextUtils.isEmpty(sortKey)) {
            paramsMap.put("sort", sortKey);
        }
        if (unitId != 0) {
            paramsMap.put("unitId", unitId);
        }
        if (groupId!=0){
            paramsMap.put("groupId",groupId);
        }
        if (moreMode) {
            paramsMap.put("businessId", UserManager.getInstance().getBusinessId(this));
        }
        Map<String, Object> requestMap = RequestParamsBuilder.getInstance().buildParams(this, paramsMap);

        // Without moreMode the search goes through searchHouse; with it, through getMatchHouseList
        // with businessId added. Both replies are handled the same way.
        if (!moreMode) {
            StockApi stockApi = new StockApi();
            stockApi.searchHouse(requestMap).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse<List<HouseSearchEntity>>>(this) {
                        @Override
                        public void onNext(ApiResponse<List<HouseSearchEntity>> response) {
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    // Page 1 replaces the list and later pages append to it. An
                                    // empty page calls loadMoreEnd, which stops further load-more
                                    // callbacks. A non-empty page calls loadMoreComplete, which
                                    // allows the next one.
                                    if (pageNo == 1) {
                                        if (stockList.size() > 0) {
                                            stockList.clear();
                                        }
                                    }
                                    stockList.addAll(response.getData());
                                    stockAdapter.notifyDataSetChanged();
                                    if (response.getData().size() > 0) {
                                        stockAdapter.loadMoreComplete();
                                    } else {
                                        stockAdapter.loadMoreEnd();
                                    }
                                    // refreshLayout is checked for null because the binding's
                                    // unbind sets this field to null, and a reply can arrive after
                                    // that.
                                    if (refreshLayout != null) {
                                        refreshLayout.finishRefresh();
                                    }
                                } else {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishRefresh(false);
                                    }
                                    // Every failure path, whether a bad code, a null response or
                                    // an error, rolls the page back through onStockPageFailed.
                                    onStockPageFailed();
                                    AllStockActivity.this.showToast(response.getMessage());
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                onStockPageFailed();
                                AllStockActivity.this.showToast("获取库存失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            onStockPageFailed();
                            AllStockActivity.this.showToast("获取库存失败");
                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {

                        }
                    });
        } else {
            StockApi stockApi = new StockApi();
            stockApi.getMatchHouseList(requestMap).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse<List<HouseSearchEntity>>>(this) {
                        @Override
                        public void onNext(ApiResponse<List<HouseSearchEntity>> response) {
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    // The same rules as the searchHouse branch apply here: page 1
                                    // replaces, and an empty page ends load-more.
                                    if (pageNo == 1) {
                                        if (stockList.size() > 0) {
                                            stockList.clear();
                                        }
                                    }
                                    stockList.addAll(response.getData());
                                    stockAdapter.notifyDataSetChanged();
                                    if (response.getData().size() > 0) {
                                        stockAdapter.loadMoreComplete();
                                    } else {
                                        stockAdapter.loadMoreEnd();
                                    }
                                    if (refreshLayout != null) {
                                        refreshLayout.finishRefresh();
                                    }
                                } else {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishRefresh(false);
                                    }
                                    onStockPageFailed();
                                    AllStockActivity.this.showToast(response.getMessage());
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                onStockPageFailed();
                                AllStockActivity.this.showToast("获取库存失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            onStockPageFailed();
                            AllStockActivity.this.showToast("获取库存失败");
                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {

                        }
                    });
        }

    }

    /**
     * 获取单位列表
     */
    private void loadUnits() {
        // moreMode picks listMoreProductUnits over listProductUnits, and both fill unitList the
        // same way.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> requestMap = RequestParamsBuilder.getInstance().buildParams(this, paramsMap);
        if (!moreMode) {
            ProductApiImpl productApi = new ProductApiImpl();
            productApi.listProductUnits(requestMap).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse<List<FilterItem>>>(this) {
                        @Override
                        public void onNext(ApiResponse<List<FilterItem>> response) {
                            AllStockActivity.this.hideProgress();
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    // The filter button does nothing until this list has at least
                                    // one entry, because onViewClicked checks its size.
                                    if (unitList.size() > 0) {
                                        unitList.clear();
                                    }
                                    unitList.addAll(response.getData());
                                } else {
                                    AllStockActivity.this.showToast(response.getMessage());
                                }
                            } else {
                                AllStockActivity.this.showToast("获取单位列表失败");
                            }
                        }
                    });
        } else {
            ProductApiImpl productApi = new ProductApiImpl();
            productApi.listMoreProductUnits(requestMap).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse<List<FilterItem>>>(this) {
                        @Override
                        public void onNext(ApiResponse<List<FilterItem>> response) {
                            AllStockActivity.this.hideProgress();
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    if (unitList.size() > 0) {
                                        unitList.clear();
                                    }
                                    unitList.addAll(response.getData());
                                } else {
                                    AllStockActivity.this.showToast(response.getMessage());
                                }
                            } else {
                                AllStockActivity.this.showToast("获取单位列表失败");
                            }
                        }
                    });
        }

    }

    /**
     * 加载下一页的数据
     */
    private void loadNextPage() {
        // The page number is raised before the request and is lowered again if that request fails.
        pageNo++;
        loadStock();
    }

    /**
     * 加载更多失败时回退页码
     */
    private void onStockPageFailed() {
        // Only pages past the first are rolled back. For example, a failed request for page 3 sets
        // pageNo back to 2 and calls loadMoreFail so the adapter can try again. A failed page 1
        // leaves pageNo at 1 and does not touch the load-more state.
        if (pageNo > 1) {
            pageNo--;
            stockAdapter.loadMoreFail();
        }
    }

    /**
     * 列表项被点击事件
     *
     * @param adapter  适配器
     * @param view     当前被点击的项
     * @param position 当前被点击的项的索引
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The detail popup gets moreMode, the item's house id and the item's product id. It is
        // rebuilt on every click and kept in detailPopup.
        detailPopup = new HouseStockPopup(activityContext, moreMode, stockList.get(position).getHouseId(), stockList.get(position).getId());
        detailPopup.showAtGravity(mRootView, Gravity.END);
    }

    /**
     * 列表项长按事件
     */
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning true marks the long press as handled.
        loadShelves(position);
        return true;
    }

    /**
     * 搜索的监听被回调
     *
     * @param v        控件
     * @param actionId 动作ID
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action from the keyboard is handled. Returning false lets other actions
        // take their default path.
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            // Searching with an empty box stores an empty string, which loadStock leaves out, so
            // the keyword filter is cleared.
            searchName = etSearch.getText().toString();
            pageNo = 1;
            loadStock();
            return true;
        }
        return false;
    }

    /**
     * 下拉事件被触发
     *
     * @param refreshLayout 刷新布局
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always starts again from page 1, which makes loadStock replace the list
        // instead of appending to it.
        pageNo = 1;
        loadStock();
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // A new filter popup is built on each tap from the three shared lists. Its confirm
                // listener is attached after showAtGravity.
                if (unitList.size() > 0) {
                    filterPopup = new FilterPopup5(this, sortOptions, unitList, groupList);
                    filterPopup.showAtGravity(mRootView, Gravity.END);
                    filterPopup.setOnComfirmListener((sortKey, unitId, groupId) -> {
                        applyFilter(sortKey, unitId, groupId);
                    });
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_stock;
    }

    /**
     * 应用筛选参数
     *
     * @param sortKey 排序关键字
     * @param unitId  单位id
     * @param groupId  分组id
     */
    private void applyFilter(String sortKey, long unitId, long groupId) {
        // The new filter values are stored first. autoRefresh then triggers the refresh listener,
        // which resets pageNo to 1 and calls loadStock with them.
        this.sortKey = sortKey;
        this.unitId = unitId;
        this.groupId = groupId;
        refreshLayout.autoRefresh();
    }

    /**
     * Returns the showPrice value read from the launch extra in initData, or 0 when the extra was
     * absent.
     */
    public int getShowPrice() {
        return showPrice;
    }
}
