/*
 * Renders the batches under one colour of an inspection detail. Each batch shows counts, amounts,
 * flaw totals and a collapsible section listing its codes through
 * QualityInspectionDetailCodeDetailAdapter. The open or closed state lives on the batch entity via
 * isExpend and setExpend, so it survives scrolling: convert applies the stored state on every
 * bind, and the switch icon flips both the view and the flag. Tapping a code opens
 * QualityInspectionCodeDetailActivity with that code serialised to JSON.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.qualityinspection.QualityInspectionCodeDetailActivity;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.List;

public class QualityInspectionDetailBatchAdapter extends BaseQuickAdapter<QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean, BaseViewHolder> {
    public QualityInspectionDetailBatchAdapter(@Nullable List<QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean> data) {
        super(R.layout.item_quality_inspection_detail_batch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean item) {

        helper.setText(R.id.tv_batch_number, item.getBatchNumber());
        helper.setText(R.id.tv_in_stock_num, item.getStockNum());
        helper.setText(R.id.tv_checked_num, item.getCheckedNum());
        helper.setText(R.id.tv_need_num, item.getNeedNum());
        // Same rule as the colour summary: a remaining count above zero is red and zero or below
        // is gray, and the text must parse as an integer.
        helper.setTextColor(R.id.tv_need_num, Integer.parseInt(item.getNeedNum()) > 0 ? Color.parseColor("#F40404") : ContextCompat.getColor(mContext, R.color.gray9));
        helper.setText(R.id.tv_label_amount, item.getLabelValue());
        helper.setText(R.id.tv_true_amount, item.getActualValue());
        helper.setText(R.id.tv_gap_amount, item.getResultValue());
        helper.setText(R.id.tv_flaw_type_num, item.getFlawTypeNum());
        helper.setText(R.id.tv_flaw_position_num, item.getFlawPositionNum());
        helper.setText(R.id.tv_flaw_num, item.getFlawNum());
        View layoutDetail = helper.getView(R.id.layout_detail);
        ImageView ivSwitch = helper.getView(R.id.iv_switch);

        RecyclerView codeRv = helper.getView(R.id.rv_code);
        codeRv.setNestedScrollingEnabled(false);
        QualityInspectionDetailCodeDetailAdapter codeAdapter = new QualityInspectionDetailCodeDetailAdapter(item.getValueJson());
        codeAdapter.bindToRecyclerView(codeRv);
        codeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked code is looked up by its position in this batch's value list and passed
            // as JSON under the "entity" extra.
            Intent intent = new Intent(mContext, QualityInspectionCodeDetailActivity.class).putExtra("entity", JsonUtils.toJson(item.getValueJson().get(position)));
            mContext.startActivity(intent);
        });
        helper.addOnClickListener(R.id.iv_switch);
        // The flag is read from mData at the row's current layout position when the icon is
        // clicked. Toggling only the view without the flag would make the section snap back when
        // the row is rebound.
        ivSwitch.setOnClickListener(view -> {
            if (mData.get(helper.getLayoutPosition()).isExpend()) {
                layoutDetail.setVisibility(View.GONE);
                ivSwitch.setImageResource(R.mipmap.order_flow_show);
                mData.get(helper.getLayoutPosition()).setExpend(false);
            } else {
                layoutDetail.setVisibility(View.VISIBLE);
                ivSwitch.setImageResource(R.mipmap.order_flow_hide);
                mData.get(helper.getLayoutPosition()).setExpend(true);
            }
        });
        // This runs after the listener is set, so a recycled row first shows this batch's stored
        // state, whatever the previous batch left open.
        if (item.isExpend()) {
            layoutDetail.setVisibility(View.VISIBLE);
            ivSwitch.setImageResource(R.mipmap.order_flow_hide);
        } else {
            layoutDetail.setVisibility(View.GONE);
            ivSwitch.setImageResource(R.mipmap.order_flow_show);
        }

    }


}
