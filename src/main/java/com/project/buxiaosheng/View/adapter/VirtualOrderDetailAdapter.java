/*
 * Shows one section per ordered product with its name and its number formatted through
 * NumberUtils.formatWithDecimals with 1. Below these, a nested vertical list of the product's
 * color lines is drawn by VirtualOrderCodeDetailAdapter using item_detail_child.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.NeedOrderDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class VirtualOrderDetailAdapter extends BaseQuickAdapter<NeedOrderDetailEntity.ProductDtoListBean, BaseViewHolder> {
    public VirtualOrderDetailAdapter(int layoutResId, @Nullable List<NeedOrderDetailEntity.ProductDtoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NeedOrderDetailEntity.ProductDtoListBean item) {
        helper.setText(R.id.tv_name, "品名：" + item.getName());
        helper.setText(R.id.tv_color_num, "数量：" + NumberUtils.formatWithDecimals(1, item.getNumber()));
        RecyclerView color = helper.getView(R.id.rv_color);
        color.setLayoutManager(new LinearLayoutManager(mContext));
        // The nested adapter and layout manager are created again on each bind, so the child list
        // shows this item's getItemList.
        VirtualOrderCodeDetailAdapter adapter1 = new VirtualOrderCodeDetailAdapter(R.layout.item_detail_child, item.getItemList());
        adapter1.bindToRecyclerView(color);
    }
}
