/*
 * Shows a paged list of sales-order approval requests for one status value and lets the user agree
 * to or reject them, with date filtering and pull-to-refresh. The status argument picks the row
 * layout, and only status 0 wires the per-row buttons, each of which opens a confirmation dialog
 * before calling one of the request methods. Deposit-refund approvals first load the company's
 * payment accounts and store the chosen id in the shared bankId field, which the approval request
 * then reads and which is set back to 0 afterwards. Every successful decision posts an
 * update_approval event, and list loads share approvalList with the adapter and page through it
 * with pageNo.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.project.buxiaosheng.Entity.ApprovalNeedListEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.View.activity.sales.DirectBillingDetailActivity;
import com.project.buxiaosheng.View.activity.sales.OrderDetailActivity;
import com.project.buxiaosheng.View.activity.sales.VirtualOrderDetailActivity;
import com.project.buxiaosheng.View.adapter.SalesOrderAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Must be created through newInstance, because initViews reads the status value straight from the
 * argument Bundle with no fallback.
 */
public class SalesOrderFragment extends BaseFragment {
    @BindView(R.id.rv_approval)
    RecyclerView rvApproval;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Backing list handed to the adapter by reference: the fragment clears and fills it directly
     * and then calls notifyDataSetChanged so the rows follow.
     */
    private List<ApprovalNeedListEntity> approvalList = new ArrayList<>();
    /**
     * Sent as the filter with every list request and used by initViews to choose the row layout
     * and button handlers; it is 0 until initViews reads the argument.
     */
    private int status = 0;
    /**
     * 1-based page for the next list request. Refresh and date changes reset it to 1, and
     * load-more advances it.
     */
    private int pageNo = 1;
    /**
     * Id of the account picked for a deposit refund, with 0 meaning none. The pickers write it,
     * while approveOrder and verifyWithBank read it and set it back to 0.
     */
    private int bankId = 0;
    private SalesOrderAdapter adapter;
    private WeakReference<SalesOrderFragment> selfRef = new WeakReference<>(this);
    /**
     * Dates from the last pick, one entry for a single day or two for a range. They are handed to
     * the popups as their starting selection.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Bounds for list requests. An empty or null value means no bound, since loadApprovalList adds
     * each one only when it is non-empty.
     */
    private String startDate;
    private String endDate;

    /**
     * Stores status in the argument Bundle under the key initViews reads.
     */
    public static SalesOrderFragment newInstance(int status) {
        Bundle arg = new Bundle();
        SalesOrderFragment frg = new SalesOrderFragment();
        arg.putInt("status", status);
        frg.setArguments(arg);
        return frg;
    }

