/*
 * Binds each shipped product with its name, its piece count and its formatted quantity. Inside
 * each product row it nests a list of colours built from that product's colour list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AlreadyProductInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class OutStockProductAdapter extends BaseQuickAdapter<AlreadyProductInfoEntity, BaseViewHolder> {
    public OutStockProductAdapter(int layoutResId, @Nullable List<AlreadyProductInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlreadyProductInfoEntity item) {

        helper.setText(R.id.item_product_name, item.getProductName());
        // The piece count is shown as "(条数：n)", for example "(条数：12)" for 12.
        helper.setText(R.id.items_num, "(条数：" + item.getTotal() + ")");
        helper.setText(R.id.delivery_delivered_total, NumberUtils.formatMoney(item.getNumber()));

        RecyclerView colorInfoList = helper.getView(R.id.item_color_info_list);
        // A new vertical layout manager and child adapter are created on each bind. The colour
        // list is handed to the child adapter without being copied.
        colorInfoList.setLayoutManager(new LinearLayoutManager(mContext));

        OutStockProductChildAdapter adapter = new OutStockProductChildAdapter(R.layout.item_out_stock_product_child_layout, item.getColorList());
        adapter.bindToRecyclerView(colorInfoList);
    }
}
