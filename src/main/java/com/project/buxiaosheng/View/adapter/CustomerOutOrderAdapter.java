/*
 * Binds one shipped order card: drawer name, customer, product, quantity, time, order number and
 * print counts. It also binds buttons whose visibility depends on the order's flags and on
 * permission getters of the host CustomerOutOrderActivity, so mContext must be that activity.
 * Clicks go to one OnButtonClickListener, for opening a bill, revoking distribution or opening
 * distribution details. Distribution buttons need a non-zero import id, and the bill button
 * depends on electronic order and payment state.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ShippedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.CustomerOutOrderActivity;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;
import java.util.Locale;

public class CustomerOutOrderAdapter extends BaseQuickAdapter<ShippedListEntity, BaseViewHolder> {

    private OnButtonClickListener onButtonClickListener;

    public CustomerOutOrderAdapter(int layoutResId, @Nullable List<ShippedListEntity> data) {
        super(layoutResId, data);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShippedListEntity item) {
        TextView brandTv = helper.getView(R.id.tv_name);
        TextView tvCustomer = helper.getView(R.id.tv_customer);
        TextView tvName = helper.getView(R.id.tv_product_name);
        TextView tvQuantity = helper.getView(R.id.tv_quantity);
        TextView tvTime = helper.getView(R.id.tv_time);

        TextView btnBill = helper.getView(R.id.btn_bill);
        TextView electronicDocument = helper.getView(R.id.tv_electronic_document);

        TextView orderNo = helper.getView(R.id.order_no);
        TextView cancelCodeButton = helper.getView(R.id.tv_cancel_code);
        TextView codeDetailButton = helper.getView(R.id.tv_code_detail);

        // The customer name is still set below, but its view is gone when the host denies viewing
        // customers.
        tvCustomer.setVisibility(((CustomerOutOrderActivity) mContext).getCanViewCustomer() ? View.VISIBLE : View.GONE);

        // Only the first three characters of the drawer name fit the badge. A five-character name
        // shows its first three, and a name of three or fewer is shown whole.
        String brand = item.getDrawerName();
        if (brand.length() > 3) {
            brandTv.setText(brand.substring(0, 3));
        } else {
            brandTv.setText(brand);
        }

        // The red square is shown only for orders with a non-empty third-party order number.
        helper.setGone(R.id.iv_redSquare1, !TextUtils.isEmpty(item.getThirdPartyOrderNo()));

        orderNo.setText(item.getOrderNo());
        // A positive draft id labels the bill button as draft (草稿); otherwise it reads issue bill
        // (开单).
        if (item.getOrderDraftId() > 0) {
            btnBill.setText("草稿");
        } else {
            btnBill.setText("开单");
        }
        tvCustomer.setText(item.getCustomerName());
        tvName.setText(item.getProductName());
        tvQuantity.setText(NumberUtils.formatTwoDecimals(item.getNumber()));//数量
        tvTime.setText(DateUtils.getInstance().formatDate(item.getCreateTime()));
        // The position is read at click time, so it reflects the row's current place in the list.
        btnBill.setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onOpenBillClick(item.getId(), helper.getLayoutPosition());
            }
        });

        // A zero import id hides both distribution buttons.
        if (item.getImportId() != 0L) {
            // recycled views must also be hidden again when the condition does not hold
            cancelCodeButton.setVisibility(item.getAssignState() == 1 && ((CustomerOutOrderActivity) mContext).getCanCancelDistribution() ? View.VISIBLE : View.GONE);

            codeDetailButton.setVisibility(((CustomerOutOrderActivity) mContext).getCanViewDistribution() ? View.VISIBLE : View.GONE);

            codeDetailButton.setText("配货详情");
            cancelCodeButton.setText("撤销配货");
            cancelCodeButton.setOnClickListener(v -> {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onRevokeAssignClick(item.getImportId());
                }
            });
        } else {
            cancelCodeButton.setVisibility(View.GONE);
            codeDetailButton.setVisibility(View.GONE);
        }

        // This listener is set for every row, but when the import id is zero its button is gone,
        // so it cannot be tapped.
        codeDetailButton.setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onAssignDetailClick(item.getImportId(), item.getCustomerId(), item.getCustomerName(), item.getId(), item.getOrderNo());
            }
        });

        // An electronic order awaiting payment (payStatus 0) hides the bill button whatever the
        // permission. Once paid, and for non-electronic orders, the bill button follows
        // getCanCreateOrder.
        if (item.getElectronicOrder() == 1) {
            electronicDocument.setVisibility(View.VISIBLE);
            if (item.getPayStatus() == 0) {
                electronicDocument.setTextColor(Color.parseColor("#F56A54"));
                electronicDocument.setBackgroundResource(R.drawable.shape_corner_electronic_code);
                electronicDocument.setText("电子码单-待收款");
                btnBill.setVisibility(View.GONE);
            } else {
                electronicDocument.setTextColor(Color.parseColor("#5EC15B"));
                electronicDocument.setBackgroundResource(R.drawable.shape_corner_electronic_code2);
                electronicDocument.setText("电子码单-已收款");
                btnBill.setVisibility(((CustomerOutOrderActivity) mContext).getCanCreateOrder() ? View.VISIBLE : View.GONE);
            }
        } else {
            electronicDocument.setVisibility(View.GONE);
            btnBill.setVisibility(((CustomerOutOrderActivity) mContext).getCanCreateOrder() ? View.VISIBLE : View.GONE);
        }

        // A count of zero prints 未打印 in place of the number. For example, a sale count of 2 and a
        // house count of 0 give 销售打印：2    仓库打印：未打印.
        helper.setText(R.id.tv_order_print, String.format(Locale.getDefault(), "销售打印：%s    仓库打印：%s",
                item.getPrintSaleCount() == 0 ? "未打印" : item.getPrintSaleCount(),
                item.getPrintHouseCount() == 0 ? "未打印" : item.getPrintHouseCount()));
    }

    public interface OnButtonClickListener {
        void onOpenBillClick(long id, int position);

        void onRevokeAssignClick(long importOrderId);

        void onAssignDetailClick(long importId, long customerId, String customerName, long orderId, String orderNo);
    }
}
