/*
 * Fills one product line of a distribution row: name, unit and color in the title, the piece
 * count, and the quantity followed by its unit.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.R;

import java.util.List;
import java.util.Locale;

public class DistributionListChildAdapter extends BaseQuickAdapter<DistributionEntity.ProductAssignDetailListBean, BaseViewHolder> {

    public DistributionListChildAdapter(int layoutResId, @Nullable List<DistributionEntity.ProductAssignDetailListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DistributionEntity.ProductAssignDetailListBean item) {
        // For a product A with unit m and color red, the title reads A（m）/red; a total of 3 gives
        // 3条, and a number of 12.5 gives 12.5m.
        holder.setText(R.id.tv_product_name, item.getProductName() + "（" + item.getUnitName() + "）/" + item.getProductColorName())
                .setText(R.id.tv_total, String.format(Locale.getDefault(), "%d条", item.getTotal()))
                .setText(R.id.tv_num, String.format("%s%s", item.getNumber(), item.getUnitName()));
    }
}
