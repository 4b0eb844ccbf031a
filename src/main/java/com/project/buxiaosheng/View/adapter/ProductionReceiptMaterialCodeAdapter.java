/*
 * Binds one row per material batch, showing its batch number and a "条数 / 数量" line from totalValue
 * and totalNum. Each row holds a nested list of that batch's houseVal codes, shown by
 * ProductionReceiptMaterialCodeDetailAdapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 描述: 织造材料详情二级适配器
 */
public class ProductionReceiptMaterialCodeAdapter extends BaseQuickAdapter<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean, BaseViewHolder> {


    public ProductionReceiptMaterialCodeAdapter(int layoutResId, @Nullable List<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean item) {
        RecyclerView recyclerView = holder.getView(R.id.rv_code);
        holder.setText(R.id.tv_batch, item.getBatchNumber());
        // Both values appear as returned, with no decimal formatting.
        holder.setText(R.id.tv_authentication_status, "条数" + item.getTotalValue() + " / 数量" + item.getTotalNum());

        // A new code adapter is built and bound to rv_code on every bind, so each recycled row
        // shows only its own batch's codes.
        ProductionReceiptMaterialCodeDetailAdapter productionReceiptMaterialCodeDetailAdapter = new ProductionReceiptMaterialCodeDetailAdapter(R.layout.item_production_receipt_material_code_detail, item.getHouseVal());
        productionReceiptMaterialCodeDetailAdapter.bindToRecyclerView(recyclerView);
    }
}
