/*
 * Binds one row per factory: the row shows the factory name and hosts a nested list of that
 * factory's materials. On each bind a fresh SimpleMaterialslistAdapter is built over the item's
 * material list and attached to the row's RecyclerView, so the inner list follows whichever
 * factory the recycled row now shows.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SimpleMaterialsEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class SimpleMaterialsFactoryAdapter extends BaseQuickAdapter<SimpleMaterialsEntity.FactoryJsonBean, BaseViewHolder> {

    public SimpleMaterialsFactoryAdapter(int layoutResId, @Nullable List<SimpleMaterialsEntity.FactoryJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleMaterialsEntity.FactoryJsonBean item) {
        helper.setText(R.id.tv_factory_name, item.getFactoryName());

        RecyclerView recyclerView = helper.getView(R.id.rv_factory);
        // A new inner adapter is created per bind, so a recycled row never keeps the material list
        // of the factory it showed before.
        SimpleMaterialslistAdapter materialslistAdapter = new SimpleMaterialslistAdapter(R.layout.item_simple_materialslist,item.getMaterielJson());
        materialslistAdapter.bindToRecyclerView(recyclerView);
    }
}
