/*
 * Shows each material exchange entry's number, converted with String.valueOf, in the etNumber view
 * of the caller's layout; nothing typed there is read back into the entity.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.MaterialExchangeEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class HouseSelectXimaAdapter extends BaseQuickAdapter<MaterialExchangeEntity, BaseViewHolder> {
    public HouseSelectXimaAdapter(int layoutResId, @Nullable List<MaterialExchangeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialExchangeEntity item) {
        helper.setText(R.id.etNumber, String.valueOf(item.getNumber()));
    }
}
