/*
 * Lists customers in a bottom popup, showing name, contact, phone, address and remark.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.MiniCustomerListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class BottomPopListAdapter extends BaseQuickAdapter<MiniCustomerListEntity, BaseViewHolder> {

    public BottomPopListAdapter(@Nullable List<MiniCustomerListEntity> data) {
        super(R.layout.screen_bottom_pop_list_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MiniCustomerListEntity item) {
        // The address field is filled from the entity's position value.
        helper.setText(R.id.tvName, item.getName()).setText(R.id.tvContactName, item.getContactName())
                .setText(R.id.tvPhone, item.getMobile()).setText(R.id.tvAddress, item.getPosition()).setText(R.id.tvRemark, item.getRemark());
    }
}
