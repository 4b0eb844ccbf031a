/*
 * Binds each batch of an outgoing product as a collapsible group. The header shows the batch
 * number and a summary of piece count and label quantity, and a three-column grid of labels is
 * drawn by ModifyNumChildAdapter. The quantity in the summary is not read from the batch but
 * recomputed on every bind from its labels, so changed label numbers appear after a rebind.
 * Tapping the header flips the batch's expend flag and rebinds that row.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.OrderTrackingOutProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ModifyNumAdapter extends BaseQuickAdapter<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean, BaseViewHolder> {
    public ModifyNumAdapter(int layoutResId, @Nullable List<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean item) {
        View groupLin = helper.getView(R.id.lin_group);
        View groupTitle = helper.getView(R.id.lin_productionPlan_title);
        ImageView expandImg = (ImageView) helper.getView(R.id.img_expanded_productionPlan);
        RecyclerView recyclerView = helper.getView(R.id.rev_productionPlanItem);
        helper.setText(R.id.tv_batNumber_productionPlan,item.getBatchNumber());
        //合计所有标签的数量
        String total="0";
        // The sum starts from "0", so a batch with no labels passes "0" on for formatting. Each
        // label's getLabelNumber is added to the running string with NumberUtils.addPlain.
        for (int i = 0; i < mData.get(helper.getLayoutPosition()).getItemList().size(); i++) {
            total= NumberUtils.addPlain(total,mData.get(helper.getLayoutPosition()).getItemList().get(i).getLabelNumber());
        }

        // The summary is the piece count from getTotal, then the label sum passed through
        // NumberUtils.formatWithDecimals with 1, then the unit name.
        helper.setText(R.id.tv_total_productionPlanItem,item.getTotal()+"条/"+ NumberUtils.formatWithDecimals(1,total)+item.getUnitName());
        // A new child adapter is built on every bind and bound to the inner RecyclerView,
        // replacing the one left from the row's previous item.
        BaseQuickAdapter adapter =new ModifyNumChildAdapter(R.layout.item_label,item.getItemList());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        adapter.bindToRecyclerView(recyclerView);

        if (item.isExpend()){
            groupLin.setVisibility(View.VISIBLE);
            expandImg.setImageResource(R.mipmap.triangle_white_up);
        }else {
            groupLin.setVisibility(View.GONE);
            expandImg.setImageResource(R.mipmap.arrow_right);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));

        // notifyItemChanged rebinds this row, so the visibility branch above and the label sum
        // both run again.
        groupTitle.setOnClickListener(view -> {
            mData.get(helper.getLayoutPosition()).setExpend(!item.isExpend());
            notifyItemChanged(helper.getLayoutPosition());
        });
    }
}
