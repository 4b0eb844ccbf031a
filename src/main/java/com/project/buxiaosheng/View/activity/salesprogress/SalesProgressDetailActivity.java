/*
 * Shows the progress of one sales order and lets the user act on it. initData reads orderId and
 * saleOrderType from the launching Intent and calls loadOrderDetail, which fetches the order and
 * turns its order type, order status, approval status and importId into labels, button states and
 * several flags. After each successful load, setupDetailButtons gets the role list, either from
 * the Intent or from the server. For virtual orders it chains loadDetailRoles then loadEditRoles,
 * for direct orders loadBillingRoles, and applyRolePermissions finally turns the role codes into
 * permission flags. Click handlers read those flags and the current button labels to pick the next
 * screen, and results or events trigger a reload. Rows of the sale log list call back into a
 * WeChat, phone or SMS notification flow with confirmation dialogs and remaining-count checks.
 */
package com.project.buxiaosheng.View.activity.salesprogress;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.NoticeTimesEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.Entity.SaleOrderInfoEntity;
import com.project.buxiaosheng.api.sale.SaleApi;
import com.project.buxiaosheng.View.activity.distribution.AddDistributionActivity;
import com.project.buxiaosheng.View.activity.distribution.DistributionDetailsActivity;
import com.project.buxiaosheng.View.activity.finance.ReconciliationSaleDetailActivity;
import com.project.buxiaosheng.View.activity.sales.CustomerBillingActivity;
import com.project.buxiaosheng.View.activity.sales.DirectBillingDetailActivity;
import com.project.buxiaosheng.View.activity.sales.VirtualOrderDetailActivity;
import com.project.buxiaosheng.View.activity.warehouse.CustomerBillingDetailActivity;
import com.project.buxiaosheng.View.adapter.SaleOrderLogAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SalesProgressDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.ll_order_status)
    LinearLayout llOrderStatus;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_type_status)
    TextView tvOrderTypeStatus;
    @BindView(R.id.tv_order_operator)
    TextView tvOrderOperator;
    @BindView(R.id.tv_distribution)
    TextView tvDistribution;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_distribution)
    LinearLayout llDistribution;
    @BindView(R.id.tv_distribution_operator)
    TextView tvDistributionOperator;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.ll_customer)
    View llCustomer;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_product_num)
    TextView tvProductNum;
    @BindView(R.id.tv_product_total)
    TextView tvProductTotal;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_drawer_name)
    TextView tvDrawerName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    /**
     * Adapter for the sale log rows. Its notice callback, set in initData, is the only entry into
     * the customer-notification flow.
     */
    private SaleOrderLogAdapter saleOrderLogAdapter;
    /**
     * Zero is both the initial value and the Intent default, so loadOrderDetail treats 0 as a
     * missing order id and sends no request.
     */
    private int orderId = 0;
    /**
     * Minus one marks a missing saleOrderType extra; loadOrderDetail refuses to load while it
     * holds this value.
     */
    private int saleOrderType = -1;

    /**
     * The same list object is handed to the adapter in initData. Reloads therefore clear and
     * refill it in place rather than replacing it, and the notice methods use adapter positions as
     * indexes into it.
     */
    private final List<SaleOrderInfoEntity.OrderSaleLogListBean> orderLogs = new ArrayList<>();
    /**
     * Set only in the pre-billing branch of loadOrderDetail, from the server's orderId, and sent
     * as a long "id" extra to the virtual order detail screen.
     */
    private int virtualOrderId = 0;
    /**
     * Copied from each successful response and forwarded to the billing detail screen together
     * with orderNo and orderId.
     */
    private int orderDetailId = 0;
    /**
     * Starts empty and is overwritten by every successful load. It is sent to detail and
     * distribution screens and to every notification request.
     */
    private String orderNo = "";
    /**
     * Derived in loadOrderDetail: 1 for pre-billing orders, 2 for direct non-electronic orders, 3
     * for direct electronic orders. Server order type 0 and unknown types never assign it, so it
     * keeps 0 on a first load. setupDetailButtons, applyRolePermissions and the detail click all
     * branch on it.
     */
    private int orderType = 0;
    /**
     * Assigned only in the pre-billing branch. A value above zero means a distribution record
     * exists, and the record id is passed to the distribution detail and billing screens.
     */
    private int importId = 0;
    /**
     * Assigned only in the pre-billing branch. When it is 1 the order is treated as electronic in
     * the extras sent to other screens.
     */
    private int electronicOrder = 0;

    /**
     * Taken from each successful load and sent with distribution and notification requests. The
     * WeChat path passes it explicitly as a parameter.
     */
    private int customerId = 0;
    /**
     * The three request codes are told apart in onActivityResult, but all three lead to the same
     * reload-and-broadcast step.
     */
    private final int distributionRequestCode = 1001;
    private final int billingRequestCode = 1002;
    private final int detailRequestCode = 1003;
    /**
     * Read only when building the "hideBtn" extra for the detail screens. Branches of
     * loadOrderDetail that don't assign it leave the value from a previous load.
     */
    private boolean hasPendingRevision = false;
    /**
     * Read only for the "operate" extra of the billing detail screen. Detail actions stay enabled
     * only while it is false and no third-party order number exists.
     */
    private boolean revokeApprovalPending = false;
    /**
     * Assigned only for direct orders (server order type 2). Its negation becomes the "operate"
     * extra of the direct billing detail screen.
     */
    private boolean reviewPending = false;
    /**
     * A value above zero switches the billing button label to the draft label. The value is then
     * forwarded to the billing screen so it can open that draft.
     */
    private int orderDraftId = 0;
    /**
     * Any non-empty value hides action buttons on the detail screens and is sent as the "isXiyin"
     * flag to billing and distribution screens.
     */
    private String thirdPartyOrderNo;
    /**
     * Together with notice, cached from the order info only so the add-distribution screen can be
     * opened with them.
     */
    private int drawerId;
    private int notice;
    /**
     * Set to true only when a pre-billing order has order status 0 and approval status 3. It
     * travels as "isUpdate" to the billing screen.
     */
    private boolean updateEnabled = false;


    /**
     * Filled by loadDetailRoles. Only its "detail" code is checked, and it decides whether
     * tvDetail is shown for virtual orders.
     */
    private final List<RoleEntity> detailRoles = new ArrayList<>();
    /**
     * Filled by loadEditRoles. Its codes grant distributionDetailPerm, makeSureButtonPerm and
     * detailPerm, which gate the two operator buttons.
     */
    private final List<RoleEntity> distributionRoles = new ArrayList<>();
    /**
     * Filled by loadBillingRoles. Only its "detail" code is checked, and it shows tvDetail for
     * direct orders.
     */
    private final List<RoleEntity> billingRoles = new ArrayList<>();
    /**
     * Filled from the Intent's "roles" JSON or from the server in setupDetailButtons. It is
     * scanned first by applyRolePermissions for order-independent codes.
     */
    private final List<RoleEntity> roles = new ArrayList<>();

    /**
     * Like the other permission flags below, it is only ever set to true by applyRolePermissions
     * and never reset, so a grant from an earlier load persists.
     */
    private boolean informCustomerPerm = false;

    private boolean phoneInformPerm = false;
    private boolean messageInformPerm = false;
    private boolean makeSureButtonPerm = false;
    /**
     * Gates the "开单详情" (billing detail) action of tvOrderOperator. It comes from
     * distributionRoles, not from detailRoles.
     */
    private boolean detailPerm = false;
    /**
     * Gates the "去配货" (go to distribution) action; it is granted by the "invoice" role code in
     * roles.
     */
    private boolean invoicePerm = false;
    private boolean distributionDetailPerm = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_progress_detail;
    }

    @Override
    protected void initData() {
        // Intent extras are read before any request. loadOrderDetail validates them, and no other
        // part of the screen reads the Intent except setupDetailButtons for "roles".
        tvTitle.setText("销售单进度详情");
        orderId = getIntent().getIntExtra("orderId", 0);
        saleOrderType = getIntent().getIntExtra("saleOrderType", -1);

        // Nested scrolling is turned off so the log list scrolls with its container instead of on
        // its own.
        rvList.setNestedScrollingEnabled(false);
        saleOrderLogAdapter = new SaleOrderLogAdapter(orderLogs);
        saleOrderLogAdapter.bindToRecyclerView(rvList);
        // The adapter reports a row position and a notice type (0 WeChat, 1 phone, anything else
        // SMS), which showNoticeConfirm dispatches on.
        saleOrderLogAdapter.setNoticeCustomer((position, type) -> showNoticeConfirm(position, type));
        loadOrderDetail();
    }

    /**
     * Loads the order and redraws everything that depends on it. It is called from initData, after
     * each RESULT_OK activity result and on the "update_progress_detail" event. State flags are
     * assigned only in the branches the response selects, so values set by a previous load survive
     * wherever the new branch doesn't overwrite them.
     */
    private void loadOrderDetail() {
        // Both guards return before anything is subscribed, so no waiting indicator is shown for a
        // bad Intent; only a toast appears.
        if (orderId == 0) {
            showToast("订单号有误");
            return;
        }
        if (saleOrderType == -1) {
            showToast("订单类型有误");
            return;
        }
        // The two values travel as request parameters and pass through RequestParamsBuilder, which
        // produces the map actually sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("saleOrderType", saleOrderType);
        Map<String, Object> paramsMap = RequestParamsBuilder.getInstance().buildParams(this, params);
        // The work runs on the io scheduler and results are observed on the main thread, because
        // the handler touches views. The subscription joins compositeDisposable with the
        // activity's others. hideProgress runs on completion, which also follows a non-200
        // response.
        compositeDisposable.add(new SaleApi().getSaleOrderInfo(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showOrderLoading)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<SaleOrderInfoEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<SaleOrderInfoEntity> apiResponse) {
                        // Only code 200 updates the screen. Any other code shows the server
                        // message and leaves the previous display and flags untouched.
                        if (apiResponse.getCode() == 200) {
                            // These fields are cached before the switch because the click handlers
                            // and the intents they build read them long after this callback.
                            orderDraftId = apiResponse.getData().getSaleOrderInfo().getOrderDraftId();
                            thirdPartyOrderNo = apiResponse.getData().getSaleOrderInfo().getThirdPartyOrderNo();
                            orderNo = apiResponse.getData().getSaleOrderInfo().getOrderNo();
                            drawerId = apiResponse.getData().getSaleOrderInfo().getDrawerId();
                            notice = apiResponse.getData().getSaleOrderInfo().getNotice();
                            orderDetailId = apiResponse.getData().getSaleOrderInfo().getOrderDetailId();
                            // The server order type chooses among three layouts. Type 0 hides the
                            // status row and keeps orderType as it was. Type 1 (pre-billing) shows
                            // the billing and distribution progress rows. Type 2 (direct) hides
                            // the row and sets orderType to 2 or 3. Any other type just hides the
                            // row.
                            switch (apiResponse.getData().getSaleOrderInfo().getOrderType()) {
                                case 0:
                                    llOrderStatus.setVisibility(View.GONE);
                                    tvOrderTitle.setText("流程开单");
                                    break;
                                case 1:
                                    llOrderStatus.setVisibility(View.VISIBLE);
                                    // For pre-billing orders the virtual order id equals the order
                                    // info's own orderId. It is kept separately for the virtual
                                    // order detail screen.
                                    virtualOrderId = apiResponse.getData().getSaleOrderInfo().getOrderId();
                                    orderType = 1;
                                    importId = apiResponse.getData().getSaleOrderInfo().getImportId();
                                    electronicOrder = apiResponse.getData().getSaleOrderInfo().getElectronicOrder();
                                    // The electronic flag only changes the title here. It also
                                    // drives the pay-status check in the not-yet-billed branches
                                    // below and the "isElectronic" extras.
                                    if (apiResponse.getData().getSaleOrderInfo().getElectronicOrder() == 0) {
                                        tvOrderTitle.setText("预先开单");
                                    } else {
                                        tvOrderTitle.setText("预先电子码单");
                                    }
                                    // Order status chooses the progress display. Status 0 and 5
                                    // look further at approval status. The -3, -1 and 6 cases
                                    // differ only in the banner text, and the default case treats
                                    // the order as ready to bill.
                                    switch (apiResponse.getData().getSaleOrderInfo().getOrderStatus()) {
                                        // The order is not billed and the billing button is hidden
                                        // and disabled. The distribution row is derived from
                                        // importId in the same way as in most branches.
                                        case -3:
                                            tvStatus.setVisibility(View.VISIBLE);
                                            tvStatus.setText("修改审批中");
                                            hasPendingRevision = true;
                                            tvOrder.setText("未开单");
                                            tvOrder.setSelected(false);
                                            tvOrderOperator.setVisibility(View.INVISIBLE);
                                            tvOrderOperator.setEnabled(false);
                                            // When importId is above zero, distribution counts as
                                            // done and its button becomes the detail action. This
                                            // branch doesn't set visibility, so the button keeps
                                            // whatever visibility the layout or an earlier load
                                            // left it with.
                                            if (apiResponse.getData().getSaleOrderInfo().getImportId() > 0) {
                                                tvDistribution.setText("已配货");
                                                tvDistribution.setSelected(true);
                                                tvDistributionOperator.setText("配货详情");
                                                tvDistributionOperator.setEnabled(true);
                                            } else {
                                                tvDistribution.setText("未配货");
                                                tvDistribution.setSelected(false);
                                                tvDistributionOperator.setVisibility(View.INVISIBLE);
                                                tvDistributionOperator.setEnabled(false);
                                            }
                                            break;
                                        // Neither step is done and both operator buttons are
                                        // hidden. importId is ignored, and the banner is cleared
                                        // rather than given a text.
                                        case -2:
                                            tvStatus.setVisibility(View.GONE);
                                            tvStatus.setText("");
                                            hasPendingRevision = true;
                                            tvOrder.setText("未开单");
                                            tvOrder.setSelected(false);
                                            tvOrderOperator.setVisibility(View.INVISIBLE);
                                            tvOrderOperator.setEnabled(false);
                                            tvDistribution.setText("未配货");
                                            tvDistribution.setSelected(false);
                                            tvDistributionOperator.setVisibility(View.INVISIBLE);
                                            tvDistributionOperator.setEnabled(false);
                                            break;
                                        // Same layout as -3; only the banner text differs, marking
                                        // a pending revocation approval.
                                        case -1:
                                            tvStatus.setVisibility(View.VISIBLE);
                                            tvStatus.setText("撤销审批中");
                                            hasPendingRevision = true;
                                            tvOrder.setText("未开单");
                                            tvOrder.setSelected(false);
                                            tvOrderOperator.setVisibility(View.INVISIBLE);
                                            tvOrderOperator.setEnabled(false);
                                            if (apiResponse.getData().getSaleOrderInfo().getImportId() > 0) {
                                                tvDistribution.setText("已配货");
                                                tvDistribution.setSelected(true);
                                                tvDistributionOperator.setText("配货详情");
                                                tvDistributionOperator.setEnabled(true);
                                            } else {
                                                tvDistribution.setText("未配货");
                                                tvDistribution.setSelected(false);
                                                tvDistributionOperator.setVisibility(View.INVISIBLE);
                                                tvDistributionOperator.setEnabled(false);
                                            }
                                            break;
                                        case 0:
                                            // For a pre-billing order with status 0, approval
                                            // status decides whether billing is shown as done.
                                            // Approval 1 and 2 mark pending approvals, 3 an
                                            // unfinished edit, 5 a completed billing, and anything
                                            // else a fresh order.
                                            switch (apiResponse.getData().getSaleOrderInfo().getApprovalStatus()) {
                                                // Billing is shown as done and the billing button
                                                // opens its details. Setting revokeApprovalPending
                                                // means that detail screen opens with "operate"
                                                // false.
                                                case 1:
                                                    tvOrder.setText("已开单");
                                                    tvOrder.setSelected(true);
                                                    tvOrderTypeStatus.setVisibility(View.VISIBLE);
                                                    tvOrderTypeStatus.setText("修改审批中");
                                                    tvOrderOperator.setText("开单详情");
                                                    tvOrderOperator.setVisibility(View.VISIBLE);
                                                    tvOrderOperator.setEnabled(true);
                                                    hasPendingRevision = true;
                                                    revokeApprovalPending = true;
                                                    if (apiResponse.getData().getSaleOrderInfo().getImportId() > 0) {
                                                        tvDistribution.setText("已配货");
                                                        tvDistribution.setSelected(true);
                                                        tvDistributionOperator.setText("配货详情");
                                                        tvDistributionOperator.setEnabled(true);
                                                    } else {
                                                        tvDistribution.setText("未配货");
                                                        tvDistribution.setSelected(false);
                                                        tvDistributionOperator.setVisibility(View.INVISIBLE);
                                                        tvDistributionOperator.setEnabled(false);
                                                    }
                                                    break;
                                                // Same as approval status 1 except for the tag text,
                                                // which marks a pending revocation.
                                                case 2:
                                                    tvOrder.setText("已开单");
                                                    tvOrder.setSelected(true);
                                                    tvOrderTypeStatus.setVisibility(View.VISIBLE);
                                                    tvOrderTypeStatus.setText("撤销审批中");
                                                    tvOrderOperator.setText("开单详情");
                                                    tvOrderOperator.setVisibility(View.VISIBLE);
                                                    tvOrderOperator.setEnabled(true);
                                                    hasPendingRevision = true;
                                                    revokeApprovalPending = true;
                                                    if (apiResponse.getData().getSaleOrderInfo().getImportId() > 0) {
                                                        tvDistribution.setText("已配货");
                                                        tvDistribution.setSelected(true);
                                                        tvDistributionOperator.setText("配货详情");
                                                        tvDistributionOperator.setEnabled(true);
                                                    } else {
                                                        tvDistribution.setText("未配货");
                                                        tvDistribution.setSelected(false);
                                                        tvDistributionOperator.setVisibility(View.INVISIBLE);
                                                        tvDistributionOperator.setEnabled(false);
                                                    }
                                                    break;
                                                // The only place updateEnabled becomes true. The
                                                // button label is either the draft label or "去修改开单",
                                                // and neither equals "开单详情", so a click opens the
                                                // billing screen with isUpdate set.
                                                case 3:
                                                    updateEnabled = true;
                                                    tvOrder.setText("未开单");
                                                    tvOrder.setSelected(true);
                                                    tvOrderTypeStatus.setVisibility(View.VISIBLE);
                                                    tvOrderTypeStatus.setText("未完成修改");
                                                    tvOrderOperator.setVisibility(View.VISIBLE);
                                                    tvOrderOperator.setEnabled(true);
                                                    // Example: orderDraftId 12 gives the draft label,
                                                    // and the billing screen then receives orderDraftId
                                                    // 12; orderDraftId 0 gives the edit label instead.
                                                    if (orderDraftId > 0) {
                                                        tvOrderOperator.setText("草稿");
                                                    } else {
                                                        tvOrderOperator.setText("去修改开单");
                                                    }
                                                    if (apiResponse.getData().getSaleOrderInfo().getImportId() > 0) {
                                                        tvDistribution.setText("已配货");
                                                        tvDistribution.setSelected(true);
                                                        tvDistributionOperator.setText("配货详情");
                                                        tvDistributionOperator.setEnabled(true);
                                                    } else {
                                                        tvDistribution.setText("未配货");
                                                        tvDistribution.setSelected(false);
                                                        tvDistributionOperator.setVisibility(View.INVISIBLE);
                                                        tvDistributionOperator.setEnabled(false);
                                                    }
                                                    hasPendingRevision = true;
                                                    revokeApprovalPending = true;
                                                    break;
                                                // Billing is complete with no pending approval.
                                                // revokeApprovalPending is cleared, so the detail
                                                // screen allows actions unless a third-party order
                                                // number exists.
                                                case 5:
                                                    tvOrder.setText("已开单");
                                                    tvOrder.setSelected(true);
                                                    tvOrderTypeStatus.setVisibility(View.GONE);
                                                    tvOrderTypeStatus.setText("");
                                                    tvOrderOperator.setText("开单详情");
                                                    tvOrderOperator.setVisibility(View.VISIBLE);
                                                    tvOrderOperator.setEnabled(true);
                                                    if (apiResponse.getData().getSaleOrderInfo().getImportId() > 0) {
                                                        tvDistribution.setText("已配货");
                                                        tvDistribution.setSelected(true);
                                                        tvDistributionOperator.setText("配货详情");
                                                        tvDistributionOperator.setEnabled(true);
                                                    } else {
                                                        tvDistribution.setText("未配货");
                                                        tvDistribution.setSelected(false);
                                                        tvDistributionOperator.setVisibility(View.INVISIBLE);
                                                        tvDistributionOperator.setEnabled(false);
                                                    }
                                                    hasPendingRevision = true;
                                                    revokeApprovalPending = false;
                                                    break;
                                                // A fresh order with nothing billed. With a draft,
                                                // the button resumes it and hasPendingRevision
                                                // becomes true; otherwise it starts billing and the
                                                // flag is cleared.
                                                default:
                                                    updateEnabled = false;
                                                    tvStatus.setVisibility(View.GONE);
                                                    tvStatus.setText("");
                                                    tvOrder.setText("未开单");
                                                    tvOrder.setSelected(false);
                                                    if (orderDraftId > 0) {
                                                        tvOrderOperator.setText("草稿");
                                                        hasPendingRevision = true;
                                                    } else {
                                                        tvOrderOperator.setText("去开单");
                                                        hasPendingRevision = false;
                                                    }
                                                    // Electronic orders may be billed only after
                                                    // payment. Example: electronicOrder 1 with payStatus
                                                    // 0 hides and disables the button, while payStatus 1
                                                    // shows it. Non-electronic orders always show it.
                                                    if (apiResponse.getData().getSaleOrderInfo().getElectronicOrder() == 1) {
                                                        if (apiResponse.getData().getSaleOrderInfo().getPayStatus() == 1) {
                                                            tvOrderOperator.setVisibility(View.VISIBLE);
                                                            tvOrderOperator.setEnabled(true);
                                                        } else {
                                                            tvOrderOperator.setVisibility(View.INVISIBLE);
                                                            tvOrderOperator.setEnabled(false);
                                                        }
                                                    } else {
                                                        tvOrderOperator.setVisibility(View.VISIBLE);
                                                        tvOrderOperator.setEnabled(true);
                                                    }
                                                    // The distribution button is enabled in both
                                                    // sub-cases. Without a distribution record it
                                                    // becomes "去配货" and is made visible, so the user can
                                                    // start distribution before billing.
                                                    tvDistributionOperator.setEnabled(true);
                                                    if (apiResponse.getData().getSaleOrderInfo().getImportId() > 0) {
                                                        tvDistribution.setText("已配货");
                                                        tvDistribution.setSelected(true);
                                                        tvDistributionOperator.setText("配货详情");
                                                    } else {
                                                        tvDistribution.setText("未配货");
                                                        tvDistribution.setSelected(false);
                                                        tvDistributionOperator.setText("去配货");
                                                        tvDistributionOperator.setVisibility(View.VISIBLE);
                                                    }
                                                    break;
                                            }
                                            break;
                                        // Status 5 always shows billing as done. Approval status
                                        // only adds a tag and sets revokeApprovalPending;
                                        // hasPendingRevision is true in every sub-case.
                                        case 5:
                                            tvOrderOperator.setVisibility(View.VISIBLE);
                                            tvOrderOperator.setEnabled(true);
                                            tvOrderOperator.setText("开单详情");
                                            tvOrder.setText("已开单");
                                            tvOrder.setSelected(true);
                                            switch (apiResponse.getData().getSaleOrderInfo().getApprovalStatus()) {
                                                case 1:
                                                    tvOrderTypeStatus.setVisibility(View.VISIBLE);
                                                    tvOrderTypeStatus.setText("修改审批中");
                                                    hasPendingRevision = true;
                                                    revokeApprovalPending = true;
                                                    break;
                                                case 2:
                                                    tvOrderTypeStatus.setVisibility(View.VISIBLE);
                                                    tvOrderTypeStatus.setText("撤销审批中");
                                                    hasPendingRevision = true;
                                                    revokeApprovalPending = true;
                                                    break;
                                                default:
                                                    tvOrderTypeStatus.setVisibility(View.GONE);
                                                    tvOrderTypeStatus.setText("");
                                                    hasPendingRevision = true;
                                                    revokeApprovalPending = false;
                                                    break;
                                            }
                                            // This branch reads the importId field rather than the
                                            // response. The field was assigned from the same
                                            // response earlier in this branch, so both give the
                                            // same value.
                                            if (importId > 0) {
                                                tvDistribution.setText("已配货");
                                                tvDistribution.setSelected(true);
                                                tvDistributionOperator.setText("配货详情");
                                                tvDistributionOperator.setEnabled(true);
                                            } else {
                                                tvDistribution.setText("未配货");
                                                tvDistribution.setSelected(false);
                                                tvDistributionOperator.setVisibility(View.INVISIBLE);
                                                tvDistributionOperator.setEnabled(false);
                                            }
                                            break;
                                        // Same layout as -3 with a banner for an unfinished edit.
                                        case 6:
                                            tvStatus.setVisibility(View.VISIBLE);
                                            tvStatus.setText("未完成修改");
                                            hasPendingRevision = true;
                                            tvOrder.setText("未开单");
                                            tvOrder.setSelected(false);
                                            tvOrderOperator.setVisibility(View.INVISIBLE);
                                            tvOrderOperator.setEnabled(false);
                                            if (apiResponse.getData().getSaleOrderInfo().getImportId() > 0) {
                                                tvDistribution.setText("已配货");
                                                tvDistribution.setSelected(true);
                                                tvDistributionOperator.setText("配货详情");
                                                tvDistributionOperator.setEnabled(true);
                                            } else {
                                                tvDistribution.setText("未配货");
                                                tvDistribution.setSelected(false);
                                                tvDistributionOperator.setVisibility(View.INVISIBLE);
                                                tvDistributionOperator.setEnabled(false);
                                            }
                                            break;
                                        // Any other order status counts as a fresh order. Unlike
                                        // the approval-status default, it ignores drafts, always
                                        // labels the button "去开单" and clears hasPendingRevision.
                                        default:
                                            tvStatus.setVisibility(View.GONE);
                                            tvStatus.setText("");
                                            tvOrder.setText("未开单");
                                            tvOrder.setSelected(false);
                                            tvOrderOperator.setText("去开单");
                                            updateEnabled = false;
                                            if (apiResponse.getData().getSaleOrderInfo().getElectronicOrder() == 1) {
                                                if (apiResponse.getData().getSaleOrderInfo().getPayStatus() == 1) {
                                                    tvOrderOperator.setVisibility(View.VISIBLE);
                                                    tvOrderOperator.setEnabled(true);
                                                } else {
                                                    tvOrderOperator.setVisibility(View.INVISIBLE);
                                                    tvOrderOperator.setEnabled(false);
                                                }
                                            } else {
                                                tvOrderOperator.setVisibility(View.VISIBLE);
                                                tvOrderOperator.setEnabled(true);
                                            }
                                            tvDistributionOperator.setEnabled(true);
                                            if (apiResponse.getData().getSaleOrderInfo().getImportId() > 0) {
                                                tvDistribution.setText("已配货");
                                                tvDistribution.setSelected(true);
                                                tvDistributionOperator.setText("配货详情");
                                            } else {
                                                tvDistribution.setText("未配货");
                                                tvDistribution.setSelected(false);
                                                tvDistributionOperator.setText("去配货");
                                                tvDistributionOperator.setVisibility(View.VISIBLE);
                                            }
                                            hasPendingRevision = false;
                                            break;
                                    }
                                    break;
                                // Direct orders don't use the progress row. Only the banner and
                                // reviewPending change, and the electronic flag decides between
                                // orderType 2 and 3.
                                case 2:
                                    llOrderStatus.setVisibility(View.GONE);
                                    if (apiResponse.getData().getSaleOrderInfo().getElectronicOrder() == 0) {
                                        tvOrderTitle.setText("直接开单");
                                        orderType = 2;
                                    } else {
                                        tvOrderTitle.setText("电子码单");
                                        orderType = 3;
                                    }
                                    switch (apiResponse.getData().getSaleOrderInfo().getOrderStatus()) {
                                        case -1:
                                            tvStatus.setVisibility(View.VISIBLE);
                                            tvStatus.setText("撤销审批中");
                                            reviewPending = true;
                                            break;
                                        case 6:
                                            tvStatus.setVisibility(View.VISIBLE);
                                            tvStatus.setText("未完成修改");
                                            reviewPending = true;
                                            break;
                                        default:
                                            tvStatus.setVisibility(View.GONE);
                                            tvStatus.setText("");
                                            reviewPending = false;
                                            break;
                                        // Java matches case labels regardless of their order, so
                                        // -3 is still handled here even though it follows the
                                        // default label.
                                        case -3:
                                            tvStatus.setVisibility(View.VISIBLE);
                                            tvStatus.setText("修改审批中");
                                            reviewPending = true;
                                            break;
                                    }
                                    break;
                                // Unknown server order types hide the progress row and leave every
                                // flag, including orderType, as it was.
                                default:
                                    llOrderStatus.setVisibility(View.GONE);
                                    break;
                            }
                            // These header fields are filled for every order type, after the
                            // type-specific switch.
                            tvOrderNo.setText(apiResponse.getData().getSaleOrderInfo().getOrderNo());
                            tvCustomerName.setText(apiResponse.getData().getSaleOrderInfo().getCustomerName());
                            customerId = apiResponse.getData().getSaleOrderInfo().getCustomerId();
                            tvProductNum.setText(apiResponse.getData().getProductInfo().getProCount());
                            tvProductTotal.setText(apiResponse.getData().getProductInfo().getTotal());
                            tvNum.setText(apiResponse.getData().getProductInfo().getNumber());
                            tvDrawerName.setText(apiResponse.getData().getSaleOrderInfo().getDrawerName());
                            tvTime.setText(DateUtils.getInstance().formatDate(apiResponse.getData().getSaleOrderInfo().getCreateTime()));
                            // The shared list is refilled in place so the adapter, which holds the
                            // same list, sees the new rows. notifyDataSetChanged then redraws
                            // them.
                            orderLogs.clear();
                            orderLogs.addAll(apiResponse.getData().getOrderSaleLogList());
                            saleOrderLogAdapter.notifyDataSetChanged();
                            // Role loading runs after every successful load and only after
                            // orderType is set, because setupDetailButtons and
                            // applyRolePermissions branch on it.
                            setupDetailButtons();
                        } else {
                            showToast(apiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Matches the Consumer<Disposable> shape doOnSubscribe needs. The disposable is ignored; it
     * only shows the waiting indicator when the order request starts.
     */
    private void showOrderLoading(Disposable disposable) {
        showWaiting();
    }

    /**
     * Fetches the role list for direct orders and stores it in billingRoles, then re-applies
     * permissions. It is reached only from setupDetailButtons when orderType is 2, and it ends the
     * waiting indicator on completion.
     */
    private void loadBillingRoles() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("buttonType", 0);
        params.put("buttonId", 25);
        Map<String, Object> paramsMap = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new SystemRepository().getRoleList(paramsMap)
                .doOnComplete(this::hideProgress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<RoleEntity>> response) {
                        billingRoles.clear();
                        billingRoles.addAll(response.getData());
                        applyRolePermissions();
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 处理详情页按钮的显示。如果有传递按钮权限，则直接用传递的按钮列表进行按钮的显示；如果没有传
     * 递按钮权限则向后台发送网络请求
     */
    private void setupDetailButtons() {
        // A non-empty "roles" extra skips the server request. Both paths fill roles and then take
        // the same orderType switch.
        String rolesJson = getIntent().getStringExtra("roles");
        if (TextUtils.isEmpty(rolesJson)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("buttonType", 0);
            params.put("buttonId", 396);
            Map<String, Object> paramsMap = RequestParamsBuilder.getInstance().buildParams(this, params);
            // The waiting indicator shown on subscribe is hidden by hideProgress in
            // loadBillingRoles or loadEditRoles on completion. This request and the default branch
            // call none of their own.
            compositeDisposable.add(new SystemRepository().getRoleList(paramsMap)
                    .doOnSubscribe(this::showRoleLoading)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                        @Override
                        public void onSuccess(ApiResponse<List<RoleEntity>> response) {
                            roles.clear();
                            roles.addAll(response.getData());
                            // orderType 0 and 3 fall into the default case and apply permissions
                            // straight away. Types 1 and 2 hide tvDetail first, and
                            // applyRolePermissions shows it again only if the extra role list
                            // grants "detail".
                            switch (orderType) {
                                default:
                                    tvDetail.setVisibility(View.VISIBLE);
                                    applyRolePermissions();
                                    break;
                                case 1:
                                    tvDetail.setVisibility(View.GONE);
                                    //虚拟码单详情按钮权限
                                    loadDetailRoles();
                                    break;
                                case 2:
                                    tvDetail.setVisibility(View.GONE);
                                    //直接开单详情按钮权限
                                    loadBillingRoles();
                                    break;
                            }
                        }
                    }, new ErrorConsumer(this)));
        } else {
            // JsonUtils parses the Intent JSON into RoleEntity objects. No waiting indicator is
            // shown on this path before the follow-up requests.
            roles.clear();
            roles.addAll(JsonUtils.parseList(rolesJson, RoleEntity.class));
            switch (orderType) {
                default:
                    tvDetail.setVisibility(View.VISIBLE);
                    applyRolePermissions();
                    break;
                case 1:
                    tvDetail.setVisibility(View.GONE);
                    //虚拟码单详情按钮权限
                    loadDetailRoles();
                    break;
                case 2:
                    tvDetail.setVisibility(View.GONE);
                    //直接开单详情按钮权限
                    loadBillingRoles();
                    break;
            }
        }
    }

    /**
     * Same shape as showOrderLoading: it only shows the waiting indicator when the role request is
     * subscribed.
     */
    private void showRoleLoading(Disposable disposable) {
        showWaiting();
    }

    /**
     * First step of the virtual-order permission chain. It stores the result in detailRoles and
     * only then calls loadEditRoles, so applyRolePermissions runs once both lists are filled. A
     * failed request stops the chain there.
     */
    private void loadDetailRoles() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("buttonType", 0);
        params.put("buttonId", 41);
        Map<String, Object> paramsMap = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new SystemRepository().getRoleList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<RoleEntity>> response) {
                        detailRoles.clear();
                        detailRoles.addAll(response.getData());
                        loadEditRoles();
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Second step of the chain. Its result becomes distributionRoles, which holds every code that
     * gates the two operator buttons, and its completion hides the waiting indicator.
     */
    private void loadEditRoles() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("buttonType", 0);
        params.put("buttonId", 42);
        Map<String, Object> paramsMap = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new SystemRepository().getRoleList(paramsMap)
                .doOnComplete(this::hideProgress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<RoleEntity>> response) {
                        distributionRoles.clear();
                        distributionRoles.addAll(response.getData());
                        applyRolePermissions();
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Turns role codes into view state and flags. The shared roles list is scanned for every order
     * type, then only the list for the current orderType is read. Flags are set only to true, so a
     * later call with fewer roles removes no permission.
     */
    private void applyRolePermissions() {
        for (RoleEntity roleEntity : roles) {
            // The "customer" code is the only thing in this screen that makes the customer row
            // visible; nothing here hides it again.
            if ("customer".equals(roleEntity.getRoleCode())) {
                llCustomer.setVisibility(View.VISIBLE);
            } else if ("informCustomer".equals(roleEntity.getRoleCode())) {
                informCustomerPerm = true;
            } else if ("invoice".equals(roleEntity.getRoleCode())) {
                invoicePerm = true;
            } else if ("phoneInform".equals(roleEntity.getRoleCode())) {
                phoneInformPerm = true;
            } else if ("messageInform".equals(roleEntity.getRoleCode())) {
                messageInformPerm = true;
            }
        }
        // orderType 0 and 3 just show tvDetail. For types 1 and 2, tvDetail was hidden in
        // setupDetailButtons and reappears only if a "detail" code is found. Example: for a
        // virtual order whose detailRoles lack "detail", the detail button stays gone.
        switch (orderType) {
            default:
                tvDetail.setVisibility(View.VISIBLE);
                break;
            case 1:
                for (RoleEntity roleEntity : detailRoles) {
                    if ("detail".equals(roleEntity.getRoleCode())) {
                        tvDetail.setVisibility(View.VISIBLE);
                    }
                }
                // A "detail" code here sets detailPerm for the billing detail button, separate
                // from the "detail" code in detailRoles above. Because these grants come only from
                // distributionRoles, the operator-button permissions stay false for order types
                // other than 1.
                for (RoleEntity roleEntity : distributionRoles) {
                    if ("distributionDetail".equals(roleEntity.getRoleCode())) {
                        distributionDetailPerm = true;
                    } else if ("makeSureButton".equals(roleEntity.getRoleCode())) {
                        makeSureButtonPerm = true;
                    } else if ("detail".equals(roleEntity.getRoleCode())) {
                        detailPerm = true;
                    }
                }
                break;
            case 2:
                for (RoleEntity roleEntity : billingRoles) {
                    if ("detail".equals(roleEntity.getRoleCode())) {
                        tvDetail.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * These getters expose the notification permissions to code holding this activity. Nothing in
     * this class reads them.
     */
    public boolean getInformCustomerPerm() {
        return informCustomerPerm;
    }

    public boolean getPhoneInformPerm() {
        return phoneInformPerm;
    }

    public boolean getMessageInformPerm() {
        return messageInformPerm;
    }

    /**
     * Only RESULT_OK from the three known request codes triggers a reload; cancelled screens
     * change nothing. The "update_list" event is posted after starting the reload, so other
     * subscribers can refresh their lists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == distributionRequestCode && resultCode == RESULT_OK) {
            loadOrderDetail();
            EventBus.getDefault().post("", "update_list");
        }
        if (requestCode == billingRequestCode && resultCode == RESULT_OK) {
            loadOrderDetail();
            EventBus.getDefault().post("", "update_list");
        }
        if (requestCode == detailRequestCode && resultCode == RESULT_OK) {
            loadOrderDetail();
            EventBus.getDefault().post("", "update_list");
        }
    }

    /**
     * One handler serves all four clickable views, told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_order_operator, R.id.tv_distribution_operator, R.id.tv_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_detail:
                // The detail button opens a different screen per orderType. Types 1 and 2 use
                // startPage, so their results never reach onActivityResult. Type 0, type 3 and
                // anything else open the reconciliation detail for a result.
                switch (orderType) {
                    case 1:
                        //虚拟码单
                        startPage(new Intent(SalesProgressDetailActivity.this, VirtualOrderDetailActivity.class)
                                .putExtra("id", (long) virtualOrderId)
                                .putExtra("isElectronic", electronicOrder == 1)
                                .putExtra("hideBtn", !TextUtils.isEmpty(thirdPartyOrderNo) || hasPendingRevision));
                        break;
                    case 2:
                        startPage(new Intent(this, DirectBillingDetailActivity.class)
                                .putExtra("orderNo", orderNo)
                                .putExtra("hideBtn", !TextUtils.isEmpty(thirdPartyOrderNo) || hasPendingRevision)
                                .putExtra("operate", !reviewPending));
                        break;
                    default:
                        // The order number goes under "id" here. orderType becomes 1 for any
                        // nonzero electronicOrder, which is assigned only for pre-billing orders
                        // and otherwise keeps its earlier value, 0 on a first load.
                        startPageForResult(new Intent(this, ReconciliationSaleDetailActivity.class)
                                .putExtra("id", orderNo)
                                .putExtra("orderId", orderId)
                                .putExtra("type", 1)
                                .putExtra("orderType", electronicOrder != 0 ? 1 : 0), detailRequestCode);
                        break;
                }
                break;
            // The action depends on the button's current label, which loadOrderDetail set. The
            // labels work as state, so a label text changed there must also be changed in these
            // comparisons.
            case R.id.tv_distribution_operator:
                //配货按钮权限
                String distributionOperate = tvDistributionOperator.getText().toString();
                if ("去配货".equals(distributionOperate)) {
                    if (!invoicePerm) {
                        showToast("没有去配货权限");
                        return;
                    }
                    // The ids are cast to long because Intent extras are typed and the long form
                    // is what goes in here. drawerId and notice are cached from the last load only
                    // for this call.
                    startPageForResult(new Intent(SalesProgressDetailActivity.this, AddDistributionActivity.class)
                            .putExtra("orderId", (long) orderId)
                            .putExtra("orderNo", orderNo)
                            .putExtra("customerId", (long) customerId)
                            .putExtra("drawerId", drawerId)
                            .putExtra("notice", notice)
                            .putExtra("customerName", tvCustomerName.getText().toString())
                            .putExtra("type", 1)
                            .putExtra("isXiyin", !TextUtils.isEmpty(thirdPartyOrderNo))
                            .putExtra("correlation", false), distributionRequestCode);
                } else {
                    // Any other label, such as the distribution detail label, opens the
                    // distribution record identified by importId. That is the only case where the
                    // button is enabled with a record present.
                    if (!distributionDetailPerm) {
                        showToast("没有查看配货详情权限");
                        return;
                    }
                    startPage(new Intent(SalesProgressDetailActivity.this, DistributionDetailsActivity.class).putExtra("id", importId));
                }
                break;
            case R.id.tv_order_operator:
                // "开单详情" opens the billed order. Every other label ("去开单", the draft label or
                // "去修改开单") opens the billing screen and needs makeSureButtonPerm.
                String orderOperate = tvOrderOperator.getText().toString();
                if ("开单详情".equals(orderOperate)) {
                    if (!detailPerm) {
                        showToast("没有查看详情权限");
                        return;
                    }
                    // Actions on the billing detail screen are allowed only with no third-party
                    // order number and no pending revoke approval. Example: approval status 2 sets
                    // revokeApprovalPending, so "operate" is false.
                    startPageForResult(new Intent(SalesProgressDetailActivity.this, CustomerBillingDetailActivity.class)
                            .putExtra("orderNo", orderNo)
                            .putExtra("operate", TextUtils.isEmpty(thirdPartyOrderNo) && !revokeApprovalPending)
                            .putExtra("orderDetailId", orderDetailId)
                            .putExtra("operate", TextUtils.isEmpty(thirdPartyOrderNo) && !revokeApprovalPending)
                            .putExtra("orderId", orderId), detailRequestCode);
                } else {
                    if (!makeSureButtonPerm) {
                        showToast("没有开单权限");
                        return;
                    }
                    // The billing screen gets the draft id (0 when none), the distribution record
                    // and the isUpdate flag. With these it can resume a draft or edit an existing
                    // billing instead of starting fresh.
                    startPageForResult(new Intent(SalesProgressDetailActivity.this, CustomerBillingActivity.class)
                            .putExtra("orderDraftId", orderDraftId)
                            .putExtra("id", (long) orderId)
                            .putExtra("importId", (long) importId)
                            .putExtra("isXiyin", !TextUtils.isEmpty(thirdPartyOrderNo))
                            .putExtra("isElectronic", electronicOrder == 1)
                            .putExtra("isUpdate", updateEnabled), billingRequestCode);
                }
                break;
        }
    }

    /**
     * Asks the server to phone the customer about this order. log is the row position used to mark
     * the row afterwards; orderSaleLogId is that row's server id. externalCallCount is the
     * remaining count fetched in pushNotice and sent back as "callResidue".
     */
    private void sendCallNotice(int orderSaleLogId, int externalCallCount, int log) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("templateType", 1);
        params.put("orderId", orderId);
        params.put("orderNo", orderNo);
        params.put("orderSaleId", orderSaleLogId);
        params.put("callResidue", externalCallCount);
        Map<String, Object> paramsMap = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new SaleApi().sendCallNotice(paramsMap)
                .doOnSubscribe(this::showCallNoticeLoading)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // The waiting indicator is hidden before the code check, so it goes away
                        // on both success and server refusal.
                        hideProgress();
                        if (apiResponse.getCode() == 200) {
                            // Marks the row as phoned, so the next tap on this row's phone action
                            // first asks whether to notify again. The list is not redrawn here.
                            // log must still index the same row when the response arrives.
                            orderLogs.get(log).setCallPushStatus(1);
                            showToast(apiResponse.getMessage());
                        } else {
                            // Any non-200 code shows a one-button dialog with the server message
                            // in red; the dialog only dismisses itself.
                            ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
                            confirmDialog.setHintText("推送失败");
                            confirmDialog.setTitleText(apiResponse.getMessage());
                            confirmDialog.setTitleTextColor(ContextCompat.getColor(activityContext, R.color.text_red_color));
                            confirmDialog.hideCancelButton();
                            confirmDialog.setConfirmText("好，我知道了");
                            confirmDialog.setConfirmListener(confirmDialog::dismiss);
                            confirmDialog.show();
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Same pattern as the other doOnSubscribe helpers: the disposable is ignored and the waiting
     * indicator is shown.
     */
    private void showCallNoticeLoading(Disposable disposable) {
        showWaiting();
    }

    /**
     * Same request shape as sendCallNotice but for SMS. The remaining count goes as
     * "messageResidue", and success marks the row's smsPushStatus.
     */
    private void sendSmsNotice(int orderSaleLogId, int messageResidue, int log) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("templateType", 1);
        params.put("orderId", orderId);
        params.put("orderNo", orderNo);
        params.put("orderSaleId", orderSaleLogId);
        params.put("messageResidue", messageResidue);
        Map<String, Object> paramsMap = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new SaleApi().sendMessageNotice(paramsMap)
                .doOnSubscribe(this::showSmsNoticeLoading)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        hideProgress();
                        if (apiResponse.getCode() == 200) {
                            orderLogs.get(log).setSmsPushStatus(1);
                            showToast(apiResponse.getMessage());
                        } else {
                            ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
                            confirmDialog.setHintText("推送失败");
                            confirmDialog.setTitleText(apiResponse.getMessage());
                            confirmDialog.setTitleTextColor(ContextCompat.getColor(activityContext, R.color.text_red_color));
                            confirmDialog.hideCancelButton();
                            confirmDialog.setConfirmText("好，我知道了");
                            confirmDialog.setConfirmListener(confirmDialog::dismiss);
                            confirmDialog.show();
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Used as the confirm action of the repeat-notice dialog in showNoticeConfirm. It continues
     * into the same flow a first-time notice takes.
     */
    private void confirmPushNotice(int log, int type) {
        pushNotice(log, type);
    }

    private void showSmsNoticeLoading(Disposable disposable) {
        showWaiting();
    }

    /**
     * Sends the WeChat notice. It takes customer and order values as arguments;
     * sendWechatNoticeAfterConfirm passes the current fields. No waiting indicator is shown, and
     * success both marks the row and redraws the list.
     */
    private void sendWechatNotice(int log, int customerId, String orderNo, int orderId, int orderSaleLogId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("orderNo", orderNo);
        params.put("orderId", orderId);
        params.put("orderSaleId", orderSaleLogId);
        Map<String, Object> paramsMap = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new SaleApi().getCustomerMsgPush(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        if (apiResponse.getCode() == 200) {
                            showToast("通知客户成功");
                            orderLogs.get(log).setPushStatus(1);
                            saleOrderLogAdapter.notifyDataSetChanged();
                        } else {
                            ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
                            confirmDialog.setHintText("推送失败");
                            confirmDialog.setTitleText(apiResponse.getMessage());
                            confirmDialog.setTitleTextColor(ContextCompat.getColor(activityContext, R.color.text_red_color));
                            confirmDialog.hideCancelButton();
                            confirmDialog.setConfirmText("好，我知道了");
                            confirmDialog.setConfirmListener(confirmDialog::dismiss);
                            confirmDialog.show();
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Entry point from the adapter's notice callback. type 0 is WeChat, 1 is phone and any other
     * value is SMS. The repeat-confirmation dialog is built first but shown only when that
     * channel's push status is 1; otherwise pushNotice runs at once.
     */
    private void showNoticeConfirm(int log, int type) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setConfirmText("确定");
        confirmDialog.setCancelText("再想想");
        confirmDialog.setCancelTextColor(ContextCompat.getColor(this, R.color.red_color));
        confirmDialog.setCancelListener(confirmDialog::dismiss);
        confirmDialog.setConfirmListener(() -> confirmPushNotice(log, type));
        // Example: a row with pushStatus 1 gets the repeat dialog, and confirming it calls
        // pushNotice(log, 0). A row with pushStatus 0 goes straight to pushNotice without that
        // dialog.
        if (type == 0) {
            confirmDialog.setHintText(orderLogs.get(log).getPushStatus() == 1 ? "已微信通知" : "微信通知");
            confirmDialog.setTitleText("您已经微信通知过客户，是否重复通知？");
            if (orderLogs.get(log).getPushStatus() == 1) {
                confirmDialog.show();
            } else {
                pushNotice(log, type);
            }
        } else if (type == 1) {
            confirmDialog.setHintText(orderLogs.get(log).getCallPushStatus() == 1 ? "已电话通知" : "电话通知");
            confirmDialog.setTitleText("您已经电话通知过客户，是否重复通知？");
            if (orderLogs.get(log).getCallPushStatus() == 1) {
                confirmDialog.show();
            } else {
                pushNotice(log, type);
            }
        } else {
            confirmDialog.setHintText(orderLogs.get(log).getSmsPushStatus() == 1 ? "已短信通知" : "短信通知");
            confirmDialog.setTitleText("您已经短信通知过客户，是否重复通知？");
            if (orderLogs.get(log).getSmsPushStatus() == 1) {
                confirmDialog.show();
            } else {
                pushNotice(log, type);
            }
        }
    }

    /**
     * The row's server id is read when the user confirms. It comes from whatever row sits at
     * position log in orderLogs at that moment.
     */
    private void sendWechatNoticeAfterConfirm(int log) {
        sendWechatNotice(log, customerId, orderNo, orderId, orderLogs.get(log).getId());
    }

    /**
     * Second confirmation stage. WeChat needs no quota check and shows a fixed warning dialog.
     * Phone and SMS first fetch the remaining counts and build their dialog inside the response
     * callback.
     */
    private void pushNotice(int log, int type) {
        if (type == 0) { //微信通知客户
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setHintText("推送消息给客户");
            confirmDialog.setTitleText("即将发送订单状态到客户的微信，发出后不可撤销，确定通知客户吗？");
            confirmDialog.setConfirmText("确定");
            confirmDialog.setConfirmListener(() -> sendWechatNoticeAfterConfirm(log));
            confirmDialog.setCancelText("再想想");
            confirmDialog.setCancelTextColor(ContextCompat.getColor(this, R.color.red_color));
            confirmDialog.setCancelListener(confirmDialog::dismiss);
            confirmDialog.show();
        } else { //获取剩余通知次数
            // The notice-count request sends no parameters of its own; only what
            // RequestParamsBuilder builds from an empty map is sent.
            HashMap<String, Object> params = new HashMap<>();
            Map<String, Object> paramsMap = RequestParamsBuilder.getInstance().buildParams(this, params);
            compositeDisposable.add(new SaleApi().getNoticeTimes(paramsMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<ApiResponse<NoticeTimesEntity>>(this) {
                        @Override
                        public void onSuccess(ApiResponse<NoticeTimesEntity> apiResponse) {
                            // The confirmation dialog is created before the count check but is
                            // shown only when a count is left.
                            ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
                            if (type == 1) { //电话通知客户
                                // A remaining count of 0 or less shows a failure dialog and
                                // returns before any request. Example: callResidue 3 passes, and
                                // the prompt ends with the count 3.
                                if (apiResponse.getData().getCallResidue() <= 0) {
                                    ConfirmDialog confirmDialog1 = new ConfirmDialog(activityContext);
                                    confirmDialog1.setHintText("推送失败");
                                    confirmDialog1.setTitleText("当前可电话通知次数为0，请联系客服");
                                    confirmDialog1.setTitleTextColor(ContextCompat.getColor(activityContext, R.color.text_red_color));
                                    confirmDialog1.hideCancelButton();
                                    confirmDialog1.setConfirmText("好，我知道了");
                                    confirmDialog1.setConfirmListener(confirmDialog::dismiss);
                                    confirmDialog1.show();
                                    return;
                                }
                                confirmDialog.setHintText("拨打电话给客户");
                                confirmDialog.setTitleText(String.format(Locale.getDefault(), "即将拨打客户电话，通知订单状态到客户手机\n发出后不可撤销，确定通知客户吗？\n剩余拨打次数：%d", apiResponse.getData().getCallResidue()));
                            } else { //短信通知客户
                                // Same check for SMS using messageResidue. A nonpositive count
                                // ends the flow with a failure dialog.
                                if (apiResponse.getData().getMessageResidue() <= 0) {
                                    ConfirmDialog confirmDialog1 = new ConfirmDialog(activityContext);
                                    confirmDialog1.setHintText("推送失败");
                                    confirmDialog1.setTitleText("当前可短信通知次数为0，请联系客服");
                                    confirmDialog1.setTitleTextColor(ContextCompat.getColor(activityContext, R.color.text_red_color));
                                    confirmDialog1.hideCancelButton();
                                    confirmDialog1.setConfirmText("好，我知道了");
                                    confirmDialog1.setConfirmListener(confirmDialog::dismiss);
                                    confirmDialog1.show();
                                    return;
                                }
                                confirmDialog.setHintText("推送短信给客户");
                                confirmDialog.setTitleText(String.format(Locale.getDefault(), "即将发送订单状态短信到客户手机，\n发出后不可撤销，确定通知客户吗？\n剩余发送次数：%d", apiResponse.getData().getMessageResidue()));
                            }
                            confirmDialog.setCancelText("再想想");
                            confirmDialog.setCancelTextColor(ContextCompat.getColor(activityContext, R.color.red_color));
                            confirmDialog.setCancelListener(confirmDialog::dismiss);
                            confirmDialog.setConfirmText("确定");
                            // The count shown in the prompt is forwarded unchanged to the send
                            // request, together with the row id read from orderLogs at confirm
                            // time.
                            confirmDialog.setConfirmListener(() -> {
                                if (type == 1) {
                                    sendCallNotice(orderLogs.get(log).getId(), apiResponse.getData().getCallResidue(), log);
                                } else {
                                    sendSmsNotice(orderLogs.get(log).getId(), apiResponse.getData().getMessageResidue(), log);
                                }
                            });
                            confirmDialog.show();
                        }
                    }, new ErrorConsumer(this)));
        }
    }

    /**
     * EventBus subscriber for the "update_progress_detail" tag; the String payload is ignored. It
     * reloads the order and rebroadcasts "update_list", just like a RESULT_OK activity result.
     */
    @Subscriber(tag = "update_progress_detail")
    public void updateDetail(String s) {
        loadOrderDetail();
        EventBus.getDefault().post("", "update_list");
    }
}
