/*
 * Shows one customer billing order and lets permitted users ask for it to be revoked or altered.
 * Start-up is a fixed chain: initData reads the intent extras, loadRoles gets the role list from a
 * JSON extra or from the server, and applyRoles turns role codes into the price, customer, print
 * and menu flags. Only then does loadDetail request the order and fill the views, because that
 * binding reads those flags. The fields orderId, orderNo, customerId and billingDetail are shared
 * between the loaded detail and the print, code-list and approval actions. A revoke or alter
 * request goes from the menu to the approver list, then a dialog, then submitApproval, which on
 * success notifies listeners, sets RESULT_OK and leaves.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.CustomerBillingDetailEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.activity.sales.CustomerBillingCodeDetailActivity;
import com.project.buxiaosheng.View.adapter.CustomerBillingDetailAdapter;
import com.project.buxiaosheng.View.pop.MultiSelectInputDialog;
import com.project.buxiaosheng.View.pop.TextListPop;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 客户出单详情
 */

public class CustomerBillingDetailActivity extends BaseActivity {
    @BindView(R.id.ll_customer)
    View llCustomer;
    @BindView(R.id.ll_contact)
    View llContact;
    @BindView(R.id.ll_phone)
    View llPhone;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_print)
    ImageView ivPrint;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_rebate_money)
    TextView tvRebateMoney;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_remark)
    View llRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_approval_remark)
    View llApprovalRemark;
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;
    @BindView(R.id.ll_money)
    View llMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_trim_money)
    TextView tvTrimMoney;
    @BindView(R.id.tv_rebate_trim_money)
    TextView tvRebateTrimMoney;
    @BindView(R.id.tv_will_receive)
    TextView tvWillReceive;
    @BindView(R.id.tv_rebate_will_receive)
    TextView tvRebateWillReceive;
    @BindView(R.id.tv_receive_money)
    TextView tvReceiveMoney;
    @BindView(R.id.tv_rebate_receive_money)
    TextView tvRebateReceiveMoney;
    @BindView(R.id.tv_arrears)
    TextView tvArrears;
    @BindView(R.id.tv_rebate_arrears)
    TextView tvRebateArrears;
    @BindView(R.id.tv_drawer_name)
    TextView tvDrawerName;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @BindView(R.id.ll_delivery_address)
    View llDeliveryAddress;
    @BindView(R.id.tv_out_num)
    TextView tvOutNum;
    @BindView(R.id.tv_label_num)
    TextView tvLabelNum;
    @BindView(R.id.tv_settle_num)
    TextView tvSettleNum;
    @BindView(R.id.ll_receiving_phone)
    View llReceivingPhone;
    @BindView(R.id.tv_receiving_phone)
    TextView tvReceivingPhone;
    @BindView(R.id.ll_addressee)
    View llAddressee;
    @BindView(R.id.tv_addressee)
    TextView tvAddressee;
    @BindView(R.id.tv_rebate_settle_num)
    TextView tvRebateSettleNum ;
    @BindView(R.id.ll_bank)
    View llBank;
    @BindView(R.id.tv_all_code)
    TextView tvAllCode;
    /**
     * Order number from the "orderNo" extra. It keys both the detail request and the print
     * preview, and initData replaces the "" default.
     */
    private String orderNo = "";
    /**
     * Customer of the loaded order. It stays -1 until loadDetail succeeds, so a print tapped
     * earlier passes -1.
     */
    private long customerId = -1;
    /**
     * Full response of the last successful detail load. It is null before that, and the all-code
     * link then does nothing.
     */
    private CustomerBillingDetailEntity billingDetail;
    /**
     * Role entries for this screen, filled once by loadRoles and read by applyRoles.
     */
    private final List<RoleEntity> roles = new ArrayList<>();
    /**
     * Menu labels shown under the more icon. applyRoles adds them and onOperationSelected matches
     * on the same strings, so the two places must use identical text.
     */
    private final List<String> operations = new ArrayList<>();

    /**
     * Exposes the price permission, which stays false until applyRoles has seen a "price" role.
     */
    public boolean canViewPrice() {
        return canViewPrice;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.customer_billing_detail_activity;
    }

    /**
     * Set by the "customer" role. Without it the customer, contact and phone rows are hidden.
     */
    private boolean customerPermitted = false;
    /**
     * Set by the "price" role. It controls the money block and the showMoney flag passed to the
     * code-list page.
     */
    private boolean canViewPrice = false;
    /**
     * Comes from the "operate" extra. Revoke and alter entries are offered only when this and the
     * matching role are both present.
     */
    private boolean canOperate = false;

    @Override
    protected void initData() {
        tvTitle.setText("客户出单详情");
        // A missing orderId extra yields 0, which later makes showApproverPicker return without a
        // request.
        orderId = getIntent().getIntExtra("orderId", 0);
        orderNo = getIntent().getStringExtra("orderNo");
        canOperate = getIntent().getBooleanExtra("operate", false);
        // A value of 0 means there is no detail id, and loadDetail then leaves it out of the
        // request.
        orderDetailId = getIntent().getIntExtra("orderDetailId", 0);
        // Starts the chain that ends in loadDetail. The detail is not requested here because its
        // binding needs the role flags set first.
        loadRoles();
        // Stops the product list from scrolling on its own, so it scrolls along with the
        // surrounding page.
        rvProduct.setNestedScrollingEnabled(false);
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_print, R.id.tv_all_code})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            exitWithConfirm();
        } else if (view.getId() == R.id.iv_more) {
            // The popup lists whatever applyRoles put into operations. A picked label is handed to
            // onOperationSelected.
            TextListPop textListPop = new TextListPop(this, ivMore, operations.toArray(new String[0]));
            textListPop.showBelow(ivMore);
            textListPop.setOnSelectListener(this::onOperationSelected);
        } else if (view.getId() == R.id.iv_print) {
            // Preview is allowed unless the caller passes canPreview as false; in that case a
            // toast says the order was revoked and nothing opens.
            if (!getIntent().getBooleanExtra("canPreview", true)) {
                showToast("本单已撤销无法查看打印单");
                return;
            }
            Intent intent = new Intent(activityContext, PrintPerviewActivity.class);
            // The print preview gets type 1, orderType 4, the order number, and the customer id
            // from the loaded detail.
            intent.putExtra("type", 1);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("orderType", 4);
            intent.putExtra("customerId", customerId);
            startPage(intent);
        } else if (view.getId() == R.id.tv_all_code){
            // Tapping does nothing until the detail has loaded. The order lines are sent as a JSON
            // string, together with the price permission.
            if (billingDetail != null) {
                startPage(new Intent(this, CustomerBillingCodeDetailActivity.class)
                .putExtra("codeString", JsonUtils.toJson(billingDetail.getOrderInfos()))
                .putExtra("showMoney", canViewPrice));
            }
        }
    }

    /**
     * Requests the order by number and adds the detail id only when it is non-zero. On a 200 reply
     * it binds every field.
     */
    private void loadDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        if (orderDetailId != 0) {
            map.put("orderDetailId", orderDetailId);
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        // The waiting indicator starts on subscribe and is hidden on completion. A non-200 reply
        // also hides it before showing the toast.
        compositeDisposable.add(new OrderApiImpl().getCustomerBillingDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForDetail)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<CustomerBillingDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<CustomerBillingDetailEntity> response) {
                        if (response.getCode() == 200) {
                            // Kept for the all-code link, which reads the order lines from it.
                            billingDetail = response.getData();
                            tvOrderTime.setText(response.getData().getDetail().getCreatedDate());
                            // The customer rows depend on customerPermitted. applyRoles has
                            // already set it, because applyRoles is what starts this request.
                            if (!customerPermitted) {
                                llCustomer.setVisibility(View.GONE);
                            } else {
                                tvCustomer.setText(response.getData().getDetail().getCustomerName());
                            }
                            // The contact and phone rows need both the customer role and a
                            // non-empty value. If either is missing, the row is hidden.
                            if (TextUtils.isEmpty(response.getData().getDetail().getContactName())
                                    || !customerPermitted) {
                                llContact.setVisibility(View.GONE);
                            } else {
                                tvContact.setText(response.getData().getDetail().getContactName());
                            }
                            if (TextUtils.isEmpty(response.getData().getDetail().getContactMobile())
                                    || !customerPermitted) {
                                llPhone.setVisibility(View.GONE);
                            } else {
                                // The row is shown based on the contact mobile being non-empty,
                                // and the text shown is the contact mobile.
                                tvPhone.setText(response.getData().getDetail().getContactMobile());
                            }
                            tvOrderNo.setText(response.getData().getDetail().getOrderNo());
                            // Only the block's visibility depends on the price role. The amounts
                            // below are still written into its views.
                            llMoney.setVisibility(canViewPrice ? View.VISIBLE : View.GONE);
                            tvMoney.setText(NumberUtils.formatTwoDecimals(response.getData().getDetail().getReceivablePrice()));
                            // Rebate values are written only when they are above zero. Otherwise
                            // the view keeps its layout text; for example, a value of 0 leaves the
                            // text untouched.
                            if (NumberUtils.toDouble(response.getData().getDetail().getReceivablePriceFalse()) > 0) {
                                tvRebateMoney.setText(String.format("%s", NumberUtils.formatTwoDecimals(response.getData().getDetail().getReceivablePriceFalse())));
                            }
                            tvDeposit.setText(NumberUtils.formatTwoDecimals(response.getData().getDetail().getDepositPrice()));
                            tvTrimMoney.setText(NumberUtils.formatTwoDecimals(response.getData().getDetail().getTrimPrice()));
                            tvWillReceive.setText(NumberUtils.formatTwoDecimals(response.getData().getDetail().getAmountReceivable()));
                            if (NumberUtils.toDouble(response.getData().getDetail().getAmountReceivableFalse()) > 0) {
                                // Shows the rebate receivable, followed by the signed rebate
                                // amount in brackets.
                                tvRebateWillReceive.setText(String.format("%s(%s)", NumberUtils.formatTwoDecimals(response.getData().getDetail().getAmountReceivableFalse()),
                                        NumberUtils.formatMoneyWithSign(response.getData().getDetail().getRebateAmount(), true)));
                            }
                            tvReceiveMoney.setText(NumberUtils.formatTwoDecimals(response.getData().getDetail().getNetreceiptsPrice()));
                            if (NumberUtils.toDouble(response.getData().getDetail().getNetreceiptsPriceFalse()) > 0) {
                                tvRebateReceiveMoney.setText(NumberUtils.formatTwoDecimals(response.getData().getDetail().getNetreceiptsPriceFalse()));
                            }
                            tvArrears.setText(NumberUtils.formatTwoDecimals(response.getData().getDetail().getArrearsPrice()));
                            if (NumberUtils.toDouble(response.getData().getDetail().getArrearsPriceFalse()) > 0) {
                                tvRebateArrears.setText(String.format("%s", NumberUtils.formatTwoDecimals(response.getData().getDetail().getArrearsPriceFalse())));
                            }
                            tvDrawerName.setText(response.getData().getDetail().getDrawerName());
                            // Saved for the print preview intent.
                            customerId = response.getData().getDetail().getCustomerId();
                            if (TextUtils.isEmpty(response.getData().getDetail().getDeliveryAddress())) {
                                llDeliveryAddress.setVisibility(View.GONE);
                            } else {
                                tvDeliveryAddress.setText(response.getData().getDetail().getDeliveryAddress());
                            }
                            // The payment row is hidden when net receipts equal zero, or when an
                            // electronic order is unpaid (electronicOrder 1 and payStatus 0).
                            // Otherwise it shows 电子码单 for electronic orders and the bank name for
                            // others. For example, net receipts of 50 with electronicOrder 1 and
                            // payStatus 1 shows 电子码单.
                            if (NumberUtils.toDouble(response.getData().getDetail().getNetreceiptsPrice())==0){
                                llBank.setVisibility(View.GONE);
                            }else {
                                if (response.getData().getDetail().getElectronicOrder() == 1 && response.getData().getDetail().getPayStatus() == 0) {
                                    llBank.setVisibility(View.GONE);
                                } else {
                                    llBank.setVisibility(View.VISIBLE);
                                    tvBank.setText(response.getData().getDetail().getElectronicOrder() == 1 ? "电子码单" : response.getData().getDetail().getBankName());
                                }
                            }
                            if (TextUtils.isEmpty(response.getData().getDetail().getRemark())) {
                                llRemark.setVisibility(View.GONE);
                            } else {
                                tvRemark.setText(response.getData().getDetail().getRemark());
                            }
                            if (TextUtils.isEmpty(response.getData().getDetail().getApprovalRemark())) {
                                llApprovalRemark.setVisibility(View.GONE);
                            } else {
                                tvApprovalRemark.setText(response.getData().getDetail().getApprovalRemark());
                            }
                            tvTotal.setText(response.getData().getDetail().getTotal());
                            tvOutNum.setText(NumberUtils.formatTwoDecimals(response.getData().getDetail().getOutNumber()));
                            tvLabelNum.setText(NumberUtils.formatTwoDecimals(response.getData().getDetail().getLabelNumber()));
                            tvSettleNum.setText(NumberUtils.formatTwoDecimals(response.getData().getDetail().getSettleNumber()));
                            if (TextUtils.isEmpty(response.getData().getDetail().getDeliveryPhone())) {
                                llReceivingPhone.setVisibility(View.GONE);
                            } else {
                                tvReceivingPhone.setText(response.getData().getDetail().getDeliveryPhone());
                            }
                            if (TextUtils.isEmpty(response.getData().getDetail().getDeliveryName())) {
                                llAddressee.setVisibility(View.GONE);
                            } else {
                                tvAddressee.setText(response.getData().getDetail().getDeliveryName());
                            }
                            // Unlike the other rebate fields, this one is hidden when it is not
                            // above zero, rather than left with its layout text.
                            if (NumberUtils.toDouble(response.getData().getDetail().getSettleNumberFalse()) > 0) {
                                tvRebateSettleNum.setText(NumberUtils.formatTwoDecimals(response.getData().getDetail().getSettleNumberFalse()));
                            } else {
                                tvRebateSettleNum.setVisibility(View.GONE);
                            }
                            // singleType values 0, 1 and 2 map to the three labels. Any other
                            // value keeps the layout text.
                            if (response.getData().getDetail().getSingleType() == 0){
                                tvType.setText("大货");
                            }else if (response.getData().getDetail().getSingleType() == 1){
                                tvType.setText("板布");
                            }else if (response.getData().getDetail().getSingleType() == 2){
                                tvType.setText("送客户板布");
                            }

                            // orders from a third party cannot be revoked or altered here
                            if (!TextUtils.isEmpty(response.getData().getDetail().getThirdPartyOrderNo())){
                                ivMore.setVisibility(View.GONE);
                            }

                            // A new adapter holding the order lines is bound on each successful
                            // load.
                            new CustomerBillingDetailAdapter(response.getData().getOrderInfos()).bindToRecyclerView(rvProduct);
                        } else {
                            hideProgress();
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Target of the doOnSubscribe method reference. The Disposable argument is not used.
     */
    private void showLoadingForDetail(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * The labels come from operations. Revoke maps to subType 0 and alter to subType 1, and both
     * go through the same approver flow.
     */
    private void onOperationSelected(String operation) {
        switch (operation) {
            case "撤销订单": {
                showApproverPicker(orderId, 0);
            }
            break;
            case "修改订单": {
                showApproverPicker(orderId, 1);
            }
        }
    }

    /**
     * Does nothing when orderId is 0. Otherwise it fetches the approvers, shows them as options by
     * member name, and passes the chosen approver and remark on.
     */
    private void showApproverPicker(int orderId, int subType) {
        if (orderId == 0) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new ApproverApi().getApproverList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ApproverListEntity>> response) {
                        if (response.getCode() == 200) {
                            List<OptionItem> optionItems = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                // Each option's value is the approver id, which is later sent as
                                // approverId.
                                optionItems.add(new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId()));
                            }
                            MultiSelectInputDialog inputDialog = new MultiSelectInputDialog(activityContext, optionItems);
                            inputDialog.show();
                            // The listener keeps this call's orderId and subType; these parameters
                            // hide the fields of the same name.
                            inputDialog.setOnConfirmListener((approver, approvalRemark) ->
                                    onApproverSelected(orderId, subType, approver, approvalRemark));
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Takes the chosen option's id before submitting.
     */
    private void onApproverSelected(int orderId, int subType, OptionItem approver, String approvalRemark) {
        submitApproval(orderId, subType, approver.getValue(), approvalRemark);
    }

    /**
     * Does the same job as showLoadingForDetail, but for the approval request.
     */
    private void showLoadingForApproval(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Set from the "orderId" extra. It is 0 when the extra is absent, and then no approval can be
     * requested.
     */
    private int orderId = 0;
    /**
     * Set from the "orderDetailId" extra, and 0 when that extra is absent.
     */
    private int orderDetailId = 0;

    /**
     * Revoke and alter both go to the same call and differ only by subType. The int order id from
     * the picker is widened to long here.
     */
    private void submitApproval(long orderId, int subType, long approverId, String approvalRemark) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("approverId", approverId);
        map.put("subType", subType);
        map.put("approvalRemark", approvalRemark);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new FinanceApi().revokeSimpleCompleted(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForApproval)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 200) {
                            showToast(response.getMessage());
                            // Posts an empty payload under the "update_list" tag so subscribers to
                            // that tag can refresh. It then reports RESULT_OK to the caller before
                            // leaving.
                            EventBus.getDefault().post("", "update_list");
                            setResult(RESULT_OK);
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Uses the "roles" extra when it holds text, so no request is needed. Otherwise it asks the
     * server for the roles of button 42, type 0.
     */
    private void loadRoles() {
        if (TextUtils.isEmpty(getIntent().getStringExtra("roles"))) {
            Map<String, Object> map = new HashMap<>();
            map.put("buttonId", 42);
            map.put("buttonType", 0);
            Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
            compositeDisposable.add(new SystemRepository().getRoleList(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                        @Override
                        public void onSuccess(ApiResponse<List<RoleEntity>> response) {
                            // A null data list leaves roles empty. Every flag then stays false and
                            // the more icon is hidden.
                            roles.clear();
                            if (response.getData() != null) {
                                roles.addAll(response.getData());
                            }
                            // On this path applyRoles runs only from this success callback, so the
                            // detail load waits for the role request.
                            applyRoles();
                        }
                    }, new ErrorConsumer(this)));
        } else {
            // Parses the passed JSON into role entries. The list is not cleared first; this path
            // runs once, from initData.
            roles.addAll(JsonUtils.parseList(getIntent().getStringExtra("roles"), RoleEntity.class));
            applyRoles();
        }
    }

    /**
     * Checks each role code in turn and skips unknown codes. After the loop it hides the more icon
     * if no operation was added, then requests the detail.
     */
    private void applyRoles() {
        for (int i = 0; i < roles.size(); i++) {
            switch (roles.get(i).getRoleCode()) {
                case "price":
                    canViewPrice = true;
                    break;
                case "print":
                    // Within this class, print icon visibility is changed only here, and only to
                    // visible.
                    ivPrint.setVisibility(View.VISIBLE);
                    break;
                case "customer":
                    customerPermitted = true;
                    break;
                case "backoutOrder":
                    if (canOperate) {
                        operations.add("撤销订单");
                    }
                    break;
                case "alterOrder":
                    if (canOperate) {
                        operations.add("修改订单");
                    }
                    break;
                default:
                    break;
            }
        }
        // For example, roles with "backoutOrder" but an operate extra of false add nothing, so the
        // icon is hidden.
        if (operations.size() == 0) {
            ivMore.setVisibility(View.GONE);
        }
        loadDetail();
    }
}
