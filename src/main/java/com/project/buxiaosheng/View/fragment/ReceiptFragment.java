/*
 * Shows a paged, date-filterable list of receipt orders for one status and lets the user open,
 * approve, reject or audit them. initViews builds a ReceiptAdapter whose layout and buttons depend
 * on the status argument. It also wires refresh, load-more and the date picker so that each one
 * sets pageNo, startDate or endDate and then goes through loadReceipts. loadReceipts sends
 * company, page, status and date range to FinanceApi and merges the result into the shared
 * receipts list that the adapter renders. Each approval action calls its own endpoint and, on a
 * 200 code, posts an "update_approval" event, which the update subscriber turns into an
 * auto-refresh.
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
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.BuyListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.scanInStorage.ScanInStorageDetailsActivity;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptDetailActivity;
import com.project.buxiaosheng.View.adapter.ReceiptAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.rework.ReworkApi;
import com.project.buxiaosheng.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

/**
 * 入库单管理
 */
public class ReceiptFragment extends BaseFragment {

    /**
     * Filled in by ReceiptFragment_ViewBinding from the fragment layout and set back to null by
     * its unbind.
     */
    @BindView(R.id.rv_approval)
    RecyclerView rvApproval;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Tapping this row opens the date picker, and tvTime below shows the chosen day or range.
     */
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Backing list shared with the adapter: loadReceipts replaces it on page 1 and appends to it
     * on later pages, and the click handlers index it by adapter position.
     */
    private List<BuyListEntity> receipts = new ArrayList<>();
    private ReceiptAdapter adapter;

    /**
     * Status sent with every list request; 0 selects the item_approval layout with action buttons,
     * and any other value selects the item_receipt layout without them.
     */
    private int status = 0;
    /**
     * One-based page of 15 rows; loadNextPage raises it before the request and loadReceipts lowers
     * it by one again when that request fails.
     */
    private int pageNo = 1;

    /**
     * Dates picked in the popups, one for a single day or two for a range; passed to each popup so
     * it opens with the current choice.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Null or empty means that bound is left out of the request.
     */
    private String startDate, endDate;
    /**
     * Weak reference to this fragment, read by the update event subscriber.
     */
    private WeakReference<ReceiptFragment> fragmentRef = new WeakReference<>(ReceiptFragment.this);

    /**
     * Stores status in the arguments bundle so that initViews can read it back when the fragment
     * is built.
     */
    public static ReceiptFragment newInstance(int status) {
        Bundle args = new Bundle();
        ReceiptFragment fragment = new ReceiptFragment();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Without arguments, status stays 0, the approval mode.
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
        rvApproval.setLayoutManager(new LinearLayoutManager(baseActivity));

        if (status == 0) {
            adapter = new ReceiptAdapter(R.layout.item_approval, receipts, status);

            adapter.setOnBtnClickListener(new ReceiptAdapter.OnBtnClickListener() {
                @Override
                public void onConfirm(long approvalId, long id, int position) {
                    // Rows with collect type 3 go to approveReceipt, which sends status 2 to
                    // ReworkApi; other types go to rejectReceipt together with their collect type.
                    if (receipts.get(position).getCollectType() == 3) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                        confirmDialog.setTitleText("是否拒绝返修入库单审批?");
                        confirmDialog.setConfirmListener(() -> {
                            approveReceipt(approvalId, id);
                        });
                        confirmDialog.setCancelListener(confirmDialog::dismiss);
                        confirmDialog.show();
                    } else {
                        ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                        confirmDialog.setTitleText("是否拒绝入库单审批?");
                        confirmDialog.setConfirmListener(() -> {
                            rejectReceipt(approvalId, id, receipts.get(position).getCollectType());
                        });
                        confirmDialog.setCancelListener(confirmDialog::dismiss);
                        confirmDialog.show();
                    }
                }

                @Override
                public void onRevoke(long approvalId, int position) {
                    // Position 0 goes through revokeAudit and any other position through
                    // passWithZeroPrice; both call auditReceipt with the position as verifyType.
                    if (position == 0) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                        confirmDialog.setTitleText("是否同意撤销入库单审批?");
                        confirmDialog.setConfirmListener(() -> {
                            revokeAudit(approvalId, position);
                        });
                        confirmDialog.setCancelListener(confirmDialog::dismiss);
                        confirmDialog.show();
                    } else {
                        ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                        confirmDialog.setHintText("温馨提示");
                        confirmDialog.setTitleText("确认通过“0单价”入库？");
                        confirmDialog.setCancelListener(confirmDialog::dismiss);
                        confirmDialog.setConfirmListener(() -> {
                            passWithZeroPrice(approvalId, position);
                        });
                        confirmDialog.show();
                    }

                }
            });

