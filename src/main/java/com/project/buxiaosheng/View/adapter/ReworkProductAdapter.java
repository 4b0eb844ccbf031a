/*
 * Renders one rework product per row, showing its product name and color above a nested list of
 * its batch numbers. Each bind attaches a new ReworkProductBatchAdapter to the inner list, and
 * that adapter in turn manages each batch's expandable list of codes.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QueryReworkProductEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkProductAdapter extends BaseQuickAdapter<QueryReworkProductEntity.ProJsonBean, BaseViewHolder> {

    public ReworkProductAdapter(int layoutResId, @Nullable List<QueryReworkProductEntity.ProJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryReworkProductEntity.ProJsonBean item) {
        helper.setText(R.id.name, item.getProductName())
                .setText(R.id.color, item.getProductColorName());
        RecyclerView childRecycler = helper.getView(R.id.list);
        // Turned off so the batch list moves with the parent list rather than scrolling on its
        // own.
        childRecycler.setNestedScrollingEnabled(false);
        new ReworkProductBatchAdapter(R.layout.item_rework_product_batch, item.getBatchNumberJson()).bindToRecyclerView(childRecycler);
    }
}
