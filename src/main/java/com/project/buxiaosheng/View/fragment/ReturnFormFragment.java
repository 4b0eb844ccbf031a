/*
 * Shows a paged, date-filterable list of customer return orders for one approval status and lets
 * the user approve, reject or open each one. initViews picks the row layout from the type argument
 * and wires the adapter callbacks, load-more, pull-to-refresh and the date picker. loadData, each
 * refresh and each load-more all go through loadRefundList, which sends pageNo, the type as status
 * and the optional date range. The date popups write startDate, endDate and selectedDates, then
 * call autoRefresh so the list restarts at page one. Approve and reject requests show progress
 * while they run, and on success they post an "update_approval" event, which this fragment also
 * listens for so it can reload.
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
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.RefundyListEntity;
import com.project.buxiaosheng.View.activity.finance.FinanceReturnOrderDetailActivity;
import com.project.buxiaosheng.View.adapter.ReturnFormAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Holds the list state shared by paging, date filtering and the approval actions; refundList is
 * the same list handed to the adapter, so it is changed in place and the adapter is then notified.
 */
public class ReturnFormFragment extends BaseFragment {
    @BindView(R.id.rvApproval)
    RecyclerView rvApproval;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.tvTime)
    TextView tvTime;

    private ReturnFormAdapter adapter;

    /**
     * Backing list given to the adapter; it is cleared only when page 1 arrives, so load-more
     * pages append to it.
     */
    private List<RefundyListEntity> refundList = new ArrayList<>();

    /**
     * 1-based page index sent as pageNo; it is raised before a load-more request and lowered again
     * if that request fails, so a retry asks for the same page.
     */
    private int pageNo = 1;

    /**
     * Range bounds as strings from the date popups; an empty or null value leaves that bound out
     * of the request, so both empty means no date filter.
     */
    private String startDate;
    private String endDate;

    /**
     * Dates last chosen, passed back into the popups so they open with the current choice; one
     * entry means a single day, two mean a start and an end.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Approval status from the arguments: 0 uses the pending row layout and any other value the
     * result layout; the value is also sent as the status filter.
     */
    private int type = 0;

    /**
     * Use this instead of the constructor: initViews reads "type" from the arguments, which would
     * be null if the fragment were created without them.
     */
    public static ReturnFormFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        ReturnFormFragment fragment = new ReturnFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        type = getArguments().getInt("type");
        rvApproval.setLayoutManager(new LinearLayoutManager(baseActivity));
        if (type == 0) {
            adapter = new ReturnFormAdapter(R.layout.item_return_order_form, refundList, type);
        } else {
            adapter = new ReturnFormAdapter(R.layout.item_return_order_form_result, refundList, type);
        }
        // The reject button on a row passes the approval id and order id to a confirmation dialog;
        // no request is sent until the user confirms.
        adapter.setOnBtnClickListener((approvalId, refundyId) -> {
            showRejectDialog(approvalId, refundyId);
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            onItemClick(adapter1, view, position);
        });
        // The approve/reject status buttons pass verifyType, which picks the dialog text and the
        // toast shown afterwards.
        adapter.setOnApprovedStatusListener((verifyType, refundyOrderId) -> {
            showApprovalDialog(verifyType, refundyOrderId);
        });
        // setEmptyView with a layout id inflates against the bound RecyclerView, so binding comes
        // before the load-more listener and the empty view.
        adapter.bindToRecyclerView(rvApproval);
        adapter.setOnLoadMoreListener(this::loadMore, rvApproval);
        adapter.setEmptyView(R.layout.layout_empty_view);
        // Pull-to-refresh, and every autoRefresh call in this fragment, go through refreshList,
        // which resets to page 1.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshList(refreshLayout));
        llTime.setOnClickListener(this::showDatePicker);
    }

    /**
     * position indexes refundList directly, which matches the adapter rows because the adapter was
     * built on that list; the order id goes out under the extra key "refundId".
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(baseActivity, FinanceReturnOrderDetailActivity.class);
        intent.putExtra("refundId", refundList.get(position).getRefundyOrderId());
        startPage(intent);
    }

    private void loadMore() {
        pageNo++;
        loadRefundList();
    }

    /**
     * The refresh layout argument is not used here; the refresh is finished in onListResult or
     * onListError.
     */
    private void refreshList(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadRefundList();
    }

    /**
     * Opens the quick date popup seeded with selectedDates; clearing it switches to the range
     * popup, and both paths set startDate and endDate before reloading.
     */
    private void showDatePicker(View view) {
        DatePopup datePopup = new DatePopup(baseActivity, selectedDates);
        datePopup.setOnDateListener(new DatePopup.DateListener() {
            // switches over to the custom date range popup
            @Override
            public void onCleared() {
                baseActivity.runOnUiThread(() -> showDateFilter(datePopup));
            }

            @Override
            public void onDatesSelected(List<String> dates) {
                // Cases: one date gives a single-day range with start equal to end, two give a
                // start and an end, any other count only shows a prompt and leaves startDate and
                // endDate unchanged, and null clears the filter and shows 全部.
                selectedDates.clear();
                if (dates != null) {
                    selectedDates.addAll(dates);
                    if (selectedDates.size() == 1) {
                        startDate = selectedDates.get(0);
                        endDate = selectedDates.get(0);
                        tvTime.setText(selectedDates.get(0));
                        // pageNo is reset here and again in refreshList, which autoRefresh
                        // triggers.
                        pageNo = 1;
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
                    // Empty strings are skipped by loadRefundList, so the next request carries no
                    // date range.
                    startDate = "";
                    endDate = "";
                    tvTime.setText("全部");
                    pageNo = 1;
                    refreshLayout.autoRefresh();
                }
            }

            // Closes the quick popup, opens the range popup on the same anchor and routes its
            // result to applyDates.
            private void showDateFilter(DatePopup datePopup) {
                datePopup.dismiss();
                final DateFilterPopup dateFilterPopup = new DateFilterPopup(baseActivity, selectedDates);
                dateFilterPopup.showAsDropDown(llTime);
                dateFilterPopup.setOnResultListener(dates -> applyDates(dates));
            }

            // Replaces selectedDates with the popup's own list rather than copying into it; any
            // count other than one or two clears the range instead of prompting, e.g. an empty
            // list resets both bounds to empty and reloads everything.
            private void applyDates(List<String> dates) {
                selectedDates = dates;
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
                refreshLayout.autoRefresh();
            }
        });
        datePopup.showAsDropDown(llTime);
    }

    /**
     * Initial load triggered by the base fragment; it uses whatever pageNo and date range are
     * current, which on first show is page 1 with no filter.
     */
    @Override
    protected void loadData() {
        loadRefundList();
    }

    /**
     * 加载退货单审批列表
     */
    private void loadRefundList() {
        final HashMap<String, Object> params = new HashMap<>();
        // The page size is fixed at 15, which onListResult relies on only in that a short or empty
        // page does not end paging by itself.
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);
        // Company id comes from the stored user entity; this assumes getData() holds a
        // UserEntity.
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params.put("status", type);
        if (!TextUtils.isEmpty(startDate)) params.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate)) params.put("endDate", endDate);
        // The request is sent with the map returned by RequestParamsBuilder, not with the raw
        // params.
        final Map<String, Object> signedParams = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        // Kept in compositeDisposable with the fragment's other requests; the call runs on the IO
        // scheduler, and both callbacks run on the main thread, where views are touched.
        compositeDisposable.add(
                new FinanceApi()
                        .listRefundies(signedParams)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                apiResponse -> onListResult(apiResponse),
                                throwable -> onListError(throwable)
                        )
        );
    }

    /**
     * Marks the refresh as failed; for a load-more (pageNo above 1) it rolls pageNo back, e.g. a
     * failed page 3 leaves pageNo at 2, so the next load-more asks for 3 again.
     */
    private void onListError(Throwable throwable) throws Exception {
        if (refreshLayout != null) refreshLayout.finishRefresh(false);
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
        showToastOnUi("获取退货单列表失败");
    }

    private void onListResult(ApiResponse<List<RefundyListEntity>> apiResponse) throws Exception {
        if (apiResponse != null) {
            if (apiResponse.getCode() == 200) {
                // Page 1 replaces the list, as after a refresh or a date change; later pages
                // append.
                if (pageNo == 1 && refundList.size() > 0) refundList.clear();
                refundList.addAll(apiResponse.getData());
                adapter.notifyDataSetChanged();

                // Only an empty page ends load-more, so when the last page holds exactly 15 rows,
                // one more empty request is made before the end footer shows.
                if (apiResponse.getData().size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }

                // refreshLayout is null-checked because unbind nulls it, and a callback can arrive
                // after that.
                if (refreshLayout != null) refreshLayout.finishRefresh();
            } else {
                if (refreshLayout != null) refreshLayout.finishRefresh(false);
                showToastOnUi(apiResponse.getMessage());
            }
        } else {
            if (refreshLayout != null) refreshLayout.finishRefresh(false);
            showToastOnUi("获取退货单列表失败");
        }
    }

    /**
     * verifyType 0 asks whether to reject and any other value whether to agree; the same value is
     * sent to the server and decides the success toast.
     */
    private void showApprovalDialog(int verifyType, int refundyOrderId) {
        ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
        confirmDialog.setCancelListener(confirmDialog::dismiss);
        if (verifyType == 0) {
            confirmDialog.setTitleText("是否拒绝客户退单审批？");
        } else {
            confirmDialog.setTitleText("是否同意客户退单审批？");
        }
        confirmDialog.setConfirmListener(() -> approveRefund(verifyType, refundyOrderId));
        confirmDialog.show();
    }

    private void approveRefund(int verifyType, int refundyOrderId) {
        verifyRefund(verifyType, refundyOrderId);
    }

    /**
     * Sends the verify request through OrderApiImpl with the order id and verifyType; progress
     * shows on subscribe and is hidden on completion or in onApproveError.
     */
    private void verifyRefund(int verifyType, int refundyOrderId) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("refundyOrderId", refundyOrderId);
        params.put("verifyType", verifyType);
        final Map<String, Object> signedParams = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        compositeDisposable.add(
                new OrderApiImpl()
                        .verifyReorderRevoke(
                                signedParams
                        )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> showApprovalLoading(disposable))
                        .doOnComplete(() -> hideProgress())
                        .subscribe(
                                apiResponse -> onVerifyResult(verifyType, apiResponse),
                                throwable -> onApproveError(throwable))
        );
    }

    private void showApprovalLoading(Disposable disposable) throws Exception {
        showProgress();
    }

    /**
     * On code 200 it shows a toast that matches verifyType (1 agreed, any other value refused) and
     * posts the "update_approval" event; other codes show the server message.
     */
    private void onVerifyResult(int verifyType, ApiResponse apiResponse) throws Exception {
        if (apiResponse.getCode() == 200) {
            if (verifyType == 1) {
                showToastOnUi("已同意客户退货单审批撤销");
            } else {
                showToastOnUi("已拒绝客户退货单审批撤销");
            }
            // ApprovalActivity takes the 3 and reloads the 退货单 tab of both approval lists.
            EventBus.getDefault().post(3, "update_approval");
        } else {
            showToastOnUi(apiResponse.getMessage());
        }
    }

    /**
     * Progress is hidden here because doOnComplete does not run when the stream ends in an error.
     */
    private void onApproveError(Throwable throwable) throws Exception {
        hideProgress();
        showToastOnUi("审批失败");
    }

    /**
     * Reject path for the row button; unlike showApprovalDialog it always asks whether to reject,
     * and it carries the approval id as well as the order id.
     */
    private void showRejectDialog(long approvalId, long refundyOrderId) {
        ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
        confirmDialog.setCancelListener(confirmDialog::dismiss);
        confirmDialog.setConfirmListener(() -> rejectRefund(approvalId, refundyOrderId));
        confirmDialog.setTitleText("是否拒绝客户退单审批？");
        confirmDialog.show();
    }

    private void rejectRefund(long approvalId, long refundyId) {
        requestReject(approvalId, refundyId);
    }

    /**
     * The refuse request carries the approval id, company id and order id, built through
     * RequestParamsBuilder like the list request.
     */
    private void requestReject(long approvalId, long refundyId) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("approvalId", approvalId);
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params.put("refundyId", refundyId);
        final Map<String, Object> signedParams = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        compositeDisposable.add(new FinanceApi()
                .refuseCustomerRefund(signedParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showRejectLoading(disposable))
                .doOnComplete(() -> hideProgress())
                .subscribe(
                        apiResponse -> onRejectResult(apiResponse),
                        throwable -> onRejectError(throwable)
                )
        );
    }

    private void showRejectLoading(Disposable disposable) throws Exception {
        showProgress();
    }

    /**
     * Success posts the same "update_approval" event as an approval, so both paths end in the same
     * reload.
     */
    private void onRejectResult(ApiResponse apiResponse) throws Exception {
        if (apiResponse != null) {
            if (apiResponse.getCode() == 200) {
                showToastOnUi("已拒绝客户退货单审批");
                EventBus.getDefault().post(3, "update_approval");
            } else {
                showToastOnUi(apiResponse.getMessage());
            }
        } else {
            showToastOnUi("审批客户退货单失败");
        }
    }

    /**
     * Hides progress because doOnComplete is skipped on error, then shows a generic failure toast.
     */
    private void onRejectError(Throwable throwable) throws Exception {
        hideProgress();
        showToastOnUi("审批客户退货单失败");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_return_form;
    }

    /**
     * Runs for events tagged "update_approval"; autoRefresh goes through refreshList, so the list
     * reloads from page 1 with the current date range.
     */
    @Subscriber(tag = "update_approval")
    public void update(String message) {
        refreshLayout.autoRefresh();
    }
}
