/*
 * Lists the factories of a production purchase detail, each row showing the factory name and its
 * planned amount as plain text.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPurchaseDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionPurchaseAdapter extends BaseQuickAdapter<ProductionPurchaseDetailEntity.FactoryJsonBean, BaseViewHolder> {

    public ProductionPurchaseAdapter(int layoutResId, @Nullable List<ProductionPurchaseDetailEntity.FactoryJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductionPurchaseDetailEntity.FactoryJsonBean item) {
        holder.setText(R.id.tv_factory_name, item.getFactoryName());
        // The planned value is bound as given, with no unit or formatting added.
        holder.setText(R.id.tv_demand, item.getPlanned());
    }
}
