/*
 * Binds color entries showing name, alias and a color code, and marks the row selected from the
 * entry's select flag. No click handling is set here.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 选择色号
 */
public class SelectColorAdapter extends BaseQuickAdapter<FunColorListEntity, BaseViewHolder> {

    public SelectColorAdapter(int layoutResId, @Nullable List<FunColorListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunColorListEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        // The alias is written to tv_alias here and again to tv_color_code below.
        helper.setText(R.id.tv_alias, item.getAlias());
        if (!TextUtils.isEmpty(item.getAlias())) {
            // The color code view is cleared when alias is empty, so a recycled view shows no
            // stale code.
            helper.setText(R.id.tv_color_code, item.getAlias());
        } else {
            helper.setText(R.id.tv_color_code, "");
        }
        // The selected state comes only from the data flag, so changing selection means updating
        // the entity and rebinding.
        helper.getView(R.id.layout_select).setSelected(item.isSelect());
    }

}
