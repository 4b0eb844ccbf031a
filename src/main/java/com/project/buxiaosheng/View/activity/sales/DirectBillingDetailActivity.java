/*
 * Shows one direct-billing sales order read-only and lets a permitted user send a revoke or modify
 * request for approval. initData reads the order number and the operate flag from the launching
 * Intent, then getRoles fills the permission flags and the more-menu, either from a roles JSON
 * extra or from the role-list service, and only after that calls getData, so the detail rendering
 * sees the final flags. getData fills the views and stores orderId, customerId and orderDetail,
 * which the menu, print and code-detail clicks read later. Choosing a menu entry runs
 * getApproverList, then the approver dialog, then submitApproval, which on success posts an
 * update_list event, returns RESULT_OK and leaves the screen.
 */
package com.project.buxiaosheng.View.activity.sales;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.DirectBillingDetailEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.adapter.DirectBillingDetailAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.View.pop.TextListPop;
import com.project.buxiaosheng.View.pop.MultiSelectInputDialog;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.order.OrderApiImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Views bound by Butter Knife; many rows come in pairs, a container View named ll... that is set
 * to GONE when its value is empty or not permitted, and the TextView that is filled otherwise.
 */
public class DirectBillingDetailActivity extends BaseActivity {
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_drawer_name)
    TextView tvDrawerName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_trim_money)
    TextView tvTrimMoney;
    @BindView(R.id.tv_will_receive)
    TextView tvWillReceive;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.tv_receive_money)
    TextView tvReceiveMoney;
    @BindView(R.id.tv_arrears)
    TextView tvArrears;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_all_code)
    TextView tvAllCode;
    @BindView(R.id.tv_settle_num)
    TextView tvSettleNum;
    @BindView(R.id.tv_out_num)
    TextView tvOutNum;
    @BindView(R.id.tv_label_num)
    TextView tvLabelNum;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_addressee)
    TextView tvAddressee;

    @BindView(R.id.tv_rebate_money)
    TextView tvRebateMoney;
    @BindView(R.id.tv_rebate_will_receive)
    TextView tvRebateWillReceive;
    @BindView(R.id.tv_rebate_receive_money)
    TextView tvRebateReceiveMoney;
    @BindView(R.id.tv_receiving_phone)
    TextView tvReceivingPhone;
    @BindView(R.id.tv_rebate_arrears)
    TextView tvRebateArrears;
    @BindView(R.id.tv_rebate_trim_money)
    TextView tvRebateTrimMoney;
    @BindView(R.id.tv_rebate_settle_num)
    TextView tvRebateSettleNum;
    @BindView(R.id.ll_contact)
    View llContact;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.ll_phone)
    View llPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_money)
    View llMoney;
    @BindView(R.id.ll_bank)
    View llBank;
    @BindView(R.id.ll_remark)
    View llRemark;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_receiving_phone)
    View llReceivingPhone;
    @BindView(R.id.ll_delivery_address)
    View llDeliveryAddress;
    @BindView(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @BindView(R.id.ll_customer)
    View llCustomer;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.ll_addressee)
    View llAddressee;
    @BindView(R.id.iv_right)
    ImageView ivMore;
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;
    @BindView(R.id.ll_approval_remark)
    View llApprovalRemark;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_tally_time)
    View llTallyTime;
    @BindView(R.id.tv_tally_time)
    TextView tvTallyTime;
    @BindView(R.id.iv_print)
    ImageView ivPrint;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.ll_img)
    View llImg;

    /**
     * Order number from the orderNo Intent extra, replaced in initData before getRoles runs; it is
     * the detail query key and is forwarded to the print preview.
     */
    private String orderNo = "";
    /**
     * Customer of the loaded order, set in getData; if print is tapped before the detail arrives,
     * -1 is what the print preview receives.
     */
    private long customerId = -1;

    /**
     * Image addresses from the detail's comma-separated imgs string; the same list backs the photo
     * adapter and is passed whole to PhotoActivity on a tap, so the tapped position indexes into
     * it.
     */
    private final ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Full detail response kept for the code-detail page; null until getData succeeds, which is
     * why the tv_all_code click checks it.
     */
    private DirectBillingDetailEntity orderDetail;


    /**
     * Role entries granted for this screen, taken from either the roles Intent extra or the
     * role-list request.
     */
    private final List<RoleEntity> roles = new ArrayList<>();
    /**
     * Labels shown in the more-menu; an entry is added only when its role is granted and the
     * Intent allowed operations. The labels are also the switch keys in onViewClicked, so the text
     * in both places must match exactly.
     */
    private final List<String> list = new ArrayList<>();
    /**
     * Customer permission: while false, getData hides the customer, contact and contact-phone
     * rows.
     */
    private boolean isVisible = false;
    // 查看金额的权限
    private boolean isVisible1 = false;
    // 查看图片的权限
    private boolean isVisible2 = false;
    // 有权限操作
    private boolean isHasOperation = false;
    /**
     * Server id of the order, set from the detail response; 0 means not loaded yet and makes
     * getApproverList return without a request.
     */
    private int orderId = 0;


    //请求审批人列表
    private void getApproverList(int orderId, int subType) {
        // Stops the approver dialog from opening before getData has supplied the id.
        if (orderId == 0) {
            return;
        }
        // No own parameters: the list request carries only what RequestParamsBuilder adds.
        HashMap<String, Object> map = new HashMap<>();
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new ApproverApi().getApproverList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ApproverListEntity>> response) {
                        // Any code other than 200 shows the server message and no dialog is
                        // opened.
                        if (response.getCode() == 200) {
                            List<OptionItem> options = new ArrayList<>();
                            // Each approver becomes an option of display name and id; the id comes
                            // back through OptionItem.getValue() and is sent as approverId.
                            for (int i = 0; i < response.getData().size(); i++) {
                                options.add(new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId()));
                            }
                            MultiSelectInputDialog multiSelectInputDialog = new MultiSelectInputDialog(activityContext, options);
                            multiSelectInputDialog.showDialog();
                            // The confirm callback captures orderId and subType from this call, so
                            // the submitted request matches the menu entry that opened the dialog:
                            // 0 for revoke, 1 for modify.
                            multiSelectInputDialog.setOnConfirmListener((optionItem, remark) -> {
                                selectApprover(orderId, subType, optionItem, remark);
                            });
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    //获取订单详情
    private void getData() {
        // The detail is queried by order number; a waiting dialog is shown on subscribe and hidden
        // on completion.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new OrderApiImpl().getDirectBillingDetail(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onDetailSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<DirectBillingDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<DirectBillingDetailEntity> response) {
                        if (response.getCode() == 200) {
                            // Kept for the code-detail click; orderId and customerId below feed
                            // the approval and print actions.
                            orderDetail = response.getData();
                            tvOrderTime.setText(response.getData().getDetail().getCreatedDate());
                            orderId = response.getData().getDetail().getOrderId();
                            // Relies on getRoles having set the flags before this call; without
                            // customer permission the customer row is hidden and never filled.
                            if (!isVisible) {
                                llCustomer.setVisibility(View.GONE);
                            } else {
                                tvCustomer.setText(response.getData().getDetail().getCustomerName());
                            }
                            // Contact and phone rows are hidden when the value is empty or
                            // customer permission is missing.
                            if (TextUtils.isEmpty(response.getData().getDetail().getContactName()) || !isVisible) {
                                llContact.setVisibility(View.GONE);
                            } else {
                                tvContact.setText(response.getData().getDetail().getContactName());
                            }
                            if (TextUtils.isEmpty(response.getData().getDetail().getContactMobile()) || !isVisible) {
                                llPhone.setVisibility(View.GONE);
                            } else {
                                tvPhone.setText(response.getData().getDetail().getContactMobile());
                            }


                            tvOrderNo.setText(response.getData().getDetail().getOrderNo());
                            // The price permission toggles the money container only; the amount
                            // texts below are filled either way.
                            llMoney.setVisibility(isVisible1 ? View.VISIBLE : View.GONE);
                            tvMoney.setText(NumberUtils.formatTwoDecimals(response.getData().getDetail()
                                    .getReceivablePrice()));
                            if (NumberUtils.toDouble(response.getData().getDetail().getReceivablePriceFalse()) > 0) {
                                tvRebateMoney.setText(String.format("%s", NumberUtils.formatTwoDecimals(response.getData().getDetail().getReceivablePriceFalse())));
                            }
                            tvTrimMoney.setText(NumberUtils.formatTwoDecimals(response.getData().getDetail()
                                    .getTrimPrice()));
                            tvWillReceive.setText(NumberUtils.formatTwoDecimals(response.getData().getDetail().getAmountReceivable()));

                            if (NumberUtils.toDouble(response.getData().getDetail().getAmountReceivableFalse()) > 0) {
                                // Pattern %s(%s): the receivable after rebate with two decimals,
                                // then the rebate amount with its sign as formatted by
                                // NumberUtils.formatMoneyWithSign.
                                tvRebateWillReceive.setText(String.format("%s(%s)", NumberUtils.formatTwoDecimals(response.getData().getDetail().getAmountReceivableFalse()), NumberUtils.formatMoneyWithSign(response.getData().getDetail().getRebateAmount(), true)));
                            }
                            tvReceiveMoney.setText(NumberUtils.formatTwoDecimals(response.getData().getDetail()
                                    .getNetreceiptsPrice()));
                            if (NumberUtils.toDouble(response.getData().getDetail().getNetreceiptsPriceFalse()) > 0) {
                                tvRebateReceiveMoney.setText(NumberUtils.formatTwoDecimals(response.getData().getDetail().getNetreceiptsPriceFalse()));
                            }
                            tvArrears.setText(NumberUtils.formatTwoDecimals(response.getData().getDetail().getArrearsPrice()));
                            if (NumberUtils.toDouble(response.getData().getDetail().getArrearsPriceFalse()) > 0) {
                                tvRebateArrears.setText(String.format("%s", NumberUtils.formatTwoDecimals(response.getData().getDetail().getArrearsPriceFalse())));
                            }
                            tvDrawerName.setText(response.getData().getDetail().getDrawerName());
                            // Saved for the print preview Intent.
                            customerId = response.getData().getDetail().getCustomerId();
                            if (TextUtils.isEmpty(response.getData().getDetail().getDeliveryAddress())) {
                                llDeliveryAddress.setVisibility(View.GONE);
                            } else {
                                tvDeliveryAddress.setText(response.getData().getDetail().getDeliveryAddress());
                            }


                            // Bank row: hidden when net receipts parse to 0, also hidden for an
                            // electronic order with payStatus 0; otherwise shown with the
                            // electronic-code-sheet label for electronic orders or the bank name.
                            // Example: net 50, electronicOrder 1, payStatus 1 shows the electronic
                            // label; net 50, electronicOrder 0 shows the bank name.
                            if (NumberUtils.toDouble(response.getData().getDetail().getNetreceiptsPrice()) == 0) {
                                llBank.setVisibility(View.GONE);
                            } else if (response.getData().getDetail().getElectronicOrder() == 1 && response.getData().getDetail().getPayStatus() == 0) {
                                llBank.setVisibility(View.GONE);
                            } else {
                                //电子码单
                                llBank.setVisibility(View.VISIBLE);
                                tvBank.setText(response.getData().getDetail().getElectronicOrder() == 1 ? "电子码单" : response.getData().getDetail().getBankName());
                            }

                            // Empty remarks hide their rows rather than showing a blank value.
                            if (TextUtils.isEmpty(response.getData().getDetail().getRemark()))
                                llRemark.setVisibility(View.GONE);
                            else {
                                tvRemark.setText(response.getData().getDetail().getRemark());
                            }
                            if (TextUtils.isEmpty(response.getData().getDetail().getApprovalRemark()))
                                llApprovalRemark.setVisibility(View.GONE);
                            else {
                                tvApprovalRemark.setText(response.getData().getDetail().getApprovalRemark());
                            }

                            tvTotal.setText(response.getData().getDetail().getTotal());
                            tvOutNum.setText(NumberUtils.formatTwoDecimals(response.getData().getDetail().getOutNumber()));
                            tvLabelNum.setText(NumberUtils.formatTwoDecimals(response.getData().getDetail().getLabelNumber()));
                            tvSettleNum.setText(NumberUtils.formatTwoDecimals(response.getData().getDetail().getSettleNumber()));

                            // The tally time row shows accountsDate when present and is hidden
                            // otherwise.
                            if (!TextUtils.isEmpty(response.getData().getDetail().getAccountsDate())) {
                                tvTallyTime.setText(response.getData().getDetail().getAccountsDate());
                            } else {
                                llTallyTime.setVisibility(View.GONE);
                            }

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
                            // Unlike the other rebate fields, a non-positive rebate settle number
                            // hides this TextView itself.
                            if (NumberUtils.toDouble(response.getData().getDetail().getSettleNumberFalse()) > 0) {
                                tvRebateSettleNum.setText(NumberUtils.formatTwoDecimals(response.getData().getDetail().getSettleNumberFalse()));
                            } else {
                                tvRebateSettleNum.setVisibility(View.GONE);
                            }
                            // singleType 0, 1 and 2 map to three fixed labels; any other value
                            // leaves tvType as it was.
                            if (response.getData().getDetail().getSingleType() == 0) {
                                tvType.setText("大货");
                            } else if (response.getData().getDetail().getSingleType() == 1) {
                                tvType.setText("板布");
                            } else if (response.getData().getDetail().getSingleType() == 2) {
                                tvType.setText("送客户板布");
                            }


                            // Photos are shown only with the photo permission and a non-empty imgs
                            // string; both other cases hide the image block.
                            if (isVisible2) {
                                //查看图片的权限
                                String imgs = response.getData().getDetail().getImgs();
                                if (!TextUtils.isEmpty(imgs)) {
                                    // Split on commas into the shared list, so an input like a,b
                                    // gives two entries at positions 0 and 1 in the viewer.
                                    imageUrls.addAll(Arrays.asList(imgs.split(",")));
                                    BaseQuickAdapter imageAdapter = new ShowImageAdapter(imageUrls);
                                    imageAdapter.bindToRecyclerView(rvPhoto);
                                    imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                                        startPage(new Intent(activityContext, PhotoActivity.class)
                                                .putStringArrayListExtra("urls", imageUrls)
                                                .putExtra("position", position));
                                    });
                                } else {
                                    llImg.setVisibility(View.GONE);
                                }
                            }else{
                                llImg.setVisibility(View.GONE);
                            }


                            // An order with a third-party order number never shows the more-menu,
                            // even if getRoles left the button visible.
                            if (!TextUtils.isEmpty(response.getData().getDetail().getThirdPartyOrderNo())) {
                                ivMore.setVisibility(View.GONE);
                            }
                            // Product lines come from orderInfos, the same list later serialized
                            // for the code-detail page.
                            DirectBillingDetailAdapter adapter = new DirectBillingDetailAdapter(response.getData().getOrderInfos());
                            adapter.bindToRecyclerView(rvProduct);
                        } else {
                            // On a non-200 code the waiting dialog is dismissed here before the
                            // message is shown.
                            hideProgress();
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Sets the permission flags and the more-menu entries, then loads the detail. With no roles
     * extra it asks the role-list service for buttonId 25 and buttonType 0; otherwise it parses
     * the extra as a RoleEntity list. Both paths apply the same role codes and end by calling
     * getData, except that the request path stops early on a non-200 code.
     */
    private void getRoles() {
        if (TextUtils.isEmpty(getIntent().getStringExtra("roles"))) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("buttonId", 25);
            map.put("buttonType", 0);
            Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
            compositeDisposable.add(new SystemRepository().getRoleList(params)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                        @Override
                        public void onSuccess(ApiResponse<List<RoleEntity>> response) {
                            if (response.getCode() != 200) {
                                showToast(response.getMessage());
                                return;
                            }
                            // The request path replaces any earlier entries before applying the
                            // codes.
                            roles.clear();
                            roles.addAll(response.getData());
                            for (int i = 0; i < roles.size(); i++) {
                                // Role codes: print shows the print button; customer, price and
                                // photo set the three visibility flags; alterOrder and
                                // backoutOrder add menu labels only when isHasOperation is true.
                                // Other codes are ignored.
                                switch (roles.get(i).getRoleCode()) {
                                    case "print":
                                        ivPrint.setVisibility(View.VISIBLE);
                                        break;
                                    case "customer":
                                        isVisible = true;
                                        break;
                                    case "price":
                                        isVisible1 = true;
                                        break;
                                    case "photo":
                                        isVisible2 = true;
                                        break;
                                    case "alterOrder":
                                        if (isHasOperation) {
                                            list.add("修改订单");
                                        }
                                        break;
                                    case "backoutOrder":
                                        if (isHasOperation) {
                                            list.add("撤销订单");
                                        }
                                        break;
                                }
                            }
                            // With no menu entries the more button is hidden, so a tap can't open
                            // an empty list.
                            if (list.size() == 0) {

                                ivMore.setVisibility(View.GONE);
                            }
                            // Detail loading starts only here, after every flag is final, because
                            // getData reads them while filling the views.
                            getData();
                        }
                    }, new ErrorConsumer(this)));
        } else {
            // Roles handed over by the caller as JSON skip the network request; this switch must
            // stay in step with the one in the request path.
            roles.addAll(JsonUtils.parseList(getIntent().getStringExtra("roles"), RoleEntity.class));
            for (int i = 0; i < roles.size(); i++) {
                switch (roles.get(i).getRoleCode()) {
                    case "customer":
                        isVisible = true;
                        break;
                    case "price":
                        isVisible1 = true;
                        break;
                    case "photo":
                        isVisible2 = true;
                        break;
                    case "alterOrder":
                        if (isHasOperation) {
                            list.add("修改订单");
                        }
                        break;
                    case "backoutOrder":
                        if (isHasOperation) {
                            list.add("撤销订单");
                        }
                        break;
                    case "print":
                        ivPrint.setVisibility(View.VISIBLE);
                        break;
                }
            }
            // Same rule as the request path: no entries, no more button.
            if (list.size() == 0) {

                ivMore.setVisibility(View.GONE);
            }
            getData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_direct_billing_detail;
    }

    /**
     * Subscribe hook for the detail request; its waiting dialog is closed by hideProgress on
     * completion or on a non-200 response.
     */
    private void onDetailSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Unwraps the chosen option's value as the approver id.
     */
    private void selectApprover(int orderId, int subType, OptionItem optionItem, String remark) {
        submitApproval(orderId, optionItem.getValue(), subType, remark);
    }

    //提交审批
    private void submitApproval(long orderId, long approverId, int subType, String approvalRemark) {
        // Payload: order id, approver id, subType (0 revoke, 1 modify, as chosen in the menu) and
        // the remark typed in the dialog.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("approverId", approverId);
        map.put("subType", subType);
        map.put("approvalRemark", approvalRemark);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        // Both subtypes go through submitOrderCancel; subType tells them apart.
        compositeDisposable.add(new OrderApiImpl().submitOrderCancel(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onApprovalSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 200) {
                            showToast(response.getMessage());
                            // Posts an empty payload tagged update_list for EventBus subscribers,
                            // then sets RESULT_OK before leaving so a caller that started this
                            // screen for a result sees the success.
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
     * Reports the price permission to callers outside this class; false until getRoles has seen a
     * price role.
     */
    public boolean isPriceVisible() {
        return isVisible1;
    }

    /**
     * Shows the waiting dialog while the approval is submitted; hideProgress closes it on
     * completion.
     */
    private void onApprovalSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    @Override
    protected void initData() {
        tvTitle.setText("直接开单详情");
        // Both extras must be read before getRoles, since the role loop checks isHasOperation when
        // adding menu entries.
        orderNo = getIntent().getStringExtra("orderNo");
        isHasOperation = getIntent().getBooleanExtra("operate", false);
        getRoles();
        // Both lists scroll with the page instead of on their own.
        rvProduct.setNestedScrollingEnabled(false);
        rvPhoto.setNestedScrollingEnabled(false);
    }

    /**
     * Handles the title bar and code-detail taps; the more-menu, print and code-detail actions use
     * state set by getRoles and getData.
     */
    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_print, R.id.tv_all_code})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            exitWithConfirm();
        } else if (view.getId() == R.id.iv_more) {
            TextListPop textListPop = new TextListPop(this, ivMore, list.toArray(new String[0]));
            textListPop.showBelow(ivMore);
            // The selected text is matched against the labels added in getRoles and mapped to
            // subType 0 for revoke and 1 for modify.
            textListPop.setOnSelectListener(text -> {
                switch (text) {
                    case "撤销订单":
                        getApproverList(orderId, 0);
                        break;
                    case "修改订单":
                        getApproverList(orderId, 1);
                        break;
                }
            });
        } else if (view.getId() == R.id.iv_print) {
            // canPreview defaults to true when absent; a false value blocks printing with a
            // message that the order was revoked.
            if (!getIntent().getBooleanExtra("canPreview", true)) {
                showToast("本单已撤销无法查看打印单");
                return;
            }
            // The preview opens with type 1 and orderType 2, plus the order number and the
            // customer id from the detail.
            Intent intent = new Intent(activityContext, PrintPerviewActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("orderType", 2);
            intent.putExtra("customerId", customerId);
            startPage(intent);
        } else if (view.getId() == R.id.tv_all_code) {
            // Acts only after the detail has loaded; it passes the order lines as JSON and the
            // price permission as showMoney.
            if (orderDetail != null)
                startPage(new Intent(this, DirectBillingCodeDetailActivity.class)
                        .putExtra("codeString", JsonUtils.toJson(orderDetail.getOrderInfos()))
                        .putExtra("showMoney", isVisible1));
        }
    }
}
