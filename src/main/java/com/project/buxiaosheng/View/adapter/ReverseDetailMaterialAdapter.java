/*
 * Binds the materials section of a backflush detail, titling each material with its unit and
 * color. Each row sums its batches into a count and a quantity, then nests a
 * ReverseDetailMaterialBatchAdapter that lists those batches. That adapter in turn nests the
 * values of each batch, which makes three levels.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReverseDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ReverseDetailMaterialAdapter extends BaseQuickAdapter<ReverseDetailEntity.MaterielListBean, BaseViewHolder> {
    public ReverseDetailMaterialAdapter(int layoutResId, @Nullable List<ReverseDetailEntity.MaterielListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReverseDetailEntity.MaterielListBean item) {
        RecyclerView batchList = helper.getView(R.id.item_reverse_detail_material_batch_list);
        String totalNumber = "0";
        int total = 0;
        // Batch value strings are summed with NumberUtils.addPlain starting from "0", and totals
        // are summed as ints. Batches (value 2.5, total 3) and (value 1.25, total 2) give 3.75 and
        // 5. An empty batch array leaves 0 and "0". Each getTotal must parse as an int, or
        // Integer.parseInt throws NumberFormatException.
        for (int i = 0; i < item.getBatchArray().size(); i++) {
            totalNumber = NumberUtils.addPlain(totalNumber, item.getBatchArray().get(i).getValue());
            total += Integer.parseInt(item.getBatchArray().get(i).getTotal());
        }
        helper.setText(R.id.tv_title, item.getProductName() + "(" + item.getUnitName() + ")")
                .setText(R.id.tv_color, item.getProductColorName())
                .setText(R.id.item_reverse_detail_material_content_text, "总条数 " + total + "  总数量 " + NumberUtils.formatWithDecimals(2, totalNumber));
        // Nested scrolling is off so the inner batch list does not scroll by itself inside the
        // outer list.
        batchList.setNestedScrollingEnabled(false);
        ReverseDetailMaterialBatchAdapter batchAdapter = new ReverseDetailMaterialBatchAdapter(R.layout.item_reverse_detail_material_batch_layout, item.getBatchArray());
        batchAdapter.bindToRecyclerView(batchList);
    }
}
