/*
 * Binds each bank transaction row: counterpart name, bank, time, amount, an optional fee line, an
 * icon chosen by income type, and a last-updated line shown only for one payment type. The
 * amount's text color depends on its sign, which is parsed from the amount string.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.BankDetailLlistEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class BankDetailListAdapter extends BaseQuickAdapter<BankDetailLlistEntity.ItemListBean, BaseViewHolder> {

    public BankDetailListAdapter(int layoutResId, @Nullable List<BankDetailLlistEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankDetailLlistEntity.ItemListBean item) {
        TextView name = helper.getView(R.id.tv_title);
        ImageView icon = helper.getView(R.id.iv_icon);
        TextView bankName = helper.getView(R.id.tv_bank);
        TextView dateTime = helper.getView(R.id.tv_time);
        TextView amount = helper.getView(R.id.tv_price);
        LinearLayout lastUpdatedLayout = helper.getView(R.id.ll_last_updated);
        TextView LastUpdated = helper.getView(R.id.tv_last_updated);
        // A fee of zero or less clears the fee text. For example, a fee of 2.5 shows 手续费:2.5.
        if (NumberUtils.toDouble(item.getFee()) > 0) {
            helper.setText(R.id.tv_fee, String.format("手续费:%s", item.getFee()));
        } else {
            helper.setText(R.id.tv_fee, "");
        }
        name.setText(item.getObjectName());
        bankName.setText(item.getBankName());
        dateTime.setText(DateUtils.getInstance().formatDate(item.getCreateTime()));
        amount.setText(item.getAmount());
        // getAmount must parse as a double, since parseDouble throws on null or non-numeric text.
        // Positive amounts get the fixed color; zero and negative amounts get the dark text color.
        if (Double.parseDouble(item.getAmount()) > 0) {
            amount.setTextColor(Color.parseColor("#f26552"));
        } else {
            amount.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_333));
        }
        // Income type 0 gets its own icon, and every other value shares one icon.
        if (item.getIncomeType() == 0) {
            icon.setImageResource(R.mipmap.ic_income_type0);
        } else {
            icon.setImageResource(R.mipmap.ic_income_other);
        }
        // Only payment type 1 shows the last-updated date; any other type hides the whole layout,
        // so no earlier date stays visible on a recycled row.
        if (item.getPaymentType() == 1) {
            lastUpdatedLayout.setVisibility(View.VISIBLE);
            LastUpdated.setText(item.getLastUpdatedDate());
        } else {
            lastUpdatedLayout.setVisibility(View.GONE);
        }

    }
}
