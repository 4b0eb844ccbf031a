/*
 * Shows one ordered product: its name, its demand quantity, its per-color quantities in a
 * two-column grid, and a timeline of progress entries. `initData` reads the "id" and
 * "isProduction" extras. The production branch builds everything from one appoint-speed request.
 * The other branch loads the procurement detail and, only after that succeeds, the logistics list.
 * Both branches append to the shared `itemList` and `logisticsList`, which the two adapters render
 * after `notifyDataSetChanged`. Every request runs on the io scheduler, delivers on the main
 * thread, shows a waiting indicator on subscribe, hides it on completion, and is tracked in
 * `compositeDisposable`. Tapping the expand row shows or hides `llLayout`.
 */
package com.project.buxiaosheng.View.activity.sales;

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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AppointSpeedDetailEntity;
import com.project.buxiaosheng.Entity.LogisticsEntity;
import com.project.buxiaosheng.Entity.ProcurementProductDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.OrderDetailColorAdapter;
import com.project.buxiaosheng.View.adapter.OrderLogisticsAdapter;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：订单产品详情
 */
public class OrderProductDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_demand_num)
    TextView tvDemandNum;
    @BindView(R.id.tv_expend)
    TextView tvExpend;
    @BindView(R.id.ll_expend)
    LinearLayout llExpend;
    @BindView(R.id.rv_colorList)
    RecyclerView rvColorList;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    /**
     * This is the collapsible section that `onViewClicked` shows and hides when the expand row is
     * tapped.
     */
    @BindView(R.id.ll_layout)
    View llLayout;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;
    private OrderDetailColorAdapter colorAdapter;
    /**
     * The adapter holds this same list instance, so results are appended to it and then announced
     * with `notifyDataSetChanged`; replacing the list object would leave the grid showing the old
     * one.
     */
    private List<ProcurementProductDetailEntity.ItemListBean> itemList = new ArrayList<>();
    /**
     * Set to the first procurement record. `loadLogistics` reads its create time, and it stays
     * null when the procurement list comes back empty or on the production path.
     */
    private ProcurementProductDetailEntity productDetail;
    private OrderLogisticsAdapter logisticsAdapter;
    private List<LogisticsEntity> logisticsList = new ArrayList<>();
    /**
     * Stays -1 when the intent carries no "id". That value is sent to the server unchanged.
     */
    private long detailId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_product_detail;
    }

    @Override
    protected void initData() {
        // The same id is sent as "buyId" on the procurement path and as "id" on the production
        // path.
        detailId = getIntent().getLongExtra("id", -1);
        tvTitle.setText("订单详情");
        rvColorList.setLayoutManager(new GridLayoutManager(this, 2));
        colorAdapter = new OrderDetailColorAdapter(R.layout.rv_order_detail_item_layout, itemList);
        colorAdapter.bindToRecyclerView(rvColorList);

        rvInfo.setLayoutManager(new LinearLayoutManager(this));
        logisticsAdapter = new OrderLogisticsAdapter(R.layout.rv_logistics_item, logisticsList, 0);
        logisticsAdapter.bindToRecyclerView(rvInfo);
        // Turns off the list's own nested scrolling, so any enclosing scrolling parent moves the
        // timeline with the rest of the page.
        rvInfo.setNestedScrollingEnabled(false);

        // With "isProduction" missing or false, the procurement path is taken.
        if (getIntent().getBooleanExtra("isProduction", false)) {
            loadAppointSpeedDetail();
        } else {
            loadProcurementDetail();
        }
    }

    private void loadProcurementDetail() {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("buyId", detailId);
        Map params = RequestParamsBuilder.getInstance().buildParams(this, dataMap);
        // Chain: the request is issued on the io thread and the result is delivered on the main
        // thread. The waiting indicator is shown on subscribe and hidden only on completion;
        // errors go to `ErrorConsumer`.
        compositeDisposable.add(new OrderApiImpl().getProcurementProductDetails(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showLoadingForProcurement(disposable);
            }
        }).doOnComplete(this::hideProgress).subscribe(new ResponseObserver<ApiResponse<List<ProcurementProductDetailEntity>>>(this) {
            @Override
            public void onSuccess(ApiResponse<List<ProcurementProductDetailEntity>> response) {
                // Any code other than 200 just shows the server message, and the logistics request
                // is never made.
                if (response.getCode() == 200) {
                    // Only the first record is used. An empty list leaves the name, demand and
                    // grid untouched, but the timeline is still loaded.
                    if (response.getData().size() > 0) {
                        productDetail = response.getData().get(0);
                        tvProductName.setText(productDetail.getProductName());
                        tvDemandNum.setText(NumberUtils.formatTwoDecimals(productDetail.getTotalNumber()));
                        itemList.addAll(productDetail.getItemList());
                        colorAdapter.notifyDataSetChanged();

                        // Status 1 puts the completion entry first, ahead of the server's
                        // logistics entries, dated with the success time.
                        if (productDetail.getStatus() == 1) {
                            LogisticsEntity entity = new LogisticsEntity();
                            entity.setTitle("采购完成");
                            entity.setFinish(true);
                            entity.setCreateTime(productDetail.getSuccessTime());
                            entity.setType(1);
                            logisticsList.add(entity);
                        }
                    }
                    // Called from inside the success handler so `productDetail` is already set
                    // when `loadLogistics` reads its create time. The resulting timeline order is:
                    // completion entry, server entries, then the assignment entry.
                    loadLogistics();
                } else {
                    showToast(response.getMessage());
                }
            }
        }, new ErrorConsumer(this)));
    }

    private void loadLogistics() {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("buyId", detailId);
        Map params = RequestParamsBuilder.getInstance().buildParams(this, dataMap);
        compositeDisposable.add(new OrderApiImpl().getLogistics(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showLoadingForLogistics(disposable);
            }
        }).doOnComplete(this::hideProgress).subscribe(new ResponseObserver<ApiResponse<List<LogisticsEntity>>>(this) {
            @Override
            public void onSuccess(ApiResponse<List<LogisticsEntity>> response) {
                if (response.getCode() == 200) {
                    // Server entries are appended after any completion entry added earlier.
                    logisticsList.addAll(response.getData());
                    // The warehouse-assignment entry is always appended last. It carries the
                    // procurement create time, or no time at all if `productDetail` is null.
                    LogisticsEntity entity = new LogisticsEntity();
                    if (productDetail != null) {
                        entity.setCreateTime(productDetail.getCreateTime());
                    }
                    entity.setTitle("仓库已指派采购");
                    entity.setType(1);
                    logisticsList.add(entity);
                    logisticsAdapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMessage());
                }
            }
        }, new ErrorConsumer(this)));
    }

    private void loadAppointSpeedDetail() {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("id", detailId);
        Map params = RequestParamsBuilder.getInstance().buildParams(this, dataMap);
        compositeDisposable.add(new ProductionApi().getAppointSpeedDetail(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showLoadingForSpeed(disposable);
            }
        }).doOnComplete(this::hideProgress).subscribe(new ResponseObserver<ApiResponse<AppointSpeedDetailEntity>>(this) {
            @Override
            public void onSuccess(ApiResponse<AppointSpeedDetailEntity> response) {
                if (response.getCode() == 200) {
                    // Flattens the nested lists: each padList entry of each proJson product
                    // becomes one grid item with its demand as the number. For example, products
                    // with 3 and 1 pads give 4 items.
                    for (int i = 0; i<response.getData().getProJson().size(); i++) {
                        for (int j = 0; j<response.getData().getProJson().get(i).getPadList().size(); j++) {
                            ProcurementProductDetailEntity.ItemListBean bean = new ProcurementProductDetailEntity.ItemListBean();
                            bean.setNumber(response.getData().getProJson().get(i).getPadList().get(j).getDemand());
                            bean.setProductColorName(response.getData().getProJson().get(i).getPadList().get(j).getProductColorName());
                            itemList.add(bean);
                        }
                    }
                    // Reads index 0 only when the proJson list is not empty.
                    if (response.getData().getProJson().size() > 0) {
                        // Only the first product's name and demand are shown, even when proJson
                        // holds several products.
                        tvProductName.setText(response.getData().getProJson().get(0).getProductName());
                        tvDemandNum.setText(NumberUtils.formatTwoDecimals(response.getData().getProJson().get(0).getDemand()));
                    }
                    colorAdapter.notifyDataSetChanged();
                    // Each speed record becomes one timeline entry. Types 1 and 2 copy different
                    // fields, and any other type adds an entry with no fields set.
                    for (int i = 0; i<response.getData().getProductionSpeedsList().size(); i++) {
                        LogisticsEntity entity = new LogisticsEntity();
                        if (response.getData().getProductionSpeedsList().get(i).getType() == 1) {
                            entity.setType(response.getData().getProductionSpeedsList().get(i).getType());
                            entity.setCreatedDate(response.getData().getProductionSpeedsList().get(i).getCreatedDate());
                            entity.setPlanStartTime(response.getData().getProductionSpeedsList().get(i).getPlanStartTime());
                            entity.setPlanEndTime(response.getData().getProductionSpeedsList().get(i).getPlanEndTime());
                            entity.setNumber(response.getData().getProductionSpeedsList().get(i).getNumber());
                            String time;
                            // Because && binds tighter than ||, this reads as (no planType and
                            // purchaseType 1) or (planType present and purchaseType 0). A missing
                            // purchaseType defaults to -1, matches neither case, and so falls back
                            // to the arrival time.
                            if (TextUtils.isEmpty(getIntent().getStringExtra("planType")) && getIntent().getIntExtra("purchaseType", -1) == 1 ||
                                    !TextUtils.isEmpty(getIntent().getStringExtra("planType")) && getIntent().getIntExtra("purchaseType", -1) == 0) {
                                entity.setProduction(true);
                                // Strips every dash, colon and space, so a "yyyy-MM-dd HH:mm:ss"
                                // string becomes the 14-digit number yyyyMMddHHmmss.
                                // `Long.parseLong` below throws if anything else is left or the
                                // result is empty.
                                time = response.getData().getProductionSpeedsList().get(i).getPlanEndTime().replace("-", "").replace(":", "").replace(" ", "").trim();
                            } else {
                                time = response.getData().getProductionSpeedsList().get(i).getArrivalTime().replace("-", "").replace(":", "").replace(" ", "").trim();
                            }
                            entity.setArrivalTime(Long.parseLong(time));
                            // The remark gets its label prefix only when it is non-empty, so blank
                            // remarks add no text.
                            if (!TextUtils.isEmpty(response.getData().getProductionSpeedsList().get(i).getRemark()))
                                entity.setRemark("备注：" + response.getData().getProductionSpeedsList().get(i).getRemark());
                        } else if (response.getData().getProductionSpeedsList().get(i).getType() == 2) {
                            entity.setType(response.getData().getProductionSpeedsList().get(i).getType());
                            entity.setCreatedDate(response.getData().getProductionSpeedsList().get(i).getCreatedDate());
                            entity.setFactoryName(response.getData().getProductionSpeedsList().get(i).getFactoryName());
                            entity.setHouseName(response.getData().getProductionSpeedsList().get(i).getHouseName());
                            entity.setHouseNumber(response.getData().getProductionSpeedsList().get(i).getHouseNumber());
                            entity.setHouseTotal(response.getData().getProductionSpeedsList().get(i).getHouseTotal());
                            entity.setReceivableAmount(response.getData().getProductionSpeedsList().get(i).getReceivableAmount());
                            if (!TextUtils.isEmpty(response.getData().getProductionSpeedsList().get(i).getRemark()))
                                entity.setRemark("备注：" + response.getData().getProductionSpeedsList().get(i).getRemark());
                        }
                        logisticsList.add(entity);
                    }
                    // The closing assignment entry uses the whole record's create date and comes
                    // after all speed entries.
                    LogisticsEntity entity = new LogisticsEntity();
                    entity.setCreatedDate(response.getData().getCreateDate());
                    entity.setTitle("仓库已指派采购");
                    entity.setType(1);
                    logisticsList.add(entity);
                    logisticsAdapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMessage());
                }
            }
        }, new ErrorConsumer(this)));
    }

    /**
     * All three loaders use the same waiting indicator, and `hideProgress` in each chain clears it
     * on completion.
     */
    private void showLoadingForProcurement(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void showLoadingForLogistics(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void showLoadingForSpeed(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * A single handler serves both the back button and the expand row, and it dispatches on the
     * view id.
     */
    @OnClick({R.id.iv_back, R.id.ll_expend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_expend:
                // Toggles the section: when it is visible, it is hidden and the label and icon
                // switch to "expand"; otherwise it is shown and they switch to "collapse".
                if (llLayout.getVisibility() == View.VISIBLE) {
                    llLayout.setVisibility(View.GONE);
                    tvExpend.setText("展开");
                    ivExpend.setImageResource(R.mipmap.icon_order_unfold);
                } else {
                    llLayout.setVisibility(View.VISIBLE);
                    tvExpend.setText("收起");
                    ivExpend.setImageResource(R.mipmap.icon_order_retract);
                }
                break;
        }
    }
}
