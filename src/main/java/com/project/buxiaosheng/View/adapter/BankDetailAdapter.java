package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.BankDetailEntity;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class BankDetailAdapter extends BaseQuickAdapter<BankDetailEntity.ItemListBean, BaseViewHolder> {

    public BankDetailAdapter(int layoutResId, @Nullable List<BankDetailEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankDetailEntity.ItemListBean item) {
        // The last row gets a different top margin from the other rows.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            ToastUtils.setMargin(mContext, helper.itemView, 10, 2);
        } else {
            ToastUtils.setMargin(mContext, helper.itemView, 0, 2);
        }

        TextView bankName = helper.getView(2131232154);
        TextView amount = helper.getView(2131232451);
        TextView title_amount = helper.getView(2131232474);
        ImageView image = helper.getView(2131231188);
        // This exact bank name alone switches the card to the alternate icon, background and text
        // colours.
        if (item.getBankName().equals("民生银行(电子码单)")) {
            image.setImageResource(2131493048);
            helper.itemView.setBackground(ContextCompat.getDrawable(mContext, 2131165381));
            bankName.setTextColor(ContextCompat.getColor(mContext, 2131034444));
            amount.setTextColor(ContextCompat.getColor(mContext, 2131034444));
            title_amount.setTextColor(ContextCompat.getColor(mContext, 2131034444));
        } else {
            image.setImageResource(2131492909);
            helper.itemView.setBackground(ContextCompat.getDrawable(mContext, 2131165351));
            bankName.setTextColor(ContextCompat.getColor(mContext, 2131034430));
            amount.setTextColor(ContextCompat.getColor(mContext, 2131034430));
            title_amount.setTextColor(ContextCompat.getColor(mContext, 2131034433));
        }
        bankName.setText(item.getBankName());
        // The amount is formatted and shown after a yuan sign.
        amount.setText(String.format("￥%s", NumberUtils.formatTwoDecimals(item.getAmount())));
    }
}
