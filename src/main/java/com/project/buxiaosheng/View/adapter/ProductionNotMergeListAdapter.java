/*
 * Shows ungrouped production plans, one per row, using only the first entry of each plan's product
 * list for the name, colour, quantity and unit. A plan icon reflects whether materials are already
 * set, and a tap on it reports the row's adapter position to an optional listener.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionNotMergeListAdapter extends BaseQuickAdapter<ProductionPlanEntity, BaseViewHolder> {

    private PlanBtnClickListener onPlanBtnClickListener;

    public ProductionNotMergeListAdapter(int layoutResId, @Nullable List<ProductionPlanEntity> data) {
        super(layoutResId, data);
    }

    public void setOnPlanBtnClickListener(PlanBtnClickListener onPlanBtnClickListener) {
        this.onPlanBtnClickListener = onPlanBtnClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanEntity item) {
        // Only proJson index 0 is read, so each plan needs at least one product entry. The
        // quantity is formatted to one decimal place.
        helper.setText(R.id.txt_product, item.getProJson().get(0).getProductName()).
                setText(R.id.txt_color, item.getProJson().get(0).getProductColorName())
                .setText(R.id.txt_weight, NumberUtils.formatWithDecimals(1, item.getProJson().get(0).getNumber()))
                .setText(R.id.txt_unit, item.getProJson().get(0).getUnit());

        ImageView iv_plan = helper.getView(R.id.iv_plan);
        // The finished-plan icon needs a plan whose material list is non-null and non-empty;
        // otherwise the empty-plan icon is shown.
        if (item.getPlanJson() != null && item.getPlanJson().getMaterielJson() != null && item.getPlanJson().getMaterielJson().size() > 0) {
            iv_plan.setImageResource(R.mipmap.icon_planwczsb);
            iv_plan.setOnClickListener(v -> {
                if (onPlanBtnClickListener != null) {
                    onPlanBtnClickListener.onPlanBtnClick(helper.getLayoutPosition());
                }
            });
        } else {
            iv_plan.setImageResource(R.mipmap.icon_planxzcpszwl);
        }
        // This assignment replaces any listener set in the branch above, so a tap is reported with
        // the current layout position whichever icon is shown.
        iv_plan.setOnClickListener(v -> {
            if (onPlanBtnClickListener != null) {
                onPlanBtnClickListener.onPlanBtnClick(helper.getLayoutPosition());
            }
        });
    }

    public interface PlanBtnClickListener {
        void onPlanBtnClick(int position);
    }

}
