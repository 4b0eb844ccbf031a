/*
 * Binds one filter option to a tag view, showing its text and mirroring its selected flag.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CommonFilterEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class CommonFilterItemAdapter extends BaseQuickAdapter<CommonFilterEntity.CommonFilterItemsEntity, BaseViewHolder> {


    public CommonFilterItemAdapter(@Nullable List<CommonFilterEntity.CommonFilterItemsEntity> data) {
        super(R.layout.item_common_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonFilterEntity.CommonFilterItemsEntity item) {
        TextView tvTag = helper.getView(R.id.tv_tag);
        tvTag.setText(item.getText());
        // The selected state lets a state-list background or text color mark the chosen tag; the
        // flag itself is changed by the group's click handler, which then refreshes the whole
        // list.
        tvTag.setSelected(item.isSelect());
    }
}
