/*
 * Binds the factory rows of a pricing detail procedure. Each row shows a 1-based label, the
 * factory name and its wastage rate, and hosts a nested list of that factory's materials. The
 * nested list gets a new child adapter on every bind, while its divider is added only once per
 * view, tracked through a view tag.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.CustomItemDecoration;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionMaterialDetailFactoryAdapter extends BaseQuickAdapter<PricingDetailEntity.ProcedureJsonBean.FactoryJsonBean, BaseViewHolder> {
    public ProductionMaterialDetailFactoryAdapter(@LayoutRes int layoutResId, @Nullable List<PricingDetailEntity.ProcedureJsonBean.FactoryJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingDetailEntity.ProcedureJsonBean.FactoryJsonBean item) {
        helper.setText(R.id.tvFactoryCode, "厂商" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.tvFactoryName, item.getFactoryName());
        // The rate is formatted with one decimal, and a percent sign is appended as text.
        helper.setText(R.id.tvWastageRate, NumberUtils.formatWithDecimals(1, item.getWastageRate()) + "%");
        RecyclerView recyclerView = helper.getView(R.id.rv);
        // With nested scrolling off, the inner list moves with the outer list instead of taking
        // scroll gestures itself.
        recyclerView.setNestedScrollingEnabled(false);
        // Binding a new adapter replaces the one a recycled row's list held, so the list shows
        // this factory's materials.
        ProductionMaterialDetailChildAdapter adapter = new ProductionMaterialDetailChildAdapter(R.layout.item_production_material_detail_child_layout, item.getMaterielInfoJson());
        adapter.bindToRecyclerView(recyclerView);
        // The decoration is added only on the first bind, so a recycled row keeps a single one.
        if (recyclerView.getTag(R.id.rv) == null) {
            recyclerView.addItemDecoration(new CustomItemDecoration(mContext, -1));
            recyclerView.setTag(R.id.rv, Boolean.TRUE);
        }
    }
}
