/*
 * Shows the detail of one pre-issued order and lets a permitted user ask to revoke or alter it.
 * initData reads the order id and the electronic and hideBtn flags from the intent, binds the
 * product list and a five-column image grid, and then calls loadRoles. Roles come either from a
 * JSON "roles" extra or from a network lookup; applyRoles sets visibility and permission flags and
 * only then starts loadOrderDetail, so the detail always renders with permissions already known. A
 * menu choice first fetches approvers and opens a picker dialog. Confirming sends the alter or
 * revoke request, and on success the screen hides the menu and posts two EventBus refresh tags.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.NeedOrderDetailEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.View.adapter.VirtualOrderDetailAdapter;
import com.project.buxiaosheng.View.pop.MultiSelectInputDialog;
import com.project.buxiaosheng.View.pop.TextListPop;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 预先开单详情
 */
public class VirtualOrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_drawer_name)
    TextView tvDrawerName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_receipt_type)
    TextView tvReceiptType;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_address)
    View llAddress;
    @BindView(R.id.ll_customer)
    View llCustomer;
    @BindView(R.id.ll_price)
    View llPrice;
    @BindView(R.id.ll_remark)
    View llRemark;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ll_imgs)
    View llImgs;

    /**
     * Built over the shared products list; loadOrderDetail appends to that same instance and then
     * notifies, so the list must not be replaced.
     */
    private VirtualOrderDetailAdapter adapter;
    private ShowImageAdapter imageAdapter;
    /**
     * Null until loadOrderDetail succeeds; openPrintPreview returns early while it is null.
     */
    private NeedOrderDetailEntity orderDetail;
    private List<NeedOrderDetailEntity.ProductDtoListBean> products = new ArrayList<>();
    /**
     * The -1 is overwritten in initData with the "id" extra, which defaults to 0 there; applyRoles
     * skips the detail request when the id is 0.
     */
    private long orderId = -1;
    private List<String> imgList = new ArrayList<>(); //图片集合
    private boolean hideBtn = false; //是否隐藏按钮
    /**
     * Filled once by loadRoles, from either the intent or the server, and read only by applyRoles.
     */
    private final List<RoleEntity> roles = new ArrayList<>();
    private boolean hasPricePermission = false;
    /**
     * These three flags start false and are set only in applyRoles; the more-menu and the image
     * section read them afterwards.
     */
    private boolean canBackout = false; //撤销订单
    private boolean canAlter = false; //修改订单
    private boolean canPhoto = false; //查看图片权限
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;
    @BindView(R.id.ll_approval_remark)
    View llApprovalRemark;
    /**
     * Selects the title text and lets a pay status of 1 replace the receipt-type text with the
     * electronic label.
     */
    private boolean electronic = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_virtual_order_detail;
    }

    @Override
    protected void initData() {
        orderId = getIntent().getLongExtra("id", 0);
        electronic = getIntent().getBooleanExtra("isElectronic", false);
        tvTitle.setText(electronic ? "预先电子码单详情" : "预先开单详情");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setNestedScrollingEnabled(false);
        hideBtn = getIntent().getBooleanExtra("hideBtn", false);
        // When hideBtn is set the menu icon never appears; a successful alter or revoke also hides
        // it later.
        ivMore.setVisibility(hideBtn ? View.GONE : View.VISIBLE);
        adapter = new VirtualOrderDetailAdapter(R.layout.item_order_product_detail, products);
        adapter.bindToRecyclerView(rvList);
        rvImgs.setLayoutManager(new GridLayoutManager(this, 5));
        imageAdapter = new ShowImageAdapter(imgList);
        imageAdapter.bindToRecyclerView(rvImgs);
        ivSearch.setImageResource(R.drawable.ic_blue_print);
        // The listener is attached unconditionally; applyRoles decides whether the icon is
        // visible.
        ivSearch.setOnClickListener(this::openPrintPreview);
        // Called last so that every view and adapter exists before applyRoles and the detail
        // callback touch them.
        loadRoles();
    }

    //加载角色，然后确定权限
    private void loadRoles() {
        // A non-empty JSON "roles" extra skips the network call entirely; otherwise the roles are
        // requested from SystemRepository.
        if (TextUtils.isEmpty(getIntent().getStringExtra("roles"))) {
            Map<String, Object> params = new HashMap<>();
            params.put("buttonId", 41);
            params.put("buttonType", 0);
            // RequestParamsBuilder turns these two entries into the final request map for this
            // context.
            Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
            compositeDisposable.add(new SystemRepository().getRoleList(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                        @Override
                        public void onSuccess(ApiResponse<List<RoleEntity>> response) {
                            // On a non-200 code the message is toasted and applyRoles never runs,
                            // so the gated sections keep their layout state and the detail is
                            // never requested.
                            if (response.getCode() != 200) {
                                showToast(response.getMessage());
                                return;
                            }
                            // Clearing before addAll keeps a repeated response from duplicating
                            // roles.
                            roles.clear();
                            roles.addAll(response.getData());
                            applyRoles();
                        }
                    }, new ErrorConsumer(this)));
        } else {
            // No clear is needed on this path because loadRoles runs once, from initData, while
            // roles is still empty.
            roles.addAll(JsonUtils.parseList(getIntent().getStringExtra("roles"), RoleEntity.class));
            applyRoles();
        }
    }

    private void applyRoles() {
        // Every gated section is hidden first, and each matching role code re-shows its own. For
        // example, roles "print" and "price" show the print icon and price row, set
        // hasPricePermission, and leave customer and remark hidden. INVISIBLE keeps the icon's
        // space in the title bar, and unknown codes match no case.
        llCustomer.setVisibility(View.GONE);
        llPrice.setVisibility(View.GONE);
        llRemark.setVisibility(View.GONE);
        ivSearch.setVisibility(View.INVISIBLE);
        for (int i = 0; i < roles.size(); i++) {
            switch (roles.get(i).getRoleCode()) {
                case "customer":
                    llCustomer.setVisibility(View.VISIBLE);
                    break;
                case "print":
                    ivSearch.setVisibility(View.VISIBLE);
                    break;
                case "photo":
                    canPhoto = true;
                    break;
                case "price":
                    hasPricePermission = true;
                    llPrice.setVisibility(View.VISIBLE);
                    break;
                case "backoutOrder":
                    canBackout = true;
                    break;
                case "alterOrder":
                    canAlter = true;
                    break;
                case "remark":
                    llRemark.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Runs after the loop so that canPhoto is final before the detail callback decides whether
        // images are shown.
        if (orderId != 0) loadOrderDetail();
    }

    /**
     * Returns the flag set by a "price" role; it stays false until applyRoles has run.
     */
    public boolean hasPriceRole() {
        return hasPricePermission;
    }

    //加载订单详情
    private void loadOrderDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        // The waiting indicator appears on subscribe and hideProgress runs on completion; failures
        // go to ErrorConsumer.
        compositeDisposable.add(new OrderApiImpl().getNeedOrderDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onDetailSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<NeedOrderDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<NeedOrderDetailEntity> response) {
                        // On any other code only the message is toasted, and the views stay empty.
                        if (response.getCode() == 200) {
                            orderDetail = response.getData();
                            tvCustomer.setText(orderDetail.getCustomerName());
                            tvContact.setText(orderDetail.getContactName());
                            tvPhone.setText(orderDetail.getCustomerMobile());
                            tvOrderNum.setText(orderDetail.getOrderNo());
                            // The deposit goes into the price row, which applyRoles hides without
                            // the price role.
                            tvPrice.setText(NumberUtils.formatTwoDecimals(orderDetail.getDeposit()));
                            tvReceiptType.setText(orderDetail.getBankName());
                            tvRemark.setText(orderDetail.getRemark());
                            tvAttention.setText(orderDetail.getMatter());
                            tvTime.setText(DateUtils.getInstance().formatDateTime(orderDetail.getCreateTime()));
                            tvDrawerName.setText(orderDetail.getDrawerName());
                            // Appends to the list the adapter already holds, then notifies it to
                            // redraw.
                            products.addAll(orderDetail.getProductDtoList());
                            adapter.notifyDataSetChanged();
                            tvTotal.setText(orderDetail.getTotal());
                            tvNumber.setText(orderDetail.getNumber());
                            tvApprovalRemark.setText(orderDetail.getApprovalRemark());
                            // This must follow the bank-name assignment above, which it overrides
                            // for electronic orders with pay status 1.
                            if (electronic && response.getData().getPayStatus() == 1)
                                tvReceiptType.setText("电子码单");
                            // The comma split turns "a.jpg,b.jpg" into two entries, while an empty
                            // or null string adds nothing.
                            if (!TextUtils.isEmpty(orderDetail.getImgs())) {
                                String[] imgArray = orderDetail.getImgs().split(",");
                                imgList.addAll(Arrays.asList(imgArray));
                            }
                            // Images show only when at least one exists and the photo role was
                            // granted; otherwise the whole section is hidden even if URLs were
                            // loaded.
                            if (imgList.size() > 0 && canPhoto) {
                                llImgs.setVisibility(View.VISIBLE);
                                imageAdapter.notifyDataSetChanged();
                            } else {
                                llImgs.setVisibility(View.GONE);
                            }
                            // The address row is shown only when the detail carries a non-empty
                            // delivery address.
                            if (TextUtils.isEmpty(orderDetail.getDeliveryAddress())) {
                                llAddress.setVisibility(View.GONE);
                            } else {
                                llAddress.setVisibility(View.VISIBLE);
                                tvAddress.setText(orderDetail.getDeliveryAddress());
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Its only job is to show the waiting indicator as the detail request subscribes; hideProgress
     * on completion is its pair.
     */
    private void onDetailSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Reads orderDetail, so it does nothing until the detail has loaded. The print icon can be
     * visible before that, once roles are applied.
     */
    private void openPrintPreview(View view) {
        if (orderDetail == null) return;
        // Passes the order id, the fixed type and orderType values, and the customer id taken from
        // the loaded detail.
        Intent intent = new Intent(activityContext, PrintPerviewActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", 0);
        intent.putExtra("orderType", 1);
        intent.putExtra("customerId", orderDetail.getCustomerId());
        startPage(intent);
    }

    /**
     * Handles both icons bound by the view binding; back simply closes the screen.
     */
    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // The menu holds only the actions the roles allow. With canBackout alone it lists
                // one item; with neither it shows nothing and returns. The same strings are
                // matched in onMoreItemSelected, so both places must change together.
                List<String> options = new ArrayList<>();
                if (canBackout) options.add("撤销订单");
                if (canAlter) options.add("修改订单");
                if (options.size() == 0) return;
                TextListPop textListPop = new TextListPop(this, ivMore, options.toArray(new String[0]));
                textListPop.showBelow(ivMore);
                textListPop.setOnSelectListener(this::onMoreItemSelected);
                break;
        }
    }

    /**
     * Maps a menu title to an action code, 0 for revoke and 1 for alter; handleChoice uses the
     * same codes.
     */
    private void onMoreItemSelected(String title) {
        switch (title) {
            case "撤销订单":
                showApproverPicker(0, orderId);
                break;
            case "修改订单":
                showApproverPicker(1, orderId);
                break;
        }
    }

    /**
     * Fetches the approver list on every menu choice and wraps each approver's name and id in an
     * OptionItem. On confirm, the dialog passes the chosen option and remark to handleChoice
     * together with the captured action and order id. The orderId parameter shadows the field, and
     * callers pass the field's value.
     */
    private void showApproverPicker(int action, long orderId) {
        compositeDisposable.add(new ApproverApi().getApproverList(RequestParamsBuilder.getInstance().buildParams(this, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onApproverSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ApproverListEntity>> response) {
                        if (response.getCode() == 200) {
                            List<OptionItem> options = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                options.add(new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId()));
                            }
                            MultiSelectInputDialog dialog = new MultiSelectInputDialog(activityContext, options);
                            dialog.setOnConfirmListener((selectedOption, approverRemark) -> handleChoice(action, orderId, selectedOption, approverRemark));
                            dialog.showDialog();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Shows the waiting indicator while the approver list loads.
     */
    private void onApproverSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Uses the same codes as onMoreItemSelected; any other action value does nothing.
     */
    private void handleChoice(int action, long orderId, OptionItem option, String approverRemark) {
        if (action == 1) {
            requestAlter(orderId, option.getValue(), approverRemark);
        } else if (action == 0) {
            requestBackout(orderId, option.getValue(), approverRemark);
        }
    }

    //请求修改
    private void requestAlter(long orderId, long approverId, String approverRemark) {
        // The request carries the order id, the chosen approver id and the remark typed in the
        // dialog, and goes to submitUpdateApply.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("approverId", approverId);
        params.put("approvalRemark", approverRemark);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new OrderApiImpl().submitUpdateApply(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onAlterSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // The server message is toasted whatever the code; only a 200 hides the
                        // menu and posts the refresh tags.
                        showToast(response.getMessage());
                        if (response.getCode() == 200) {
                            // Hiding the icon keeps the same request from being sent twice from
                            // this screen; both posts carry an empty payload and are told apart by
                            // tag.
                            ivMore.setVisibility(View.GONE);
                            EventBus.getDefault().post("", "update_list");
                            EventBus.getDefault().post("", "update_progress_detail");
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Shows the waiting indicator while the alter request is in flight.
     */
    private void onAlterSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Sends the same three values as requestAlter, but to revokeOrder.
     */
    private void requestBackout(long orderId, int approverId, String approverRemark) {
        Map<String, Object> params = new HashMap<>();
        params.put("approverId", approverId);
        params.put("orderId", orderId);
        params.put("approvalRemark", approverRemark);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new OrderApiImpl()
                .revokeOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onBackoutSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // On success the menu is hidden and the same two refresh tags are posted;
                        // on any other code only the message is toasted.
                        if (response.getCode() == 200) {
                            ivMore.setVisibility(View.GONE);
                            showToast(response.getMessage());
                            EventBus.getDefault().post("", "update_list");
                            EventBus.getDefault().post("", "update_progress_detail");
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Shows the waiting indicator while the revoke request is in flight.
     */
    private void onBackoutSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }
}
