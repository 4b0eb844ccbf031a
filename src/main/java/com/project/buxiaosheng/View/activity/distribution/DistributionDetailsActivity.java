/*
 * Shows one distribution order, fetched by the id passed in the intent, with its header fields,
 * its images and a nested detail list. initData sets up both adapters and starts loadDetails.
 * loadDetails fills the shared image and detail lists and records orderId, orderType and
 * customerId from the reply. A click on the demand link opens BeforehandOrderDetailsActivity for
 * that orderId, and the top-right icon rewrites every stock-out number in the detail tree, once
 * only. A long press on the remark copies it to the clipboard.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.View.adapter.DistributionDetailsAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.model.distribution.DistributionApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Description: 配货详情
 */
public class DistributionDetailsActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDrawerName)
    TextView tvDrawerName;
    @BindView(R.id.tvAssignName)
    TextView tvAssignName;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvOrderType)
    TextView tvOrderType;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.rvImgs)
    RecyclerView rvImgs;
    @BindView(R.id.tvHouseNum)
    TextView tvHouseNum;
    @BindView(R.id.tvProductNum)
    TextView tvProductNum;
    @BindView(R.id.tvBatchNum)
    TextView tvBatchNum;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvDistributionDemand)
    TextView tvDistributionDemand;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;

    /**
     * 0 means no id was passed, and loadDetails then sends no request.
     */
    private long distributionId = 0;
    private List<String> imgList = new ArrayList<>();
    private ShowImageAdapter imgAdapter;
    private List<DistributionDetailEntity> detailList = new ArrayList<>();
    private DistributionDetailsAdapter detailsAdapter;
    /**
     * Set from the reply and passed on when the demand link opens the order details.
     */
    private int orderId;
    private int orderType = -1;
    private int customerId = -1;
    /**
     * Set on the first icon click so the stock-out numbers are multiplied only once, however often
     * the icon is tapped.
     */
    private boolean stockOutFilled = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distribution_details;
    }

    @Override
    protected void initData() {
        tvTitle.setText("配货单详情");
        ivSearch.setImageResource(R.mipmap.ic_stock_out_fill);

        // The id is read as an int extra and widened to long; a missing extra gives 0.
        distributionId = getIntent().getIntExtra("id", 0);
        imgAdapter = new ShowImageAdapter(R.layout.item_show_img, imgList);
        imgAdapter.bindToRecyclerView(rvImgs);
        detailsAdapter = new DistributionDetailsAdapter(R.layout.item_distribution_details, detailList);
        detailsAdapter.bindToRecyclerView(rvList);

        // copyRemark's boolean result tells the view whether the long press was consumed.
        tvRemark.setOnLongClickListener(this::copyRemark);

        loadDetails();
    }

    /**
     * 加载详情
     */
    private void loadDetails() {
        if (distributionId == 0) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", distributionId);

        Map<String, Object> map = RequestParamsBuilder
                .getInstance()
                .buildParams(this, params);

        // A waiting indicator is shown on subscribe and hidden on completion.
        compositeDisposable.add(new DistributionApi()
                .loadDistribution(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoadStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<DistributionEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<DistributionEntity> response) {
                        if (response.getCode() == 200) {
                            orderId = response.getData().getOrderId();
                            // The image field is a single comma-separated string; e.g.
                            // "a.jpg,b.jpg" becomes two list entries.
                            imgList.addAll(Arrays.asList(response.getData().getImgs().split(",")));
                            imgAdapter.notifyDataSetChanged();

                            tvTime.setText(DateUtils.getInstance().formatDate(response.getData().getCreatedDate(), "yyyy-MM-dd HH:mm:ss"));
                            tvDrawerName.setText(response.getData().getDrawerName());
                            tvAssignName.setText(response.getData().getAssignName());
                            tvOrderNo.setText(response.getData().getOrderNo());
                            // Order type and the demand link are set only when there is an order
                            // number; otherwise orderType stays -1 and the link keeps its layout
                            // visibility.
                            if (!TextUtils.isEmpty(response.getData().getOrderNo())) {
                                orderType = response.getData().getOrderType();
                                // Types 0 and 1 each have their own label; any other value gets
                                // the third label.
                                tvOrderType.setText(orderType == 0 ? "订单开单" : (orderType == 1 ? "预先开单" : "直接开单"));
                                // The link is hidden when the reply's orderId is 0, since there is
                                // then no order to open.
                                tvDistributionDemand.setVisibility(response.getData().getOrderId() == 0 ? View.GONE : View.VISIBLE);
                            } else {
                                tvOrderType.setText("无关联单号");
                            }

                            customerId = response.getData().getCustomerId();
                            tvCustomerName.setText(response.getData().getCustomerName());
                            tvRemark.setText(response.getData().getRemark());
                            tvHouseNum.setText(String.format(Locale.getDefault(), "%d", response.getData().getHouseNum()));
                            tvProductNum.setText(String.format(Locale.getDefault(), "%d", response.getData().getProductNum()));
                            tvBatchNum.setText(String.format(Locale.getDefault(), "%d", response.getData().getBatchNum()));
                            tvTotal.setText(String.format(Locale.getDefault(), "%d", response.getData().getTotal()));
                            tvNumber.setText(NumberUtils.formatWithDecimals(1, response.getData().getNumber()));

                            // Both lists are appended to, not replaced, since loadDetails runs
                            // once for each screen.
                            detailList.addAll(response.getData().getDetailJson());
                            detailsAdapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this))
        );
    }

    private void onLoadStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    @OnClick({R.id.ivBack, R.id.tvDistributionDemand, R.id.ivSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                exitWithConfirm();
                break;
            case R.id.tvDistributionDemand:
                // The int orderId is turned into a Long through a string before it is put under
                // "id", with isCorrelation set to false.
                startPage(new Intent(activityContext, BeforehandOrderDetailsActivity.class)
                        .putExtra("id", Long.valueOf(orderId + ""))
                        .putExtra("isCorrelation", false));
                break;
            case R.id.ivSearch:
                // Walks each detail, then its house, batch and number entries, and replaces each
                // stock-out value with itself times 0.9144 through NumberUtils.multiply with third
                // argument 1. E.g. a value of 10 is multiplied to 9.144 before that argument is
                // applied. The flag makes the change one-way for this screen.
                if (!stockOutFilled) {
                    stockOutFilled = true;
                    for (int i = 0; i < detailList.size(); i++) {
                        for (int j = 0; j < detailList.get(i).getHouseJson().size(); j++) {
                            for (int k = 0; k < detailList.get(i).getHouseJson().get(j).getBatchJson().size(); k++) {
                                for (int l = 0; l < detailList.get(i).getHouseJson().get(j).getBatchJson().get(k).getNumberJson().size(); l++) {
                                    detailList.get(i).getHouseJson().get(j).getBatchJson().get(k).getNumberJson().get(l).setStockOutNum(
                                            NumberUtils.multiply(detailList.get(i).getHouseJson().get(j).getBatchJson().get(k).getNumberJson().get(l).getStockOutNum(), "0.9144", 1)
                                    );
                                }
                            }
                        }
                    }
                    // One notify after the whole walk redraws every row with its new values.
                    detailsAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 长按复制配货备注
     */
    private boolean copyRemark(View view) {
        // An empty remark returns false, so the long press is left unconsumed and nothing is
        // copied.
        if (TextUtils.isEmpty(tvRemark.getText().toString())) {
            return false;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("配货备注", tvRemark.getText().toString());
        // The press counts as handled even when the clipboard service is unavailable; the toast
        // shows only when the copy was made.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
            showToast("已复制文本到剪贴板");
        }
        return true;
    }
}
