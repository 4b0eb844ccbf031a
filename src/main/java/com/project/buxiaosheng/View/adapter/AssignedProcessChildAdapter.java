/*
 * Binds one color item of a product: its color name and number, plus an inner list of cloth
 * entries shown through a ProcessAdapter. Each bind makes sure the item has a cloth list and hands
 * that same list to a new ProcessAdapter, so the add button and the inner list work on one shared
 * list. Clicks in the ProcessAdapter are passed on to the ChildClothSelectListener with this row's
 * position added in front.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProcessDibuEntity;
import com.project.buxiaosheng.Entity.StoreProductListEntity;
import com.project.buxiaosheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 布列表适配器
 */
public class AssignedProcessChildAdapter extends BaseQuickAdapter<StoreProductListEntity.ItemListBean, BaseViewHolder> {

    /**
     * Set by the parent adapter on each bind; while it is null, grandson clicks go nowhere.
     */
    private ChildClothSelectListener onClothSelect;

    private View mRootView;

    public AssignedProcessChildAdapter(int layoutResId, @Nullable List<StoreProductListEntity.ItemListBean> data, View rootView) {
        super(layoutResId, data);
        this.mRootView = rootView;
    }

    public interface ChildClothSelectListener {
        /**
         * position is this color row and grandsonPosition is the cloth row inside it.
         */
        void onChildChecked(int position,int grandsonPosition);
        void onChildUnchecked(int position,int grandsonPosition);
    }

    public void setOnClothSelect(ChildClothSelectListener onClothSelect) {
        this.onClothSelect = onClothSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreProductListEntity.ItemListBean item) {
        helper.setText(R.id.tv_color,item.getProductColorName());
        helper.setText(R.id.tv_num,String.valueOf(item.getNumber()));
        View line= helper.getView(R.id.view_line);
        RecyclerView recyclerView = helper.getView(R.id.rv_child);
        ImageView addCloth = helper.getView(R.id.ivAddItem);
        line.setVisibility(View.VISIBLE);
        //孙子级别
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //禁止布子类滑动
        recyclerView.setNestedScrollingEnabled(false);
        // Creates the cloth list on first bind so that the adapter below and the add button hold
        // the same non-null list. Later binds reuse that list, keeping entries added earlier.
        if(mData.get(helper.getLayoutPosition()).getCloths() == null){
            mData.get(helper.getLayoutPosition()).setCloths(new ArrayList<>());
        }
        //创建孙子适配器
        ProcessAdapter grandsonAdapter = new ProcessAdapter(R.layout.item_assigned_cloth,mData.get(helper.getLayoutPosition()).getCloths(), mRootView);
        //绑定孙子级别的数据源
        grandsonAdapter.bindToRecyclerView(recyclerView);

        addCloth.setOnClickListener(v -> {
            // Appends an empty cloth entry to the shared list and refreshes only the inner
            // adapter, reading the position at click time. For example, a row with 2 cloths shows
            // 3 after one tap.
            mData.get(helper.getLayoutPosition()).getCloths().add(new ProcessDibuEntity());
            grandsonAdapter.notifyDataSetChanged();
        });


        grandsonAdapter.setOnSelectProduct(new ProcessAdapter.ProductSelectListener() {
            @Override
            public void onColorClick(int grandsonPosition) {
                // Both callbacks forward grandsonPosition unchanged and put this row's position,
                // read at click time, in front of it.
                if (onClothSelect != null) {
                    onClothSelect.onChildUnchecked(helper.getLayoutPosition(),grandsonPosition);
                }
            }

            @Override
            public void onProductClick(int grandsonPosition) {
                if (onClothSelect != null) {
                    onClothSelect.onChildChecked(helper.getLayoutPosition(),grandsonPosition);
                }
            }
        });

    }
}
