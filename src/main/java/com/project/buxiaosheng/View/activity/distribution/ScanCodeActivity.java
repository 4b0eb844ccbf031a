/*
 * Shows a distribution order as a list of product details, each holding batches of scanned code
 * entries, together with summary counts of rows, batches, total amount and products. The user
 * opens a detail either to edit it in EditScanCodeActivity (request 1) or to add codes in
 * SelectCodeActivity (request 2). Each result is merged into the single DistributionEntity that
 * the adapter shows, after which the summaries are recomputed and the entries sorted. Submit
 * returns the whole entity under "productInfo". A nonzero order id also shows a finish button that
 * opens the order details.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ScanCodeAdapter;
import com.project.buxiaosheng.util.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ScanCodeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_sum_row)
    TextView tvSumRow;
    @BindView(R.id.tv_sum_batch)
    TextView tvSumBatch;
    @BindView(R.id.tv_sum_count)
    TextView tvSumCount;
    @BindView(R.id.tv_sum_variety)
    TextView tvSumVariety;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    /**
     * Replaced in initData by the entity from the intent; the adapter then holds that entity's
     * detail list.
     */
    private DistributionEntity distribution = new DistributionEntity();

    private ScanCodeAdapter adapter;
    /**
     * Taken from the "id" extra, where 0 means no order; it controls tvFinish and is passed to
     * SelectCodeActivity and the order details screen.
     */
    private long orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    /**
     * Sorts every batch's entries by NumberJsonBean's natural ordering and then refreshes the
     * list; both result paths end here, so this refresh is what redraws the list.
     */
    private void sortAllNumbers() {
        for (DistributionDetailEntity distributionDetailEntity : distribution.getDetailJson()) {
            for (DistributionDetailEntity.BatchJsonBean batchJsonBean : distributionDetailEntity.getBatchJson()) {
                Collections.sort(batchJsonBean.getNumberJson());
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * position indexes the detail list given to the adapter. Type 1 opens the editor with request
     * code 1; any other type opens code selection with request code 2 and also passes the order
     * id.
     */
    private void openDetail(int position, int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("productInfo", (Serializable) distribution.getDetailJson().get(position));
        if (type == 1) {
            startPageForResult(new Intent(activityContext, EditScanCodeActivity.class).putExtras(bundle), 1);
        } else {
            startPageForResult(new Intent(activityContext, SelectCodeActivity.class).putExtras(bundle).putExtra("id", orderId), 2);
        }
    }

    private void onSubmitClick(View view) {
        setResult(RESULT_OK, new Intent().putExtra("productInfo", distribution));
        exitWithConfirm();
    }

    /**
     * Rebuilds every count from the entries themselves: a batch total is its entry count and a
     * batch number is the sum of its stock-out amounts, then detail and overall values are the
     * sums of those. Example: two batches with 3 entries (sum 30) and 2 entries (sum 20) give a
     * detail total of 5 and a number of "50.0".
     */
    private void recalculateTotals() {
        //重新计算总量，每个细码都是一次出库
        double sumNumber = 0;
        int sumTotal = 0;
        for (DistributionDetailEntity distributionDetailEntity : distribution.getDetailJson()) {
            int total = 0;
            double number = 0;
            for (DistributionDetailEntity.BatchJsonBean batchJsonBean : distributionDetailEntity.getBatchJson()) {
                double batchNum = 0;
                for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean numberJsonBean : batchJsonBean.getNumberJson()) {
                    batchNum += NumberUtils.toBigDecimal(numberJsonBean.getStockOutNum()).doubleValue();
                }
                batchJsonBean.setTotal(batchJsonBean.getNumberJson().size());
                batchJsonBean.setNumber("" + batchNum);
                total += batchJsonBean.getTotal();
                number += NumberUtils.toBigDecimal(batchJsonBean.getNumber()).doubleValue();
            }
            distributionDetailEntity.setTotal(total);
            distributionDetailEntity.setNumber("" + number);
            sumTotal += distributionDetailEntity.getTotal();
            sumNumber += NumberUtils.toBigDecimal(distributionDetailEntity.getNumber()).doubleValue();
        }

        // Counts distinct products by product id, and distinct batches by colour id plus batch
        // number. Example: one product in colour 1 with batches "B1" and "B2", and in colour 2
        // with batch "B1", gives 1 product and 3 batches.
        List<DistributionDetailEntity> productList = new ArrayList<>();
        List<DistributionDetailEntity.BatchJsonBean> batchList = new ArrayList<>();
        for (DistributionDetailEntity distributionDetailEntity : distribution.getDetailJson()) {
            boolean productIsHas = false;
            for (DistributionDetailEntity productInfo : productList) {
                if (productInfo.getProductId() == distributionDetailEntity.getProductId()) {
                    productIsHas = true;
                }
            }
            if (!productIsHas) {
                productList.add(distributionDetailEntity);
            }

            for (DistributionDetailEntity.BatchJsonBean batchJsonBean : distributionDetailEntity.getBatchJson()) {
                boolean batchIsHas = false;
                // The batch's colour id is set from its parent detail before comparing, because
                // the key uses the batch's own colour id.
                batchJsonBean.setProductColorId(distributionDetailEntity.getProductColorId());
                for (DistributionDetailEntity.BatchJsonBean batchInfo1 : batchList) {
                    if (batchJsonBean.getProductColorId() == batchInfo1.getProductColorId()
                            && batchJsonBean.getBatchNumber().equals(batchInfo1.getBatchNumber())) {
                        batchIsHas = true;
                    }
                }
                if (!batchIsHas) {
                    batchList.add(batchJsonBean);
                }
            }
        }

        distribution.setProductNum(productList.size());
        distribution.setBatchNum(batchList.size());

        distribution.setTotal(sumTotal);
        distribution.setNumber("" + sumNumber);

        tvSumRow.setText(String.format(Locale.getDefault(), "%d", distribution.getTotal()));//总行数
        tvSumBatch.setText(String.format(Locale.getDefault(), "%d", distribution.getBatchNum()));//总缸数
        tvSumCount.setText(NumberUtils.formatTwoDecimals(NumberUtils.formatWithDecimals(1, distribution.getNumber())));//总量
        tvSumVariety.setText(String.format(Locale.getDefault(), "%d", distribution.getProductNum()));//总品种
        // Resorting here also calls notifyDataSetChanged, which the summary updates above do not.
        sortAllNumbers();
    }

    @Override
    protected void initData() {
        orderId = getIntent().getLongExtra("id", 0);
        // The caller must supply the entity under "productInfo", or the summary lines below fail.
        distribution = (DistributionEntity) getIntent().getSerializableExtra("productInfo");
        tvTitle.setText("报码配货单");
        // The first summaries come from the entity's stored values and are not recomputed until a
        // result arrives.
        tvSumRow.setText(String.format(Locale.getDefault(), "%d", distribution.getTotal()));//总行数
        tvSumBatch.setText(String.format(Locale.getDefault(), "%d", distribution.getBatchNum()));//总缸数
        tvSumCount.setText(NumberUtils.formatTwoDecimals(NumberUtils.formatWithDecimals(1, distribution.getNumber())));//总量
        tvSumVariety.setText(String.format(Locale.getDefault(), "%d", distribution.getProductNum()));//总品种
        if (orderId != 0) {
            tvFinish.setVisibility(View.VISIBLE);
        }
        adapter = new ScanCodeAdapter(R.layout.item_scan_code_main, distribution.getDetailJson());
        adapter.setOnButtonClickListener((position, type) -> openDetail(position, type));
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.blank_page);
        tvSubmit.setOnClickListener(this::onSubmitClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finds the detail with the same product colour id and house id and takes over the edited
        // total, number and batches. Totals are then summed over all details, matched or not,
        // rather than recounted from entries, so the editor's own totals are trusted.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data.getSerializableExtra("productInfo") != null) {
                DistributionDetailEntity distributionDetailEntity = (DistributionDetailEntity) data.getSerializableExtra("productInfo");
                double sumNumber = 0;
                int sumTotal = 0;
                for (DistributionDetailEntity detailEntity : distribution.getDetailJson()) {
                    if (distributionDetailEntity.getProductColorId() == detailEntity.getProductColorId() &&
                            distributionDetailEntity.getHouseId() == detailEntity.getHouseId()) {
                        detailEntity.setTotal(distributionDetailEntity.getTotal());
                        detailEntity.setNumber(distributionDetailEntity.getNumber());
                        // Clearing and refilling keeps the detail's existing batch list object
                        // instead of swapping it.
                        detailEntity.getBatchJson().clear();
                        detailEntity.getBatchJson().addAll(distributionDetailEntity.getBatchJson());
                    }
                    sumTotal += detailEntity.getTotal();
                    sumNumber += NumberUtils.toBigDecimal(detailEntity.getNumber()).doubleValue();
                }

                // Same product and batch de-duplication as in recalculateTotals, repeated because
                // this path does not call it.
                List<DistributionDetailEntity> productList = new ArrayList<>();
                List<DistributionDetailEntity.BatchJsonBean> batchList = new ArrayList<>();
                for (DistributionDetailEntity detailEntity : distribution.getDetailJson()) {
                    boolean productIsHas = false;
                    for (DistributionDetailEntity productInfo : productList) {
                        if (productInfo.getProductId() == detailEntity.getProductId()) {
                            productIsHas = true;
                        }
                    }
                    if (!productIsHas) {
                        productList.add(detailEntity);
                    }

                    for (DistributionDetailEntity.BatchJsonBean batchJsonBean : detailEntity.getBatchJson()) {
                        boolean batchIsHas = false;
                        batchJsonBean.setProductColorId(detailEntity.getProductColorId());
                        for (DistributionDetailEntity.BatchJsonBean batchInfo1 : batchList) {
                            if (batchJsonBean.getProductColorId() == batchInfo1.getProductColorId()
                                    && batchJsonBean.getBatchNumber().equals(batchInfo1.getBatchNumber())) {
                                batchIsHas = true;
                            }
                        }
                        if (!batchIsHas) {
                            batchList.add(batchJsonBean);
                        }
                    }
                }
                distribution.setTotal(sumTotal);
                distribution.setNumber("" + sumNumber);
                distribution.setProductNum(productList.size());
                distribution.setBatchNum(batchList.size());

                tvSumRow.setText(String.format(Locale.getDefault(), "%d", distribution.getTotal()));//总行数
                tvSumBatch.setText(String.format(Locale.getDefault(), "%d", distribution.getBatchNum()));//总缸数
                tvSumCount.setText(NumberUtils.formatTwoDecimals(NumberUtils.formatWithDecimals(1, distribution.getNumber())));//总量
                tvSumVariety.setText(String.format(Locale.getDefault(), "%d", distribution.getProductNum()));//总品种

                sortAllNumbers();
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data.getSerializableExtra("productInfo") != null) {
                DistributionDetailEntity distributionDetailEntity = (DistributionDetailEntity) data.getSerializableExtra("productInfo");
                for (DistributionDetailEntity detailEntity : distribution.getDetailJson()) {
                    if (detailEntity.getProductColorId() == distributionDetailEntity.getProductColorId() &&
                            detailEntity.getHouseId() == distributionDetailEntity.getHouseId()) {
                        for (DistributionDetailEntity.BatchJsonBean batchJsonBean : distributionDetailEntity.getBatchJson()) {
                            boolean batchIsHas = false;
                            for (DistributionDetailEntity.BatchJsonBean batchJsonBean1 : detailEntity.getBatchJson()) {
                                if (batchJsonBean1.getBatchNumber().equals(batchJsonBean.getBatchNumber())) {
                                    for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean numberJsonBean1 : batchJsonBean.getNumberJson()) {
                                        boolean numberIsHas = false;
                                        for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean numberJsonBean : batchJsonBean1.getNumberJson()) {
                                            if (numberJsonBean.getBhsId() == numberJsonBean1.getBhsId()) {
                                                numberIsHas = true;
                                            }
                                        }
                                        if (!numberIsHas) {
                                            batchJsonBean1.getNumberJson().add(numberJsonBean1);
                                        }
                                    }
                                    batchIsHas = true;
                                }
                            }
                            if (!batchIsHas) {
                                detailEntity.getBatchJson().add(batchJsonBean);
                            }
                        }
                    }
                }

                // Entries were added, so the counts are rebuilt from the entries instead of summed
                // from stored totals.
                recalculateTotals();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_finish:
                // Opens the order details for orderId with isCorrelation set to false; no result
                // is set here.
                startPage(new Intent(activityContext, BeforehandOrderDetailsActivity.class).putExtra("id", orderId).putExtra("isCorrelation", false));
                break;
            default:
                break;
        }
    }
}