    @Override
    protected void initViews() {
        status = getArguments().getInt("status");
        rvApproval.setLayoutManager(new LinearLayoutManager(baseActivity));
        // Only status 0 gets the layout with action buttons and the listener below. Other statuses
        // get a view-only layout, but a tap still opens the detail screen.
        if (status == 0) {
            adapter = new SalesOrderAdapter(R.layout.list_item_approval_modify, approvalList, status);
            adapter.setOnBtnClick(new SalesOrderAdapter.OrderButtonListener() {
                @Override
                public void onRejectRevoke(long orderId, long approvalId) {
                    // The dialog is shown before its listeners are attached. The request runs only
                    // on confirm, and cancel just dismisses.
                    ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                    confirmDialog.setTitleText("是否拒绝销售单撤销审批?");
                    confirmDialog.show();
                    confirmDialog.setConfirmListener(() -> SalesOrderFragment.this.rejectApproval(orderId, approvalId));
                    confirmDialog.setCancelListener(confirmDialog::dismiss);
                }

                @Override
                public void onAgreeRevoke(long orderId, long approvalId) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                    confirmDialog.setTitleText("是否同意销售单撤销审批?");
                    confirmDialog.show();
                    // Plain agreement sends type 0 together with bankId as it currently stands,
                    // since no account is picked on this path.
                    confirmDialog.setConfirmListener(() -> SalesOrderFragment.this.approveOrder(orderId, approvalId, 0));
                    confirmDialog.setCancelListener(confirmDialog::dismiss);
                }

                @Override
                public void onRejectPreOrder(long modifyId, int modifyType) {
                    // Only modifyType -3 is handled, and any other value leaves the tap without
                    // effect.
                    if (modifyType == -3) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                        confirmDialog.setTitleText("是否拒绝销售单修改审批?");
                        confirmDialog.show();
                        // Handle status 2 is sent for a rejection, and onAgreePreOrder sends 1 for
                        // an agreement.
                        confirmDialog.setConfirmListener(() -> updateHandleStatus(modifyId, 2));
                        confirmDialog.setCancelListener(confirmDialog::dismiss);
                    }
                }

                @Override
                public void onAgreeOrder(long orderId, int type, int position) {
                    // type 0 is the revoke path, which may need a refund account. Any other type
                    // is a modification and goes to verifyWithoutBank.
                    if (type == 0) {
                        // Only electronicOrder 1 together with payStatus 1 asks for a refund
                        // account. For example, electronicOrder 1 with payStatus 0, or
                        // electronicOrder 0, goes straight to verifyWithBank.
                        if (approvalList.get(position).getElectronicOrder() == 1) {
                            if (approvalList.get(position).getPayStatus() == 1) {
                                ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                                confirmDialog.setTitleText("是否同意销售单撤销审批并退定金?");
                                confirmDialog.show();
                                // sendOrder only opens the account picker. The approval itself is
                                // sent later through the handler, once an account is chosen.
                                confirmDialog.setConfirmListener(() -> SalesOrderFragment.this.sendOrder(orderId));
                                confirmDialog.setCancelListener(confirmDialog::dismiss);
                            } else {
                                ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                                confirmDialog.setTitleText("是否同意销售单撤销审批?");
                                confirmDialog.show();
                                // No account is picked here, so verifyWithBank adds bankId only if
                                // an earlier pick left it non-zero.
                                confirmDialog.setConfirmListener(() -> SalesOrderFragment.this.verifyWithBank(orderId, 1));
                                confirmDialog.setCancelListener(confirmDialog::dismiss);
                            }
                        } else {
                            ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                            confirmDialog.setTitleText("是否同意销售单撤销审批?");
                            confirmDialog.show();
                            confirmDialog.setConfirmListener(() -> SalesOrderFragment.this.verifyWithBank(orderId, 1));
                            confirmDialog.setCancelListener(confirmDialog::dismiss);
                        }
                    } else {
                        ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                        confirmDialog.setTitleText("是否同意销售单修改审批?");
                        confirmDialog.show();
                        confirmDialog.setConfirmListener(() -> SalesOrderFragment.this.verifyWithoutBank(orderId, 1));
                        confirmDialog.setCancelListener(confirmDialog::dismiss);
                    }
                }

                @Override
                public void onRefundDeposit(long orderId, long approvalId) {
                    // Repeats the status check, so the refund flow runs only while this fragment
                    // shows status 0.
                    if (SalesOrderFragment.this.status == 0) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                        confirmDialog.setTitleText("是否同意销售单审批并退定金?");
                        confirmDialog.show();
                        // Picks a refund account first, and selectBankAndApprove then calls
                        // approveOrder with type 1.
                        confirmDialog.setConfirmListener(() -> SalesOrderFragment.this.selectBankAndApprove(orderId, approvalId));
                        confirmDialog.setCancelListener(confirmDialog::dismiss);
                    }
                }

                @Override
                public void onRejectOrder(long orderId, int type) {
                    // Rejections send verifyType 0, and verifyWithBank never adds bankId for type
                    // 0. The revoke and modify rejections therefore differ only in the endpoint
                    // they call.
                    if (type == 0) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                        confirmDialog.setTitleText("是否拒绝销售单撤销审批?");
                        confirmDialog.show();
                        confirmDialog.setConfirmListener(() -> SalesOrderFragment.this.verifyWithBank(orderId, 0));
                        confirmDialog.setCancelListener(confirmDialog::dismiss);
                    } else {
                        ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                        confirmDialog.setTitleText("是否拒绝销售单修改审批?");
                        confirmDialog.show();
                        confirmDialog.setConfirmListener(() -> SalesOrderFragment.this.verifyWithoutBank(orderId, 0));
                        confirmDialog.setCancelListener(confirmDialog::dismiss);
                    }
                }

