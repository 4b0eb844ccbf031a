/*
 * Lists warehouses by name and marks the selected ones from each entity's select flag. No click
 * handling happens here, so a change to the selection shows only after the rows are rebound.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.MatchHouseListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * @Des 仓库列表 adapter
 */
public class MatchAdapter extends BaseQuickAdapter<MatchHouseListEntity, BaseViewHolder> {
    public MatchAdapter(int layoutResId, @Nullable List<MatchHouseListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchHouseListEntity item) {
        View textSelectView = helper.getView(R.id.textSelectView);
        View imgSelect = helper.getView(R.id.imgSelect);

        helper.setText(R.id.tv_productColorName,item.getHouseName());
        // Both branches set the selected state and the tick icon, so a recycled row never keeps
        // the previous warehouse's marking.
        if (item.isSelect()){
            textSelectView.setSelected(true);
            imgSelect.setVisibility(View.VISIBLE);
        }else {
            textSelectView.setSelected(false);
            imgSelect.setVisibility(View.GONE);
        }

    }
}
