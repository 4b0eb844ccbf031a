/*
 * Shows a paged list of electronic code orders with sales totals, and lets the user narrow it by
 * search text, date range, filter popup values and, for users whose role type is not 1, shop.
 * Search, pull-to-refresh, filter and date changes and successful approval submissions set pageNo
 * back to 1 and call loadOrders. loadOrders reads the shared filter fields; a page-1 response
 * replaces orderList and later pages append to it. A row operation re-fetches one order, then may
 * open an approver picker whose choice is submitted as a revoke or modify approval request.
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
import com.project.buxiaosheng.Entity.ElectronicCompletedListEntity;
import com.project.buxiaosheng.Entity.FilterEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.ReconciliationSaleDetailActivity;
import com.project.buxiaosheng.View.adapter.ElectronicOrderListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.FilterPopup3;
import com.project.buxiaosheng.View.pop.MultiSelectInputDialog;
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

public class ElectronicOrderListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_received)
    TextView tvReceived;
    @BindView(R.id.tv_unreceived)
    TextView tvUnreceived;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.mToolBar)
    View mToolBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_filter)
    TextView tvFilter;

    /**
     * Created in initData. It shows orderList and carries the load-more, row-operation and
     * row-click callbacks.
     */
    private ElectronicOrderListAdapter adapter;

    /**
     * Rows shown by the adapter. Positions passed back by the adapter callbacks index into this
     * list, and it is only cleared, appended or set in place, each followed by a notify call.
     */
    private List<ElectronicCompletedListEntity.ListBean> orderList = new ArrayList<>();

    /**
     * Dates picked in the date popups, passed back into them so they open on the current choice.
     * DatePopup results are copied into this list, while a DateFilterPopup result replaces the
     * list object.
     */
    private List<String> selectedDates = new ArrayList<>();

    /**
     * Null or empty means the parameter is left out of the request, because loadOrders checks each
     * one with TextUtils.isEmpty.
     */
    private String startDate, endDate, searchText;

    /**
     * Tracks the current page. onLoadMore increments it before the request is sent, a failed
     * page lowers it again, and every reset path sets it back to 1.
     */
    private int pageNo = 1;

    /**
     * Receives every text change from etSearch through schedule and passes text on to onSearch
     * through the listener set in initData.
     */
    private DebounceHandler debounceHandler = new DebounceHandler(Looper.getMainLooper());

    // 支付类型筛选，为空时不筛选
    private String payType = "";

    /**
     * Shop scope; 0 keeps companyShopId out of the request. It is set from the stored user only
     * for users whose role type is not 1.
     */
    private int companyShopId = 0;

    // 打印状态筛选，-1 时不筛选
    private int printStatus = -1;

    // 单据类型筛选，-1 时不筛选
    private int singleType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electronic_order_list;
    }

    @Override
    protected void initData() {
        tvTitle.setText("电子码单列表");

        adapter = new ElectronicOrderListAdapter(orderList);
        // Attaches the adapter to rvList; the load-more listener below is registered against the
        // same view.
        adapter.bindToRecyclerView(rvList);

        // The order-info entry is shown only to role type 1, the same role that never gets a fixed
        // companyShopId.
        tvOrderInfo.setVisibility(UserManager.getInstance().getRoleType(this) == 1 ? View.VISIBLE : View.GONE);

        // The first load runs before the listeners are attached, so the search text, shop scope
        // and filters are still at their defaults. For users whose type is not 1, the screen's
        // companyShopId is still unset; RequestParamsBuilder adds the stored shop to the request.
        loadOrders(pageNo);

        // Each text change goes to the debounce handler instead of searching directly; the
        // handler's listener is only attached further down, after the first load.
        etSearch.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                debounceHandler.schedule(editable.toString());
            }
        });

        if (UserManager.getInstance().getRoleType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }

        debounceHandler.setListener(this::onSearch);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        adapter.setOnLoadMoreListener(this::onLoadMore, rvList);
        adapter.setOnOperateClick(this::onOperate);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Builds the list query from the current filter fields and fetches one page of up to 15 rows.
     * Unset filters are left out by their sentinel: empty text, companyShopId 0, and printStatus
     * or singleType -1. For example, after searching "abc" with printStatus 1 and nothing else
     * set, page 1 sends pageNo 1, pageSize 15, search abc, printStatus 1 and electronicOrder 1,
     * plus whatever buildParams adds. The parameter shadows the pageNo field, so the response
     * handler sees the page that was requested.
     */
    private void loadOrders(int pageNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);
        if (!TextUtils.isEmpty(startDate))
            params.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate))
            params.put("endDate", endDate);
        if (!TextUtils.isEmpty(searchText))
            params.put("search", searchText);
        if (!TextUtils.isEmpty(payType))
            params.put("payType", payType);
        if (companyShopId != 0)
            params.put("companyShopId", companyShopId);
        if (printStatus != -1)
            params.put("printStatus", printStatus);
        if (singleType != -1)
            params.put("singleType", singleType);

        // Sent on every page load, and also on the single-row refresh in refreshOrderItem.
        params.put("electronicOrder", 1);

        Map<String, Object> maps = RequestParamsBuilder.getInstance().buildParams(this, params);
        // finishRefresh runs when the stream completes. A stream error reaches onPageLoadFailed
        // before ErrorConsumer handles it.
        compositeDisposable.add(new OrderApiImpl().getElectronicCompletedList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> refreshLayout.finishRefresh())
                .doOnError(throwable -> onPageLoadFailed())
                .subscribe(new ResponseObserver<ApiResponse<ElectronicCompletedListEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ElectronicCompletedListEntity> response) {
                        if (response.getCode() == 200) {
                            // Checks the requested page, not the field: a page-1 response replaces
                            // the rows, and any other page appends to them.
                            if (pageNo == 1 && orderList.size() > 0) {
                                orderList.clear();
                            }

                            orderList.addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();

                            // Only an empty page ends paging. A non-empty page, even one shorter
                            // than 15 rows, just completes this load, so one more request may come
                            // back empty before the end is shown.
                            if (response.getData().getList().size() == 0)
                                adapter.loadMoreEnd();
                            else
                                adapter.loadMoreComplete();

                            // The totals come with every page and are redrawn each time. The null
                            // checks skip views that unbind has already cleared when a response
                            // arrives late.
                            if (tvSalePrice != null)
                                tvSalePrice.setText(String.format("\uffe5%s", NumberUtils.formatMoney(response.getData().getTotalAccount())));
                            if (tvOrderNum != null)
                                tvOrderNum.setText(String.valueOf(response.getData().getToNumber()));
                            if (tvReceived != null)
                                tvReceived.setText(String.format("\uffe5%s", NumberUtils.formatMoney(response.getData().getToAccount())));
                            if (tvUnreceived != null)
                                tvUnreceived.setText(String.format("\uffe5%s", NumberUtils.formatMoney(response.getData().getNotAccount())));
                        } else {
                            // Non-200 reply: the refresh spinner stops as failed, and for pages
                            // past 1 pageNo is rolled back.
                            refreshLayout.finishRefresh(false);
                            onPageLoadFailed();
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * New search text replaces the old text and restarts from page 1; the other filters stay as
     * they are.
     */
    private void onSearch(String s) {
        pageNo = 1;
        searchText = s;
        loadOrders(pageNo);
    }

    private void onRefresh(RefreshLayout r) {
        pageNo = 1;
        loadOrders(pageNo);
    }

    /**
     * Advances pageNo before loading; onPageLoadFailed undoes this if the request fails.
     */
    private void onLoadMore() {
        pageNo ++;
        loadOrders(pageNo);
    }

    /**
     * Only later pages roll back. If page 4 fails, pageNo returns to 3 and the adapter shows a
     * load-more failure, so the next load-more asks for page 4 again. A failed page 1 leaves
     * pageNo and the rows untouched.
     */
    private void onPageLoadFailed() {
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    /**
     * orderId is narrowed from long to int before the row refresh. type is carried through to the
     * approval request, where it becomes subType.
     */
    private void onOperate(long orderId, int type, int position) {
        refreshOrderItem((int) orderId, type, position);
    }

    /**
     * Status 6 opens ElectronicOrderActivity for a result with request code 1, which
     * onActivityResult turns into a refresh. Any other status opens the reconciliation detail
     * screen, passing the order number as "id" and the row id as "orderId".
     */
    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        if (orderList.get(position).getOrderStatus() != 6) {
            Intent intent = new Intent(this, ReconciliationSaleDetailActivity.class);
            intent.putExtra("id", orderList.get(position).getOrderNo());
            intent.putExtra("type", 1);
            intent.putExtra("orderId", orderList.get(position).getId());
            intent.putExtra("orderType", 2);
            intent.putExtra("title", "电子码单详情");
            startPage(intent);
        } else {
            Intent intent = new Intent(this, ElectronicOrderActivity.class);
            intent.putExtra("orderId", orderList.get(position).getId());
            startPageForResult(intent, 1);
        }
    }

    /**
     * The filter icon's selected state reflects payType only, so a print-status or document-type
     * filter on its own leaves it unselected. All three values are stored before the reload so
     * that loadOrders reads them.
     */
    private void onFilterChanged(String payType, int printStatus, int singleType) {
        tvFilter.setSelected(!TextUtils.isEmpty(payType));

        this.payType = payType;
        this.printStatus = printStatus;
        this.singleType = singleType;
        pageNo = 1;
        loadOrders(pageNo);
    }

    /**
     * Fetches the company's approvers and, on success, opens a dialog whose confirm returns one
     * chosen item and a remark. Nothing is submitted until the user confirms.
     */
    private void loadApprovers(int orderId, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());

        Map<String, Object> maps = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new ApproverApi().getApproverList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ApproverListEntity>> response) {
                        if (response.getCode() == 200) {
                            List<OptionItem> optionItems = new ArrayList<>();
                            // Each approver becomes an option labelled by member name, with its id
                            // as the value. An empty list still opens the dialog.
                            for (int i = 0; i < response.getData().size(); i++) {
                                optionItems.add(new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId()));
                            }
                            MultiSelectInputDialog dialog = new MultiSelectInputDialog(activityContext, optionItems);
                            dialog.showDialog();
                            // orderId and type are captured here, so the confirmed choice is tied
                            // to the row that was operated on.
                            dialog.setOnConfirmListener((item,remark) -> onApproverSelected(orderId, type, item,remark));
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private void onApproverSelected(int orderId, int type, OptionItem item, String remark) {
        submitApproval(orderId, item.getValue(), type,remark);
    }

    /**
     * type from the row operation becomes subType: 0 gives the revoke messages, and any other
     * value gives the modify messages. The waiting dialog opens on subscribe and closes on
     * completion or in the failure branch. Success reloads from page 1.
     */
    private void submitApproval(long orderId, long approverId, int subType,String remark) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("approverId", approverId);
        params.put("subType", subType);
        params.put("approvalRemark", remark);

        Map<String, Object> maps = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new OrderApiImpl().submitOrderCancel(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showWaitingOnSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 200) {
                            if (subType == 0)
                                showToast("提交撤销审批成功");
                            else
                                showToast("提交修改审批成功");
                            pageNo = 1;
                            loadOrders(pageNo);
                        } else {
                            hideProgress();
                            if (subType == 0)
                                showToast("提交撤销审批失败");
                            else
                                showToast("提交修改审批失败");
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Matches the Consumer<Disposable> shape that doOnSubscribe expects; the disposable itself is
     * not used.
     */
    private void showWaitingOnSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    @OnClick({R.id.back, R.id.ll_date, R.id.tv_order_info, R.id.tv_summary, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                exitWithConfirm();
                break;
            case R.id.ll_date:
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(mToolBar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        // One date filters a single day and two dates a range. Any other count
                        // only shows a prompt and returns: startDate and endDate stay as they
                        // were, but selectedDates is already cleared. A null result means all
                        // dates, so both bounds are emptied and loadOrders drops them.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvDate.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvDate.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            startDate = "";
                            endDate = "";
                            tvDate.setText("全部");
                        }
                        pageNo = 1;
                        loadOrders(pageNo);
                    }

                    @Override
                    public void onCleared() {
                        // Swaps DatePopup for DateFilterPopup on the UI thread. The chosen list
                        // replaces selectedDates and goes through applyDateRange.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, selectedDates);
                            dateFilterPopup.showAsDropDown(mToolBar);
                            dateFilterPopup.setOnResultListener(list -> {
                                selectedDates = list;
                                applyDateRange(list);
                            });
                        });
                    }
                });
                break;
            case R.id.tv_order_info:
                startPage(new Intent(this, ElectronicOrderInfoActivity.class)
                        .putExtra("collectType", 2));
                break;
            case R.id.tv_filter:
                // Ids 1 to 4 label paid, awaiting-payment, revoked-and-refunded and unpaid-revoked
                // documents. The popup also gets the current payType, printStatus and singleType,
                // so it opens on the active filter.
                List<FilterEntity> items = new ArrayList<>();
                items.add(new FilterEntity(1, "已收款"));
                items.add(new FilterEntity(2, "待收款"));
                items.add(new FilterEntity(3, "撤销已退款"));
                items.add(new FilterEntity(4, "未收款撤销"));

                FilterPopup3 filterPopup = new FilterPopup3(this, "单据类型", items, payType, printStatus, singleType);
                filterPopup.showAtGravity(rootView, Gravity.END);
                filterPopup.setOnItemSelectListener(this::onFilterChanged);
                break;
            case R.id.tv_summary:
                startPage(new Intent(this, ElectronicSummaryActivity.class).putExtra("type", 1));
                break;
        }
    }

    /**
     * Same rules as the DatePopup path, but with no prompt. Two dates A and B give startDate A,
     * endDate B and the label "A 至 B". One date A sets both bounds to A. An empty list shows 全部
     * and clears both bounds. Every case reloads from page 1.
     */
    private void applyDateRange(List<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        if (list.size() == 2) {
            for (int i = 0; i < list.size(); i++) {
                if (i != 0)
                    stringBuilder.append(" 至 ");
                stringBuilder.append(list.get(i));

                if (i == 0) {
                    startDate = list.get(0);
                } else {
                    endDate = list.get(1);
                }
            }
        } else if (list.size() == 1) {
            stringBuilder.append(list.get(0));
            startDate = list.get(0);
            endDate = list.get(0);
        } else {
            stringBuilder.append("全部");
            startDate = "";
            endDate = "";
        }

        pageNo = 1;
        loadOrders(pageNo);
        tvDate.setText(stringBuilder.toString());
    }

    /**
     * Re-queries the list endpoint with id and takes the first returned row as the fresh copy of
     * the row at position; if nothing comes back, the old row stays. Type 0 then always opens the
     * approver picker. Type 1 opens it only while that row's payStatus is 0, and any other type
     * stops after the refresh.
     */
    private void refreshOrderItem(int orderId, int type, int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", orderId);

        params.put("electronicOrder", 1);

        Map<String, Object> maps = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new OrderApiImpl().getElectronicCompletedList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> refreshLayout.finishRefresh())
                .subscribe(new ResponseObserver<ApiResponse<ElectronicCompletedListEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ElectronicCompletedListEntity> response) {
                        if (response.getCode() == 200) {
                            if (response.getData().getList().size() > 0) {
                                orderList.set(position, response.getData().getList().get(0));
                                adapter.notifyItemChanged(position);
                            }

                            if (type == 0)
                                loadApprovers(orderId, type);
                            else if (type == 1) {
                                if (orderList.get(position).getPayStatus() == 0) {
                                    loadApprovers(orderId, type);
                                }
                            }
                        } else {
                            refreshLayout.finishRefresh(false);
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 from the request-code-1 screen triggers a refresh. autoRefresh plays
        // the pull animation and fires onRefresh, which reloads page 1.
        if (requestCode == 1 && resultCode == 1) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }
}
