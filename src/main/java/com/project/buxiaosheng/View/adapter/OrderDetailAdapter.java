/*
 * Binds each order detail item to a row with product name, colour, quantity, unit and price, where
 * the hidePrice flag fixes the price view's visibility for the whole adapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.NeedDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<NeedDetailEntity.ItemListBean, BaseViewHolder> {
    /**
     * Set once in the constructor; true hides the price view on every row.
     */
    private boolean hidePrice;
    public OrderDetailAdapter(int layoutResId, @Nullable List<NeedDetailEntity.ItemListBean> data, boolean hidePrice) {
        super(layoutResId, data);
        this.hidePrice = hidePrice;
    }

    @Override
    protected void convert(BaseViewHolder helper, NeedDetailEntity.ItemListBean item) {
        helper.setText(R.id.desc_text_view, item.getProductName());
        helper.setText(R.id.color_text_view, item.getProductColorName());
        helper.setText(R.id.tv_total_num, NumberUtils.formatTwoDecimals(item.getNumber()));
        TextView priceText = helper.getView(R.id.price_text_view);
        priceText.setText(NumberUtils.formatTwoDecimals(item.getPrice()));
        helper.setText(R.id.unit_text_view, item.getUnitName());
        // The price text is filled in before this check, so it holds the formatted price even when
        // it is hidden.
        if (hidePrice) {
            priceText.setVisibility(View.GONE);
        } else {
            priceText.setVisibility(View.VISIBLE);
        }
    }
}
