/*
 * Binds each BuyCollectListEntity into a purchase row showing warehouse, quantity, paid amount and
 * date, with the constructor's type choosing which entity fields feed quantity and date.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.BuyCollectListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProcurementListAdapter extends BaseQuickAdapter<BuyCollectListEntity, BaseViewHolder> {
  /**
   * Type 0 or 1 shows the house number with two decimals and formats the create time through
   * DateUtils; any other value shows the in number and created date as stored.
   */
  private int type = 0;
    public ProcurementListAdapter(int layoutResId, @Nullable List<BuyCollectListEntity> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyCollectListEntity item) {
        helper.setText(R.id.tv_name, "入库仓：" + item.getHouseName());
        if (type == 0 || type == 1) {
            helper.setText(R.id.tv_num, "入库数量：" + NumberUtils.formatTwoDecimals(item.getHouseNum()));
        } else {
            helper.setText(R.id.tv_num, "入库数量：" + item.getInNumber());
        }

        // The real paid price is shown when non-empty; otherwise the paid price is shown.
        if (!TextUtils.isEmpty(item.getRealpayPrice())) {
            helper.setText(R.id.tv_total_price, "实付金额：" + item.getRealpayPrice());
        } else {
            helper.setText(R.id.tv_total_price, "实付金额：" + item.getPaidPrice());
        }

        if (type == 0 || type == 1) {
            helper.setText(R.id.tv_date, DateUtils.getInstance().formatDate(item.getCreateTime()));
        } else {
            helper.setText(R.id.tv_date, item.getCreatedDate());
        }
    }
}
