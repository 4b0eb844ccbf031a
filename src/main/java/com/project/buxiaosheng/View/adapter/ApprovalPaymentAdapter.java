/*
 * Renders payment approval cards whose controls depend on the status given at construction. Status
 * 0 shows reject and agree actions, and any other value shows a stamp chosen from the entry's
 * handle and payment statuses. The payment type then picks the type label, its colour and
 * background, the amount caption, the party name shown and whether the bank line appears. Button
 * taps go to the single OnBtnClickListener with the entry's id, payment id and factory id.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ApprovalPaymentEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class ApprovalPaymentAdapter extends BaseQuickAdapter<ApprovalPaymentEntity, BaseViewHolder> {
    private OnBtnClickListener onBtnClick;
    /**
     * Fixed for the adapter's life: 0 selects the actionable layout, and anything else selects the
     * read-only one with a result icon.
     */
    private int status;
    public ApprovalPaymentAdapter(int layoutResId, @Nullable List<ApprovalPaymentEntity> data, int status) {
        super(layoutResId, data);
        this.status = status;
    }

    public void setOnBtnClick(OnBtnClickListener onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    @Override
    protected void convert(BaseViewHolder holder, ApprovalPaymentEntity entity) {
        TextView tv_names = holder.getView(R.id.tv_name);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_name = holder.getView(R.id.tv_company);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tv_reject = holder.getView(R.id.tv_refuse);
        TextView tv_agree = holder.getView(R.id.tv_agree);
        ImageView iv_status = holder.getView(R.id.iv_status);

        TextView tv_bank = holder.getView(R.id.tv_bank);
        TextView tv_type = holder.getView(R.id.tv_type);



        // Only the last row gets 10 instead of 0 as the third margin argument, so with five items
        // only position 4 differs. The check runs on every bind because a recycled view may have
        // held another position.
        if (holder.getLayoutPosition() == mData.size() - 1) {
            ToastUtils.setMargin(mContext, holder.itemView, 10, 2);
        } else {
            ToastUtils.setMargin(mContext, holder.itemView, 0, 2);
        }
        //申请人名字
        String name = entity.getInitiatorName();
        // Names over three characters show only their first three in the short name text.
        if (name.length() > 3) {
            tv_names.setText(name.substring(0, 3));
        } else {
            tv_names.setText(name);
        }
        tv_title.setText(String.format("%s的审批", entity.getApprovalName()));
        tv_price.setText(String.format("￥%s", NumberUtils.formatMoney(entity.getAmount())));
        tv_date.setText(DateUtils.getInstance().formatTime(entity.getCreateTime()));
        if (status == 0) {
            // A payment status of 1 marks a request to withdraw an existing payment, so both
            // buttons switch to their withdrawal wording.
            if (entity.getPaymentStatus() == 1) {
                tv_reject.setText("拒绝撤销");
                tv_agree.setText("同意撤销");
            } else {
                tv_reject.setText("拒绝");
                tv_agree.setText("同意");
            }
            // The listener is read at click time, so one set after binding is still used. With
            // none set, taps do nothing.
            tv_reject.setOnClickListener(v -> {
                if (onBtnClick != null) {
                    onBtnClick.onReject(entity.getId(),entity.getPaymentId(),entity.getFactoryId());
                }
            });
            tv_agree.setOnClickListener(v -> {
                if (onBtnClick != null) {
                    onBtnClick.onAgree(entity.getId(),entity.getPaymentId(),entity.getFactoryId());
                }
            });
        } else if (entity.getHandleStatus() == 1) {
            if (entity.getPaymentStatus() == 1) {
                iv_status.setImageResource(R.mipmap.icon_approve_withdrawn);
            }else {
                iv_status.setImageResource(R.mipmap.icon_approve_reject_express);
            }
        } else if (entity.getHandleStatus() == 2) {
            if (entity.getPaymentStatus() == 0) {
                iv_status.setImageResource(R.mipmap.icon_approve_pass);
            }else {
                iv_status.setImageResource(R.mipmap.icon_approve_pass_express);
            }
        }

        // Types 0 to 2 and 6 show the bank line, while 3 to 5 hide it. Only type 3 uses the second
        // dashed background, its own colour and an adjustment caption. Type 6 names the customer
        // with a refund caption, and the rest name the factory. A type outside 0 to 6 leaves these
        // views unchanged.
        switch (entity.getPaymentType()) {
            case 0:
                // For example, payment status 1 gives the supplier withdrawal label, and any other
                // value gives the plain supplier payment label.
                tv_type.setText(entity.getPaymentStatus() == 1 ?  "供货商付款单撤销" : "供货商付款");
                holder.setText(R.id.tv_0, "付款金额");
                tv_type.setBackgroundResource(R.drawable.shape_dashed);
                tv_type.setTextColor(Color.parseColor("#25cce5"));
                tv_name.setText(entity.getFactoryName());

                tv_bank.setVisibility(View.VISIBLE);
                tv_bank.setText(String.format("付款方式：%s",entity.getBankName()));
                break;
            case 1:
                tv_type.setText(entity.getPaymentStatus() == 1 ?  "生产商付款单撤销" : "生产商付款");
                holder.setText(R.id.tv_0, "付款金额");
                tv_type.setBackgroundResource(R.drawable.shape_dashed);
                tv_type.setTextColor(Color.parseColor("#25cce5"));
                tv_name.setText(entity.getFactoryName());
                tv_bank.setVisibility(View.VISIBLE);
                tv_bank.setText(String.format("付款方式：%s",entity.getBankName()));
                break;
            case 2:
                tv_type.setText(entity.getPaymentStatus() == 1 ?  "加工商付款单撤销" : "加工商付款");
                holder.setText(R.id.tv_0, "付款金额");
                tv_type.setBackgroundResource(R.drawable.shape_dashed);
                tv_type.setTextColor(Color.parseColor("#25cce5"));
                tv_name.setText(entity.getFactoryName());
                tv_bank.setVisibility(View.VISIBLE);
                tv_bank.setText(String.format("付款方式：%s",entity.getBankName()));
                break;
            case 3:

                tv_type.setText(entity.getPaymentStatus() == 1 ?  "调整金额撤销" : "调整金额");
                holder.setText(R.id.tv_0, "调整金额");
                tv_type.setBackgroundResource(R.drawable.shape_dashed2);
                tv_type.setTextColor(Color.parseColor("#ff6565"));
                tv_name.setText(entity.getFactoryName());
                tv_bank.setVisibility(View.GONE);
                break;
            case 4:
                // Asset and financing management types have one label whatever the payment status.
                tv_type.setText("资产管理付款");
                holder.setText(R.id.tv_0, "付款金额");
                tv_type.setBackgroundResource(R.drawable.shape_dashed);
                tv_type.setTextColor(Color.parseColor("#25cce5"));
                tv_name.setText(entity.getFactoryName());
                tv_bank.setVisibility(View.GONE);
                break;
            case 5:
                tv_type.setText("筹资管理付款");
                holder.setText(R.id.tv_0, "付款金额");
                tv_type.setBackgroundResource(R.drawable.shape_dashed);
                tv_type.setTextColor(Color.parseColor("#25cce5"));
                tv_name.setText(entity.getFactoryName());
                tv_bank.setVisibility(View.GONE);
                break;
            case 6:
                tv_type.setText(entity.getPaymentStatus() == 1 ?  "客户退款单撤销" : "客户退款单");
                holder.setText(R.id.tv_0, "退款金额");
                tv_type.setBackgroundResource(R.drawable.shape_dashed);
                tv_type.setTextColor(Color.parseColor("#25cce5"));
                // Refunds name the customer rather than the factory.
                tv_name.setText(entity.getCustomerName());
                tv_bank.setVisibility(View.VISIBLE);
                tv_bank.setText(String.format("退款方式：%s",entity.getBankName()));
                break;
        }



    }
    /**
     * Both callbacks receive the entry id, payment id and factory id, in that order.
     */
    public interface OnBtnClickListener {
        void onReject(long id, long pid, long fid);
        void onAgree(long id, long pid, long fid);
    }
}
