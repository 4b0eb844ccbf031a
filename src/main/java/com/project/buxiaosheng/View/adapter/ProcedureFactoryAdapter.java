/*
 * Shows each factory of a procedure read-only: its name, wastage, output product, colour, unit,
 * prices, summary unit and pricing type. The row layout is supplied by the caller, so it must
 * contain every view id written here.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProcedureFactoryAdapter extends BaseQuickAdapter<PlanDetailEntity.ProcedureJsonBean.FactoryJsonBean, BaseViewHolder> {

    public ProcedureFactoryAdapter(int layoutResId, @Nullable List<PlanDetailEntity.ProcedureJsonBean.FactoryJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetailEntity.ProcedureJsonBean.FactoryJsonBean item) {

        helper.setText(R.id.tv_name, item.getFactoryName());
        // The wastage rate is shown with a percent sign, so 3 appears as "3%".
        helper.setText(R.id.tv_loss, item.getWastageRate() + "%");
        helper.setText(R.id.tv_child_product_name, item.getOutputProductName());
        helper.setText(R.id.tv_colour, item.getOutputProductColorName());
        helper.setText(R.id.tv_unit, item.getOutputProductUnit());
        helper.setText(R.id.tv_production_price, item.getProductionPrice());
        helper.setText(R.id.et_other, item.getOtherCost());
        helper.setText(R.id.tv_summary, item.getUnit());
        // Type 0 shows "产前计价" and type 1 shows "产后计价". Any other value writes nothing to the
        // field, so it keeps whatever text the view already had.
        switch (item.getValuationType()) {
            case 0:
                helper.setText(R.id.tv_cal_type, "产前计价");
                break;
            case 1:
                helper.setText(R.id.tv_cal_type, "产后计价");
                break;
            default:
                break;
        }
    }
}
