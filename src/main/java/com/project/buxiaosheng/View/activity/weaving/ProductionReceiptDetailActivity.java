/*
 * Shows the details of one production receipt: header fields, payment amounts, attached images and
 * a list of product items, fetched from one of four endpoints. initData reads ids and flags from
 * the launching Intent, binds the two adapters to their RecyclerViews and then starts exactly one
 * loader. The isPC flag comes first, then a non-zero receipt id and paId pair, then a non-empty
 * order number, and otherwise the approval id. Each loader writes the same response fields into
 * the bound views and refills imgList and itemList in place before notifying the adapters, so the
 * adapters must be bound before any load starts. The cost button opens a cost page for the receipt
 * id taken from the Intent.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProductionReceiptDetailAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.api.weaving.WeavingApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.ResponseObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生产收货明细详情
 */
public class ProductionReceiptDetailActivity extends BaseActivity {

    /**
     * These view fields are assigned by the generated binding class when the layout is bound, and
     * they are set back to null when it unbinds, so they must not be used after that.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_procedure_name)
    TextView tvProcedureName;
    @BindView(R.id.tv_factory_no)
    TextView tvFactoryNo;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.tv_receivable_amount)
    TextView tvReceivableAmount;
    @BindView(R.id.tv_trim_price)
    TextView tvTrimPrice;
    @BindView(R.id.tv_paid_price)
    TextView tvPaidPrice;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_arrear_price)
    TextView tvArrearPrice;
    @BindView(R.id.tv_drawer_name)
    TextView tvDrawerName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ll_imgs)
    LinearLayout llImgs;
    /**
     * tvCost is both a displayed view and a click target handled in onViewClicked; initData hides
     * it on the approval path when approvalType is 0.
     */
    @BindView(R.id.tv_cost)
    TextView tvCost;

