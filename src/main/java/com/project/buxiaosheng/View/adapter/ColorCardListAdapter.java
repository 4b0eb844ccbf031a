/*
 * Binds each color card record to a list row: a drawer name badge cut to three characters, the
 * customer, the product, the remark and the formatted creation time.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ColorCardListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;

import java.util.List;

public class ColorCardListAdapter extends BaseQuickAdapter<ColorCardListEntity, BaseViewHolder> {
    public ColorCardListAdapter(int layoutResId, @Nullable List<ColorCardListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorCardListEntity item) {
        TextView tvDrawerName = helper.getView(R.id.tv_drawer_name);
        // Only null is checked here, so a null name skips setting the badge text, while an empty
        // name is written as empty.
        if (item.getDrawerName() != null) {
            if (item.getDrawerName().length() > 3) {
                // Names longer than three characters keep their first three; for example, a
                // four-character name loses its last character.
                tvDrawerName.setText(item.getDrawerName().substring(0, 3));
            } else {
                tvDrawerName.setText(item.getDrawerName());
            }
        }
        helper.setText(R.id.tv_customer, item.getCustomerName());
        helper.setText(R.id.tv_p_name, item.getProductName());
        helper.setText(R.id.tv_remark, item.getRemark());
        helper.setText(R.id.tv_time, DateUtils.getInstance().formatTime(item.getCreateTime()));
    }
}
