/*
 * Binds one comparison entry per row, showing a stock value, the actually stored value and the
 * difference between them. Both values pass through NumberUtils.formatWithDecimals with 1 and then
 * toPlainString, while the same piece count fills both piece columns. The difference text gets a
 * color and a trailing icon chosen by its sign, so zero, surplus and shortfall each look
 * different.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectStorageProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ValDetailsChildValAdapter extends BaseQuickAdapter<DirectStorageProductEntity.NumberJsonEntity, BaseViewHolder> {
    public ValDetailsChildValAdapter(int layoutResId, @Nullable List<DirectStorageProductEntity.NumberJsonEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectStorageProductEntity.NumberJsonEntity item) {
        TextView differ = helper.getView(R.id.tv_differ);
        // The stock and input piece columns both show getPinNumber; the two sides differ only in
        // their values, which come from getDeliveryValue and getValue.
        helper.setText(R.id.tv_store_val, NumberUtils.toPlainString(NumberUtils.formatWithDecimals(1, item.getDeliveryValue())))//库存码数
                .setText(R.id.tv_store_pin, item.getPinNumber())//库存匹数
                .setText(R.id.tv_input_val, NumberUtils.toPlainString(NumberUtils.formatWithDecimals(1, item.getValue())))//实际入库码数
                .setText(R.id.tv_input_pin, item.getPinNumber());//实际入库匹数
        // Appending an empty string turns the number into a CharSequence, so the text overload of
        // setText is chosen and the number is not read as a resource id.
        differ.setText(item.getDifferNum() + "");//码数差异
        // Each branch sets both the color and the icon, so a recycled row is restyled for the new
        // entry; for example, a difference of -2 takes color_a and the text_less icon.
        if (item.getDifferNum() == 0) {
            differ.setTextColor(ContextCompat.getColor(mContext, R.color.color_1624b));
            //将图片放到文字右侧
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.out_true);
            // The relative setter places the icon on the end side of the text, at its intrinsic
            // size.
            differ.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        } else if (item.getDifferNum() > 0) {
            differ.setTextColor(ContextCompat.getColor(mContext, R.color.color_16cb8));
            //将图片放到文字右侧
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.text_add);
            differ.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        } else if (item.getDifferNum() < 0) {
            differ.setTextColor(ContextCompat.getColor(mContext, R.color.color_a));
            //将图片放到文字右侧
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.text_less);
            differ.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        }

    }
}
