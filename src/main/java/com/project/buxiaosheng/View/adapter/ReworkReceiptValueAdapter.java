/*
 * Displays AddCodeBean code entries as value rows, appending the pin number in parentheses when
 * there is one.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AddCodeBean;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkReceiptValueAdapter extends BaseQuickAdapter<AddCodeBean, BaseViewHolder> {
    public ReworkReceiptValueAdapter(int layoutResId, @Nullable List<AddCodeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddCodeBean item) {
        helper.setText(R.id.tv_value, item.getNumber());

        // setGone with false hides the pin view for an empty or null pin number, and setGone with
        // true shows it. For example, a pin number 3 is shown as (3).
        if (TextUtils.isEmpty(item.getPinNumber())) {
            helper.setGone(R.id.tv_pin, false);
        }else {
            helper.setGone(R.id.tv_pin, true);
            helper.setText(R.id.tv_pin, "(" + item.getPinNumber() + ")");
        }
    }
}
