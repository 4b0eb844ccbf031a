/*
 * Shows one card per merged product group of a production plan detail. Each card has a nested
 * ProductionMergeDetailAdapter listing the group's products, first cut down to three rows, plus
 * totals for demand, completed and uncompleted quantities. The expand icon switches between the
 * first three products and the full list: it refills the nested adapter's backing list in place
 * and flips the expand flag on the data item. Tapping the card opens
 * ProductionProcessDetailActivity with the ids and unit of the group's first product.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ProductionProcessDetailActivity;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :生产计划合并列表adapter
 */

public class ProductionMergeAdapter extends BaseQuickAdapter<ProductionPlanDetailEntity.ProJsonBean, BaseViewHolder> {


    public ProductionMergeAdapter(int layoutResId, @Nullable List<ProductionPlanDetailEntity.ProJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanDetailEntity.ProJsonBean item) {
        // This local mData hides the adapter's field. It holds a copy of the group's full product
        // list, while data is the list the nested adapter displays. Inside the click listener,
        // this.mData refers to the adapter's own items.
        List<ProductionPlanDetailEntity.ProJsonBean.ProductListBean> mData = new ArrayList<>();
        List<ProductionPlanDetailEntity.ProJsonBean.ProductListBean> data = new ArrayList<>();
        ImageView imgExpand = helper.getView(R.id.item_img_expand);
        mData.addAll(item.getProductList());
        // With 5 products, data holds the first 3; with 2 products, it holds both.
        if (mData.size() > 3) {
            data.addAll(mData.subList(0, 3));
        } else {
            data.addAll(mData);
        }

        helper.setText(R.id.tv_item_title, "商品组" + (helper.getLayoutPosition() + 1));
        // Shows the product and color counts plus the total number, formatted to 1 decimal.
        helper.setText(R.id.tv_info, String.valueOf("(合计：品名：" + item.getProductCount() + " 颜色：" + item.getColorCount() + " 数量：" + NumberUtils.formatWithDecimals(1, item.getNumber()) + ")"));
        RecyclerView mRecyclerView = helper.getView(R.id.item_rv_merge_detail);
        mRecyclerView.setNestedScrollingEnabled(false);
        ProductionMergeDetailAdapter detailAdapter = new ProductionMergeDetailAdapter(R.layout.item_production_merge_detail, data);
        detailAdapter.bindToRecyclerView(mRecyclerView);

        helper.setText(R.id.tv_produced, NumberUtils.formatWithDecimals(1,item.getDemand()));
        helper.setText(R.id.tv_accomplish,NumberUtils.formatWithDecimals(1, item.getCompleted()));
        helper.setText(R.id.tv_pending, NumberUtils.formatWithDecimals(1, item.getUnCompleted()));
        // The listener clears and refills the same data list the nested adapter holds and then
        // notifies it, so no new adapter is needed. Collapsing restores the first-three cut, and
        // expanding shows every product.
        imgExpand.setOnClickListener(view -> {
            data.clear();
            // The flag read here is the one the listener writes on the item at the holder's
            // current position.
            if (item.isExpand()) {
                this.mData.get(helper.getLayoutPosition()).setExpand(false);
                imgExpand.setImageResource(R.mipmap.ic_dropdown2);
                if (mData.size() > 3) {
                    data.addAll(mData.subList(0, 3));
                } else {
                    data.addAll(mData);
                }
            } else {
                this.mData.get(helper.getLayoutPosition()).setExpand(true);
                imgExpand.setImageResource(R.mipmap.ic_up);
                data.addAll(mData);
            }
            detailAdapter.notifyDataSetChanged();
        });
        helper.getView(R.id.rl_root).setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ProductionProcessDetailActivity.class);
            // Requires a non-empty product list, since get(0) on an empty list throws
            // IndexOutOfBoundsException. It passes pplId, planId as "id", isSingle false, the card
            // position and the first product's unit.
            intent.putExtra("pplId", item.getProductList().get(0).getPplId());
            intent.putExtra("id", item.getProductList().get(0).getPlanId());
            intent.putExtra("isSingle", false);
            intent.putExtra("position", helper.getLayoutPosition());
            intent.putExtra("unitName", item.getProductList().get(0).getUnit());
            mContext.startActivity(intent);
        });
    }
}
