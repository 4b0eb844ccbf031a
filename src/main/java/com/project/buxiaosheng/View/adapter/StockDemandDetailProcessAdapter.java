/*
 * Shows one product-color line of a stock need detail with its quantity and, when present, a
 * nested list of bottom entries under a title block. The nested list is built with a new
 * InStorageBottomAdapter and a vertical LinearLayoutManager on each bind.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StockNeedDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class StockDemandDetailProcessAdapter extends BaseQuickAdapter<StockNeedDetailEntity.ItemListBean, BaseViewHolder> {

    public StockDemandDetailProcessAdapter(int layoutResId, @Nullable List<StockNeedDetailEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockNeedDetailEntity.ItemListBean item) {

        //颜色
        helper.setText(R.id.tv_color_value, mData.get(helper.getLayoutPosition()).getProductColorName());
        //数量
        helper.setText(R.id.tv_materials_num, String.valueOf(mData.get(helper.getLayoutPosition()).getNumber()));

        // The title block is shown only when there are bottom entries, so an empty section never
        // shows a heading.
        View view = helper.getView(R.id.ll_cprk_title);

        RecyclerView rvBottom = helper.getView(R.id.rv_bottom);
        // A null list and an empty list are treated the same: the title is hidden and no nested
        // adapter is attached.
        if (mData.get(helper.getLayoutPosition()).getBottomList() != null && mData.get(helper.getLayoutPosition()).getBottomList().size() != 0) {
            view.setVisibility(View.VISIBLE);
            rvBottom.setLayoutManager(new LinearLayoutManager(mContext));
            // The check reads mData at the layout position while the adapter takes item's list;
            // both refer to the same row's data.
            InStorageBottomAdapter bottomAdapter = new InStorageBottomAdapter(R.layout.item_instorage_bottom, item.getBottomList());
            bottomAdapter.bindToRecyclerView(rvBottom);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
