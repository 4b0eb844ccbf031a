/*
 * Binds each factory assigned to a procedure: its name, start and end dates, a status badge, and
 * the demand, completed and remaining amounts. An assign link reports the factory id to an
 * optional listener, which the parent procedure adapter uses to add its procedure id.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionProcedureFactoryAdapter extends BaseQuickAdapter<ProductionPlanDetailEntity.ProcedureJsonBean.FactoryJsonBean, BaseViewHolder> {

    private AssignClickListener onAssignClickListener;

    public ProductionProcedureFactoryAdapter(int layoutResId, @Nullable List<ProductionPlanDetailEntity.ProcedureJsonBean.FactoryJsonBean> data) {
        super(layoutResId, data);
    }

    public void setOnAssignClickListener(AssignClickListener onAssignClickListener) {
        this.onAssignClickListener = onAssignClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanDetailEntity.ProcedureJsonBean.FactoryJsonBean item) {
        // Dates and the completed and remaining values are shown as given; only demand is
        // formatted, to one decimal place.
        helper.setText(R.id.txt_factory, item.getFactoryName())
                .setText(R.id.txt_allot, item.getStartDate())
                .setText(R.id.txt_complete, item.getEndDate());
        TextView txt_last_day = helper.getView(R.id.txt_last_day);
        // The badge is chosen by a string code. Empty or null hides it. "0" shows days overdue,
        // "1" shows finished, and "2" shows days remaining, so a remaining value of 3 reads as
        // three days left. Any other code leaves the badge as the view's previous binding set it.
        if (TextUtils.isEmpty(item.getRemainingType())) {
            txt_last_day.setVisibility(View.GONE);
        } else if (item.getRemainingType().equals("0")) {
            txt_last_day.setVisibility(View.VISIBLE);
            txt_last_day.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_workorder_overtime));
            txt_last_day.setText("已超" + item.getRemaining() + "天");
        } else if (item.getRemainingType().equals("1")) {
            txt_last_day.setVisibility(View.VISIBLE);
            txt_last_day.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_workorder_completed));
            txt_last_day.setText("已完成");
        } else if (item.getRemainingType().equals("2")) {
            txt_last_day.setVisibility(View.VISIBLE);
            txt_last_day.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_workorder_dayremain));
            txt_last_day.setText("剩余" + item.getRemaining() + "天");
        }

        helper.setText(R.id.tv_demand_num, NumberUtils.formatWithDecimals(1, item.getDemand()))
                .setText(R.id.txt_prod, item.getCompleted())
                .setText(R.id.txt_remain, item.getUnCompleted());
        helper.getView(R.id.txt_assign).setOnClickListener(v -> {
            if (onAssignClickListener != null) {
                // Passes the factory's id, not the row position; without a listener set, the tap
                // is ignored.
                onAssignClickListener.onAssignClick(item.getFactoryId());
            }
        });
    }

    public interface AssignClickListener {
        void onAssignClick(long id);
    }
}
