/*
 * Shows one piece value with two decimals. When the value has a pin number, it is shown after it
 * in parentheses.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AlreadyProductInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class OutStockXimaAdapter extends BaseQuickAdapter<AlreadyProductInfoEntity.ColorListBean.ValListBean, BaseViewHolder> {
    public OutStockXimaAdapter(int layoutResId, @Nullable List<AlreadyProductInfoEntity.ColorListBean.ValListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlreadyProductInfoEntity.ColorListBean.ValListBean item) {
        helper.setText(R.id.items_xima_num, NumberUtils.formatTwoDecimals(item.getValue()));

        // A null or empty pin number hides the view. Otherwise it is shown as "(pin)", so pin "A3"
        // reads "(A3)".
        if (TextUtils.isEmpty(item.getPinNumber())) {
            helper.setGone(R.id.pin_num, false);
        } else {
            helper.setGone(R.id.pin_num, true);
            helper.setText(R.id.pin_num, "(" + item.getPinNumber() + ")");
        }
    }
}
