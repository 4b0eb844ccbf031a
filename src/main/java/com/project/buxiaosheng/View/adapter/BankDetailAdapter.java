/*
 * Renders bank account cards with a name, icon, background, text colors and a two-decimal amount
 * prefixed with ￥. One exact bank-name string switches the card to the electronic styling, and
 * every other name gets the default card styling. The last row passes a different margin argument
 * from the others.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.BankDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class BankDetailAdapter extends BaseQuickAdapter<BankDetailEntity.ItemListBean, BaseViewHolder> {

    public BankDetailAdapter(int layoutResId, @Nullable List<BankDetailEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankDetailEntity.ItemListBean item) {
        // The last row passes 10 instead of 0 as the third argument to setMargin; with 5 rows,
        // only position 4 does. Every row sets its margin on every bind, so a recycled view does
        // not keep the last row's value.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            ToastUtils.setMargin(mContext, helper.itemView, 10, 2);
        } else {
            ToastUtils.setMargin(mContext, helper.itemView, 0, 2);
        }

        TextView bankName = helper.getView(R.id.tv_name);
        TextView amount = helper.getView(R.id.tv_total);
        TextView title_amount = helper.getView(R.id.tv_total_title);
        ImageView image = helper.getView(R.id.iv_bank_icon);
        // Exact, case-sensitive match, and getBankName must not be null because equals is called
        // on it. Both branches set every image and color, so a recycled card does not keep the
        // other style.
        if (item.getBankName().equals("民生银行(电子码单)")) {
            image.setImageResource(R.mipmap.ic_bank_card_electronic);
            helper.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_bank_card_electronic));
            bankName.setTextColor(ContextCompat.getColor(mContext, R.color.text_link_blue));
            amount.setTextColor(ContextCompat.getColor(mContext, R.color.text_link_blue));
            title_amount.setTextColor(ContextCompat.getColor(mContext, R.color.text_link_blue));
        } else {
            image.setImageResource(R.mipmap.ic_bank_card);
            helper.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_bank_card));
            bankName.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_333));
            amount.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_333));
            title_amount.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_999));
        }
        bankName.setText(item.getBankName());
        amount.setText(String.format("￥%s", NumberUtils.formatTwoDecimals(item.getAmount())));
    }
}
