/*
 * Binds delivered-order rows in a BaseQuickAdapter list. For each row, convert fills in the
 * drawer's initials, the customer, the product, the quantity with its price and the formatted
 * creation time, then wires the row button. The button passes the row's order id to the single
 * OnDeliveredClickListener registered through setOnBtnClick. Until a listener is registered, taps
 * do nothing.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AlreadyDeliveredEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class AlreadyDeliveredAdapter extends BaseQuickAdapter<AlreadyDeliveredEntity, BaseViewHolder> {
    /**
     * Null until setOnBtnClick is called. The click lambda reads this field at tap time, so a
     * listener registered after the rows are bound still receives taps.
     */
    private OnDeliveredClickListener onBtnClick;

    public AlreadyDeliveredAdapter(int layoutResId, @Nullable List<AlreadyDeliveredEntity> data) {
        super(layoutResId, data);
    }

    public void setOnBtnClick(OnDeliveredClickListener onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlreadyDeliveredEntity item) {
        TextView tv_head = helper.getView(R.id.tv_head);
        TextView tv_order_number = helper.getView(R.id.tv_order_number);
        TextView tv_product_name = helper.getView(R.id.tv_product_name);
        TextView tv_number = helper.getView(R.id.tv_number);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_btn = helper.getView(R.id.tv_btn);

        // Only the last data row passes 10 as the third margin argument; every other row passes 0.
        int position = helper.getLayoutPosition();
        if (position == mData.size() - 1) {
            ToastUtils.setMargin(mContext, helper.itemView, 10, 2);
        } else {
            ToastUtils.setMargin(mContext, helper.itemView, 0, 2);
        }

        // The head badge shows at most the first three characters of the drawer name, so a
        // five-character name shows its first three. The text is set only when the name is
        // non-empty.
        if (!TextUtils.isEmpty(item.getDrawerName())) {
            String name = item.getDrawerName();
            if (name.length() > 3) {
                tv_head.setText(name.substring(0, 3));
            } else {
                tv_head.setText(name);
            }
        }
        tv_btn.setText("完成");
        tv_order_number.setText(item.getCustomerName());
        tv_product_name.setText(item.getProductName());
        // Quantity and price share one view, so number 20 and price 15.5 give "20  ￥15.5".
        tv_number.setText(String.valueOf(item.getNumber() + "  ￥" + item.getPrice()));
        tv_time.setText(DateUtils.getInstance().formatDate(item.getCreateTime()));

        /*确认送货*/
        tv_btn.setOnClickListener(v -> {
            if (onBtnClick != null) {
                onBtnClick.onDeliverClick(item.getId());
            }
        });
    }

    /**
     * Implemented by the host screen to confirm delivery for the order id of the tapped row.
     */
    public interface OnDeliveredClickListener {
        /*确认送货*/
        void onDeliverClick(int orderId);
    }
}
