/*
 * Binds each appointed value as a number chip that always appears selected, with a red rounded
 * fill and white text, whatever the value.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionModifyNumAdapter extends BaseQuickAdapter<AppointCollectEntity.ProductionAppointDetailsBean.ValueBean, BaseViewHolder> {

    public ProductionModifyNumAdapter(int layoutResId, @Nullable List<AppointCollectEntity.ProductionAppointDetailsBean.ValueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointCollectEntity.ProductionAppointDetailsBean.ValueBean item) {
        TextView view = helper.getView(R.id.txt_num);
        view.setText(String.valueOf(item.getValue()));
        view.setBackgroundResource(R.drawable.shape_fill80_fill_red_cradius10);
        view.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        // The selected state is set on every bind, so a recycled view never shows an unselected
        // chip.
        view.setSelected(true);
    }
}
