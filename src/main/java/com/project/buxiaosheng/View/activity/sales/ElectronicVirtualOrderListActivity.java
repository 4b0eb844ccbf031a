/*
 * Shows a paged, searchable list of electronic pre-orders, with totals for amount, order count,
 * received and unreceived money above the list. Every filter change resets pageNo to 1 and calls
 * loadPage, which builds the request from the shared filter fields. Those changes are date range,
 * search keyword, pay type, print status, pull-to-refresh and the update_list event. loadPage
 * replaces the rows when page 1 arrives and appends them for later pages. Cancelling or modifying
 * an order first fetches the approver list and opens a picker; onApproverSelected then sends the
 * chosen approver to the revoke or modify request. All requests are held in compositeDisposable,
 * run on the io scheduler and report back on the main thread.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.ElectronicVirtualOrderListEntity;
import com.project.buxiaosheng.Entity.FilterEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ElectronicVirtualOrderListAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.MultiSelectInputDialog;
import com.project.buxiaosheng.View.pop.PrintFilterPopup;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DebounceHandler;
import com.project.buxiaosheng.util.NumberUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 类:预先电子码单列表
 */
public class ElectronicVirtualOrderListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_received)
    TextView tvReceived;
    @BindView(R.id.tv_unreceived)
    TextView tvUnreceived;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_select_time)
    View llSelectTime;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_virtual_info)
    TextView tvVirtualInfo;

    /**
     * Page last requested: starts at 1, raised by onLoadMore and stepped back by onPageLoadFailed
     * when a later page fails.
     */
    private int pageNo = 1;
    /**
     * Dates last picked, passed to both date popups so they open with the current selection;
     * applyDateRange may replace the whole list object.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Sent as startDate only when non-empty, so null or empty means no lower date bound.
     */
    private String startDate;
    private String endDate;
    /**
     * Receives every search-box change through schedule and hands keywords to onSearch through its
     * listener.
     */
    private DebounceHandler searchDelayer = new DebounceHandler(Looper.getMainLooper());
    private String searchKeyword = "";
    /**
     * Row list shared with the adapter: loadPage clears it for page 1 and appends each page's
     * rows, then notifies the adapter.
     */
    private List<ElectronicVirtualOrderListEntity.ListBean> orders = new ArrayList<>();
    private final int requestCode = 100;
    private ElectronicVirtualOrderListAdapter adapter;
    private List<OptionItem> approvers = new ArrayList<>();
    /**
     * Empty means no pay-type filter; set only by onFilterChanged.
     */
    private String payType = "";
    /**
     * 0 leaves companyShopId out of the request; initData sets it to the user's own shop for every
     * role type except 1.
     */
    private int shopId = 0;
    /**
     * -1 means no print-status filter and leaves printStatus out of the request.
     */
    private int printStatus = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_virtual_order_list;
    }

    @Override
    protected void initData() {
        tvTitle.setText("预先电子码单列表");
        // The entry to the electronic order info page is visible only for role type 1.
        tvVirtualInfo.setVisibility(UserManager.getInstance().getRoleType(this) == 1 ? View.VISIBLE : View.GONE);
        adapter = new ElectronicVirtualOrderListAdapter(orders);
        adapter.bindToRecyclerView(rvList);
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The keyword is not stored here; it reaches searchKeyword only when searchDelayer
                // calls onSearch.
                searchDelayer.schedule(s.toString());
            }
        });
        // Role type 1 keeps shopId at 0, so its requests cover all shops; other roles see only
        // their own shop.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            shopId = UserManager.getInstance().getCompanyShopId(this);
        }
        refreshLayout.setOnRefreshListener(this::onRefresh);
        searchDelayer.setListener(this::onSearch);
        adapter.setOnCancelClick(this::onCancelOrder);
        adapter.setOnModifyClick(this::onModifyOrder);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnLoadMoreListener(this::onLoadMore, rvList);
        // First load uses page 1, with no date, keyword or filter set yet.
        loadPage(pageNo);
    }

    /**
     * Requests one page of 15 rows, adding each filter only when it is set; electronicOrder is
     * always 1 so only electronic orders are listed.
     */
    private void loadPage(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("pageSize", 15);
        if (!TextUtils.isEmpty(startDate))
            params.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate))
            params.put("endDate", endDate);
        if (!TextUtils.isEmpty(searchKeyword))
            params.put("search", searchKeyword);
        if (!TextUtils.isEmpty(payType))
            params.put("payType", payType);
        if (shopId != 0)
            params.put("companyShopId", shopId);
        if (printStatus != -1)
            params.put("printStatus", printStatus);
        params.put("electronicOrder", 1);
        params = RequestParamsBuilder.getInstance().buildParams(this, params);
        // On completion the pull-to-refresh spinner stops; on a stream error onPageLoadFailed
        // rolls back the page counter.
        compositeDisposable.add(new OrderApiImpl().getElectronicVirtualOrderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> refreshLayout.finishRefresh())
                .doOnError(throwable -> onPageLoadFailed())
                .subscribe(new ResponseObserver<ApiResponse<ElectronicVirtualOrderListEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ElectronicVirtualOrderListEntity> response) {
                        if (response.getCode() == 200) {
                            // Page 1 means a fresh query, so old rows are dropped before the new
                            // ones are added.
                            if (page == 1) {
                                if (orders.size() > 0)
                                    orders.clear();
                            }
                            // The four totals come from every response, so they always reflect the
                            // latest page loaded for the current filters.
                            tvMoney.setText(String.format("￥%s", NumberUtils.formatMoney(response.getData().getTotalAccount())));
                            tvTotal.setText(String.valueOf(response.getData().getToNumber()));
                            tvReceived.setText(String.format("￥%s", NumberUtils.formatMoney(response.getData().getToAccount())));
                            tvUnreceived.setText(String.format("￥%s", NumberUtils.formatMoney(response.getData().getNotAccount())));
                            orders.addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();
                            // With totalPage 3, loading page 3 calls loadMoreEnd and stops further
                            // paging; pages 1 and 2 call loadMoreComplete so scrolling can load
                            // the next page.
                            if (page == response.getData().getTotalPage())
                                adapter.loadMoreEnd();
                            else
                                adapter.loadMoreComplete();
                        } else {
                            // A non-200 reply stops the refresh as failed, undoes the page
                            // increment and shows the server message.
                            refreshLayout.finishRefresh(false);
                            onPageLoadFailed();
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    @OnClick({R.id.back, R.id.tv_virtual_info, R.id.ll_select_time, R.id.summary, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                exitWithConfirm();
                break;
            case R.id.tv_virtual_info:
                startPage(new Intent(this, ElectronicOrderInfoActivity.class)
                        .putExtra("collectType", 1));
                break;
            case R.id.ll_select_time:
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(llSelectTime);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> selectedDates) {
                        // The old selection is cleared before the new dates are copied in.
                        ElectronicVirtualOrderListActivity.this.selectedDates.clear();
                        if (selectedDates != null) {
                            ElectronicVirtualOrderListActivity.this.selectedDates.addAll(selectedDates);
                            // One picked date filters a single day by using it as both bounds.
                            if (selectedDates.size() == 1) {
                                startDate = selectedDates.get(0);
                                endDate = selectedDates.get(0);
                                tvTime.setText(selectedDates.get(0));
                            } else if (selectedDates.size() == 2) {
                                startDate = selectedDates.get(0);
                                endDate = selectedDates.get(1);
                                tvTime.setText(String.format("%s 至 %s", selectedDates.get(0), selectedDates.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null selection means all dates: both bounds are emptied so
                            // loadPage omits them.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        // Date changes restart paging from page 1.
                        pageNo = 1;
                        loadPage(pageNo);
                    }

                    @Override
                    public void onCleared() {
                        // Closes the date picker and opens the range filter popup in its place, on
                        // the UI thread.
                        runOnUiThread(()->showDateFilter(datePopup));
                    }

                    private void showDateFilter(DatePopup datePopup) {
                        datePopup.dismiss();
                        DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, selectedDates);
                        dateFilterPopup.showAsDropDown(llSelectTime);
                        // The range popup's result goes through applyDateRange instead of the
                        // listener above.
                        dateFilterPopup.setOnResultListener(dates -> applyDateRange(dates));
                    }

                    private void applyDateRange(List<String> dates) {
                        // Stores the popup's list itself as the current selection, then applies it
                        // through onDateRangeChanged.
                        ElectronicVirtualOrderListActivity.this.selectedDates = dates;
                        onDateRangeChanged(dates);
                    }
                });
                break;
            case R.id.summary:
                startPage(new Intent(this, ElectronicSummaryActivity.class)
                        .putExtra("type", 0));
                break;
            case R.id.tv_filter:
                // Order-type choices numbered 1 to 4, passed to the popup together with the
                // current payType and printStatus so it opens on the active filter.
                List<FilterEntity> filterEntities = new ArrayList<>();
                filterEntities.add(new FilterEntity(1, "已收款"));
                filterEntities.add(new FilterEntity(2, "待收款"));
                filterEntities.add(new FilterEntity(3, "撤销已退款"));
                filterEntities.add(new FilterEntity(4, "未收款撤销"));

                PrintFilterPopup printFilterPopup = new PrintFilterPopup(this, "单据类型", filterEntities, payType, printStatus);
                printFilterPopup.showAtGravity(rootView, Gravity.END);
                // The popup reports its pay type and print status to onFilterChanged.
                printFilterPopup.setOnItemSelectListener(this::onFilterChanged);
                break;
        }
    }

    private void onFilterChanged(String payType, int printStatus) {
        // The filter button is highlighted only when a pay type is set; a print status alone does
        // not highlight it.
        tvFilter.setSelected(!TextUtils.isEmpty(payType));
        this.payType = payType;
        this.printStatus = printStatus;
        pageNo = 1;
        loadPage(pageNo);
    }

    /**
     * Applies a range from the range popup. Two dates become start and end, one date becomes both
     * bounds, and any other count means all dates. It then reloads from page 1 and updates the
     * time label.
     */
    private void onDateRangeChanged(List<String> selectedDates) {
        StringBuilder timeBuilder = new StringBuilder();
        if (selectedDates.size() == 2) {
            for (int i = 0; i < selectedDates.size(); i++) {
                if (i != 0)
                    timeBuilder.append(" 至 ");
                timeBuilder.append(selectedDates.get(i));
                if (i == 0)
                    startDate = selectedDates.get(0);
                else
                    endDate = selectedDates.get(1);
            }
        } else if (selectedDates.size() == 1) {
            timeBuilder.append(selectedDates.get(0));
            startDate=endDate=selectedDates.get(0);
        } else {
            timeBuilder.append("全部");
            startDate = "";
            endDate = "";
        }
        pageNo = 1;
        loadPage(pageNo);
        tvTime.setText(timeBuilder.toString());
    }

    /**
     * Runs when an update_list event is posted; submitApproval also calls it directly with an
     * empty tag after a successful revoke.
     */
    @Subscriber(tag = "update_list")
    private void refreshData(String tag) {
        pageNo = 1;
        loadPage(pageNo);
    }


    /**
     * Advances the page before loading it; onPageLoadFailed undoes this if the load fails.
     */
    private void onLoadMore() {
        pageNo++;
        loadPage(pageNo);
    }

    /**
     * Example: pageNo is 3, load-more raises it to 4 and the request fails, so pageNo returns to 3
     * and the next load-more asks for page 4 again. A failed page 1 is left unchanged.
     */
    private void onPageLoadFailed() {
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Orders with status 6 open the editor for a result under requestCode; all others open the
        // read-only detail marked as electronic.
        if (orders.get(position).getOrderStatus() == 6) {
            startPageForResult(new Intent(this, ElectronicVirtualOrderActivity.class)
                    .putExtra("id", orders.get(position).getId()), requestCode);
        } else {
            //详情
            Intent intent = new Intent(this, VirtualOrderDetailActivity.class);
            intent.putExtra("id", orders.get(position).getId());
            intent.putExtra("isElectronic", true);
            startPage(intent);
        }
    }

    private void onModifyOrder(long id) {
        // The approver picker opens only after the user confirms the modify prompt.
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitleText("是否提交修改？");
        confirmDialog.setConfirmListener(() -> showModifyApproverPicker(id));
        confirmDialog.setCancelListener(confirmDialog::dismiss);
        confirmDialog.show();
    }

    /**
     * Fetches approvers and shows them as name/id options. type 0 leads to a revoke request and
     * type 1 to a modify request for order id once an approver and remark are confirmed.
     */
    private void showApproverPicker(int type, long id) {
        ApproverApi approverApi = new ApproverApi();
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, null);
        compositeDisposable.add(approverApi.getApproverList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ApproverListEntity>> response) {
                        if (response.getCode() == 200) {
                            List<OptionItem> options = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                options.add(new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId()));
                            }
                            MultiSelectInputDialog dialog = new MultiSelectInputDialog(activityContext, options);
                            dialog.setOnConfirmListener((approver, remark) -> onApproverSelected(type, id, approver, remark));
                            dialog.showDialog();
                        } else
                            showToast(response.getMessage());
                    }
                }, new ErrorConsumer(this)));
    }


    private void onApproverSelected(int type, long id, OptionItem approver, String remark) {
        // Type values other than 0 and 1 send nothing.
        if (type == 0)
            submitApproval(id, approver.getValue(), remark);
        else if (type == 1)
            submitModify(id, approver.getValue(), remark);
    }

    private void onCancelOrder(long id) {
        // Cancelling skips the confirm dialog and goes straight to the approver picker as a
        // revoke.
        showApproverPicker(0, id);
    }

    private void onSearch(String keyword) {
        pageNo = 1;
        // Storing the keyword before loading makes it part of this and every later request until
        // it changes.
        searchKeyword = keyword;
        loadPage(pageNo);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadPage(pageNo);
    }

    private void showModifyApproverPicker(long id) {
        showApproverPicker(1, id);
    }

    private void submitApproval(long id, int approverId, String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("approverId", approverId);
        // The company id comes from the stored user info, so that info must already be loaded.
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        params.put("orderId", id);
        params.put("approvalRemark", remark);
        params = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new OrderApiImpl().revokeOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showRequestLoading)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 200) {
                            showToast(response.getMessage());
                            // On success the message is shown and the list reloads from page 1 to
                            // show the revoked state.
                            refreshData("");
                        } else
                            showToast(response.getMessage());
                    }
                }, new ErrorConsumer(this)));
    }

    private void submitModify(long id, long approverId, String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", id);
        params.put("approverId", approverId);
        params.put("approvalRemark", remark);
        params = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new OrderApiImpl().submitUpdateApply(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showModifyLoading)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 200) {
                            // A successful modify request reloads from page 1 without showing the
                            // server message.
                            pageNo = 1;
                            loadPage(pageNo);
                        } else
                            showToast(response.getMessage());
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * The Disposable argument matches what doOnSubscribe passes in; it is not used.
     */
    private void showRequestLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void showModifyLoading(Disposable disposable) throws Exception {
        showWaiting();
    }
}
