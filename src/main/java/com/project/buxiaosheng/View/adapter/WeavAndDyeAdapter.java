/*
 * Builds entry rows for the weaving or dyeing module. Every row gets an outbound and an inbound
 * label chosen by the adapter's type. Tapping them opens WeavDyeOutBoundActivity or
 * WeavDyeStockActivity, with that same type as the "type" extra.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.WeavDyeOutBoundActivity;
import com.project.buxiaosheng.View.activity.warehouse.WeavDyeStockActivity;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class WeavAndDyeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * 0 selects the weaving labels and any other value selects dyeing. The value is passed
     * unchanged to both activities.
     */
    private int type = 0;

    public WeavAndDyeAdapter(int layoutResId, @Nullable List<String> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView chu = helper.getView(R.id.tv_out_storage);
        TextView ru = helper.getView(R.id.tv_in_storage);
        TextView yinxiao = helper.getView(R.id.tv_yinxiao);
        // The labels depend only on type, so every row in one adapter shows the same two labels.
        if (type == 0) {
            chu.setText("织造出库");
            ru.setText("织造入库");
        } else {
            chu.setText("染色出库");
            ru.setText("染色入库");
        }
        // The layout position is compared with the last data index, so with 4 items the row at
        // position 3 is passed to ToastUtils.setMargin. This relies on no header shifting the
        // positions.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            //最后一项单独设置
            ToastUtils.setMargin(mContext, helper.itemView, 10, 2);
        }

        // The listeners are replaced on each bind and capture the adapter's type rather than the
        // row, so every row opens the same screen with the same extra.
        chu.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, WeavDyeOutBoundActivity.class);
            intent.putExtra("type", type);
            mContext.startActivity(intent);
        });
        ru.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, WeavDyeStockActivity.class);
            intent.putExtra("type", type);
            mContext.startActivity(intent);
        });
    }
}
