/*
 * Shows one received-goods record read-only, as a header of text fields (time, amounts, warehouse,
 * counterpart, remarks, images) above a list of product rows. initData reads the intent extras and
 * chooses the title, the counterpart labels and which of two adapters drives rvList. It then
 * starts exactly one loader. On the purchase and processing paths, a detail request fills the
 * header and then chains into loadProductList, which replaces productList and sums its totals. On
 * the production path, one of three collect loaders fills the header and turns the single collect
 * entry and its value list into one built product row. productList and imageList are shared with
 * the adapters, so every loader changes them in place and then notifies the adapter.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v7.widget.GridLayoutManager;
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
import com.project.buxiaosheng.Entity.AlreadyProductInfoEntity;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.Entity.BuyDetailEntity;
import com.project.buxiaosheng.Entity.YesHandleDetailEntity;
import com.project.buxiaosheng.Entity.YesHandleProductEntity;
import com.project.buxiaosheng.View.adapter.InStorageAdapter;
import com.project.buxiaosheng.View.adapter.PurchaseReceiptListAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.purchase.PurchaseApi;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <pre>
 *     desc   : 采购收货单详情
 * </pre>
 */
public class PurchaseReceiptDetailActivity extends BaseActivity {

    /**
     * Bound to the back arrow; onViewClicked finishes the activity when it is tapped.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Holds the formatted copewith price in the purchase loaders and the formatted receivable
     * amount of the collect entry in the collect loaders.
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Holds the formatted realpay price from whichever loader ran.
     */
    @BindView(R.id.tv_receipt_real)
    TextView tvReceiptReal;
    /**
     * Holds the formatted arrears price from whichever loader ran.
     */
    @BindView(R.id.tv_arrear)
    TextView tvArrear;
    /**
     * Filled with the bank name of the record.
     */
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    /**
     * Product rows; initData gives it a LinearLayoutManager with nested scrolling off and binds
     * either inStorageAdapter or purchaseAdapter to it.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Shows 总条数： followed by the integer sum of the row totals.
     */
    @BindView(R.id.tv_total)
    TextView tvTotal;
    /**
     * In loadProductList this shows the summed receivable amount when the price permission equals
     * 1, and '-' otherwise; the collect loaders write the collect entry's receivable amount string
     * into it directly.
     */
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.tv_provide_name)
    TextView tvProvideName;
    @BindView(R.id.tv_provide_no)
    TextView tvProvideNo;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    /**
     * Holds a label rather than data: initData sets it to processor or supplier wording, depending
     * on isProcess.
     */
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    /**
     * Label like tvFactoryName, switched between processor and supplier order number wording by
     * isProcess.
     */
    @BindView(R.id.tv_factory_no)
    TextView tvFactoryNo;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    /**
     * Set only by the two purchase loaders: from getMobile in loadByOrderNo and from getTel in
     * loadBuyOrder.
     */
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_trim_price)
    TextView tvTrimPrice;
    /**
     * Five-column grid that renders the strings in imageList.
     */
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;

    /**
     * Filled with the drawer name by every loader.
     */
    @BindView(R.id.tv_drawer_name)
    TextView tvDrawerName;
    /**
     * Container of the image grid; a loader shows it only when imageList is non-empty after the
     * comma-split images are added, and hides it otherwise.
     */
    @BindView(R.id.ll_img)
    LinearLayout llImgs;
    /**
     * Written only by loadByOrderNo and loadBuyOrder; the collect loaders leave it untouched.
     */
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;
    @BindView(R.id.ll_customer_info)
    LinearLayout llCustomerInfo;

    /**
     * Order number extra. On the purchase path a non-empty value selects loadByOrderNo, and it is
     * searched for the 'jgrk' or 'cgsh' marker to choose the title. loadCollectByOrderNo sends it
     * as its lookup key.
     */
    private String orderNo;
    /**
     * Sent as buyOrderId by loadBuyOrder and as id by loadCollectDetail; it is 0 when the extra is
     * absent.
     */
    private long buyId;
    /**
     * Read only on the production path when approvalId is 0, then passed to loadCollectDetail;
     * otherwise it keeps the field default 0.
     */
    private long paId;
    /**
     * On the production path, when no collectType extra is present, a nonzero value selects
     * loadApprovalDetail, and being nonzero also stops paId from being read.
     */
    private long approvalId;
    /**
     * Created only on the non-process branch of initData; loadProductList and all three collect
     * loaders call notifyDataSetChanged on it.
     */
    private PurchaseReceiptListAdapter purchaseAdapter;
    /**
     * Created only when isProcess is true; in that case loadProductList notifies this adapter
     * instead of purchaseAdapter.
     */
    private InStorageAdapter inStorageAdapter;
    /**
     * Backing list handed to whichever product adapter is built. Loaders change it in place
     * (clear, addAll, add) rather than reassigning the field, and then notify that adapter.
     */
    private List<YesHandleProductEntity> productList = new ArrayList<>();
    /**
     * Image strings split from the comma-separated imgs field of a response; handed to
     * imageAdapter and changed in place in the same way as productList.
     */
    private List<String> imageList = new ArrayList<>();
    private ShowImageAdapter imageAdapter;

    /**
     * From the isProcess extra; it picks the processing or purchase title, labels and product
     * adapter.
     */
    private boolean isProcess = false;
    /**
     * From the isProduction extra; it routes loading to the collect loaders instead of the
     * purchase loaders.
     */
    private boolean isProduction = false;


    /**
     * Layout that holds every view id bound by the fields above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_receipt_detail;
    }

    /**
     * Reads the extras, configures the lists and labels, then dispatches to one loader. The
     * adapters must be created and bound before the loader starts, because every response handler
     * notifies them.
     */
    @Override
    protected void initData() {

        orderNo = getIntent().getStringExtra("orderNo");
        buyId = getIntent().getLongExtra("buyId", 0);

        isProcess = getIntent().getBooleanExtra("isProcess", false);
        isProduction = getIntent().getBooleanExtra("isProduction", false);

        if(isProduction) {
            // Read as an int extra and widened to long, so the caller must store it as an int.
            // With a different stored type or no extra the default 0 is used, and the paId branch
            // runs instead.
            approvalId = getIntent().getIntExtra("approvalId",0);
            if(approvalId==0) {
                paId = getIntent().getLongExtra("paId", 0);
            }
        }

        // Disabling nested scrolling stops rvList from taking part in nested scroll handling
        // itself.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setNestedScrollingEnabled(false);


        // Title on the processing path: an order number containing 'jgrk' gives 加工入库详情, and any
        // other or empty order number gives 加工收货详情; for example, an orderNo of 'jgrk001' yields
        // 加工入库详情.
        if (isProcess) {
            if (!TextUtils.isEmpty(orderNo)) {
                if (orderNo.contains("jgrk")) {
                    tvTitle.setText("加工入库详情");
                } else {
                    tvTitle.setText("加工收货详情");
                }
            } else {
                tvTitle.setText("加工收货详情");
            }
            tvFactoryName.setText("加工商名称");
            tvFactoryNo.setText("加工商单号");
            inStorageAdapter = new InStorageAdapter(R.layout.in_storage_item_child, productList);
            inStorageAdapter.bindToRecyclerView(rvList);
        } else {
            // The test is inverted on the purchase path: an order number containing 'cgsh', or an
            // empty one, yields 采购收货详情, and any other non-empty number yields 采购入库详情.
            if (!TextUtils.isEmpty(orderNo)) {
                if (orderNo.contains("cgsh")) {
                    tvTitle.setText("采购收货详情");
                } else {
                    tvTitle.setText("采购入库详情");
                }
            } else {
                tvTitle.setText("采购收货详情");
            }
            tvFactoryName.setText("供货商名称");
            tvFactoryNo.setText("供货商单号");
            purchaseAdapter = new PurchaseReceiptListAdapter(R.layout.purchase_receipt_list_item, productList);
            purchaseAdapter.bindToRecyclerView(rvList);
        }

        // Five images per row; imageAdapter is bound now to the still-empty imageList, which the
        // loaders fill later.
        rvImgs.setLayoutManager(new GridLayoutManager(this, 5));
        imageAdapter = new ShowImageAdapter(imageList);
        imageAdapter.bindToRecyclerView(rvImgs);

        // Purchase path dispatch: loadByOrderNo when orderNo is non-empty, otherwise loadBuyOrder
        // keyed by buyId.
        if (!isProduction) {
            if(!TextUtils.isEmpty(orderNo)) {
                loadByOrderNo();
            } else {
                loadBuyOrder();
            }
        } else {
            // An absent collectType extra reads as -1 and means lookup by id: loadApprovalDetail
            // when approvalId is nonzero, else loadCollectDetail with buyId and paId. Any other
            // collectType value means lookup by order number.
            if (getIntent().getIntExtra("collectType", -1) == -1) {
               if(approvalId!=0) {
                   loadApprovalDetail(approvalId);
               } else {
                   loadCollectDetail(buyId, paId);
               }

            } else {
                loadCollectByOrderNo();
            }
        }

    }

    /**
     * 通过订单编号获取采购收货单详情
     */
    private void loadByOrderNo() {
        // The only parameter is orderNo; the map goes through RequestParamsBuilder.buildParams
        // before it is sent, like every request in this class.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        Map<String, Object> paramsMap = RequestParamsBuilder.getInstance().buildParams(this, params);

        // The request runs on the io scheduler and the handler runs on the main thread, which the
        // view updates below need.
        new PurchaseApi().getYesHandleDetail(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<YesHandleDetailEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<YesHandleDetailEntity> purchaseReceiptDetailEntityApiResponse) {
                        // The base ProgressSubscriber onNext runs first. In this method
                        // hideProgress is called only on the two failure branches; on success,
                        // loadProductList's handler calls it.
                        super.onNext(purchaseReceiptDetailEntityApiResponse);
                        if (purchaseReceiptDetailEntityApiResponse != null) {
                            // Success means a non-null response with code 200; getData is then
                            // used without a null check, and each field goes straight into its
                            // view.
                            if (purchaseReceiptDetailEntityApiResponse.getCode() == 200) {
                                // createTime goes through DateUtils.formatTime and the money
                                // fields through NumberUtils.formatMoney; the remaining fields are
                                // shown as returned.
                                tvTime.setText(DateUtils.getInstance().formatTime(purchaseReceiptDetailEntityApiResponse.getData().getCreateTime()));
                                tvOrderNo.setText(purchaseReceiptDetailEntityApiResponse.getData().getOrderNo());
                                tvPrice.setText(NumberUtils.formatMoney(purchaseReceiptDetailEntityApiResponse.getData().getCopewithPrice()));
                                tvReceiptReal.setText(NumberUtils.formatMoney(purchaseReceiptDetailEntityApiResponse.getData().getRealpayPrice()));
                                tvArrear.setText(NumberUtils.formatMoney(purchaseReceiptDetailEntityApiResponse.getData().getArrearsPrice()));
                                tvPayType.setText(purchaseReceiptDetailEntityApiResponse.getData().getBankName());
                                tvHouse.setText(purchaseReceiptDetailEntityApiResponse.getData().getHouseName());
                                tvProvideNo.setText(purchaseReceiptDetailEntityApiResponse.getData().getFactoryNo());
                                tvProvideName.setText(purchaseReceiptDetailEntityApiResponse.getData().getFactoryName());
                                tvContact.setText(purchaseReceiptDetailEntityApiResponse.getData().getContactName());
                                tvPhone.setText(purchaseReceiptDetailEntityApiResponse.getData().getMobile());
                                tvAddress.setText(purchaseReceiptDetailEntityApiResponse.getData().getAddress());
                                tvRemark.setText(purchaseReceiptDetailEntityApiResponse.getData().getRemark());
                                tvTrimPrice.setText(NumberUtils.formatMoney(purchaseReceiptDetailEntityApiResponse.getData().getTrimPrice()));
                                tvDrawerName.setText(purchaseReceiptDetailEntityApiResponse.getData().getDrawerName());
                                tvApprovalRemark.setText(purchaseReceiptDetailEntityApiResponse.getData().getApprovalRemark());
                                // imgs is one comma-separated string; for example, 'a.jpg,b.jpg'
                                // adds two entries. A null or empty value adds nothing.
                                if(!TextUtils.isEmpty(purchaseReceiptDetailEntityApiResponse.getData().getImgs())) {
                                    String[] imgs = purchaseReceiptDetailEntityApiResponse.getData().getImgs().split(",");

                                    imageList.addAll(Arrays.asList(imgs));
                                }

                                // Here the image adapter is notified only when images exist; an
                                // empty list only hides the container.
                                if(imageList.size()>0) {
                                    llImgs.setVisibility(View.VISIBLE);
                                    imageAdapter.notifyDataSetChanged();
                                } else {
                                    llImgs.setVisibility(View.GONE);
                                }

                                // The product rows are a second request keyed by the same order
                                // number, so the list fills only after the header request has
                                // succeeded.
                                loadProductList(orderNo);
                            } else {
                                // When the header fails, progress is hidden, the server message is
                                // shown, and the screen is left through exitWithConfirm, so the
                                // product list is never requested.
                                hideProgress();
                                showToast(purchaseReceiptDetailEntityApiResponse.getMessage());
                                exitWithConfirm();
                            }
                        } else {
                            // A null response takes the same exit path with a fixed message.
                            hideProgress();
                            showToast("获取详情失败");
                            exitWithConfirm();
                        }
                    }
                });
    }

    /**
     * 获取采购收货单详情
     */
    private void loadBuyOrder() {
        // Lookup by buy order id for callers that give no order number; the order number in the
        // response then keys the product list request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyOrderId", buyId);
        Map<String, Object> paramsMap = RequestParamsBuilder.getInstance().buildParams(this, params);
        new PurchaseApi().getBuyDetail(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<BuyDetailEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<BuyDetailEntity> purchaseReceiptDetailEntityApiResponse) {
                        super.onNext(purchaseReceiptDetailEntityApiResponse);
                        if (purchaseReceiptDetailEntityApiResponse != null) {
                            if (purchaseReceiptDetailEntityApiResponse.getCode() == 200) {
                                // Fields are formatted as in loadByOrderNo; only the phone source
                                // differs.
                                tvTime.setText(DateUtils.getInstance().formatTime(purchaseReceiptDetailEntityApiResponse.getData().getCreateTime()));
                                tvPrice.setText(NumberUtils.formatMoney(purchaseReceiptDetailEntityApiResponse.getData().getCopewithPrice()));
                                tvReceiptReal.setText(NumberUtils.formatMoney(purchaseReceiptDetailEntityApiResponse.getData().getRealpayPrice()));
                                tvArrear.setText(NumberUtils.formatMoney(purchaseReceiptDetailEntityApiResponse.getData().getArrearsPrice()));
                                tvPayType.setText(purchaseReceiptDetailEntityApiResponse.getData().getBankName());
                                tvRemark.setText(purchaseReceiptDetailEntityApiResponse.getData().getRemark());
                                tvHouse.setText(purchaseReceiptDetailEntityApiResponse.getData().getHouseName());
                                tvProvideNo.setText(purchaseReceiptDetailEntityApiResponse.getData().getFactoryNo());
                                tvProvideName.setText(purchaseReceiptDetailEntityApiResponse.getData().getFactoryName());
                                tvOrderNo.setText(purchaseReceiptDetailEntityApiResponse.getData().getOrderNo());
                                tvContact.setText(purchaseReceiptDetailEntityApiResponse.getData().getContactName());
                                // The phone comes from getTel here, whereas loadByOrderNo uses
                                // getMobile.
                                tvPhone.setText(purchaseReceiptDetailEntityApiResponse.getData().getTel());
                                tvAddress.setText(purchaseReceiptDetailEntityApiResponse.getData().getAddress());
                                tvTrimPrice.setText(NumberUtils.formatMoney(purchaseReceiptDetailEntityApiResponse.getData().getTrimPrice()));
                                tvDrawerName.setText(purchaseReceiptDetailEntityApiResponse.getData().getDrawerName());
                                tvApprovalRemark.setText(purchaseReceiptDetailEntityApiResponse.getData().getApprovalRemark());
                                // Unlike loadByOrderNo, the image adapter is notified inside this
                                // branch, right after images are added.
                                if(!TextUtils.isEmpty(purchaseReceiptDetailEntityApiResponse.getData().getImgs())) {
                                    String[] imgs = purchaseReceiptDetailEntityApiResponse.getData().getImgs().split(",");

                                    imageList.addAll(Arrays.asList(imgs));
                                    imageAdapter.notifyDataSetChanged();
                                }

                                if(imageList.size()>0) {
                                    llImgs.setVisibility(View.VISIBLE);
                                } else {
                                    llImgs.setVisibility(View.GONE);
                                }

                                // Chains into loadProductList with the order number returned by
                                // the server, because orderNo is empty on this path.
                                loadProductList(purchaseReceiptDetailEntityApiResponse.getData().getOrderNo());
                            } else {
                                // On failure this method only shows a toast; it calls neither
                                // hideProgress nor exitWithConfirm, unlike loadByOrderNo.
                                showToast(purchaseReceiptDetailEntityApiResponse.getMessage());
                            }
                        } else {
                            showToast("获取详情失败");
                        }
                    }
                });

    }

    /**
     *  获取采购收货列表
     */
    private void loadProductList(String orderNo) {
        //获取采购收货单产品列表
        HashMap<String, Object> params = new HashMap<>();
        // The parameter shadows the orderNo field, so the caller decides which number is used: the
        // field in loadByOrderNo, the response value in loadBuyOrder.
        params.put("orderNo", orderNo);
        Map<String, Object> parameters = RequestParamsBuilder.getInstance().buildParams(this, params);
        new PurchaseApi().listYesHandleProducts(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<YesHandleProductEntity>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<YesHandleProductEntity>> listApiResponse) {
                        // hideProgress is called first on every response, failures included,
                        // before the base onNext runs.
                        hideProgress();
                        super.onNext(listApiResponse);
                        if (listApiResponse != null) {
                            if (listApiResponse.getCode() == 200) {
                                // The list is replaced rather than appended to: it is cleared
                                // before the response rows are added, so a repeated call does not
                                // duplicate rows.
                                if (productList.size() > 0) {
                                    productList.clear();
                                }
                                productList.addAll(listApiResponse.getData());
                                // Only the adapter created for the current mode exists, so the
                                // notify target follows isProcess in the same way initData chose
                                // it.
                                if (isProcess) {
                                    inStorageAdapter.notifyDataSetChanged();
                                } else {
                                    purchaseAdapter.notifyDataSetChanged();
                                }

                                // Row totals are summed as an int, and receivable amounts are
                                // accumulated as strings through NumberUtils.addPlain starting
                                // from '0'. For example, rows with totals 3 and 5 give 总条数：8. An
                                // empty list leaves 0 and '0'.
                                int total =0;
                                String totalPrice = "0";
                                for(int i = 0;i<productList.size();i++) {
                                    total += productList.get(i).getTotal();
                                    totalPrice = NumberUtils.addPlain(totalPrice, productList.get(i).getReceivableAmount());
                                }

                                tvTotal.setText(String.valueOf("总条数：" + total));
                                // The price total is shown only when the price permission is 1;
                                // any other value shows '-'.
                                if (UserManager.getInstance().getPricePermission(activityContext) == 1) {
                                    tvTotalPrice.setText(NumberUtils.formatMoney(totalPrice));
                                } else {
                                    tvTotalPrice.setText("-");
                                }

                            } else {
                                showToast(listApiResponse.getMessage());
                            }
                        } else {
                            showToast("获取产品列表失败");
                        }
                    }

                    // Overriding onSubscribe with an empty body means ProgressSubscriber's own
                    // onSubscribe does not run for this request, and the Disposable is not stored
                    // anywhere.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * The back arrow only finishes the activity; no running request is disposed here.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        this.finish();
    }


    /**
     * 获取点收详情信息
     */
    private void loadCollectDetail(long id,long paId) {
        // Lookup through ProductionApi by id and paId, with buyId passed as id; paId is 0 when
        // initData did not read it.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id",id);
        params.put("paId",paId);
        Map<String,Object> parameters = RequestParamsBuilder.getInstance().buildParams(this,params);
        new ProductionApi().getAppointCollectDetailById(parameters)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<AppointCollectDetailEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<AppointCollectDetailEntity> appointCollectDetailEntityApiResponse) {
                        // Success requires code 200 with getData, its getProductionMaterialCollect
                        // and getValueList all non-null, since each is dereferenced directly.
                        super.onNext(appointCollectDetailEntityApiResponse);
                        hideProgress();
                        if(appointCollectDetailEntityApiResponse.getCode()==200) {
                            // The created date is shown as returned, without the DateUtils
                            // formatting that the purchase loaders apply.
                            tvTime.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getCreatedDate());
                            tvPrice.setText(NumberUtils.formatMoney(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getReceivableAmount()));
                            tvReceiptReal.setText(NumberUtils.formatMoney(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getRealpayPrice()));
                            tvArrear.setText(NumberUtils.formatMoney(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getArrearsPrice()));
                            tvPayType.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getBankName());
                            tvRemark.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getRemark());
                            tvHouse.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getHouseName());
                            tvProvideNo.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getFactoryNo());
                            tvProvideName.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getFactoryName());
                            tvOrderNo.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getOrderNo());
                            tvContact.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getContactName());
                            // No phone or approval remark is set on this path, so those views keep
                            // whatever the layout gives them.
                            tvAddress.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getAddress());
                            tvTrimPrice.setText(NumberUtils.formatMoney(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getTrimPrice()));
                            tvDrawerName.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getDrawerName());
                            // Images are added and the container toggled exactly as in
                            // loadBuyOrder.
                            if(!TextUtils.isEmpty(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getImgs())) {
                                String[] imgs = appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getImgs().split(",");
                                imageList.addAll(Arrays.asList(imgs));

                                imageAdapter.notifyDataSetChanged();
                            }
                            if(imageList.size()>0) {
                                llImgs.setVisibility(View.VISIBLE);
                            } else {
                                llImgs.setVisibility(View.GONE);
                            }


                            // 封装信息
                            YesHandleProductEntity yesHandleProductEntity = new YesHandleProductEntity();
                            // The collect entry is flattened into one product row so that the list
                            // adapter can render it: product-level fields are set here, and
                            // colour-level fields go into a single ColorListBean below.
                            yesHandleProductEntity.setProductName(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getProductName());
                            yesHandleProductEntity.setBuyNum(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getBuyNum());
                            yesHandleProductEntity.setFactoryProductName(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getName());
                            yesHandleProductEntity.setHouseNum(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getHouseNum());
                            yesHandleProductEntity.setReceivableAmount(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getReceivableAmount());
                            yesHandleProductEntity.setSettlementNum(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getSettlementNum());
                            yesHandleProductEntity.setColorList(new ArrayList<>());
                            // Only one colour entry is built; it carries the batch number, both
                            // colour names, the price and the unit of the collect entry.
                            YesHandleProductEntity.ColorListBean colorListBean = new YesHandleProductEntity.ColorListBean();
                            colorListBean.setBatchNumber(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getBatchNumber());
                            colorListBean.setFactoryColorName(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getColor());
                            colorListBean.setPrice(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getPrice());
                            colorListBean.setUnitName(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getUnitName());
                            colorListBean.setProductColorName(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getProductColorName());
                            colorListBean.setValList(new ArrayList<>());
                            // Each value entry's total arrives as a string and is parsed with
                            // Integer.parseInt, which throws NumberFormatException on non-integer
                            // text. Values accumulate through NumberUtils.addPlain from '0'. For
                            // example, totals '2' and '3' give 5 for the colour, for the row and
                            // in 总条数：5.
                            int total = 0;
                            String totalNumber = "0";
                            for(int i = 0;i<appointCollectDetailEntityApiResponse.getData().getValueList().size();i++) {
                                total += Integer.parseInt(appointCollectDetailEntityApiResponse.getData().getValueList().get(i).getTotal());
                                totalNumber = NumberUtils.addPlain(totalNumber, appointCollectDetailEntityApiResponse.getData().getValueList().get(i).getValue());

                                // Each value entry becomes one ValListBean holding its total,
                                // value and pin number; this loader is the only one that copies
                                // the pin number.
                                AlreadyProductInfoEntity.ColorListBean.ValListBean valListBean = new AlreadyProductInfoEntity.ColorListBean.ValListBean();
                                valListBean.setTotal(Integer.parseInt(appointCollectDetailEntityApiResponse.getData().getValueList().get(i).getTotal()));
                                valListBean.setValue(appointCollectDetailEntityApiResponse.getData().getValueList().get(i).getValue());
                                valListBean.setPinNumber(appointCollectDetailEntityApiResponse.getData().getValueList().get(i).getPinNumber());
                                colorListBean.getValList().add(valListBean);
                            }
                            // The same sum is written to the colour entry and to the row, so both
                            // levels report the same count.
                            colorListBean.setTotal(total);
                            yesHandleProductEntity.setTotal(total);
                            yesHandleProductEntity.setTotalNumber(totalNumber);
                            yesHandleProductEntity.getColorList().add(colorListBean);

                            tvTotal.setText(String.valueOf( "总条数："+total));
                            // The total price is the collect entry's receivable amount string as
                            // returned, without formatMoney.
                            tvTotalPrice.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getReceivableAmount());

                            // The single built row is appended; initData starts only one loader,
                            // so after this the list holds just this row.
                            productList.add(yesHandleProductEntity);

                            purchaseAdapter.notifyDataSetChanged();
                        } else {
                            showToast(appointCollectDetailEntityApiResponse.getMessage());
                        }
                    }

                    // On error a fixed toast follows the base class's error handling, and the
                    // screen stays open.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取详情失败");
                    }
                });
    }

    /**
     * 通过订单号获取点收详情
     */
    private void loadCollectByOrderNo() {
        // Lookup by order number and collect type through PurchaseApi, not ProductionApi.
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderNo",orderNo);
        // initData calls this method only when the collectType extra is present and not -1, so the
        // fallback 2 is never used on that route.
        params.put("collectType",getIntent().getIntExtra("collectType",2));
        Map<String,Object> parameter = RequestParamsBuilder.getInstance().buildParams(this,params);

        new PurchaseApi().getAppointCollectDetail(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<AppointCollectDetailEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<AppointCollectDetailEntity> appointCollectDetailEntityApiResponse) {
                        super.onNext(appointCollectDetailEntityApiResponse);
                        hideProgress();
                        // The success conditions are the same as in loadCollectDetail: code 200
                        // with non-null data, collect entry and value list.
                        if(appointCollectDetailEntityApiResponse.getCode()==200) {
                            // Header fields are filled as in loadCollectDetail, again without
                            // phone or approval remark.
                            tvTime.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getCreatedDate());
                            tvPrice.setText(NumberUtils.formatMoney(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getReceivableAmount()));
                            tvReceiptReal.setText(NumberUtils.formatMoney(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getRealpayPrice()));
                            tvArrear.setText(NumberUtils.formatMoney(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getArrearsPrice()));
                            tvPayType.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getBankName());
                            tvRemark.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getRemark());
                            tvHouse.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getHouseName());
                            tvProvideNo.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getFactoryNo());
                            tvProvideName.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getFactoryName());
                            tvOrderNo.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getOrderNo());
                            tvContact.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getContactName());
                            tvAddress.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getAddress());
                            tvTrimPrice.setText(NumberUtils.formatMoney(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getTrimPrice()));
                            tvDrawerName.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getDrawerName());
                            if(!TextUtils.isEmpty(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getImgs())) {
                                String[] imgs = appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getImgs().split(",");
                                imageList.addAll(Arrays.asList(imgs));
                                imageAdapter.notifyDataSetChanged();
                            }

                            if(imageList.size()>0) {
                                llImgs.setVisibility(View.VISIBLE);
                            } else {
                                llImgs.setVisibility(View.GONE);
                            }


                            // 封装信息
                            YesHandleProductEntity yesHandleProductEntity = new YesHandleProductEntity();
                            // Builds the same single row with one colour entry as
                            // loadCollectDetail.
                            yesHandleProductEntity.setProductName(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getProductName());
                            yesHandleProductEntity.setBuyNum(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getBuyNum());
                            yesHandleProductEntity.setFactoryProductName(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getName());
                            yesHandleProductEntity.setHouseNum(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getHouseNum());
                            yesHandleProductEntity.setReceivableAmount(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getReceivableAmount());
                            yesHandleProductEntity.setSettlementNum(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getSettlementNum());
                            yesHandleProductEntity.setColorList(new ArrayList<>());
                            YesHandleProductEntity.ColorListBean colorListBean = new YesHandleProductEntity.ColorListBean();
                            colorListBean.setBatchNumber(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getBatchNumber());
                            colorListBean.setFactoryColorName(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getColor());
                            colorListBean.setPrice(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getPrice());
                            colorListBean.setUnitName(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getUnitName());
                            colorListBean.setProductColorName(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getProductColorName());
                            colorListBean.setValList(new ArrayList<>());
                            int total = 0;
                            String totalNumber = "0";
                            // Totals and values are summed as in loadCollectDetail, with the same
                            // parseInt requirement; here each ValListBean gets only total and
                            // value, with no pin number.
                            for(int i = 0;i<appointCollectDetailEntityApiResponse.getData().getValueList().size();i++) {
                                total += Integer.parseInt(appointCollectDetailEntityApiResponse.getData().getValueList().get(i).getTotal());
                                totalNumber = NumberUtils.addPlain(totalNumber, appointCollectDetailEntityApiResponse.getData().getValueList().get(i).getValue());

                                AlreadyProductInfoEntity.ColorListBean.ValListBean valListBean = new AlreadyProductInfoEntity.ColorListBean.ValListBean();
                                valListBean.setTotal(Integer.parseInt(appointCollectDetailEntityApiResponse.getData().getValueList().get(i).getTotal()));
                                valListBean.setValue(appointCollectDetailEntityApiResponse.getData().getValueList().get(i).getValue());
                                colorListBean.getValList().add(valListBean);
                            }
                            colorListBean.setTotal(total);
                            yesHandleProductEntity.setTotal(total);
                            yesHandleProductEntity.setTotalNumber(totalNumber);
                            yesHandleProductEntity.getColorList().add(colorListBean);

                            tvTotal.setText(String.valueOf("总条数："+total));
                            // The total price is again the raw receivable amount string, without
                            // formatMoney.
                            tvTotalPrice.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getReceivableAmount());

                            // The built row is appended to the still-empty shared list before the
                            // adapter is notified.
                            productList.add(yesHandleProductEntity);

                            purchaseAdapter.notifyDataSetChanged();

                        } else {
                            showToast(appointCollectDetailEntityApiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path matches loadCollectDetail: base handling, then a fixed
                        // toast.
                        super.onError(e);
                        showToast("获取详情失败");
                    }
                });
    }

    /**
     * 通过id获取审批收货单详情
     */
    private void loadApprovalDetail(long approvalId) {
        // Lookup by approval id through ProductionApi.getAppointCollectDetail, a different call
        // from the PurchaseApi method of the same name used in loadCollectByOrderNo.
        HashMap<String,Object> params = new HashMap<>();
        params.put("approvalId",approvalId);
        Map<String,Object> parameter = RequestParamsBuilder.getInstance().buildParams(this,params);
        new ProductionApi().getAppointCollectDetail(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<AppointCollectDetailEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<AppointCollectDetailEntity> appointCollectDetailEntityApiResponse) {
                        super.onNext(appointCollectDetailEntityApiResponse);
                        hideProgress();
                        // The success conditions are the same as in the other collect loaders:
                        // code 200 with non-null data, collect entry and value list.
                        if(appointCollectDetailEntityApiResponse.getCode()==200) {
                            tvTime.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getCreatedDate());
                            tvPrice.setText(NumberUtils.formatMoney(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getReceivableAmount()));
                            tvReceiptReal.setText(NumberUtils.formatMoney(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getRealpayPrice()));
                            tvArrear.setText(NumberUtils.formatMoney(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getArrearsPrice()));
                            tvPayType.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getBankName());
                            tvRemark.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getRemark());
                            tvHouse.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getHouseName());
                            tvProvideNo.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getFactoryNo());
                            tvProvideName.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getFactoryName());
                            tvOrderNo.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getOrderNo());
                            tvContact.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getContactName());
                            tvAddress.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getAddress());
                            tvTrimPrice.setText(NumberUtils.formatMoney(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getTrimPrice()));
                            tvDrawerName.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getDrawerName());
                            if(!TextUtils.isEmpty(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getImgs())) {
                                String[] imgs = appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getImgs().split(",");
                                imageList.addAll(Arrays.asList(imgs));
                                imageAdapter.notifyDataSetChanged();
                            }

                            if(imageList.size()>0) {
                                llImgs.setVisibility(View.VISIBLE);
                            } else {
                                llImgs.setVisibility(View.GONE);
                            }


                            // 封装信息
                            YesHandleProductEntity yesHandleProductEntity = new YesHandleProductEntity();
                            // Builds the same single product row and colour entry as the other two
                            // collect loaders.
                            yesHandleProductEntity.setProductName(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getProductName());
                            yesHandleProductEntity.setBuyNum(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getBuyNum());
                            yesHandleProductEntity.setFactoryProductName(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getName());
                            yesHandleProductEntity.setHouseNum(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getHouseNum());
                            yesHandleProductEntity.setReceivableAmount(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getReceivableAmount());
                            yesHandleProductEntity.setSettlementNum(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getSettlementNum());
                            yesHandleProductEntity.setColorList(new ArrayList<>());
                            YesHandleProductEntity.ColorListBean colorListBean = new YesHandleProductEntity.ColorListBean();
                            colorListBean.setBatchNumber(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getBatchNumber());
                            colorListBean.setFactoryColorName(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getColor());
                            colorListBean.setPrice(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getPrice());
                            colorListBean.setUnitName(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getUnitName());
                            colorListBean.setProductColorName(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getProductColorName());
                            colorListBean.setValList(new ArrayList<>());
                            int total = 0;
                            String totalNumber = "0";
                            // Same summing and parseInt requirement as in the other collect
                            // loaders; the pin number is not copied here.
                            for(int i = 0;i<appointCollectDetailEntityApiResponse.getData().getValueList().size();i++) {
                                total += Integer.parseInt(appointCollectDetailEntityApiResponse.getData().getValueList().get(i).getTotal());
                                totalNumber = NumberUtils.addPlain(totalNumber, appointCollectDetailEntityApiResponse.getData().getValueList().get(i).getValue());

                                AlreadyProductInfoEntity.ColorListBean.ValListBean valListBean = new AlreadyProductInfoEntity.ColorListBean.ValListBean();
                                valListBean.setTotal(Integer.parseInt(appointCollectDetailEntityApiResponse.getData().getValueList().get(i).getTotal()));
                                valListBean.setValue(appointCollectDetailEntityApiResponse.getData().getValueList().get(i).getValue());
                                colorListBean.getValList().add(valListBean);
                            }
                            colorListBean.setTotal(total);
                            yesHandleProductEntity.setTotal(total);
                            yesHandleProductEntity.setTotalNumber(totalNumber);
                            yesHandleProductEntity.getColorList().add(colorListBean);

                            // Produces the same text as the other loaders, built with
                            // String.format in the default locale; a total of 5 prints 总条数：5.
                            tvTotal.setText(String.format(Locale.getDefault(),"总条数：%d",total));
                            // The total price is the raw receivable amount string, as in the other
                            // collect loaders.
                            tvTotalPrice.setText(appointCollectDetailEntityApiResponse.getData().getProductionMaterialCollect().getReceivableAmount());

                            // The single built row is appended to the shared list, which holds no
                            // other rows in this activity instance.
                            productList.add(yesHandleProductEntity);

                            purchaseAdapter.notifyDataSetChanged();

                        } else {
                            showToast(appointCollectDetailEntityApiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path matches the other collect loaders: base handling, then a
                        // fixed toast.
                        super.onError(e);
                        showToast("获取详情失败");
                    }
                });
    }
}
