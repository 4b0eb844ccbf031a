/*
 * Binds a list of warehouses by name, marking a row's background as selected and showing its tick
 * icon only while the entity's select flag is set. The adapter never changes that flag, so a
 * selection change shows only after the data is rebound.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductHouseListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class OutStorageItemAdapter extends BaseQuickAdapter<ProductHouseListEntity, BaseViewHolder> {
    public OutStorageItemAdapter(int layoutResId, @Nullable List<ProductHouseListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductHouseListEntity entity) {

        View llBackground = helper.getView(R.id.ll_background);

        View ivSelect = helper.getView(R.id.iv_select);

        helper.setText(R.id.tv_house,entity.getHouseName());

        if (entity.isSelect()){

            llBackground.setSelected(true);
            ivSelect.setVisibility(View.VISIBLE);

        }else {

            llBackground.setSelected(false);
            // GONE rather than INVISIBLE, so an unselected row reserves no room for the icon.
            ivSelect.setVisibility(View.GONE);
        }

    }




}
