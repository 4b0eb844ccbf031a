/*
 * Shows the detail of one reconciliation order, for either a processing factory or a supplier.
 * initData reads the order number from the launching intent, sets up the two lists and starts
 * loadDetail. loadDetail fetches the order header, fills the text fields and image strip, and uses
 * purchaseType and the order number to pick the title, labels and list adapter; only when that
 * response has code 200 does it call loadProducts. loadProducts refills the shared products list
 * that the chosen adapter was built on, then sums quantity and amount into the footer. Both
 * requests are added to compositeDisposable and deliver their results on the main thread.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.FactoryBuyDetailEntity;
import com.project.buxiaosheng.Entity.YesHandleProductEntity;
import com.project.buxiaosheng.View.adapter.InStorageAdapter;
import com.project.buxiaosheng.View.adapter.PurchaseReceiptListAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.model.finance.FinanceApi;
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
 * 加工商对账详情
 */
public class FactoryReconciliationDetailActivity extends BaseActivity {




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
    TextView tvTotal;//入库总量
    @BindView(R.id.tv_price)
    TextView tvPrice;//入库总金额
    @BindView(R.id.tv_trim_price)
    TextView tvTrimPrice;

    @BindView(R.id.ll_imgs)
    View llImgs;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;

    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;

    /**
     * Shared backing list. Whichever adapter loadDetail creates is built on this same list, so
     * loadProducts fills it in place and then only has to notify.
     */
    private List<YesHandleProductEntity> products = new ArrayList<>();
    /**
     * Only one of these two adapters is created per load, chosen by purchaseType. The isFactory
     * flag passed to loadProducts says which one exists.
     */
    private InStorageAdapter inStorageAdapter;
    private PurchaseReceiptListAdapter purchaseReceiptAdapter;

    //图片列表
    private ShowImageAdapter showImageAdapter;
    /**
     * Backing list for showImageAdapter. loadDetail appends the comma-split URLs from the order to
     * it and then notifies the adapter.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_factory_reconciliation_detail;
    }

    @Override
    protected void initData() {
        // The key must match the extra set by the screen that opens this one; the value goes
        // unchanged to loadDetail.
        String orderNo = getIntent().getStringExtra("orderNo");

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list does not pass nested scroll events to a scrolling
        // parent.
        rvList.setNestedScrollingEnabled(false);

        // The image adapter is bound now to an empty list. loadDetail later adds URLs and notifies
        // it, so no rebinding is needed.
        showImageAdapter = new ShowImageAdapter(imageUrls);
        showImageAdapter.bindToRecyclerView(rvImgs);

        loadDetail(orderNo);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back icon leaves through exitWithConfirm, the same path loadDetail takes when the
        // order number is empty.
        exitWithConfirm();
    }

    private void loadDetail(String orderNo){
        // An empty order number stops here with a toast and exitWithConfirm, and no request is
        // sent.
        if (orderNo.isEmpty()){
            showToast("订单号有误");
            exitWithConfirm();
            return;
        }

        Map<String,Object> params=new HashMap();
        params.put("orderNo",orderNo);

        // buildParams takes this activity and the raw map and returns the map that is passed to
        // the API; loadProducts builds its parameters the same way.
        final Map<String,Object> finalParams = RequestParamsBuilder.getInstance().buildParams(this, params);

        // The request runs on the Schedulers.io() pool and results come back on the main thread,
        // because the callbacks write to views. Adding it to compositeDisposable ties its lifetime
        // to the activity.
        compositeDisposable.add(
                new FinanceApi().getFactoryBuyDetail(finalParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> showLoading(disposable))
                        .doOnComplete(this::hideProgress)
                        .subscribe(new ResponseObserver<ApiResponse<FactoryBuyDetailEntity>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<FactoryBuyDetailEntity> apiResponse) {
                                // Fields are filled only when the code is 200. Any other code
                                // shows the server message and leaves the screen and the products
                                // list as they were.
                                if (apiResponse.getCode() == 200){
                                    // The create time goes through DateUtils.formatTime before it
                                    // is displayed.
                                    tvTime.setText(DateUtils.getInstance().formatTime(apiResponse.getData().getCreateTime()));
                                    tvOrderNo.setText(apiResponse.getData().getOrderNo());
                                    // The factory number and name go into the tvProvide* views for
                                    // both order kinds; only their labels, tvFactoryno and
                                    // tvFactoryName, change further down.
                                    tvProvideNo.setText(apiResponse.getData().getFactoryNo());
                                    tvProvideName.setText(apiResponse.getData().getFactoryName());
                                    tvContact.setText(apiResponse.getData().getContactName());
                                    tvPhone.setText(apiResponse.getData().getMobile());
                                    tvAddress.setText(apiResponse.getData().getAddress());

                                    tvHouse.setText(apiResponse.getData().getHouseName());
                                    // Money values are shown through
                                    // NumberUtils.formatTwoDecimals, the same formatter used for
                                    // the footer amount in loadProducts.
                                    tvCopewithPrice.setText(NumberUtils.formatTwoDecimals(apiResponse.getData().getCopewithPrice()));
                                    tvRealpayPrice.setText(NumberUtils.formatTwoDecimals(apiResponse.getData().getRealpayPrice()));
                                    tvArrearsPrice.setText(NumberUtils.formatTwoDecimals(apiResponse.getData().getArrearsPrice()));
                                    tvBankName.setText(apiResponse.getData().getBankName());
                                    tvRemark.setText(apiResponse.getData().getRemark());
                                    tvApprovalRemark.setText(apiResponse.getData().getApprovalRemark());
                                    tvTrimPrice.setText(NumberUtils.formatTwoDecimals(apiResponse.getData().getTrimPrice()));

                                    // imgs is a comma-separated string; a null or empty value
                                    // hides the image block. For example, "a.jpg,b.jpg" splits
                                    // into two entries that are appended to imageUrls.
                                    if (!TextUtils.isEmpty(apiResponse.getData().getImgs())){
                                        String[] imgs = apiResponse.getData().getImgs().split(",");
                                        // split drops trailing empty strings, so a value made only
                                        // of commas, such as ",", gives length 0 and also hides
                                        // the block.
                                        if (imgs.length==0){
                                            llImgs.setVisibility(View.GONE);
                                        } else {
                                            llImgs.setVisibility(View.VISIBLE);
                                            imageUrls.addAll(Arrays.asList(imgs));
                                            showImageAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        llImgs.setVisibility(View.GONE);
                                    }

                                    // isFactory records which branch ran, so loadProducts notifies
                                    // the adapter that was actually created.
                                    boolean isFactory = false;
                                    // purchaseType 1 selects the processing-factory layout, and
                                    // every other value falls to the supplier branch. The title
                                    // then depends on a marker inside the order number: "jgrk"
                                    // gives the in-storage title, "jgsh" the receiving title, and
                                    // anything else the generic order title. Because "jgrk" is
                                    // tested first, a number containing both markers gets the
                                    // in-storage title.
                                    if (apiResponse.getData().getPurchaseType()==1){
                                        isFactory = true;
                                        if (apiResponse.getData().getOrderNo().contains("jgrk")){
                                            tvTitle.setText("加工入库详情");
                                        } else if (apiResponse.getData().getOrderNo().contains("jgsh")){
                                            tvTitle.setText("加工收货详情");
                                        } else {
                                            tvTitle.setText("加工单详情");
                                        }
                                        tvFactoryName.setText("加工商名称");
                                        tvFactoryno.setText("加工商单号");
                                        // The adapter is created on the shared products list while
                                        // it is still empty; loadProducts fills it later.
                                        inStorageAdapter = new InStorageAdapter(R.layout.view_instorage_finance, products);
                                        inStorageAdapter.bindToRecyclerView(rvList);
                                    }
                                    else {
                                        // The supplier branch follows the same pattern, with the
                                        // markers "cgrk" and "cgsh".
                                        if (apiResponse.getData().getOrderNo().contains("cgrk")){
                                            tvTitle.setText("采购入库详情");
                                        } else if (apiResponse.getData().getOrderNo().contains("cgsh")){
                                            tvTitle.setText("采购收货详情");
                                        } else {
                                            tvTitle.setText("采购单详情");
                                        }
                                        tvFactoryName.setText("供货商名称");
                                        tvFactoryno.setText("供货商单号");
                                        purchaseReceiptAdapter = new PurchaseReceiptListAdapter(R.layout.view_purchase_receipt_finance, products);
                                        purchaseReceiptAdapter.bindToRecyclerView(rvList);
                                    }

                                    // Products are requested only after the header succeeds,
                                    // because the adapter they feed is chosen above.
                                    loadProducts(orderNo, isFactory);
                                } else {
                                    showToast(apiResponse.getMessage());
                                }
                            }
                        }, new ErrorConsumer(this))
        );

    }

    /**
     * Called from doOnSubscribe, so the waiting indicator appears as soon as the detail request
     * starts; doOnComplete hides it again.
     */
    private void showLoading(Disposable d) throws Exception {
        showWaiting();
    }

