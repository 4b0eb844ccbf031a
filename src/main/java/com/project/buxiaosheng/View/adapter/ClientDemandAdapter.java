/*
 * Lists customer demands with buttons to assign or ship each one. Both buttons open a screen for
 * the demand's id and start it for a result from the host ClientDemandActivity, so the context
 * must be that activity.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.OutStorageListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.AssignedActivity;
import com.project.buxiaosheng.View.activity.warehouse.ClientDemandActivity;
import com.project.buxiaosheng.View.activity.warehouse.OutBoundActivity;
import com.project.buxiaosheng.util.DateUtils;

import java.util.List;

/**
 * 客户需求
 */
public class ClientDemandAdapter extends BaseQuickAdapter<OutStorageListEntity, BaseViewHolder> {

    public ClientDemandAdapter(int layoutResId, @Nullable List<OutStorageListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutStorageListEntity entity) {
        TextView assigned = helper.getView(R.id.assigned);
        TextView btnOutbound = helper.getView(R.id.outbound);
        // A buy status of 1 hides the assign button; any other value shows it.
        if (entity.getBuyStatus() == 1) assigned.setVisibility(View.GONE);
        else assigned.setVisibility(View.VISIBLE);
        assigned.setOnClickListener(v -> {
            // Request code 2 lets ClientDemandActivity tell this result from the outbound screen's
            // code 1.
            Intent intent = new Intent(mContext, AssignedActivity.class);
            intent.putExtra("id", entity.getId());
            ((ClientDemandActivity) mContext).startActivityForResult(intent, 2);

        });
        btnOutbound.setOnClickListener(v -> {
            // Request code 1 marks the outbound screen's result.
            Intent intent = new Intent(mContext, OutBoundActivity.class);
            intent.putExtra("id", entity.getId());
            ((ClientDemandActivity) mContext).startActivityForResult(intent, 1);
        });
        // Long drawer names are cut to three characters. An empty name clears the row's old
        // text.
        if (!TextUtils.isEmpty(entity.getDrawerName())) {
            String name = entity.getDrawerName();
            if (name.length() > 3) {
                helper.setText(R.id.tvName, name.substring(0, 3));
            } else {
                helper.setText(R.id.tvName, name);
            }
        } else {
            helper.setText(R.id.tvName, "");
        }
        helper.setText(R.id.tvBrand, entity.getProductName());
        // Shows the demand quantity after the 需求量： prefix.
        helper.setText(R.id.inventory, String.valueOf("需求量：" + entity.getNumber()));
        helper.setText(R.id.tvClient, "客户：" + entity.getCustomerName());
        // The creation time goes through the shared DateUtils formatter.
        helper.setText(R.id.tvTime, DateUtils.getInstance().formatDate(entity.getCreateTime()));
    }
}
