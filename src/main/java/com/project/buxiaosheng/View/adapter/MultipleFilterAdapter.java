/*
 * Renders filter groups, each a title plus an inner list of choices drawn by a new FilterAdapter
 * on every bind. The constructor's LayoutManagerType chooses once whether the inner lists are
 * linear or a grid, and the grid uses spanSize columns. A tap on a choice reaches
 * OnMultipleItemClickListener with the inner adapter and both the group and choice positions. This
 * lets the caller update the choices and refresh that adapter directly.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.MultipleFilterEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class MultipleFilterAdapter extends BaseQuickAdapter<MultipleFilterEntity, BaseViewHolder> {
    /**
     * Chooses the layout manager for every group's inner list.
     */
    public enum LayoutManagerType{
        LinearLayoutManager,
        GridLayoutManager
    }
    private LayoutManagerType mangerType;
    /**
     * Defaults to 3 columns, which the two-argument constructor keeps. It is used only for the
     * grid type.
     */
    private int spanSize=3;

    public MultipleFilterAdapter(List<MultipleFilterEntity> data,LayoutManagerType mangerType,int spanSize) {
        // Both constructors use the fixed item_group_recycler layout, so that layout must contain
        // tv_label and rv_group.
        super(R.layout.item_group_recycler,data);
        this.spanSize=spanSize;
        this.mangerType=mangerType;
    }

    public MultipleFilterAdapter(List<MultipleFilterEntity> data,LayoutManagerType mangerType) {
        super(R.layout.item_group_recycler,data);
        this.mangerType=mangerType;
    }

    public void setOnMultipleItemClickListener(OnMultipleItemClickListener onMultipleItemClickListener) {
        this.onMultipleItemClickListener = onMultipleItemClickListener;
    }

    private OnMultipleItemClickListener onMultipleItemClickListener;

    @Override
    protected void convert(BaseViewHolder helper, MultipleFilterEntity item) {
        TextView textTitle=helper.getView(R.id.tv_label);
        textTitle.setText(item.getGroup());
        RecyclerView recyclerView=helper.getView(R.id.rv_group);
        // For example, the grid type with spanSize 4 lays out choices in four columns, while the
        // linear type ignores spanSize.
        switch (mangerType){
            case GridLayoutManager:
                recyclerView.setLayoutManager(new GridLayoutManager(mContext,spanSize));
                break;
            case LinearLayoutManager:
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                break;
        }
        FilterAdapter filterAdapter=new FilterAdapter(item.getFilters());
        filterAdapter.bindToRecyclerView(recyclerView);
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The group position is read at tap time. Nothing happens when no listener is set.
            if (null!=onMultipleItemClickListener)
            onMultipleItemClickListener.onItemClick(filterAdapter, helper.getLayoutPosition(),position);
        });
        if (recyclerView.getAdapter()==null)
        recyclerView.setAdapter(filterAdapter);
    }


    public interface OnMultipleItemClickListener {
        void onItemClick(FilterAdapter item, int Position, int childPosition);
    }
}
