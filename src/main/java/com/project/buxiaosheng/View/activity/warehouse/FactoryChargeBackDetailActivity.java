/*
 * Shows one factory return order. It reads the order number from the launching intent, fetches the
 * order header and fills the text views from it, then uses the header's refundyId to fetch the
 * product lines and total them. The two requests run strictly one after the other, and both are
 * added to compositeDisposable. They share one waiting indicator: loadDetail raises it on
 * subscribe and loadProducts lowers it on completion. Back navigates away through exitWithConfirm.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.project.buxiaosheng.Entity.FactoryRefundInfoDetailEntity;
import com.project.buxiaosheng.Entity.FactoryRefundProductDetailEntity;
import com.project.buxiaosheng.View.adapter.FactoryRefundProductAdapter;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 厂商退货单详情
 */
public class FactoryChargeBackDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_receivable_price)
    TextView tvReceivablePrice;
    @BindView(R.id.tv_netreceipts_price)
    TextView tvNetreceiptsPrice;
    @BindView(R.id.tv_trim_price)
    TextView tvTrimPrice;
    @BindView(R.id.tv_arrears_price)
    TextView tvArrearsPrice;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_drawer_name)
    TextView tvDrawerName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Set once in initData from the "orderNo" extra, and null if that extra is absent.
     */
    private String orderNo;
    /**
     * Backing list shared with productAdapter. It is cleared and refilled in place, so the adapter
     * keeps the same list instance.
     */
    private List<FactoryRefundProductDetailEntity> products = new ArrayList<>();
    private FactoryRefundProductAdapter productAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_factory_charge_back_detail;
    }

    @Override
    protected void initData() {
        // The extra is displayed before it is validated, so an empty or missing value shows blank
        // while the toast appears.
        orderNo = getIntent().getStringExtra("orderNo");
        tvTitle.setText("厂商退货单详情");
        tvOrderNo.setText(orderNo);

        // Nested scrolling is turned off so the list scrolls together with its parent instead of
        // on its own.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setNestedScrollingEnabled(false);
        // The adapter is bound even when orderNo is invalid, because the check comes after this
        // setup.
        productAdapter = new FactoryRefundProductAdapter(R.layout.adapter_factory_refund_product, products);
        productAdapter.bindToRecyclerView(rvList);

        // A null or empty orderNo shows an "order number is wrong" toast and leaves without
        // sending any request.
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
        // buildParams receives this activity together with the order number, and the map it
        // returns is what the repository sends.
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new WarehouseRepository().getFactoryRefundInfo(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoadStart)
                .subscribe(new ResponseObserver<ApiResponse<FactoryRefundInfoDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<FactoryRefundInfoDetailEntity> response) {
                        // Only code 200 counts as success. Any other code hides the indicator
                        // here, because loadProducts, which would otherwise hide it, never starts.
                        if (response.getCode() == 200) {
                            FactoryRefundInfoDetailEntity data = response.getData();
                            tvTime.setText(DateUtils.getInstance().formatTime(data.getCreateTime()));
                            tvFactoryName.setText(data.getFactoryName());
                            tvPhone.setText(data.getFactoryMobile());
                            tvReceivablePrice.setText(NumberUtils.formatTwoDecimals(data.getReceivablePrice()));
                            tvNetreceiptsPrice.setText(NumberUtils.formatTwoDecimals(data.getNetreceiptsPrice()));
                            tvTrimPrice.setText(NumberUtils.formatTwoDecimals(data.getTrimPrice()));
                            tvArrearsPrice.setText(NumberUtils.formatTwoDecimals(data.getArrearsPrice()));
                            tvBankName.setText(data.getBankName());
                            tvDrawerName.setText(data.getDrawerName());
                            tvRemark.setText(data.getRemark());
                            // The product request needs the refundyId from this header, so it
                            // cannot start before this response arrives.
                            loadProducts(data.getRefundyId());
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

    private void loadProducts(long refundyId) {
        Map<String, Object> params = new HashMap<>();
        params.put("refundyId", refundyId);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new WarehouseRepository().getFactoryRefundProductList(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<FactoryRefundProductDetailEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<FactoryRefundProductDetailEntity>> response) {
                        if (response.getCode() == 200) {
                            // Clearing first means a repeated load replaces the lines rather than
                            // appending to them.
                            products.clear();
                            products.addAll(response.getData());
                            productAdapter.notifyDataSetChanged();
                            // Totals are folded as strings through NumberUtils.addPlain, starting
                            // from "0". With no products, both stay "0" and the price is shown as
                            // formatTwoDecimals("0").
                            String total = "0";
                            String totalPrice = "0";
                            for (int i = 0; i < products.size(); i++) {
                                total = NumberUtils.addPlain(total, products.get(i).getTotal());
                                totalPrice = NumberUtils.addPlain(totalPrice, products.get(i).getRefundAmount());
                            }
                            // The quantity total is shown as returned by addPlain, while the price
                            // total goes through formatTwoDecimals.
                            tvTotal.setText(total);
                            tvTotalPrice.setText(NumberUtils.formatTwoDecimals(totalPrice));
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }
}
