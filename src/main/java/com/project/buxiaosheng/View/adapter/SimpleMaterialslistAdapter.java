/*
 * Fills one material row inside a factory's nested list by copying the product name, color name,
 * planned amount, unit, unit price and cost from the bean into their text views.
 * SimpleMaterialsFactoryAdapter creates and binds it for each factory row, and it keeps no state
 * of its own.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SimpleMaterialsEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class SimpleMaterialslistAdapter extends BaseQuickAdapter<SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean, BaseViewHolder> {

    public SimpleMaterialslistAdapter(int layoutResId, @Nullable List<SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean item) {
        helper.setText(R.id.tv_materials_name,item.getProductName());
        helper.setText(R.id.tv_materials_color,item.getProductColorName());
        helper.setText(R.id.tv_materials_num,item.getPlanned());
        helper.setText(R.id.tv_danwei,item.getUnit());
        helper.setText(R.id.tv_materials_unit_price,item.getPrice());
        helper.setText(R.id.tv_cb_value,item.getCost());
    }
}
