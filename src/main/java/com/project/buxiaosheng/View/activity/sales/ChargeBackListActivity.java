/*
 * Shows a paged list of customer refund (charge-back) orders, filtered by customer name, date
 * range, print status and, for most role types, the user's shop. Every filter change resets pageNo
 * to 1 and calls loadRefundList. That method builds the query from the filter fields, then either
 * replaces or extends needList, the list the adapter draws from. Cancelling a refund is a chain of
 * steps: a confirm dialog, then selectApprover loads approvers, then a choice dialog, then
 * cancelRefund submits the request and reloads page one. Role codes passed in the intent set three
 * permission flags, which public getters expose.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.FilterEntity;
import com.project.buxiaosheng.Entity.NeedListEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.View.activity.finance.FinanceReturnOrderDetailActivity;
import com.project.buxiaosheng.View.adapter.ChargeBackListAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.MultiSelectInputDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.FilterPopup7;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargeBackListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.toolBar)
    View mToolBar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shared with the adapter by reference, so it is only changed in place (clear/addAll) and
     * never reassigned, followed by notifyDataSetChanged.
     */
    private final List<NeedListEntity> needList = new ArrayList<>();
    private ChargeBackListAdapter adapter;
    /**
     * Holds the last chosen dates: one entry for a single day, two for a range. It is handed to
     * the date popups so they can show the current choice.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * One-based page index. A load-more raises it before the request, and any failure on a later
     * page lowers it again.
     */
    private int pageNo = 1;
    private DatePopup datePopup;
    /**
     * 0 means no shop filter, and loadRefundList then leaves companyShopId out of the request.
     */
    private int companyShopId = 0;
    /**
     * -1 means no print filter. The filter popup supplies 0 or 1, which is sent as printStatus.
     */
    private int printStatus = -1;
    /**
     * Empty or null values are left out of the request. The date handlers use "" to clear a range.
     */
    private String customerName, startDate, endDate;
    private final List<RoleEntity> roles = new ArrayList<>();
    private boolean customerAllowed = false;
    private boolean priceAllowed = false;
    private boolean cancelAllowed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_back_list;
    }

    @Override
    protected void initData() {
        // Roles arrive as a JSON string extra. They must be parsed before initPermissions runs
        // below and before the item click passes them on to the detail screen.
        roles.addAll(JsonUtils.parseList(getIntent().getStringExtra("roles"), RoleEntity.class));
        tvTitle.setText("客户退单列表");
        tvTime.setText("全部");
        // Only the IME search action starts a search. Returning false lets the editor go on with
        // its own default handling of the action.
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = 1;
                customerName = etSearch.getText().toString();
                loadRefundList();
            }
            return false;
        });
        // For users whose role type is 1 the list is not limited by shop. Every other role type
        // sees only its own shop's refunds.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }
        adapter = new ChargeBackListAdapter(R.layout.adapter_charge_back_list, needList);
        // Binding to rvList must happen before setOnLoadMoreListener is called with the same
        // RecyclerView below.
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.data_empty_layout);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Opens the refund detail screen for the tapped row. The roles are passed on as JSON
            // so that screen gets the same permissions.
            Intent intent = new Intent(this, FinanceReturnOrderDetailActivity.class);
            intent.putExtra("refundId", needList.get(position).getRefundyId());
            intent.putExtra("roles", JsonUtils.toJson(roles));
            startPage(intent);
        });
        // The adapter hands back the refund id, which is cast to int before the approver step.
        // Nothing is sent until the user confirms the dialog.
        adapter.setOnCancelClick(refundId -> {
            ConfirmDialog dialog = new ConfirmDialog(activityContext);
            dialog.setTitleText("是否撤销客户退单？");
            dialog.setConfirmListener(() -> selectApprover((int) refundId));
            dialog.setCancelListener(dialog::dismiss);
            dialog.show();
        });
        // The permission flags are filled in before the first load below, so they are ready when
        // rows are first shown.
        initPermissions();
        // Load-more advances the page before the request. If that request fails, loadRefundList
        // steps the page back so the next scroll asks for the same page again.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadRefundList();
        }, rvList);

        loadRefundList();
        // Pull-to-refresh, and autoRefresh calls from the date popups, always reload from page
        // one.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadRefundList();
        });
    }

    /**
     * Turns role codes into permission flags. Unknown codes are ignored, and a duplicate code just
     * sets the same flag again.
     */
    private void initPermissions() {
        for (int i = 0; i < roles.size(); i++) {
            switch (roles.get(i).getRoleCode()) {
                case "customer":
                    customerAllowed = true;
                    break;
                case "cancel":
                    cancelAllowed = true;
                    break;
                case "price":
                    priceAllowed = true;
                    break;
            }
        }
    }

    /**
     * Builds the query from the current filter fields, adding pageNo and a fixed pageSize of 15,
     * and fetches one page. Page 1 replaces the list and later pages are appended.
     */
    private void loadRefundList() {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(customerName)) {
            params.put("customerName", customerName);
        }
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (companyShopId != 0) {
            params.put("companyShopId", companyShopId);
        }
        if (printStatus != -1) {
            params.put("printStatus", printStatus);
        }
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);

        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        OrderApiImpl orderApi = new OrderApiImpl();
        compositeDisposable.add(orderApi.listRefunds(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> refreshLayout.finishRefresh())
                .doOnError(throwable -> {
                    refreshLayout.finishRefresh();
                    // Only a load-more (page > 1) is rolled back. A failed first page leaves
                    // pageNo at 1.
                    if (pageNo > 1) {
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                })
                .subscribe(new ResponseObserver<ApiResponse<List<NeedListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<NeedListEntity>> response) {
                        if (response.getCode() == 200) {
                            // Page one replaces the list. Without this clear, a refresh would show
                            // the old rows twice.
                            if (pageNo == 1 && needList.size() > 0) {
                                needList.clear();
                            }
                            needList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // A short page means there are no more rows. For example, 15 rows
                            // keeps load-more on, while 7 rows on page 3 ends it, so page 4 is
                            // never asked for.
                            if (response.getData().size() < 15) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }

                        } else {
                            // A non-200 reply is treated like a failed page: the page is rolled
                            // back so the next load-more tries it again.
                            if (pageNo > 1) {
                                pageNo--;
                                adapter.loadMoreFail();
                            }
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    // Loads the approvers so the user can pick one before the cancel request is submitted.
    private void selectApprover(int refundId) {
        // Sends only the base parameters from RequestParamsBuilder, with no extra filters.
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        compositeDisposable.add(new ApproverApi().getApproverList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showWaiting())
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ApproverListEntity>> response) {
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Each approver becomes an option whose label is the member name
                                // and whose value is the approver id. That value is later passed
                                // as approverId.
                                List<OptionItem> items = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    items.add(new OptionItem(response.getData().get(i).getMemberName(),
                                            response.getData().get(i).getId()));
                                }
                                MultiSelectInputDialog approverDialog = new MultiSelectInputDialog(activityContext, items);
                                approverDialog.showDialog();
                                // The chosen approver and the typed remark, together with the
                                // refund id captured from the confirm step, go on to cancelRefund.
                                approverDialog.setOnConfirmListener((item, remark) ->
                                        cancelRefund(refundId, item.getValue(), remark));
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取审批人失败");
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Submits the revoke request for approval. When it succeeds, the list is reloaded from page
     * one so the rows show their new state.
     */
    private void cancelRefund(int refundId, int approverId, String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("refundyOrderId", refundId);
        params.put("approverId", approverId);
        params.put("approvalRemark", remark);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        OrderApiImpl orderApi = new OrderApiImpl();
        compositeDisposable.add(orderApi.submitReturnRevoke(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showWaiting())
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 200) {
                            showToast("已提交客户退单撤销审批");
                            pageNo = 1;
                            loadRefundList();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * One handler serves all three header icons and chooses its action by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_filter:
                // Offers the two print states (0 and 1) and passes the current printStatus so the
                // popup can mark it. Picking one reloads from page one.
                List<FilterEntity> filterList = new ArrayList<>();
                filterList.add(new FilterEntity(0, "未打印"));
                filterList.add(new FilterEntity(1, "已打印"));
                FilterPopup7 filterPopup = new FilterPopup7(ChargeBackListActivity.this, "选择筛选", filterList,printStatus);
                filterPopup.showAtGravity(rootView, Gravity.END);
                filterPopup.setOnItemSelectListener(id -> {
                    printStatus = id;
                    pageNo = 1;
                    loadRefundList();
                });
                break;
            case R.id.iv_search:
                // The search icon opens a date picker, not a text search. It starts from the dates
                // chosen last time.
                datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(mToolBar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> selectedDates) {
                        // Copies the dates into the activity's own list instead of keeping the
                        // popup's list.
                        ChargeBackListActivity.this.selectedDates.clear();
                        if (selectedDates != null) {
                            ChargeBackListActivity.this.selectedDates.addAll(selectedDates);
                            // One date filters a single day (start = end = that date). Two dates
                            // give a range shown as "A 至 B". Any other count shows a prompt and
                            // returns without reloading.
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
                            // A null result clears the range. The empty strings are then left out
                            // of the request.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        // autoRefresh runs the refresh listener set in initData, which resets
                        // pageNo to 1 and reloads.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCleared() {
                        // Replaces the date picker with a DateFilterPopup. This is done on the UI
                        // thread because the popups are view operations.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup filterPopup = new DateFilterPopup(activityContext, selectedDates);
                            filterPopup.showAsDropDown(mToolBar);
                            filterPopup.setOnResultListener(dates -> {
                                // Unlike onDatesSelected, this keeps the popup's own list object
                                // as selectedDates.
                                selectedDates = dates;
                                StringBuilder sb = new StringBuilder();
                                // Two dates are shown as "A - B", with start set from the first
                                // and end from the second. One date sets both ends. No dates
                                // clears both ends.
                                if (dates.size() == 2) {
                                    for (int i = 0; i < dates.size(); i++) {
                                        if (i != 0) {
                                            sb.append(" - ");
                                        }
                                        sb.append(dates.get(i));
                                        if (i == 0) {
                                            startDate = dates.get(0);
                                        } else {
                                            endDate = dates.get(1);
                                        }
                                    }
                                } else if (dates.size() == 1) {
                                    sb.append(dates.get(0));
                                    startDate = dates.get(0);
                                    endDate = dates.get(0);
                                } else {
                                    sb.append("可筛选时间");
                                    startDate = "";
                                    endDate = "";
                                }
                                refreshLayout.autoRefresh();
                                tvTime.setText(sb.toString());
                            });
                        });
                    }
                });
                break;
        }
    }

    /**
     * Reports whether the role list contained the code "customer".
     */
    public boolean isCustomerAllowed() {
        return customerAllowed;
    }

    /**
     * Reports whether the role list contained the code "price".
     */
    public boolean isPriceAllowed() {
        return priceAllowed;
    }

    /**
     * Reports whether the role list contained the code "cancel".
     */
    public boolean isCancelAllowed() {
        return cancelAllowed;
    }
}
