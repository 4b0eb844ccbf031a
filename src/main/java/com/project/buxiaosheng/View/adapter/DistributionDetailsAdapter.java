/*
 * Binds a distribution detail row with product and colour name, total and formatted quantity. Each
 * bind builds a fresh DistributionDetailsHouseAdapter over the item's house list and binds it to
 * the row's nested RecyclerView.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class DistributionDetailsAdapter extends BaseQuickAdapter<DistributionDetailEntity, BaseViewHolder> {


    public DistributionDetailsAdapter(int layoutResId, @Nullable List<DistributionDetailEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DistributionDetailEntity item) {
        holder.setText(R.id.tv_product_name, item.getProductName() + " / " + item.getProductColorName())
                .setText(R.id.tv_total, "" + item.getTotal())
                .setText(R.id.tv_productNum, NumberUtils.formatWithDecimals(1, item.getNumber()));

        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // A new inner adapter per bind replaces whatever a recycled row showed before.
        DistributionDetailsHouseAdapter adapter = new DistributionDetailsHouseAdapter(R.layout.item_distribution_house, item.getHouseJson());
        adapter.bindToRecyclerView(recyclerView);
    }
}
