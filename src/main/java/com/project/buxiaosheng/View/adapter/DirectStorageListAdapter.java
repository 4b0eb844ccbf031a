/*
 * Binds direct-storage order rows, showing initiator, product, stored count, warehouse, creation
 * date and order type. The status picks whether the cancel button and a state stamp are visible.
 * Cancel taps go to an optional listener with the row's position.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectStorageEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class DirectStorageListAdapter extends BaseQuickAdapter<DirectStorageEntity, BaseViewHolder> {

    /**
     * Stays null until set; taps are then ignored.
     */
    private OnCancelClickListener onCancelClickListener;

    public DirectStorageListAdapter(int layoutResId, @Nullable List<DirectStorageEntity> data) {
        super(layoutResId, data);
    }

    public interface OnCancelClickListener {
        void onCancelClick(int position);
    }


    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, DirectStorageEntity item) {
        if (!TextUtils.isEmpty(item.getInitiatorName())) {
            // Names longer than three characters are cut to their first three. An empty name
            // leaves the view's text as it was.
            if (item.getInitiatorName().length() > 3)
                holder.setText(R.id.tv_initiator_name, item.getInitiatorName().substring(0, 3));
            else
                holder.setText(R.id.tv_initiator_name, item.getInitiatorName());
        }


        holder.setText(R.id.tv_product_name, item.getProductName());
        holder.setText(R.id.tv_number, String.valueOf("入库数：" + NumberUtils.formatTwoDecimals(item.getHouseNum())));
        holder.setText(R.id.tv_storehouse_time, "入库仓：" + item.getHouseName());
        holder.setText(R.id.tv_order_time, DateUtils.getInstance().formatDate(item.getCreateTime()));
        // Status 3 and -1 hide cancel and show a stamp image. Status 2 keeps cancel and shows a
        // stamp. Statuses 0 and 1 keep cancel without a stamp. Any other status changes neither
        // view.
        switch (item.getStatus()) {
            case 3:
                holder.setVisible(R.id.tv_cancel, false);
                holder.setVisible(R.id.iv_state, true);
                holder.setImageResource(R.id.iv_state, R.mipmap.quashed);
                break;
            case 2:
                holder.setVisible(R.id.tv_cancel, true);
                holder.setVisible(R.id.iv_state, true);
                holder.setImageResource(R.id.iv_state, R.mipmap.confirm);
                break;
            case 1:
            case 0:
                holder.setVisible(R.id.tv_cancel, true);
                holder.setVisible(R.id.iv_state, false);
                break;
            case -1:
                holder.setVisible(R.id.tv_cancel, false);
                holder.setVisible(R.id.iv_state, true);
                holder.setImageResource(R.id.iv_state, R.mipmap.expire);
                break;
        }

        // The position is read at click time, so it follows rows that have moved since binding.
        holder.getView(R.id.tv_cancel).setOnClickListener(v -> {
            if (onCancelClickListener != null)
                onCancelClickListener.onCancelClick(holder.getLayoutPosition());
        });

        // Only purchaseType 0 gets the first label; any other value gets the second.
        if (item.getPurchaseType() == 0) {
            holder.setText(R.id.tv_order_type, "采购");
        } else {
            holder.setText(R.id.tv_order_type, "加工");
        }

    }
}
