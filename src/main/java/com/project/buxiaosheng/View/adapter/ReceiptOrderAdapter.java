/*
 * Binds payment-list rows from PaymentListEntity: date, a type label, the counterparty name, a
 * coloured amount, and a status image or cancel button. The amount is styled twice. A first pass
 * sets it from type alone, then the switch on type overwrites text and colour for types 0 to 4.
 * The first pass therefore stays visible only for type 6 and for values outside 0 to 4. The cancel
 * text forwards the row id to OnCancelClickListener when one is set.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PaymentListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ReceiptOrderAdapter extends BaseQuickAdapter<PaymentListEntity, BaseViewHolder> {
    private OnCancelClickListener onCancelClickListener;

    public interface OnCancelClickListener {
        void onCancel(long id);
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public ReceiptOrderAdapter(int layoutResId, @Nullable List<PaymentListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentListEntity item) {
        helper.setText(R.id.tv_time, DateUtils.getInstance().formatDate(item.getCreateTime()));
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_cancel = helper.getView(R.id.tv_cancel);
        // The listener field is read at click time, so a listener set after binding still receives
        // the id; with none set, taps do nothing.
        tv_cancel.setOnClickListener(view -> {
            if (onCancelClickListener != null) {
                onCancelClickListener.onCancel(item.getId());
            }
        });
        ImageView img_status = helper.getView(R.id.img_status);
        // Rows other than type 3 use the express colour and prefix "-" to a positive amount string
        // as given, without formatting, so "30" shows "-30" and "-5" shows "-5". Type 3 takes one
        // fixed colour at zero or above and the express colour below zero, with its text left as
        // given.
        if (item.getType() != 3) {
            tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.color_express));
            if (NumberUtils.toDouble(item.getAmount()) > 0) {
                tv_money.setText(String.format("-%s", item.getAmount()));
            } else {
                tv_money.setText(item.getAmount());
            }
        } else {
            if (NumberUtils.toDouble(item.getAmount()) >= 0) {
                tv_money.setTextColor(Color.parseColor("#fa3d3d"));
            } else {
                tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.color_express));
            }
            tv_money.setText(item.getAmount());
        }
        // Types 0, 1, 2 and 4 repeat the first-pass rule but through formatTwoDecimals and with
        // the factory name. Type 3 shows the factory name and re-applies its sign-based colour
        // with formatted text.
        switch (item.getType()) {
            case 0:
                helper.setText(R.id.tv_type, "供货商付款");
                tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.color_express));
                helper.setText(R.id.tv_name, item.getFactoryName());
                if (NumberUtils.toDouble(item.getAmount()) > 0) {
                    tv_money.setText(String.format("-%s", NumberUtils.formatTwoDecimals(item.getAmount())));
                } else {
                    tv_money.setText(NumberUtils.formatTwoDecimals(item.getAmount()));
                }
                break;
            case 1:
                helper.setText(R.id.tv_type, "生产商付款");
                tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.color_express));
                helper.setText(R.id.tv_name, item.getFactoryName());
                if (NumberUtils.toDouble(item.getAmount()) > 0) {
                    tv_money.setText(String.format("-%s", NumberUtils.formatTwoDecimals(item.getAmount())));
                } else {
                    tv_money.setText(NumberUtils.formatTwoDecimals(item.getAmount()));
                }
                break;
            case 2:
                helper.setText(R.id.tv_type, "加工商付款");
                tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.color_express));
                helper.setText(R.id.tv_name, item.getFactoryName());
                if (NumberUtils.toDouble(item.getAmount()) > 0) {
                    tv_money.setText(String.format("-%s", NumberUtils.formatTwoDecimals(item.getAmount())));
                } else {
                    tv_money.setText(NumberUtils.formatTwoDecimals(item.getAmount()));
                }
                break;
            case 3:
                helper.setText(R.id.tv_type, "调整金额");
                helper.setText(R.id.tv_name, item.getFactoryName());
                if (NumberUtils.toDouble(item.getAmount()) >= 0) {
                    tv_money.setTextColor(Color.parseColor("#fa3d3d"));
                } else {
                    tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.color_express));
                }
                tv_money.setText(NumberUtils.formatTwoDecimals(item.getAmount()));
                break;
            case 4:
                helper.setText(R.id.tv_type, "资产管理商付款");
                tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.color_express));
                helper.setText(R.id.tv_name, item.getFactoryName());
                if (NumberUtils.toDouble(item.getAmount()) > 0) {
                    tv_money.setText(String.format("-%s", NumberUtils.formatTwoDecimals(item.getAmount())));
                } else {
                    tv_money.setText(NumberUtils.formatTwoDecimals(item.getAmount()));
                }
                break;
            // Type 6 sets only the label and the customer name, so its amount keeps the first-pass
            // "-" prefix and express colour. Type 5 and values above 6 leave the label and name
            // unchanged.
            case 6:
                helper.setText(R.id.tv_type, "客户退款");
                helper.setText(R.id.tv_name, item.getCustomerName());
                break;
        }
        // Status -1, 0, 2 and 3 show an image and hide the cancel text, and only status 1 shows
        // the cancel text. Unlike the receipt list, status 0 always shows the same image
        // regardless of type. Values outside -1 to 3 leave both views' visibility and image as
        // they were.
        switch (item.getStatus()) {
            case -1:
                tv_cancel.setVisibility(View.GONE);
                img_status.setVisibility(View.VISIBLE);
                img_status.setImageResource(R.mipmap.icon_return);
                break;
            case 0:
                tv_cancel.setVisibility(View.GONE);
                img_status.setVisibility(View.VISIBLE);
                img_status.setImageResource(R.mipmap.icon_electronics);
                break;
            case 1:
                tv_cancel.setVisibility(View.VISIBLE);
                img_status.setVisibility(View.GONE);
                break;
            case 2:
                // approvalStatus 0 picks one image and any other value another, the same for every
                // type.
                if (item.getApprovalStatus() == 0) {
                    tv_cancel.setVisibility(View.GONE);
                    img_status.setVisibility(View.VISIBLE);
                    img_status.setImageResource(R.mipmap.icon_sign);
                } else {
                    tv_cancel.setVisibility(View.GONE);
                    img_status.setVisibility(View.VISIBLE);
                    img_status.setImageResource(R.mipmap.icon_read);
                }
                break;
            case 3:
                tv_cancel.setVisibility(View.GONE);
                img_status.setVisibility(View.VISIBLE);
                img_status.setImageResource(R.mipmap.icon_separate);
                break;
        }
    }
}
