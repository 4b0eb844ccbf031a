/*
 * Shows a paged list of expense-reimbursement approvals for the status given at creation, and lets
 * the user approve or reject pending ones. That status decides in initViews which row layout and
 * click handlers the adapter gets, and whether payment types are fetched. All list loading goes
 * through loadApprovalList. Pull-to-refresh, both date filters and refreshList run it from page 1,
 * while load-more raises pageNo first and steps it back if the request fails. Approve and reject
 * results are posted on the event bus under the "update_approval" tag; they do not reload this
 * list directly.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.ApprovalExpendListEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.ExpendDetailActivity;
import com.project.buxiaosheng.View.adapter.ReimbursementAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ReimbursementFragment extends BaseFragment {
    @BindView(R.id.rvApproval)
    RecyclerView rvApproval;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.tvTime)
    TextView tvTime;

    /**
     * Backing rows for the adapter. This list is changed in place, by clear and addAll, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<ApprovalExpendListEntity> approvalList = new ArrayList<>();
    private ReimbursementAdapter adapter;
    /**
     * Read from the arguments in initViews. 0 selects the pending layout with approve and reject
     * buttons, and any other value selects the completed layout. It is also sent as the list
     * filter.
     */
    private int status = 0;
    /**
     * Page index sent with each list request, starting at 1. Page 1 replaces the rows and higher
     * pages append to them.
     */
    private int pageNo = 1;
    /**
     * Payment methods offered when approving. Only loadPayTypes fills this list, and it is only
     * called when status is 0.
     */
    private List<OptionItem> payTypes = new ArrayList<>();
    /**
     * Current date choice, holding one date for a single day or two for a range. The same list is
     * handed to both date popups.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Filter bounds for the list request. When either one is null or empty, its key is left out of
     * the request.
     */
    private String startDate;
    private String endDate;
    private WeakReference<ReimbursementFragment> weakSelf = new WeakReference<>(this);

    /**
     * Stores status under the key "status" so that initViews can read it back.
     */
    public static ReimbursementFragment newInstance(int status) {

        Bundle args = new Bundle();
        ReimbursementFragment fragment = new ReimbursementFragment();
        args.putInt("status",status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reimbursement;
    }

    @Override
    protected void initViews() {
        // Relies on the arguments set by newInstance.
        status = getArguments().getInt("status");
        rvApproval.setLayoutManager(new LinearLayoutManager(baseActivity));
        if (status == 0) {
            adapter = new ReimbursementAdapter(R.layout.item_approval, approvalList, status);
            adapter.setOnBtnClick(new ReimbursementAdapter.ApprovalClickListener() {
                @Override
                public void onReject(int position, int id) {
                    reject(position, id);
                }

                @Override
                public void onAgree(int position, int approvalId, int expendId) {
                    // Expense status 1 is handled as a cancellation, which is confirmed in a
                    // dialog and approved with bankId 0. Any other status needs a payment method,
                    // and the chosen option's value is sent as bankId.
                    if (approvalList.get(position).getExpendStatus() != 1) {
                        // 选付款方式
                        OptionListDialog optionListDialog = new OptionListDialog(baseActivity, payTypes);
                        optionListDialog.buildAndShow();
                        // A null option means the dialog closed without a choice, so no request is
                        // sent.
                        optionListDialog.setOnOptionSelectedListener(option -> {
                            if (option != null) {
                                approve(approvalId, expendId, option.getValue());
                            }
                        });
                    } else {
                        // 弹出 确认框
                        ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                        confirmDialog.setTitleText("是否同意撤销报销单审批?");
                        confirmDialog.setConfirmListener(() -> {
                            approve(approvalId, expendId, 0);
                        });
                        confirmDialog.setCancelListener(confirmDialog::dismiss);
                        confirmDialog.show();
                    }
                }
            });
        } else {
            adapter = new ReimbursementAdapter(R.layout.item_approval_complete, approvalList, status);
        }
        // Row taps open the detail screen on both the pending and the completed layout.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            openExpendDetail(adapter, view, position);
        });
        adapter.bindToRecyclerView(rvApproval);
        // Reaching the end of the list advances the page through loadNextPage.
        adapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, rvApproval);
        adapter.setEmptyView(R.layout.view_empty);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        // Payment types are only needed by the approve flow, which exists only on the pending
        // layout.
        if (status == 0) {
            loadPayTypes();
        }
        llTime.setOnClickListener(v -> showDatePicker(v));
    }

    @Override
    protected void loadData() {
        loadApprovalList();
    }

    /**
     * Builds the query from pageNo, status and the optional date bounds, with pages of 15, and
     * feeds the result into approvalList. Example: on page 3 a failed request sets pageNo back to
     * 2, so the next load-more asks for page 3 again.
     */
    private void loadApprovalList() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);
        params.put("status", status);
        // The date-clearing paths set these bounds to the empty string. That makes the keys drop
        // out of the request instead of being sent blank.
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        // The map returned by RequestParamsBuilder replaces the local one, and that returned map
        // is what gets sent.
        params = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        FinanceApi financeApi = new FinanceApi();
        financeApi.listApprovalExpends(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ApprovalExpendListEntity>>>(baseActivity) {
                    // The body is empty and super is not called, so the parent subscriber's
                    // subscribe handling does not run for this request.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<ApprovalExpendListEntity>> listApiResponse) {
                        super.onNext(listApiResponse);
                        // A response with data and code 200 counts as success. Any other code
                        // shows the server's message, and a null response or null data shows a
                        // generic failure toast.
                        if (listApiResponse != null && listApiResponse.getData() != null) {
                            if (listApiResponse.getCode() == 200) {
                                // On page 1 the old rows are cleared first, so a refresh or a new
                                // filter never stacks on top of earlier results.
                                if (pageNo == 1 && approvalList.size() > 0) {
                                    approvalList.clear();
                                }
                                approvalList.addAll(listApiResponse.getData());
                                adapter.notifyDataSetChanged();
                                // Only an empty page ends load-more. A short page, such as 7 of
                                // 15, leaves load-more enabled, so one more request, which returns
                                // empty, is needed to end the list.
                                if (listApiResponse.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                // The refresh layout is finished on every outcome, with failure
                                // marked by false, so its spinner always stops.
                                if (refreshLayout != null) {
                                    weakSelf.get().refreshLayout.finishRefresh();
                                }
                            } else {
                                if (refreshLayout != null) {
                                    weakSelf.get().refreshLayout.finishRefresh(false);
                                }
                                // Only load-more requests, where pageNo is above 1, roll the page
                                // back. This keeps pageNo on the last page that actually loaded.
                                if (pageNo > 1) {
                                    pageNo--;
                                    adapter.loadMoreFail();
                                }
                                showToastOnUi(listApiResponse.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) {
                                weakSelf.get().refreshLayout.finishRefresh(false);
                            }
                            if (pageNo > 1) {
                                pageNo--;
                                adapter.loadMoreFail();
                            }
                            showToastOnUi("获取报销单列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) {
                            weakSelf.get().refreshLayout.finishRefresh(false);
                        }
                        if (pageNo > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                        showToastOnUi("获取报销单列表失败");
                    }
                });
    }

    /**
     * Fetches the company's payment methods and turns each one into an option. The option's label
     * is the method's name and its value is the id, which approve later sends as bankId.
     */
    private void loadPayTypes() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        BankApi bankApi = new BankApi();
        bankApi.getPayList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<PayListEntity>>>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse<List<PayListEntity>> listApiResponse) {
                        // The fragment's own progress indicator is hidden before the subscriber's
                        // handling runs.
                        ReimbursementFragment.this.hideProgress();
                        super.onNext(listApiResponse);
                        if (listApiResponse != null && listApiResponse.getData() != null) {
                            // Each call appends, so calling this twice would duplicate options.
                            for (int i = 0; i < listApiResponse.getData().size(); i++) {
                                payTypes.add(new OptionItem(listApiResponse.getData().get(i).getName(), listApiResponse.getData().get(i).getId()));
                            }
                        } else {
                            showToastOnUi("获取付款方式失败");
                        }
                    }
                });
    }

    /**
     * 打开报销单详情
     */
    private void openExpendDetail(BaseQuickAdapter adapter, View view, int position) {
        // Uses position as a direct index into approvalList. The expense id is passed as "id" and
        // the approval record id as "approvalId".
        Intent intent = new Intent(baseActivity, ExpendDetailActivity.class);
        intent.putExtra("id", approvalList.get(position).getExpendId());
        intent.putExtra("approvalId", approvalList.get(position).getId());
        // showBtn is set to true on both layouts.
        intent.putExtra("showBtn", true);
        startPage(intent);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // The page is advanced before the request is made, and loadApprovalList steps it back if
        // the request fails.
        pageNo++;
        loadApprovalList();
    }

    /**
     * 下拉刷新接口的调用
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the response replace the current rows.
        pageNo = 1;
        loadApprovalList();
    }

    /**
     * 时间选择
     */
    private void showDatePicker(View view) {
        // Handles the quick date popup. One result filters a single day, two results filter a
        // start-to-end range, and null clears the filter and shows "全部" (all). With any other
        // count, selectedDates has already been cleared, but only a prompt is shown and the old
        // bounds stay as they were.
        DatePopup datePopup = new DatePopup(baseActivity, selectedDates);
        // 日期筛选面板
        datePopup.setOnDateListener(new DatePopup.DateListener() {
            @Override
            public void onDatesSelected(List<String> results) {
                selectedDates.clear();
                if (results != null) {
                    selectedDates.addAll(results);
                    if (selectedDates.size() == 1) {
                        startDate = selectedDates.get(0);
                        endDate = selectedDates.get(0);
                        tvTime.setText(selectedDates.get(0));
                        pageNo = 1;
                        // autoRefresh fires the refresh listener, which runs onRefresh and reloads
                        // from page 1.
                        refreshLayout.autoRefresh();
                    } else if (selectedDates.size() == 2) {
                        startDate = selectedDates.get(0);
                        endDate = selectedDates.get(1);
                        tvTime.setText(String.format("%s 至 %s", selectedDates.get(0), selectedDates.get(1)));
                        pageNo = 1;
                        refreshLayout.autoRefresh();
                    } else {
                        showToastOnUi("请选择时间");
                    }
                } else {
                    startDate = "";
                    endDate = "";
                    tvTime.setText("全部");
                    pageNo = 1;
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onCleared() {
                // Clearing switches over to the custom range popup, and that switch is run on the
                // UI thread.
                baseActivity.runOnUiThread(() -> openFilterPopup(datePopup));
            }
        });
        datePopup.showAsDropDown(llTime);
    }

    // 筛选面板选择 自定义
    private void openFilterPopup(DatePopup datePopup) {
        datePopup.dismiss();
        // 列表筛选
        DateFilterPopup filterPopup = new DateFilterPopup(baseActivity, selectedDates);
        filterPopup.showAsDropDown(llTime);
        filterPopup.setOnResultListener(this::updateSelection);
    }
    // 更新选中动作
    private void updateSelection(List<String> list) {
        selectedDates = list;
        tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
        if (selectedDates.size() == 1) {
            startDate = selectedDates.get(0);
            endDate = startDate;
        } else if (selectedDates.size() == 2) {
            startDate = selectedDates.get(0);
            endDate = selectedDates.get(1);
        } else {
            startDate = "";
            endDate = "";
        }
        // pageNo is not reset here, because autoRefresh goes through onRefresh, which sets it to
        // 1.
        refreshLayout.autoRefresh();
    }

    /**
     * 通过报销单
     */
    private void approve(int approvalId, int expendId, int bankId) {
        Map<String, Object> params = new HashMap<>();
        params.put("approvalId", approvalId);
        params.put("expendId", expendId);
        params.put("bankId", bankId);
        params = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        FinanceApi financeApi = new FinanceApi();
        financeApi.agreeExpend(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        ReimbursementFragment.this.hideProgress();
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            if (apiResponse.getCode() == 200) {
                                showToastOnUi("已审核");
                                // Posts the value 2 under the tag "update_approval", and
                                // org.simple.eventbus delivers it to subscribers registered for
                                // that tag.
                                EventBus.getDefault().post(2,"update_approval");
                            } else {
                                showToastOnUi(apiResponse.getMessage());
                            }
                        } else {
                            showToastOnUi("更新审批状态失败");
                        }
                    }
                });
    }

    /**
     * 拒绝报销单
     */
    private void reject(int approvalId, int expendId) {
        Map<String, Object> params = new HashMap<>();
        params.put("approvalId", approvalId);
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params.put("expendId", expendId);
        params = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        FinanceApi financeApi = new FinanceApi();
        financeApi.refuseExpend(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        ReimbursementFragment.this.hideProgress();
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            if (apiResponse.getCode() == 200) {
                                showToastOnUi("已拒绝");
                                EventBus.getDefault().post(2,"update_approval");
                            } else {
                                showToastOnUi(apiResponse.getMessage());
                            }
                        } else {
                            showToastOnUi("更新审批状态失败");
                        }
                    }
                });
    }

    /**
     * Public way to reload this list. It shows the pull-down refresh and reloads from page 1
     * through onRefresh, so it needs the views to be bound.
     */
    public void refreshList() {
        weakSelf.get().refreshLayout.autoRefresh();
    }
}
