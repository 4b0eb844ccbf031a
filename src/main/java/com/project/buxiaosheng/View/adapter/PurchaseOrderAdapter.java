/*
 * Lists purchase orders with their purchaser, supplier, product, demand, completed and uncompleted
 * amounts, and creation date. Each row offers receiving, inquiry and completion. Receiving and
 * completion are reported by order id to listeners set on the adapter, while inquiry opens
 * PurchaseInquiryActivity directly. Completion first asks for confirmation in a ConfirmDialog and
 * calls its listener only on confirm. Order status 1 switches the row to its finished look.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseInquiryActivity;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class PurchaseOrderAdapter extends BaseQuickAdapter<AppointListEntity, BaseViewHolder> {


    public PurchaseOrderAdapter(int layoutResId, @Nullable List<AppointListEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Both listeners are read when a click happens; if unset, receipt clicks do nothing and a
     * confirmed completion is dropped.
     */
    private PurchaseOrderAdapter.OnCompleteClickListener onCompeleteClickListener;

    private PurchaseOrderAdapter.OnReceiptClickListener onReceiptClickListener;

    public void setOnCompeleteClickListener(OnCompleteClickListener onCompeleteClickListener) {
        this.onCompeleteClickListener = onCompeleteClickListener;
    }

    public void setOnReceiptClickListener(OnReceiptClickListener onReceiptClickListener) {
        this.onReceiptClickListener = onReceiptClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointListEntity item) {
        helper.setText(R.id.item_manager, item.getPurchaserName());
        helper.setText(R.id.item_name, item.getFactoryName());
        helper.setText(R.id.item_num, item.getProductName());
        helper.setText(R.id.item_plan, item.getDemand());
        helper.setText(R.id.item_grey_green, item.getCompleted());
        helper.setText(R.id.item_grey_yellow, item.getUnCompleted());
        helper.setText(R.id.tv_time, item.getCreatedDate());
        helper.getView(R.id.iv_state).setVisibility(View.GONE);
        // Status 1 swaps the complete button for the finished icon; any other status shows the
        // button and hides the icon.
        if (item.getStatus() == 1) {
            helper.getView(R.id.btn_complete).setVisibility(View.GONE);
            helper.getView(R.id.iv_finish).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.btn_complete).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_finish).setVisibility(View.GONE);
        }
        helper.setText(R.id.item_receiving, "采购收货");
        helper.setText(R.id.item_inquiry, "采购询问");
        helper.getView(R.id.item_receiving).setOnClickListener(view -> {
            if (onReceiptClickListener != null) {
                // The id is looked up in the adapter's data at the row's current position rather
                // than taken from the item bound earlier.
                onReceiptClickListener.onReceipt(mData.get(helper.getLayoutPosition()).getId());
            }
        });
        helper.getView(R.id.item_inquiry).setOnClickListener(view -> {
            // Opens the inquiry screen with the order id under "id" and "isProduction" set to
            // true.
            final Intent intent = new Intent(mContext, PurchaseInquiryActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("isProduction", true);
            mContext.startActivity(intent);
        });
        helper.getView(R.id.tv_complete).setOnClickListener(view -> {
            final ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
            // The title says that after completing, receiving and inquiry can no longer go on,
            // with those two words shown in color.
            confirmDialog.setTitleStyle(ToastUtils.getBuilder(mContext, "点击完成后将会无法继续")
                    .append("收货").setForegroundColor(Color.parseColor("#3d9bfa"))
                    .append("和")
                    .append("询问").setForegroundColor(Color.parseColor("#3d9bfa")));
            // Only the confirm path reports completion; cancel just dismisses the dialog.
            confirmDialog.setConfirmListener(() -> {
                if (onCompeleteClickListener != null) {
                    onCompeleteClickListener.onComplete(item.getId());
                }
            });
            confirmDialog.setCancelListener(confirmDialog::dismiss);
            confirmDialog.show();
        });
        // Passing false to setGone hides these two views on every row.
        helper.setGone(R.id.tv_finish, false);
        helper.setGone(R.id.tv_information, false);
    }

    public interface OnCompleteClickListener {
        void onComplete(long id);
    }

    public interface OnReceiptClickListener {
        void onReceipt(long id);
    }

}
