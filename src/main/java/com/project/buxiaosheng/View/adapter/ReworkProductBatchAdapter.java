/*
 * Renders the batch numbers of one rework product, each row with an arrow that opens or closes a
 * nested list of codes. The open state is kept on the batch item through isExpend, so a recycled
 * row redraws in whatever state its batch was left in. The codes are shown by a
 * ReworkProductBatchCodeAdapter kept on the row's inner list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QueryReworkProductEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ReworkProductBatchAdapter extends BaseQuickAdapter<QueryReworkProductEntity.ProJsonBean.BatchNumberJsonBean, BaseViewHolder> {

    public ReworkProductBatchAdapter(int layoutResId, @Nullable List<QueryReworkProductEntity.ProJsonBean.BatchNumberJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryReworkProductEntity.ProJsonBean.BatchNumberJsonBean item) {
        helper.setText(R.id.batchNumber, item.getBatchNumber());
        ImageView switchImg = helper.getView(R.id.switchImg);
        RecyclerView list = helper.getView(R.id.codeList);
        // The arrow and list visibility are restored from the stored flag on every bind, because a
        // reused row may still show the previous batch's state.
        if (item.isExpend()) {
            switchImg.setImageResource(R.mipmap.arrow_up);
            list.setVisibility(View.VISIBLE);
        } else {
            switchImg.setImageResource(R.mipmap.icon_arrow_right);
            list.setVisibility(View.GONE);
        }
        // A click flips the stored flag and redraws only this row's arrow and list directly,
        // without notifying the adapter.
        switchImg.setOnClickListener(v -> {
            item.setExpend(!item.isExpend());
            if (item.isExpend()) {
                switchImg.setImageResource(R.mipmap.arrow_up);
                list.setVisibility(View.VISIBLE);
            } else {
                switchImg.setImageResource(R.mipmap.icon_arrow_right);
                list.setVisibility(View.GONE);
            }
        });
        // The child adapter is created only once per row view. A reused row keeps its first
        // adapter and is given the codes of the batch it now holds.
        if (list.getAdapter() == null) {
            ReworkProductBatchCodeAdapter childAdapter = new ReworkProductBatchCodeAdapter(R.layout.item_rework_product_batch_code_lin, item.getValueJson());
            childAdapter.bindToRecyclerView(list);
        } else {
            ReworkProductBatchCodeAdapter childAdapter = (ReworkProductBatchCodeAdapter) list.getAdapter();
            childAdapter.setNewData(item.getValueJson());
        }
    }
}
