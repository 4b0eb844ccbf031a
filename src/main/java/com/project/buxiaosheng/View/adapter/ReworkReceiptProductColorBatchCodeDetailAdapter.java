/*
 * Binds the innermost level of the rework detail hierarchy: each code value of a color batch. It
 * writes the entry's number into the value view and shows or hides the pin view depending on
 * whether a pin number exists.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkReceiptProductColorBatchCodeDetailAdapter extends BaseQuickAdapter<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean.BatchArrBean.ValueListBeanX, BaseViewHolder> {
    public ReworkReceiptProductColorBatchCodeDetailAdapter(int layoutResId, @Nullable List<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean.BatchArrBean.ValueListBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.ColorArrayBean.BatchArrBean.ValueListBeanX item) {
        TextView pin = (TextView) helper.getView(R.id.tv_pin);
        // An empty or null pin number removes the pin view with GONE; otherwise it is made visible
        // again, which matters because recycled rows keep their earlier visibility.
        if (TextUtils.isEmpty(item.getPinNumber())) {
            pin.setVisibility(View.GONE);
        }else {
            pin.setVisibility(View.VISIBLE);
        }
        // The entry's number, not its pin, fills the value view.
        helper.setText(R.id.tv_value, item.getNumber());
    }
}
