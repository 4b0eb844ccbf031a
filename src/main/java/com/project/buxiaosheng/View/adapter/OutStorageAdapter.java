/*
 * Binds each outbound order still in progress, showing the drawer, customer, product, required
 * quantity and creation time. The buy status decides whether a purchase-info link is shown.
 * Tapping that link opens PurchaseInfoActivity with the order's id.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.OutStorageListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.PurchaseInfoActivity;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

/**
 * 出库中适配器
 */
public class OutStorageAdapter extends BaseQuickAdapter<OutStorageListEntity, BaseViewHolder> {
    public OutStorageAdapter(int layoutResId, @Nullable List<OutStorageListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OutStorageListEntity item) {
        TextView drawName = helper.getView(R.id.befor_jiaohuo_product_name);
        TextView customerName = helper.getView(R.id.out_storage_customer_name);
        TextView productName = helper.getView(R.id.item_product_name);
        TextView demand = helper.getView(R.id.out_storage_demand);
        TextView createTime = helper.getView(R.id.out_storage_create_time);
        TextView buyStatus = helper.getView(R.id.out_storage_buy_status);
        TextView purchaseInfo = helper.getView(R.id.out_storage_purchase_info);
        // Only the last row passes 10 rather than 0 as the third argument to setMargin.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            ToastUtils.setMargin(mContext, helper.itemView, 10, 2);
        } else {
            ToastUtils.setMargin(mContext, helper.itemView, 0, 2);
        }

        // A drawer name longer than three characters is cut to its first three. A null or empty
        // name leaves the TextView's text unchanged.
        if (!TextUtils.isEmpty(item.getDrawerName())) {
            String drawerName = item.getDrawerName();
            if (drawerName.length() > 3) {
                drawName.setText(drawerName.substring(0, 3));
            } else {
                drawName.setText(drawerName);
            }
        }

        customerName.setText(item.getCustomerName());
        productName.setText(item.getProductName());
        demand.setText(String.valueOf("需求量：" + NumberUtils.formatMoney(item.getNumber())));
        createTime.setText(DateUtils.getInstance().formatTime(item.getCreateTime()));


        // Buy status 0 shows the pending label and hides the purchase link. Any other value shows
        // "采购中" and the link.
        if (item.getBuyStatus() == 0) {
            buyStatus.setText("已下单待处理");
            purchaseInfo.setVisibility(View.GONE);
        } else {
            buyStatus.setText("采购中");
            purchaseInfo.setVisibility(View.VISIBLE);
            purchaseInfo.setText("采购信息");
        }

        // The click listener is set on every bind, but it can only fire while the link is visible.
        // It passes the order id under the "id" key.
        purchaseInfo.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, PurchaseInfoActivity.class);
            intent.putExtra("id", item.getId());
            mContext.startActivity(intent);
        });


    }

}
