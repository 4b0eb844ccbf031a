/*
 * Shows one direct inbound order, either a processing intake or a purchase intake. The "isProcess"
 * extra decides which, and it picks the title, two field labels and the list adapter. loadDetail
 * fetches the order header by its number, fills the text views and the image grid, then calls
 * loadProducts. loadProducts fetches the lines for the same number, refreshes whichever adapter is
 * active and sums quantity and amount. A waiting indicator is raised when the header request
 * subscribes and lowered when the line request completes, or earlier if the header returns a
 * non-200 code.
 */
package com.project.buxiaosheng.View.activity.warehouse;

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
import com.project.buxiaosheng.Entity.YesHandleDetailEntity;
import com.project.buxiaosheng.Entity.YesHandleProductEntity;
import com.project.buxiaosheng.View.adapter.InStorageAdapter;
import com.project.buxiaosheng.View.adapter.PurchaseReceiptListAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.purchase.PurchaseApi;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直接入库单详情
 */
public class InStorageDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_copewith_price)
    TextView tvCopewithPrice;
    @BindView(R.id.tv_realpay_price)
    TextView tvRealpayPrice;
    @BindView(R.id.tv_arrears_price)
    TextView tvArrearsPrice;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.tv_factoryno)
    TextView tvFactoryno;
    @BindView(R.id.tv_provide_no)
    TextView tvProvideNo;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_provide_name)
    TextView tvProvideName;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_trim_price)
    TextView tvTrimPrice;
    @BindView(R.id.tv_drawer_name)
    TextView tvDrawerName;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ll_imgs)
    View llImgs;
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;

    private String orderNo;
    /**
     * Read once from the intent, with false as the default. It must not change afterwards, because
     * loadProducts relies on it to know which adapter exists.
     */
    private boolean isProcess = false;
    private List<YesHandleProductEntity> products = new ArrayList<>();
    /**
     * Exactly one of these two adapters is created, depending on isProcess, and the other stays
     * null.
     */
    private InStorageAdapter inStorageAdapter;
    private PurchaseReceiptListAdapter purchaseReceiptAdapter;
    /**
     * Holds the image URLs taken from the header's comma-separated imgs value. The list is shared
     * with showImageAdapter.
     */
    private List<String> imageUrls = new ArrayList<>();
    private ShowImageAdapter showImageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_in_storage_detail;
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        isProcess = getIntent().getBooleanExtra("isProcess", false);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setNestedScrollingEnabled(false);
        // When isProcess is true, the labels read "processor name" and "processor order no." and
        // the lines use InStorageAdapter. Otherwise the labels read "supplier name" and "supplier
        // order no." and the lines use PurchaseReceiptListAdapter. Both adapters share the
        // products list.
        if (isProcess) {
            tvTitle.setText("加工入库详情");
            tvFactoryName.setText("加工商名称");
            tvFactoryno.setText("加工商单号");
            inStorageAdapter = new InStorageAdapter(R.layout.in_storage_item_child, products);
            inStorageAdapter.bindToRecyclerView(rvList);
        } else {
            tvTitle.setText("采购入库详情");
            tvFactoryName.setText("供货商名称");
            tvFactoryno.setText("供货商单号");
            purchaseReceiptAdapter = new PurchaseReceiptListAdapter(R.layout.purchase_receipt_list_item, products);
            purchaseReceiptAdapter.bindToRecyclerView(rvList);
        }

        // Images are laid out five per row.
        rvImgs.setLayoutManager(new GridLayoutManager(this, 5));
        showImageAdapter = new ShowImageAdapter(imageUrls);
        showImageAdapter.bindToRecyclerView(rvImgs);

        // Validation comes after every adapter is bound, so the screen is fully set up even when
        // it exits at once.
        if (TextUtils.isEmpty(orderNo)) {
            showToast("订单号有误");
            exitWithConfirm();
            return;
        }
        loadDetail();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }

    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new PurchaseApi().getYesHandleDetail(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoadStart)
                .subscribe(new ResponseObserver<ApiResponse<YesHandleDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<YesHandleDetailEntity> response) {
                        // Only code 200 fills the screen. On any other code the indicator is
                        // hidden here, because loadProducts will not run.
                        if (response.getCode() == 200) {
                            YesHandleDetailEntity data = response.getData();
                            tvTime.setText(DateUtils.getInstance().formatTime(data.getCreateTime()));
                            // The order number shown comes from the response, replacing nothing
                            // set earlier, since initData never wrote tvOrderNo.
                            tvOrderNo.setText(data.getOrderNo());
                            tvCopewithPrice.setText(NumberUtils.formatTwoDecimals(data.getCopewithPrice()));
                            tvRealpayPrice.setText(NumberUtils.formatTwoDecimals(data.getRealpayPrice()));
                            tvArrearsPrice.setText(NumberUtils.formatTwoDecimals(data.getArrearsPrice()));
                            tvBankName.setText(data.getBankName());
                            tvHouse.setText(data.getHouseName());
                            // These values go to tvProvideNo and tvProvideName, while tvFactoryno
                            // and tvFactoryName hold the labels set in initData.
                            tvProvideNo.setText(data.getFactoryNo());
                            tvProvideName.setText(data.getFactoryName());
                            tvContact.setText(data.getContactName());
                            tvPhone.setText(data.getMobile());
                            tvAddress.setText(data.getAddress());
                            tvRemark.setText(data.getRemark());
                            tvTrimPrice.setText(NumberUtils.formatTwoDecimals(data.getTrimPrice()));
                            tvDrawerName.setText(data.getDrawerName());
                            tvApprovalRemark.setText(data.getApprovalRemark());
                            // A non-empty imgs value such as "a.jpg,b.jpg" is split on commas into
                            // two URLs, which are appended to imageUrls, and the image row is
                            // shown. A null or empty value hides the row.
                            if (!TextUtils.isEmpty(data.getImgs())) {
                                llImgs.setVisibility(View.VISIBLE);
                                imageUrls.addAll(Arrays.asList(data.getImgs().split(",")));
                                showImageAdapter.notifyDataSetChanged();
                            } else {
                                llImgs.setVisibility(View.GONE);
                            }
                            // The line request starts only after the header has been shown, which
                            // keeps the indicator up across both calls.
                            loadProducts();
                        } else {
                            hideProgress();
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private void onLoadStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void loadProducts() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new PurchaseApi().listYesHandleProducts(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<YesHandleProductEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<YesHandleProductEntity>> response) {
                        if (response.getCode() == 200) {
                            products.clear();
                            products.addAll(response.getData());
                            // Must branch on the same flag as initData, because only that adapter
                            // was created.
                            if (isProcess) {
                                inStorageAdapter.notifyDataSetChanged();
                            } else {
                                purchaseReceiptAdapter.notifyDataSetChanged();
                            }
                            // Quantity is summed as an int, so line totals 3 and 5 show "8".
                            // Amounts are folded as strings through NumberUtils.addPlain, starting
                            // from "0". An empty list shows "0" and formatTwoDecimals("0").
                            int total = 0;
                            String totalPrice = "0";
                            for (int i = 0; i < products.size(); i++) {
                                total += products.get(i).getTotal();
                                totalPrice = NumberUtils.addPlain(totalPrice, products.get(i).getReceivableAmount());
                            }
                            tvTotal.setText(String.valueOf(total));
                            tvPrice.setText(NumberUtils.formatTwoDecimals(totalPrice));
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }
}
