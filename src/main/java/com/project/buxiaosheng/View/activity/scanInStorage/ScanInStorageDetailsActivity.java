/*
 * Shows one scan-in-storage record. It reads an order number and storage type from the launching
 * Intent, requests the record through BatchScanApi, and fills the header, image strip, amount rows
 * and product list from the reply. initData binds both list adapters to field-held lists before
 * calling loadDetail, so the reply only has to add to those lists and notify. Tapping a product's
 * button opens ValDetailsActivity with that product under the "valInfo" extra.
 */
package com.project.buxiaosheng.View.activity.scanInStorage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.BatchScanEntity;
import com.project.buxiaosheng.Entity.DirectStorageProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ScanInStorageDetailsAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.api.batchscan.BatchScanApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.util.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanInStorageDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_drawerName)
    TextView tvDrawerName;
    @BindView(R.id.tv_assignName)
    TextView tvAssignName;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_factoryName)
    TextView tvFactoryName;
    @BindView(R.id.tv_factoryNo)
    TextView tvFactoryNo;
    @BindView(R.id.tv_houseName)
    TextView tvHouseName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_trimPrice)
    TextView tvTrimPrice;
    @BindView(R.id.tv_copewithPrice)
    TextView tvCopewithPrice;
    @BindView(R.id.tv_realpayPrice)
    TextView tvRealpayPrice;
    @BindView(R.id.tv_payType)
    TextView tvPayType;
    @BindView(R.id.tv_arrearsPrice)
    TextView tvArrearsPrice;

    private ShowImageAdapter imgAdapter;
    /**
     * The image adapter reads this same list instance; loadDetail adds to it.
     */
    private List<String> imgUrls = new ArrayList<>();
    /**
     * Sent with the request; defaults to 1 when the Intent carries no storageType.
     */
    private int storageType;
    /**
     * When this is null or blank, loadDetail sends nothing.
     */
    private String orderNo;
    private ScanInStorageDetailsAdapter detailAdapter;
    /**
     * The product adapter reads this same list instance; it is filled from the reply's product
     * list.
     */
    private List<DirectStorageProductEntity> productList = new ArrayList<>();

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }

    /**
     * Posts orderNo and storageType, runs the call on the IO scheduler and handles the reply on
     * the main thread, because the handlers write to views.
     */
    private void loadDetail() {
        // With no order number there is nothing to look up, so the screen stays empty.
        if(TextUtils.isEmpty(orderNo)){
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo); // 入库单号
        params.put("storageType", storageType);     // 入库类型

        // The business parameters go through RequestParamsBuilder with the activity as context,
        // and the map it returns is what the API receives.
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(ScanInStorageDetailsActivity.this, params);
        BatchScanApi api = new BatchScanApi();
        api.getBatchScanInfo(requestParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<BatchScanEntity>>(activityContext){

                    @Override
                    public void onNext(ApiResponse<BatchScanEntity> t) {
                        // The progress indicator is hidden before the response code is checked, so
                        // it goes away both on success and on a rejected request.
                        ScanInStorageDetailsActivity.this.hideProgress();
                        super.onNext(t);

                        // Only code 200 fills the screen. Any other code shows the server's
                        // message and leaves the views as they were.
                        if(t.getCode() == 200){
                            // The image field is one comma-separated string; "a.jpg,b.jpg" becomes
                            // two entries added to imgUrls.
                            imgUrls.addAll(Arrays.asList(t.getData().getImgs().split(",")));
                            imgAdapter.notifyDataSetChanged();

                            // createTime arrives as text holding epoch milliseconds. It is parsed
                            // to a long and shown as year-month-day hour:minute in the device's
                            // default time zone.
                            tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.valueOf(t.getData().getCreateTime()))));
                            tvDrawerName.setText(t.getData().getDrawerName());
                            tvAssignName.setText(t.getData().getApproverName());
                            // Four status codes map to four icons. A blank status hides the icon,
                            // and any other non-empty code leaves it visible with its current
                            // image.
                            if(!TextUtils.isEmpty(t.getData().getStatus())){
                                ivStatus.setVisibility(View.VISIBLE);
                                switch (t.getData().getStatus()){
                                    case "1":
                                        ivStatus.setImageResource(R.mipmap.ic_status1);
                                        break;
                                    case "2":
                                        ivStatus.setImageResource(R.mipmap.ic_status2);
                                        break;
                                    case "3":
                                        ivStatus.setImageResource(R.mipmap.ic_status3);
                                        break;
                                    case "-1":
                                        ivStatus.setImageResource(R.mipmap.ic_status4);
                                        break;
                                }
                            } else {
                                ivStatus.setVisibility(View.GONE);
                            }

                            tvOrderNo.setText(t.getData().getOrderNo());
                            tvFactoryName.setText(t.getData().getFactoryName());
                            tvFactoryNo.setText(t.getData().getFactoryNo());
                            tvHouseName.setText(t.getData().getHouseName());
                            tvRemark.setText(t.getData().getRemark());

                            // String concatenation turns the total into text, so a numeric value
                            // cannot reach the setText(int) overload that expects a resource id.
                            tvTotal.setText(t.getData().getTotal() + "");
                            // Each amount goes through NumberUtils.multiply with 1 and then
                            // formatTwoDecimals before display; the money rows also get a ￥
                            // prefix.
                            tvNumber.setText(NumberUtils.formatTwoDecimals(NumberUtils.multiply(1, t.getData().getNumber())));
                            tvMoney.setText("￥" + NumberUtils.formatTwoDecimals(NumberUtils.multiply(1, t.getData().getCopewithPrice())));

                            // tvAmount shows the actual price, while tvMoney and
                            // tvCopewithPrice show the copewith price.
                            tvAmount.setText("￥" + NumberUtils.formatTwoDecimals(NumberUtils.multiply(1, t.getData().getActualPrice())));
                            tvTrimPrice.setText("￥" + NumberUtils.formatTwoDecimals(NumberUtils.multiply(1, t.getData().getTrimPrice())));
                            tvCopewithPrice.setText("￥" + NumberUtils.formatTwoDecimals(NumberUtils.multiply(1, t.getData().getCopewithPrice())));
                            tvRealpayPrice.setText("￥" + NumberUtils.formatTwoDecimals(NumberUtils.multiply(1, t.getData().getRealpayPrice())));
                            tvPayType.setText(t.getData().getBankName());
                            tvArrearsPrice.setText("￥" + NumberUtils.formatTwoDecimals(NumberUtils.multiply(1, t.getData().getArrearsPrice())));

                            // Added to the list the adapter already holds, then
                            // notifyDataSetChanged redraws the rows.
                            productList.addAll(t.getData().getProductList());
                            detailAdapter.notifyDataSetChanged();
                        } else {
                            ScanInStorageDetailsActivity.this.showToast(t.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the failure first, and the toast then tells
                        // the user the load failed.
                        super.onError(e);
                        ScanInStorageDetailsActivity.this.showToast("获取数据失败");
                    }
                });
    }

    /**
     * Passes the product as a Serializable extra; the key must match the one ValDetailsActivity
     * reads.
     */
    private void openValDetail(DirectStorageProductEntity entity) {
        startPage(new Intent(activityContext, ValDetailsActivity.class)
                .putExtra("valInfo", entity));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scaninstorage_details;
    }

    @Override
    protected void initData() {
        storageType = getIntent().getIntExtra("storageType", 1);
        orderNo = getIntent().getStringExtra("orderNo");

        // Adapters are bound before loadDetail runs, so the reply has adapters to notify.
        imgAdapter = new ShowImageAdapter(R.layout.item_show_img, imgUrls);
        imgAdapter.bindToRecyclerView(rvImgs);

        tvTitle.setText("扫码直接入库详情");

        detailAdapter = new ScanInStorageDetailsAdapter(R.layout.item_scaninstorage_details, productList);
        detailAdapter.bindToRecyclerView(rvList);
        rvList.setNestedScrollingEnabled(false);
        // The adapter hands back the tapped product, and this opens that product's detail screen.
        detailAdapter.setOnButtonClickListener(entity -> openValDetail(entity));

        loadDetail();
    }
}
