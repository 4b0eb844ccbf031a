/*
 * Shows each procedure of a plan as a row with its sort label, name, a palette color and a nested
 * list of the factories assigned to it. On every bind the row's RecyclerView gets a new
 * SimpleScheduleProcessFactoryAdapter over that procedure's factory list. Taps on the detail area
 * are sent with the row's layout position to an optional callback.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.config.ColorPalette;

import java.util.List;

public class SimpleScheduleProcessAdapter extends BaseQuickAdapter<PlanDetailEntity.ProcedureJsonBean, BaseViewHolder> {

    private ProcedureDetailClickListener onProcedureDetailClick;

    public SimpleScheduleProcessAdapter(int layoutResId, @Nullable List<PlanDetailEntity.ProcedureJsonBean> data) {
        super(layoutResId, data);
    }

    public interface ProcedureDetailClickListener {
        void onProcedureDetail(int position);
    }

    public void setOnProcedureDetailClick(ProcedureDetailClickListener onProcedureDetailClick) {
        this.onProcedureDetailClick = onProcedureDetailClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetailEntity.ProcedureJsonBean item) {

        helper.setText(R.id.tv_procedure_sort, "工序" + item.getProcedureSort());
        helper.setText(R.id.tv_type, item.getProcedureName());

        RecyclerView recyclerView = helper.getView(R.id.rv_factory_list);

        // The nested adapter is rebuilt on each bind, so a recycled row shows the factories of its
        // current procedure.
        SimpleScheduleProcessFactoryAdapter simpleScheduleProcessFactoryAdapter = new SimpleScheduleProcessFactoryAdapter(R.layout.item_simple_factory, item.getFactoryJson());
        simpleScheduleProcessFactoryAdapter.bindToRecyclerView(recyclerView);

        // The layout position is read at tap time, so it matches the row even after the list
        // shifts; with no callback set the tap does nothing.
        helper.getView(R.id.ll_procedure_detail).setOnClickListener(v -> {
            if (onProcedureDetailClick != null) {
                onProcedureDetailClick.onProcedureDetail(helper.getLayoutPosition());
            }
        });


        ImageView ivColor = helper.getView(R.id.view_color);

        // The color index wraps every ten rows, for example position 11 uses palette entry 1.
        ivColor.setBackgroundColor(Color.parseColor(ColorPalette.colors[helper.getLayoutPosition() % 10]));

    }

}
