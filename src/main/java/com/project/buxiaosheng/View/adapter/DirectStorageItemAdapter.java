/*
 * Binds one read-only storage item row: the quantity is formatted by
 * NumberUtils.formatWithDecimals, and the pin number is shown in parentheses only when it is not
 * empty.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectStorageProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class DirectStorageItemAdapter extends BaseQuickAdapter<DirectStorageProductEntity.ItemListBean, BaseViewHolder> {
    public DirectStorageItemAdapter(int layoutResId, @Nullable List<DirectStorageProductEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DirectStorageProductEntity.ItemListBean item) {
        TextView tv = holder.getView(R.id.tv_numbers);
        tv.setText(NumberUtils.formatWithDecimals(1, item.getValue()));

        // In this library setGone(id, false) hides the view. So an empty or null pin number
        // removes the bracket label, and any other value shows it as "(pin)".
        if (TextUtils.isEmpty(item.getPinNumber())){
            holder.setGone(R.id.tv_number_clam, false);
        }else {
            holder.setGone(R.id.tv_number_clam, true);
            holder.setText(R.id.tv_number_clam, "(" + item.getPinNumber() + ")");
        }
    }
}
