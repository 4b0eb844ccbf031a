/*
 * Binds the innermost level of the backflush detail's product section, one material per row, with
 * its name, color name and finalNumber fixed to two decimals. It sets no listeners and keeps no
 * state, so each bind depends only on the item.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReverseDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ReverseDetailProductColorMaterialAdpater extends BaseQuickAdapter<ReverseDetailEntity.JsonArrayBean.ProcedureCollectItemsBean.MaterielJsonBean, BaseViewHolder> {
    public ReverseDetailProductColorMaterialAdpater(int layoutResId, @Nullable List<ReverseDetailEntity.JsonArrayBean.ProcedureCollectItemsBean.MaterielJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReverseDetailEntity.JsonArrayBean.ProcedureCollectItemsBean.MaterielJsonBean item) {
        // This shows finalNumber, whereas the reverse list rows and the linked-material rows show
        // numberBefore.
        helper.setText(R.id.tv_title, item.getProductName())
                .setText(R.id.tv_color, item.getProductColorName())
                .setText(R.id.tv_content, NumberUtils.formatWithDecimals(2, item.getFinalNumber()));
    }
}