           // The agree button passes the order id, verify type and storage type straight on to
           // auditOrder.
           adapter.setOnAgreeClickListener((orderId,verifyType,storageType) -> {
                auditOrder(orderId,verifyType,storageType);
            });

        } else {
            adapter = new ReceiptAdapter(R.layout.item_receipt, receipts, status);

        }

        // Item clicks, load-more, the empty view and pull-to-refresh are shared by both layouts.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            openReceiptDetail(adapter, view, position);
        });
        // setEmptyView by layout id inflates into the bound RecyclerView, so the adapter is bound
        // before that call.
        adapter.bindToRecyclerView(rvApproval);
        adapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, rvApproval);
        adapter.setEmptyView(R.layout.lay_empty);

        refreshLayout.setOnRefreshListener(refresh -> {
            reloadFromFirstPage(refresh);
        });

        llTime.setOnClickListener(view -> {
            showDatePicker(view);
        });
    }


    @Override
    protected void loadData() {
        // First load runs with pageNo 1 and no date bounds.
        loadReceipts();
    }

    /**
     * 收到审批更新事件后刷新列表
     */
    @Subscriber(tag = "update_approval")
    public void update(String message) {
        // Every post tagged update_approval, including the ones this fragment's approval calls
        // send, ends here; autoRefresh fires the refresh listener, so the list reloads from page
        // 1, and the message itself is ignored.
        ReceiptFragment fragment = fragmentRef.get();
        fragment.refreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_receipt;
    }

    private void loadReceipts() {
        // Returns without a request while the fragment has no host activity.
        if (baseActivity == null) {
            return;
        }
        // Fields are the company from the stored user, the page, a fixed page size of 15, the
        // status, and each date bound only when it is set.
        Map<String, Object> fields = new HashMap<>();
        UserEntity userEntity = UserManager.getInstance().getUserInfo(baseActivity).getData();
        fields.put("companyId", userEntity.getCompanyId());
        fields.put("pageNo", pageNo);
        fields.put("pageSize", 15);
        fields.put("status", status);
        if (!TextUtils.isEmpty(startDate)) {
            fields.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            fields.put("endDate", endDate);
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, fields);
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the list and adapter are changed.
        new FinanceApi().listBuys(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<BuyListEntity>>>(baseActivity) {
                    // Empty override, so whatever the ProgressSubscriber base does on subscribe is
                    // skipped for this request.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<BuyListEntity>> value) {
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                // On page 1 the old rows are dropped before the new ones are
                                // added, so a refresh replaces the list; for example, refreshing
                                // after three loaded pages leaves only the 15 new rows.
                                if (pageNo == 1 && receipts.size() > 0) {
                                    receipts.clear();
                                }
                                receipts.addAll(value.getData());
                                adapter.notifyDataSetChanged();
                                // Only an empty page ends load-more; any non-empty page, even one
                                // shorter than 15, lets the adapter ask for the next one.
                                if (value.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                // refreshLayout is null after unbind, so it is checked before each
                                // use.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                // A failed load-more steps pageNo back so the next try asks for
                                // the same page: a failed request for page 3 leaves pageNo at 2,
                                // and the next load-more asks for 3 again; a failed page 1 keeps
                                // pageNo at 1.
                                if (pageNo > 1) {
                                    pageNo--;
                                    adapter.loadMoreFail();
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                showToastOnUi(value.getMessage());
                            }
                        } else {
                            // A null response is handled like an error code, with a fixed failure
                            // message.
                            if (pageNo > 1) {
                                pageNo--;
                                adapter.loadMoreFail();
                            }
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            showToastOnUi("获取入库单失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors get the same page rollback and failed refresh as
                        // an error code.
                        super.onError(e);
                        if (pageNo > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        showToastOnUi("获取入库单失败");
                    }
                });
    }

    /**
     * Chooses the detail screen by collect type: 0 and 2 open the purchase detail, with
     * isProduction true for 2 and isProcess true when type is 1; 1 opens the production detail
     * with the list status; 3 opens the rework detail; 4 to 7 open the scan detail by order number
     * and storage type; any other type opens nothing.
     */
    private void openReceiptDetail(BaseQuickAdapter adapter, View view, int position) {
        if (receipts.get(position).getCollectType() == 0 || receipts.get(position).getCollectType() == 2) {
            Intent intent = new Intent(baseActivity, PurchaseReceiptDetailActivity.class);
            intent.putExtra("buyId", receipts.get(position).getBuyId());
            intent.putExtra("isProduction", receipts.get(position).getCollectType() == 2);
            intent.putExtra("isProcess", receipts.get(position).getType() == 1);
            intent.putExtra("approvalId", receipts.get(position).getId());
            startPage(intent);
        } else if (receipts.get(position).getCollectType() == 1) {
            Intent intent = new Intent(baseActivity, ProductionReceiptDetailActivity.class);
            intent.putExtra("approvalId", receipts.get(position).getId());
            intent.putExtra("id", receipts.get(position).getOrderId());
            intent.putExtra("approvalType", status);
            startPage(intent);
        } else if (receipts.get(position).getCollectType() == 3) {
            Intent intent = new Intent(baseActivity, ReworkReceiptDetailActivity.class);
            intent.putExtra("id", receipts.get(position).getOrderId());
            startPage(intent);
        } else if (receipts.get(position).getCollectType() == 4 ||
                receipts.get(position).getCollectType() == 5||
                receipts.get(position).getCollectType() == 6||
                receipts.get(position).getCollectType() == 7) {

                startPage(new Intent(baseActivity, ScanInStorageDetailsActivity.class)
                        .putExtra("orderNo",receipts.get(position).getOrderNo())
                        .putExtra("storageType",receipts.get(position).getStorageType()));
        }
    }

    private void loadNextPage() {
        // The page is raised before loading, and loadReceipts lowers it again if the request
        // fails.
        pageNo++;
        loadReceipts();
    }

    /**
     * 重新从第一页开始加载数据
     */
    private void reloadFromFirstPage(RefreshLayout refresh) {
        // Page 1 makes loadReceipts clear the list before adding the result; the refresh argument
        // is unused because loadReceipts finishes the refresh itself.
        pageNo = 1;
        loadReceipts();
    }

    /**
     * Opens a DatePopup seeded with the current selection; picking dates updates the bounds and
     * label and auto-refreshes, while clearing swaps it for a DateFilterPopup.
     */
    private void showDatePicker(View view) {
        DatePopup datePopup = new DatePopup(baseActivity, selectedDates);
        datePopup.setOnDateListener(new DatePopup.DateListener() {
            @Override
            public void onDatesSelected(List<String> dates) {
                // The old selection is cleared first so that the picked list replaces it.
                selectedDates.clear();
                if (dates != null) {
                    selectedDates.addAll(dates);
                    // One date filters a single day, with start and end both that date; two dates
                    // give start and end in that order; any other count only shows a toast, so the
                    // bounds stay as before even though selectedDates has already changed.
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
                    // A null list clears the filter: empty bounds are left out of the request, and
                    // the label shows all.
                    startDate = "";
                    endDate = "";
                    tvTime.setText("全部");
                    pageNo = 1;
                    refreshLayout.autoRefresh();
                }

            }

            @Override
            public void onCleared() {
                // Runs on the UI thread because it dismisses one popup and shows another anchored
                // to llTime.
                baseActivity.runOnUiThread(() -> {
                    datePopup.dismiss();
                    DateFilterPopup filterPopup = new DateFilterPopup(baseActivity, selectedDates);
                    filterPopup.showAsDropDown(llTime);
                    filterPopup.setOnResultListener(list -> {
                        // The returned list itself becomes the selection; one date gives a
                        // single-day range, two give start and end, and any other size removes
                        // both bounds, after which autoRefresh reloads from page 1 through
                        // reloadFromFirstPage.
                        selectedDates = list;
                        tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
                        if (selectedDates.size() == 1) {
                            startDate = selectedDates.get(0);
                            endDate = startDate;
                        } else if (selectedDates.size() == 2) {
                            startDate = selectedDates.get(0);
                            endDate = selectedDates.get(1);
                        } else {
                            startDate="";
                            endDate="";
                        }
                        refreshLayout.autoRefresh();
                    });
                });
            }
        });
        datePopup.showAsDropDown(llTime);
    }

    /**
     * 审批入库单
     */
    private void approveReceipt(long approvalId, long id) {
        // Sends the order id, the approval id and a fixed status of 2 to ReworkApi.updateRework; a
        // 200 code posts update_approval so the list reloads.
        Map<String, Object> fields = new HashMap<>();
        fields.put("id", id);
        fields.put("approvalId", approvalId);
        fields.put("status", 2);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, fields);
        new ReworkApi().updateRework(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse value) {
                        super.onNext(value);
                        // Closes the progress indicator before the result toast.
                        hideProgress();
                        if (value.getCode() == 200) {
                            showToastOnUi("审批成功");
                            EventBus.getDefault().post(1, "update_approval");
                        } else {
                            showToastOnUi(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToastOnUi("审批失败");
                    }
                });
    }

    /**
     * 拒绝审批
     */
    private void rejectReceipt(long approvalId, long buyOrderId, int collectType) {
        // Rejects through FinanceApi.rejectBuy with the approval id, order id, the row's collect
        // type and the user's company.
        Map<String, Object> fields = new HashMap<>();
        fields.put("approvalId", approvalId);
        fields.put("buyOrderId", buyOrderId);
        fields.put("collectType", collectType);
        fields.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, fields);
        new FinanceApi().rejectBuy(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    // Shows progress as soon as the request starts; onNext hides it again.
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(ApiResponse value) {
                        hideProgress();
                        super.onNext(value);
                        // A null response shows a fixed failure toast instead of a result.
                        if (value != null) {
                            if (value.getCode() == 200) {
                                showToastOnUi("入库单已拒绝");
                                EventBus.getDefault().post(1, "update_approval");
                            } else {
                                showToastOnUi(value.getMessage());
                            }
                        } else {
                            showToastOnUi("入库单审批失败");
                        }
                    }

                });
    }

    /**
     * 审核入库单,verifyType 为 0 时表示拒绝
     */
    private void auditReceipt(long orderId, int verifyType) {
        // Sends orderId and verifyType to verifyOrderPutStorageNoPrice; on success verifyType 0
        // shows the rejected message, any other value shows the agreed message, and
        // update_approval is posted.
        Map<String, Object> fields = new HashMap<>();
        fields.put("orderId", orderId);
        fields.put("verifyType", verifyType);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, fields);
        new FinanceApi().verifyOrderPutStorageNoPrice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(ApiResponse value) {
                        hideProgress();
                        super.onNext(value);
                        if (value != null) {
                            if (value.getCode() == 200) {
                                showToastOnUi(verifyType == 0 ? "入库单已拒绝" : "入库单已同意");
                                EventBus.getDefault().post(1, "update_approval");
                            } else {
                                showToastOnUi(value.getMessage());
                            }
                        } else {
                            showToastOnUi("入库单审批失败");
                        }
                    }

                });
    }

    // storageType 为 0 时不提交该参数
    private void auditOrder(long orderId, int verifyType,int storageType){
        // Calls WarehouseRepository.verifyOrderRevoke; storageType is added only when it is
        // non-zero, so (5, 1, 0) sends just orderId 5 and verifyType 1.
        Map<String, Object> fields = new HashMap<>();
        fields.put("orderId", orderId);
        fields.put("verifyType", verifyType);
        if (storageType!=0){
            fields.put("storageType",storageType);
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, fields);
        new WarehouseRepository().verifyOrderRevoke(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse value) {
                        super.onNext(value);
                        hideProgress();
                        // verifyType 0 gives the rejected toast and any other value the agreed
                        // toast; success also posts update_approval for a reload.
                        if (value.getCode() == 200) {
                            if (verifyType==0){
                                showToastOnUi("审批单已拒绝");
                            }else {
                                showToastOnUi("审批单已同意");
                            }
                            EventBus.getDefault().post(1, "update_approval");
                        } else {
                            showToastOnUi(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToastOnUi("审批失败");
                    }
                });
    }

    /**
     * 通过0单价入库
     */
    private void passWithZeroPrice(long approvalId, int position) {
        // Reached for any row position other than 0, which is passed on as the verifyType of
        // auditReceipt.
        auditReceipt(approvalId, position);
    }

    /**
     * 同意撤销审批
     */
    private void revokeAudit(long approvalId, int position) {
        // Reached only for position 0, so auditReceipt gets verifyType 0 here.
        auditReceipt(approvalId, position);
    }

}
