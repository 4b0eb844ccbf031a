/*
 * Lists the materials of a production schedule detail. Each row shows "product/colour", an
 * arrival-status badge, the amount, and a nested list of batches. The arrival status sets the
 * badge text, background and text colour together. The batch list gets a new
 * ProductionScheduleBatchDetailAdapter on every bind, so recycled rows show their own batches.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionScheduleDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionScheduleMaterialDetailAdapter extends BaseQuickAdapter<ProductionScheduleDetailEntity.MaterielListBean, BaseViewHolder> {

    public ProductionScheduleMaterialDetailAdapter(@Nullable List<ProductionScheduleDetailEntity.MaterielListBean> data) {
        super(R.layout.item_plan_material_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductionScheduleDetailEntity.MaterielListBean entity) {
        // Joins product and colour with a slash, so product "Cotton" with colour "Red" shows
        // "Cotton/Red".
        holder.setText(R.id.tv_material_name, String.format("%s/%s", entity.getProductName(), entity.getProductColorName()));
        TextView status = holder.getView(R.id.tv_status);

        // Only materielType 0, 1 and 2 set the badge. Any other value leaves the text, background
        // and colour from the previous entity this recycled holder showed.
        switch (entity.getMaterielType()) {
            case 0://未到货
                status.setText("未到工厂");
                status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_round_translucent_gray));
                status.setTextColor(Color.parseColor("#B3B3B3"));
                break;
            case 1://部分到货
                status.setText("部分到厂");
                status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_round_translucent_orange));
                status.setTextColor(Color.parseColor("#FF9933"));
                break;
            case 2://全部到货
                status.setText("全部到厂");
                status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_round_translucent_green));
                status.setTextColor(Color.parseColor("#8FE05E"));
                break;
        }

        holder.setText(R.id.tv_count, entity.getNumber());
        RecyclerView recyclerView = holder.getView(R.id.recycler_list);
        // Nested scrolling is off so the batch list does not scroll on its own inside the outer
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        new ProductionScheduleBatchDetailAdapter(entity.getHouseJson()).bindToRecyclerView(recyclerView);
    }
}
