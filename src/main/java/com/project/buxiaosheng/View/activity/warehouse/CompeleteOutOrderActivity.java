/*
 * Shows a paged list of completed customer out-orders, filtered by customer name, date range,
 * print status and order type. initData wires the adapter and listeners, then calls loadRoles,
 * which takes permission roles from the "roles" intent extra or fetches them. applyRolePermissions
 * then sets the can* flags and starts the first loadOrders. Each filter change resets pageNumber
 * to 1 and reloads, either directly or through refreshLayout.autoRefresh, whose listener onRefresh
 * does the reset; load-more advances pageNumber and onLoadMoreFailed steps it back. A row's
 * operator callback leads through an approver picker to a revoke or alter approval request, which
 * refreshes the list on success.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.CommonFilterEntity;
import com.project.buxiaosheng.Entity.CompeleteOutOrderEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.View.activity.sales.CustomerBillingActivity;
import com.project.buxiaosheng.View.adapter.CompeleteOutOrderAdapter;
import com.project.buxiaosheng.View.pop.CommonFilterPop;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.MultiSelectInputDialog;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class CompeleteOutOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.mToolBar)
    View mToolBar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private CompeleteOutOrderAdapter adapter;
    /**
     * Passed to the adapter when it is built; loadOrders clears and appends to this same list
     * object and then calls notifyDataSetChanged.
     */
    private List<CompeleteOutOrderEntity> orderList = new ArrayList<>();
    /**
     * Dates last chosen in the date popups, handed back to them when they open; applyDates
     * replaces this list object rather than refilling it.
     */
    private List<String> selectedDates = new ArrayList<>();

    /**
     * Page most recently requested, starting at 1. loadNextPage pre-increments it,
     * onLoadMoreFailed rolls it back, and the refresh, filter, result and event paths reset it to
     * 1.
     */
    private int pageNumber = 1;
    /**
     * An empty string means no filter; loadOrders only sends customerName, startDate and endDate
     * when they are non-empty.
     */
    private String customerName = "";
    private String endDate = "";
    private String startDate = "";
    /**
     * -1 means all print statuses and is left out of the request; any other value is sent as
     * printStatus.
     */
    private int printStatus = -1;
    /**
     * Marks the editor opened from onOrderItemClick, so onActivityResult reloads only for that
     * request.
     */
    private final int REQUEST_CODE = 1001;
    /**
     * -1 means all order types and is left out of the request; any other value is sent as
     * thirdType.
     */
    private int thirdType = -1;

    /**
     * Final, so loadRoles clears and refills it in place; it is also serialized to JSON for the
     * detail page.
     */
    private final List<RoleEntity> roles = new ArrayList<>();
    /**
     * Set to true by applyRolePermissions from matching role codes and never reset to false.
     */
    private boolean canBackout = false;
    private boolean canAlter = false;
    private boolean canCustomer = false;
    private boolean canPrice = false;
    private boolean canViewDetail = false;

    /**
     * One selected value per filter group, print status first and order type second, both -1 at
     * start. It is passed to CommonFilterPop.setData and replaced by the array the pop confirms.
     */
    private int[] filterSelection = new int[]{-1, -1};

    @Override
    protected int getLayoutId() {
        return R.layout.com_compelete_out_order_activity;
    }

    /**
     * Builds the two filter groups in the order onFilterConfirmed reads them: index 0 for print
     * status, with item ids -1 to 5, and index 1 for order type, with ids -1 to 1. In both groups
     * -1 is the first entry, and it is also the value loadOrders treats as no filter.
     */
    private List<CommonFilterEntity> createFilterEntities() {
        List<CommonFilterEntity> commonFilters = new ArrayList<>();

        commonFilters.add(new CommonFilterEntity("打印状态", new ArrayList<>()));
        commonFilters.get(0).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(-1, "全部"));
        commonFilters.get(0).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(0, "未打印"));
        commonFilters.get(0).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(1, "已打印"));
        commonFilters.get(0).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(2, "销售未打印"));
        commonFilters.get(0).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(3, "销售已打印"));
        commonFilters.get(0).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(4, "仓库未打印"));
        commonFilters.get(0).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(5, "仓库已打印"));

        commonFilters.add(new CommonFilterEntity("单据类型", new ArrayList<>()));
        commonFilters.get(1).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(-1, "全部"));
        commonFilters.get(1).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(0, "系统订单"));
        commonFilters.get(1).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(1, "希音订单"));

        return commonFilters;
    }

    /**
     * Fetches the company's approvers and, on code 200, shows a MultiSelectInputDialog that lists
     * them. The waiting indicator appears on subscribe and is hidden on completion. Confirming the
     * dialog calls onApproverSelected with the orderId and subType that the adapter passed in.
     */
    private void showApproverPicker(long orderId, int subType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(CompeleteOutOrderActivity.this).getData().getCompanyId());
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);

        compositeDisposable.add(
                new ApproverApi().getApproverList(requestParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showLoadingForApprovers)
                        .doOnComplete(this::hideProgress)
                        .subscribe(
                                new ResponseObserver<ApiResponse<List<ApproverListEntity>>>(this) {
                                    @Override
                                    public void onSuccess(ApiResponse<List<ApproverListEntity>> response) {
                                        if (response.getCode() == 200) {
                                            List<OptionItem> items = new ArrayList<>();
                                            // Each approver becomes one option: the member name
                                            // for display and the id as value, which is later sent
                                            // as approverId.
                                            for (int i = 0; i < response.getData().size(); i++) {
                                                items.add(new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId()));
                                            }

                                            MultiSelectInputDialog multiSelectInputDialog = new MultiSelectInputDialog(activityContext, items);
                                            multiSelectInputDialog.showDialog();
                                            // orderId and subType are captured here, so the
                                            // confirm callback knows which order and which kind of
                                            // request to submit.
                                            multiSelectInputDialog.setOnConfirmListener((item, input) -> onApproverSelected(orderId, subType, item, input));
                                        } else {
                                            showToast(response.getMessage());
                                        }
                                    }
                                },
                                new ErrorConsumer(this)
                        )
        );
    }

    /**
     * Requests one page of 15 completed out-orders, adding only the filters that are set. Page 1
     * replaces the list and any later page appends to it. A non-200 code finishes the refresh as
     * failed and shows the server message; failures on pages above 1 also roll back the page
     * counter.
     */
    private void loadOrders(final int pageNo) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(customerName)) {
            params.put("customerName", customerName);
        }
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (printStatus != -1) {
            params.put("printStatus", printStatus);
        }
        params.put("pageNo", pageNo);
        // Must match the 15 checked in onSuccess: a full page tells the adapter that more rows may
        // follow.
        params.put("pageSize", 15);
        if (thirdType != -1) {
            params.put("thirdType", thirdType);
        }

        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);

        compositeDisposable.add(
                new OrderApiImpl().getCompleteOutOrders(requestParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(refreshLayout::finishRefresh)
                        .subscribe(
                                new ResponseObserver<ApiResponse<List<CompeleteOutOrderEntity>>>(this) {
                                    @Override
                                    public void onSuccess(ApiResponse<List<CompeleteOutOrderEntity>> response) {
                                        if (response.getCode() == 200) {
                                            // Clearing on page 1 lets refresh, filter changes and
                                            // returns from the editor replace the rows instead of
                                            // adding duplicates.
                                            if (pageNo == 1 && orderList.size() > 0) {
                                                orderList.clear();
                                            }
                                            orderList.addAll(response.getData());
                                            adapter.notifyDataSetChanged();

                                            // Fewer than 15 rows marks the last page. For example,
                                            // 7 rows calls loadMoreEnd and load-more stops; 15
                                            // rows calls loadMoreComplete, so scrolling can
                                            // request the next page.
                                            if (response.getData().size() < 15) {
                                                adapter.loadMoreEnd();
                                            } else {
                                                adapter.loadMoreComplete();
                                            }
                                            refreshLayout.finishRefresh();
                                        } else {
                                            refreshLayout.finishRefresh(false);
                                            // Lets a failed load-more page be asked for again with
                                            // the same page number.
                                            onLoadMoreFailed(pageNo);
                                            showToast(response.getMessage());
                                        }
                                    }
                                },
                                throwable -> {
                                    onLoadMoreFailed(pageNo);
                                    new ErrorConsumer(CompeleteOutOrderActivity.this).accept(throwable);
                                }
                        )
        );
    }

    /**
     * Acts only for load-more pages. The counter is stepped back only if it still equals the
     * failed page, so a refresh that reset it to 1 in the meantime is not undone. For example,
     * pageNumber 3 and page 3 fails: the counter becomes 2, and the next load-more requests 3
     * again.
     */
    private void onLoadMoreFailed(int pageNo) {
        if (pageNo > 1) {
            if (pageNumber == pageNo) {
                pageNumber = pageNo - 1;
            }
            adapter.loadMoreFail();
        }
    }

    private void loadRoles() {
        // Cleared first so that a repeated call does not stack duplicate roles.
        if (roles.size() > 0) {
            roles.clear();
        }

        // When the extra is absent or empty, roles come from the server with fixed button id 42
        // and type 0; otherwise they are parsed from the JSON extra.
        if (TextUtils.isEmpty(getIntent().getStringExtra("roles"))) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("buttonId", 42);
            params.put("buttonType", 0);
            Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(activityContext, params);

            compositeDisposable.add(
                    new SystemRepository().getRoleList(requestParams)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(this::showLoadingForRoles)
                            .doOnComplete(this::hideProgress)
                            .subscribe(
                                    new ResponseObserver<ApiResponse<List<RoleEntity>>>(CompeleteOutOrderActivity.this) {
                                        @Override
                                        public void onSuccess(ApiResponse<List<RoleEntity>> listApiResponse) {
                                            // The data is only added for a successful response code.
                                            if (listApiResponse.getCode() == 200) {
                                                roles.addAll(listApiResponse.getData());
                                            } else {
                                                showToast(listApiResponse.getMessage());
                                            }
                                            // Runs for either response code, so orders still load
                                            // after a non-200 role response, just with no
                                            // permission granted by roles.
                                            applyRolePermissions();
                                        }
                                    },
                                    new ErrorConsumer(this)
                            )
            );
        } else {
            // Roles passed in as JSON skip the network call and the loading indicator, and go
            // straight to the permission mapping.
            roles.addAll(JsonUtils.parseList(getIntent().getStringExtra("roles"), RoleEntity.class));
            applyRolePermissions();
        }
    }

    /**
     * Maps each known role code to its flag and ignores unknown codes. It ends by loading the
     * current page, which is how the first order load after start happens.
     */
    private void applyRolePermissions() {
        for (int i = 0; i < roles.size(); i++) {
            switch (roles.get(i).getRoleCode()) {
                case "detail":
                    canViewDetail = true;
                    break;
                case "backoutOrder":
                    canBackout = true;
                    break;
                case "alterOrder":
                    canAlter = true;
                    break;
                case "price":
                    canPrice = true;
                    break;
                case "customer":
                    canCustomer = true;
                    break;
            }
        }
        loadOrders(pageNumber);
    }

    /**
     * Adapts showWaiting to the Consumer signature that doOnSubscribe expects; showLoadingForRoles
     * and showLoadingForSubmit do the same for their requests.
     */
    private void showLoadingForApprovers(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void showLoadingForRoles(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * The adapter is created and bound before loadRoles, because the roles-from-extra path calls
     * loadOrders at once, and its callbacks use the adapter.
     */
    @Override
    protected void initData() {
        tvTitle.setText("客户出单完成列表");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // This icon shows a filter image, but its clicks open the date popup in onViewClicked.
        ivSearch.setImageResource(R.mipmap.filter);

        adapter = new CompeleteOutOrderAdapter(R.layout.com_compelete_out_order_item, orderList);
        // The adapter is bound to rvList before the empty view and load-more listener are set on
        // it.
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.com_empty);
        adapter.setOnItemClickListener((adapter, view, position) -> onOrderItemClick(adapter, view, position));
        // The adapter reports operator taps with an orderId and subType; submitApproval treats
        // subType 0 as revoke and any other value as alter.
        adapter.setOnOperatorClickListener((orderId, subType) -> showApproverPicker(orderId, subType));
        adapter.setOnLoadMoreListener(() -> loadNextPage(), rvList);
        // Only the search IME action applies the typed name; returning false leaves the editor's
        // default handling in place.
        etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

        tvTime.setText("全部");
        // Pull-to-refresh and every autoRefresh call go through onRefresh, which resets to page 1.
        refreshLayout.setOnRefreshListener(refresh -> onRefresh(refresh));
        loadRoles();
    }

    /**
     * Orders with approvalStatus 3 open the editor for a result; any other status opens the detail
     * page, which requires the detail permission. The detail page gets the roles as JSON and the
     * operate flag.
     */
    private void onOrderItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (orderList.get(position).getApprovalStatus() != 3) {
            if (!canViewDetail) {
                showToast("无详情权限");
                return;
            }
            Intent intent = new Intent(CompeleteOutOrderActivity.this, CustomerBillingDetailActivity.class);
            intent.putExtra("orderId", orderList.get(position).getId());
            intent.putExtra("orderNo", orderList.get(position).getOrderNo());
            intent.putExtra("roles", JsonUtils.toJson(roles));
            // only orders without a third-party order number and with approval status 5 can be operated
            intent.putExtra("operate", !TextUtils.isEmpty(orderList.get(position).getThirdPartyOrderNo()) ? false : orderList.get(position).getApprovalStatus() == 5);
            intent.putExtra("orderDetailId", orderList.get(position).getOrderDetailId());
            startPage(intent);
        } else {
            startPageForResult(
                    new Intent(CompeleteOutOrderActivity.this, CustomerBillingActivity.class)
                            .putExtra("orderDraftId", orderList.get(position).getOrderDraftId())
                            .putExtra("id", (long) orderList.get(position).getId())
                            .putExtra("isUpdate", true),
                    REQUEST_CODE
            );
        }
    }

    /**
     * Advances the page before the request. A failed load-more steps the counter back.
     */
    private void loadNextPage() {
        loadOrders(++pageNumber);
    }

    /**
     * Stores the typed name, where an empty value means no name filter, and starts autoRefresh,
     * which runs onRefresh.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
            customerName = etSearch.getText().toString();
            refreshLayout.autoRefresh();
        }
        return false;
    }

    private void onRefresh(RefreshLayout refresh) {
        // Reset before loading, so later load-more requests continue from page 2.
        pageNumber = 1;
        loadOrders(1);
    }

    /**
     * Public accessors for the permission flags; they stay false until applyRolePermissions has
     * run.
     */
    public boolean getCanBackout() {
        return canBackout;
    }

    public boolean getCanAlter() {
        return canAlter;
    }

    public boolean getCanCustomer() {
        return canCustomer;
    }

    public boolean getCanPrice() {
        return canPrice;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the editor reloads the list; a cancelled edit leaves the list as it
        // is.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            pageNumber = 1;
            loadOrders(1);
        }
    }

    /**
     * Back finishes the screen. iv_search opens a date popup below the toolbar, and iv_filter
     * opens the two-group filter pop at the end side of the search icon.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(mToolBar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        // Cleared before the null check, so a null result also drops the stored
                        // dates.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            // One date sets start and end to the same day, and two dates set a
                            // range. Any other count shows a toast and returns without changing
                            // the bounds or refreshing.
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
                            // so loadOrders sends no date filter.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCleared() {
                        // Swaps the simple popup for DateFilterPopup on the UI thread, seeded with
                        // the current selectedDates.
                        runOnUiThread(() -> showDateFilter(datePopup));
                    }

                    private void showDateFilter(DatePopup datePopup) {
                        datePopup.dismiss();
                        DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, selectedDates);
                        dateFilterPopup.showAsDropDown(mToolBar);
                        dateFilterPopup.setOnResultListener(dates -> applyDates(dates));
                    }

                    private void applyDates(List<String> dates) {
                        // Unlike onDatesSelected, this replaces selectedDates with the popup's
                        // list and formats the label through DateUtils.
                        selectedDates = dates;
                        tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
                        if (dates.size() == 1) {
                            startDate = dates.get(0);
                            endDate = startDate;
                        } else if (dates.size() == 2) {
                            startDate = dates.get(0);
                            endDate = dates.get(1);
                        } else {
                            // Any count other than 1 or 2 clears the label and both bounds, so the
                            // reload has no date filter.
                            tvTime.setText("");
                            startDate = "";
                            endDate = "";
                        }
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            case R.id.iv_filter:
                CommonFilterPop commonFilterPop = new CommonFilterPop(CompeleteOutOrderActivity.this);
                commonFilterPop.setData(createFilterEntities(), filterSelection);
                commonFilterPop.setTitle("客户出单完成列表筛选");
                // The pop reports the chosen value per group as an int array, which
                // onFilterConfirmed unpacks.
                commonFilterPop.setOnConfirmListener((dataSource) -> onFilterConfirmed(dataSource));
                commonFilterPop.showAtGravity(ivSearch, Gravity.END);
                break;
        }
    }

    /**
     * Adopts the confirmed array as filterSelection, so the next pop opens with it. Index 0
     * becomes printStatus and every later index becomes thirdType. For example, {1, 0} sends
     * printStatus 1 and thirdType 0, while {-1, -1} sends neither. It then reloads page 1
     * directly.
     */
    private void onFilterConfirmed(int[] dataSource) {
        filterSelection = dataSource;
        // first group is the print status, the following one the order type
        for (int i = 0; i < filterSelection.length; i++) {
            if (i == 0) {
                printStatus = filterSelection[i];
            } else {
                thirdType = filterSelection[i];
            }
        }
        pageNumber = 1;
        loadOrders(1);
    }

    /**
     * Runs when an event tagged update_list is delivered; the string payload is ignored and page 1
     * is reloaded.
     */
    @Subscriber(tag = "update_list")
    private void updateData(String string) {
        pageNumber = 1;
        loadOrders(1);
    }

    private void showLoadingForSubmit(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Sends the order, the chosen approver, the remark and the subType to revokeSimpleCompleted.
     * On code 200 the toast depends on subType: 0 gives the revoke message, any other value the
     * alter message. The list is then refreshed through autoRefresh.
     */
    private void submitApproval(long orderId, long approverId, String approvalRemark, int subType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("approverId", approverId);
        params.put("subType", subType);
        params.put("approvalRemark", approvalRemark);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);

        compositeDisposable.add(
                new FinanceApi().revokeSimpleCompleted(requestParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showLoadingForSubmit)
                        .doOnComplete(this::hideProgress)
                        .subscribe(
                                new ResponseObserver<ApiResponse>(this) {
                                    @Override
                                    public void onSuccess(ApiResponse response) {
                                        if (response.getCode() == 200) {
                                            if (subType == 0) {
                                                showToast("已成功提交撤销审批");
                                            } else {
                                                showToast("已成功提交修改审批");
                                            }
                                            // refreshLayout is nulled by the view binding's
                                            // unbind, so this check skips the refresh if the
                                            // response arrives after that.
                                            if (refreshLayout != null) {
                                                refreshLayout.autoRefresh();
                                            }
                                        } else {
                                            showToast(response.getMessage());
                                        }
                                    }
                                },
                            new ErrorConsumer(this)
                        )
        );
    }

    private void onApproverSelected(long orderId, int subType, OptionItem item, String remark) {
        // A null item means no approver was chosen, so nothing is submitted; the item's value is
        // the approver id stored in showApproverPicker.
        if (item != null) {
            submitApproval(orderId, item.getValue(), remark, subType);
        } else {
            showToast("请选择审批人");
        }
    }
}
