/*
 * Binds one color row of a rework detail with its color name, total and cost value, and fills a
 * nested list with that color's house entries through ReworkHouseDetailAdapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkColorDetailAdapter extends BaseQuickAdapter<ReworkDetailEntity.ProJsonBean.ColorJsonBean, BaseViewHolder> {
    public ReworkColorDetailAdapter(int layoutResId, @Nullable List<ReworkDetailEntity.ProJsonBean.ColorJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReworkDetailEntity.ProJsonBean.ColorJsonBean item) {
        helper.setText(R.id.tvColor, item.getProductColorName())
                .setText(R.id.tvAmount, item.getTotal())
                .setText(R.id.tv_cost_price, item.getValue());
        RecyclerView recycleHouseList = helper.getView(R.id.recycle_house_list);
        // Scrolling is left to the outer list, and a fresh child adapter is built on each bind
        // from this color's houses.
        recycleHouseList.setNestedScrollingEnabled(false);
        ReworkHouseDetailAdapter reworkHouseDetailAdapter = new ReworkHouseDetailAdapter(R.layout.item_rework_detail_house, item.getHouseJson());
        reworkHouseDetailAdapter.bindToRecyclerView(recycleHouseList);
    }
}
