/*
 * Binds one value cell of a batch, showing the number fixed to two decimals plus an optional pin
 * number in parentheses.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReverseDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ReverseDetailMaterialBatchValueAdapter extends BaseQuickAdapter<ReverseDetailEntity.MaterielListBean.BatchArrayBean.ValueJsonBean, BaseViewHolder> {
    public ReverseDetailMaterialBatchValueAdapter(int layoutResId, @Nullable List<ReverseDetailEntity.MaterielListBean.BatchArrayBean.ValueJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReverseDetailEntity.MaterielListBean.BatchArrayBean.ValueJsonBean item) {
        helper.setText(R.id.item_reverse_detail_material_value_text, NumberUtils.formatWithDecimals(2, item.getNumber()));
        // setGone(id, false) hides the view as GONE, so an empty or null pin number takes no
        // space. Otherwise the view is shown and the pin is wrapped, so pin 7 reads (7). Both
        // branches set the visibility, so a recycled cell never keeps the previous state.
        if (TextUtils.isEmpty(item.getPinNumber())) {
            helper.setGone(R.id.item_reverse_detail_material_value_name, false);
        } else {
            helper.setGone(R.id.item_reverse_detail_material_value_name, true);
            helper.setText(R.id.item_reverse_detail_material_value_name, "(" + item.getPinNumber() + ")");
        }
    }
}
