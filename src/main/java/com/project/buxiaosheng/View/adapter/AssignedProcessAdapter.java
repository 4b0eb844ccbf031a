/*
 * Shows products in a list where each row can expand to reveal a nested list of its color items,
 * and each color item holds its own list of cloth entries. On each bind, convert builds a fresh
 * AssignedProcessChildAdapter over a copy of the product's item list and binds it to the row's
 * inner RecyclerView. Selection events raised in the innermost ProcessAdapter climb through the
 * child adapter's listener and then this adapter's ClothSelectListener. Each level adds its own
 * row position in front of the arguments. The root view given to the constructor is only handed
 * down to the child adapters.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StoreProductListEntity;
import com.project.buxiaosheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分配加工任务适配器
 */
public class AssignedProcessAdapter extends BaseQuickAdapter<StoreProductListEntity, BaseViewHolder> {

    /**
     * Outer receiver of selection events; while it is null, events from nested rows are dropped.
     */
    private ClothSelectListener onClothSelect;

    private View mRootView;

    public AssignedProcessAdapter(int layoutResId, @Nullable List<StoreProductListEntity> data,View rootView) {
        super(layoutResId, data);
        this.mRootView = rootView;
    }

    public interface ClothSelectListener {
        /**
         * Arguments are the product row, the color row within it and the cloth row within that, in
         * that order.
         */
        void onClothChecked(int position,int childPosition,int grandsonPosition);

        void onClothUnchecked(int position,int childPosition,int grandsonPosition);
    }

    public void setOnClothSelect(ClothSelectListener onClothSelect) {
        this.onClothSelect = onClothSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreProductListEntity item) {
        // Copies references into a new list, so a null item list becomes an empty child list. The
        // item beans themselves are shared, so state the child adapter sets on them, such as their
        // cloth lists, survives rebinding.
        List<StoreProductListEntity.ItemListBean> childList = new ArrayList<>();
        if(item.getItemList() != null){
            childList.addAll(item.getItemList());
        }
        AssignedProcessChildAdapter assignedProcessChildAdapter = new AssignedProcessChildAdapter(R.layout.item_assigned_process_child, childList, mRootView);
        TextView productNameTv = helper.getView(R.id.tv_name);
        TextView numberTv = helper.getView(R.id.tv_need_num);
        LinearLayout expandLayout = helper.getView(R.id.ll_expand_layout);
        TextView expandTv = helper.getView(R.id.tv_expand_label);
        ImageView expandIv = helper.getView(R.id.iv_status);
        RecyclerView childRv = helper.getView(R.id.rv_list);
        LinearLayout expandChild = helper.getView(R.id.ll_expand_child);
        //展开  收起
        if (item.isExpand()) {
            expandTv.setText("收起");
            expandIv.setImageResource(R.mipmap.ic_panel_collapse);
            expandChild.setVisibility(View.VISIBLE);
        } else {
            expandTv.setText("展开");
            expandIv.setImageResource(R.mipmap.ic_panel_expand);
            expandChild.setVisibility(View.GONE);
        }
        expandLayout.setOnClickListener(v -> {
            // Flips the flag on the entity at the current position and rebinds every row, which
            // re-runs the branch above. For example, a collapsed row becomes expanded and then
            // shows 收起 with the collapse icon.
            mData.get(helper.getLayoutPosition()).setExpand(!item.isExpand());
            notifyDataSetChanged();
        });

        productNameTv.setText(item.getProductName());
        numberTv.setText(String.valueOf("需求量："+item.getTotalNumber()));
        //初始化子布列表
        childRv.setLayoutManager(new LinearLayoutManager(mContext));
        // A new child adapter is created on every bind, so nothing set on an earlier one carries
        // over; the listener below has to be attached again each time.
        assignedProcessChildAdapter.bindToRecyclerView(childRv);
        assignedProcessChildAdapter.setOnClothSelect(new AssignedProcessChildAdapter.ChildClothSelectListener() {
            @Override
            public void onChildChecked(int position, int grandsonPosition) {
                // getLayoutPosition is read when the event fires, so it gives the product row's
                // position at that moment rather than at bind time.
                if(onClothSelect != null ){
                    onClothSelect.onClothUnchecked(helper.getLayoutPosition(),position,grandsonPosition);
                }
            }

            @Override
            public void onChildUnchecked(int position, int grandsonPosition) {
                if(onClothSelect != null ){
                    onClothSelect.onClothChecked(helper.getLayoutPosition(),position,grandsonPosition);
                }
            }
        });

    }
}
