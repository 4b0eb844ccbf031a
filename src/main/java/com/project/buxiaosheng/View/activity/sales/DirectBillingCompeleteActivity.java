/*
 * Shows a paged list of completed direct-billing orders and lets the user filter it, open an
 * order, or send one for approval. Role codes from the "roles" intent extra decide whether an
 * order can be edited or its detail opened. Every change of date, keyword, filter, refresh, edit
 * result or "update_list" event resets pageNo to 1 and calls loadOrderList. loadOrderList rebuilds
 * the request from the current fields and either replaces or extends orderList, which backs the
 * adapter. The approval path runs from the adapter's operate click through an approver fetch and a
 * selection dialog to submitApproval, which reloads page 1 on success.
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

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.DirectBillingCompeleteEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.View.adapter.DirectBillingCompeleteAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.FilterPopup2;
import com.project.buxiaosheng.View.pop.MultiSelectInputDialog;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DebounceHandler;
import com.project.buxiaosheng.util.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class DirectBillingCompeleteActivity extends BaseActivity {

    /**
     * Built in initData over orderList, so it must not be used before initData runs.
     */
    private DirectBillingCompeleteAdapter adapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList; // 直接开单已完成订单列表
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mToolBar)
    View mToolBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;

    /**
     * Null or empty means no date bound; each is sent to the server only when non-empty.
     */
    private String startDate, endDate;
    /**
     * Current date selection handed to the date popups so they can show it; applyDateSelection may
     * replace this list object.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * One-based page index; loadNextPage raises it and onPageLoadFailed lowers it back after a
     * failed page.
     */
    private int pageNo = 1;
    /**
     * Same list object the adapter renders, so it is only changed in place and the adapter is
     * notified afterwards.
     */
    private final List<DirectBillingCompeleteEntity> orderList = new ArrayList<>();
    private String searchKeyword = "";

    /**
     * The three option lists are filled on the first filter click and reused on later opens.
     */
    private final List<FilterItem> typeOptions = new ArrayList<>(); // 单据类型
    private final List<FilterItem> statusOptions = new ArrayList<>(); // 状态
    private final List<FilterItem> printOptions = new ArrayList<>();

    /**
     * Text changes are scheduled here, and onSearch receives the keyword on the main looper.
     */
    private final DebounceHandler searchHandler = new DebounceHandler(Looper.getMainLooper());
    private final List<RoleEntity> roles = new ArrayList<>();
    private boolean hasCustomerRole;
    private boolean hasPriceRole;
    private boolean canAlterOrder;
    private boolean canBackoutOrder;
    private boolean canViewDetail;
    /**
     * -1 for singleType and printStatus, and 0 for orderStatus and companyShopId, mean no filter;
     * loadOrderList leaves such values out of the request.
     */
    private int singleType = -1, orderStatus = 0, printStatus = -1, companyShopId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_direct_billing_compelete;
    }

    @Override
    protected void initData() {

        // Role codes not listed in the switch are ignored, so every flag stays false unless its
        // exact code is present.
        roles.addAll(JsonUtils.parseList(getIntent().getStringExtra("roles"), RoleEntity.class));
        for (int i = 0; i < this.roles.size(); i++) {
            switch (this.roles.get(i).getRoleCode()) {
                case "price":
                    hasPriceRole = true;
                    break;
                case "customer":
                    hasCustomerRole = true;
                    break;
                case "alterOrder":
                    canAlterOrder = true;
                    break;
                case "backoutOrder":
                    canBackoutOrder = true;
                    break;
                case "detail":
                    canViewDetail = true;
                    break;
            }
        }

        tvTitle.setText("直接开单已完成列表");
        ivSearch.setImageResource(R.mipmap.ic_search_rounded);
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DirectBillingCompeleteAdapter(R.layout.layout_activity_direct_billing_complete_item, orderList);
        adapter.bindToRecyclerView(rvOrderList);
        adapter.setEmptyView(R.layout.view_empty);

        // Status 6 rows open the edit screen with request code 1, which onActivityResult watches;
        // all other rows open the detail screen.
        adapter.setOnItemClickListener((q, v, position) -> {
            if (orderList.get(position).getOrderStatus() == 6) {
                if (canAlterOrder) { // 可修改
                    Intent intent = new Intent(this, DirectBillingActivity.class);
                    intent.putExtra("orderId", orderList.get(position).getId());
                    intent.putExtra("roles", JsonUtils.toJson(roles));
                    startPageForResult(intent, 1);
                } else {
                    showToast("无修改订单权限");
                }
            } else {
                if (canViewDetail) {
                    Intent intent = new Intent(this, DirectBillingDetailActivity.class);
                    intent.putExtra("orderNo", orderList.get(position).getOrderNo());
                    // Preview is disabled for status -2, and the operate flag is passed as true
                    // only for status 5.
                    intent.putExtra("canPreview", orderList.get(position).getOrderStatus() != -2);
                    intent.putExtra("roles", JsonUtils.toJson(roles));
                    intent.putExtra("operate", orderList.get(position).getOrderStatus() == 5);
                    startPage(intent);
                } else {
                    showToast("无详情权限");
                }
            }
        });

        // For role type 1 companyShopId stays 0 and no shop filter is sent; any other role type
        // limits the list to the user's shop.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }

        // 列表滚动到底部加载下一页
        adapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, rvOrderList);

        adapter.setOnOperateClick((orderId, subType) -> {
            onApproveClick(orderId, subType);
        });

        tvTime.setText("全部");
        // First load runs with pageNo 1 and no date, keyword or filter set.
        loadOrderList();
        refreshLayout.setOnRefreshListener(this::onRefresh);

        searchHandler.setListener(this::onSearch);
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Each edit is passed to the debouncer rather than straight to onSearch, so typing
                // does not send one request per keystroke.
                searchHandler.schedule(s.toString());
            }
        });

    }

    /**
     * These getters report flags set in initData and return false before it has run.
     */
    public boolean isPriceAllowed() {
        return hasPriceRole;
    }

    public boolean isCustomerAllowed() {
        return hasCustomerRole;
    }

    public boolean isAlterOrderAllowed() {
        return canAlterOrder;
    }

    public boolean isBackoutOrderAllowed() {
        return canBackoutOrder;
    }

    /**
     * Resetting to page 1 makes loadOrderList clear the old rows before adding the search results.
     */
    private void onSearch(String keyword) {
        this.searchKeyword = keyword;
        this.pageNo = 1;
        loadOrderList();
    }

    /**
     * 需要审批
     *
     * @param orderId 订单ID
     */
    private void onApproveClick(long orderId, int subType) {
        showApproverDialog((int) orderId, subType);
    }

    /**
     * Fetches approvers with only the common request parameters and turns each into an OptionItem
     * of member name and id. A non-200 code shows the server message and no dialog.
     */
    private void showApproverDialog(int orderId, int subType) {
        ApproverApi api = new ApproverApi();
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(api.getApproverList(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse<List<ApproverListEntity>>>(this) {
            @Override
            public void onSuccess(ApiResponse<List<ApproverListEntity>> entity) {
                if (entity.getCode() == 200) {
                    List<OptionItem> list = new ArrayList<>();
                    for (int i = 0; i < entity.getData().size(); i++) {
                        list.add(new OptionItem(entity.getData().get(i).getMemberName(), entity.getData().get(i).getId()));
                    }
                    MultiSelectInputDialog dialog = new MultiSelectInputDialog(activityContext, list);
                    dialog.showDialog();
                    dialog.setOnConfirmListener((item, remark) -> {
                        onApproverSelected(orderId, subType, item, remark);
                    });
                } else {
                    showToast(entity.getMessage());
                }
            }
        }, new ErrorConsumer(this)));
    }

    /**
     * 选择审核人后
     *
     * @param item       审核人
     * @param remarkText 备注
     */
    private void onApproverSelected(int orderId, int subType, OptionItem item, String remarkText) {
        // The chosen option's value is the approver id taken from the fetched list.
        submitApproval(orderId, item.getValue(), subType, remarkText);
    }


    /**
     * Sends the approval request and reloads page 1 on success so the row's new status shows.
     * subType 0 gets the revoke messages and any other value gets the modify messages.
     */
    private void submitApproval(long orderId, long approverId, int subType, String remarkText) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("approverId", approverId);
        map.put("subType", subType);
        map.put("approvalRemark", remarkText);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        OrderApiImpl orderApi = new OrderApiImpl();
        // The waiting view is shown on subscribe and hidden on completion; the non-200 branch also
        // hides it itself.
        compositeDisposable.add(orderApi.submitOrderCancel(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::showLoading).doOnComplete(this::hideProgress).subscribe(new ResponseObserver<ApiResponse>(this) {
            @Override
            public void onSuccess(ApiResponse res) {
                if (res.getCode() == 200) {
                    if (subType == 0) {
                        showToast("提交撤销审批成功");
                    } else {
                        showToast("提交修改审批成功");
                    }
                    pageNo = 1;
                    loadOrderList();
                } else {
                    hideProgress();
                    if (subType == 0) {
                        showToast("提交撤销审批失败");
                    } else {
                        showToast("提交修改审批失败");
                    }
                }
            }
        }, new ErrorConsumer(this)));
    }

    /**
     * Has the Consumer<Disposable> shape that doOnSubscribe needs, including the throws clause;
     * the disposable is not used.
     */
    private void showLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Any post with this event-bus tag reloads from page 1; the message text is ignored.
     */
    @Subscriber(tag = "update_list")
    private void updateData(String msg) {
        pageNo = 1;
        loadOrderList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 from the edit screen opened with request code 1 triggers a
        // reload.
        if (requestCode == 1 && resultCode == 1) {
            pageNo = 1;
            loadOrderList();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        this.pageNo = 1;
        loadOrderList();
    }

    /**
     * Stores the popup's choices, which use the same no-filter values as the fields, then reloads
     * from page 1.
     */
    private void onFilterConfirm(int singleType, int orderStatus, int printStatus) {
        this.singleType = singleType;
        this.orderStatus = orderStatus;
        this.printStatus = printStatus;
        pageNo = 1;
        loadOrderList();
    }

    /**
     * 加载下一页订单数据
     */
    private void loadNextPage() {
        // The page number is raised before the request, and a failed request lowers it again, so
        // the next scroll asks for the same page.
        pageNo++;
        loadOrderList();
    }

    /**
     * Only a later page is stepped back, e.g. a failed page 3 sets pageNo to 2 and marks load-more
     * failed so scrolling can retry; a failed page 1 changes nothing here.
     */
    private void onPageLoadFailed() {
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Builds the request from the current fields with a fixed page size of 15; electronicOrder
     * comes from the intent and defaults to 0.
     */
    private void loadOrderList() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            map.put("search", searchKeyword);
        }
        if (singleType != -1) {
            map.put("singleType", singleType);
        }
        if (orderStatus != 0) {
            map.put("orderStatus", orderStatus);
        }
        if (companyShopId != 0) {
            map.put("companyShopId", companyShopId);
        }
        if (printStatus != -1) {
            map.put("printStatus", printStatus);
        }
        map.put("pageNo", pageNo);
        map.put("pageSize", 15);
        map.put("electronicOrder", getIntent().getIntExtra("isElectronicOrder", 0));

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        OrderApiImpl api = new OrderApiImpl();
        // The refresh indicator is closed on completion; a stream error steps the page back
        // through onPageLoadFailed.
        compositeDisposable.add(api.getDirectBillingCompletes(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> refreshLayout.finishRefresh()).doOnError(throwable -> onPageLoadFailed()).subscribe(new ResponseObserver<ApiResponse<List<DirectBillingCompeleteEntity>>>(this) {
            @Override
            public void onSuccess(ApiResponse<List<DirectBillingCompeleteEntity>> res) {
                if (res.getCode() == 200) {
                    // On page 1 the old rows are dropped so a refresh or new filter replaces the
                    // list; later pages are appended.
                    if (pageNo == 1 && orderList.size() > 0) {
                        orderList.clear();
                    }
                    orderList.addAll(res.getData());
                    adapter.notifyDataSetChanged();
                    // A page shorter than 15 rows ends load-more, e.g. 7 rows; a full page of 15
                    // lets the next scroll request another.
                    if (res.getData().size() < 15) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // A non-200 code closes the refresh as failed and steps a later page back.
                    refreshLayout.finishRefresh(false);
                    onPageLoadFailed();
                    showToast(res.getMessage());
                }
            }
        }, new ErrorConsumer(this)));
    }

    /**
     * Builds the time label and sets the date bounds from the list, e.g. ["A","B"] gives label "A
     * 至 B", startDate A and endDate B.
     */
    private void onDateRangeSelected(List<String> dates) {
        StringBuilder time = new StringBuilder();
        if (dates.size() == 2) {  // 存在选定时间区间
            for (int i = 0; i < dates.size(); i++) {
                if (i != 0) {
                    time.append(" 至 ");
                }
                time.append(dates.get(i));
                if (i == 0) {
                    startDate = dates.get(0);
                } else {
                    endDate = dates.get(1);
                }
            }

        } else if (dates.size() == 1) { // 存在指定时间
            time.append(dates.get(0));
            // A single date becomes both bounds, limiting the list to that one day.
            endDate = startDate = dates.get(0);
        } else {
            // Any other size, including empty, clears both bounds and shows the placeholder label.
            time.append("可筛选时间");
            endDate = startDate = "";
        }
        pageNo = 1;
        loadOrderList();
        tvTime.setText(time.toString());
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(mToolBar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onCleared() {
                        // Clearing in the quick popup opens the custom range picker instead of
                        // applying an empty selection.
                        runOnUiThread(() -> showCustomDatePicker(datePopup));
                    }

                    @Override
                    public void onDatesSelected(List<String> dates) {
                        // selectedDates is refilled before the size check, so for a list of
                        // another size, such as empty, it holds that list while the bounds, label
                        // and list stay unchanged.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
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
                            // A null selection removes both bounds and shows the "all" label.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        pageNo = 1;
                        loadOrderList();
                    }

                    // Replaces selectedDates with the picker's list object, then applies it
                    // through onDateRangeSelected.
                    private void applyDateSelection(List<String> result) {
                        selectedDates = result;
                        onDateRangeSelected(result);
                    }

                    private void showCustomDatePicker(DatePopup datePopup) {
                        // The quick popup is dismissed first, and the custom picker opens at the
                        // same toolbar anchor with the current selection.
                        datePopup.dismiss();
                        DateFilterPopup popup = new DateFilterPopup(activityContext, selectedDates);
                        popup.showAsDropDown(mToolBar);
                        popup.setOnResultListener(result -> {
                            applyDateSelection(result);
                        });
                    }
                });
                break;
            case R.id.iv_filter: // 筛选按钮
                if (typeOptions.size() == 0) {
                    // Values here match the no-filter values that loadOrderList leaves out: -1 for
                    // type and print status, 0 for order status.
                    typeOptions.add(new FilterItem(-1, "全部"));
                    typeOptions.add(new FilterItem(0, "大货"));
                    typeOptions.add(new FilterItem(1, "板布"));
                    typeOptions.add(new FilterItem(2, "送客户板布"));
                }
                if (statusOptions.size() == 0) {
                    statusOptions.add(new FilterItem(0, "全部"));
                    statusOptions.add(new FilterItem(-3, "修改审批中"));
                    statusOptions.add(new FilterItem(-1, "撤销审核中"));
                    statusOptions.add(new FilterItem(6, "可修改"));
                    statusOptions.add(new FilterItem(-2, "已撤销"));
                }
                if (printOptions.size() == 0) {
                    printOptions.add(new FilterItem(-1, "全部"));
                    printOptions.add(new FilterItem(0, "未打印"));
                    printOptions.add(new FilterItem(1, "已打印"));
                    printOptions.add(new FilterItem(2, "销售未打印"));
                    printOptions.add(new FilterItem(3, "销售已打印"));
                    printOptions.add(new FilterItem(4, "仓库未打印"));
                    printOptions.add(new FilterItem(5, "仓库已打印"));
                }
                FilterPopup2 popup = new FilterPopup2(this, typeOptions, statusOptions, printOptions);
                popup.showAtGravity(rootView, Gravity.END);
                popup.setOnFilterConfirmListener((singleType, orderStatus, printStatus) -> {
                    onFilterConfirm(singleType, orderStatus, printStatus);
                });
                break;
        }
    }
}
