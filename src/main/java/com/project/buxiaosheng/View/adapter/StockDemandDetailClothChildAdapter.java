/*
 * Blanks the color, two code fields and the supplier field of each row; the String item is not
 * read, so every row looks the same.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;

import java.util.List;

public class StockDemandDetailClothChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StockDemandDetailClothChildAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // Setting empty text clears what a recycled view showed before.
        helper.setText(R.id.tv_color_value, "");
        helper.setText(R.id.tv_wrk_code, "");
        helper.setText(R.id.tv_bs_code, "");
        helper.setText(R.id.tv_gys_value, "");
    }
}
