/*
 * Binds one color of a product in the backflush detail, the middle level between
 * ReverseDetailProductAdapter and ReverseDetailProductColorMaterialAdpater. Each row shows the
 * color name and nests a material adapter over that color's materielJson.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReverseDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReverseDetailProductColorAdapter extends BaseQuickAdapter<ReverseDetailEntity.JsonArrayBean.ProcedureCollectItemsBean, BaseViewHolder> {
    public ReverseDetailProductColorAdapter(int layoutResId, @Nullable List<ReverseDetailEntity.JsonArrayBean.ProcedureCollectItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReverseDetailEntity.JsonArrayBean.ProcedureCollectItemsBean item) {
        helper.setText(R.id.tv_color, item.getProductColorName());
        RecyclerView materialList = helper.getView(R.id.item_reverse_detail_product_color_material_list);
        // This follows the same nesting pattern as the parent: scrolling is left to the outer
        // list, and the child adapter is rebuilt on each bind.
        materialList.setNestedScrollingEnabled(false);
        ReverseDetailProductColorMaterialAdpater colorMaterialAdpater = new ReverseDetailProductColorMaterialAdpater(R.layout.item_reverse_detail_product_color_material, item.getMaterielJson());
        colorMaterialAdpater.bindToRecyclerView(materialList);
    }
}
