/*
 * Renders filter groups, each as a title over a nested list of tag options that acts as a
 * single-choice group. Every bind builds a fresh CommonFilterItemAdapter on the entity's own item
 * list, so selection flags live in CommonFilterEntity, survive rebinding and can be read back from
 * the data.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CommonFilterEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class CommonFilterHeadAdapter extends BaseQuickAdapter<CommonFilterEntity, BaseViewHolder> {


    public CommonFilterHeadAdapter(@Nullable List<CommonFilterEntity> data) {
        super(R.layout.item_common_filter_head, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonFilterEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.rv_container);
        CommonFilterItemAdapter itemAdapter = new CommonFilterItemAdapter(item.getItems());
        itemAdapter.bindToRecyclerView(recyclerView);
        // Setting only the clicked index and clearing the rest keeps at most one option selected
        // per group; e.g. tapping index 2 of four gives flags false, false, true, false.
        itemAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < item.getItems().size(); i++) {
                item.getItems().get(i).setSelect(i == position);
            }
            itemAdapter.notifyDataSetChanged();
        });
    }
}