    /**
     * Fetches the line items for orderNo, replaces the contents of products and fills the quantity
     * and amount footer. It must run after loadDetail has created the adapter that isFactory
     * names, because it calls notifyDataSetChanged on that adapter.
     */
    public void loadProducts(String orderNo, boolean isFactory){
        Map<String,Object> params=new HashMap();
        params.put("orderNo",orderNo);

        final Map<String,Object> finalParams = RequestParamsBuilder.getInstance().buildParams(this, params);

        compositeDisposable.add(
                new PurchaseApi().listYesHandleProducts(finalParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseObserver<ApiResponse<List<YesHandleProductEntity>>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<List<YesHandleProductEntity>> apiResponse) {
                                if (apiResponse.getCode() == 200){
                                    // Clearing before addAll makes each call replace the list
                                    // rather than add to it.
                                    if (products.size()>0){
                                        products.clear();
                                    }
                                    products.addAll(apiResponse.getData());
                                    if (isFactory){
                                        inStorageAdapter.notifyDataSetChanged();
                                    } else {
                                        purchaseReceiptAdapter.notifyDataSetChanged();
                                    }

                                    // Quantities are summed as an int, and amounts are accumulated
                                    // as strings through NumberUtils.addPlain, starting from "0".
                                    // For example, two items with totals 3 and 5 put 8 in tvTotal,
                                    // and their receivable amounts are combined by addPlain before
                                    // formatting for tvPrice.
                                    int total = 0;
                                    String totalPrice = "0";
                                    for(int i=0; i< products.size(); i++){
                                        total += products.get(i).getTotal();
                                        totalPrice = NumberUtils.addPlain(totalPrice, products.get(i).getReceivableAmount());
                                    }
                                    tvTotal.setText(String.valueOf(total));
                                    tvPrice.setText(NumberUtils.formatTwoDecimals(totalPrice));
                                } else {
                                    showToast(apiResponse.getMessage());
                                }
                            }
                        }, new ErrorConsumer(this))
        );
    }
}
