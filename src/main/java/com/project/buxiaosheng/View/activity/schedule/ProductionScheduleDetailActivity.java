/*
 * Shows the production-schedule detail for the order whose id arrives in the launching intent, and
 * lets the user narrow it by product, then colour, then batch, then link, each picked from its own
 * popup. Each pick stores its id, clears the choices below it (setting them to -1 or an empty
 * string), hides the detail panel llView and, except for product, reloads. loadDetail sends only
 * the filters that are set. A successful response fills every view and overwrites the stored ids
 * with the server's values. The popup guards depend on those values: colour needs productId, batch
 * needs psiId, and link needs trackType and psidId.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.project.buxiaosheng.Entity.ProductionScheduleDetailEntity;
import com.project.buxiaosheng.View.adapter.ProductionScheduleMaterialDetailAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.View.pop.ProductionBatchPopup;
import com.project.buxiaosheng.View.pop.ProductionColorPopup;
import com.project.buxiaosheng.View.pop.ProductionScheduleLinkPopup;
import com.project.buxiaosheng.View.pop.ProductSchedulePopup;
import com.project.buxiaosheng.production.ProductionApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductionScheduleDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_productName)
    TextView tvProductName;
    @BindView(R.id.ll_selectProduct)
    LinearLayout llSelectProduct;
    @BindView(R.id.tv_color_name)
    TextView tvColorName;
    @BindView(R.id.ll_selectColor)
    LinearLayout llSelectColor;
    @BindView(R.id.tv_plan_num)
    TextView tvPlanNum;
    @BindView(R.id.tv_batchName)
    TextView tvBatchName;
    @BindView(R.id.ll_selectBatch)
    LinearLayout llSelectBatch;
    @BindView(R.id.tv_process)
    TextView tvProcess;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.ll_selectLink)
    LinearLayout llSelectLink;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_estimated_time)
    TextView tvEstimatedTime;
    @BindView(R.id.tv_estimated_num)
    TextView tvEstimatedNum;
    @BindView(R.id.tv_actual_num)
    TextView tvActualNum;
    @BindView(R.id.rv_material)
    RecyclerView rvMaterial;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ll_view)
    View llView;
    /**
     * 0 means the intent carried no "id" extra; loadDetail refuses to run in that case.
     */
    private long orderId = 0;
    /**
     * For productId, productColorId and linkId, 0 means not chosen and the value is left out of
     * the request. -1 means cleared by a choice higher up and must be picked again.
     */
    private long productId = 0;
    private long productColorId = 0;
    private long linkId = 0;
    /**
     * An empty string leaves the batch out of the request; the server's batch number replaces it
     * after each successful load.
     */
    private String batchNumber = "";
    /**
     * Set by a colour pick or from the response; while it is 0 the batch popup cannot open.
     */
    private long psiId = 0;
    /**
     * Set by a batch pick, or from the response only when the response value is non-zero. A load
     * that returns 0 therefore keeps the earlier batch id.
     */
    private long psidId = 0;
    private ProductionScheduleMaterialDetailAdapter materialAdapter;
    private List<String> imgList = new ArrayList<>();
    private ShowImageAdapter imgAdapter;
    /**
     * Taken from each response; while it is 0 the link popup is refused.
     */
    private int trackType = 0;
    private boolean firstLoad = true;

    /**
     * Validates the stored filters, then fetches the detail on an IO thread and applies it on the
     * main thread. A rejected call shows a toast and sends nothing. For example, right after a
     * product pick productColorId is -1, so nothing is sent until a colour is chosen.
     */
    private void loadDetail() {
        if (orderId == 0) {
            showToast("订单id有误");
            return;
        }
        // -1 marks a selection that was cleared and has to be made again
        if (productId == -1) {
            showToast("请选择产品");
            return;
        }
        if (productColorId == -1) {
            showToast("请选择颜色");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        // Only filters the user actually set are sent. After a batch pick, for example, linkId is
        // -1, so the request carries id, productId, productColorId and batchNumber but no linkId.
        if (productId != 0) {
            params.put("productId", productId);
        }
        if (productColorId != 0) {
            params.put("productColorId", productColorId);
        }
        if (!TextUtils.isEmpty(batchNumber)) {
            params.put("batchNumber", batchNumber);
        }
        if (linkId != 0 && linkId != -1) {
            params.put("linkId", linkId);
        }
        Map<String, Object> sign = RequestParamsBuilder.getInstance().buildParams(this, params);
        new ProductionApi()
                .getScheduleDetail(sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ProductionScheduleDetailEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<ProductionScheduleDetailEntity> productionScheduleDetailEntityApiResponse) {
                        super.onNext(productionScheduleDetailEntityApiResponse);
                        // Any code other than 200 shows the server message and leaves the views
                        // and stored ids as they were.
                        hideProgress();
                        if (productionScheduleDetailEntityApiResponse.getCode() == 200) {
                            firstLoad = false;
                            trackType = productionScheduleDetailEntityApiResponse.getData().getTrackType();
                            llView.setVisibility(View.VISIBLE);
                            // These overwrite the -1 and empty markers left by the pick handlers
                            // with the server's values, so later popup guards and reloads use real
                            // ids.
                            productId = productionScheduleDetailEntityApiResponse.getData().getProductId();
                            productColorId = productionScheduleDetailEntityApiResponse.getData().getProductColorId();
                            linkId = productionScheduleDetailEntityApiResponse.getData().getLinkId();
                            batchNumber = productionScheduleDetailEntityApiResponse.getData().getBatchNumber();
                            psiId = productionScheduleDetailEntityApiResponse.getData().getPsiId();
                            if (productionScheduleDetailEntityApiResponse.getData().getPsidId() != 0) {
                                psidId = productionScheduleDetailEntityApiResponse.getData().getPsidId();
                            }
                            tvFactoryName.setText(productionScheduleDetailEntityApiResponse.getData().getFactoryName());
                            tvProductName.setText(productionScheduleDetailEntityApiResponse.getData().getProductName());
                            tvColorName.setText(productionScheduleDetailEntityApiResponse.getData().getProductColorName());
                            tvPlanNum.setText(productionScheduleDetailEntityApiResponse.getData().getPlanned());
                            tvBatchName.setText(productionScheduleDetailEntityApiResponse.getData().getBatchNumber());
                            tvProcess.setText(productionScheduleDetailEntityApiResponse.getData().getProcedureName());
                            tvLink.setText(productionScheduleDetailEntityApiResponse.getData().getLinkName());
                            // Shows the last-updated time when present and falls back to the
                            // creation time.
                            if (TextUtils.isEmpty(productionScheduleDetailEntityApiResponse.getData().getLastUpdatedDate())) {
                                tvTime.setText(productionScheduleDetailEntityApiResponse.getData().getCreatedDate());
                            } else {
                                tvTime.setText(productionScheduleDetailEntityApiResponse.getData().getLastUpdatedDate());
                            }
                            // Production types 0 to 3 each get their own background, text colour
                            // and label. Any other value leaves the status view styled as it was
                            // after the previous load.
                            switch (productionScheduleDetailEntityApiResponse.getData().getProductionType()) {
                                case 0:
                                    tvStatus.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.bg_production_schedule_not_start));
                                    tvStatus.setTextColor(Color.parseColor("#B3B3B3"));
                                    tvStatus.setText("未开始");
                                    break;
                                case 1:
                                    tvStatus.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.bg_production_schedule_ing));
                                    tvStatus.setTextColor(Color.parseColor("#2D82FF"));
                                    tvStatus.setText("生产中");
                                    break;
                                case 2:
                                    tvStatus.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.bg_production_schedule_finish));
                                    tvStatus.setTextColor(Color.parseColor("#8FE05E"));
                                    tvStatus.setText("已完成");
                                    break;
                                case 3:
                                    tvStatus.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.bg_production_schedule_pause));
                                    tvStatus.setTextColor(Color.parseColor("#FF9933"));
                                    tvStatus.setText("已暂停");
                                    break;
                                default:
                                    break;
                            }
                            // Each side goes through formatDate, so a missing start or end date
                            // leaves that side of the range blank instead of failing.
                            tvEstimatedTime.setText(String.format("%s 至 %s", formatDate(productionScheduleDetailEntityApiResponse.getData().getEstimateStartDate()), formatDate(productionScheduleDetailEntityApiResponse.getData().getEstimateEndDate())));
                            tvEstimatedNum.setText(productionScheduleDetailEntityApiResponse.getData().getEstimatePlanNumber());
                            tvActualNum.setText(productionScheduleDetailEntityApiResponse.getData().getActualPlanNumber());
                            tvRemark.setText(productionScheduleDetailEntityApiResponse.getData().getRemark());
                            // Cleared on every load, so images from an earlier filter never pile
                            // up. The image list is shown when a load has images and hidden
                            // otherwise.
                            imgList.clear();
                            if (!TextUtils.isEmpty(productionScheduleDetailEntityApiResponse.getData().getImgs())) {
                                // The server sends image paths as one comma-separated string; each
                                // piece becomes one entry in the list that imgAdapter already
                                // shows.
                                imgList.addAll(Arrays.asList(productionScheduleDetailEntityApiResponse.getData().getImgs().split(",")));
                                imgAdapter.notifyDataSetChanged();
                                rvImgs.setVisibility(View.VISIBLE);
                            } else {
                                rvImgs.setVisibility(View.GONE);
                            }
                            // A fresh adapter is built and bound on every successful load,
                            // replacing the previous material list.
                            materialAdapter = new ProductionScheduleMaterialDetailAdapter(productionScheduleDetailEntityApiResponse.getData().getMaterielList());
                            materialAdapter.bindToRecyclerView(rvMaterial);
                        } else {
                            showToast(productionScheduleDetailEntityApiResponse.getMessage());
                        }
                    }

                    // A network or parse failure hides the progress indicator and shows a generic
                    // toast; the stored ids stay unchanged.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgress();
                        showToast("获取数据失败");
                    }
                });
    }

    /**
     * Returns "" for null or empty input. Otherwise DateUtils parses the server string and
     * reformats it to the year.month.day pattern.
     */
    private String formatDate(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        Date date = DateUtils.getInstance().parseDate(data);
        return DateUtils.getInstance().formatDate("yyyy.MM.dd", date);
    }

    /**
     * Resets colour, batch and link and hides the detail, but does not load. productColorId
     * becomes -1, so loadDetail stays blocked until a colour is picked.
     */
    private void onProductSelected(long productId, String productName) {
        tvProductName.setText(productName);
        this.productId = productId;
        tvColorName.setText("");
        tvBatchName.setText("");
        tvLink.setText("");
        productColorId = -1;
        batchNumber = "";
        linkId = -1;
        llView.setVisibility(View.GONE);
    }

    /**
     * The psiId from the colour popup is stored here because the batch popup is keyed by it. Batch
     * and link are cleared before the reload, so the server chooses them.
     */
    private void onColorSelected(long colorId, String colorName, long psiId) {
        tvColorName.setText(colorName);
        this.productColorId = colorId;
        this.psiId = psiId;
        tvBatchName.setText("");
        tvLink.setText("");
        batchNumber = "";
        linkId = -1;
        llView.setVisibility(View.GONE);
        loadDetail();
    }

    /**
     * Stores the batch id the link popup needs, clears the link to -1 so it is not sent, then
     * reloads for this batch.
     */
    private void onBatchSelected(long psidd, String batchName) {
        this.psidId = psidd;
        tvBatchName.setText(batchName);
        this.batchNumber = batchName;
        tvLink.setText("");
        llView.setVisibility(View.GONE);
        linkId = -1;
        loadDetail();
    }

    /**
     * Only the link changes; product, colour and batch stay as they are, so the reload narrows the
     * current batch to this link.
     */
    private void onLinkSelected(long linkId, String linkName) {
        this.linkId = linkId;
        tvLink.setText(linkName);
        llView.setVisibility(View.GONE);
        loadDetail();
    }

    /**
     * Runs once on start. The image adapter is bound here to imgList, so later loads only clear
     * and refill that list. The first loadDetail sends just the order id, because every filter is
     * still 0 or empty.
     */
    @Override
    protected void initData() {
        tvTitle.setText("生产进度详情");
        orderId = getIntent().getLongExtra("id", 0);
        // Nested scrolling is turned off on both lists, so they scroll with the page instead of on
        // their own.
        rvImgs.setNestedScrollingEnabled(false);
        imgAdapter = new ShowImageAdapter(imgList);
        imgAdapter.bindToRecyclerView(rvImgs);
        rvMaterial.setNestedScrollingEnabled(false);
        loadDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_schedule_detail;
    }


    /**
     * One handler serves the back button and the four selector rows. Each selector first checks
     * the id its popup needs and shows a toast instead of opening when that id is still 0.
     */
    @OnClick({R.id.iv_back, R.id.ll_selectProduct, R.id.ll_selectColor, R.id.ll_selectBatch, R.id.ll_selectLink})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.ll_selectProduct:
                ProductSchedulePopup productSchedulePopup = new ProductSchedulePopup(this, orderId);
                productSchedulePopup.setOnProductSelectListener((productId, productName) -> {
                    onProductSelected(productId, productName);
                });
                productSchedulePopup.showAtGravity(rootView, Gravity.END);
                break;
            case R.id.ll_selectColor:
                // productId is 0 only before any successful load or product pick. After either
                // one, the colour popup can open.
                if (productId == 0) {
                    showToast("产品id有误");
                    return;
                }
                ProductionColorPopup colorPopup = new ProductionColorPopup(ProductionScheduleDetailActivity.this, orderId, productId);
                colorPopup.setSelectListener((colorId, colorName, psiId) -> {
                    onColorSelected(colorId, colorName, psiId);
                });
                colorPopup.showAtGravity(rootView, Gravity.END);
                break;
            case R.id.ll_selectBatch:
                // psiId comes from a colour pick or a load response; the batch popup is keyed by
                // it.
                if (psiId == 0) {
                    showToast("颜色id错误");
                    return;
                }
                ProductionBatchPopup productionBatchPopup = new ProductionBatchPopup(this, psiId);
                productionBatchPopup.setOnBatchSelectListener((psidd, batchName) -> {
                    onBatchSelected(psidd, batchName);
                });
                productionBatchPopup.showAtGravity(rootView, Gravity.END);
                break;
            case R.id.ll_selectLink:
                // A schedule whose trackType is 0 has no links, so the popup is refused before the
                // batch id is checked.
                if (trackType == 0) {
                    showToast("当前进度没有创建环节");
                    return;
                }
                if (psidId == 0) {
                    showToast("批号错误");
                    return;
                }
                ProductionScheduleLinkPopup productionScheduleLinkPopup = new ProductionScheduleLinkPopup(this, psidId);
                productionScheduleLinkPopup.showAtGravity(rootView, Gravity.END);
                // The listener is attached right after the popup is shown, which is still before
                // the user can tap an entry.
                productionScheduleLinkPopup.setOnLinkSelectedListener((linkId, linkName) -> {
                    onLinkSelected(linkId, linkName);
                });
                break;
            default:
                break;
        }
    }
}
