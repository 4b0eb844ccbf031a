/*
 * Shows one rework receipt: on start it reads an id or an order number from the launching intent,
 * fetches the receipt from ReworkApi on an io thread, and fills the header, amount, remark and
 * image views and two lists on the main thread. The two load methods put the same response on
 * screen and differ in the request they send, and the order-number path also records the receipt
 * id. Both store paId, which the cost button requires before it opens ProductionDetailCostActivity
 * with the receipt id. imgUrls and collectItems back the two adapters created in initView, so
 * those adapters must exist before either load finishes.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity;
import com.project.buxiaosheng.View.adapter.ReworkReceiptDetailAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.rework.ReworkApi;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 返修收货单详情
 */

public class ReworkReceiptDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_create_date)
    TextView tvCreateDate;
    @BindView(R.id.tv_production_no)
    TextView tvProductionNo;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.tv_factory_no)
    TextView tvFactoryNo;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;

    @BindView(R.id.rv_product)
    RecyclerView rvProduct;

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_trim_price)
    TextView tvTrimPrice;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_settle_price)
    TextView tvSettlePrice;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_arrear_price)
    TextView tvArrearPrice;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;

    /**
     * Receipt id from the intent extra "id"; 0 means none was given, which makes initView look the
     * receipt up by order number instead.
     */
    private long detailId = 0;
    /**
     * Copied from the loaded receipt; it stays 0 until a load succeeds, and the cost button will
     * not open while it is 0.
     */
    private long paId = 0;
    /**
     * Image URLs shown by imgAdapter, filled by splitting the receipt's comma-separated imgs
     * string.
     */
    private List<String> imgUrls = new ArrayList<>();
    //  收货列表
    private ReworkReceiptDetailAdapter productAdapter;
    /**
     * Rows shown by productAdapter, filled from the response's collect list.
     */
    private List<ReworkReceiptDetailEntity.CollectJsonBean> collectItems = new ArrayList<>();

    //  图片
    private ShowImageAdapter imgAdapter;

    /**
     * Requests the receipt by detailId and fills the screen, sending nothing when detailId is 0.
     * Each call appends to imgUrls and collectItems, so it runs only once per screen, from
     * initView.
     */
    private void loadDetailById() {
        if (detailId == 0) return;
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", detailId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, hashMap);
        // The request runs on an io scheduler and the callbacks run on the main thread, because
        // they set view text directly.
        new ReworkApi().getReceiptDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ReworkReceiptDetailEntity>>(this) {
                    @Override
                    public void onNext(final ApiResponse<ReworkReceiptDetailEntity> response) {
                        super.onNext(response);
                        // The progress indicator is hidden here on every response, whether or not
                        // the code is 200.
                        ReworkReceiptDetailActivity.this.hideProgress();
                        // Only code 200 fills the screen; any other code shows the server message
                        // and leaves paId at 0.
                        if (response.getCode() == 200) {
                            paId = response.getData().getProductionReworkCollect().getPaId();
                            tvCreateDate.setText(response.getData().getProductionReworkCollect().getCreatedDate());
                            tvProductionNo.setText(response.getData().getProductionReworkCollect().getOrderNo());
                            tvFactory.setText(response.getData().getProductionReworkCollect().getFactoryName());
                            tvFactoryNo.setText(response.getData().getProductionReworkCollect().getFactoryNo());
                            tvHouseName.setText(response.getData().getProductionReworkCollect().getHouseName());

                            tvAmount.setText(response.getData().getProductionReworkCollect().getReceivableAmount());
                            tvTrimPrice.setText(response.getData().getProductionReworkCollect().getTrimPrice());
                            // Pay price is not read from the response; it is derived by
                            // NumberUtils.subtractPlain from the receivable amount as first
                            // argument and the trim price as second.
                            tvPayPrice.setText(NumberUtils.subtractPlain(response.getData().getProductionReworkCollect().getReceivableAmount(), response.getData().getProductionReworkCollect().getTrimPrice()));
                            tvSettlePrice.setText(response.getData().getProductionReworkCollect().getSettlePrice());
                            // Pay type 0 shows 付款 in parentheses; any other value, for example 1,
                            // shows 收款.
                            tvPayType.setText(String.format("(%s)", response.getData().getProductionReworkCollect().getPayType() == 0 ? "付款" : "收款"));
                            tvBank.setText(response.getData().getProductionReworkCollect().getBankName());
                            tvArrearPrice.setText(response.getData().getProductionReworkCollect().getArrearsPrice());

                            tvOperator.setText(response.getData().getProductionReworkCollect().getRealName());
                            // An empty or null remark hides the whole remark row instead of
                            // leaving a blank text.
                            if (TextUtils.isEmpty(response.getData().getProductionReworkCollect().getRemark())) {
                                llRemark.setVisibility(View.GONE);
                            } else {
                                tvRemark.setText(response.getData().getProductionReworkCollect().getRemark());
                            }
                            if (TextUtils.isEmpty(response.getData().getProductionReworkCollect().getImgs())) {
                                llImg.setVisibility(View.GONE);
                            } else {
                                // split drops trailing empty strings, so "a.jpg,b.jpg," yields two
                                // URLs, while an empty piece between two commas stays in the list.
                                imgUrls.addAll(Arrays.asList(response.getData().getProductionReworkCollect().getImgs().split(",")));
                                imgAdapter.notifyDataSetChanged();
                            }

                            collectItems.addAll(response.getData().getCollectJson());
                            productAdapter.notifyDataSetChanged();
                        } else {
                            ReworkReceiptDetailActivity.this.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure only a fixed message is shown; the views keep what they held
                        // and paId stays 0.
                        ReworkReceiptDetailActivity.this.showToast("获取详情失败");
                    }
                });

    }

    /**
     * Looks the receipt up by the orderNo intent extra with collectType fixed at 3, then fills the
     * screen the same way loadDetailById does.
     */
    private void loadDetailByOrderNo() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("orderNo", getIntent().getStringExtra("orderNo"));
        hashMap.put("collectType", 3);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, hashMap);
        new ReworkApi().getReceiptInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ReworkReceiptDetailEntity>>(this) {
                    @Override
                    public void onNext(final ApiResponse<ReworkReceiptDetailEntity> response) {
                        super.onNext(response);
                        ReworkReceiptDetailActivity.this.hideProgress();
                        // As in loadDetailById, a non-200 code only shows the server message.
                        if (response.getCode() == 200) {
                            paId = response.getData().getProductionReworkCollect().getPaId();
                            // Unlike loadDetailById, this path also records the receipt id taken
                            // from the response.
                            detailId = response.getData().getProductionReworkCollect().getId();
                            tvCreateDate.setText(response.getData().getProductionReworkCollect().getCreatedDate());
                            tvProductionNo.setText(response.getData().getProductionReworkCollect().getOrderNo());
                            tvFactory.setText(response.getData().getProductionReworkCollect().getFactoryName());
                            tvFactoryNo.setText(response.getData().getProductionReworkCollect().getFactoryNo());
                            tvHouseName.setText(response.getData().getProductionReworkCollect().getHouseName());

                            tvAmount.setText(response.getData().getProductionReworkCollect().getReceivableAmount());
                            tvTrimPrice.setText(response.getData().getProductionReworkCollect().getTrimPrice());
                            tvPayPrice.setText(NumberUtils.subtractPlain(response.getData().getProductionReworkCollect().getReceivableAmount(), response.getData().getProductionReworkCollect().getTrimPrice()));
                            tvSettlePrice.setText(response.getData().getProductionReworkCollect().getSettlePrice());
                            tvPayType.setText(String.format("(%s)", response.getData().getProductionReworkCollect().getPayType() == 0 ? "付款" : "收款"));
                            tvBank.setText(response.getData().getProductionReworkCollect().getBankName());
                            tvArrearPrice.setText(response.getData().getProductionReworkCollect().getArrearsPrice());

                            tvOperator.setText(response.getData().getProductionReworkCollect().getRealName());
                            if (TextUtils.isEmpty(response.getData().getProductionReworkCollect().getRemark())) {
                                llRemark.setVisibility(View.GONE);
                            } else {
                                tvRemark.setText(response.getData().getProductionReworkCollect().getRemark());
                            }
                            // Same rule as above: an empty imgs string hides the image row and
                            // adds no URLs.
                            if (TextUtils.isEmpty(response.getData().getProductionReworkCollect().getImgs())) {
                                llImg.setVisibility(View.GONE);
                            } else {
                                imgUrls.addAll(Arrays.asList(response.getData().getProductionReworkCollect().getImgs().split(",")));
                                imgAdapter.notifyDataSetChanged();
                            }

                            collectItems.addAll(response.getData().getCollectJson());
                            productAdapter.notifyDataSetChanged();
                        } else {
                            ReworkReceiptDetailActivity.this.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ReworkReceiptDetailActivity.this.showToast("获取详情失败");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rework_receipt_detail;
    }

    @Override
    protected void initView() {
        tvTitle.setText("返修收货单详情");

        // A missing extra yields 0, the value that routes loading to the order-number lookup
        // below.
        detailId = getIntent().getLongExtra("id", 0);

        // Both lists turn off their own nested scrolling, so they do not take nested scroll events
        // themselves.
        rvProduct.setNestedScrollingEnabled(false);
        rvImgs.setNestedScrollingEnabled(false);

        // The adapters are built on imgUrls and collectItems here, before either load starts,
        // because the load callbacks call notifyDataSetChanged on them.
        imgAdapter = new ShowImageAdapter(imgUrls);
        imgAdapter.bindToRecyclerView(rvImgs);

        productAdapter = new ReworkReceiptDetailAdapter(R.layout.item_dialog_not_end_rework_product, collectItems);
        productAdapter.bindToRecyclerView(rvProduct);


        // A known id goes to getReceiptDetail; otherwise the order number goes to getReceiptInfo.
        if (detailId != 0) {
            loadDetailById();
        } else {
            loadDetailByOrderNo();
        }
    }

    /**
     * The binding class sends debounced clicks on iv_back and tv_cost here, and the view id picks
     * the action.
     */
    @OnClick({R.id.iv_back, R.id.tv_cost})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back goes through exitWithConfirm rather than a direct finish.
                exitWithConfirm();
                break;
            case R.id.tv_cost:
                // paId is 0 until a load has succeeded, so a tap before the response arrives, or
                // after a failed load, shows a toast and opens nothing.
                if (paId == 0) {
                    showToast("获取数据失败");
                    return;
                }
                Intent intent = new Intent(this, ProductionDetailCostActivity.class);
                // Passes the receipt id, which the order-number lookup also fills.
                intent.putExtra("id", detailId);
                intent.putExtra("isRework", true);
                startPage(intent);
                break;
        }
    }
}
