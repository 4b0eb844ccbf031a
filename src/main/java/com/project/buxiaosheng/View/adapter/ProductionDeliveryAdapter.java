/*
 * Lists the delivery entries of a production appointment, one value per row with an optional pin
 * number beside it.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionDeliveryAdapter  extends BaseQuickAdapter<AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean, BaseViewHolder> {
    public ProductionDeliveryAdapter(int layoutResId, @Nullable List<AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean item) {
        helper.setText(R.id.tv_delivery, item.getValue());
        // A null or empty pin number hides the pin view. Otherwise the view is shown with the
        // number in parentheses, so "12" becomes "(12)". Both branches set visibility, so a
        // recycled row never shows a stale pin.
        if (TextUtils.isEmpty(item.getPinNumber())){
            helper.setGone(R.id.tv_pin, false);
        }else{
            helper.setGone(R.id.tv_pin, true);
            helper.setText(R.id.tv_pin, "(" + item.getPinNumber() + ")");
        }
    }
}
