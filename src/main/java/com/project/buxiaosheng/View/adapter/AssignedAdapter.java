/*
 * Shows products with their total demand and an expandable area holding a two-column grid of
 * per-colour quantities. Each bind builds a fresh AssignedChildAdapter over a copy of the
 * product's item list and attaches it to the row's nested RecyclerView. The expand flag stored on
 * each product decides whether the bordered area is visible.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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

public class AssignedAdapter extends BaseQuickAdapter<StoreProductListEntity, BaseViewHolder> {

    public AssignedAdapter(int layoutResId, @Nullable List<StoreProductListEntity> data,View view) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreProductListEntity entity) {
        // Copying into a new list means a null item list gives an empty grid rather than passing
        // null on.
        List<StoreProductListEntity.ItemListBean> forms = new ArrayList<>();
        if(entity.getItemList()!=null){
            forms.addAll(entity.getItemList());
        }
        BaseQuickAdapter<StoreProductListEntity.ItemListBean, BaseViewHolder> adapterForm = new AssignedChildAdapter(R.layout.item_assigned_child,forms);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_demand = holder.getView(R.id.tv_need);
        LinearLayout ll_opration = holder.getView(R.id.ll_opration);
        TextView tv_opration = holder.getView(R.id.tv_opration);
        ImageView iv_takeup = holder.getView(R.id.iv_takeup);
        RecyclerView rv_recyclerview_form = holder.getView(R.id.rv_recyclerview_form);
        LinearLayout item_border = holder.getView(R.id.item_border);

        // The expanded state is kept on the entity, not the view, so it survives recycling and
        // rebinds.
        if(entity.isExpand()){
            tv_opration.setText("收起");
            iv_takeup.setImageResource(R.mipmap.icon_packup);
            item_border.setVisibility(View.VISIBLE);
        }else{
            tv_opration.setText("展开");
            iv_takeup.setImageResource(R.mipmap.icon_unfold);
            item_border.setVisibility(View.GONE);
        }

        ll_opration.setOnClickListener(v->{
            // Flips the flag of the item at the row's current position using the bound entity's
            // value, then redraws every row so label, icon and border update.
            mData.get(holder.getLayoutPosition()).setExpand(!entity.isExpand());
            notifyDataSetChanged();
        });
        tv_name.setText(entity.getProductName());
        tv_demand.setText(String.valueOf("需求量："+entity.getTotalNumber()));



        // A new grid layout manager and child adapter are set on each bind, replacing those of the
        // item previously shown in this row.
        rv_recyclerview_form.setLayoutManager(new GridLayoutManager(mContext,2));
        adapterForm.bindToRecyclerView(rv_recyclerview_form);

    }

}
