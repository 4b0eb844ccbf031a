/*
 * Binds one colour row of a shipped product, showing its name, unit, piece count and quantity. The
 * row then lays out that colour's piece values in a five-column grid.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AlreadyProductInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class OutStockProductChildAdapter extends BaseQuickAdapter<AlreadyProductInfoEntity.ColorListBean, BaseViewHolder> {
    public OutStockProductChildAdapter(int layoutResId, @Nullable List<AlreadyProductInfoEntity.ColorListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlreadyProductInfoEntity.ColorListBean item) {
        helper.setText(R.id.befor_jiaohuo_product_color_name, item.getProductColorName());
        helper.setText(R.id.items_unit, item.getUnitName());

        // Appending "" turns the count into text, so that setText gets a string rather than a
        // resource id.
        helper.setText(R.id.items_num, item.getTotal() + "");
        helper.setText(R.id.delivery_delivered_total, NumberUtils.formatMoney(item.getNumber()));
        // The remaining-stock and total views are hidden for every row in this list.
        helper.getView(R.id.item_shengyukucun).setVisibility(View.GONE);
        helper.getView(R.id.item_total).setVisibility(View.GONE);


        RecyclerView recyclerView = helper.getView(R.id.delivery_delivered_list_view);
        // Five columns, so twelve values fill three rows laid out as 5, 5 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));

        OutStockXimaAdapter xiamAdapter = new OutStockXimaAdapter(R.layout.item_out_stock_xima_layout, item.getValList());
        xiamAdapter.bindToRecyclerView(recyclerView);
    }
}
