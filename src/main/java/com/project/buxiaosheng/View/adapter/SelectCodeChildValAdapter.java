/*
 * Shows stock entries as selectable tags with an optional pin-number badge, styled by each entry's
 * select flag. A tap does not change the entry. Instead it posts an Intent with the entry id and
 * the inverted flag on EventBus under "UPDATE_SEL_STOCK_VAL", so a tag's look changes only when
 * its data is changed and rebound.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StockProductValEntity;
import com.project.buxiaosheng.R;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Description  选择二级属性列表
 */
public class SelectCodeChildValAdapter extends BaseQuickAdapter<StockProductValEntity.BatchJsonBean.ShelvesJsonBean.StockListBean, BaseViewHolder> {
    private int childPosition;
    private int groupPosition;

    public SelectCodeChildValAdapter(int layoutResId, @Nullable List<StockProductValEntity.BatchJsonBean.ShelvesJsonBean.StockListBean> data, int childPosition, int groupPosition) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, StockProductValEntity.BatchJsonBean.ShelvesJsonBean.StockListBean item) {

        TextView tv_pin = helper.getView(R.id.tv_pin);
        TextView tv_val = helper.getView(R.id.tv_item_name);
        View vg_cell = helper.getView(R.id.vg_cell);
        tv_pin.setText(item.getPinNumber());
        // The badge is hidden when the pin number is null or empty, so rows without one show only
        // the value.
        tv_pin.setVisibility(TextUtils.isEmpty(item.getPinNumber()) ? View.GONE : View.VISIBLE);


        //选中状态
        if (item.isSelect()) {
            // Both states set the background and text colors of both views, so a recycled cell
            // never keeps the styling of the previous entry.
            tv_val.setBackgroundResource(R.drawable.bg_select_s);
            tv_val.setTextColor(ContextCompat.getColor(mContext, R.color.A5C28A));
            tv_pin.setTextColor(ContextCompat.getColor(mContext, R.color.A5C28A));
            tv_pin.setBackgroundColor(ContextCompat.getColor(mContext, R.color.EAF2E6));
        } else {
            //默认状态
            tv_val.setBackgroundResource(R.drawable.bg_select_b);
            tv_val.setTextColor(ContextCompat.getColor(mContext, R.color.c555555));
            tv_pin.setTextColor(ContextCompat.getColor(mContext, R.color.c555555));
            tv_pin.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ededed));
        }


        // "isChecked" is the opposite of the current flag, so a selected tag asks to be cleared
        // and an unselected one asks to be set.
        vg_cell.setOnClickListener(v -> {

            Intent intent = new Intent();
            intent.putExtra("id", item.getId());
            intent.putExtra("isChecked", !item.isSelect());
            EventBus.getDefault().post(intent, "UPDATE_SEL_STOCK_VAL");


        });

        tv_val.setText(item.getValue());
    }
}
