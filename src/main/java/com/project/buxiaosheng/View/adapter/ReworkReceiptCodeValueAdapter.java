/*
 * Binds each code-value entry of a rework receipt batch to a row with two text views. The pin view
 * is shown only when the entry has a pin number.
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

public class ReworkReceiptCodeValueAdapter extends BaseQuickAdapter<ReworkReceiptDetailEntity.CollectJsonBean.BatchArrayBean.ValueListBean, BaseViewHolder> {
    public ReworkReceiptCodeValueAdapter(int layoutResId, @Nullable List<ReworkReceiptDetailEntity.CollectJsonBean.BatchArrayBean.ValueListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReworkReceiptDetailEntity.CollectJsonBean.BatchArrayBean.ValueListBean item) {
        TextView pin = (TextView) helper.getView(R.id.tv_pin);
        TextView value = (TextView) helper.getView(R.id.tv_value);
        // Visibility is set in both branches because recycled rows keep the previous entry's
        // state. An empty or null pin number hides the view with GONE, so it takes no space.
        if (TextUtils.isEmpty(item.getPinNumber())) {
            pin.setVisibility(View.GONE);
        }else {
            pin.setVisibility(View.VISIBLE);
            pin.setText(item.getPinNumber());
        }
        // The value is written in every case, so each row shows its value whether or not a pin is
        // present.
        value.setText(item.getValue());
    }
}
