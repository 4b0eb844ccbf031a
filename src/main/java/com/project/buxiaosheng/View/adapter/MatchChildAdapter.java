/*
 * Binds each batch row of a collapsible list. Each row has a header with the batch number and a
 * "total条/number+unit" summary, and a three-column grid of child labels drawn by an
 * ItemGridAdapter that is built on every bind. Whether a row is open is stored in each entity's
 * expend flag, so tapping the header flips the flag and rebinds only that row. A tap on a child
 * label goes to OnChildClickListener with both the parent and the child position, and then both
 * the inner and the outer adapter redraw.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.MatchHouseProductValEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class MatchChildAdapter extends BaseQuickAdapter<MatchHouseProductValEntity, BaseViewHolder> {
    /**
     * Set through setOnClickListener. While it is null, child taps do nothing and nothing is
     * refreshed.
     */
    private OnChildClickListener onClickListener;
    public MatchChildAdapter(int layoutResId, @Nullable List<MatchHouseProductValEntity> data) {
        super(layoutResId, data);
    }


    public void setOnClickListener(OnChildClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchHouseProductValEntity item) {
        View groupLin = helper.getView(R.id.lin_group);
        View groupTitle = helper.getView(R.id.lin_productionPlan_title);
        ImageView expandImg = (ImageView) helper.getView(R.id.img_expanded_productionPlan);
        RecyclerView recyclerView = helper.getView(R.id.rev_productionPlanItem);
        helper.setText(R.id.tv_batNumber_productionPlan,item.getBatcNumber());
        // For example, total 4, number 120 and unit "m" give "4条/120m".
        helper.setText(R.id.tv_total_productionPlanItem,item.getTotal()+"条/"+item.getNumber()+item.getUnitName());

        //条码列表筛选
        ItemGridAdapter itemGridAdapter=new ItemGridAdapter(R.layout.item_label,item.getItemList());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        // The parent's layout position is read at tap time, not at bind time, so it stays right
        // after rows above are inserted or removed.
        itemGridAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if (null!=onClickListener){
                onClickListener.onItemClick(helper.getLayoutPosition(),position);
                // Both adapters refresh after the callback, so any change the listener made to the
                // entities shows in the grid and in the header summary.
                itemGridAdapter.notifyDataSetChanged();
                notifyDataSetChanged();
            }
        });
        itemGridAdapter.bindToRecyclerView(recyclerView);

       // The flag decides both the group's visibility and the arrow icon, so a recycled row never
       // keeps another batch's open state.
       if (item.isExpend()){
           groupLin.setVisibility(View.VISIBLE);
           expandImg.setImageResource(R.mipmap.triangle_white_up);
       }else {
           groupLin.setVisibility(View.GONE);
           expandImg.setImageResource(R.mipmap.arrow_right);
       }
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));

        // Flipping expend and calling notifyItemChanged rebinds this row, which runs the branch
        // above to show or hide the group and swap the icon.
        groupTitle.setOnClickListener(view -> {
            mData.get(helper.getLayoutPosition()).setExpend(!item.isExpend());
            notifyItemChanged(helper.getLayoutPosition());
        });
    }

    public interface OnChildClickListener {
        void onItemClick(int Position,int childPosition);
    }
}
