/*
 * Lists the products of a production appointment with name, demanded amount and unit. An extra
 * requirement block is shown only when the entry has requirement text.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionQueryEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionQueryAdapter extends BaseQuickAdapter<ProductionQueryEntity.ProductionAppointDetailListBean, BaseViewHolder> {

    public ProductionQueryAdapter(int layoutResId, @Nullable List<ProductionQueryEntity.ProductionAppointDetailListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductionQueryEntity.ProductionAppointDetailListBean item) {
        holder.setText(R.id.tv_product, item.getProductName());
        holder.setText(R.id.tv_demand, item.getDemand());
        holder.setText(R.id.tv_unit, item.getUnitName());
        // Both branches set visibility, so a recycled row that showed a requirement is hidden
        // again for an entry without one.
        if (!TextUtils.isEmpty(item.getRequirement())) {
            holder.getView(R.id.id_ll_content).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_requirement, item.getRequirement());
        } else {
            holder.getView(R.id.id_ll_content).setVisibility(View.GONE);
        }
    }
}
