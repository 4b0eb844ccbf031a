/*
 * Shows one row per warehouse product with its name, total, count and unit name, and holds no
 * state of its own.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseProductListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * @package：com.project.buxiaosheng.View.adapter
 */
public class SelectHouseProductAdapter extends BaseQuickAdapter<HouseProductListEntity, BaseViewHolder> {

    public SelectHouseProductAdapter(int layoutResId, @Nullable List<HouseProductListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseProductListEntity item) {
        helper.setText(R.id.tv_product_name, item.getProductName());
        // String.valueOf keeps setText on its text overload; a plain int passed straight in would
        // be read as a string resource id.
        helper.setText(R.id.tv_total, String.valueOf(item.getTotal()));
        helper.setText(R.id.tv_count, String.valueOf(item.getNumber()));
        helper.setText(R.id.tv_unit, item.getUnitName());
    }
}
