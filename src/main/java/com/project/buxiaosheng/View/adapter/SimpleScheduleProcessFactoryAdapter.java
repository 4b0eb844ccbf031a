/*
 * Fills one factory row inside a procedure's nested list with the factory name, the wastage rate
 * followed by a percent sign, a pricing-mode label, the processing price and other costs.
 * SimpleScheduleProcessAdapter creates it for each procedure row.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class SimpleScheduleProcessFactoryAdapter extends BaseQuickAdapter<PlanDetailEntity.ProcedureJsonBean.FactoryJsonBean, BaseViewHolder> {

    public SimpleScheduleProcessFactoryAdapter(int layoutResId, @Nullable List<PlanDetailEntity.ProcedureJsonBean.FactoryJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetailEntity.ProcedureJsonBean.FactoryJsonBean item) {

        //工厂
        helper.setText(R.id.tv_factory_name, item.getFactoryName());
        //损耗率
        helper.setText(R.id.tv_msrhl, item.getWastageRate() + "%");
        //计价方式
        switch (item.getValuationType()) {
            // Only valuation types 0 and 1 write tv_money; any other value leaves the view's
            // previous text in place.
            case 0:
                helper.setText(R.id.tv_money, "产前计价");
                break;
            case 1:
                helper.setText(R.id.tv_money, "产后计价");
                break;
        }
        //加工单价
        helper.setText(R.id.tv_materials_unit_price, item.getProductionPrice());
        //其他费用
        helper.setText(R.id.et_other_price, item.getOtherCost());
    }
}
