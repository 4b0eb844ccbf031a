/*
 * Shows each shop's sales target, its turnover, the absolute gap between them, a direction icon
 * and color, and a progress bar. The gap is turnover minus target, computed as a double, and its
 * sign picks one of three styles: neutral, up or down.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StaffEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.LinearBarProgressView;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class KPIInfoAdapter extends BaseQuickAdapter<StaffEntity.ShopListBean, BaseViewHolder> {
    public KPIInfoAdapter(@Nullable List<StaffEntity.ShopListBean> data) {
        super(R.layout.item_kpi_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffEntity.ShopListBean item) {
        helper.setText(R.id.tv_target, NumberUtils.formatMoney(item.getSumTarget())).setText(R.id.tv_sale,NumberUtils.formatMoney(item.getTurnover())).setText(R.id.tv_storeName,item.getShopName());

        LinearBarProgressView linearBarProgressView = helper.getView(R.id.linearGoal);

        // Example: turnover 12000 and target 10000 give diff 2000, shown as 2000 in the up style.
        // Turnover 8000 gives -2000, shown as the same 2000 magnitude in the down style.
        double diff = NumberUtils.subtractAsDouble(item.getTurnover(),item.getSumTarget());
        helper.setText(R.id.tv_period, NumberUtils.formatMoney(String.valueOf(Math.abs(diff))));
        // The neutral grey style with the no-change icon is used only when the difference is
        // exactly 0.
        if (diff == 0){
            helper.setTextColor(R.id.tv_RaisedReduced, ContextCompat.getColor(mContext,R.color.color_707070));
            helper.setImageResource(R.id.imgClassName,R.mipmap.ic_no_comapre_up_down);
            helper.setTextColor(R.id.tv_period, ContextCompat.getColor(mContext,R.color.color_707070));
        } else if (diff > 0){
            helper.setTextColor(R.id.tv_RaisedReduced, Color.parseColor("#5EC15B"));
            helper.setImageResource(R.id.imgClassName,R.mipmap.ic_green_up);
            helper.setTextColor(R.id.tv_period, Color.parseColor("#5EC15B"));
        }else {
            helper.setTextColor(R.id.tv_RaisedReduced, Color.parseColor("#FE3B30"));
            helper.setImageResource(R.id.imgClassName,R.mipmap.ic_red_down);
            helper.setTextColor(R.id.tv_period, Color.parseColor("#FE3B30"));
        }

        // Turnover and target are parsed with Float.parseFloat, so a null or non-numeric value
        // throws here. The label is turnoverPro formatted with 1 as the decimals argument.
        linearBarProgressView.setProgress(Float.parseFloat(item.getTurnover()), Float.parseFloat(item.getSumTarget()), NumberUtils.formatWithDecimals(1,item.getTurnoverPro()));
    }
}
