/*
 * Binds customer refund approval rows, filling in the initiator, customer, product, stock-in
 * quantity, payable price and creation time from each RefundyListEntity, and labelling each row as
 * a refund or a refund-revocation approval by returnStatus. The constructor's status chooses the
 * mode: 0 shows agree and reject buttons, and any other value shows a pass or reject image by
 * handleStatus. In pending mode, agreeing to a plain refund opens ChargeBackActivity with the
 * order and approval ids. Rejecting a plain refund goes to OnApprovalBtnClickListener. Both
 * buttons on a revocation go to OnApprovedStatusListener, with 1 for agree and 0 for reject. A
 * null listener makes the clicks routed to it do nothing.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.RefundyListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.ChargeBackActivity;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ReturnFormAdapter extends BaseQuickAdapter<RefundyListEntity, BaseViewHolder> {
    /**
     * Fixed at construction: 0 selects the pending mode with buttons, and any other value selects
     * the handled mode with an image.
     */
    private int status;

    public ReturnFormAdapter(int layoutResId, @Nullable List<RefundyListEntity> data, int status) {
        super(layoutResId, data);
        this.status = status;
    }

    public interface OnApprovedStatusListener {
        /**
         * status is 1 when the revocation is agreed and 0 when it is rejected; orderId is the
         * item's refund order id.
         */
        void onApprovedStatusChanged(int status, int orderId);
    }

    public interface OnApprovalBtnClickListener {
        /**
         * Carries the approval id and the refund order id when a plain refund is rejected; both
         * parameters are declared as long.
         */
        void onApprovalClick(long id, long orderId);
    }

    private OnApprovedStatusListener onApprovedStatusListener;
    private OnApprovalBtnClickListener onBtnClickListener;

    public void setOnApprovedStatusListener(OnApprovedStatusListener onApprovedStatusListener) {
        this.onApprovedStatusListener = onApprovedStatusListener;
    }

    public void setOnBtnClickListener(OnApprovalBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundyListEntity item) {
        TextView tvTitleLeft = helper.getView(R.id.tv_name);
        TextView tvName = helper.getView(R.id.approval_item_title_text);
        TextView tvContent1 = helper.getView(R.id.approval_item_content1_text);
        TextView tvContent2 = helper.getView(R.id.approval_item_content2_text);
        TextView tvContent3 = helper.getView(R.id.approval_item_content3_text);
        TextView tvSum = helper.getView(R.id.approval_item_sum_text);
        TextView tvTime = helper.getView(R.id.approval_item_time_text);
        TextView tvAgree = helper.getView(R.id.approval_item_approve_btn);
        ImageView ivPass = helper.getView(R.id.approval_item_pass_btn);
        TextView tvReject = helper.getView(R.id.approval_item_reject_btn);

        if (item.getInitiatorName() != null) {
            String initiatorName = item.getInitiatorName();
            // The badge is truncated the same way as in the reimbursement rows: a name longer than
            // three characters is cut to its first three.
            if (initiatorName.length() > 3) {
                tvTitleLeft.setText(initiatorName.substring(0, 3));
            } else {
                tvTitleLeft.setText(initiatorName);
            }
            tvName.setText(String.format("%s的审批", initiatorName));
        }

        tvContent1.setText(item.getCustomerName());
        tvContent2.setText(item.getProductName());
        // Both numbers go through NumberUtils.formatTwoDecimals; the price also gets a
        // currency-sign prefix inside the format string.
        tvContent3.setText(String.format("入库量：%s", NumberUtils.formatTwoDecimals(item.getHouseNum())));
        tvSum.setText(String.format("￥%s", NumberUtils.formatTwoDecimals(item.getCopewithPrice())));
        tvTime.setText(DateUtils.getInstance().formatDate(item.getCreateTime()));

        // 类型 0:退单 1:退单撤销
        if (item.getReturnStatus() == 0) {
            helper.setText(R.id.approval_item_circle_img, "客户退单审批");
        } else {
            // Any returnStatus other than 0, not only 1, is treated as a revocation here and in
            // the button branches below.
            helper.setText(R.id.approval_item_circle_img, "客户退单撤销审批");
        }

        if (status == 0) {
            if (item.getReturnStatus() == 0) {
                // On a plain refund, the agree button does not approve directly; its handler opens
                // the order detail screen instead.
                tvAgree.setText("进入审批");
                tvReject.setText("拒绝");
            } else {
                tvAgree.setText("同意撤销");
                tvReject.setText("拒绝撤销");
            }

            tvAgree.setOnClickListener(v -> {
                // returnStatus is read at click time from the item captured when the row was
                // bound.
                if (item.getReturnStatus() == 0) {
                    //进入退订单详情页同意审批
                    Intent intent = new Intent(mContext, ChargeBackActivity.class);
                    // isApproval, orderId and approvalId are the extra keys, so the receiving
                    // activity must read these exact names.
                    intent.putExtra("isApproval", true);
                    intent.putExtra("orderId", item.getRefundyOrderId());
                    intent.putExtra("approvalId", item.getId());
                    mContext.startActivity(intent);
                } else {
                    if (onApprovedStatusListener != null) {
                        onApprovedStatusListener.onApprovedStatusChanged(1, item.getRefundyOrderId());
                    }
                }
            });
            tvReject.setOnClickListener(v -> {
                // A plain refund's reject goes to the button listener with both ids, while a
                // revocation's reject reports status 0 to the status listener.
                if (item.getReturnStatus() == 0) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onApprovalClick(item.getId(), item.getRefundyOrderId());
                    }
                } else {
                    if (onApprovedStatusListener != null) {
                        onApprovedStatusListener.onApprovedStatusChanged(0, item.getRefundyOrderId());
                    }
                }
            });
        } else {
            if (item.getHandleStatus() == 1) {
                // 已同意
                ivPass.setImageResource(R.mipmap.is_pass);
            } else if (item.getHandleStatus() == 2) {
                // 已拒绝
                ivPass.setImageResource(R.mipmap.is_reject);
            }
        }
    }
}