                @Override
                public void onAgreePreOrder(long modifyId, int modifyType) {
                    if (modifyType == -3) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                        confirmDialog.setTitleText("是否同意销售单修改审批?");
                        confirmDialog.show();
                        confirmDialog.setConfirmListener(() -> SalesOrderFragment.this.updateHandleStatus(modifyId, 1));
                        confirmDialog.setCancelListener(confirmDialog::dismiss);
                    }
                }
            });
        } else {
            adapter = new SalesOrderAdapter(R.layout.list_item_approval, approvalList, status);
        }
        // Row taps open detail screens for every status, not only status 0.
        adapter.setOnItemClickListener((adapter, view, position) -> SalesOrderFragment.this.onItemClick(adapter, view, position));
        // The adapter is bound to the RecyclerView before the empty view and load-more listener
        // are set up against that same view.
        adapter.bindToRecyclerView(rvApproval);
        adapter.setEmptyView(R.layout.view_empty);
        // Reaching the end of the list calls loadNextPage, which advances pageNo before
        // requesting.
        adapter.setOnLoadMoreListener(() -> SalesOrderFragment.this.loadNextPage(), rvApproval);
        // Pull-to-refresh and every autoRefresh call land in onRefresh, which restarts at page 1.
        refreshLayout.setOnRefreshListener((scRefreshLayout) -> SalesOrderFragment.this.onRefresh(scRefreshLayout));
        llTime.setOnClickListener((view) -> SalesOrderFragment.this.showDateFilter(view));
    }

    /**
     * Rejects a revoke approval through refuseNeed, sending the approval id, company id and order
     * id. On success it posts update_approval so subscribers can reload.
     */
    private void rejectApproval(long orderId, long approvalId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("approvalId", approvalId);
        map.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        map.put("orderId", orderId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);

        // Runs the request on the io scheduler and delivers results on the main thread, so the
        // callbacks below can show toasts and touch views.
        new FinanceApi().refuseNeed(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        // Progress is hidden before the base handler runs. A null response and a
                        // non-200 code each get their own message.
                        hideProgress();
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            if (apiResponse.getCode() == 200) {
                                showToastOnUi("已拒绝");
                                EventBus.getDefault().post(0,"update_approval");
                            } else {
                                showToastOnUi(apiResponse.getMessage());
                            }
                        } else {
                            showToastOnUi("请求审批失败");
                        }
                    }
                });
    }

    /**
     * Agrees to an approval through agreeNeedApproval. type 0 comes from the plain agree button,
     * and type 1 from the deposit-refund path, which sets bankId just before calling.
     */
    private void approveOrder(long orderId, long approvalId, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("approvalId", approvalId);
        map.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        map.put("orderId", orderId);
        map.put("bankId", bankId);
        // bankId is copied into the map and cleared at once, so the chosen account applies to this
        // one request. For example, with account 7 picked, the map holds bankId 7 while the field
        // is already 0 before the response arrives.
        bankId = 0;
        map.put("type", type);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);

        new FinanceApi().agreeNeedApproval(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        hideProgress();
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            if (apiResponse.getCode() == 200) {
                                showToastOnUi("已同意");
                                bankId = 0;
                                EventBus.getDefault().post(0,"update_approval");
                            } else {
                                showToastOnUi(apiResponse.getMessage());
                            }
                        } else {
                            showToastOnUi("请求审批失败");
                        }
                    }
                });
    }

    /**
     * Loads the company's payment accounts and shows them in a picker. A choice stores its id in
     * bankId and hands the order to the handler instead of calling a request directly. what
     * selects the handler action, and only 0 is acted on.
     */
    private void selectBankAndSend(int what, long orderId, long approvalId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);

        new BankApi().getPayList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<PayListEntity>>>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse<List<PayListEntity>> bankListEntity) {
                        hideProgress();
                        super.onNext(bankListEntity);
                        if (bankListEntity != null) {
                            if (bankListEntity.getCode() == 200) {
                                List<OptionItem> optionList = new ArrayList<>();
                                // Each account becomes an option labelled by its name and valued
                                // by its id, kept in the order the server returns them.
                                for (int i = 0; i < bankListEntity.getData().size(); i++) {
                                    optionList.add(new OptionItem(bankListEntity.getData().get(i).getName(), bankListEntity.getData().get(i).getId()));
                                }
                                OptionListDialog popup = new OptionListDialog(baseActivity, optionList);
                                popup.setOnOptionSelectedListener(option -> {
                                    if (option != null) {
                                        // bankId has to be set before the message goes out,
                                        // because verifyWithBank takes the account from this field
                                        // and not from the message.
                                        bankId = option.getValue();
                                        Message message = new Message();
                                        message.what = what;
                                        // The ids travel as int message arguments. sendOrder
                                        // passes -1 as the approval id, and the handler reads only
                                        // arg1.
                                        message.arg1 = (int) orderId;
                                        message.arg2 = (int) approvalId;
                                        handler.sendMessage(message);
                                    } else {
                                        showToastOnUi("请选择退回账户");
                                    }
                                });
                                popup.buildAndShow();
                            } else {
                                showToastOnUi(bankListEntity.getMessage());
                            }
                        } else {
                            showToastOnUi("获取银行列表失败");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        showProgress();
                    }
                });
    }

    // Approves the revoke once a refund account has been chosen
    private Handler handler = new Handler() {
        // The handler is created as a field without a Looper argument, so it runs handleMessage on
        // the looper of the thread that constructed the fragment.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0, sent by sendOrder, is handled. arg1 carries the order id, and type 1
            // agrees to the revoke, with bankId already set by the picker.
            if (msg.what == 0) {
                verifyWithBank(msg.arg1, 1);
            }
        }
    };

    /**
     * Shows the same account picker as selectBankAndSend. Here a choice calls approveOrder with
     * type 1 directly, which sends and clears the chosen bankId, and then posts update_approval.
     */
    private void selectBankAndApprove(long orderId, long approvalId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);

        new BankApi().getPayList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<PayListEntity>>>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse<List<PayListEntity>> bankListEntity) {
                        hideProgress();
                        super.onNext(bankListEntity);
                        if (bankListEntity != null) {
                            if (bankListEntity.getCode() == 200) {
                                List<OptionItem> optionList = new ArrayList<>();
                                for (int i = 0; i < bankListEntity.getData().size(); i++) {
                                    optionList.add(new OptionItem(bankListEntity.getData().get(i).getName(), bankListEntity.getData().get(i).getId()));
                                }
                                OptionListDialog popup = new OptionListDialog(baseActivity, optionList);
                                popup.setOnOptionSelectedListener(option -> {
                                    if (option != null) {
                                        bankId = option.getValue();
                                        approveOrder(orderId, approvalId, 1);
                                        EventBus.getDefault().post(0,"update_approval");
                                    } else {
                                        showToastOnUi("请选择退回账户");
                                    }
                                });
                                popup.buildAndShow();
                            } else {
                                showToastOnUi(bankListEntity.getMessage());
                            }
                        } else {
                            showToastOnUi("获取银行列表失败");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        showProgress();
                    }
                });
    }

    /**
     * Answers a modifyType -3 request through applyOrderAdvance. The status parameter shadows the
     * field and carries the handle status, 1 for agree or 2 for reject, as the button handlers
     * pass it.
     */
    private void updateHandleStatus(long id, int status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", id);
        map.put("handleStatus", status);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);

        new FinanceApi().applyOrderAdvance(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        super.onNext(apiResponse);
                        hideProgress();
                        // The server message is shown whatever the code is, and only code 200
                        // posts the reload event.
                        showToastOnUi(apiResponse.getMessage());
                        if (apiResponse.getCode() == 200) {
                            EventBus.getDefault().post(0,"update_approval");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network or parsing failures arrive here instead of onNext and show a
                        // generic failure message.
                        super.onError(t);
                        showToastOnUi("审批失败");
                    }
                });
    }

    /**
     * Starts the refund-and-approve revoke. Action 0 routes the chosen account to verifyWithBank,
     * and the approval id -1 is one that path never reads.
     */
    private void sendOrder(long id) {
        selectBankAndSend(0, id, -1);
    }

    /**
     * Decides a revoke through verifyOrderCancel, where verifyType 1 agrees and 0 rejects.
     */
    private void verifyWithBank(long id, int type) {// type: 1:同意, 0:拒绝
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", id);
        map.put("verifyType", type);
        // The account is attached only when agreeing after a pick. For example, bankId 0 or type 0
        // leaves the bankId key out of the request entirely.
        if (type == 1 && bankId != 0) {
            map.put("bankId", bankId);
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);

        new FinanceApi().verifyOrderCancel(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            hideProgress();
                            if (apiResponse.getCode() == 200) {
                                showToastOnUi("审批成功");
                                // bankId is cleared only on success. After a failed attempt the
                                // chosen account stays in the field, and the next agreeing
                                // verifyWithBank or approveOrder call sends it.
                                bankId = 0;
                                EventBus.getDefault().post(0,"update_approval");
                            } else {
                                showToastOnUi("审批失败");
                            }
                        } else {
                            hideProgress();
                            showToastOnUi("审批失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideProgress();
                        showToastOnUi("审批失败");
                    }
                });
    }

    /**
     * Decides a modification through verifyOrderModify, using the same verifyType values as
     * verifyWithBank. No account is ever attached.
     */
    private void verifyWithoutBank(long id, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", id);
        map.put("verifyType", type);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);

        new FinanceApi().verifyOrderModify(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            hideProgress();
                            if (apiResponse.getCode() == 200) {
                                showToastOnUi("审批成功");
                                EventBus.getDefault().post(0,"update_approval");
                            } else {
                                showToastOnUi("审批失败");
                            }
                        } else {
                            hideProgress();
                            showToastOnUi("审批失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideProgress();
                        showToastOnUi("审批失败");
                    }
                });
    }

    /**
     * Opens the detail screen that matches the row's orderType. Types 0 and 1 pass the order id
     * under the key id, type 2 passes the order number under orderNo, and any other type does
     * nothing.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (approvalList.get(position).getOrderType()) {
            case 0:
                Intent goDetails0 = new Intent(baseActivity, OrderDetailActivity.class);
                goDetails0.putExtra("id", approvalList.get(position).getOrderId());
                goDetails0.putExtra("showPrint", true);
                goDetails0.putExtra("title", "订单开单详情");
                startPage(goDetails0);
                break;
            case 1:
                Intent goDetails1 = new Intent(baseActivity, VirtualOrderDetailActivity.class);
                goDetails1.putExtra("id", approvalList.get(position).getOrderId());
                goDetails1.putExtra("hideBtn", true);
                startPage(goDetails1);
                break;
            case 2:
                Intent goDetails2 = new Intent(baseActivity, DirectBillingDetailActivity.class);
                goDetails2.putExtra("orderNo", approvalList.get(position).getOrderNo());
                startPage(goDetails2);
                break;
        }
    }

    private void loadNextPage() {
        // The counter is raised before the request and is lowered again if that request fails.
        pageNo++;
        loadApprovalList();
    }

    /**
     * Restarting at page 1 makes the next successful response replace the list instead of
     * appending to it.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadApprovalList();
    }

    /**
     * Requests one page of 15 approvals for this fragment's status, adding the date bounds only
     * when they are set. A page-1 result replaces approvalList, and later pages append to it.
     */
    private void loadApprovalList() {
        // Returns early when there is no host activity, since the user lookup and the parameter
        // builder both take it.
        if (baseActivity == null) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        map.put("status", status);
        map.put("pageNo", pageNo);
        map.put("pageSize", 15);
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);

        new FinanceApi().listApprovalNeeds(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ApprovalNeedListEntity>>>(baseActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<ApprovalNeedListEntity>> approvalListEntity) {
                        super.onNext(approvalListEntity);
                        if (approvalListEntity != null) {
                            if (approvalListEntity.getCode() == 200) {
                                // The list is cleared only after the response arrives, so the old
                                // rows stay visible while a refresh is in flight.
                                if (pageNo == 1 && approvalList.size() > 0) {
                                    approvalList.clear();
                                }
                                // A code-200 response without data still refreshes the view, which
                                // is left empty on page 1, and reports the server message. It
                                // returns before touching the load-more state.
                                if (approvalListEntity.getData() == null) {
                                    adapter.notifyDataSetChanged();
                                    if (refreshLayout != null) {
                                        refreshLayout.finishRefresh(false);
                                    }
                                    showToastOnUi(approvalListEntity.getMessage());
                                    return;
                                }
                                // New rows are appended in server order after any clear above.
                                approvalList.addAll(approvalListEntity.getData());
                                adapter.notifyDataSetChanged();
                                // An empty page ends load-more. For example, 15 rows on page 3 and
                                // then 0 on page 4 shows the end footer, while any non-empty page,
                                // even a short one, still allows another load.
                                if (approvalListEntity.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                // Only load-more requests step pageNo back. For example, a failed
                                // page 3 returns the counter to 2 so the next scroll asks for page
                                // 3 again, while a failed page 1 stays at 1.
                                if (pageNo > 1) {
                                    pageNo--;
                                    adapter.loadMoreFail();
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                showToastOnUi(approvalListEntity.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            showToastOnUi("获取列表数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (pageNo > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        showToastOnUi("获取列表数据失败");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_approval;
    }

    @Override
    protected void loadData() {
        loadApprovalList();
    }

    /**
     * Opens the date picker under the time row, seeded with the last selection. A valid pick sets
     * startDate and endDate, updates the label and reloads through autoRefresh.
     */
    private void showDateFilter(View view) {
        DatePopup datePopup = new DatePopup(baseActivity, selectedDates);
        datePopup.setOnDateListener(new DatePopup.DateListener() {
            @Override
            public void onCleared() {
                // Runs on the UI thread because it dismisses one popup and shows another.
                baseActivity.runOnUiThread(() -> showFilterPopup(datePopup));
            }

            @Override
            public void onDatesSelected(List<String> dateList) {
                // selectedDates is replaced before the count is checked. For zero or more than two
                // dates only the toast follows, and startDate, endDate and the label keep their
                // earlier values.
                selectedDates.clear();
                if (dateList != null) {
                    selectedDates.addAll(dateList);
                    // A single date is used as both bounds so that one day is filtered. With two
                    // dates, the first is the start and the second the end.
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
                    // A null list clears the filter: the empty bounds are left out of the request,
                    // and the label reads 全部.
                    startDate = "";
                    endDate = "";
                    tvTime.setText("全部");
                    pageNo = 1;
                    refreshLayout.autoRefresh();
                }
            }

            // The preset popup's result replaces selectedDates with the returned list and sets the
            // bounds by count. One date gives both bounds, two give a range, and any other count
            // clears them before the reload.
            private void showFilterPopup(DatePopup datePopup) {
                datePopup.dismiss();
                DateFilterPopup filterPopup = new DateFilterPopup(baseActivity, selectedDates);
                filterPopup.showAsDropDown(llTime);
                filterPopup.setOnResultListener(dateList -> {
                    selectedDates = dateList;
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
                });
            }
        });
        datePopup.showAsDropDown(llTime);
    }

    /**
     * Lets the host reload this list. autoRefresh goes through onRefresh, so loading restarts at
     * page 1 with the current date bounds.
     */
    public void refreshData() {
        refreshLayout.autoRefresh();
    }
}
