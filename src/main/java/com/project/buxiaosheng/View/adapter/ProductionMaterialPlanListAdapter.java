/*
 * Shows one card per process step (工序) of a production plan's material planning: product, planned
 * output, demand and planned quantities, with a unit label shared by all cards. The planning
 * button passes the card's position to an OnProduceClickListener set by the host. Below each card,
 * the suppliers are listed through ProductionMaterialPlanFactoryAdapter, but only when every
 * supplier has at least one row and every row has planned, product name and color filled in.
 * Binding also copies planOutput into planProduction on the data item.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :生产计划物料规划列表  adapter
 */

public class ProductionMaterialPlanListAdapter extends BaseQuickAdapter<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean, BaseViewHolder> {


    /**
     * Optional; planning clicks are ignored while it is null.
     */
    private OnProduceClickListener onProduceClickListener;
    /**
     * Label shown next to both the unused quantity and the product quantity.
     */
    private String unitName;

    public ProductionMaterialPlanListAdapter(int layoutResId, @Nullable List<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean> data, String unitName) {
        super(layoutResId, data);
        this.unitName = unitName;
    }

    public void setOnProduceClickListener(OnProduceClickListener onProduceClickListener) {
        this.onProduceClickListener = onProduceClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanEntity.PlanJsonBean.MaterielJsonBean item) {
        helper.setText(R.id.tv_item_title, "工序" + item.getProcedureSort());
        helper.setText(R.id.item_tv_vpname, item.getProcedureName());
        helper.setText(R.id.item_tv_info, item.getProductName() + "/" + item.getProductColorName() + "/" + item.getUnit());
        helper.setText(R.id.item_tv_plan_num, item.getPlanOutput());
        // Each bind copies planOutput into planProduction on the item at the current layout
        // position, so the shared data carries the value that was shown.
        mData.get(helper.getLayoutPosition()).setPlanProduction(item.getPlanOutput());
        // Demand and planned quantities are both formatted to 4 decimals.
        helper.setText(R.id.tv_demand_num, NumberUtils.formatWithDecimals(4,item.getDemand()));
        helper.setText(R.id.tv_procurement, NumberUtils.formatWithDecimals(4,item.getPlanned()));
        helper.setText(R.id.tv_unused,unitName);
        helper.setText(R.id.tv_product_unit,unitName);
        helper.getView(R.id.item_tv_planning).setOnClickListener(view -> {
            if (null != onProduceClickListener) {
                // The position is read at click time, so the host gets the current index even
                // after items shift.
                onProduceClickListener.onProduceClick(helper.getLayoutPosition());
            }
        });
        RecyclerView recyclerView = helper.getView(R.id.rv_list);
        recyclerView.setNestedScrollingEnabled(false);
        // Any adapter left from a previous row is removed before deciding whether to attach a new
        // one.
        recyclerView.setAdapter(null);
        // The factory list is only shown when every factory has fully filled-in material rows
        boolean notEmpty = true;
        if (null != item.getFactoryJson() && item.getFactoryJson().size() > 0) {
            for (int i = 0; i < item.getFactoryJson().size(); i++) {
                // A null row list is replaced with an empty list in the shared data, and that
                // empty list then fails the size check below.
                if (item.getFactoryJson().get(i).getFactoryMaterielJson() == null) {
                    item.getFactoryJson().get(i).setFactoryMaterielJson(new ArrayList<>());
                }
                // One supplier with zero rows hides the whole supplier list.
                if (item.getFactoryJson().get(i).getFactoryMaterielJson().size() == 0) {
                    notEmpty = false;
                    break;
                }
                // A row fails when it is null or its planned, productName or productColorName is
                // empty; a row with planned "3" but no color hides the list. This break leaves
                // only the row loop, so later suppliers are still visited and their null lists
                // still replaced, but notEmpty stays false.
                for (int j = 0; j < item.getFactoryJson().get(i).getFactoryMaterielJson().size(); j++) {
                    if (item.getFactoryJson().get(i).getFactoryMaterielJson().get(j) == null
                            || TextUtils.isEmpty(item.getFactoryJson().get(i).getFactoryMaterielJson().get(j).getPlanned())
                            || TextUtils.isEmpty(item.getFactoryJson().get(i).getFactoryMaterielJson().get(j).getProductName())
                            || TextUtils.isEmpty(item.getFactoryJson().get(i).getFactoryMaterielJson().get(j).getProductColorName())
                    ) {
                        notEmpty = false;
                        break;
                    }
                }
            }
            // When incomplete, the RecyclerView is left without an adapter, so a recycled view
            // shows no data from another row.
            if (notEmpty) {
                // The supplier adapter wraps item.getFactoryJson() directly.
                ProductionMaterialPlanFactoryAdapter factoryAdapter = new ProductionMaterialPlanFactoryAdapter(R.layout.item_material_plan, item.getFactoryJson());
                factoryAdapter.bindToRecyclerView(recyclerView);
            }
        }
        // Only the last card gets its margin adjusted through ToastUtils.setMargin.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            ToastUtils.setMargin(mContext,helper.itemView,20,2);
        }
    }

    /**
     * Callback for the planning button; it receives the card's adapter position.
     */
    public interface OnProduceClickListener {
        void onProduceClick(int position);
    }
}
