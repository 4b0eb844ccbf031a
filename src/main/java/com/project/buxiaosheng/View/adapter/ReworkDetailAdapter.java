/*
 * Binds one product of a rework detail as its name followed by its unit in full-width parentheses,
 * and fills a nested list with its colors through ReworkColorDetailAdapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkDetailAdapter extends BaseQuickAdapter<ReworkDetailEntity.ProJsonBean, BaseViewHolder> {
    public ReworkDetailAdapter(int layoutResId, @Nullable List<ReworkDetailEntity.ProJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReworkDetailEntity.ProJsonBean item) {
        // Example: product "A" with unit "m" is shown as "A（m）".
        helper.setText(R.id.autoTextProduct, String.format("%s（%s）", item.getProductName(), item.getUnitName()));
        RecyclerView recycleColorList = helper.getView(R.id.recycle_color_list);
        // The inner list doesn't scroll by itself and leaves scrolling to the outer list; its
        // adapter is rebuilt on each bind.
        recycleColorList.setNestedScrollingEnabled(false);
        ReworkColorDetailAdapter reworkColorDetailAdapter = new ReworkColorDetailAdapter(R.layout.item_rework_detail_color, item.getColorJson());
        reworkColorDetailAdapter.bindToRecyclerView(recycleColorList);
    }
}
