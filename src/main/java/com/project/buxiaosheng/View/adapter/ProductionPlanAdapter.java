/*
 * Binds a production plan summary card: production kind, customer, completion status, plan number,
 * product, counts, quantity, planned period and creation date. The kind and status each map a
 * numeric code to a fixed label and a visual style.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionPlanAdapter extends BaseQuickAdapter<ProductionPlanListEntity, BaseViewHolder> {

    public ProductionPlanAdapter(int layoutResId, @Nullable List<ProductionPlanListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanListEntity item) {
        ImageView iv_type = helper.getView(R.id.iv_type);
        TextView txt_plan = helper.getView(R.id.tv_status);
        // Type 0 is shown as order production; any other value, not just 1, falls into the stock
        // production label and style.
        if (item.getType() == 0) {
            helper.setText(R.id.txt_type, "订单生产");
            iv_type.setBackgroundResource(R.mipmap.default_style_lv);
        } else {
            helper.setText(R.id.txt_type, "备货生产");
            iv_type.setBackgroundResource(R.mipmap.default_style_zhu);

        }
        helper.setText(R.id.txt_customer, item.getMakingName());
        // Only codes 0 (not finished, red) and 1 (finished, green) change the status view. Any
        // other code leaves the text and colour from the view's previous binding.
        switch (item.getProductionType()) {
            case 0:
                txt_plan.setText("未完成");
                txt_plan.setTextColor(Color.parseColor("#DB0318"));
                break;
            case 1:
                txt_plan.setText("已完成");
                txt_plan.setTextColor(Color.parseColor("#55DA04"));
                break;
        }
        // The counts line separates variety, colour and a one-decimal quantity with tabs, and the
        // period reads as start time, then end time.
        helper.setText(R.id.txt_order, item.getPlanNo())
                .setText(R.id.tv_product_name, item.getProductName())
                .setText(R.id.txt_pcolor, "品种：" + item.getProductCount() + "\t颜色：" + item.getColorCount() + "\t数量：" + NumberUtils.formatWithDecimals(1, item.getNumber()))
                .setText(R.id.txt_time, String.format("%s 至 %s", item.getPlanStartTime(), item.getPlanEndTime()))
                .setText(R.id.txt_date, item.getCreatedDate());
    }
}
