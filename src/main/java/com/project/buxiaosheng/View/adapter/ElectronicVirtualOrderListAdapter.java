/*
 * Binds each order in the list to a fixed row layout, filling the text fields from the entity and
 * using the order and payment status codes to choose which status image, label and action buttons
 * appear. Callers register cancel and modify listeners through the two setters, and the row
 * buttons pass the order id to whichever listener is set. Every branch sets the visibility of all
 * four controlled views, so a recycled row keeps no stale state.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ElectronicVirtualOrderListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;

import java.util.List;
import java.util.Locale;

public class ElectronicVirtualOrderListAdapter extends BaseQuickAdapter<ElectronicVirtualOrderListEntity.ListBean, BaseViewHolder> {


    /**
     * Stays null until setOnCancelClick is called, and clicks are ignored while it is null.
     */
    private OnCancelClickListener onCancelClick;
    public interface OnCancelClickListener{
        void onCancel(long id);
    }
    public void setOnCancelClick(OnCancelClickListener onCancelClick) {
        this.onCancelClick = onCancelClick;
    }
    private OnModifyClickListener onModifyClick;
    public interface OnModifyClickListener{
        void onModify(long id);
    }
    public void setOnModifyClick(OnModifyClickListener onModifyClick) {
        this.onModifyClick = onModifyClick;
    }
    /**
     * The layout is fixed here, so callers pass only the data list.
     */
    public ElectronicVirtualOrderListAdapter(@Nullable List<ElectronicVirtualOrderListEntity.ListBean> data) {
        super(R.layout.item_electronic_virtual_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectronicVirtualOrderListEntity.ListBean item) {

        // The amount is the price text with a yuan sign in front, so a price of 120.5 shows
        // "￥120.5". The creation time goes through the shared DateUtils formatter.
        helper.setText(R.id.tv_order_number, item.getOrderNo()).setText(R.id.tv_clip_number, item.getDrawerName())
                .setText(R.id.tv_customer_name, item.getCustomerName()).setText(R.id.tv_product_name, item.getProductName())
                .setText(R.id.tv_order_count, item.getNumber()).setText(R.id.tv_amount, String.format("￥%s", item.getPrice()))
                .setText(R.id.tv_creation_time, DateUtils.getInstance().formatDate(item.getCreateTime()));
        ImageView ivPayment = helper.getView(R.id.iv_payment);
        ImageView ivStatus = helper.getView(R.id.iv_status);
        TextView tvCancelOrder = helper.getView(R.id.tv_cancel_order);
        TextView tvModifyOrder = helper.getView(R.id.tv_modify_order);
        TextView tvRefuse = helper.getView(R.id.tv_label);
        // A pay status of 0 shows the unpaid icon, and any other value shows the paid icon.
        if(item.getPayStatus()==0){
            ivPayment.setImageResource(R.mipmap.ic_unpaid);
        }else {
            ivPayment.setImageResource(R.mipmap.ic_paid);
        }
        // The order status is read from mData at the holder's layout position. Status 0 shows the
        // cancel button, and it also shows the modify button unless the pay status is 1.
        if(mData.get(helper.getLayoutPosition()).getOrderStatus()==0){
            tvRefuse.setVisibility(View.GONE);
            ivStatus.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.VISIBLE);
            if(item.getPayStatus()!=1){
                tvModifyOrder.setVisibility(View.VISIBLE);
            }else {
                tvModifyOrder.setVisibility(View.GONE);
            }
        }else if(mData.get(helper.getLayoutPosition()).getOrderStatus()==-3){
            tvRefuse.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.GONE);
            tvModifyOrder.setVisibility(View.GONE);
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.ic_status_closed);
        }else if(mData.get(helper.getLayoutPosition()).getOrderStatus()==6){
            tvRefuse.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_label, "点击可修改");
            tvCancelOrder.setVisibility(View.GONE);
            tvModifyOrder.setVisibility(View.GONE);
            ivStatus.setVisibility(View.GONE);
        }
        else {
            tvRefuse.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.GONE);
            tvModifyOrder.setVisibility(View.GONE);
            // No action button is shown for the remaining statuses. Status -1 shows the finished
            // image, -2 shows the rejected image, and any other value shows no image.
            if(mData.get(helper.getLayoutPosition()).getOrderStatus()==-1){
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.ic_status_finished);
            }else if(mData.get(helper.getLayoutPosition()).getOrderStatus()==-2){
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.ic_status_rejected);
                // For a rejected order, deposit status 1 or 2 sets the deposit label text, and any
                // other value hides the label.
                if(item.getDepositStatus()==1){
                    tvRefuse.setVisibility(View.VISIBLE);
                    tvRefuse.setText("未退定金");
                }else if(item.getDepositStatus()==2){
                    tvRefuse.setVisibility(View.VISIBLE);
                    tvRefuse.setText("已退定金");
                }else {
                    tvRefuse.setVisibility(View.GONE);
                }
            }else {
                ivStatus.setVisibility(View.GONE);
            }

        }

        // The listener is reassigned on every bind, so a recycled view reports the id of the row
        // it now shows.
        tvCancelOrder.setOnClickListener(v->{
            if(onCancelClick!=null){
                onCancelClick.onCancel(item.getId());
            }
        });
        tvModifyOrder.setOnClickListener(v->{
            if(onModifyClick!=null){
                onModifyClick.onModify(item.getId());
            }
        });

        // A print count of 0 is replaced by placeholder text, and any other count is shown as is.
        // For example, counts 0 and 2 give the placeholder for sales and "2" for the warehouse.
        helper.setText(R.id.tv_print_status,
                String.format(Locale.getDefault(),"销售打印：%s    仓库打印：%s", item.getPrintSaleCount() == 0?"未打印":item.getPrintSaleCount(), item.getPrintHouseCount() == 0?"未打印":item.getPrintHouseCount()));
    }

}
