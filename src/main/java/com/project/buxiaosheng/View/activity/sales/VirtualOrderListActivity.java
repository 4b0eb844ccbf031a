/*
 * Shows a paged list of pre-issued orders, filtered by date range, search keyword, shop, print
 * status and order type, and lets the user open, cancel or request changes to an order. Almost
 * every filter change, search, returned result or "update_list" event resets pageNo to 1 and calls
 * loadOrderPage, either directly or through refreshLayout.autoRefresh and its refresh listener.
 * loadOrderPage replaces the shared orderList on page 1 and appends on later pages. Cancel and
 * modify both fetch the approver list, let the user pick an approver and add a remark, then call
 * either revokeOrder or submitUpdateApply. Role codes from the "roles" extra set permission flags,
 * and the same roles are forwarded to the screens opened from the list.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.project.buxiaosheng.Entity.FilterEntity;
import com.project.buxiaosheng.Entity.MultipleFilterEntity;
import com.project.buxiaosheng.Entity.MultipleFilterResultEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.Entity.SimpleNeedEntity;
import com.project.buxiaosheng.View.adapter.SimpleNeedAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.MultiSelectInputDialog;
import com.project.buxiaosheng.View.pop.MultipleFilterPopup;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.DebounceHandler;
import com.project.buxiaosheng.util.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class VirtualOrderListActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to reload after VirtualOrderActivity returns.
     */
    private final int orderDetailRequestCode = 100;
    private SimpleNeedAdapter orderAdapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.mToolBar)
    View mToolBar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_filter)
    View ivFilter;
    /**
     * Backing list handed to the adapter; it is only cleared and appended in place, so the adapter
     * always renders this same instance.
     */
    private final List<SimpleNeedEntity> orderList = new ArrayList<>();
    /**
     * Current 1-based page. loadNextPage raises it before the request, and the load error handler
     * lowers it again when it is above 1.
     */
    private int pageNo = 1;
    /**
     * Dates last chosen in a popup, handed to new popups so they open preselected; applyDateRange
     * replaces the list object itself.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * startDate and endDate are sent only when non-empty, so null or "" means no date bound.
     */
    private String startDate;
    private String endDate;
    private DatePopup filterPopup;
    /**
     * Bound to the main looper, so the listener set in initData runs on the UI thread and can
     * touch views and reload the list.
     */
    private DebounceHandler searchHandler = new DebounceHandler(Looper.getMainLooper());
    private String searchKeyword = "";
    /**
     * 0 means no shop filter is sent; initData sets it for every role type other than 1.
     */
    private int companyShopId = 0;//门店id
    /**
     * -1 means no print status filter is sent; otherwise it holds an id from the print status
     * group of the filter popup.
     */
    private int printStatus = -1;//打印状态
    private final List<RoleEntity> roles = new ArrayList<>();
    /**
     * The five flags are set by parseRoles. In this class only hasDetailPermission is read, when a
     * non-editable order is opened.
     */
    private boolean hasCustomerPermission = false;
    private boolean hasPricePermission = false;
    private boolean hasBackoutPermission = false;
    private boolean hasAlterPermission = false;
    private boolean hasDetailPermission = false;
    /**
     * -1 means no order type filter is sent; otherwise it holds an id from the order type group.
     */
    private int thirdType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_need_order_list;
    }

    @Override
    protected void initData() {
        tvTitle.setText("预先开单列表");
        // Must run before any click handler reads hasDetailPermission or forwards roles to the
        // next screen.
        parseRoles();
        // The search icon shows a "more" image, and clicking it opens the date popup in
        // onViewClicked.
        ivSearch.setImageResource(R.mipmap.icon_more);
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new SimpleNeedAdapter(R.layout.item_needs_order_simple, orderList);
        orderAdapter.setOnCancelClick(this::onCancelClick);
        orderAdapter.setOnModifyClick(this::showModifyConfirm);
        // With role type 1, companyShopId stays 0, so loadOrderPage sends no companyShopId and the
        // request is not limited to one shop.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }
        // setEmptyView with a layout id inflates the view against the RecyclerView bound to the
        // adapter, so the adapter is bound first.
        orderAdapter.bindToRecyclerView(rvOrderList);
        orderAdapter.setEmptyView(R.layout.layout_empty_view);
        orderAdapter.setOnItemClickListener((adapter, view, position) -> onOrderItemClick(adapter, view, position));
        orderAdapter.setOnLoadMoreListener(this::loadNextPage, rvOrderList);
        tvTime.setText("全部");
        // First load: page 1 with no dates, which matches the "all" label set just above.
        loadOrderPage(pageNo);
        refreshLayout.setOnRefreshListener(this::onRefreshListener);
        searchHandler.setListener(keyword -> onSearchChanged(keyword));
        // Every text change is passed to searchHandler.schedule; the listener set above then
        // stores the keyword and reloads from page 1.
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                searchHandler.schedule(s.toString());
            }
        });
    }

    /**
     * Starting again from page 1 makes loadOrderPage replace the list instead of appending results
     * for the new keyword to old ones.
     */
    private void onSearchChanged(String keyword) {
        searchKeyword = keyword;
        pageNo = 1;
        loadOrderPage(pageNo);
    }

    private void onRefreshListener(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadOrderPage(pageNo);
    }

    /**
     * pageNo is advanced before the request, and a failed load rolls it back.
     */
    private void loadNextPage() {
        // Example: with pageNo 2 this requests page 3; if that fails, the error handler sets it
        // back to 2, so the next load-more asks for page 3 again.
        pageNo++;
        loadOrderPage(pageNo);
    }

    private void onOrderItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Orders with status code 6 open the editable VirtualOrderActivity for a result, with no
        // permission check; every other order needs the detail permission.
        if (orderList.get(position).getOrderStatus() == 6) {
            startPageForResult(new Intent(this, VirtualOrderActivity.class).putExtra("roles", JsonUtils.toJson(roles))
                    .putExtra("orderId", orderList.get(position).getId()), orderDetailRequestCode);
        } else {
            if (!hasDetailPermission) {
                showToast("无详情权限");
                return;
            }
            Intent intent = new Intent(this, VirtualOrderDetailActivity.class);
            intent.putExtra("id", orderList.get(position).getId());
            // hideBtn is true if any condition holds: buyStatus is not 0, orderStatus is not 0,
            // approvalStatus is 1, 2 or 3, a third-party order number is present, or orderDraftId
            // is above 0. Example: buyStatus 0, orderStatus 0, approvalStatus 0, no third-party
            // number and orderDraftId 0 give false, so the buttons stay visible.
            intent.putExtra("hideBtn", orderList.get(position).getBuyStatus() != 0 || orderList.get(position).getOrderStatus() != 0 ||
                    orderList.get(position).getApprovalStatus() == 1 || orderList.get(position).getApprovalStatus() == 2 || orderList.get(position).getApprovalStatus() == 3 ||
                    !TextUtils.isEmpty(orderList.get(position).getThirdPartyOrderNo()) || orderList.get(position).getOrderDraftId() > 0);
            intent.putExtra("roles", JsonUtils.toJson(roles));
            startPage(intent);
        }
    }

    /**
     * Only confirming the dialog goes on to the approver selection; cancelling just closes the
     * dialog.
     */
    private void showModifyConfirm(long orderId) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText("是否提交修改？");
        dialog.setConfirmListener(() -> modifyOrder(orderId));
        dialog.setCancelListener(dialog::dismiss);
        dialog.show();
    }

    private void modifyOrder(long orderId) {
        // Action 1 routes the chosen approver to submitModifyOrder in submitWithApprover.
        loadApproversAndSubmit(1, orderId);
    }

    private void onCancelClick(long orderId) {
        // Action 0 routes the chosen approver to cancelOrder; unlike modify, no confirm dialog
        // comes first.
        loadApproversAndSubmit(0, orderId);
    }

    /**
     * 加载审批人
     *
     * @param action  0:取消 1:修改
     * @param orderId 订单id
     */
    private void loadApproversAndSubmit(int action, long orderId) {
        // Only the common request parameters are sent; the approver list does not depend on the
        // order.
        Map<String, Object> op = RequestParamsBuilder.getInstance().buildParams(this, null);
        new ApproverApi().getApproverList(op)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse<List<ApproverListEntity>>>(VirtualOrderListActivity.this) {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ApiResponse<List<ApproverListEntity>> response) {
                super.onNext(response);
                if (response.getCode() == 200) {
                    // Each approver becomes an option of name and id; the chosen option's value is
                    // later sent as approverId.
                    List<OptionItem> list = new ArrayList<>();
                    for (int i = 0; i < response.getData().size(); i++) {
                        list.add(new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId()));
                    }
                    MultiSelectInputDialog dialog = new MultiSelectInputDialog(activityContext, list);
                    // The dialog hands back the selected option and the remark; action decides
                    // which request is sent.
                    dialog.setOnConfirmListener((option, remark) -> {
                        submitWithApprover(action, orderId, option, remark);
                    });
                    dialog.showDialog();
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("获取审批人失败");
            }
        });

    }

    /**
     * 取消订单
     *
     * @param orderId    订单id
     * @param approverId 审批人id
     * @param remark     备注
     */
    private void cancelOrder(long orderId, int approverId, String remark) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("approverId", approverId);
        // The company id comes from the logged-in user's stored info, and the revoke request needs
        // it along with order, approver and remark.
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        params.put("orderId", orderId);
        params.put("approvalRemark", remark);
        Map<String, Object> op = RequestParamsBuilder.getInstance().buildParams(this, params);
        new OrderApiImpl().revokeOrder(op)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse>(this) {

            @Override
            public void onNext(ApiResponse response) {
                hideProgress();
                super.onNext(response);
                // A null response shows a generic failure toast and stops there.
                if (null == response) {
                    showToast("请求失败");
                    return;
                }
                if (response.getCode() == 200) {
                    showToast(response.getMessage());
                    // autoRefresh shows the refresh header and fires onRefreshListener, which
                    // reloads from page 1 so the revoked order's new state appears.
                    refreshLayout.autoRefresh();
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * 提交修改
     *
     * @param orderId    订单id
     * @param approverId 审批人id
     * @param remark     备注
     */
    private void submitModifyOrder(long orderId, long approverId, String remark) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("approverId", approverId);
        params.put("approvalRemark", remark);
        Map<String, Object> op = RequestParamsBuilder.getInstance().buildParams(this, params);
        new OrderApiImpl().submitUpdateApply(op)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("提交申请失败");
            }

            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                hideProgress();
                showToast(response.getMessage());
                if (response.getCode() == 200) {
                    pageNo = 1;
                    loadOrderPage(pageNo);
                }
            }
        });
    }

    private void submitWithApprover(int action, long orderId, OptionItem result, String remark) {
        // Any action value other than 0 or 1 sends nothing.
        if (action == 1) {
            submitModifyOrder(orderId, result.getValue(), remark);
        } else if (action == 0) {
            cancelOrder(orderId, result.getValue(), remark);
        }
    }

    /**
     * Groups are matched by the exact titles built in onViewClicked, and other groups are ignored.
     * A group missing from the result keeps its earlier value rather than going back to -1.
     */
    private void applyMultipleFilters(List<MultipleFilterResultEntity> result) {
        for (int i = 0; i < result.size(); i++) {
            switch (result.get(i).getGroup()) {
                case "打印状态":
                    printStatus = result.get(i).getId();
                    break;
                case "订单类型":
                    thirdType = result.get(i).getId();
                    break;
            }
        }
        pageNo = 1;
        loadOrderPage(pageNo);
    }

    /**
     * Builds the request from the current filter fields, adding each one only when it differs from
     * its "no filter" default. Page size is fixed at 15.
     */
    private void loadOrderPage(final int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("pageSize", 15);
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            params.put("search", searchKeyword);
        }
        if (companyShopId != 0) {
            params.put("companyShopId", companyShopId);
        }
        if (printStatus != -1) {
            params.put("printStatus", printStatus);
        }
        if (thirdType != -1) {
            params.put("thirdType", thirdType);
        }
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new OrderApiImpl().getSimpleNeeds(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<SimpleNeedEntity>>>(this) {

                    @Override
                    public void onSuccess(ApiResponse<List<SimpleNeedEntity>> response) {
                        if (null != refreshLayout) {
                            refreshLayout.finishRefresh();
                        }
                        // Page 1 replaces the list, so a refresh or a filter change never leaves
                        // old rows; later pages append.
                        if (page == 1 && orderList.size() > 0) {
                            orderList.clear();
                        }
                        orderList.addAll(response.getData());
                        orderAdapter.notifyDataSetChanged();
                        // Only an empty page ends load-more. A short page, for example 7 rows,
                        // still allows one more request, which then returns 0 rows and calls
                        // loadMoreEnd.
                        if (response.getData().size() > 0) {
                            orderAdapter.loadMoreComplete();
                        } else {
                            orderAdapter.loadMoreEnd();
                        }
                        // A non-200 message is toasted after the list update above has run.
                        if (response.getCode() != 200) {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        if (null != refreshLayout) {
                            refreshLayout.finishRefresh(false);
                        }
                        // Reads the field, not the page argument. A failed first page only stops
                        // the refresh, while a failed later page rolls pageNo back and marks
                        // load-more as failed so it can be retried.
                        if (pageNo > 1) {
                            pageNo--;
                            orderAdapter.loadMoreFail();
                        }
                    }
                }));
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // A new DatePopup is built on each click, seeded with selectedDates so earlier
                // choices show as selected.
                filterPopup = new DatePopup(this, selectedDates);
                filterPopup.showAsDropDown(mToolBar);
                filterPopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onCleared() {
                        // Clearing switches to the DateFilterPopup, posted through runOnUiThread
                        // so it opens on the UI thread.
                        runOnUiThread(() -> showDateFilterPopup());
                    }

                    @Override
                    public void onDatesSelected(List<String> result) {
                        selectedDates.clear();
                        if (null != result) {
                            selectedDates.addAll(result);
                            if (result.size() == 1) {
                                startDate = result.get(0);
                                endDate = result.get(0);
                                tvTime.setText(result.get(0));
                            } else if (result.size() == 2) {
                                startDate = result.get(0);
                                endDate = result.get(1);
                                tvTime.setText(String.format("%s 至 %s", result.get(0), result.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // Empty strings make loadOrderPage leave out both date parameters.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        refreshLayout.autoRefresh();
                    }

                    private void showDateFilterPopup() {
                        // Closes the DatePopup before opening the DateFilterPopup in the same
                        // place, under the toolbar.
                        filterPopup.dismiss();
                        DateFilterPopup popup = new DateFilterPopup(activityContext, selectedDates);
                        popup.showAsDropDown(mToolBar);
                        popup.setOnResultListener(result -> applyDateRange(result));

                    }

                    private void applyDateRange(List<String> result) {
                        // The returned list becomes selectedDates even when empty; in that case
                        // startDate and endDate keep their old values and no reload happens.
                        selectedDates = result;
                        if (result.size() == 0) {
                            showToast("请选择时间");
                            return;
                        }
                        showDateRange(result);
                    }
                });
                break;
            case R.id.iv_filter:
                // The filter groups are rebuilt on each open. The ids in each group are the values
                // sent as printStatus or thirdType, and the current values are passed in so the
                // popup can show them as selected.
                List<MultipleFilterEntity> selectedFilters = new ArrayList<>();
                selectedFilters.add(new MultipleFilterEntity("打印状态"));
                selectedFilters.get(0).getFilters().add(new FilterEntity(0, "未打印"));
                selectedFilters.get(0).getFilters().add(new FilterEntity(1, "已打印"));
                selectedFilters.get(0).getFilters().add(new FilterEntity(2, "销售未打印"));
                selectedFilters.get(0).getFilters().add(new FilterEntity(3, "销售已打印"));
                selectedFilters.get(0).getFilters().add(new FilterEntity(4, "仓库未打印"));
                selectedFilters.get(0).getFilters().add(new FilterEntity(5, "仓库已打印"));
                selectedFilters.add(new MultipleFilterEntity("订单类型"));
                selectedFilters.get(1).getFilters().add(new FilterEntity(0, "系统订单"));
                selectedFilters.get(1).getFilters().add(new FilterEntity(1, "希音订单"));
                MultipleFilterPopup popup = new MultipleFilterPopup(this, "选择筛选", selectedFilters, printStatus, thirdType);
                // rootView is inherited from BaseActivity; the popup opens from the end side of
                // it.
                popup.showAtGravity(rootView, Gravity.END);
                popup.setOnItemSelectListener(result -> applyMultipleFilters(result));
                break;
        }
    }

    /**
     * Two dates become "first - second" and set start and end; one date sets both to that day. Any
     * other size leaves start and end unchanged and sets an empty label. Example: [d1, d2] gives
     * the label "d1 - d2", startDate d1 and endDate d2.
     */
    private void showDateRange(List<String> result) {
        StringBuilder dateString = new StringBuilder();
        if (result.size() == 2) {
            for (int i = 0; i < result.size(); i++) {
                if (i != 0) {
                    dateString.append(" - ");
                }
                dateString.append(result.get(i));
                if (i == 0) {
                    startDate = result.get(i);
                } else {
                    endDate = result.get(i);
                }
            }
        } else if (result.size() == 1) {
            dateString.append(result.get(0));
            startDate = result.get(0);
            endDate = result.get(0);
        }
        // autoRefresh fires the refresh listener, which reloads page 1 with the dates just
        // assigned.
        refreshLayout.autoRefresh();
        tvTime.setText(dateString.toString());
    }

    /**
     * 解析角色信息
     */
    private void parseRoles() {
        // Roles arrive as JSON in the "roles" intent extra. Unknown role codes match no case and
        // are ignored, and a repeated code only sets the same flag again.
        roles.addAll(JsonUtils.parseList(getIntent().getStringExtra("roles"), RoleEntity.class));
        for (int i = 0; i < roles.size(); i++) {
            switch (roles.get(i).getRoleCode()) {
                case "customer":
                    hasCustomerPermission = true;
                    break;
                case "price":
                    hasPricePermission = true;
                    break;
                case "backoutOrder":
                    hasBackoutPermission = true;
                    break;
                case "alterOrder":
                    hasAlterPermission = true;
                    break;
                case "detail":
                    hasDetailPermission = true;
                    break;
            }
        }
    }

    /**
     * Public read access to the flags that parseRoles sets.
     */
    public boolean hasCustomerPermission() {
        return hasCustomerPermission;
    }

    public boolean hasPricePermission() {
        return hasPricePermission;
    }

    public boolean hasBackoutPermission() {
        return hasBackoutPermission;
    }

    public boolean hasAlterPermission() {
        return hasAlterPermission;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 点击详情打开单据后，返回刷新
        if (requestCode == orderDetailRequestCode && resultCode == RESULT_OK) {
            // Page 1 replaces the whole list, so changes made in the opened order show up.
            pageNo = 1;
            loadOrderPage(pageNo);
        }
    }

    /**
     * Any post with the "update_list" tag reloads the list from page 1; the string payload is
     * ignored.
     */
    @Subscriber(tag = "update_list")
    private void refreshData(String any) {
        pageNo = 1;
        loadOrderPage(pageNo);
    }
}
