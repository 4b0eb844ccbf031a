/*
 * Binds refund item rows, showing each entry's value through formatWithDecimals with 1 decimal
 * place and its pinNumber, when present, in parentheses.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.RefundProductList;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class RefundItemAdapter extends BaseQuickAdapter<RefundProductList.ItemListBean, BaseViewHolder> {
    public RefundItemAdapter(int layoutResId, @Nullable List<RefundProductList.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundProductList.ItemListBean item) {
        TextView name = helper.getView(R.id.tv_weighting_name);
        name.setText(NumberUtils.formatWithDecimals(1, item.getValue()));
        // setGone with false hides the view entirely, so an empty or null pinNumber removes it
        // from the layout, while "12" is shown as "(12)".
        if (TextUtils.isEmpty(item.getPinNumber())) {
            helper.setGone(R.id.tv_color_num, false);
        } else {
            helper.setGone(R.id.tv_color_num, true);
            helper.setText(R.id.tv_color_num, "(" + item.getPinNumber() + ")");
        }
    }
}
