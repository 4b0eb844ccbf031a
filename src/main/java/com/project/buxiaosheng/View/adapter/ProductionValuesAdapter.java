/*
 * Shows the ValueBean entries of a production appointment, each with its value text. The pin
 * number is added in parentheses only when one is present. Visibility is set on every bind, so
 * recycled rows never keep another entry's pin.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionValuesAdapter extends BaseQuickAdapter<AppointCollectEntity.ProductionAppointDetailsBean.ValueBean, BaseViewHolder> {

    public ProductionValuesAdapter(int layoutResId, @Nullable List<AppointCollectEntity.ProductionAppointDetailsBean.ValueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppointCollectEntity.ProductionAppointDetailsBean.ValueBean entity) {
        holder.setText(R.id.tv_name, entity.getValue());
        // setGone's flag means visible: false hides tv_pin_number as GONE when the pin is null or
        // empty, and true shows it. A pin of "A12" displays as "(A12)".
        if (TextUtils.isEmpty(entity.getPinNumber())) {
            holder.setGone(R.id.tv_pin_number, false);
        } else {
            holder.setGone(R.id.tv_pin_number, true);
            holder.setText(R.id.tv_pin_number, "(" + entity.getPinNumber() + ")");
        }
    }
}
