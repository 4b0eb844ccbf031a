/*
 * Shows a paged order list in one of two modes chosen by the intent's "type" extra: 0 loads sale
 * orders through getNeedList and 1 loads the user's orders through listCompleted. Both loaders
 * read the same shared filter state: a date range, a debounced search keyword and, for users whose
 * role type is not 1, their shop id. Every filter change, pull-to-refresh and successful
 * cancellation sets pageNo back to 1 and reloads. Page 1 replaces the list and later pages append
 * to it. Load-more advances pageNo, and a failed page moves it back. The cancel action on a row
 * first fetches approvers, then opens a dialog, then sends the cancellation request with the
 * chosen approver and remark.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.NeedListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.ReconciliationSaleDetailActivity;
import com.project.buxiaosheng.View.adapter.OrderListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.MultiSelectInputDialog;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.util.DebounceHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 1. 销售订单列表
 * 2. 我的订单列表
 */
public class OrderSaleListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_filter)
    View ivFilter;
    @BindView(R.id.rv_orderList)
    RecyclerView rvOrderList;
    @BindView(R.id.toolbar)
    View mToolBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_search)
    EditText etSearch;

    private DatePopup datePopup;
    /**
     * Passed to both date popups so they open with the current selection; applyDates swaps in the
     * filter popup's list object.
     */
    private List<String> selectedDates = new ArrayList<>(); //选中的日期
    /**
     * Both stay null until a date is chosen; TextUtils.isEmpty treats null and "" alike, so either
     * way the date parameter is left out of the request.
     */
    private String startDate, endDate;
    /**
     * Any other value sets no title and triggers no load, since each branch checks for exactly 0
     * or 1.
     */
    private int orderType = 0; //列表类型: 0-销售列表; 1-我的订单列表
    private OrderListAdapter orderAdapter;
    private List<NeedListEntity> orderList = new ArrayList<>();
    /**
     * 1-based and shared by both loaders; onLoadMore advances it and onPageLoadFailed moves it
     * back.
     */
    private int pageNo = 1;
    private int pageSize = 15;

    /**
     * Runs on the main looper: text changes call schedule, and only the listener set in initData
     * performs the search.
     */
    private DebounceHandler searchHandler = new DebounceHandler(Looper.getMainLooper()); //搜索事件
    private String keyword = "";

    /**
     * 0 means no companyShopId is sent; it is set only for users whose role type is not 1.
     */
    private int shopId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_sale_list;
    }

    @Override
    protected void initData() {
        // Defaults to 0, the sale-order mode, when the extra is missing.
        orderType = getIntent().getIntExtra("type", 0);
        if (orderType == 0) {
            tvTitle.setText("销售订单列表");
        } else if (orderType == 1) {
            tvTitle.setText("我的订单");
        }
        if (UserManager.getInstance().getRoleType(this) != 1) {
            // Users with role type 1 keep shopId at 0, so their requests carry no shop filter.
            shopId = UserManager.getInstance().getCompanyShopId(this);
        }
        //搜索按钮显示为筛选图标，隐藏筛选按钮
        ivSearch.setImageResource(R.mipmap.icon_shaixuan);
        ivFilter.setVisibility(View.GONE);

        //构造订单列表并加入适配器
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new OrderListAdapter(R.layout.item_order_sale_list, orderList, orderType);
        // The adapter reports the order id of the row whose cancel action was tapped; that id
        // starts the approver flow.
        orderAdapter.setOnCancelClick(orderId -> onApproveClick(orderId));
        searchHandler.setListener(keyword -> onKeywordSearch(keyword));
        orderAdapter.bindToRecyclerView(rvOrderList);
        // Set after binding, because the empty view is attached to the RecyclerView the adapter is
        // bound to.
        orderAdapter.setEmptyView(R.layout.empty_layout);

        //订单列表item点击事件
        orderAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));


        //搜索事件监听
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Each keystroke reschedules the search with the full current text, so only the
                // text after typing stops is searched.
                searchHandler.schedule(s.toString());
            }
        });

        // Load-more increments pageNo. It is paired with loadMoreComplete, loadMoreEnd or
        // loadMoreFail in the response handlers.
        orderAdapter.setOnLoadMoreListener(this::onLoadMore, rvOrderList);
        tvTime.setText("全部");
        //加载订单列表数据
        if (orderType == 0) {
            // First load uses pageNo 1, an empty keyword and no dates, so only paging and the shop
            // filter are sent.
            loadSaleOrders();
        } else if (orderType == 1) {
            loadMyOrders();
        }

        //下拉刷新
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                //日期选择
                datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(mToolBar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        // The selection is cleared before the size check, so a non-null list of
                        // any size other than 1 or 2 leaves it empty, shows a toast and returns
                        // without reloading, while startDate and endDate keep their old values.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            // One date d gives a one-day range with start = end = d; two dates
                            // become start and end, shown joined by "至".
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
                            // A null list means the dates were cleared: both bounds become empty,
                            // so no date parameter is sent and the label returns to "全部".
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        pageNo = 1;
                        if (orderType == 0) {
                            loadSaleOrders();
                        } else if (orderType == 1) {
                            loadMyOrders();
                        }
                    }

                    @Override
                    public void onCleared() {
                        // runOnUiThread makes the popup swap run on the UI thread whatever thread
                        // delivers onCleared.
                        runOnUiThread(() ->
                                showFilterPanel());
                    }

                    /**
                     * 筛选面板
                     */
                    private void showFilterPanel() {
                        // The date popup is dismissed first so that only the filter popup is
                        // shown, anchored to the same toolbar.
                        datePopup.dismiss();
                        DateFilterPopup filterPopup = new DateFilterPopup(activityContext, selectedDates);
                        filterPopup.showAsDropDown(mToolBar);
                        filterPopup.setOnResultListener(dates -> {
                            applyDates(dates);
                        });
                    }

                    /**
                     * 筛选面板-确认事件
                     */
                    private void applyDates(List<String> dates) {
                        // Replaces the field's reference with the popup's list, so the next
                        // DatePopup is seeded with that object.
                        OrderSaleListActivity.this.selectedDates = dates;
                        onDateRangeSelected(dates);
                    }
                });

                break;
        }
    }

    /**
     * 加载订单列表（销售列表）
     */
    private void loadSaleOrders() {
        HashMap<String, Object> params = new HashMap<>();
        // Paging is always sent; the optional filters below are added only when they are set.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("search", keyword);
        }
        // Shop filter as set in initData; 0 leaves the key out.
        if (shopId != 0) {
            params.put("companyShopId", shopId);
        }
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new OrderApiImpl().getNeedList(requestParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> refreshLayout.finishRefresh())
                .doOnError(throwable -> onPageLoadFailed())
                .subscribe(new ResponseObserver<ApiResponse<List<NeedListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<NeedListEntity>> response) {
                        if (response.getCode() == 200) {
                            // Page 1 replaces the list, which lets refresh and filter changes drop
                            // old rows; higher pages append.
                            if (pageNo == 1) {
                                if (orderList.size() > 0) {
                                    orderList.clear();
                                }
                            }
                            orderList.addAll(response.getData());
                            orderAdapter.notifyDataSetChanged();
                            // An empty page ends load-more. For example, if page 3 returns 0 rows,
                            // loadMoreEnd stops further requests until a reload resets paging.
                            if (response.getData().size() > 0) {
                                orderAdapter.loadMoreComplete();
                            } else {
                                orderAdapter.loadMoreEnd();
                            }
                            refreshLayout.finishRefresh();
                        } else {
                            // On a non-200 code, false is passed and a later page is marked
                            // failed.
                            refreshLayout.finishRefresh(false);
                            onPageLoadFailed();
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this))
        );
    }

    /**
     * 加载订单列表（我的订单）
     */
    private void loadMyOrders() {
        // Sends the same keys as loadSaleOrders to a different endpoint; key order in the map has
        // no effect on the request.
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("search", keyword);
        }
        if (shopId != 0) {
            params.put("companyShopId", shopId);
        }
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        // The handler matches loadSaleOrders, including finishRefresh inside onSuccess, which ends
        // the refresh animation in this mode.
        compositeDisposable.add(new OrderApiImpl().listCompleted(requestParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> onPageLoadFailed())
                .subscribe(new ResponseObserver<ApiResponse<List<NeedListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<NeedListEntity>> response) {
                        if (response.getCode() == 200) {
                            if (pageNo == 1) {
                                if (orderList.size() > 0) {
                                    orderList.clear();
                                }
                            }
                            orderList.addAll(response.getData());
                            orderAdapter.notifyDataSetChanged();
                            if (response.getData().size() > 0) {
                                orderAdapter.loadMoreComplete();
                            } else {
                                orderAdapter.loadMoreEnd();
                            }
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishRefresh(false);
                            onPageLoadFailed();
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this))
        );
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshLayoutL) {
        // Refresh always starts from page 1, so the first successful response replaces the whole
        // list.
        pageNo = 1;
        if (orderType == 0) {
            loadSaleOrders();
        } else if (orderType == 1) {
            loadMyOrders();
        }
    }

    /**
     * 作废申请
     */
    private void onApproveClick(long orderId) {
        //选择审批人弹窗
        showApproverPicker((int) orderId);
    }

    /**
     * 选择时间事件
     */
    private void onDateRangeSelected(List<String> dates) {
        StringBuilder dateText = new StringBuilder();
        // Only a two-element list sets a range; any other size clears both bounds and shows
        // "可筛选时间" as the label.
        if (dates.size() == 2) {// 范围选择
            // With [a, b]: i = 0 appends a and sets startDate, and i = 1 appends " - " then b and
            // sets endDate, giving "a - b".
            for (int i = 0; i < dates.size(); i++) {
                if (i != 0) {
                    dateText.append(" - ");
                }
                dateText.append(dates.get(i));
                if (i == 0) {
                    startDate = dates.get(0);
                } else if (i == 1) {
                    endDate = dates.get(1);
                }
            }
        } else {
            startDate = "";
            endDate = "";
            dateText.append("可筛选时间");
        }
        pageNo = 1;
        if (orderType == 0) {
            loadSaleOrders();
        } else if (orderType == 1) {
            loadMyOrders();
        }
        // The label is set after the reload is requested; the request is asynchronous, so the
        // label is updated before any result arrives.
        tvTime.setText(dateText.toString());
    }

    /**
     * 搜索事件
     */
    private void onKeywordSearch(String word) {
        // An empty keyword leaves the search parameter out, which lists all orders again.
        keyword = word;
        pageNo = 1;
        if (orderType == 0) {
            loadSaleOrders();
        } else if (orderType == 1) {
            loadMyOrders();
        }
    }

    /**
     * 分页加载更多
     */
    private void onLoadMore() {
        // Advanced before the request. A failed page is rolled back, so the next load-more asks
        // for it again.
        pageNo += 1;
        if (orderType == 0) {
            loadSaleOrders();
        } else if (orderType == 1) {
            loadMyOrders();
        }
    }

    private void onPageLoadFailed() {
        // A failure on page 1 leaves pageNo at 1 and does not call loadMoreFail, since page 1 is
        // not a load-more request.
        if (pageNo > 1) {
            pageNo--;
            orderAdapter.loadMoreFail();
        }
    }

    /**
     * 订单列表item点击事件
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (orderType == 0) {//销售订单--需求单详情
            Intent intent = new Intent(this, OrderDetailActivity.class);
            // Sale-order mode opens the detail screen by id and asks it to show the print button.
            intent.putExtra("id", orderList.get(position).getId());
            intent.putExtra("showPrint", true); //显示打印按钮
            startPage(intent);
        } else if (orderType == 1) {//我的订单--销单详情页
            Intent intent = new Intent(this, ReconciliationSaleDetailActivity.class);
            // My-order mode passes the order number, not the id, under the same "id" key.
            intent.putExtra("id", orderList.get(position).getOrderNo());
            intent.putExtra("type", 0);
            startPage(intent);
        }
    }

    /**
     * Sends the cancellation request to revokeOrder with the chosen approver and remark; on
     * success the list reloads from page 1 so the change is shown.
     */
    private void approveOrder(long orderId, int approverId, String remark) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("approverId", approverId);
        // The company id is read from the stored user info, and the same lookup is done when
        // fetching approvers.
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        params.put("orderId", orderId);
        params.put("approvalRemark", remark);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new OrderApiImpl().revokeOrder(requestParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onApproveRequestStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 200) {
                            showToast(response.getMessage());
                            pageNo = 1;
                            if (orderType == 0) {
                                loadSaleOrders();
                            } else if (orderType == 1) {
                                loadMyOrders();
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private void showApproverPicker(int orderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new ApproverApi().getApproverList(requestParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onApproverListRequestStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ApproverListEntity>> response) {
                        if (response.getCode() == 200) {
                            List<OptionItem> approverList = new ArrayList<>();
                            // Each approver becomes an option holding the member name as its label
                            // and the id as its value; onApproverSelected reads that value back.
                            for (int i = 0; i < response.getData().size(); i++) {
                                approverList.add(new OptionItem(
                                        response.getData().get(i).getMemberName(),
                                        response.getData().get(i).getId()));
                            }
                            MultiSelectInputDialog dialog = new MultiSelectInputDialog(activityContext, approverList);
                            // The lambda captures orderId, so the request sent after confirmation
                            // targets the row that was tapped.
                            dialog.setOnConfirmListener((approver, remark) -> onApproverSelected(orderId, approver, remark));
                            dialog.showDialog();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private void onApproverSelected(int orderId, OptionItem approver, String remark) {
        // approver.getValue() is the approver id stored when the options were built.
        approveOrder(orderId, approver.getValue(), remark);
    }

    /**
     * Method-reference hook for doOnSubscribe that shows the waiting indicator, which hideProgress
     * clears when the stream completes.
     */
    private void onApproveRequestStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Same hook for the approver-list request.
     */
    private void onApproverListRequestStart(Disposable disposable) throws Exception {
        showWaiting();
    }
}
