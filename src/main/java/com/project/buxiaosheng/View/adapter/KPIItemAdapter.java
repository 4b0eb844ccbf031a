/*
 * Renders the member entries of one KPI target. An entry with id -1 shows only the add icon, and
 * every other entry shows a short name and a close button. Closing posts the edit-status event and
 * removes that member from this adapter's data list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.KPIEntity;
import com.project.buxiaosheng.R;

import java.util.List;

import org.simple.eventbus.EventBus;

public class KPIItemAdapter extends BaseQuickAdapter<KPIEntity.KPIItemEntity, BaseViewHolder> {

    public KPIItemAdapter(@Nullable List<KPIEntity.KPIItemEntity> data) {
        super(R.layout.item_kpi_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KPIEntity.KPIItemEntity item) {
        RelativeLayout relativeLayout = helper.getView(R.id.rl);
        ImageView ivAdd = helper.getView(R.id.iv_add);
        // Both views are set in each branch, so a recycled view that once held the add entry does
        // not keep its layout.
        if (item.getId() == -1) {
            relativeLayout.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);
        } else{
            relativeLayout.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
            TextView tvWorkerKPI = helper.getView(R.id.tv_workerKPI);
            // Shows at most the first 3 characters of the name. For example a 5-character name is
            // cut to 3, while a 2-character name shows whole.
            tvWorkerKPI.setText(item.getName().substring(0, Math.min(item.getName().length(), 3)));
            helper.getView(R.id.ivClose).setOnClickListener(v -> {
                //点击关闭按钮 更新页面编辑状态
                EventBus.getDefault().post(true, "update_kpi_edit_status");
                // The member is removed by reference and every entry is rebound.
                mData.remove(item);
                notifyDataSetChanged();
            });
        }
    }
}
