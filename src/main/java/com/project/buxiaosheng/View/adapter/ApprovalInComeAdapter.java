/*
 * Binds rows of payment approvals. The status passed to the constructor is fixed. Status 0 wires
 * two buttons to OnIncomeApprovalListener, passing the approval id and the income id. Any other
 * status shows a stamp chosen from handleStatus and receiptStatus. The item type (0 to 4) then
 * chooses the type label, the button texts (pending lists only), whether the bank row is visible
 * and the amount label. receiptStatus marks revocation requests, with a different test for type 3.
 * Types outside 0 to 4 leave those views as they are.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ApprovalInComeEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

/*
 * 款项审批
 * */
public class ApprovalInComeAdapter extends BaseQuickAdapter<ApprovalInComeEntity, BaseViewHolder> {
    private OnIncomeApprovalListener onBtnClick;
    /**
     * Set once in the constructor. 0 means pending rows with buttons; any other value means
     * handled rows with stamps.
     */
    private int status;

    public ApprovalInComeAdapter(int layoutResId, @Nullable List<ApprovalInComeEntity> data, int status) {
        super(layoutResId, data);
        this.status = status;
    }

    public void setOnBtnClick(OnIncomeApprovalListener onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalInComeEntity item) {
        TextView tv_head = helper.getView(R.id.tv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_sign_name = helper.getView(R.id.tv_sign_name);
        TextView tv_payment = helper.getView(R.id.tv_price);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_right = helper.getView(R.id.tv_btn_right);
        TextView tv_left = helper.getView(R.id.tv_btn_left);
        ImageView iv_status = helper.getView(R.id.iv_status);
        TextView tv_bank = helper.getView(R.id.tv_bank_name);
        TextView tv_payment_label = helper.getView(R.id.tv_payment_label);

        // Only the last data row passes 10 as the third margin argument; every other row passes 0.
        int position = helper.getLayoutPosition();
        if (position == mData.size() - 1) {
            ToastUtils.setMargin(mContext, helper.itemView, 10, 2);
        } else {
            ToastUtils.setMargin(mContext, helper.itemView, 0, 2);
        }

        // An empty or null bank name shows the placeholder "无" instead.
        tv_bank.setText(TextUtils.isEmpty(item.getBankName()) ? "无" : item.getBankName());

        // The initiator name is used without a null check, so every entry must carry one. The
        // badge keeps at most three characters.
        String name = item.getInitiatorName();
        if (name.length() > 3) {
            tv_head.setText(name.substring(0, 3));
        } else {
            tv_head.setText(name);
        }
        // The title comes from the approval name, while the badge above comes from the initiator
        // name.
        tv_name.setText(String.format("%s的审批", item.getApprovalName()));
        tv_sign_name.setText(item.getName());
        // NumberUtils.formatMoney turns the amount into the displayed text.
        tv_payment.setText(NumberUtils.formatMoney(item.getAmount()));
        tv_time.setText(DateUtils.getInstance().formatDate(item.getCreateTime()));

        // In pending lists both buttons are wired here, and the type switch below sets their
        // texts.
        if (status == 0) {
            tv_right.setOnClickListener(v -> {
                if (onBtnClick != null) {
                    onBtnClick.onAgree(item.getId(), item.getIncomeId());
                }
            });

            tv_left.setOnClickListener(v -> {
                if (onBtnClick != null) {
                    onBtnClick.onReject(item.getId(), item.getIncomeId());
                }
            });

        } else {
            // handleStatus 1 shows the pass stamp when receiptStatus is 1 and the return tag
            // otherwise. handleStatus 2 shows the reject tag when receiptStatus is 0 and the
            // recall stamp otherwise. For example, handleStatus 2 with receiptStatus 1 shows
            // img_recallin_status. Any other handleStatus sets no image.
            if (item.getHandleStatus() == 1) {
                if (item.getReceiptStatus() == 1) {
                    iv_status.setImageResource(R.mipmap.img_pass_status);
                } else {
                    iv_status.setImageResource(R.mipmap.img_return_tag);
                }
            } else if (item.getHandleStatus() == 2) {
                if (item.getReceiptStatus() == 0) {
                    iv_status.setImageResource(R.mipmap.img_return_reject_tag);
                } else {
                    iv_status.setImageResource(R.mipmap.img_recallin_status);
                }
            }
        }

        // For types 0, 1, 2 and 4, receiptStatus 1 selects the revocation wording and anything
        // else the normal wording. Button texts change only in pending lists, because handled rows
        // show stamps instead.
        switch (item.getType()) {
            case 0:
                if (item.getReceiptStatus() == 1) {
                    helper.setText(R.id.tv_sign_label, "客户收款单撤销");
                    if (status == 0) {
                        tv_left.setText("同意撤销");
                        tv_right.setText("拒绝撤销");
                    }
                } else {
                    helper.setText(R.id.tv_sign_label, "客户收款单");
                    if (status == 0) {
                        tv_left.setText("同意");
                        tv_right.setText("拒绝");
                    }
                }
                // setGone with true makes the bank row visible for customer receipts.
                helper.setGone(R.id.ll_bank, true);
                tv_payment_label.setText("收款金额");
                break;
            case 1:
                if (item.getReceiptStatus() == 1) {
                    helper.setText(R.id.tv_sign_label, "调整金额撤销");
                    if (status == 0) {
                        tv_left.setText("同意撤销");
                        tv_right.setText("拒绝撤销");
                    }
                } else {
                    helper.setText(R.id.tv_sign_label, "调整金额");
                    if (status == 0) {
                        tv_left.setText("同意");
                        tv_right.setText("拒绝");
                    }
                }
                // Adjustment entries hide the bank row and relabel the amount as "调整金额".
                helper.setGone(R.id.ll_bank, false);
                tv_payment_label.setText("调整金额");
                break;
            case 2:
                if (item.getReceiptStatus() == 1) {
                    helper.setText(R.id.tv_sign_label, "其他收入撤销");
                    if (status == 0) {
                        tv_left.setText("同意撤销");
                        tv_right.setText("拒绝撤销");
                    }
                } else {
                    helper.setText(R.id.tv_sign_label, "其他收入");
                    if (status == 0) {
                        tv_left.setText("同意");
                        tv_right.setText("拒绝");
                    }
                }
                helper.setGone(R.id.ll_bank, true);
                tv_payment_label.setText("收款金额");
                break;
            case 3:
                // Type 3 tests for 0 first, so any non-zero receiptStatus, for example 2, gets the
                // revocation wording here, while the other types would treat 2 as normal.
                if (item.getReceiptStatus() == 0) {
                    helper.setText(R.id.tv_sign_label, "电子码单收款");
                    if (status == 0) {
                        tv_left.setText("同意");
                        tv_right.setText("拒绝");
                    }
                } else {
                    helper.setText(R.id.tv_sign_label, "电子码单撤销");
                    if (status == 0) {
                        tv_left.setText("同意撤销");
                        tv_right.setText("拒绝撤销");
                    }
                }
                helper.setGone(R.id.ll_bank, true);
                tv_payment_label.setText("收款金额");
                break;
            case 4:
                if (item.getReceiptStatus() == 1) {
                    helper.setText(R.id.tv_sign_label, "厂商收款单撤销");
                    if (status == 0) {
                        tv_left.setText("同意撤销");
                        tv_right.setText("拒绝撤销");
                    }
                } else {
                    helper.setText(R.id.tv_sign_label, "厂商收款单");
                    if (status == 0) {
                        tv_left.setText("同意");
                        tv_right.setText("拒绝");
                    }
                }
                helper.setGone(R.id.ll_bank, true);
                tv_payment_label.setText("收款金额");
                break;
            // Any other type sets no label, no bank-row visibility and no amount label.
            default:
                break;
        }
    }

    /**
     * Both methods receive the approval id and then the income id, which arrives in the parameter
     * named type.
     */
    public interface OnIncomeApprovalListener {
        void onAgree(long id, long type);

        void onReject(long id, long type);
    }
}
