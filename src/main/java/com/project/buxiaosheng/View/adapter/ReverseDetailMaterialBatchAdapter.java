/*
 * Binds one batch row within a material of the backflush detail, showing the batch number as its
 * title and nesting a ReverseDetailMaterialBatchValueAdapter over the batch's valueJson entries.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReverseDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReverseDetailMaterialBatchAdapter extends BaseQuickAdapter<ReverseDetailEntity.MaterielListBean.BatchArrayBean, BaseViewHolder> {
    public ReverseDetailMaterialBatchAdapter(int layoutResId, @Nullable List<ReverseDetailEntity.MaterielListBean.BatchArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReverseDetailEntity.MaterielListBean.BatchArrayBean item) {
        helper.setText(R.id.item_reverse_detail_material_title_text, item.getBatchNumber());

        RecyclerView valueList = helper.getView(R.id.item_reverse_detail_material_value_list);
        // A new value adapter is built on every bind and set on the row's inner list, with nested
        // scrolling off so the outer list handles the scrolling.
        valueList.setNestedScrollingEnabled(false);
        ReverseDetailMaterialBatchValueAdapter batchValueAdapter = new ReverseDetailMaterialBatchValueAdapter(R.layout.item_reverse_detail_material_batch_value, item.getValueJson());
        batchValueAdapter.bindToRecyclerView(valueList);
    }
}
