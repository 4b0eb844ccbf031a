/*
 * Shows stock movement statistics. Each row gets the record's total and a fixed label for its
 * numeric movement type, with codes 0 to 11 each mapping to one label.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseStatisticsEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class HouseStatisticsAdapter extends BaseQuickAdapter<HouseStatisticsEntity, BaseViewHolder> {

    public HouseStatisticsAdapter(int layoutResId,
                                  @Nullable List<HouseStatisticsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseStatisticsEntity item) {
        // The total goes to setText exactly as the entity returns it.
        helper.setText(R.id.tvTotal, item.getTotal());
        TextView tvType = helper.getView(R.id.tvTypeName);

        // A type outside 0 to 11 matches no case and sets no label.
        switch (item.getType()) {
            case 0:
                tvType.setText("销售出库");
                break;
            case 1:
                tvType.setText("加工出库");
                break;
            case 2:
                tvType.setText("客户退单入库");
                break;
            case 3:
                tvType.setText("采购入库");
                break;
            case 4:
                tvType.setText("加工入库");
                break;
            case 5:
                tvType.setText("分匹");
                break;
            case 6:
                tvType.setText("合匹");
                break;
            case 7:
                tvType.setText("折损");
                break;
            case 8:
                tvType.setText("库存互转");
                break;
            case 9:
                tvType.setText("加空");
                break;
            case 10:
                tvType.setText("减空");
                break;
            case 11:
                tvType.setText("厂商退单出库");
                break;
        }
    }
}
