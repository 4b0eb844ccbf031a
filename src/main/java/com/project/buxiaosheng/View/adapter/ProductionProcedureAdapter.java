/*
 * Lists the procedures of a production plan, each with a numbered title, a nested list of its
 * factories and a timing marker drawable. Assign taps from a factory row travel up through the
 * nested adapter and reach this adapter's listener with both the procedure id and the factory id.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.RoundRectDrawable;
import com.project.buxiaosheng.util.DensityUtils;

import java.util.List;

public class ProductionProcedureAdapter extends BaseQuickAdapter<ProductionPlanDetailEntity.ProcedureJsonBean, BaseViewHolder> {

    private AssignClickListener onAssignClickListener;

    public ProductionProcedureAdapter(int layoutResId, @Nullable List<ProductionPlanDetailEntity.ProcedureJsonBean> data) {
        super(layoutResId, data);
    }

    public void setOnAssignClickListener(AssignClickListener onAssignClickListener) {
        this.onAssignClickListener = onAssignClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanDetailEntity.ProcedureJsonBean item) {
        // Procedures are numbered from 1 using the layout position.
        helper.setText(R.id.txt_process, "工序" + (helper.getLayoutPosition() + 1))
                .setText(R.id.tv_procedure_name, item.getProcedureName());
        RecyclerView recycler_factory = helper.getView(R.id.recycler_factory);
        recycler_factory.setNestedScrollingEnabled(false);
        ImageView iv_time_remind = helper.getView(R.id.iv_time_remind);
        recycler_factory.setNestedScrollingEnabled(false);
        ProductionProcedureFactoryAdapter adapter = new ProductionProcedureFactoryAdapter(R.layout.item_production_procedurefactory, item.getFactoryJson());
        // The child adapter only knows the factory id, so this lambda adds the procedure id
        // captured from the current item before forwarding both.
        adapter.setOnAssignClickListener(factoryId -> {
            if (onAssignClickListener != null) {
                onAssignClickListener.onAssignClick(item.getProcedureId(),factoryId);
            }
        });
        adapter.bindToRecyclerView(recycler_factory);

        //时间标志
        Drawable drawable = new RoundRectDrawable(Color.TRANSPARENT, Color.parseColor("#F84229"),
                DensityUtils.dp2px(mContext, 3.0F), DensityUtils.dp2px(mContext, 3.0F), 0, 0, 0, 0,
                DensityUtils.dp2px(mContext, 3.0F), DensityUtils.dp2px(mContext, 3.0F));
        // A new RoundRectDrawable is built on every bind from a transparent colour, a fixed red
        // and four sizes converted with DensityUtils.dp2px, with the other arguments set to zero.
        iv_time_remind.setImageDrawable(drawable);
    }

    /**
     * Receives the procedure id first and the factory id second.
     */
    public interface AssignClickListener{
        void onAssignClick(long procedureId,long factoryId);
    }
}
