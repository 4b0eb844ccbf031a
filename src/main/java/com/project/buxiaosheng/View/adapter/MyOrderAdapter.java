/*
 * Binds each stored-order entry to a row showing the drawer, customer, product, demand and
 * outbound quantities, and creation time.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AlreadyStorageListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<AlreadyStorageListEntity, BaseViewHolder> {
    public MyOrderAdapter(int layoutResId, @Nullable List<AlreadyStorageListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlreadyStorageListEntity item) {
        String drawerName = item.getDrawerName();
        // Drawer names longer than three characters are cut to their first three, so a
        // five-character name shows only characters 0 to 2.
        if (drawerName.length() > 3) {
            drawerName = drawerName.substring(0, 3);
            helper.setText(R.id.name_text_view, drawerName);
        } else {
            helper.setText(R.id.name_text_view, item.getDrawerName());
        }

        helper.setText(R.id.color_number_text_view, item.getCustomerName());
        helper.setText(R.id.desc_text_view, item.getProductName());
        // Both quantities are formatted to two decimals by NumberUtils and joined by a tab into
        // one line.
        helper.setText(R.id.tv_demand_num, String.valueOf("需求量：" + NumberUtils.formatTwoDecimals(item.getNeedTotal()) + "\t" + "出库量：" + NumberUtils.formatTwoDecimals(item.getNumber())));
        // The creation time is formatted by the shared DateUtils instance.
        helper.setText(R.id.time_text_view, DateUtils.getInstance().formatTime(item.getCreateTime()));
    }
}
