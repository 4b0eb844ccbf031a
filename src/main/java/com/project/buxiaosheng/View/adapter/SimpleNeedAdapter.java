/*
 * Renders one order card in a list hosted by VirtualOrderListActivity. Each bind fills the
 * customer, drawer, product, quantity, price and creation time, then picks which buttons, status
 * text and status icon to show from the third-party order number, buy, order and approval status,
 * draft id and deposit status. Visibility also depends on permission checks read from the hosting
 * activity, so mContext must be a VirtualOrderListActivity or the casts throw ClassCastException.
 * Cancel and modify taps are forwarded, with the order id, to callbacks the screen registers
 * through the two setters.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SimpleNeedEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.VirtualOrderListActivity;
import com.project.buxiaosheng.util.DateUtils;

import java.util.List;
import java.util.Locale;

public class SimpleNeedAdapter extends BaseQuickAdapter<SimpleNeedEntity, BaseViewHolder> {

    /**
     * Both callbacks are optional; while one is null, taps on its button do nothing.
     */
    private CancelClickListener onCancelClick;
    private ModifyClickListener onModifyClick;

    public SimpleNeedAdapter(int layoutResId, @Nullable List<SimpleNeedEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Receives the id of the order whose cancel button was tapped.
     */
    public interface CancelClickListener {
        void onCancel(long id);
    }

    public void setOnCancelClick(CancelClickListener onCancelClick) {
        this.onCancelClick = onCancelClick;
    }

    /**
     * Receives the id of the order whose modify button (the tv_alter view) was tapped.
     */
    public interface ModifyClickListener {
        void onModify(long id);
    }

    public void setOnModifyClick(ModifyClickListener onModifyClick) {
        this.onModifyClick = onModifyClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleNeedEntity item) {

        // tvPay is the tv_alter view, so it is the modify button that drives onModifyClick.
        TextView tvCancel = helper.getView(R.id.tv_cancel);
        TextView tvPay = helper.getView(R.id.tv_alter);
        ImageView imageView = helper.getView(R.id.iv_image);
        TextView tvGoodStatus = helper.getView(R.id.tv_good_status);

        helper.setText(R.id.tv_stock_name, item.getCustomerName());
        helper.setText(R.id.tv_personal_name, item.getDrawerName());
        helper.setText(R.id.tv_product_name, item.getProductName());
        helper.setText(R.id.tv_materials_num, String.valueOf(item.getNumber()));
        helper.setText(R.id.tv_materials_unit_price, String.format("￥%s", item.getPrice()));
        helper.setText(R.id.tv_order_time, DateUtils.getInstance().formatDate(item.getCreateTime()));
        // This first permission-based visibility is only a default; each status branch below sets
        // tvPay again and takes precedence.
        tvPay.setVisibility(((VirtualOrderListActivity) mContext).hasAlterPermission() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.ll_enduserpermit_cl).setVisibility(((VirtualOrderListActivity) mContext).hasCustomerPermission() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.ll_enduserpermit_price).setVisibility(((VirtualOrderListActivity) mContext).hasPricePermission() ? View.VISIBLE : View.GONE);


        // An empty order number leaves tv_order_code with whatever text the view already had.
        if (!TextUtils.isEmpty(item.getOrderNo())) {
            helper.setText(R.id.tv_order_code, "(" + item.getOrderNo() + ")");
        }

        // Orders without a third-party order number go through the status chain; orders with one
        // take the else branch, which always hides both buttons and shows ll_haijinzhong.
        if (TextUtils.isEmpty(item.getThirdPartyOrderNo())) {
            // Status fields are read from mData at the layout position rather than from item;
            // buyStatus 0 together with orderStatus 0 is the only case in which cancel and modify
            // can become visible.
            if (mData.get(helper.getLayoutPosition()).getBuyStatus() == 0 && mData.get(helper.getLayoutPosition()).getOrderStatus() == 0) {

                helper.setGone(R.id.ll_haijinzhong, false);
                // For approvalStatus 1, 2 or 3 both buttons and the icon are hidden whether or not
                // a draft exists; the draft id only decides whether the draft message appears.
                if (mData.get(helper.getLayoutPosition()).getApprovalStatus() == 1 || mData.get(helper.getLayoutPosition()).getApprovalStatus() == 2 || mData.get(helper.getLayoutPosition()).getApprovalStatus() == 3) {
                    if (mData.get(helper.getLayoutPosition()).getOrderDraftId() > 0) {
                        tvGoodStatus.setVisibility(View.VISIBLE);
                        tvGoodStatus.setText("销售单进度处于草稿状态");
                        tvCancel.setVisibility(View.GONE);
                        tvPay.setVisibility(View.GONE);
                    } else {
                        tvGoodStatus.setVisibility(View.GONE);
                    }

                    tvCancel.setVisibility(View.GONE);
                    tvPay.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                } else {
                    // Otherwise a draft id above 0 shows the draft message and hides the buttons,
                    // and with no draft each button follows its own permission, backout for cancel
                    // and alter for modify.
                    if (mData.get(helper.getLayoutPosition()).getOrderDraftId() > 0) {
                        tvGoodStatus.setVisibility(View.VISIBLE);
                        tvGoodStatus.setText("销售单进度处于草稿状态");
                        tvCancel.setVisibility(View.GONE);
                        tvPay.setVisibility(View.GONE);
                    } else {
                        tvGoodStatus.setVisibility(View.GONE);
                        tvCancel.setVisibility(((VirtualOrderListActivity) mContext).hasBackoutPermission() ? View.VISIBLE : View.GONE);
                        tvPay.setVisibility(((VirtualOrderListActivity) mContext).hasAlterPermission() ? View.VISIBLE : View.GONE);
                    }

                    imageView.setVisibility(View.GONE);
                }
            } else if (mData.get(helper.getLayoutPosition()).getOrderStatus() == -3) {
                tvGoodStatus.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.ic_order_wrong);
                helper.setGone(R.id.ll_haijinzhong, false);
            } else if (mData.get(helper.getLayoutPosition()).getOrderStatus() == 6) {
                tvGoodStatus.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_good_status, "点击可修改");
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                helper.setGone(R.id.ll_haijinzhong, false);
            } else {
                tvGoodStatus.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                helper.setGone(R.id.ll_haijinzhong, false);
                // Here -1 shows ic_order_cancel, -2 shows ic_order_sure plus a deposit label when
                // depositStatus is 1 or 2, and any other status shows no icon.
                if (mData.get(helper.getLayoutPosition()).getOrderStatus() == -1) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.mipmap.ic_order_cancel);
                } else if (mData.get(helper.getLayoutPosition()).getOrderStatus() == -2) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.mipmap.ic_order_sure);
                    if (item.getDepositStatus() == 1) {
                        tvGoodStatus.setVisibility(View.VISIBLE);
                        tvGoodStatus.setText("未退定金");
                    } else if (item.getDepositStatus() == 2) {
                        tvGoodStatus.setVisibility(View.VISIBLE);
                        tvGoodStatus.setText("已退定金");
                    }else{
                        tvGoodStatus.setVisibility(View.GONE);
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        } else {
            // A draft id above 0 still shows the draft message for third-party orders; the buttons
            // are hidden just below in either case.
            if (mData.get(helper.getLayoutPosition()).getOrderDraftId() > 0) {
                tvGoodStatus.setVisibility(View.VISIBLE);
                tvGoodStatus.setText("销售单进度处于草稿状态");
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
            } else {
                tvGoodStatus.setVisibility(View.GONE);
            }


            tvCancel.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            // For third-party orders only orderStatus -2 gets an icon, ic_order_sure.
            if (mData.get(helper.getLayoutPosition()).getOrderStatus() == -2) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.ic_order_sure);
            } else {
                imageView.setVisibility(View.GONE);
            }
            helper.setGone(R.id.ll_haijinzhong, true);

        }


        // Listeners are set again on every bind and capture this bind's item, so a recycled card
        // reports the id of the order it currently shows.
        tvCancel.setOnClickListener(v -> {
            if (onCancelClick != null) {
                onCancelClick.onCancel(item.getId());
            }
        });

        tvPay.setOnClickListener(v -> {
            if (onModifyClick != null) {
                onModifyClick.onModify(item.getId());
            }
        });

        // A count of 0 is shown as "未打印", any other count as the number; for example sale count 2
        // and house count 0 give "销售打印：2    仓库打印：未打印".
        helper.setText(R.id.tv_print_count, String.format(Locale.getDefault(), "销售打印：%s    仓库打印：%s",
                item.getPrintSaleCount() == 0 
                        ? "未打印" 
                        : item.getPrintSaleCount(), item.getPrintHouseCount() == 0 ? "未打印" : item.getPrintHouseCount()
        ));
    }
}
