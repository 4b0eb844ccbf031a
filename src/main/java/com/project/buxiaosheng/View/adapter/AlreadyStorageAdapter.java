/*
 * Binds rows of outbound stock orders. Each row shows the drawer's initials, the customer, the
 * product, the required total, the price, the stocked number with its rate against the
 * requirement, and the formatted time. orderStatus selects one of two layouts. Status 1 shows a
 * "已出库待送货" tag with the delete icon and hides the action button. Any other status shows "已出库运输中"
 * with a visible "收货" button. A tap on that button sends the order id to the
 * OnStorageClickListener set through setOnBtnClick.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AlreadyStorageListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class AlreadyStorageAdapter extends BaseQuickAdapter<AlreadyStorageListEntity, BaseViewHolder> {
    /**
     * Optional. It is read only when the button is tapped, so taps made before a listener is
     * registered are ignored.
     */
    private OnStorageClickListener onBtnClick;

    public AlreadyStorageAdapter(int layoutResId, @Nullable List<AlreadyStorageListEntity> data) {
        super(layoutResId, data);
    }

    public void setOnBtnClick(OnStorageClickListener onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlreadyStorageListEntity item) {
        ImageView img_delete = helper.getView(R.id.iv_delete);
        TextView tv_head = helper.getView(R.id.tv_head);
        TextView tv_order_number = helper.getView(R.id.tv_order_number);
        TextView tv_product_name = helper.getView(R.id.tv_product_name);
        TextView tv_order_quantity = helper.getView(R.id.tv_order_quantity);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_stock_quantity = helper.getView(R.id.tv_number);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_state = helper.getView(R.id.tv_state);
        TextView tv_btn = helper.getView(R.id.tv_btn);

        // Only the last data row passes 10 as the third margin argument; every other row passes 0.
        int position = helper.getLayoutPosition();
        if (position == mData.size() - 1) {
            ToastUtils.setMargin(mContext, helper.itemView, 10, 2);
        } else {
            ToastUtils.setMargin(mContext, helper.itemView, 0, 2);
        }

        // The badge takes up to three leading characters of the drawer name. This step is skipped
        // when the name is empty or null.
        if (!TextUtils.isEmpty(item.getDrawerName())) {
            String name = item.getDrawerName();
            if (name.length() > 3) {
                tv_head.setText(name.substring(0, 3));
            } else {
                tv_head.setText(name);
            }
        }
        tv_order_number.setText(item.getCustomerName());
        tv_product_name.setText(item.getProductName());
        tv_order_quantity.setText(String.valueOf("需求量：" + item.getNeedTotal()));
        tv_price.setText(String.valueOf("￥" + item.getPrice()));
        // Shows the stocked count, then two spaces, then the rate that NumberUtils computes from
        // number and needTotal.
        tv_stock_quantity.setText(String.valueOf(item.getNumber() + "  " + NumberUtils.getStorageRate(item.getNumber(), item.getNeedTotal())));
        tv_time.setText(DateUtils.getInstance().formatDate(item.getCreateTime()));
        /*去收货*/
        tv_btn.setOnClickListener(v -> {
            if (onBtnClick != null) {
                onBtnClick.onShipClick(item.getId());
            }
        });

        // Both branches set the visibility of the button and of the delete icon, because recycled
        // row views may still carry the settings from the other branch.
        if (item.getOrderStatus() == 1) {
            tv_state.setText("已出库待送货");
            tv_btn.setVisibility(View.GONE);
            img_delete.setVisibility(View.VISIBLE);
            tv_state.setBackgroundResource(R.drawable.shape_state_deliver_rec_bg);
            tv_state.setTextColor(Color.parseColor("#ff6565"));
        } else {
            tv_state.setText("已出库运输中");
            tv_btn.setVisibility(View.VISIBLE);
            tv_btn.setText("收货");
            img_delete.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the order id of the row whose "收货" button was tapped.
     */
    public interface OnStorageClickListener {
        void onShipClick(int orderId);
    }
}
