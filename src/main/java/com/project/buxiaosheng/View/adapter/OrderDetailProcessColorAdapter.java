/*
 * Binds each procurement detail item to a row with its colour name, its quantity formatted to two
 * decimals, and a nested list of its bottom entries. The row data is read from mData at the
 * holder's layout position. When the bottom list has entries, each bind builds a new
 * InStorageBottomAdapter with a vertical LinearLayoutManager for the inner RecyclerView.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseBottomListEntity;
import com.project.buxiaosheng.Entity.ProcurementProductDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class OrderDetailProcessColorAdapter extends BaseQuickAdapter<ProcurementProductDetailEntity.ItemListBean, BaseViewHolder> {
    public OrderDetailProcessColorAdapter(int layoutResId, @Nullable List<ProcurementProductDetailEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcurementProductDetailEntity.ItemListBean item) {
        helper.setText(R.id.tv_color, mData.get(helper.getLayoutPosition()).getProductColorName());
        helper.setText(R.id.number_text_view, NumberUtils.formatTwoDecimals(mData.get(helper.getLayoutPosition()).getNumber()));
        View lineView = helper.getView(R.id.view_line);
        RecyclerView recyclerView = helper.getView(R.id.color_recycler_view);
        // A null or empty bottom list hides the divider and clears the nested list.
        if (mData.get(helper.getLayoutPosition()).getBottomList() == null || mData.get(helper.getLayoutPosition()).getBottomList().size() == 0) {
            lineView.setVisibility(View.GONE);
            // Clearing the adapter drops inner rows that a recycled view still held from an
            // earlier item.
            recyclerView.setAdapter(null);
        } else {
            lineView.setVisibility(View.VISIBLE);
            // A new layout manager is set on every bind, before bindToRecyclerView attaches the
            // adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            BaseQuickAdapter<HouseBottomListEntity, BaseViewHolder> adapter = new InStorageBottomAdapter(R.layout.in_storage_process_bottom_layout, item.getBottomList());
            adapter.bindToRecyclerView(recyclerView);
        }
    }
}
