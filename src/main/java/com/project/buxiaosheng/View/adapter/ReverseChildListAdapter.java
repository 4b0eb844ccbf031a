/*
 * Binds one row per procedure-collect material of a ReverseListEntity, showing the product name
 * and its numberBefore quantity fixed to two decimals.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReverseListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ReverseChildListAdapter extends BaseQuickAdapter<ReverseListEntity.ProcedureCollectMaterielListBean, BaseViewHolder> {
    public ReverseChildListAdapter(int layoutResId, @Nullable List<ReverseListEntity.ProcedureCollectMaterielListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReverseListEntity.ProcedureCollectMaterielListBean item) {
        helper.setText(R.id.tv_name, item.getProductName());
        // Two decimals is the precision that every formatWithDecimals call in these Reverse
        // adapters uses for quantities.
        helper.setText(R.id.item_content_revision_number, NumberUtils.formatWithDecimals(2, item.getNumberBefore()));
    }
}
