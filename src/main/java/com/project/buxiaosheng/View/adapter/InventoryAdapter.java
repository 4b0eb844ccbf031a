/*
 * Fills one row per warehouse stock record. It shows the creation date, warehouse, product, color,
 * count, quantity, unit, batch, shelf, and the weight, width, component and remark values. The
 * showPrice flag from the constructor only switches the visibility of the two price views; no
 * price text is set here.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseProductDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;

import java.util.List;

public class InventoryAdapter extends BaseQuickAdapter<HouseProductDetailEntity, BaseViewHolder> {
    /**
     * 0 hides both price views; any other value shows them.
     */
    private int showPrice;

    public InventoryAdapter(int layoutResId, @Nullable List<HouseProductDetailEntity> data, int showPrice) {
        super(layoutResId, data);
        this.showPrice = showPrice;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseProductDetailEntity item) {
        // tv_date and tv_batchAddTime both show the record's creation time formatted by DateUtils.
        helper.setText(R.id.tv_date, DateUtils.getInstance().formatDate(item.getCreateTime()));
        helper.setText(R.id.tv_houseName, item.getHouseName());
        helper.setText(R.id.tv_productName, item.getProductName());
        helper.setText(R.id.tv_productColorName, item.getProductColorName());
        // String.valueOf turns the count and quantity into text. If they are ints, this stops them
        // from being taken as string resource ids by setText.
        helper.setText(R.id.tv_productCount, String.valueOf(item.getTotal()));
        helper.setText(R.id.tv_productInventoryCount, String.valueOf(item.getNumber()));
        helper.setText(R.id.textUnit, item.getUnitName());

        helper.setText(R.id.tv_batchNo, item.getBatchNumber());

        helper.setText(R.id.tv_batchPosition, item.getShelvesNumber());

        helper.setText(R.id.tv_batchAddTime, DateUtils.getInstance().formatDate(item.getCreateTime()));

        helper.setText(R.id.tv_weight_value,item.getWeight());
        helper.setText(R.id.tv_width_value,item.getBreadth());
        helper.setText(R.id.tv_component_value,item.getComponent());
        helper.setText(R.id.tv_remark_value,item.getRemark());


        View tv_unitPrice_View = helper.getView(R.id.tv_unitPrice_View);
        View tv_unitAllPrice_View = helper.getView(R.id.tv_unitAllPrice_View);
        // Both branches set visibility explicitly, so a recycled row never keeps the previous
        // record's price state.
        if (showPrice == 0) {
            tv_unitPrice_View.setVisibility(View.GONE);
            tv_unitAllPrice_View.setVisibility(View.GONE);
        } else {
            tv_unitPrice_View.setVisibility(View.VISIBLE);
            tv_unitAllPrice_View.setVisibility(View.VISIBLE);
        }
    }
}
