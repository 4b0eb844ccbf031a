/*
 * Shows a paged list of customer order approvals and lets the user agree to or reject cancel and
 * modify requests; the status argument selects pending or done orders. loadOrders is the single
 * fetch path: pull-to-refresh resets pageNo to 1 and replaces the list, load-more raises pageNo
 * and appends, and a failed later page rolls pageNo back. The shared orderList backs the adapter.
 * startDate and endDate are set from the two date popups and filter every fetch. Decisions pass
 * through a confirm dialog, then verifyCancel or verifyModify, and a 200 reply posts an
 * update_approval event.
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

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.ApprovalCustomerOrderEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.CustomerBillingDetailActivity;
import com.project.buxiaosheng.View.adapter.ApprovalCustomerOrderAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class CustomerOrderApprovalFragment extends BaseFragment {
    @BindView(R.id.rv_approval)
    RecyclerView rvApproval;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private ApprovalCustomerOrderAdapter adapter;
    /**
     * Read from the arguments in initViews. 0 selects the pending item layout and any other value
     * selects the done layout. It is also sent as the status filter with each fetch.
     */
    private int status = 0;
    /**
     * Page being requested. It starts at 1, is reset to 1 by refresh and date changes, is raised
     * by load-more and is lowered again by onPageFailed.
     */
    private int pageNo = 1;
    /**
     * Same list instance the adapter was built with, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<ApprovalCustomerOrderEntity> orderList = new ArrayList<>();
    /**
     * Date range filter; when null or empty, loadOrders leaves the key out of the request, so that
     * bound is not applied.
     */
    private String startDate;
    private String endDate;
    /**
     * Dates last picked in either popup, handed back to them so they open with the current choice;
     * one entry means a single day, two mean a range.
     */
    private List<String> selectedDates = new ArrayList<>();

    /**
     * Stores the status in the arguments, where initViews reads it back with getArguments, so
     * instances are meant to come from here.
     */
    public static CustomerOrderApprovalFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        CustomerOrderApprovalFragment fragment = new CustomerOrderApprovalFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ck_approval;
    }

    @Override
    protected void initViews() {
        status = getArguments().getInt("status");
        rvApproval.setLayoutManager(new LinearLayoutManager(baseActivity));
        if (status == 0) {
            adapter = new ApprovalCustomerOrderAdapter(R.layout.item_customer_order_undo, orderList, status);
        } else {
            adapter = new ApprovalCustomerOrderAdapter(R.layout.item_customer_order_done, orderList, status);
        }
        // A row tap opens its order detail; the position indexes orderList, which the adapter
        // shares.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            openOrderDetail(adapter, view, position);
        });
        adapter.bindToRecyclerView(rvApproval);
        // Load-more asks for the next page through the RecyclerView the adapter was just bound to.
        adapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, rvApproval);
        adapter.setEmptyView(R.layout.layout_empty);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        // Both callbacks build a fresh confirm dialog. Type 0 routes to the cancel review and any
        // other type to the modify review, and a request is sent only from the dialog's confirm
        // listener.
        adapter.setOnBtnClick(new ApprovalCustomerOrderAdapter.OnCustomerOrderApprovalListener() {
            @Override
            public void onAgree(int orderId, int type) {
                ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                // Cancelling only closes the dialog; nothing is sent.
                confirmDialog.setCancelListener(() -> {
                    confirmDialog.dismiss();
                });
                if (type == 0) {
                    confirmDialog.setTitleText("是否拒绝客户出单撤销审批？");
                    confirmDialog.setConfirmListener(() -> {
                        rejectCancel(orderId);
                    });
                } else {
                    confirmDialog.setTitleText("是否拒绝客户出单修改审批？");
                    confirmDialog.setConfirmListener(() -> {
                        rejectModify(orderId);
                    });
                }
                confirmDialog.show();
            }

            @Override
            public void onReject(int orderId, int type) {
                ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                confirmDialog.setCancelListener(() -> {
                    confirmDialog.dismiss();
                });
                if (type == 0) {
                    confirmDialog.setTitleText("是否同意客户出单撤销审批？");
                    confirmDialog.setConfirmListener(() -> {
                        agreeCancel(orderId);
                    });
                } else {
                    confirmDialog.setTitleText("是否同意客户出单修改审批？");
                    confirmDialog.setConfirmListener(() -> {
                        agreeModify(orderId);
                    });
                }
                confirmDialog.show();
            }
        });
        llTime.setOnClickListener(this::showDatePicker);
    }

    @Override
    protected void loadData() {
        // The first load uses the current pageNo, which is 1 unless load-more has already run.
        loadOrders(pageNo);
    }

    /**
     * Thin wrappers fix verifyType, so the dialogs pass only the order id.
     */
    private void agreeCancel(int orderId) {
        verifyCancel(orderId, 1);
    }

    private void rejectCancel(int orderId) {
        verifyCancel(orderId, 0);
    }

    /**
     * 撤销审核
     * verifyType	0	审批结果;0-拒绝，1-同意
     */
    private void verifyCancel(long orderId, int verifyType) {
        // The request carries only the order id and the decision; RequestParamsBuilder turns this
        // map into the final parameters using baseActivity.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("orderId", orderId);
        hashMap.put("verifyType", verifyType);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, hashMap);
        // The call runs on the io scheduler and its result is handled on the main thread. Progress
        // is shown on subscribe and hidden on completion, and the subscription joins
        // compositeDisposable.
        compositeDisposable.add(new FinanceApi().verifyCompletedRevoke(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForCancel)
                .doOnComplete(() -> {
                    hideProgress();
                })
                .subscribe(new ResponseObserver<ApiResponse>(baseActivity) {
                    @Override
                    public void onSuccess(ApiResponse o) {
                        // The toast text depends only on verifyType. The event, 7 posted under the
                        // tag update_approval, goes out only when the reply code is 200.
                        showToastOnUi(verifyType == 0 ? "已拒绝撤销" : "已同意撤销");
                        if (o.getCode() == 200) {
                            EventBus.getDefault().post(7, "update_approval");
                        }
                    }
                }, new ErrorConsumer(baseActivity)));
    }

    /**
     * Used as the doOnSubscribe method reference, so it takes the Disposable and may throw, like
     * an RxJava Consumer.
     */
    private void showLoadingForCancel(Disposable disposable) throws Exception {
        showProgress();
    }

    private void agreeModify(int orderId) {
        verifyModify(orderId, 1);
    }

    private void rejectModify(int orderId) {
        verifyModify(orderId, 0);
    }

    /**
     * 修改审核
     * verifyType -	否	int	0	审批结果;0-拒绝，1-同意
     */
    private void verifyModify(int orderId, int verifyType) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("orderId", orderId);
        hashMap.put("verifyType", verifyType);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, hashMap);
        // Same request shape as verifyCancel, but sent through updateCompletedRevoke.
        compositeDisposable.add(new OrderApiImpl().updateCompletedRevoke(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForModify)
                .doOnComplete(() -> {
                    hideProgress();
                })
                .subscribe(new ResponseObserver<ApiResponse>(baseActivity) {
                    @Override
                    public void onSuccess(ApiResponse o) {
                        showToastOnUi(verifyType == 0 ? "已拒绝修改" : "已同意修改");
                        if (o.getCode() == 200) {
                            EventBus.getDefault().post(7, "update_approval");
                        }
                    }
                }, new ErrorConsumer(baseActivity)));
    }

    private void showLoadingForModify(Disposable disposable) throws Exception {
        showProgress();
    }

    /**
     * The parameter shadows the pageNo field. The request uses the page it was called with, for
     * example 3 after two load-mores, while onPageFailed adjusts the field. Each page holds up to
     * 15 rows, filtered by status and the optional dates.
     */
    private void loadOrders(int pageNo) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyId", UserManager.getInstance().getCompanyId(baseActivity));
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", 15);
        hashMap.put("status", status);
        if (!TextUtils.isEmpty(startDate)) {
            hashMap.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            hashMap.put("endDate", endDate);
        }
        Map params = RequestParamsBuilder.getInstance().buildParams(baseActivity, hashMap);
        // finishRefresh on completion and on error stops the pull-to-refresh spinner however the
        // call ends.
        compositeDisposable.add(new FinanceApi().listApprovalCustomerOrders(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(refreshLayout::finishRefresh)
                .doOnError(throwable -> {
                    refreshLayout.finishRefresh(false);
                    onPageFailed(pageNo);
                })
                .subscribe(new ResponseObserver<ApiResponse<List<ApprovalCustomerOrderEntity>>>(baseActivity) {
                    @Override
                    public void onSuccess(ApiResponse<List<ApprovalCustomerOrderEntity>> o) {
                        // A non-200 code is handled like an error: refresh is marked failed, a
                        // later page is rolled back and the server message is shown.
                        if (o.getCode() == 200) {
                            refreshLayout.finishRefresh(true);
                            // Page 1 replaces the list instead of appending, so refreshes and date
                            // changes drop old rows. For example, with 20 rows shown, a refresh
                            // that returns 15 leaves just those 15.
                            if (pageNo == 1 && orderList.size() > 0) {
                                orderList.clear();
                            }
                            orderList.addAll(o.getData());
                            adapter.notifyDataSetChanged();
                            // An empty page ends load-more. Any non-empty page, even one shorter
                            // than 15, keeps it open, so the end is found when one more request
                            // returns nothing.
                            if (o.getData().size() > 0) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            refreshLayout.finishRefresh(false);
                            onPageFailed(pageNo);
                            showToastOnUi(o.getMessage());
                        }
                    }
                }, new ErrorConsumer(baseActivity)));
    }

    /**
     * Only later pages roll back. If loadNextPage raised pageNo from 2 to 3 and page 3 fails,
     * pageNo returns to 2 and the next load-more asks for 3 again. A failed page 1 leaves pageNo
     * at 1 and the load-more footer untouched.
     */
    private void onPageFailed(int page) {
        if (page > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Goes through the pull-to-refresh layout so the spinner shows and onRefresh reloads page 1;
     * the null check covers calls made while no views are bound.
     */
    public void update(String tag) {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes loadOrders clear orderList before adding the result.
        pageNo = 1;
        loadOrders(pageNo);

    }

    private void loadNextPage() {
        // pageNo goes up before the request and is rolled back on failure, so a failed page is
        // asked for again on the next load-more.
        pageNo++;
        loadOrders(pageNo);

    }

    private void openOrderDetail(BaseQuickAdapter adapter, View view, int position) {
        // Passes the tapped row's order number and detail id to CustomerBillingDetailActivity.
        Intent intent = new Intent(baseActivity, CustomerBillingDetailActivity.class);
        intent.putExtra("orderNo", orderList.get(position).getOrderNo());
        intent.putExtra("orderDetailId", orderList.get(position).getOrderDetailId());
        startPage(intent);
    }

    /**
     * Opens the date popup under the time row, seeded with selectedDates. A choice updates the
     * filter and label and reloads from page 1, and clearing switches to the filter popup.
     */
    private void showDatePicker(View view) {
        DatePopup datePicker = new DatePopup(baseActivity, selectedDates);
        datePicker.setOnDateListener(new DatePopup.DateListener() {
            @Override
            public void onDatesSelected(List<String> dateList) {
                selectedDates.clear();
                // A null list removes the filter: both bounds become empty, the label resets and
                // the full list reloads.
                if (dateList != null) {
                    selectedDates.addAll(dateList);
                    // One date filters a single day, so start and end are the same; two dates
                    // become start and end in the order given.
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
                        // Any other count only prompts for a time; selectedDates is already
                        // cleared, but startDate and endDate keep their earlier values.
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
                // The popups are swapped on the UI thread.
                baseActivity.runOnUiThread(() -> {
                    openFilterPopup(datePicker);
                });
            }
        });
        datePicker.showAsDropDown(llTime);
    }

    /**
     * Closes the date popup and shows the filter popup in its place, seeded with selectedDates;
     * its result goes to applySelectedDates.
     */
    private void openFilterPopup(DatePopup datePicker) {
        datePicker.dismiss();
        DateFilterPopup dateFilterPopup = new DateFilterPopup(baseActivity, selectedDates);
        dateFilterPopup.showAsDropDown(llTime);
        dateFilterPopup.setOnResultListener(dates -> {
            applySelectedDates(dates);
        });
    }

    /**
     * Adopts the popup's list object itself as selectedDates. One date sets both bounds to it, two
     * dates set start and end, and any other count clears both, so no date filter is sent. pageNo
     * is not set here; the refresh triggered below runs onRefresh, which sets it to 1.
     */
    private void applySelectedDates(List<String> dates) {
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

}
