/*
 * Shows a paged, pull-to-refresh list of receipt approvals for one status, lets the user filter it
 * by a single day or a date range, and sends agree or reject decisions to the finance API.
 * initViews picks the item layout from the status and wires up the adapter, the refresh header and
 * the date row. Every reload goes through loadReceipts, which reads the shared pageNo, startDate
 * and endDate fields and fills the entities list that the adapter displays. A decision posts an
 * update_approval event and does not reload this list itself.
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
import com.project.buxiaosheng.Entity.ApprovalInComeEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.finance.ReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderReceiveDetailActivity;
import com.project.buxiaosheng.View.adapter.ApprovalInComeAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ApprovalReceiptFragment extends BaseFragment {
    @BindView(R.id.rvApproval)
    RecyclerView rvApproval;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.tvTime)
    TextView tvTime;


    /**
     * Built in initViews, so it is null until then; which item layout it uses depends on status.
     */
    private ApprovalInComeAdapter adapter;
    /**
     * Backing list shared with the adapter by reference, so every change must be followed by a
     * notify call; page 1 replaces its contents and later pages append to it.
     */
    private List<ApprovalInComeEntity> entities = new ArrayList<>();
    /**
     * Read from the fragment arguments in initViews, then passed to the adapter and sent with
     * every list request.
     */
    private int status = 0;

    /**
     * Null or empty means no bound, and loadReceipts then leaves the key out; when one day is
     * chosen, both fields hold that same date.
     */
    private String startDate;
    private String endDate;
    /**
     * 1-based page number; every pull-to-refresh resets it to 1 and load-more advances it.
     */
    private int pageNo = 1;

    /**
     * Current date selection, handed to both popups; applyDates can replace this list object with
     * the one the popup returns.
     */
    private List<String> dates = new ArrayList<>();

    /**
     * The fragment must be created here, because initViews reads status from these arguments and
     * fails on a fragment that has none.
     */
    public static ApprovalReceiptFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        ApprovalReceiptFragment fragment = new ApprovalReceiptFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_approval_income;
    }

    @Override
    protected void initViews() {
        this.status = getArguments().getInt("status");

        rvApproval.setLayoutManager(new LinearLayoutManager(baseActivity));

        // Only pending approvals (status 0) get the agree/reject buttons
        if (this.status == 0) {
            adapter = new ApprovalInComeAdapter(R.layout.item_income_approval_wait, this.entities, this.status);
            adapter.setOnBtnClick(new ApprovalInComeAdapter.OnIncomeApprovalListener() {
                @Override
                public void onAgree(long approvalId, long incomeId) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(ApprovalReceiptFragment.this.baseActivity);
                    confirmDialog.setTitleText("确认拒绝收款单审批？");
                    confirmDialog.setConfirmListener(() -> {
                        ApprovalReceiptFragment.this.rejectApproval(approvalId, incomeId);
                    });
                    confirmDialog.show();
                    confirmDialog.setCancelListener(() -> confirmDialog.dismiss());
                }

                @Override
                public void onReject(long approvalId, long incomeId) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(ApprovalReceiptFragment.this.baseActivity);
                    confirmDialog.setTitleText("确认同意收款单审批？");
                    confirmDialog.setConfirmListener(() -> {
                        ApprovalReceiptFragment.this.agreeApproval(approvalId, incomeId);
                    });
                    confirmDialog.show();
                    confirmDialog.setCancelListener(() -> confirmDialog.dismiss());
                }
            });
        } else {
            // Non-pending statuses use the finished item layout and get no button listener.
            adapter = new ApprovalInComeAdapter(R.layout.item_income_approval_finished, this.entities, this.status);
        }
        // A tap on a whole row opens a detail screen, whatever the status.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            openDetail(adapter, view, position);
        });
        adapter.bindToRecyclerView(rvApproval);
        // Load-more fires when the list is scrolled to its end and stays off after loadMoreEnd,
        // which loadReceipts calls when a page comes back empty.
        adapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, rvApproval);
        // The layout-id form of setEmptyView inflates against the bound RecyclerView, so it has to
        // come after bindToRecyclerView.
        adapter.setEmptyView(R.layout.layout_empty_view);

        // Pull-to-refresh and autoRefresh both arrive here, so each of them restarts from page 1.
        refreshLayout.setOnRefreshListener(layout -> {
            onRefresh(layout);
        });
        llTime.setOnClickListener(view -> {
            showTimePicker(view);
        });
    }

    /**
     * Opens the date popup under the date row; a valid selection updates the bounds and the label,
     * then autoRefresh reloads from page 1 through onRefresh.
     */
    private void showTimePicker(View view) {
        DatePopup timePopup = new DatePopup(baseActivity, dates);
        timePopup.setOnDateListener(new DatePopup.DateListener() {

            @Override
            public void onDatesSelected(List<String> dates) {
                // The field is emptied before the result is copied in; a null result means the
                // filter was dropped, and the label then reads "all".
                ApprovalReceiptFragment.this.dates.clear();
                if (dates != null) {
                    ApprovalReceiptFragment.this.dates.addAll(dates);
                    // One date sets both bounds to that day, so the request covers a single day.
                    if (ApprovalReceiptFragment.this.dates.size() == 1) {
                        startDate = ApprovalReceiptFragment.this.dates.get(0);
                        endDate = ApprovalReceiptFragment.this.dates.get(0);
                        tvTime.setText(ApprovalReceiptFragment.this.dates.get(0));

                        pageNo = 1;
                        refreshLayout.autoRefresh();
                    } else if (ApprovalReceiptFragment.this.dates.size() == 2) {
                        startDate = ApprovalReceiptFragment.this.dates.get(0);
                        endDate = ApprovalReceiptFragment.this.dates.get(1);

                        tvTime.setText(String.format("%s 至 %s", ApprovalReceiptFragment.this.dates.get(0), ApprovalReceiptFragment.this.dates.get(1)));

                        pageNo = 1;
                        refreshLayout.autoRefresh();
                    } else {
                        showToastOnUi("请选择时间");
                    }
                } else {
                    // loadReceipts drops empty bounds from the request, so the list comes back
                    // unfiltered.
                    startDate = "";
                    endDate = "";
                    tvTime.setText("全部");

                    pageNo = 1;
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onCleared() {
                // The popup swap is posted to the UI thread because it dismisses one view and
                // shows another.
                baseActivity.runOnUiThread(() -> openFilterPopup(timePopup));
            }

            // Swaps the date popup for the filter popup anchored at the same place
            private void openFilterPopup(DatePopup timePopup) {
                timePopup.dismiss();
                // Here dates means the fragment field, since neither this method nor the listener
                // declares its own.
                DateFilterPopup popup = new DateFilterPopup(baseActivity, dates);
                popup.showAsDropDown(llTime);
                popup.setOnResultListener(dates -> {
                    applyDates(dates);
                });
            }

            // One date filters a single day, two dates a range, anything else clears the filter
            private void applyDates(List<String> dates) {
                // The list the popup returns becomes the field itself, so later popups receive
                // that same list object.
                ApprovalReceiptFragment.this.dates = dates;
                tvTime.setText(DateUtils.getInstance().formatDateRange(ApprovalReceiptFragment.this.dates));
                if (ApprovalReceiptFragment.this.dates.size() == 1) {
                    startDate = ApprovalReceiptFragment.this.dates.get(0);
                    endDate = startDate;
                } else if (ApprovalReceiptFragment.this.dates.size() == 2) {
                    startDate = ApprovalReceiptFragment.this.dates.get(0);
                    endDate = ApprovalReceiptFragment.this.dates.get(1);
                } else {
                    startDate = "";
                    endDate = "";
                }
                // No explicit pageNo reset is needed, because autoRefresh runs onRefresh, which
                // sets page 1.
                refreshLayout.autoRefresh();
            }
        });
        timePopup.showAsDropDown(llTime);
    }

    /**
     * Type 3 rows open the electronic order screen with only the income id, narrowed to an int
     * extra. Every other type opens the receipt detail with the income id, type and approval id,
     * with the button flag set to true.
     */
    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        if (entities.get(position).getType() != 3) {
            Intent intent = new Intent(baseActivity, ReceiptDetailActivity.class);
            intent.putExtra("id", entities.get(position).getIncomeId());
            intent.putExtra("type", entities.get(position).getType());
            intent.putExtra("approvalId", entities.get(position).getId());
            intent.putExtra("showBtn", true);
            startPage(intent);
        } else {
            startPage(new Intent(baseActivity, ElectronicOrderReceiveDetailActivity.class).putExtra("id", (int) entities.get(position).getIncomeId()));
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadReceipts();
    }

    private void loadNextPage() {
        // The page is advanced before the request. A failed request rolls it back, so the next
        // attempt asks for the same page.
        pageNo++;
        loadReceipts();
    }

    /**
     * Lets other code reload the list; autoRefresh shows the header and triggers onRefresh.
     */
    public void refresh() {
        refreshLayout.autoRefresh();
    }

    /**
     * First load from the BaseFragment hook; it uses the current fields, which start at page 1
     * with no dates.
     */
    @Override
    protected void loadData() {
        loadReceipts();
    }

    /**
     * Builds the request from the shared fields. For example, page 2 with one day chosen sends
     * pageNo 2, pageSize 15, the status, and equal startDate and endDate. The map is passed
     * through RequestParamsBuilder, the call runs on the io scheduler and results arrive on the
     * main thread.
     */
    private void loadReceipts() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);
        params.put("status", status);
        // TextUtils.isEmpty treats null and "" the same, so neither an unset bound nor a cleared
        // one is sent.
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        new FinanceApi().listApprovalInComes(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ApprovalInComeEntity>>>(baseActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<ApprovalInComeEntity>> apiResponse) {
                        super.onNext(apiResponse);
                        // A missing body or missing data counts as a failure, just like a code
                        // other than 200.
                        if (apiResponse != null && apiResponse.getData() != null) {
                            if (apiResponse.getCode() == 200) {
                                // Page 1 replaces the list; later pages append to it.
                                if (pageNo == 1) {
                                    if (entities.size() > 0) {
                                        entities.clear();
                                    }
                                }
                                entities.addAll(apiResponse.getData());
                                adapter.notifyDataSetChanged();
                                // Only an empty page ends load-more. A short last page of, say, 7
                                // rows still allows one more request, which comes back empty and
                                // then calls loadMoreEnd.
                                if (apiResponse.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                // refreshLayout is null once the view binding has been cleared,
                                // which happens when a response arrives after that point.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                // Only load-more requests undo the page step; a failed page 1
                                // leaves the list as it was.
                                if (pageNo > 1) {
                                    pageNo--;
                                    adapter.loadMoreFail();
                                }
                                showToastOnUi(apiResponse.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            if (pageNo > 1) {
                                pageNo--;
                                adapter.loadMoreFail();
                            }
                            showToastOnUi("获取收款单列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        if (pageNo > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                        showToastOnUi("获取收款单列表失败");
                    }
                });
    }

    /**
     * Sends the refusal for one approval. On code 200 it posts event 4 tagged update_approval on
     * the default EventBus; this method does not touch the list, so any reload is left to
     * subscribers of that tag.
     */
    private void rejectApproval(long approvalId, long incomeId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("approvalId", approvalId);
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params.put("incomeId", incomeId);

        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        new FinanceApi().refuseIncome(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        // The progress indicator is hidden before the superclass handles the
                        // response.
                        ApprovalReceiptFragment.this.hideProgress();
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            if (apiResponse.getCode() == 200) {
                                showToastOnUi("已拒绝");
                                EventBus.getDefault().post(4, "update_approval");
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
     * Sends the same parameters as rejectApproval to the agree endpoint and posts the same
     * update_approval event on success.
     */
    private void agreeApproval(long approvalId, long incomeId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("approvalId", approvalId);
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params.put("incomeId", incomeId);

        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        new FinanceApi().agreeIncome(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        ApprovalReceiptFragment.this.hideProgress();
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            if (apiResponse.getCode() == 200) {
                                showToastOnUi("已同意");
                                EventBus.getDefault().post(4, "update_approval");
                            } else {
                                showToastOnUi(apiResponse.getMessage());
                            }
                        } else {
                            showToastOnUi("更新审批状态失败");
                        }
                    }
                });
    }
}
