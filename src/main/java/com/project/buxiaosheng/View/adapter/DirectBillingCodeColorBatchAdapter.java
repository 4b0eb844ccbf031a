/*
 * Binds one batch of a colour line: its batch number, and, in a child RecyclerView, the batch's
 * stock codes through DirectBillingColorBatchCodeAdapter. An item decoration spaces the codes.
 * Every code gets a top gap, and every code except those at positions that are multiples of five
 * also gets a left gap.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectBillingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DensityUtils;

import java.util.List;

/**
 * 开票根据编号
 */

public class DirectBillingCodeColorBatchAdapter extends BaseQuickAdapter<DirectBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean.JsonArrayBean, BaseViewHolder> {
    public DirectBillingCodeColorBatchAdapter(@Nullable List<DirectBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean.JsonArrayBean> data) {
        super(R.layout.item_direct_billing_code_color_batch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean.JsonArrayBean item) {
        helper.setText(R.id.tv_batch, String.format("批号 %s", item.getBatchNumber()));
        // A new code adapter is bound on every bind; the decoration is added only once per view.
        RecyclerView recyclerView = helper.getView(R.id.rv_code);
        // Inner scrolling is off so the code list does not scroll separately inside the batch row.
        recyclerView.setNestedScrollingEnabled(false);
        DirectBillingColorBatchCodeAdapter directBillingColorBatchCodeAdapter = new DirectBillingColorBatchCodeAdapter(item.getStockDetailInfo());
        directBillingColorBatchCodeAdapter.bindToRecyclerView(recyclerView);
        if (recyclerView.getItemDecorationCount() == 0)
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gaps are given in dp and converted to pixels for the current screen: 10dp to the
                // left and 8dp on top.
                outRect.left = DensityUtils.dp2px(mContext, 10.0F);
                outRect.top = DensityUtils.dp2px(mContext, 8.0F);
                // Positions 0, 5, 10 and so on get left = 0, while positions 1 to 4, 6 to 9 and so
                // on keep the 10dp gap. This matches rows only when the layout shows five codes
                // per row.
                if (parent.getChildLayoutPosition(view) % 5 == 0)//每行第一个不留左间距
                    outRect.left = 0;
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        });
    }
}
