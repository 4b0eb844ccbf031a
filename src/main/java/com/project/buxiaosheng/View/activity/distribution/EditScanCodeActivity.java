/*
 * Lets the user review the scanned code entries of one product detail, grouped by batch, and then
 * select, delete or edit them before returning the detail. initData reads a
 * DistributionDetailEntity from the "productInfo" extra, clears all selection flags and gives the
 * live batch list to the adapter. Every handler changes that same detail object in place and then
 * calls notifyDataSetChanged, so the list redraws from the changed data. Edits come back from
 * TailorEditScanCodeActivity under request code 1, and the finish button returns the detail with
 * RESULT_OK under "productInfo".
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.EditScanCodeAdapter;
import com.project.buxiaosheng.util.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class EditScanCodeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_row)
    TextView tvRow;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.btn_tailor)
    TextView btnTailor;
    @BindView(R.id.btn_del)
    TextView btnDel;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Set in initData and read or changed by every handler; the listeners are attached only in
     * initData, so it is never null when they fire.
     */
    private DistributionDetailEntity detail;
    private EditScanCodeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_scan_code;
    }

    /**
     * Checks the select-all box only when every batch is selected, and an empty batch list counts
     * as all selected; entry-level flags are not consulted. The adapter calls this after an item's
     * selection changes.
     */
    private void refreshSelectAll() {
        boolean isAll = true;
        for (DistributionDetailEntity.BatchJsonBean batchJsonBean : detail.getBatchJson()) {
            if (!batchJsonBean.isSelect()) {
                isAll = false;
                break;
            }
        }
        // This fires onSelectAllChanged, but there isPressed() is false, so the items keep their
        // own flags.
        cbSelectAll.setChecked(isAll);
    }

    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a real tap spreads the state to all batches and entries; without this guard,
        // refreshSelectAll's programmatic setChecked(false) would deselect every item.
        if(buttonView.isPressed()) {
            for (DistributionDetailEntity.BatchJsonBean batchJsonBean : detail.getBatchJson()) {
                batchJsonBean.setSelect(isChecked);
                for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean numberJsonBean : batchJsonBean.getNumberJson()) {
                    numberJsonBean.setSelect(isChecked);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects the selected entries from all batches in list order; a batch's own flag is ignored.
     * With nothing selected it shows a toast and opens nothing.
     */
    private void onTailorClick(View view) {
        List<DistributionDetailEntity.BatchJsonBean.NumberJsonBean>selectList = new ArrayList<>();
        for (DistributionDetailEntity.BatchJsonBean batchJsonBean : detail.getBatchJson()) {
            for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean numberJsonBean : batchJsonBean.getNumberJson()) {
                if (numberJsonBean.isSelect()) {
                    selectList.add(numberJsonBean);
                }
            }
        }
        if (selectList.size() < 1) {
            showToast("请选择需要裁剪的细码");
            return;
        }
        Bundle bundle = new Bundle();
        // The list is read back under the same key in onActivityResult with request code 1.
        bundle.putSerializable("productInfo", (Serializable) selectList);
        startPageForResult(new Intent(activityContext, TailorEditScanCodeActivity.class).putExtras(bundle), 1);
    }

    /**
     * For each selected entry, lowers the detail and its batch by one in total and by its
     * stock-out amount in number, then removes it. Example: detail total 5, number "100.0";
     * deleting one entry of "20" gives total 4, number "80.0".
     */
    private void onDeleteClick(View view) {
        for (DistributionDetailEntity.BatchJsonBean batchJsonBean : detail.getBatchJson()) {
            // Removing through the iterator avoids the ConcurrentModificationException that
            // removing inside a for-each loop would raise.
            Iterator<DistributionDetailEntity.BatchJsonBean.NumberJsonBean> iterator = batchJsonBean.getNumberJson().iterator();
            while (iterator.hasNext()) {
                DistributionDetailEntity.BatchJsonBean.NumberJsonBean numberJsonBean = iterator.next();
                if (numberJsonBean.isSelect()) {
                    detail.setTotal(detail.getTotal() - 1);
                    detail.setNumber(String.valueOf(NumberUtils.toBigDecimal(detail.getNumber()).doubleValue() -
                            NumberUtils.toBigDecimal(numberJsonBean.getStockOutNum()).doubleValue()));
                    batchJsonBean.setTotal(batchJsonBean.getTotal() - 1);
                    batchJsonBean.setNumber(String.valueOf(NumberUtils.toBigDecimal(batchJsonBean.getNumber()).doubleValue() -
                            NumberUtils.toBigDecimal(numberJsonBean.getStockOutNum()).doubleValue()));
                    iterator.remove();
                }
            }
        }
        // A second pass drops the batches that the first pass left with no entries, so empty
        // batches are not shown or returned.
        Iterator<DistributionDetailEntity.BatchJsonBean> it = detail.getBatchJson().iterator();
        while (it.hasNext()) {
            DistributionDetailEntity.BatchJsonBean batchJsonBean = it.next();
            if (batchJsonBean.getNumberJson().size() == 0) {
                it.remove();
            }
        }

        tvRow.setText("" + detail.getTotal());
        // Same formatting as in initData, so the count reads the same after a delete.
        tvCount.setText(NumberUtils.formatTwoDecimals(NumberUtils.formatWithDecimals(1, detail.getNumber())));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        tvTitle.setText("已扫描细码");
        // The launching screen must supply the detail under this key; ScanCodeActivity.openDetail
        // does so.
        detail = (DistributionDetailEntity) getIntent().getSerializableExtra("productInfo");
        // The incoming entity may carry selection flags from an earlier visit, so everything
        // starts unselected.
        for (DistributionDetailEntity.BatchJsonBean batchJsonBean : detail.getBatchJson()) {
            batchJsonBean.setSelect(false);
            for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean numberJsonBean : batchJsonBean.getNumberJson()) {
                numberJsonBean.setSelect(false);
            }
        }

        tvProduct.setText(String.format("%s / %s", detail.getProductName(), detail.getProductColorName()));
        tvRow.setText(String.format(Locale.getDefault(), "%d", detail.getTotal()));
        tvCount.setText(NumberUtils.formatTwoDecimals(NumberUtils.formatWithDecimals(1, detail.getNumber())));

        // The adapter holds the detail's own batch list, so in-place changes show after
        // notifyDataSetChanged.
        adapter = new EditScanCodeAdapter(R.layout.item_scan_code, detail.getBatchJson());
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.blank_page);
        adapter.setOnButtonClickListener(() -> refreshSelectAll());
        cbSelectAll.setOnCheckedChangeListener(this::onSelectAllChanged);
        btnTailor.setOnClickListener(this::onTailorClick);
        btnDel.setOnClickListener(this::onDeleteClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode==RESULT_OK && data.getSerializableExtra("productInfo")!=null) {
            List<DistributionDetailEntity.BatchJsonBean.NumberJsonBean> productInfos = new ArrayList<>();
            productInfos.addAll((Collection<? extends DistributionDetailEntity.BatchJsonBean.NumberJsonBean>)data.getSerializableExtra("productInfo"));
            double number = 0;
            for (DistributionDetailEntity.BatchJsonBean batch : detail.getBatchJson()) {
                double totalNumber = 0;
                for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean numberBean : batch.getNumberJson()) {
                    for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean productInfo : productInfos) {
                        if (productInfo.getBhsId() == numberBean.getBhsId()) {
                            numberBean.setStockOutNum(productInfo.getStockOutNum());
                        }
                    }
                    totalNumber += NumberUtils.toBigDecimal(numberBean.getStockOutNum()).doubleValue();
                }
                // Written as the double's string form, such as "22.0".
                batch.setNumber(""+totalNumber);
                number += NumberUtils.toBigDecimal(batch.getNumber()).doubleValue();
            }

            detail.setNumber(""+number);
            tvCount.setText(NumberUtils.formatTwoDecimals(NumberUtils.formatWithDecimals(1, detail.getNumber())));
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Leaves without calling setResult, so no changed detail is handed back.
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_finish:
                // ScanCodeActivity reads this detail with request code 1 and matches it by product
                // colour and house id.
                setResult(RESULT_OK, new Intent().putExtra("productInfo", detail));
                exitWithConfirm();
                break;
            default:
                break;
        }
    }
}
