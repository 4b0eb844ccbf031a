/*
 * Shows one product per row with its sheetCloth and bigGoods values and its rate followed by a
 * percent sign.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductConversionDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductConversionDetailAdapter extends BaseQuickAdapter<ProductConversionDetailEntity, BaseViewHolder> {

    public ProductConversionDetailAdapter(int layoutResId, @Nullable List<ProductConversionDetailEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductConversionDetailEntity item) {
        helper.setText(R.id.tv_name,item.getProductName());
        // String.valueOf turns both values into text, so the CharSequence overload of setText is
        // used.
        helper.setText(R.id.tv_sheet_cloth,String.valueOf(item.getSheetCloth()));
        helper.setText(R.id.tv_big_goods,String.valueOf(item.getBigGoods()));
        // The rate is shown unchanged with "%" appended, so 80 becomes "80%".
        helper.setText(R.id.tv_turn_over,item.getRate() + "%");
    }
}
