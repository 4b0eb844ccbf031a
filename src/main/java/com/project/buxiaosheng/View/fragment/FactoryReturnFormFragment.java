/*
 * Shows a paged list of factory return orders for one approval status, with a date filter, and
 * lets the user reject an approval or agree to or refuse a revocation from status-0 rows. Paging
 * state lives in pageNo, startDate and endDate. Every filter change resets pageNo to 1 and calls
 * refreshLayout.autoRefresh(), whose listener reloads page 1, while the adapter's load-more
 * listener asks for the next page. Replies are handled on the main thread and appended to dataList
 * before the adapter is notified. Approval and revocation requests show a progress indicator,
 * report the outcome by toast, and on success post an "update_approval" event.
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
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.ApprovalFactoryReturnEntity;
import com.project.buxiaosheng.View.activity.warehouse.FactoryChargeBackDetailActivity;
import com.project.buxiaosheng.View.adapter.ApprovalFactoryReturnAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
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
 * 工厂退货单
 */
public class FactoryReturnFormFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * This is the 1-based number of the last requested page; load-more moves it forward before the
     * request and failures move it back.
     */
    private int pageNo = 1;
    private ApprovalFactoryReturnAdapter adapter;
    /**
     * Approval status from the fragment arguments; it picks the row layout, is sent as the list's
     * status filter, and only 0 wires up the action buttons.
     */
    private int status;
    /**
     * Null or empty means no bound; loadRefundList then leaves the key out of the request.
     */
    private String startDate;
    private String endDate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_approval;
    }

    @Override
    protected void initViews() {
        // A missing "status" key yields 0, the status that gets the action buttons.
        status = getArguments().getInt("status", 0);
        rvList.setLayoutManager(new LinearLayoutManager(baseActivity));
        // Only status 0 gets the reject and revoke callbacks; other statuses use a layout without
        // them, and tapping a row only opens its details.
        if (status == 0) {
            adapter = new ApprovalFactoryReturnAdapter(R.layout.item_approval_factory_return, dataList, status);
            adapter.setOnBtnClickListener((approvalId, refundyId) -> showRejectDialog(approvalId, refundyId));
            adapter.setOnApprovalListener((type, id) -> showRevokeConfirm(type, id));
        } else {
            adapter = new ApprovalFactoryReturnAdapter(R.layout.item_approval_factory_return_noright, dataList, status);
        }
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        // setEmptyView with a layout id inflates against the bound RecyclerView, so
        // bindToRecyclerView has to come first.
        adapter.bindToRecyclerView(rvList);
        adapter.setOnLoadMoreListener(() -> onLoadMore(), rvList);
        adapter.setEmptyView(R.layout.empty_view);
        // Pull-to-refresh resets paging; refreshLayout.autoRefresh() elsewhere triggers this same path
        // programmatically.
        refreshLayout.setOnRefreshListener(refresh -> onRefresh(refresh));

        llTime.setOnClickListener(v -> showDateFilter(v));
    }

    /**
     * Holds the dates chosen in either popup; both popups are built with it so they reopen showing
     * the current choice.
     */
    private List<String> selectedDates = new ArrayList<>();

    private void showDateFilter(View v) {
        DatePopup datePopup = new DatePopup(baseActivity, selectedDates);
        datePopup.setOnDateListener(new DatePopup.DateListener() {
            @Override
            public void onDatesSelected(List<String> dates) {
                // The old selection is cleared before the count is checked, so a pick of zero or
                // three dates empties it, yet keeps the previous startDate and endDate and does
                // not reload.
                selectedDates.clear();
                if (null != dates) {
                    selectedDates.addAll(dates);
                    // One date bounds both ends: picking d sends startDate=d and endDate=d, which
                    // is a single day.
                    if (selectedDates.size() == 1) {
                        startDate = selectedDates.get(0);
                        endDate = selectedDates.get(0);
                        tvTime.setText(selectedDates.get(0));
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
                    // A null result means no filter: both bounds become empty, so loadRefundList
                    // omits them, and the label reads 全部.
                    startDate = "";
                    endDate = "";
                    tvTime.setText("全部");
                    pageNo = 1;
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onCleared() {
                // Switches from the quick popup to the full date panel, going through
                // runOnUiThread so the dismiss and the new popup happen on the UI thread whatever
                // thread calls onCleared.
                baseActivity.runOnUiThread(() -> openDateFilter(datePopup));
            }
        });
        datePopup.showAsDropDown(llTime);
    }

    private void openDateFilter(DatePopup pop) {
        pop.dismiss();
        DateFilterPopup dateFilterPopup = new DateFilterPopup(baseActivity, selectedDates);
        dateFilterPopup.showAsDropDown(llTime);
        dateFilterPopup.setOnResultListener(dates -> onPanelResult(dates));
    }

    private void onPanelResult(List<String> dates) {
        // The panel's list replaces selectedDates outright rather than being copied into it.
        // Unlike onDatesSelected, every outcome reloads, and any count other than one or two means
        // no date bounds.
        this.selectedDates = dates;
        tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
        if (selectedDates.size() == 1) {
            startDate = selectedDates.get(0);
            endDate = selectedDates.get(0);
        } else if (selectedDates.size() == 2) {
            startDate = selectedDates.get(0);
            endDate = selectedDates.get(1);
        } else {
            startDate = "";
            endDate = "";
        }
        refreshLayout.autoRefresh();
    }

    private void onRefresh(RefreshLayout refresh) {
        pageNo = 1;
        loadRefundList();
    }

    private void onLoadMore() {
        // Incremented before the request; a failed load-more rolls it back, so the next attempt
        // asks for the same page again.
        pageNo++;
        loadRefundList();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(baseActivity, FactoryChargeBackDetailActivity.class);
        // position indexes dataList directly, the list the adapter was built with.
        intent.putExtra("orderNo", dataList.get(position).getOrderNo());
        startPage(intent);
    }

    /**
     * Here status is the dialog's choice, not the field: 0 asks to refuse the revocation and any
     * other value asks to agree, and it is sent unchanged as verifyType.
     */
    private void showRevokeConfirm(int status, int orderId) {
        ConfirmDialog dialog = new ConfirmDialog(baseActivity);
        dialog.setCancelListener(() -> dialog.dismiss());
        dialog.setConfirmListener(() -> revokeRefund(status, orderId));
        if (status == 0) {
            dialog.setTitleText("是否拒绝厂商退货单撤销？");
        } else {
            dialog.setTitleText("是否同意厂商退货单撤销？");
        }
        dialog.show();
    }

    private void showRejectDialog(long approvalId, long refundyId) {
        ConfirmDialog dialog = new ConfirmDialog(baseActivity);
        dialog.setCancelListener(() -> dialog.dismiss());
        dialog.setConfirmListener(() -> rejectApproval(approvalId, refundyId));
        dialog.setTitleText("是否拒绝厂商退货单审批？");
        dialog.show();
    }

    private void rejectApproval(long approvalId, long refundyId) {
        sendApproval(approvalId, refundyId);
    }

    private void revokeRefund(int status, int orderId) {
        revokeApproval(status, orderId);
    }

    /**
     * companyId comes from the stored user info, and the map goes through RequestParamsBuilder
     * before being sent.
     */
    private void sendApproval(long approvalId, long refundyId) {
        Map<String, Object> params = new HashMap<>();
        params.put("approvalId", approvalId);
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params.put("refundyId", refundyId);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        // The progress indicator is hidden on completion and on error.
        compositeDisposable.add(new FinanceApi().refuseFactoryRefund(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onApprovalStart(disposable))
                .doOnComplete(() -> hideProgress())
                .subscribe(response -> handleApprovalResult(response), throwable -> onApprovalError(throwable)));
    }

    private void onApprovalStart(Disposable disposable) throws Exception {
        showProgress();
    }

    private void handleApprovalResult(ApiResponse response) throws Exception {
        if (response.getCode() == 200) {
            showToastOnUi("厂商退货单审批已拒绝");
            // The value 6 is posted with the tag "update_approval", the same tag that update
            // subscribes to.
            EventBus.getDefault().post(Integer.valueOf(6), "update_approval");
        } else {
            showToastOnUi(response.getMessage());
        }
    }

    private void onApprovalError(Throwable throwable) throws Exception {
        hideProgress();
        showToastOnUi("审批厂商退货单失败");
    }

    private void revokeApproval(int status, int orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("refundyOrderId", orderId);
        params.put("verifyType", status);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        compositeDisposable.add(new WarehouseRepository().verifyReorderRevoke(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onrevokeAppStart(disposable))
                .doOnComplete(() -> hideProgress())
                .subscribe(response -> handlerevokeResult(status, response), throwable -> onrevokeError(throwable)));
    }

    private void onrevokeAppStart(Disposable disposable) throws Exception {
        showProgress();
    }

    /**
     * The toast follows status: 1 means agreed and anything else refused, matching the dialog that
     * passed the value in.
     */
    private void handlerevokeResult(int status, ApiResponse response) throws Exception {
        if (response.getCode() == 200) {
            if (status == 1) {
                showToastOnUi("已同意厂商退单撤销");
            } else {
                showToastOnUi("已拒绝厂商退单撤销");
            }
            EventBus.getDefault().post(Integer.valueOf(6), "update_approval");
        } else {
            showToastOnUi(response.getMessage());
        }
    }

    private void onrevokeError(Throwable throwable) throws Exception {
        hideProgress();
        showToastOnUi("厂商退单撤销审批失败");
    }

    @Subscriber(tag = "update_approval")
    public void update(String tag) {
        pageNo = 1;
        refreshLayout.autoRefresh();
    }

    private List<ApprovalFactoryReturnEntity> dataList = new ArrayList<>();

    @Override
    protected void loadData() {
        loadRefundList();
    }

    /**
     * Each request asks for 15 rows of the current status with an empty search name; date bounds
     * are added only when non-empty.
     */
    private void loadRefundList() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        paramMap.put("pageNo", pageNo);
        paramMap.put("pageSize", 15);
        paramMap.put("status", status);
        paramMap.put("searchName", "");
        if (!TextUtils.isEmpty(startDate)) {
            paramMap.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            paramMap.put("endDate", endDate);
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, paramMap);
        compositeDisposable.add(new FinanceApi().listFactoryReturns(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onRefundListLoaded(response), throwable -> onRefundListError(throwable)));
    }

    private void onRefundListLoaded(ApiResponse<List<ApprovalFactoryReturnEntity>> response) throws Exception {
        if (response.getCode() == 200) {
            // Only page 1 clears the list, so load-more pages append while a refresh replaces.
            if (pageNo == 1) {
                if (dataList.size() > 0) {
                    dataList.clear();
                }
            }
            dataList.addAll(response.getData());
            adapter.notifyDataSetChanged();
            // Any non-empty page, even a short one, keeps load-more open, and only an empty page
            // ends it. With 20 rows, page 1 brings 15, page 2 brings 5, and page 3 brings 0 and
            // calls loadMoreEnd.
            if (response.getData().size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }

            // Refresh is closed on a 200 code, a business failure and a network error alike.
            refreshLayout.finishRefresh();
        } else {
            // Only a failed load-more rolls the page back and flags the adapter; a failed page-1
            // load keeps pageNo at 1 and leaves dataList as it was.
            if (pageNo > 1) {
                pageNo--;
                adapter.loadMoreFail();
            }
            refreshLayout.finishRefresh(false);
            showToastOnUi(response.getMessage());
        }
    }

    private void onRefundListError(Throwable throwable) throws Exception {
        // This is the same rollback as the business-failure branch, but it shows a fixed message
        // instead of the server's.
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
        refreshLayout.finishRefresh(false);
        showToastOnUi("获取厂商退货单列表失败");
    }

    /**
     * Creates the fragment with status stored under the "status" key that initViews reads.
     */
    public static FactoryReturnFormFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        FactoryReturnFormFragment fragment = new FactoryReturnFormFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
