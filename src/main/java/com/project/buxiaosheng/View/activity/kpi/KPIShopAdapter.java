/*
 * Renders one row for each StaffShopEntity.ShopListBean in a shop ranking list, in one of two
 * modes chosen by type: 0 ranks by not completed, and any other value ranks by completed. Each row
 * gets its rank number from its layout position, plus the shop name, leader, target, amounts and a
 * colored percentage. The shop name is shown only when the hosting KPIShopActivity has shopId 0.
 * Only the completed mode gives the first three rows medal images and their own backgrounds.
 */
package com.project.buxiaosheng.View.activity.kpi;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StaffShopEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class KPIShopAdapter extends BaseQuickAdapter<StaffShopEntity.ShopListBean, BaseViewHolder> {

    /**
     * Ranking mode, fixed at construction: 0 for not completed, anything else for completed.
     */
    private int type;

    public KPIShopAdapter(@Nullable List<StaffShopEntity.ShopListBean> data, int type) {
        super(R.layout.layout_item_shop_rank, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, StaffShopEntity.ShopListBean item)
    {
        // mContext is cast to KPIShopActivity, so the adapter must be attached to a list inside
        // that activity, or this line throws ClassCastException.
        if ((((KPIShopActivity) mContext).getShopId() == 0)) {// 全部门店
            holder.getView(R.id.tv_shop_name).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_shop_name).setVisibility(View.GONE);
        }
        // The rank is the position plus one, so row 0 shows 1. The two amount views depend on
        // type. For 0, tv_undone gets the completed label with the turnover, and tv_done gets the
        // not-completed amount. For 1, tv_undone gets the not-completed label with the incomplete
        // amount, and tv_done gets the turnover.
        holder.setText(R.id.tv_rank_num, String.valueOf(holder.getLayoutPosition() + 1))
                .setText(R.id.tv_shop_name, item.getShopName())
                .setText(R.id.tv_shop_leader, item.getRealName())
                .setText(R.id.tv_target_amount, String.format("目标 %s", NumberUtils.formatMoney(item.getSumTarget())))
                .setText(R.id.tv_undone,
                        type == 1 ? String.format("未完成 %s", NumberUtils.formatMoney(item.getIncomplete())) : String.format("已完成 %s", NumberUtils.formatMoney(item.getTurnover())))
                .setText(R.id.tv_done, type == 0 ? NumberUtils.formatMoney(item.getIncomplete()) : NumberUtils.formatMoney(item.getTurnover()));
        ImageView iv = holder.getView(R.id.iv_rank);
        TextView tvCompletion = holder.getView(R.id.tv_completion);
        // The percentage, formatted to one decimal, takes one of three colors by threshold:
        // exactly 0, at least 100, or anything in between. For example, 45.5 takes the third
        // branch. The prefix text always uses the text_gray color.
        if (type == 0) {// 未完成排名
            if (NumberUtils.toDouble(item.getIncompletePro()) == 0) {
                ToastUtils.getBuilder(mContext, "未完成率 ").setForegroundColor(ContextCompat.getColor(mContext, R.color.text_gray))
                        .append(NumberUtils.formatWithDecimals(1, item.getIncompletePro()) + "%").setForegroundColor(Color.parseColor("#5EC15B"))
                        .into(tvCompletion);
            } else if (NumberUtils.toDouble(item.getIncompletePro()) >= 100) {
                ToastUtils.getBuilder(mContext, "未完成率 ").setForegroundColor(ContextCompat.getColor(mContext, R.color.text_gray))
                        .append(NumberUtils.formatWithDecimals(1, item.getIncompletePro()) + "%").setForegroundColor(Color.parseColor("#FE3B30"))
                        .into(tvCompletion);
            } else {
                ToastUtils.getBuilder(mContext, "未完成率 ").setForegroundColor(ContextCompat.getColor(mContext, R.color.text_gray))
                        .append(NumberUtils.formatWithDecimals(1, item.getIncompletePro()) + "%").setForegroundColor(Color.parseColor("#FFA133"))
                        .into(tvCompletion);
            }
        } else {// 已完成排名--1
            // Uses the same thresholds on turnoverPro, but the colors for 0 and for 100 or more
            // are swapped compared with the not-completed branch.
            if (NumberUtils.toDouble(item.getTurnoverPro()) == 0) {
                ToastUtils.getBuilder(mContext, "完成率 ").setForegroundColor(ContextCompat.getColor(mContext, R.color.text_gray))
                        .append(NumberUtils.formatWithDecimals(1, item.getTurnoverPro()) + "%").setForegroundColor(Color.parseColor("#FE3B30"))
                        .into(tvCompletion);
            } else if (NumberUtils.toDouble(item.getTurnoverPro()) >= 100) {
                ToastUtils.getBuilder(mContext, "完成率 ").setForegroundColor(ContextCompat.getColor(mContext, R.color.text_gray))
                        .append(NumberUtils.formatWithDecimals(1, item.getTurnoverPro()) + "%").setForegroundColor(Color.parseColor("#5EC15B"))
                        .into(tvCompletion);
            } else {
                ToastUtils.getBuilder(mContext, "完成率 ").setForegroundColor(ContextCompat.getColor(mContext, R.color.text_gray))
                        .append(NumberUtils.formatWithDecimals(1, item.getTurnoverPro()) + "%").setForegroundColor(Color.parseColor("#FFA133"))
                        .into(tvCompletion);
            }
        }
        // Every branch sets visibility and background explicitly, because a recycled holder keeps
        // the settings of the row it showed before.
        if (type == 0) {// 未完成排名
            iv.setVisibility(View.GONE);
            holder.getView(R.id.tv_rank_num).setVisibility(View.VISIBLE);
            holder.getView(R.id.fl_root).setBackgroundResource(R.color.shape_rv);
        } else {
            // Positions 0, 1 and 2 replace the rank number with a medal image and their own
            // background; from position 3 on, the plain background and the number return.
            if (holder.getLayoutPosition() == 0) {
                holder.getView(R.id.fl_root).setBackgroundResource(R.drawable.shape_rv_first);
                iv.setImageResource(R.mipmap.ic_kpi_first);
                iv.setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_rank_num).setVisibility(View.GONE);
            } else if (holder.getLayoutPosition() == 1) {
                holder.getView(R.id.fl_root).setBackgroundResource(R.drawable.shape_rv_second);
                iv.setImageResource(R.mipmap.ic_kpi_second);
                iv.setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_rank_num).setVisibility(View.GONE);
            } else if (holder.getLayoutPosition() == 2) {
                holder.getView(R.id.fl_root).setBackgroundResource(R.drawable.shape_rv_third);
                iv.setImageResource(R.mipmap.ic_kpi_third);
                iv.setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_rank_num).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.fl_root).setBackgroundResource(R.color.shape_rv);
                iv.setVisibility(View.GONE);
                holder.getView(R.id.tv_rank_num).setVisibility(View.VISIBLE);
            }
        }
    }
}
