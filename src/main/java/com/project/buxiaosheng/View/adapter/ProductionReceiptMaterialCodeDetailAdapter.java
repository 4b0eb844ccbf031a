/*
 * Binds one entry per houseVal code, showing its number and, when present, its pin number in
 * parentheses.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionReceiptMaterialCodeDetailAdapter extends BaseQuickAdapter<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean.HouseValBean, BaseViewHolder> {
    public ProductionReceiptMaterialCodeDetailAdapter(int layoutResId, @Nullable List<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean.HouseValBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean.HouseValBean item) {
        holder.setText(R.id.tv_number, item.getNumber());
        // With BaseViewHolder.setGone, false hides the view and true shows it. Both branches are
        // set because views are recycled; a pin number of "3" shows as "(3)", and a null or empty
        // one hides the text.
        if (TextUtils.isEmpty(item.getPinNumber())) {
            holder.setGone(R.id.tv_count, false);
        } else {
            holder.setGone(R.id.tv_count, true);
            holder.setText(R.id.tv_count, "(" + item.getPinNumber() + ")");
        }
    }
}
