/*
 * Shows one sales order's details, filled from one of two finance endpoints depending on whether
 * an order detail id came in the intent, and lets the user open a print preview or send the order
 * for approval as a cancel or a change. initData reads the intent extras and binds the image and
 * product adapters. It then calls either loadOrderInfo, which chains into loadProductList using
 * the detail id the server returns, or loadIssuOrderInfo, which gets the products in the same
 * response. Both loaders store customerId and orderType, which the print click later passes on.
 * The more menu leads to showApproverPicker, whose dialog confirms into onApproverSelected, and
 * that picks a submit call by actionType.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.FinanceOrderInfoEntity;
import com.project.buxiaosheng.Entity.FinanceOrderProductEntity;
import com.project.buxiaosheng.Entity.IssuOrderInfoEntity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.adapter.FinanceOrderProductAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.View.pop.TextListPop;
import com.project.buxiaosheng.View.pop.MultiSelectInputDialog;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.order.OrderApiImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * The bound views are filled once by whichever loader runs, and the two lists below are shared
 * with their adapters by reference, so adapters see changes only after notifyDataSetChanged.
 */
public class ReconciliationSaleDetailActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvRealReceipt)
    TextView tvRealReceipt;
    @BindView(R.id.tvDeposit)
    TextView tvDeposit;
    @BindView(R.id.tvTrim)
    TextView tvTrim;
    @BindView(R.id.tvArrear)
    TextView tvArrear;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvDrawerName)
    TextView tvDrawerName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvLabelNum)
    TextView tvLabelNum;
    @BindView(R.id.tvSettleNum)
    TextView tvSettleNum;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.llImgs)
    LinearLayout llImgs;
    @BindView(R.id.rvImgs)
    RecyclerView rvImgs;
    @BindView(R.id.tvTallyTime)
    TextView tvTallyTime;
    @BindView(R.id.llTallyTime)
    View llTallyTime;
    @BindView(R.id.llReceiptType)
    View llReceiptType;
    @BindView(R.id.llAddress)
    View llAddress;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvApprovalRemark)
    TextView tvApprovalRemark;

    /**
     * Shows the order's pictures from imageList; its row llImgs is hidden when the order has no
     * images.
     */
    private ShowImageAdapter imageAdapter;
    private String orderNo = "";
    private FinanceOrderProductAdapter productAdapter;
    /**
     * Same list instance the product adapter holds, so loaders clear and refill it instead of
     * assigning a new list.
     */
    private List<FinanceOrderProductEntity> products = new ArrayList<>();
    /**
     * Filled by splitting the order's comma-separated imgs string, so a value with two commas
     * yields three entries.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Order type taken from the loaded order and sent to print preview when not in customer mode;
     * stays 2 until a load succeeds.
     */
    private int orderType = 2;
    /**
     * From the "orderDetailId" extra: 0 routes to loadOrderInfo, any other value to
     * loadIssuOrderInfo.
     */
    private int orderDetailId = 0;
    /**
     * From the "isCustomer" extra; hides the tally time row and makes print preview use order type
     * 4.
     */
    private boolean customerMode = false;
    /**
     * Stays -1 until a loader succeeds, and is then passed to print preview.
     */
    private long customerId = -1;
    /**
     * Chooses the endpoint for approval submissions: 1 uses FinanceApi.revokeSimpleCompleted, 0
     * and 2 use OrderApiImpl.submitOrderCancel, and any other value sends nothing. It is only read
     * from the intent when "type" is non-zero, so it stays 0 otherwise.
     */
    private int actionType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reconciliation_sale_detail;
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("id");
        // A "type" of 0 hides the more button and leaves actionType at 0; any other value shows it
        // unless "hideBtn" is true, and reads actionType from the "orderType" extra.
        int type = getIntent().getIntExtra("type", 0);
        customerMode = getIntent().getBooleanExtra("isCustomer",false);
        orderDetailId = getIntent().getIntExtra("orderDetailId", 0);

        // Uses the default title when the "title" extra is missing or empty.
        tvTitle.setText(TextUtils.isEmpty(getIntent().getStringExtra("title")) ? "订单详情" : getIntent().getStringExtra("title"));

        if(type==0){
            ivMore.setVisibility(View.GONE);
        }else{
            ivMore.setVisibility(getIntent().getBooleanExtra("hideBtn", false) ? View.GONE : View.VISIBLE);
            actionType = getIntent().getIntExtra("orderType", 0);
        }
        // The search icon is repurposed as the print button handled in onViewClicked.
        ivSearch.setImageResource(R.mipmap.ic_toolbar_print);

        imageAdapter = new ShowImageAdapter(imageList);
        imageAdapter.bindToRecyclerView(rvImgs);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new FinanceOrderProductAdapter(R.layout.item_finance_order_product, products);
        productAdapter.bindToRecyclerView(rvList);

        // Only one loader runs per screen, chosen by whether a detail id was supplied.
        if (orderDetailId == 0) {
            loadOrderInfo();
        } else {
            loadIssuOrderInfo();
        }

        // Customer mode always hides the tally time row; otherwise it starts visible and
        // loadOrderInfo may hide it when the accounts date is empty.
        llTallyTime.setVisibility(customerMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Fetches the order header, fills the views, then requests the product list with the detail id
     * found in the response.
     */
    private void loadOrderInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // Because initData only calls this when orderDetailId is 0, the id is sent only when
        // non-zero.
        if(orderDetailId!=0) {
            params.put("orderDetailId", orderDetailId);
        }
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        FinanceApi orderService = new FinanceApi();

        // Runs the request on the io scheduler and delivers on the main thread so onSuccess can
        // update views; the subscription is held in compositeDisposable.
        compositeDisposable.add(orderService.getFinanceOrderInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onOrderInfoSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<FinanceOrderInfoEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<FinanceOrderInfoEntity> response) {
                        // On a non-200 code the progress is hidden and the server message is
                        // shown; no views are filled and no product request is made.
                        if (response.getCode() == 200) {
                            tvTime.setText(response.getData().getCreatedDate());
                            tvName.setText(response.getData().getCustomerName());
                            tvContact.setText(response.getData().getContactName());
                            tvPhone.setText(response.getData().getCustomerMobile());
                            tvOrderNum.setText(response.getData().getOrderNo());
                            tvRealReceipt.setText(NumberUtils.formatTwoDecimals(response.getData().getNetreceiptsPrice()));
                            tvDeposit.setText(NumberUtils.formatTwoDecimals(response.getData().getDepositPrice()));
                            tvTrim.setText(NumberUtils.formatTwoDecimals(response.getData().getTrimPrice()));
                            tvArrear.setText(NumberUtils.formatTwoDecimals(response.getData().getArrearsPrice()));
                            // Electronic orders (flag 1) show a fixed label instead of the bank
                            // name.
                            tvPayType.setText(response.getData().getElectronicOrder() == 1 ? "电子码单" : response.getData().getBankName());
                            tvDrawerName.setText(response.getData().getDrawerName());
                            // Kept for the print preview extras.
                            customerId = response.getData().getCustomerId();
                            tvApprovalRemark.setText(response.getData().getApprovalRemark());
                            // The address row is hidden when there is no delivery address rather
                            // than showing an empty value.
                            if (TextUtils.isEmpty(response.getData().getDeliveryAddress())) {
                                llAddress.setVisibility(View.GONE);
                            } else {
                                tvAddress.setText(response.getData().getDeliveryAddress());
                            }

                            // Receipt type row: hidden when net receipts is 0; for example net
                            // receipts 150 with electronicOrder 1 and payStatus 0 is also hidden,
                            // while payStatus 1 or a non-electronic order shows it.
                            if (NumberUtils.toDouble(response.getData().getNetreceiptsPrice()) == 0) {
                                llReceiptType.setVisibility(View.GONE);
                            } else {
                                // 电子码单：是
                                if (response.getData().getElectronicOrder() == 1) {
                                    // 要隐藏收款方式
                                    if (response.getData().getPayStatus() == 0) {
                                        llReceiptType.setVisibility(View.GONE);
                                    } else {
                                        llReceiptType.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    llReceiptType.setVisibility(View.VISIBLE);
                                }
                            }

                            tvRemark.setText(response.getData().getRemark());
                            // Summary lines prefix a caption to the value; quantities and amounts
                            // go through formatTwoDecimals, while the line count is inserted as
                            // returned.
                            tvTotal.setText(String.format("出库条数合计：%s", response.getData().getTotal()));
                            tvTotalNum.setText(String.format("出库数量：%s", NumberUtils.formatTwoDecimals(response.getData().getOutNumber())));
                            tvPrice.setText(String.format("本单应收金额：%s", NumberUtils.formatTwoDecimals(response.getData().getReceivablePrice())));
                            tvLabelNum.setText(String.format("标签数量：%s", NumberUtils.formatTwoDecimals(response.getData().getLabelNumber())));
                            tvSettleNum.setText(String.format("结算数量：%s", NumberUtils.formatTwoDecimals(response.getData().getSettleNumber())));
                            // The tally time row is hidden when the accounts date is empty, on top
                            // of the customer mode rule in initData.
                            if (!TextUtils.isEmpty(response.getData().getAccountsDate())) {
                                tvTallyTime.setText(response.getData().getAccountsDate());
                            } else {
                                llTallyTime.setVisibility(View.GONE);
                            }

                            // Maps singleType 0, 1 and 2 to labels; any other value leaves tvType
                            // with its layout text.
                            if (response.getData().getSingleType() == 0) {
                                tvType.setText("大货");
                            } else if (response.getData().getSingleType() == 1) {
                                tvType.setText("板布");
                            } else if (response.getData().getSingleType() == 2) {
                                tvType.setText("送客户板布");
                            }
                            // Images are appended without clearing the list first, and the adapter
                            // is refreshed either way.
                            String imgs = response.getData().getImgs();
                            if (!TextUtils.isEmpty(imgs)) {
                                imageList.addAll(Arrays.asList(imgs.split(",")));
                            } else {
                                llImgs.setVisibility(View.GONE);
                            }
                            imageAdapter.notifyDataSetChanged();
                            // The product request uses the detail id returned by the server, not
                            // the orderDetailId field.
                            orderType = response.getData().getOrderType();
                            loadProductList(response.getData().getOrderDetailId());
                        }else{
                            hideProgress();
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Fetches header and product list together for a given detail id; both orderNo and the
     * non-zero orderDetailId are sent.
     */
    private void loadIssuOrderInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("orderDetailId", orderDetailId);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        FinanceApi orderService = new FinanceApi();

        compositeDisposable.add(orderService.getIssuOrderInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onIssuSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<IssuOrderInfoEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<IssuOrderInfoEntity> response) {
                        if (response.getCode() == 200) {
                            // Unlike loadOrderInfo, the creation time comes as a raw value
                            // formatted here through DateUtils.
                            tvTime.setText(DateUtils.getInstance().formatDateTime(response.getData().getOrderDetail().getCreateTime()));
                            tvName.setText(response.getData().getOrderDetail().getCustomerName());
                            tvContact.setText(response.getData().getOrderDetail().getContactName());
                            tvPhone.setText(response.getData().getOrderDetail().getCustomerMobile());
                            tvOrderNum.setText(response.getData().getOrderDetail().getOrderNo());
                            tvRealReceipt.setText(NumberUtils.formatTwoDecimals(response.getData().getOrderDetail().getNetreceiptsPrice()));
                            tvDeposit.setText(NumberUtils.formatTwoDecimals(response.getData().getOrderDetail().getDepositPrice()));
                            tvTrim.setText(NumberUtils.formatTwoDecimals(response.getData().getOrderDetail().getTrimPrice()));
                            tvArrear.setText(NumberUtils.formatTwoDecimals(response.getData().getOrderDetail().getArrearsPrice()));
                            // Always shows the bank name; there is no electronic order label on
                            // this path.
                            tvPayType.setText(response.getData().getOrderDetail().getBankName());
                            tvDrawerName.setText(response.getData().getOrderDetail().getDrawerName());
                            customerId = response.getData().getOrderDetail().getCustomerId();
                            tvApprovalRemark.setText(response.getData().getOrderDetail().getApprovalRemark());
                            // Receipt type depends only on net receipts here: 0 hides it, anything
                            // else shows it.
                            if (NumberUtils.toDouble(response.getData().getOrderDetail().getNetreceiptsPrice()) == 0) {
                                llReceiptType.setVisibility(View.GONE);
                            } else {
                                llReceiptType.setVisibility(View.VISIBLE);
                            }

                            if (TextUtils.isEmpty(response.getData().getOrderDetail().getDeliveryAddress())) {
                                llAddress.setVisibility(View.GONE);
                            } else {
                                tvAddress.setText(response.getData().getOrderDetail().getDeliveryAddress());
                            }
                            tvRemark.setText(response.getData().getOrderDetail().getRemark());
                            tvTotal.setText(String.format("出库条数合计：%s", response.getData().getOrderDetail().getTotal()));
                            tvTotalNum.setText(String.format("出库数量：%s", NumberUtils.formatTwoDecimals(response.getData().getOrderDetail().getOutNumber())));
                            tvPrice.setText(String.format("本单应收金额：%s", NumberUtils.formatTwoDecimals(response.getData().getOrderDetail().getReceivablePrice())));
                            tvLabelNum.setText(String.format("标签数量：%s", NumberUtils.formatTwoDecimals(response.getData().getOrderDetail().getLabelNumber())));
                            tvSettleNum.setText(String.format("结算数量：%s", NumberUtils.formatTwoDecimals(response.getData().getOrderDetail().getSettleNumber())));
                            // Any non-zero singleType is shown as 板布, including 2.
                            if(response.getData().getOrderDetail().getSingleType()==0){
                                tvType.setText("大货");
                            }else{
                                tvType.setText("板布");
                            }
                            String imgs = response.getData().getOrderDetail().getImgs();
                            if (!TextUtils.isEmpty(imgs)) {
                                imageList.addAll(Arrays.asList(imgs.split(",")));
                            } else {
                                llImgs.setVisibility(View.GONE);
                            }
                            imageAdapter.notifyDataSetChanged();
                            orderType = response.getData().getOrderDetail().getOrderType();
                            // Products arrive in this response, so the list is replaced directly
                            // without a second request.
                            products.clear();
                            products.addAll(response.getData().getProductList());
                            productAdapter.notifyDataSetChanged();
                        }else{
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * The parameter shadows the field; it carries the detail id from the order info response.
     */
    private void loadProductList(int orderDetailId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderDetailId", orderDetailId);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        FinanceApi orderService = new FinanceApi();

        compositeDisposable.add(orderService.listFinanceOrderProducts(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onProductSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<FinanceOrderProductEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<FinanceOrderProductEntity>> response) {
                        if (response.getCode() == 200) {
                            // Clearing first makes a refill replace the list rather than append to
                            // it.
                            products.clear();
                            products.addAll(response.getData());
                            productAdapter.notifyDataSetChanged();
                        }else{
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Each subscribe hook shows the waiting indicator, and each chain hides it through
     * hideProgress on completion.
     */
    private void onOrderInfoSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onProductSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onIssuSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * 更多菜单选项
     */
    private void onMoreMenuSelected(String item){
        // The strings must match the labels built in onViewClicked; 撤销订单 sends subType 0, 修改订单
        // sends subType 1, and any other string does nothing. The order id comes from the
        // "orderId" extra, 0 when absent.
        switch (item){
            case "撤销订单":
                showApproverPicker(getIntent().getIntExtra("orderId", 0), 0);
                break;
            case "修改订单":
                showApproverPicker(getIntent().getIntExtra("orderId", 0), 1);
                break;
        }
    }

    /**
     * 显示审批人选择弹窗
     */
    private void showApproverPicker(int orderId, int subType){
        // Without an order id nothing is requested and no message is shown.
        if(orderId == 0)return;

        // The approver list request carries only the common parameters added by buildParams.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        ApproverApi api = new ApproverApi();

        compositeDisposable.add(api.getApproverList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ApproverListEntity>> response) {
                        if (response.getCode() == 200) {
                            // Each approver becomes an option labelled with the member name and
                            // valued with its id, which later becomes approverId.
                            List<OptionItem> items = new ArrayList<>();
                            for (int i=0;i<response.getData().size();i++){
                                items.add(new OptionItem(
                                        response.getData().get(i).getMemberName(),
                                        response.getData().get(i).getId()
                                ));
                            }
                            MultiSelectInputDialog dialog = new MultiSelectInputDialog(activityContext, items);
                            dialog.showDialog();
                            // The listener captures orderId and subType so the confirmed approver
                            // and remark are submitted for the right order and action.
                            dialog.setOnConfirmListener((item, remark) -> onApproverSelected(orderId, subType, item, remark));
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private void onApproverSelected(int orderId, int subType, OptionItem item, String remark){
        // The two submit methods take approverId and subType in different positions, so the
        // argument order differs between the calls below.
        switch (actionType){
            case 1:
                submitApproval(orderId, subType, item.getValue(), remark);
                break;
            case 2:
                submitOrderApproval(orderId, item.getValue(), subType, remark);
                break;
            case 0:
                submitOrderApproval(orderId, item.getValue(), subType, remark);
                break;
            default: break;
        }
    }

    /**
     * Sends orderId, approverId, subType and the remark to revokeSimpleCompleted; used only when
     * actionType is 1.
     */
    private void submitApproval(long orderId, int subType, long approverId, String remark){
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("approverId", approverId);
        params.put("subType", subType);
        params.put("approvalRemark", remark);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        FinanceApi completeApi = new FinanceApi();

        compositeDisposable.add(completeApi.revokeSimpleCompleted(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onApproveSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // On success it shows the message, posts an empty event tagged
                        // "update_list" for list screens to refresh, sets RESULT_OK for the
                        // caller, then exits through exitWithConfirm; on failure only the message
                        // is shown and the screen stays.
                        if (response.getCode() == 200) {
                            showToast(response.getMessage());
                            EventBus.getDefault().post("", "update_list");
                            setResult(RESULT_OK);
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                },new ErrorConsumer(this)));
    }

    private void onApproveSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * 提交审批
     */
    private void submitOrderApproval(long orderId, long approverId, int subType, String remark){
        // Same four parameters as submitApproval, but sent to submitOrderCancel; note that
        // approverId comes before subType in this signature.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("approverId", approverId);
        params.put("subType", subType);
        params.put("approvalRemark", remark);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        OrderApiImpl completeApi = new OrderApiImpl();

        compositeDisposable.add(completeApi.submitOrderCancel(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onApprovalSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Success handling matches submitApproval: message, "update_list" event,
                        // RESULT_OK, then exitWithConfirm.
                        if (response.getCode() == 200) {
                            showToast(response.getMessage());
                            EventBus.getDefault().post("", "update_list");
                            setResult(RESULT_OK);
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                },new ErrorConsumer(this)));
    }

    private void onApprovalSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Handles the three toolbar icons; the search icon acts as print.
     */
    @OnClick({R.id.ivBack, R.id.ivSearch, R.id.ivMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // "canPreview" defaults to true; when false a toast explains the order was revoked
                // and no preview opens.
                if (!getIntent().getBooleanExtra("canPreview", true)) {
                    showToast("本单已撤销无法查看打印单");
                    break;
                }
                // Print preview gets type 1, the order number, the order type and the customer id
                // from the last successful load.
                Intent printSearch = new Intent(activityContext, PrintPerviewActivity.class);
                printSearch.putExtra("type", 1);
                printSearch.putExtra("orderNo", orderNo);
                // Customer mode always sends 4; otherwise the loaded orderType is sent, or 2 if no
                // load has succeeded yet.
                printSearch.putExtra("orderType", customerMode ? 4 : orderType);
                printSearch.putExtra("customerId", customerId);
                startPage(printSearch);
                break;
            case R.id.iv_more:
                // These labels are the strings onMoreMenuSelected switches on, so renaming one
                // here needs the same change there.
                String[] labels = {"撤销订单","修改订单"};

                TextListPop pop = new TextListPop(this, ivMore, labels);
                pop.showBelow(ivMore);
                // The selected label is routed to onMoreMenuSelected, which opens the approver
                // picker for the chosen action.
                pop.setOnSelectListener(s -> onMoreMenuSelected(s));

                break;
        }
    }
}
