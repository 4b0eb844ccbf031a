/*
 * Shows each detail item's color name and its quantity formatted to two decimals. Under a divider,
 * each item shows a nested list of its base cloths, and the divider and nested list are hidden
 * when the item has none.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HandleDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProcessInquiryAdapter extends BaseQuickAdapter<HandleDetailEntity.ItemListBean, BaseViewHolder> {
    public ProcessInquiryAdapter(@LayoutRes int layoutResId, @Nullable List<HandleDetailEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HandleDetailEntity.ItemListBean item) {
        // Reads the item from mData by layout position, the same entry as the bound item.
        holder.setText(R.id.tv_product_color,mData.get(holder.getLayoutPosition()).getProductColorName());
        holder.setText(R.id.tv_code_num,NumberUtils.formatTwoDecimals(mData.get(holder.getLayoutPosition()).getNumber()));
        View vDiver = holder.getView(R.id.v_top_line);
        RecyclerView recyclerView = holder.getView(R.id.rv_bottom);
        // A null or empty base-cloth list hides the divider and clears the nested RecyclerView's
        // adapter left from a recycled row.
        if(mData.get(holder.getLayoutPosition()).getBottomList() == null || mData.get(holder.getLayoutPosition()).getBottomList().size() == 0){
            //底布为空，隐藏
            vDiver.setVisibility(View.GONE);
            recyclerView.setAdapter(null);
        }else {
            vDiver.setVisibility(View.VISIBLE);
            // Each bind that has base cloth gives the nested view a new LinearLayoutManager and a
            // new InStorageBottomAdapter over the item's own bottom list, so a recycled row shows
            // the current item's cloths.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            InStorageBottomAdapter bottomAdapter = new InStorageBottomAdapter(
                    R.layout.item_in_storage_bottom,item.getBottomList());
            bottomAdapter.bindToRecyclerView(recyclerView);

        }

    }
}
