/*
 * Shows the detail of one outsourced-processing purchase: the purchase id comes from the launching
 * intent, and the page fills a product header, a colour list and a tracking timeline. initData
 * binds both RecyclerViews to lists this class owns, then calls loadProductDetail. The logistics
 * request is chained from the product-detail success handler rather than started in parallel,
 * because the timeline it builds reads fields of the loaded product. The timeline is filled in
 * this order: an optional completion entry, then the server's logistics records, then a locally
 * built assignment entry. A tap on ll_expend shows or hides the lower panel.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.LogisticsEntity;
import com.project.buxiaosheng.Entity.ProcurementProductDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.OrderDetailProcessColorAdapter;
import com.project.buxiaosheng.View.adapter.OrderLogisticsAdapter;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购外加工-产品-详情
 */

public class OrderProductProcessDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_productName)
    TextView tvProductName; //产品名称
    @BindView(R.id.tv_demandNum)
    TextView tvDemandNum;   //需求量
    @BindView(R.id.tv_expend)
    TextView tvExpend;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;
    @BindView(R.id.ll_expend)
    LinearLayout llExpend;
    @BindView(R.id.rv_colorList)
    RecyclerView rvColorList;   //采购信息
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;    //采购记录与物流追踪

    /**
     * Stays null until the first product-detail response with code 200 and a non-empty list;
     * loadLogistics dereferences it, so it must only run after that point.
     */
    private ProcurementProductDetailEntity productDetail;   //产品详情实体类
    private OrderDetailProcessColorAdapter colorAdapter;    //采购信息适配器列表
    /**
     * The same list instance is handed to colorAdapter, so rows change by mutating this list and
     * then notifying the adapter.
     */
    private List<ProcurementProductDetailEntity.ItemListBean> itemList = new ArrayList<>();
    /**
     * Shared by reference with logisticsAdapter and filled by two requests in sequence; entries
     * are shown in insertion order.
     */
    private List<LogisticsEntity> logisticsList = new ArrayList<>();    //物流追踪列表
    private OrderLogisticsAdapter logisticsAdapter;     //物流追踪适配器
    /**
     * Sent as the buyId parameter in both requests; it is 0 when the intent carries no long "id"
     * extra.
     */
    private long buyId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_product_process_deatil;
    }

    @Override
    protected void initData() {
        buyId = getIntent().getLongExtra("id", 0);
        tvTitle.setText("订单详情");
        rvColorList.setLayoutManager(new LinearLayoutManager(this));
        // Adapter and list are created before any request starts, so the success handlers can
        // append to them directly.
        colorAdapter = new OrderDetailProcessColorAdapter(R.layout.item_order_process, itemList);
        colorAdapter.bindToRecyclerView(rvColorList);
        rvInfo.setLayoutManager(new LinearLayoutManager(this));
        logisticsAdapter = new OrderLogisticsAdapter(R.layout.item_logistics, logisticsList, 1);
        logisticsAdapter.bindToRecyclerView(rvInfo);
        // Only this call starts loading; the logistics request follows from its success path.
        loadProductDetail();
    }

    @OnClick({R.id.iv_back, R.id.ll_expend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_expend:
                // The current visibility of ll_layout is the only toggle state; the label and icon
                // are switched together with it so they always describe the next action.
                if (llLayout.getVisibility() == View.VISIBLE) {
                    llLayout.setVisibility(View.GONE);
                    tvExpend.setText("展开");
                    ivExpend.setImageResource(R.mipmap.icon_zhankai1);
                } else {
                    llLayout.setVisibility(View.VISIBLE);
                    tvExpend.setText("收起");
                    ivExpend.setImageResource(R.mipmap.icon_shousuo);
                }
                break;
        }
    }

    /**
     * 加载产品详情
     */
    private void loadProductDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyId", buyId);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        // showWaiting runs on subscribe and hideProgress on completion; the chained logistics call
        // shows its own waiting indicator again.
        compositeDisposable.add(new OrderApiImpl().getProcurementProductDetails(requestParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onProductRequestStart).doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<ProcurementProductDetailEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ProcurementProductDetailEntity>> response) {
                        // On any other code only a toast is shown: neither list changes and the
                        // logistics request is never made.
                        if (response.getCode() == 200) {
                            // Only the first element of the returned list is used, and any extra
                            // elements are ignored. An empty list has nothing to show.
                            if (response.getData().size() == 0) return;
                            productDetail = response.getData().get(0);

                            tvProductName.setText(productDetail.getProductName());
                            tvDemandNum.setText(NumberUtils.formatTwoDecimals(productDetail.getTotalNumber()));

                            // Appends rather than replaces; this relies on the detail being loaded
                            // only once per screen, from initData.
                            itemList.addAll(productDetail.getItemList());
                            colorAdapter.notifyDataSetChanged();

                            // Only status 1 adds the completion entry, and it is added before any
                            // server record, so it appears first in the timeline.
                            if (productDetail.getStatus() == 1) {
                                LogisticsEntity logistics1 = new LogisticsEntity();
                                logistics1.setTitle("采购完成");
                                logistics1.setFinish(true);
                                logistics1.setCreateTime(productDetail.getSuccessTime());
                                logisticsList.add(logistics1);
                            }
                            //加载接下来的物流追踪
                            loadLogistics();

                        } else {
                            // With a non-200 code the timeline stays empty, because loadLogistics
                            // is reached only from the success branch.
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this))
        );
    }

    /**
     * 加载物流追踪
     */
    private void loadLogistics() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyId", buyId);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        // Same buyId and the same request-indicator pattern as the product request.
        compositeDisposable.add(new OrderApiImpl().getLogistics(requestParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLogisticsRequestStart).doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<LogisticsEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<LogisticsEntity>> response) {
                        if (response.getCode() == 200) {
                            // Server records go after the optional completion entry that was
                            // already added to the list.
                            logisticsList.addAll(response.getData());

                            //仓库指派采购
                            LogisticsEntity logistics2 = new LogisticsEntity();
                            // productDetail is set at this point, because this request is only
                            // started from the product-detail success branch.
                            logistics2.setCreateTime(productDetail.getCreateTime());
                            logistics2.setTitle("仓库已指派采购");
                            logistics2.setType(1);
                            logisticsList.add(logistics2);
                            // One notify covers both the server records and the appended
                            // assignment entry.
                            logisticsAdapter.notifyDataSetChanged();

                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this))
        );
    }

    /**
     * 加载产品详情请求时触发
     */
    private void onProductRequestStart(Disposable disposable) throws Exception {
        // Used as a method reference for doOnSubscribe, so it must accept the Disposable even
        // though it ignores it.
        showWaiting();
    }

    /**
     * 加载物流追踪开始时触发
     */
    private void onLogisticsRequestStart(Disposable disposable) throws Exception {
        // Same as onProductRequestStart; kept separate so each request names its own start hook.
        showWaiting();
    }
}
