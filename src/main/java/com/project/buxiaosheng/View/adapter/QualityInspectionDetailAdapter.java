/*
 * Renders the per-colour summary of an inspection detail: stock, checked and remaining counts,
 * label and actual amounts with their difference, and flaw counts. Under each colour it nests that
 * colour's batches through QualityInspectionDetailBatchAdapter, which in turn nests the codes of
 * each batch.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class QualityInspectionDetailAdapter extends BaseQuickAdapter<QualityInspectionDetailEntity.ColorJsonBean, BaseViewHolder> {

    public QualityInspectionDetailAdapter(@Nullable List<QualityInspectionDetailEntity.ColorJsonBean> data) {
        super(R.layout.item_quality_inspection_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityInspectionDetailEntity.ColorJsonBean item) {
        TextView tvNeedNum=helper.getView(R.id.tv_need_num);
        helper.setText(R.id.tv_color, item.getProductColorName());
        helper.setText(R.id.tv_in_stock_num, item.getStockNum());
        helper.setText(R.id.tv_checked_num, item.getCheckedNum());
        tvNeedNum.setText(item.getNeedNum());
        // The remaining count must be an integer string, since Integer.parseInt throws on empty or
        // decimal text. Above zero it turns red; at zero or below it turns gray.
        if (Integer.parseInt(item.getNeedNum()) > 0) {
            tvNeedNum.setTextColor(Color.parseColor("#F40404"));
        }else{
            tvNeedNum.setTextColor(ContextCompat.getColor(mContext, R.color.gray9));
        }
        helper.setText(R.id.tv_label_amount, item.getLabelValue());
        helper.setText(R.id.tv_true_amount, item.getActualValue());
        helper.setText(R.id.tv_gap_amount, item.getResultValue());
        helper.setText(R.id.tv_flaw_type_num, item.getFlawTypeNum());
        helper.setText(R.id.tv_flaw_position_num, item.getFlawPositionNum());
        helper.setText(R.id.tv_flaw_num, item.getFlawNum());
        RecyclerView rvBatch = helper.getView(R.id.rv_batch);
        // Nested scrolling is disabled so the batch list grows with its content inside the outer
        // page. A fresh batch adapter is bound each time the row is reused.
        rvBatch.setNestedScrollingEnabled(false);
        QualityInspectionDetailBatchAdapter batchAdapter = new QualityInspectionDetailBatchAdapter(item.getBatchJson());
        batchAdapter.bindToRecyclerView(rvBatch);

    }


}
