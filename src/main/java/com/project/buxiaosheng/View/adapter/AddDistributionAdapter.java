/*
 * Lists distribution detail lines in swipeable rows that can be deleted: product and colour,
 * warehouse, total, number and batch count. Taps on the batch button go to a listener with the
 * adapter position.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class AddDistributionAdapter extends BaseQuickAdapter<DistributionDetailEntity, BaseViewHolder> {

    private OnButtonClickListener onButtonClickListener;

    public AddDistributionAdapter(int layoutResId, @Nullable List<DistributionDetailEntity> data) {
        super(layoutResId, data);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DistributionDetailEntity item) {
        SwipeEditeLayout mLayout = helper.getView(R.id.swipe_layout);

        // tv_color shows the warehouse name, not the colour. The total is turned into text by
        // concatenation, the number goes through formatWithDecimals with 1, and the batch count is
        // the size of getBatchJson.
        helper.setText(R.id.tv_product_name, item.getProductName() + " / " + item.getProductColorName())
                .setText(R.id.tv_color, item.getHouseName())
                .setText(R.id.tv_total, "" + item.getTotal())
                .setText(R.id.tv_number, NumberUtils.formatWithDecimals(1,item.getNumber()))
                .setText(R.id.tv_batch, "" + item.getBatchJson().size());

        // Delete removes the item at the current layout position, closes this row's swipe layout
        // and redraws every row.
        helper.getView(R.id.tv_delete).setOnClickListener(v -> {
            mData.remove(helper.getLayoutPosition());
            mLayout.close();
            notifyDataSetChanged();
        });

        helper.getView(R.id.btn_batch).setOnClickListener(v->{
            if(onButtonClickListener != null){
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while updates are
                // pending and not yet laid out, so the listener can receive -1.
                onButtonClickListener.onButtonClick(helper.getAdapterPosition());
            }
        });
    }

    public interface OnButtonClickListener{
        void onButtonClick(int position);
    }
}
