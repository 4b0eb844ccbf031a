/*
 * Fills one row of a stock-in bottom list with the product name, the color name, the total count
 * and a number formatted to two decimals. It holds no state and serves as the innermost list under
 * InStorageProcessItemAdapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseBottomListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * @Description: 入库单底部列表
 */
public class InStorageBottomAdapter extends BaseQuickAdapter<HouseBottomListEntity, BaseViewHolder> {
    public InStorageBottomAdapter(int layoutResId, @Nullable List<HouseBottomListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBottomListEntity item) {
        helper.setText(R.id.product_name, item.getProductName());
        helper.setText(R.id.bottom_name, item.getProductColorName());
        helper.setText(R.id.buy_number_tv, String.valueOf(item.getTotal()));
        // Unlike the total, which is shown as its plain string form, the number always gets two
        // decimals.
        helper.setText(R.id.product_in_storage_number, NumberUtils.formatTwoDecimals(item.getNumber()));
    }
}
