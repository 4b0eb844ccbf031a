/*
 * Shows a paged list of customer payment approvals for one status, optionally filtered by a date
 * range. For status 0, each item also offers agree and reject, each behind a confirm dialog.
 * `newInstance` stores the status and `initViews` wires the adapter, pull-to-refresh, load-more
 * and the date popups. Every load goes through `requestList`, which reads the shared fields
 * `pageNo`, `status`, `startDate` and `endDate`. A refresh starts again at page 1 and replaces the
 * list, load-more moves to the next page and appends, and `onPageFailed` rolls the page back when
 * a later page fails. A successful agree or reject posts an `update_approval` event.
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
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.ApprovalPaymentEntity;
import com.project.buxiaosheng.View.activity.finance.ReceiptOrderDetailActivity;
import com.project.buxiaosheng.View.adapter.ApprovalPaymentAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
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

public class AppraovalPaymentFragment extends BaseFragment {

    @BindView(R.id.rv_approval)
    RecyclerView rvApproval;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter is built on this same list and it is only cleared and refilled in place, so
     * `notifyDataSetChanged` sees the new rows.
     */
    private List<ApprovalPaymentEntity> entities = new ArrayList<>();
    private ApprovalPaymentAdapter adapter;
    /**
     * Read from the arguments in `initViews`; it picks the item layout and is sent as the `status`
     * filter on every list request.
     */
    private int status = 0;
    /**
     * One-based page index; `requestList` sends whatever value it holds at call time.
     */
    private int pageNo = 1;
    /**
     * A null or empty `startDate` or `endDate` means no date filter, because `requestList` adds
     * each one only when non-empty.
     */
    private String startDate;
    private String endDate;
    /**
     * Holds the current selection of zero to two dates and is handed to both popups as their
     * starting state. `openFilterPopup` can replace it with the list that popup returns.
     */
    private List<String> dates = new ArrayList<>();
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Use this factory so `initViews` finds the "status" argument it reads unconditionally.
     */
    public static AppraovalPaymentFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        AppraovalPaymentFragment fragment = new AppraovalPaymentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_appraoval_payment;
    }

    @Override
    protected void initViews() {
        status = getArguments().getInt("status");
        rvApproval.setLayoutManager(new LinearLayoutManager(baseActivity));

        // Only status 0 gets the agree/reject callbacks and the `item_approval_payment` layout;
        // any other status uses the `_done` layout with no button listener.
        if (status == 0) {
            adapter = new ApprovalPaymentAdapter(R.layout.item_approval_payment, entities, status);
            adapter.setOnBtnClick(new ApprovalPaymentAdapter.OnBtnClickListener() {
                @Override
                public void onAgree(long id, long paymentId, long factoryId) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                    confirmDialog.setCancelListener(confirmDialog::dismiss);
                    // The approve request is sent only from the confirm button; cancel just
                    // dismisses the dialog.
                    confirmDialog.setConfirmListener(() -> {
                        approvePayment(id, paymentId, factoryId);
                    });
                    confirmDialog.setTitleText("是否同意客户付款单审批？");
                    confirmDialog.show();

                }

                @Override
                public void onReject(long id, long paymentId, long factoryId) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                    confirmDialog.setCancelListener(confirmDialog::dismiss);
                    confirmDialog.setConfirmListener(() -> {
                        rejectPayment(id, paymentId, factoryId);
                    });
                    confirmDialog.setTitleText("是否拒绝客户付款单审批？");
                    confirmDialog.show();
                }
            });
        } else {
            adapter = new ApprovalPaymentAdapter(R.layout.item_approval_payment_done, entities, status);
        }

        // Every status opens the detail page on an item tap.
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
        adapter.bindToRecyclerView(rvApproval);
        // The adapter calls `onLoadMore` when the list is scrolled to its end; it stops calling
        // once `loadMoreEnd` has been signalled.
        adapter.setOnLoadMoreListener(() -> onLoadMore(), rvApproval);
        adapter.setEmptyView(R.layout.item_empty_list);

        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        llTime.setOnClickListener(v -> showDatePicker(v));

    }

    /**
     * 日期选择
     */
    private void showDatePicker(View view) {

        DatePopup datePopup = new DatePopup(baseActivity, dates);
        datePopup.setOnDateListener(new DatePopup.DateListener() {
            @Override
            public void onDatesSelected(List<String> list) {
                // The old selection is cleared first. A null list means the filter was removed, so
                // both bounds become empty, "全部" is shown and the whole list reloads.
                dates.clear();
                if (null != list) {
                    dates.addAll(list);
                    // One picked day X gives a single-day range: `startDate = endDate = X`. Two
                    // days X and Y become the range X to Y.
                    if (dates.size() == 1) {
                        startDate = dates.get(0);
                        endDate = dates.get(0);
                        tvTime.setText(dates.get(0));
                        // Resetting to page 1 before the refresh makes the result replace the list
                        // instead of appending to it.
                        pageNo = 1;
                        refreshLayout.autoRefresh();
                    } else if (dates.size() == 2) {
                        startDate = dates.get(0);
                        endDate = dates.get(1);
                        tvTime.setText(dates.get(0) + " 至 " + dates.get(1));
                        pageNo = 1;
                        refreshLayout.autoRefresh();
                    } else {
                        // With zero or more than two dates, no range is set and nothing is
                        // reloaded; only a toast is shown.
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
                // Posted to the UI thread because it dismisses one popup and shows another.
                baseActivity.runOnUiThread(() -> {
                    openFilterPopup(datePopup);
                });
            }
        });
        datePopup.showAsDropDown(llTime);
    }

    /**
     * 打开更多时间选择
     */
    private void openFilterPopup(DatePopup datePopup) {
        // The date popup is closed before the filter popup is anchored to the same `llTime` view,
        // so the two never show at once.
        datePopup.dismiss();
        DateFilterPopup dateFilterPopup = new DateFilterPopup(baseActivity, dates);
        dateFilterPopup.showAsDropDown(llTime);
        dateFilterPopup.setOnResultListener(dates -> {
            // Swaps in the popup's list, so later `DatePopup` instances start from this selection;
            // with zero or three or more dates, both bounds become empty and the list is
            // unfiltered.
            this.dates = dates;
            tvTime.setText(DateUtils.getInstance().formatDateRange(this.dates));
            if (this.dates.size() == 1) {
                startDate = this.dates.get(0);
                endDate = startDate;
            } else if (this.dates.size() == 2) {
                startDate = this.dates.get(0);
                endDate = this.dates.get(1);
            } else {
                startDate = "";
                endDate = "";
            }
            // No explicit page reset here; the refresh listener set up in `initViews` sets
            // `pageNo` to 1.
            refreshLayout.autoRefresh();
        });
    }


    /**
     * The first load uses the initial `pageNo` of 1 and whatever date range is set (none at
     * first).
     */
    @Override
    protected void loadData() {
        requestList();
    }

    /**
     * 刷新
     */
    public void refresh() {
        refreshLayout.autoRefresh();
    }

    /**
     * 刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        requestList();

    }

    /**
     * 加载
     */
    private void onLoadMore() {
        // The page is advanced before the request; if that page fails, `onPageFailed` moves it
        // back.
        pageNo++;
        requestList();
    }

    /**
     * 打开审批详情
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The detail page gets the payment id as "id", the approval id as "approvalId", and
        // `showBtn` set to true; `position` indexes `entities`, the list the adapter shows.
        Intent intent = new Intent(baseActivity, ReceiptOrderDetailActivity.class);
        intent.putExtra("id", entities.get(position).getPaymentId());
        intent.putExtra("approvalId", entities.get(position).getId());
        intent.putExtra("showBtn", true);
        startPage(intent);

    }

    /**
     * 获取列表
     */
    private void requestList() {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        map.put("pageNo", pageNo);
        // Pages are 15 rows each.
        map.put("pageSize", 15);
        map.put("status", status);

        // `TextUtils.isEmpty` treats null and "" alike, so an unset bound is left out of the
        // request entirely.
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }

        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
        FinanceApi financeApi = new FinanceApi();
        // The subscription is added to `compositeDisposable`, and `doOnComplete` also stops the
        // refresh spinner once the stream ends.
        compositeDisposable.add(financeApi.listApprovalPayments(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(refreshLayout::finishRefresh)
                .subscribe(new ResponseObserver<ApiResponse<List<ApprovalPaymentEntity>>>(baseActivity) {
            @Override
            public void onSuccess(ApiResponse<List<ApprovalPaymentEntity>> response) {
                if (response.getCode() == 200) {
                    // Page 1 replaces the current rows; later pages append. For example, a refresh
                    // after three pages drops all 45 rows before adding the new first page.
                    if (pageNo == 1 && entities.size() > 0) {
                        entities.clear();
                    }
                    entities.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                    // Only an empty page ends load-more. A short page, such as 7 rows, still marks
                    // the load complete, so the next scroll asks for one more page and that empty
                    // result ends it.
                    if (response.getData().size() > 0) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    refreshLayout.finishRefresh();
                } else {
                    // `finishRefresh(false)` reports the refresh as failed to the layout.
                    refreshLayout.finishRefresh(false);
                    onPageFailed();
                    showToastOnUi(response.getMessage());
                }

            }
        }, new ErrorConsumer(baseActivity) {
            @Override
            public void accept(Throwable throwable) {
                super.accept(throwable);
                onPageFailed();
            }
        }));
    }

    /**
     * Undoes the increment made in `onLoadMore` so a retry asks for the same page. For example, if
     * page 3 fails, `pageNo` goes back to 2 and the next load-more requests 3 again; a failure on
     * page 1 changes nothing.
     */
    private void onPageFailed() {
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    /**
     * 同意审批
     */
    private void approvePayment(long id, long paymentId, long factoryId) {
        // The approval is identified by its approval id together with the payment and factory ids
        // from the tapped item, plus the company id.
        Map<String, Object> map = new HashMap<>();
        map.put("approvalId", id);
        map.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        map.put("paymentId", paymentId);
        map.put("factoryId", factoryId);

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
        FinanceApi financeApi = new FinanceApi();
        // Progress shows on subscribe and hides on completion. This list is not reloaded here; the
        // refresh is left to whatever receives the `update_approval` event.
        compositeDisposable.add(financeApi.agreePayment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onApproveStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(baseActivity) {
            @Override
            public void onSuccess(ApiResponse response) {
                if (response.getCode() == 200) {
                    showToastOnUi("已同意");
                    // Posts 5 under the `update_approval` tag only on a 200 response.
                    EventBus.getDefault().post(5, "update_approval");
                } else {
                    showToastOnUi(response.getMessage());
                }

            }
        }, new ErrorConsumer(baseActivity)));
    }

    /**
     * Has the `Consumer<Disposable>` shape that `doOnSubscribe` needs, so it can be passed as a
     * method reference.
     */
    private void onApproveStart(io.reactivex.disposables.Disposable res) throws Exception {
        showProgress();
    }

    /**
     * 拒绝审批
     */
    private void rejectPayment(long id, long paymentId, long factoryId) {
        // Sends the same fields as `approvePayment` to the reject endpoint, with the same progress
        // and event handling.
        Map<String, Object> map = new HashMap<>();
        map.put("approvalId", id);
        map.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        map.put("paymentId", paymentId);
        map.put("factoryId", factoryId);

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
        FinanceApi financeApi = new FinanceApi();
        compositeDisposable.add(financeApi.rejectPayment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRejectStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(baseActivity) {
            @Override
            public void onSuccess(ApiResponse response) {
                if (response.getCode() == 200) {
                    showToastOnUi("已拒绝");
                    EventBus.getDefault().post(5, "update_approval");
                } else {
                    showToastOnUi(response.getMessage());
                }

            }
        }, new ErrorConsumer(baseActivity)));
    }

    private void onRejectStart(io.reactivex.disposables.Disposable res) throws Exception {
        showProgress();
    }
}
