/*
 * Shows customer rows with the customer name, a short badge of the responsible member's name and a
 * 负责 line naming that member.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class CustomerAdapter extends BaseQuickAdapter<CustomerListEntity, BaseViewHolder> {

    public CustomerAdapter(int layoutResId, @Nullable List<CustomerListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerListEntity item) {
        // A null or empty member name clears the short name and shows
        // "无人负责".
        if (item.getMemberName() != null) {
            String marName = item.getMemberName();
            // Names longer than three characters are cut for the badge while the owner line keeps
            // the full name, e.g. "abcd" gives badge "abc" and owner "abcd负责".
            if (marName.length() > 3) {
                helper.setText(R.id.tv_drawer_name, marName.substring(0, 3));
            } else {
                helper.setText(R.id.tv_drawer_name, marName);
            }
            helper.setText(R.id.tv_owner, TextUtils.isEmpty(marName) ? "无人负责" : marName + "负责");
        } else {
            helper.setText(R.id.tv_drawer_name, "");
            helper.setText(R.id.tv_owner, "无人负责");
        }
        helper.setText(R.id.tv_name, item.getName());
    }

}
