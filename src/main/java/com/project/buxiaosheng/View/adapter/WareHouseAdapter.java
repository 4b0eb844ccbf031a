/*
 * Lists warehouses by putting each entry's name into tv_ware_house, while BaseQuickAdapter handles
 * layout inflation and row reuse.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class WareHouseAdapter extends BaseQuickAdapter<HouseListEntity, BaseViewHolder> {
    public WareHouseAdapter(int layoutResId, @Nullable List<HouseListEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HouseListEntity item) {
        // The warehouse name is the only field bound for each row.
        helper.setText(R.id.tv_ware_house, item.getName());
    }
}
