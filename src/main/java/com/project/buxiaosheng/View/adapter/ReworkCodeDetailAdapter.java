/*
 * Binds one value entry of a batch, showing its code text and, when there is one, its pin number
 * in parentheses.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkCodeDetailAdapter extends BaseQuickAdapter<ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean.BatchJsonBean.ValueJsonBean, BaseViewHolder> {
    public ReworkCodeDetailAdapter(int layoutResId, @Nullable List<ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean.BatchJsonBean.ValueJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReworkDetailEntity.ProJsonBean.ColorJsonBean.HouseJsonBean.BatchJsonBean.ValueJsonBean item) {
        helper.setText(R.id.tv_code, item.getValue());
        TextView tv_pin_number=helper.getView(R.id.tv_pin_number);
        // Example: pin number "12" is shown as "(12)". A null or empty pin number makes the view
        // INVISIBLE rather than GONE, so it still takes up its space in the row.
        if(!TextUtils.isEmpty(item.getPinNumber())){
            tv_pin_number.setVisibility(View.VISIBLE);
            tv_pin_number.setText(String.format("(%s)",item.getPinNumber()));
        }else{
            tv_pin_number.setVisibility(View.INVISIBLE);
        }

    }
}
