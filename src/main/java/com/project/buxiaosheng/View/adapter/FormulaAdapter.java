/*
 * Lists formula entities by product name, using whatever layout id the caller supplies; that
 * layout must contain a tvName view.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FormulaEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class FormulaAdapter extends BaseQuickAdapter<FormulaEntity, BaseViewHolder> {
    public FormulaAdapter(int layoutResId, @Nullable List<FormulaEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FormulaEntity item) {
        helper.setText(R.id.tvName, item.getProductName());
    }
}