    private ShowImageAdapter imgAdapter;
    /**
     * Holds the image paths split from the comma-separated imgs string; the load methods clear and
     * refill this same list object instead of replacing it.
     */
    private List<String> imgList = new ArrayList<>();
    private ProductionReceiptDetailAdapter productAdapter;
    /**
     * Product rows from the response; like imgList, it is refilled in place so the adapter built
     * over it in initData sees the new rows after notifyDataSetChanged.
     */
    private List<AppointCollectDetailEntity.ProcedureCollectItemListBean> itemList = new ArrayList<>();
    /**
     * All three ids default to 0, which initData treats as "not supplied" when it picks a loader.
     */
    private long approvalId = 0, receiptId, paId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_receipt_detail;
    }

    @Override
    protected void initData() {
        // Sets the screen title from a fixed escaped string literal.
        tvTitle.setText("\u751f\u4ea7\u6536\u8d27\u8be6\u60c5");
        // Read as an int extra and widened to long; when the extra is absent the value is 0, which
        // selects the non-approval branch below.
        approvalId = getIntent().getIntExtra("approvalId", 0);
        receiptId = getIntent().getLongExtra("id", 0);
        if (approvalId == 0) {
            // paId is read only when there is no approval id; on the approval path it stays 0, so
            // hasIds below is false.
            paId = getIntent().getLongExtra("paId", 0);
        } else {
            // An absent approvalType defaults to 1, which keeps the cost button visible; only an
            // explicit 0 hides it.
            int type = getIntent().getIntExtra("approvalType", 1);
            if (type == 0) tvCost.setVisibility(View.GONE);
        }

        // Both ids must be non-zero: with id=12 and paId=3 the receipt is loaded by id, but with
        // id=12 and paId=0 the order number or approval path is used instead.
        boolean hasIds = receiptId != 0 && paId != 0;

        // Turning off nested scrolling stops the product list from taking scroll gestures itself,
        // so the list moves together with the rest of the page.
        rvProduct.setNestedScrollingEnabled(false);
        // The adapters are created and bound here, before any request is sent, because every
        // loader only mutates the lists and calls notifyDataSetChanged on these adapters.
        imgAdapter = new ShowImageAdapter(imgList);
        imgAdapter.bindToRecyclerView(rvImgs);
        productAdapter = new ProductionReceiptDetailAdapter(R.layout.item_production_receipt_detail, itemList);
        productAdapter.bindToRecyclerView(rvProduct);

        // The PC flag takes priority over every id check: a PC receipt is always loaded by order
        // number with the fixed collect type, even if ids were also passed.
        if (getIntent().getBooleanExtra("isPC", false)) {
            loadByOrderNoDetail();
        } else {
            if (!hasIds) {
                // Without both ids, a non-empty orderNo extra selects the order-number lookup; a
                // null or empty one falls back to the approval lookup, which relies on approvalId.
                if (TextUtils.isEmpty(getIntent().getStringExtra("orderNo"))) {
                    loadApprovalDetail();
                } else {
                    loadByOrderNo();
                }
            } else {
                loadByIdAndPaId();
            }
        }
    }

    @OnClick({R.id.ll_finish, R.id.tv_cost})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                exitWithConfirm();
                break;
            case R.id.tv_cost:
                Intent intent = new Intent(this, ProductionDetailCostActivity.class);
                // Passes the receipt id read in initData; when the page was opened without an "id"
                // extra this value is 0.
                intent.putExtra("id", receiptId);
                startPage(intent);
                break;
        }
    }

    /**
     * 获取详情
     */
    private void loadApprovalDetail() {
        // The approval id is the only business parameter; RequestParamsBuilder turns it into the
        // map that is actually sent.
        Map<String, Object> params = new HashMap<>();
        params.put("approvalId", approvalId);
        Map<String, Object> paramsMap = RequestParamsBuilder.getInstance().buildParams(this, params);

        // The request runs on the io scheduler and results are delivered on the main thread, which
        // the view updates in onNext depend on.
        new WeavingApi().getAppointCollectDetail(paramsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<AppointCollectDetailEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<AppointCollectDetailEntity> result) {
                        super.onNext(result);
                        // The progress indicator is hidden on every response, including ones with
                        // a non-200 code.
                        ProductionReceiptDetailActivity.this.hideProgress();
                        // Only code 200 fills the views; for any other code the server's message
                        // is shown as a toast and the screen keeps whatever it showed before.
                        if (result.getCode() == 200) {
                            tvCreateTime.setText(result.getData().getProcedureCollect().getCreatedDate());
                            tvOrderNo.setText(result.getData().getProcedureCollect().getOrderNo());
                            tvFactoryName.setText(result.getData().getProcedureCollect().getFactoryName());
                            tvProcedureName.setText(result.getData().getProcedureCollect().getProcedureName());
                            tvFactoryNo.setText(result.getData().getProcedureCollect().getFactoryNo());
                            tvHouseName.setText(result.getData().getProcedureCollect().getHouseName());
                            tvReceivableAmount.setText(result.getData().getProcedureCollect().getReceivableAmount());
                            tvTrimPrice.setText(result.getData().getProcedureCollect().getTrimPrice());
                            tvPaidPrice.setText(result.getData().getProcedureCollect().getPaidPrice());
                            tvBankName.setText(result.getData().getProcedureCollect().getBankName());
                            tvArrearPrice.setText(result.getData().getProcedureCollect().getArrearsPrice());
                            tvDrawerName.setText(result.getData().getProcedureCollect().getDrawerName());
                            tvRemark.setText(result.getData().getProcedureCollect().getRemark());

                            // The imgs field is one comma-separated string: "a.jpg,b.jpg" becomes
                            // two list entries and two images, while a null or empty value hides
                            // the image section instead.
                            if (!TextUtils.isEmpty(result.getData().getProcedureCollect().getImgs())) {
                                imgList.clear();
                                imgList.addAll(Arrays.asList(result.getData().getProcedureCollect().getImgs().split(",")));
                                imgAdapter.notifyDataSetChanged();
                            } else {
                                // On this branch imgList is not cleared, so the section is hidden
                                // rather than emptied.
                                llImgs.setVisibility(View.GONE);
                            }

                            // Clearing before addAll keeps a repeated load from appending
                            // duplicate rows.
                            itemList.clear();
                            itemList.addAll(result.getData().getProcedureCollectItemList());
                            productAdapter.notifyDataSetChanged();
                        } else {
                            ProductionReceiptDetailActivity.this.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any failure in delivering or parsing the response shows a fixed escaped
                        // message instead of a server message.
                        ProductionReceiptDetailActivity.this.showToast("\u83b7\u53d6\u8be6\u60c5\u5931\u8d25");
                    }
                });
    }

    /**
     * 获取详情
     */
    private void loadByOrderNo() {
        // Fills the views exactly as loadApprovalDetail does, but looks the receipt up by order
        // number through ProductionApi rather than WeavingApi.
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", getIntent().getStringExtra("orderNo"));
        // collectType is forwarded from the Intent, and -1 is sent when the caller did not supply
        // it.
        params.put("collectType", getIntent().getIntExtra("collectType", -1));
        Map<String, Object> paramsMap = RequestParamsBuilder.getInstance().buildParams(this, params);

        new ProductionApi().getAppointCollectDetail(paramsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<AppointCollectDetailEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<AppointCollectDetailEntity> result) {
                        super.onNext(result);
                        ProductionReceiptDetailActivity.this.hideProgress();
                        if (result.getCode() == 200) {
                            tvCreateTime.setText(result.getData().getProcedureCollect().getCreatedDate());
                            tvOrderNo.setText(result.getData().getProcedureCollect().getOrderNo());
                            tvFactoryName.setText(result.getData().getProcedureCollect().getFactoryName());
                            tvProcedureName.setText(result.getData().getProcedureCollect().getProcedureName());
                            tvFactoryNo.setText(result.getData().getProcedureCollect().getFactoryNo());
                            tvHouseName.setText(result.getData().getProcedureCollect().getHouseName());
                            tvReceivableAmount.setText(result.getData().getProcedureCollect().getReceivableAmount());
                            tvTrimPrice.setText(result.getData().getProcedureCollect().getTrimPrice());
                            tvPaidPrice.setText(result.getData().getProcedureCollect().getPaidPrice());
                            tvBankName.setText(result.getData().getProcedureCollect().getBankName());
                            tvArrearPrice.setText(result.getData().getProcedureCollect().getArrearsPrice());
                            tvDrawerName.setText(result.getData().getProcedureCollect().getDrawerName());
                            tvRemark.setText(result.getData().getProcedureCollect().getRemark());

                            if (!TextUtils.isEmpty(result.getData().getProcedureCollect().getImgs())) {
                                imgList.clear();
                                imgList.addAll(Arrays.asList(result.getData().getProcedureCollect().getImgs().split(",")));
                                imgAdapter.notifyDataSetChanged();
                            } else {
                                llImgs.setVisibility(View.GONE);
                            }

                            itemList.clear();
                            itemList.addAll(result.getData().getProcedureCollectItemList());
                            productAdapter.notifyDataSetChanged();
                        } else {
                            ProductionReceiptDetailActivity.this.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProductionReceiptDetailActivity.this.showToast("\u83b7\u53d6\u8be6\u60c5\u5931\u8d25");
                    }
                });
    }

    /**
     * 根据收货相关id获取详情
     */
    private void loadByIdAndPaId() {
        // Same view filling as the other ProgressSubscriber loaders; the receipt is looked up by
        // its id together with paId, both non-zero here because initData checked them.
        Map<String, Object> params = new HashMap<>();
        params.put("id", receiptId);
        params.put("paId", paId);
        Map<String, Object> paramsMap = RequestParamsBuilder.getInstance().buildParams(this, params);

        // Uses the by-id endpoint of WeavingApi, unlike the approval path, which uses
        // getAppointCollectDetail on the same API.
        new WeavingApi().getAppointCollectDetailById(paramsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<AppointCollectDetailEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<AppointCollectDetailEntity> result) {
                        super.onNext(result);
                        ProductionReceiptDetailActivity.this.hideProgress();
                        if (result.getCode() == 200) {
                            tvCreateTime.setText(result.getData().getProcedureCollect().getCreatedDate());
                            tvOrderNo.setText(result.getData().getProcedureCollect().getOrderNo());
                            tvFactoryName.setText(result.getData().getProcedureCollect().getFactoryName());
                            tvProcedureName.setText(result.getData().getProcedureCollect().getProcedureName());
                            tvFactoryNo.setText(result.getData().getProcedureCollect().getFactoryNo());
                            tvHouseName.setText(result.getData().getProcedureCollect().getHouseName());
                            tvReceivableAmount.setText(result.getData().getProcedureCollect().getReceivableAmount());
                            tvTrimPrice.setText(result.getData().getProcedureCollect().getTrimPrice());
                            tvPaidPrice.setText(result.getData().getProcedureCollect().getPaidPrice());
                            tvBankName.setText(result.getData().getProcedureCollect().getBankName());
                            tvArrearPrice.setText(result.getData().getProcedureCollect().getArrearsPrice());
                            tvDrawerName.setText(result.getData().getProcedureCollect().getDrawerName());
                            tvRemark.setText(result.getData().getProcedureCollect().getRemark());

                            if (!TextUtils.isEmpty(result.getData().getProcedureCollect().getImgs())) {
                                imgList.clear();
                                imgList.addAll(Arrays.asList(result.getData().getProcedureCollect().getImgs().split(",")));
                                imgAdapter.notifyDataSetChanged();
                            } else {
                                llImgs.setVisibility(View.GONE);
                            }

                            itemList.clear();
                            itemList.addAll(result.getData().getProcedureCollectItemList());
                            productAdapter.notifyDataSetChanged();
                        } else {
                            ProductionReceiptDetailActivity.this.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProductionReceiptDetailActivity.this.showToast("\u83b7\u53d6\u8be6\u60c5\u5931\u8d25");
                    }
                });
    }

    /**
     * PC端单据根据单号获取详情
     */
    private void loadByOrderNoDetail() {
        // Unlike the other three loaders, this one is tracked in compositeDisposable and splits
        // its work into onSuccess plus a separate ErrorConsumer, with no code check inside
        // onSuccess.
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", getIntent().getStringExtra("orderNo"));
        // The collect type is fixed at 4 for PC receipts rather than taken from the Intent.
        params.put("collectType", 4);
        // Builds the parameters with activityContext rather than this.
        Map<String, Object> paramsMap = RequestParamsBuilder.getInstance().buildParams(activityContext, params);

        // The loading dialog is shown when the subscription starts through showLoading and hidden
        // in doOnComplete, so it is hidden on completion and not in onSuccess.
        compositeDisposable.add(new WeavingApi().getReceiveDetailByOrderNo(paramsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<AppointCollectDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<AppointCollectDetailEntity> result) {
                        tvCreateTime.setText(result.getData().getProcedureCollect().getCreatedDate());
                        tvOrderNo.setText(result.getData().getProcedureCollect().getOrderNo());
                        tvFactoryName.setText(result.getData().getProcedureCollect().getFactoryName());
                        // The procedure name is shown as a dash for PC receipts instead of being
                        // read from the response.
                        tvProcedureName.setText("-");
                        tvFactoryNo.setText(result.getData().getProcedureCollect().getFactoryNo());
                        tvHouseName.setText(result.getData().getProcedureCollect().getHouseName());
                        tvReceivableAmount.setText(result.getData().getProcedureCollect().getReceivableAmount());
                        tvTrimPrice.setText(result.getData().getProcedureCollect().getTrimPrice());
                        tvPaidPrice.setText(result.getData().getProcedureCollect().getPaidPrice());
                        tvBankName.setText(result.getData().getProcedureCollect().getBankName());
                        tvArrearPrice.setText(result.getData().getProcedureCollect().getArrearsPrice());
                        tvDrawerName.setText(result.getData().getProcedureCollect().getDrawerName());
                        tvRemark.setText(result.getData().getProcedureCollect().getRemark());

                        // Same comma-split rule as the other loaders: a non-empty imgs string
                        // fills the image list, and an empty one hides the image section.
                        if (!TextUtils.isEmpty(result.getData().getProcedureCollect().getImgs())) {
                            imgList.clear();
                            imgList.addAll(Arrays.asList(result.getData().getProcedureCollect().getImgs().split(",")));
                            imgAdapter.notifyDataSetChanged();
                        } else {
                            llImgs.setVisibility(View.GONE);
                        }

                        itemList.clear();
                        itemList.addAll(result.getData().getProcedureCollectItemList());
                        productAdapter.notifyDataSetChanged();
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 请求前，显示加载对话框
     */
    private void showLoading(Disposable disposable) throws Exception {
        // The signature matches an RxJava Consumer of Disposable, including its throws clause, so
        // it can be called from doOnSubscribe; the disposable argument is ignored.
        showWaiting();
    }
}
