/*
 * Fills one read-only row per warehouse product detail. Dates go through DateUtils, names, color,
 * unit, batch and shelf numbers are set as text, and total and number are turned into strings.
 * Only the row at the last index of mData is also passed to ToastUtils.setMargin.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseProductDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class MatchMainAdapter extends BaseQuickAdapter<HouseProductDetailEntity, BaseViewHolder> {

    public MatchMainAdapter(int layoutResId, @Nullable List<HouseProductDetailEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseProductDetailEntity item) {
        // Both this field and the time field below are formatted from getCreateTime, so they show
        // the same text.
        helper.setText(R.id.tv_alertTime_matchMainItem, DateUtils.getInstance().formatDate(item.getCreateTime()));
        helper.setText(R.id.tv_houseName_matchMainItem, item.getHouseName());
        helper.setText(R.id.tv_proName_internalFounded, item.getProductName());
        helper.setText(R.id.tv_color_manageItem, item.getProductColorName());
        // String.valueOf is needed because setText with an int argument would be taken as a string
        // resource id.
        helper.setText(R.id.tv_total_matchMainItem, String.valueOf(item.getTotal()));
        helper.setText(R.id.tv_currentAmount, String.valueOf(item.getNumber()));
        helper.setText(R.id.tv_unit_internalFounded, item.getUnitName());
        helper.setText(R.id.tv_batNumber_productionPlan, item.getBatchNumber());
        helper.setText(R.id.tv_shelves_matchMainItem, item.getShelvesNumber());
        helper.setText(R.id.tv_time_matchMainItem, DateUtils.getInstance().formatDate(item.getCreateTime()));
        // This matches only the final row. For example, with 5 items only layout position 4 goes
        // through setMargin with 10 and 2.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            ToastUtils.setMargin(mContext, helper.itemView, 10, 2);
        }
    }
}
