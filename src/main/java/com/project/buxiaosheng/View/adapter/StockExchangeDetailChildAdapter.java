/*
 * Shows one value entry of a stock conversion detail as a single text cell;
 * StockExchangeDetailAdapter uses it for the nested value list inside each detail row.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StockConvertDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class StockExchangeDetailChildAdapter extends BaseQuickAdapter<StockConvertDetailEntity.ListBean.ValListBean, BaseViewHolder> {

    public StockExchangeDetailChildAdapter(int layoutResId, @Nullable List<StockConvertDetailEntity.ListBean.ValListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockConvertDetailEntity.ListBean.ValListBean item) {

        // Only the value string is shown. The entry's total is read by the parent row's summary
        // instead.
        helper.setText(R.id.tv_text, item.getValue());

    }
}
