/*
 * Lists the stock items of one conversion row as code lines that show only each item's number.
 * StockExchangeAdapter binds it for storageType 1 rows and handles its item clicks.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AddStockConvertEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class StockExchangeChildAdapter extends BaseQuickAdapter<AddStockConvertEntity.StockItemsBean, BaseViewHolder> {

    public StockExchangeChildAdapter(int layoutResId, @Nullable List<AddStockConvertEntity.StockItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddStockConvertEntity.StockItemsBean item) {
        holder.setText(R.id.tv_code, item.getNumber());
    }
}
