/*
 * Binds one batch inside a colour row: shows the batch number and fills a nested list of per-piece
 * values through CustomerBillingColorBatchCodeAdapter. An item decoration spaces those values in
 * rows of five, and a view tag marks the inner list so the decoration is attached only once.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerBillingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DensityUtils;

import java.util.List;

public class CustomerBillingCodeColorBatchAdapter extends BaseQuickAdapter<CustomerBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean.JsonArrayBean, BaseViewHolder> {


    public CustomerBillingCodeColorBatchAdapter(@Nullable List<CustomerBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean.JsonArrayBean> data) {
        super(R.layout.item_customer_billing_code_color_batch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerBillingDetailEntity.OrderInfosBean.OrderDetailInfosBean.JsonArrayBean item) {
        helper.setText(R.id.tv_name_batch, String.format("批号 %s",item.getBatchNumber()));
        RecyclerView recyclerView = helper.getView(R.id.rv_number);
        recyclerView.setNestedScrollingEnabled(false);

        // A new inner adapter is bound on every bind, so a recycled view shows this batch's
        // values.
        CustomerBillingColorBatchCodeAdapter adapter = new CustomerBillingColorBatchCodeAdapter(item.getStockDetailInfo());
        adapter.bindToRecyclerView(recyclerView);


        // The decoration is added only once per view, so a recycled view keeps a single one.
        if (recyclerView.getTag(R.id.rv_number) == null) {
        recyclerView.setTag(R.id.rv_number, Boolean.TRUE);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every value gets 10 dp on the left and 8 dp on top, converted to pixels for the
                // current screen.
                outRect.left = DensityUtils.dp2px(mContext, 10.0F);
                outRect.top = DensityUtils.dp2px(mContext, 8.0F);
                // Position 5 gives 5 % 5 == 0 and loses its left gap, while position 6 keeps the
                // 10 dp.
                int position = parent.getChildLayoutPosition(view);
                // first item of each row of five has no left spacing
                if (position % 5 == 0) {
                    outRect.left = 0;
                }
            }

            // Draws nothing extra; only the offsets above change the layout.
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        });
        }
    }
}
