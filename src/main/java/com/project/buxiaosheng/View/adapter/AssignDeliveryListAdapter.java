/*
 * Shows shipped entries with the deliverer's name, customer, product, demand, outbound count and
 * creation time.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AlreadyShippedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;

import java.util.List;

public class AssignDeliveryListAdapter extends BaseQuickAdapter<AlreadyShippedListEntity, BaseViewHolder> {
    public AssignDeliveryListAdapter(int layoutResId, @Nullable List<AlreadyShippedListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AlreadyShippedListEntity item) {
        String sendName=item.getDelivererName();
        // A name over three characters is cut to its first three for the short label, so a
        // four-character name loses its last character.
        if(sendName.length()>3){
            holder.setText(R.id.tv_name,sendName.substring(0, 3));
        }else{
            holder.setText(R.id.tv_name,sendName);
        }
        holder.setText(R.id.tv_customer,"客户："+item.getCustomerName());
        holder.setText(R.id.tv_product,item.getProductName());
        // String.valueOf here receives an already joined string, so the text is the caption
        // followed by the number.
        holder.setText(R.id.tv_demand,String.valueOf("需求量："+item.getNeedTotal()));
        holder.setText(R.id.tv_out_count,String.valueOf("出库数："+item.getNumber()));
        holder.setText(R.id.tv_date, DateUtils.getInstance().formatTime(item.getCreateTime()));
        // The same deliverer name appears here in full, labelled as the assigner.
        holder.setText(R.id.tv_send,"指派人："+sendName);
    }
}
