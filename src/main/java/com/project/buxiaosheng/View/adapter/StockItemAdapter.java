/*
 * Renders a colour entry of a warehouse as a selectable cell. Each bind reflects the entry's
 * select flag in the mask's selected state and in the visibility of a line view.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseColorListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class StockItemAdapter extends BaseQuickAdapter<HouseColorListEntity, BaseViewHolder> {


    public StockItemAdapter(int layoutResId, @Nullable List<HouseColorListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseColorListEntity item) {

        View mask = helper.getView(R.id.ll_mask);
        View selectImg = helper.getView(R.id.line);

        helper.setText(R.id.tv_color, item.getColorName());

        // Both branches set the selected state and the visibility, so a recycled cell never keeps
        // the look of the entry it showed before.
        if (item.isSelect()) {
            mask.setSelected(true);
            selectImg.setVisibility(View.VISIBLE);
        }else {
            mask.setSelected(false);
            selectImg.setVisibility(View.GONE);
        }
    }
}
