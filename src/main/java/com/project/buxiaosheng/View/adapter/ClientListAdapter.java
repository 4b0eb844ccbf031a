/*
 * Binds each customer record to a list row: a name badge cut to at most three characters, an owner
 * line, the customer name, an optional label and the formatted creation time.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;

import java.util.List;

public class ClientListAdapter extends BaseQuickAdapter<CustomerListEntity, BaseViewHolder> {
    public ClientListAdapter(int layoutResId, @Nullable List<CustomerListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerListEntity item) {
        // The same member name feeds both the badge and the owner line, so an empty or null name
        // switches both to fixed fallback texts.
        String recipientName = item.getMemberName();
        if (!TextUtils.isEmpty(recipientName)) {
            // Names longer than three characters are cut to the first three; for example, a
            // five-character name shows only characters 0 to 2, and shorter names show whole.
            if (recipientName.length() > 3) {
                helper.setText(R.id.tv_drawer_name, recipientName.substring(0, 3));
            } else {
                helper.setText(R.id.tv_drawer_name, recipientName);
            }
        } else {
            helper.setText(R.id.tv_drawer_name, "空");
        }
        helper.setText(R.id.tv_owner, TextUtils.isEmpty(recipientName) ? "无人负责" : item.getMemberName() + "负责");
        helper.setText(R.id.tv_customer_name, item.getName());
        // The label view is set to GONE rather than left empty, so rows without a label take no
        // space for it.
        if (!TextUtils.isEmpty(item.getLabelName())) {
            helper.getView(R.id.tv_label).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_label, item.getLabelName());
        } else {
            helper.getView(R.id.tv_label).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_create_time, "创建时间：" + DateUtils.getInstance().formatTime(item.getCreateTime()));
    }
}
