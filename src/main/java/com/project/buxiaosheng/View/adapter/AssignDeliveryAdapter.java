/*
 * Shows stored outbound entries with a selectable checkbox and the drawer's name shortened to
 * three characters. Each row also shows the customer, product, demand, outbound count and creation
 * time.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AlreadyStorageListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;

import java.util.List;

public class AssignDeliveryAdapter extends BaseQuickAdapter<AlreadyStorageListEntity, BaseViewHolder> {
    public AssignDeliveryAdapter(int layoutResId, @Nullable List<AlreadyStorageListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AlreadyStorageListEntity item) {
        CheckBox check_box = holder.getView(R.id.check_box);
        // Selection lives in the entity, so a recycled row shows the right state. setChecked runs
        // before the listener is attached and does not trigger a click.
        check_box.setChecked(item.isSelect());
        // Each tap flips the stored flag to match the box, which the user's tap has already
        // toggled.
        check_box.setOnClickListener(v -> item.setSelect(!item.isSelect()));
        String name=item.getDrawerName();
        if(name.length()>3){
            holder.setText(R.id.tv_name,name.substring(0, 3));
        }else{
            holder.setText(R.id.tv_name,name);
        }
        holder.setText(R.id.tv_custom,"客户："+item.getCustomerName());
        holder.setText(R.id.tv_product_name,item.getProductName());
        holder.setText(R.id.tv_demand,String.valueOf("需求量："+item.getNeedTotal()));
        holder.setText(R.id.tv_out_num,String.valueOf("出库数："+item.getNumber()));
        holder.setText(R.id.tv_date, DateUtils.getInstance().formatTime(item.getCreateTime()));
    }
}
