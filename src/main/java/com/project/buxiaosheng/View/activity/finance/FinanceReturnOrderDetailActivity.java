/*
 * Displays one customer refund order. On start the activity reads roles, an order number and a
 * refund id from the launching intent. It uses the roles to reveal page sections, then loads the
 * order header from one of two endpoints, and after that the product lines, whose sums fill the
 * totals row. Roles are applied before any order request, because hasPhotoRole decides whether
 * images appear. Every request shows a waiting indicator on subscribe, hides it on completion, and
 * is added to compositeDisposable. The print icon opens a print preview for the current order
 * number and customer id.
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.RefundDetailEntity;
import com.project.buxiaosheng.Entity.RefundyInfoEntity;
import com.project.buxiaosheng.Entity.RefundyProductListEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.adapter.FinanceRefundListAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinanceReturnOrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.tv_payPrice)
    TextView tvPayPrice;
    @BindView(R.id.tv_realPrice)
    TextView tvRealPrice;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_payType)
    TextView tvPayType;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_customer_name)
    View llCustomerName;
    @BindView(R.id.ll_customer_phone)
    View llCustomerPhone;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_account_time)
    TextView tvAccountTime;
    @BindView(R.id.tv_trim_price)
    TextView tvTrimPrice;
    @BindView(R.id.tv_should_pay)
    TextView tvShouldPay;
    @BindView(R.id.ll_drawer)
    View llDrawer;
    @BindView(R.id.tv_drawer)
    TextView tvDrawer;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;

    /**
     * Bound to rvList in initData and shares refundProducts as its data, so every change to that
     * list must be followed by notifyDataSetChanged.
     */
    private FinanceRefundListAdapter refundAdapter;
    /**
     * Product lines of the current refund, replaced as a whole on each successful product load;
     * updateTotals reads only this list.
     */
    private final List<RefundyProductListEntity> refundProducts = new ArrayList<>();
    /**
     * Set from the intent extra "id"; the refund detail path overwrites it from the response so
     * that printing has an order number on either path.
     */
    private String orderNo;
    /**
     * Read from the intent extra "refundId" with 0 as the default; it is consulted only when
     * orderNo is empty.
     */
    private int refundId;
    /**
     * Set only by a successful loadRefundDetail; on the order number path it stays 0 and is passed
     * to the print page as such.
     */
    private long customerId = 0;

    private ShowImageAdapter imageAdapter;
    /**
     * Shared with imageAdapter; each successful header load appends one entry per comma-separated
     * item of the imgs field.
     */
    private final ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * The three role flags start false and are only ever set to true, by applyRoles.
     */
    private boolean hasPhotoRole = false;
    private boolean hasPriceRole = false;
    private boolean hasCostRole = false;

    /**
     * Filled from the intent's "roles" JSON in initData, or from the server when that yields
     * nothing.
     */
    private final List<RoleEntity> roles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_return_order_detail;
    }

    /**
     * An empty list means the intent carried no roles, so they are fetched, and fetchRoles calls
     * applyRoles on success. If that fetch fails, applyRoles never runs and no order data is
     * requested.
     */
    private void initRoles() {
        if (roles.size() == 0) {
            fetchRoles();
        } else {
            applyRoles();
        }
    }

    /**
     * Loads the header by orderNo, then chains into loadProducts. Amounts are shown with two
     * decimals through NumberUtils, while text fields and trimPrice are set as received.
     */
    private void loadOrderByNo() {
        Map<String, Object> options = new HashMap<>();
        options.put("orderNo", orderNo);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, options);
        compositeDisposable.add(new FinanceApi().getRefundyInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onOrderRequestStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<RefundyInfoEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<RefundyInfoEntity> response) {
                        if (response.getCode() == 200) {
                            tvName.setText(response.getData().getCustomerName());
                            tvPhone.setText(response.getData().getCustomerMobile());
                            tvOrderNum.setText(response.getData().getOrderNo());
                            tvHouse.setText(response.getData().getHouseName());
                            tvPayPrice.setText(NumberUtils.formatTwoDecimals(response.getData().getAmount()));
                            tvTime.setText(response.getData().getCreatedDate());
                            tvRealPrice.setText(NumberUtils.formatTwoDecimals(response.getData().getRealpayPrice()));
                            tvDeposit.setText(NumberUtils.formatTwoDecimals(response.getData().getDeposit()));
                            tvPayType.setText(response.getData().getBankName());
                            tvRemark.setText(response.getData().getRemark());
                            tvOrderNum.setText(response.getData().getOrderNo());
                            tvTrimPrice.setText(response.getData().getTrimPrice());
                            tvAccountTime.setText(response.getData().getAccountsDate());
                            tvShouldPay.setText(NumberUtils.formatTwoDecimals(response.getData().getCopewithPrice()));

                            // The drawer row is shown only when a drawer name is present; an empty
                            // or null name hides it.
                            llDrawer.setVisibility(TextUtils.isEmpty(response.getData().getDrawerName())?View.GONE:View.VISIBLE);
                            tvDrawer.setText(response.getData().getDrawerName());
                            // Images need both a non-empty imgs string and the photo role;
                            // otherwise the section is hidden even if applyRoles revealed it. For
                            // example, "a.jpg,b.jpg" adds two paths.
                            if(!TextUtils.isEmpty(response.getData().getImgs())&&hasPhotoRole){
                                llImg.setVisibility(View.VISIBLE);
                                imagePaths.addAll(Arrays.asList(response.getData().getImgs().split(",")));
                                imageAdapter.notifyDataSetChanged();
                            }else{
                                llImg.setVisibility(View.GONE);
                            }

                            // Product lines are keyed by the refundyId in this response, not by
                            // the intent's refundId.
                            loadProducts(response.getData().getRefundyId());
                        } else {
                            // On a non-200 code no product request follows, so the indicator is
                            // hidden here and the server message is shown.
                            hideProgress();
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Fallback header load, used when no order number was passed. The refund id is sent as
     * refundyOrderId, and on success the order number and customer id are kept for printing.
     */
    private void loadRefundDetail() {
        Map<String, Object> options = new HashMap<>();
        options.put("refundyOrderId", refundId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, options);
        compositeDisposable.add(new OrderApiImpl().getRefundDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRefundDetailRequestStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<RefundDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<RefundDetailEntity> response) {
                        if (response.getCode() == 200) {
                            tvTime.setText(response.getData().getCreatedDate());
                            tvRemark.setText(response.getData().getRemark());
                            tvName.setText(response.getData().getCustomerName());
                            tvPayPrice.setText(NumberUtils.formatTwoDecimals(response.getData().getAmount()));
                            tvShouldPay.setText(NumberUtils.formatTwoDecimals(response.getData().getCopewithPrice()));
                            tvRealPrice.setText(NumberUtils.formatTwoDecimals(response.getData().getRealpayPrice()));
                            tvDeposit.setText(NumberUtils.formatTwoDecimals(response.getData().getDeposit()));
                            tvPayType.setText(response.getData().getBankName());
                            tvHouse.setText(response.getData().getHouseName());
                            tvPayType.setText(response.getData().getBankName());
                            tvPhone.setText(response.getData().getCustomerMobile());
                            tvOrderNum.setText(response.getData().getOrderNo());
                            // Keeps the order number so that the print button works on this path
                            // too.
                            orderNo = response.getData().getOrderNo();
                            tvAccountTime.setText(response.getData().getAccountsDate());
                            tvTrimPrice.setText(response.getData().getTrimPrice());
                            // The customer id is stored here only, for the print preview extra.
                            customerId = response.getData().getCustomerId();
                            llDrawer.setVisibility(TextUtils.isEmpty(response.getData().getDrawerName())?View.GONE:View.VISIBLE);
                            tvDrawer.setText(response.getData().getDrawerName());
                            if(!TextUtils.isEmpty(response.getData().getImgs())&&hasPhotoRole){
                                llImg.setVisibility(View.VISIBLE);
                                imagePaths.addAll(Arrays.asList(response.getData().getImgs().split(",")));
                                imageAdapter.notifyDataSetChanged();
                            }else{
                                llImg.setVisibility(View.GONE);
                            }
                            // On this path products are requested with the intent's refundId.
                            loadProducts(refundId);
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Requests the product lines for the given refund id. On code 200 it replaces refundProducts,
     * refreshes the adapter and recomputes the totals; other codes only show the message.
     */
    private void loadProducts(long id) {
        Map<String, Object> options = new HashMap<>();
        options.put("refundyId", id);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, options);
        compositeDisposable.add(new FinanceApi().listRefundyProducts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onProductsRequestStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<RefundyProductListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<RefundyProductListEntity>> response) {
                        if (response.getCode() == 200) {
                            // Clearing first keeps repeated loads from stacking duplicate lines.
                            refundProducts.clear();
                            refundProducts.addAll(response.getData());
                            refundAdapter.notifyDataSetChanged();
                            updateTotals();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Fetches the user's roles for this page, sending buttonId 8 and buttonType 0, then stores
     * them and calls applyRoles, which in turn starts the order load.
     */
    private void fetchRoles() {
        Map<String, Object> options = new HashMap<>();
        options.put("buttonId", 8);
        options.put("buttonType", 0);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, options);
        compositeDisposable.add(new SystemRepository().getRoleList(params)
                .doOnSubscribe(this::onRolesRequestStart)
                .doOnComplete(this::hideProgress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<RoleEntity>> response) {
                        roles.clear();
                        roles.addAll(response.getData());
                        applyRoles();
                    }
                }, new ErrorConsumer(this)));
    }

    // Each role code unlocks a section of the page, then the order itself is loaded.
    private void applyRoles() {
        for (int i = 0; i < roles.size(); i++) {
            // Unrecognised role codes match no case and change nothing.
            switch (roles.get(i).getRoleCode()) {
                case "price":
                    hasPriceRole = true;
                    llPrice.setVisibility(View.VISIBLE);
                    break;
                case "cost":
                    hasCostRole = true;
                    break;
                case "customer":
                    // The "hideInfo" intent extra keeps the customer name and phone hidden even
                    // when the user holds the customer role.
                    if(getIntent().getBooleanExtra("hideInfo",false)){
                        llCustomerName.setVisibility(View.GONE);
                        llCustomerPhone.setVisibility(View.GONE);
                    }else{
                        llCustomerName.setVisibility(View.VISIBLE);
                        llCustomerPhone.setVisibility(View.VISIBLE);
                    }
                    break;
                case "print":
                    ivSearch.setVisibility(View.VISIBLE);
                    break;
                case "photo":
                    hasPhotoRole = true;
                    // This only reveals the section early; the later header load hides it again
                    // when the order has no images.
                    llImg.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // The order number wins over the refund id; with neither present, nothing loads after the
        // roles.
        if (!TextUtils.isEmpty(orderNo)) {
            loadOrderByNo();
        } else if (refundId != 0) {
            loadRefundDetail();
        }
    }

    /**
     * Each request start hook only shows the waiting indicator; the four hooks differ only in
     * which request they are attached to.
     */
    private void onOrderRequestStart(Disposable d) throws Exception {
        showWaiting();
    }

    private void onRefundDetailRequestStart(Disposable d) throws Exception {
        showWaiting();
    }

    private void onProductsRequestStart(Disposable d) throws Exception {
        showWaiting();
    }

    private void onRolesRequestStart(Disposable d) throws Exception {
        showWaiting();
    }

    /**
     * Sums the product lines into the totals row. Settlement quantities and refund amounts are
     * strings combined with NumberUtils.addPlain from "0" and shown with two decimals. getTotal
     * values are added as ints, so lines with totals 3 and 5 show "8". With no lines, every total
     * stays at its starting value.
     */
    private void updateTotals() {
        String totalNum = "0";
        int total = 0;
        String totalPrice = "0";
        for (int i = 0; i < refundProducts.size(); i++) {
            totalNum = NumberUtils.addPlain(totalNum, refundProducts.get(i).getSettlementNum());
            total = total + refundProducts.get(i).getTotal();
            totalPrice = NumberUtils.addPlain(totalPrice, refundProducts.get(i).getRefundAmount());
        }
        tvTotal.setText(String.valueOf(total));
        tvTotalNum.setText(NumberUtils.formatTwoDecimals(totalNum));
        tvTotalPrice.setText(NumberUtils.formatTwoDecimals(totalPrice));
        // The price total is shown only to users who hold the price role.
        tvTotalPrice.setVisibility(hasPriceRole ? View.VISIBLE : View.GONE);
    }

    /**
     * Reports whether the cost role was granted; it stays false until applyRoles has run.
     */
    public boolean isCostEnabled() {
        return hasCostRole;
    }

    /**
     * Reports whether the price role was granted; it stays false until applyRoles has run.
     */
    public boolean isPriceEnabled() {
        return hasPriceRole;
    }

    /**
     * Reads the intent, hides role-gated sections, binds both adapters, then starts the role step.
     * The adapters must exist before initRoles, because every response callback notifies them. The
     * sections start hidden so that roles can only reveal them.
     */
    @Override
    protected void initData() {
        // Roles passed in the intent as JSON are parsed into roles; if that yields none, initRoles
        // fetches them.
        roles.addAll(JsonUtils.parseList(getIntent().getStringExtra("roles"), RoleEntity.class));
        orderNo = getIntent().getStringExtra("id");
        refundId = getIntent().getIntExtra("refundId", 0);

        tvTitle.setText("客户退单详情");
        // The print icon is configured here but stays hidden until applyRoles sees the print role.
        ivSearch.setImageResource(R.drawable.ic_print_white);
        ivSearch.setVisibility(View.GONE);
        llPrice.setVisibility(View.GONE);
        llCustomerName.setVisibility(View.GONE);
        llCustomerPhone.setVisibility(View.GONE);

        imageAdapter = new ShowImageAdapter(imagePaths);
        imageAdapter.bindToRecyclerView(rvImgs);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        refundAdapter = new FinanceRefundListAdapter(R.layout.item_return_order_infos, refundProducts);
        refundAdapter.bindToRecyclerView(rvList);

        initRoles();
    }


    /**
     * Back asks for confirmation before leaving. The print icon passes the current orderNo and
     * customerId, along with fixed type, orderType and condition values of 3, to
     * PrintPerviewActivity.
     */
    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(this, PrintPerviewActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("orderType", 3);
                intent.putExtra("customerId", customerId);
                intent.putExtra("condition", 3);
                startPage(intent);
                break;
        }
    }
}
