/*
 * Binds the material rows under one product in the receipt detail, and its output depends on the
 * feed type fixed at construction. With feed type 0 a row shows roll total and pre-deduction
 * quantity, hosts a nested list of material batches and opens the material detail screen on tap.
 * With any other feed type the row shows the pre-deduction quantity and a final number, and has no
 * nested list or tap action.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptMaterialActivity;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 描述: 织造二级适配器
 */

public class ProductionReceiptDetailChildAdapter extends BaseQuickAdapter<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean, BaseViewHolder> {
    /**
     * The feed type is set once by the constructor and applies to every row this adapter binds.
     */
    private int feedType = 0;

    public ProductionReceiptDetailChildAdapter(int layoutResId, @Nullable List<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean> data, int feedType) {
        super(layoutResId, data);
        this.feedType = feedType;
    }

    @Override
    protected void convert(BaseViewHolder holder, AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean item) {
        LinearLayout linearLayout_bg = holder.getView(R.id.linearLayout_bg);
        holder.setText(R.id.tv_title, item.getProductName() + "/" + item.getProductColorName() + "/" + item.getUnitNameBefore());
        if (feedType == 0) {
            holder.setText(R.id.tv_material_total, item.getTotal());
            holder.setText(R.id.tv_material_number, NumberUtils.formatWithDecimals(2, item.getNumberBefore()));
            RecyclerView recyclerView_bs_number = holder.getView(R.id.recyclerView_bs_number);
            // A new batch adapter is built from materielArr on each bind and bound to this row's
            // inner list.
            ProductionReceiptMaterialDetailAdapter productionDeliveryDetailsMaterialDetailAdapter = new ProductionReceiptMaterialDetailAdapter(R.layout.item_production_delivery_details_material_detail, item.getMaterielArr());
            productionDeliveryDetailsMaterialDetailAdapter.bindToRecyclerView(recyclerView_bs_number);
            // 点击事件
            linearLayout_bg.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ProductionReceiptMaterialActivity.class);
                intent.putExtra("entity", JsonUtils.toJson(item));
                mContext.startActivity(intent);
            });
        } else {
            // In this branch the total field holds the formatted pre-deduction quantity, not a
            // roll count.
            holder.setText(R.id.tv_material_total, NumberUtils.formatWithDecimals(2, item.getNumberBefore()));
            // When reverseType is 0 the number field shows "-"; any other value shows the
            // formatted finalNumber.
            if (item.getReverseType() == 0) {
                holder.setText(R.id.tv_material_number, "-");
            } else {
                holder.setText(R.id.tv_material_number, NumberUtils.formatWithDecimals(2, item.getFinalNumber()));
            }
        }
    }
}
