/*
 * Shows one outbound order read from the orderNo intent extra: customer and order fields at the
 * top, then its product lines with a summed count and quantity. The two requests run in a fixed
 * order, because loadProductList starts only from a successful customer response with code 200.
 * Each request shows a waiting indicator when subscribed and hides it on completion, and both are
 * added to compositeDisposable. The hide extra, false by default, collapses the customer block
 * while its request still runs.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AlreadyCustomerInfoEntity;
import com.project.buxiaosheng.Entity.AlreadyProductInfoEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.OutStockProductAdapter;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @功能: 仓库出库详情
 */
public class OutStockDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;//下单时间
    @BindView(R.id.tv_name)
    TextView tvName;//客户名称
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone)
    TextView tvPhone;//联系电话
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;//订单号
    @BindView(R.id.tv_matter)
    TextView tvMatter;//所属事务
    @BindView(R.id.tv_drawer_name)
    TextView tvDrawerName;//起草人
    @BindView(R.id.tv_remark)
    TextView tvRemark;//备注
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;//总数量
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.mCustomerInfo)
    View mCustomerInfo;

    private OutStockProductAdapter productAdapter;
    /**
     * Read once in initData from the intent and reused by both requests; a missing extra leaves it
     * null.
     */
    private String orderNo;

    /**
     * The adapter is built on this list instance, so it is refilled in place rather than replaced.
     */
    private List<AlreadyProductInfoEntity> productList = new ArrayList<>();
    private boolean hideCustomerInfo = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_out_stock_detail_layout;
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        hideCustomerInfo = getIntent().getBooleanExtra("hide", false);
        tvTitle.setText("仓库出库详情");

        rvList.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new OutStockProductAdapter(R.layout.layout_product_list_item, productList);
        productAdapter.bindToRecyclerView(rvList);

        // The request starts before the visibility is set and fills the text views even when the
        // block is hidden.
        loadCustomerInfo();
        if (hideCustomerInfo) {
            mCustomerInfo.setVisibility(View.GONE);
        } else {
            mCustomerInfo.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    private void loadCustomerInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // buildParams receives the orderNo map and returns the map that is actually sent.
        Map<String, Object> temParams = RequestParamsBuilder.getInstance().buildParams(OutStockDetailActivity.this, params);
        // Registered through compositeDisposable so the subscription can be disposed together with
        // the activity.
        compositeDisposable.add(
                new OrderApiImpl().getAlreadyCustomerInfo(temParams)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                            onCustomerRequestStart(disposable);
                        })
                        .doOnComplete(this::hideProgress)
                        .subscribe(new ResponseObserver<ApiResponse<AlreadyCustomerInfoEntity>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<AlreadyCustomerInfoEntity> response) {
                                // Only code 200 fills the views and chains the product request;
                                // any other code shows the server message and stops, so the
                                // product list stays empty.
                                if (response.getCode() == 200) {
                                    tvName.setText(response.getData().getCustomerName());
                                    tvPhone.setText(response.getData().getCustomerMobile());
                                    tvContact.setText(response.getData().getContactName());
                                    tvMatter.setText(response.getData().getMatter());
                                    tvOrderNum.setText(response.getData().getOrderNo());
                                    tvRemark.setText(response.getData().getRemark());
                                    // createTime is passed through DateUtils before display.
                                    tvTime.setText(DateUtils.getInstance().formatTime(response.getData().getCreateTime()));
                                    tvDrawerName.setText(response.getData().getDrawerName());


                                    loadProductList();
                                } else {
                                    showToast(response.getMessage());
                                }
                            }
                        }, new ErrorConsumer(this))
        );
    }

    private void loadProductList() {
        HashMap<String, Object> params = new HashMap<>();
        // Needs the stored user to supply companyId, which the customer request does not send.
        UserEntity userEntity = UserManager.getInstance().getUserInfo(this).getData();
        params.put("companyId", userEntity.getCompanyId());
        params.put("orderNo", orderNo);

        Map<String, Object> temParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new OrderApiImpl().getAlreadyProductInfos(temParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    onProductRequestStart(disposable);
                })
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<AlreadyProductInfoEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<AlreadyProductInfoEntity>> response) {
                        if (response.getCode() == 200) {
                            // clear followed by addAll keeps the adapter's list reference.
                            productList.clear();
                            productList.addAll(response.getData());
                            productAdapter.notifyDataSetChanged();
                            // Two totals are kept. total adds the integer getTotal of each line,
                            // so lines with 3 and 2 show 5. totalNumber adds the getNumber values
                            // as strings through NumberUtils.addPlain, starting from "0", and is
                            // shown with two decimals. An empty list shows 0 and the formatted
                            // "0".
                            int total = 0;
                            String totalNumber = "0";
                            for (int i = 0; i < productList.size(); i++) {
                                //计算总数量
                                total += productList.get(i).getTotal();
                                totalNumber = NumberUtils.addPlain(totalNumber, productList.get(i).getNumber());
                            }
                            tvTotalNum.setText(NumberUtils.formatTwoDecimals(totalNumber));
                            tvTotal.setText(String.valueOf(total));
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Both start hooks only show the waiting indicator; the throws clause matches the RxJava
     * consumer that doOnSubscribe calls.
     */
    private void onProductRequestStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onCustomerRequestStart(Disposable disposable) throws Exception {
        showWaiting();
    }
}
