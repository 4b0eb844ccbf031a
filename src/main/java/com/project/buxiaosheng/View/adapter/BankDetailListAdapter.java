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
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class BankDetailListAdapter extends BaseQuickAdapter<BankDetailLlistEntity.ItemListBean, BaseViewHolder> {

    public BankDetailListAdapter(int layoutResId, @Nullable List<BankDetailLlistEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankDetailLlistEntity.ItemListBean item) {
        TextView name = helper.getView(2131232446);
        ImageView icon = helper.getView(2131231147);
        TextView bankName = helper.getView(2131231862);
        TextView dateTime = helper.getView(2131232443);
        TextView amount = helper.getView(2131232242);
        LinearLayout lastUpdatedLayout = helper.getView(2131231369);
        TextView LastUpdated = helper.getView(2131232332);
        // The fee line shows only when the parsed fee is above zero; otherwise it is cleared so
        // recycled rows show nothing.
        if (NumberUtils.toDouble(item.getFee()) > 0) {
            helper.setText(2131232034, String.format("手续费:%s", item.getFee()));
        } else {
            helper.setText(2131232034, "");
        }
        name.setText(item.getObjectName());
        bankName.setText(item.getBankName());
        dateTime.setText(DateUtils.getInstance().formatDate(item.getCreateTime()));
        amount.setText(item.getAmount());
        // getAmount must be numeric text; positive amounts are shown in red, and zero or negative
        // amounts in the other colour.
        if (Double.parseDouble(item.getAmount()) > 0) {
            amount.setTextColor(Color.parseColor("#f26552"));
        } else {
            amount.setTextColor(ContextCompat.getColor(mContext, 2131034430));
        }
        // Income type 0 uses one icon, and every other value uses the second.
        if (item.getIncomeType() == 0) {
            icon.setImageResource(2131492916);
        } else {
            icon.setImageResource(2131492915);
        }
        // The last-updated row shows only for payment type 1.
        if (item.getPaymentType() == 1) {
            lastUpdatedLayout.setVisibility(View.VISIBLE);
            LastUpdated.setText(item.getLastUpdatedDate());
        } else {
            lastUpdatedLayout.setVisibility(View.GONE);
        }

    }
}
